/*
 * Loads one card template picked through intent extras, fetches its layer images in the
 * background, then rebuilds the card as positioned child views inside binding.clMain, scaled to
 * the screen width. The user edits texts, images, option images and badges through popups, and
 * each edit is written to SharedPreferenceManager under its layer key. Each render reads those
 * saved values back, so edits survive reloads and switching between the full and mini card.
 * Control runs getExtras, onViewReady, loadFull, loadCard (background preload), renderCard (size
 * the container), then renderLayers (build views). Share and download snapshot clMain into the
 * gallery; a slot holding a video swaps them for generateVideo.
 */
package com.soldezo.wccards.editor;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.soldezo.wccards.App;
import com.soldezo.wccards.R;
import com.soldezo.wccards.api.SharedPreferenceManager;
import com.soldezo.wccards.base.BaseAdActivity;
import com.soldezo.wccards.crop.CropImageActivity;
import com.soldezo.wccards.customview.CustomImageView;
import com.soldezo.wccards.customview.CustomTextView;
import com.soldezo.wccards.databinding.ActivityEditorBinding;
import com.soldezo.wccards.editor.listensers.ChemisrtySelectedListener;
import com.soldezo.wccards.editor.listensers.OptionSelectedListener;
import com.soldezo.wccards.editor.listensers.PlayerStyleSelectedListener;
import com.soldezo.wccards.editor.listensers.PotsitionSelectedListener;
import com.soldezo.wccards.editor.popups.PopUpChemistry;
import com.soldezo.wccards.editor.popups.PopUpOption;
import com.soldezo.wccards.editor.popups.PopUpPlayerStyle;
import com.soldezo.wccards.editor.popups.PopUpPosition;
import com.soldezo.wccards.editor.popups.PopupEditImage;
import com.soldezo.wccards.editor.popups.PopupEditText;
import com.soldezo.wccards.editor.popups.PopupStars;
import com.soldezo.wccards.firebase.FirebaseAnalyticsHelper;
import com.soldezo.wccards.models.Card;
import com.soldezo.wccards.models.CardsCapsule;
import com.soldezo.wccards.models.CardsHelper;
import com.soldezo.wccards.models.Category;
import com.soldezo.wccards.models.Chemistry;
import com.soldezo.wccards.models.ImageLayer;
import com.soldezo.wccards.models.Layer;
import com.soldezo.wccards.models.Option;
import com.soldezo.wccards.models.OptionHelper;
import com.soldezo.wccards.models.PlayerStyle;
import com.soldezo.wccards.models.PlayerStyleCategory;
import com.soldezo.wccards.models.TextLayer;
import com.soldezo.wccards.utils.BackgroundRemover;
import com.soldezo.wccards.utils.Constants;
import com.soldezo.wccards.utils.ExitAdConfirmation;
import com.soldezo.wccards.utils.FileHelper;
import com.soldezo.wccards.utils.LoadingDialog;
import com.soldezo.wccards.utils.PremuimCardDialog;
import com.soldezo.wccards.utils.RateUsDialog;
import com.soldezo.wccards.utils.RemoveBgDialog;
import com.soldezo.wccards.utils.TypeFaceHelper;
import com.soldezo.wccards.utils.VideoCreator;
import com.soldezo.wccards.videoeditor.VideoCropperActivity;
import com.soldezo.wccards.videoeditor.VideoDisplayActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class EditorActivity extends BaseAdActivity {

    public static final String TAG = "EditorActivity";
    /**
     * Both constants double as permission request codes, so onRequestPermissionsResult can resume
     * whichever of share or download asked for the permission.
     */
    public static final int SHARE = 1;
    public static final int DOWNLOAD = 2;
    ActivityEditorBinding binding;
    /**
     * Capsule chosen in getExtras; it holds the full card (getCard) and the mini card
     * (getCardMini), which loadFull and loadMini clone into currentCard.
     */
    CardsCapsule cardsCapsule;
    /**
     * Card currently shown; replaced by a fresh clone on every loadFull or loadMini, and its
     * layers receive bitmaps, text and measured geometry while rendering and editing.
     */
    Card currentCard;
    /**
     * Pixels per template unit, set in setUpMainLayout as clMain width divided by template width;
     * e.g. template 300 wide in a 1080 px container gives 3.6, so a 20 font becomes 72 px and a 10
     * corner radius becomes 36 px.
     */
    float ratio;
    /**
     * Set true when the card has an image layer keyed "top"; it makes preLoadCardDefaultImages
     * also fetch every link option image, and nothing in this class resets it.
     */
    boolean isLink;
    /**
     * True when the card has a "userimg2" layer; it picks the "video2" flag instead of "video1"
     * and the "userimg2" view instead of "userimage" in generateVideo.
     */
    boolean isPendulum;
    /**
     * Keyed by image layer key; each editable layer is put as false on render and again whenever
     * loadImage finishes a bitmap for it.
     */
    HashMap<String, Boolean> imageSelected = new HashMap<>();
    /**
     * 1 while the pinch hint overlay is visible, 0 once the user taps it away.
     */
    int pinchViewed;
    /**
     * Only read from the extras in cards-maker mode; it matches either a capsule's main card id or
     * one of its variants.
     */
    int cardId;
    private SharedPreferenceManager storage;
    /**
     * Layer that a picked, cropped or processed image is applied to; it must be set before
     * pickImageLauncher is launched, because the launcher callbacks read it.
     */
    private ImageLayer currentImageLayer;
    /**
     * Editable text views whose dashed borders are stripped before a snapshot and put back
     * afterwards.
     */
    private ArrayList<TextView> editableTextViews = new ArrayList<>();
    /**
     * Fixed label text views that switchToGk and switchToNormal scan to swap stat names.
     */
    private ArrayList<TextView> nonEditableTextViews = new ArrayList<>();
    ActivityResultLauncher<Void> pickImageLauncher;
    ActivityResultLauncher<Intent> cropImageLauncher, cropVideoLauncher;


    /**
     * In cards-maker mode the card is found by card_id across all categories; otherwise the
     * category comes from category_id and the capsule by its position index within that category.
     */
    @Override
    public void getExtras() {
        // getExtras() is dereferenced directly, so the activity must be started with extras
        // present.
        int category_id = getIntent().getExtras().getInt("category_id");
        int index = getIntent().getExtras().getInt("index");
        if (isCardsMaker) {
            cardId = getIntent().getExtras().getInt("card_id");
            setCardCapsuleIfExist(category_id);
        } else {
            setCardCapsuleIfExist(category_id, index);
        }

    }

    @Override
    public void setUpBinding() {
        binding = ActivityEditorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public FrameLayout getAdViewContainer() {
        return binding.frAdContainer;
    }

    /**
     * Storage is set first because the loadFull chain reaches hideLoadingUi and the render
     * methods, which all read it.
     */
    @Override
    public void onViewReady() {
        setUpLocalStorage();
        setupViews();
        loadFull();
        registerForSelectImage();
    }

    /**
     * Intent for the system picker over external images; in isYuguioh mode the type allows both
     * images and videos, so a video can reach processUserVideo.
     */
    private Intent getIntentSelectImage() {
        Intent i = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (isYuguioh) {
            i.setType("image/* video/*");
        }
        return i;
    }

    /**
     * Registers the three result launchers: picking a file, cropping an image and cropping a
     * video. Their callbacks apply the result to currentImageLayer, persist the path under the
     * layer key so later renders reload it, and for user-image slots keep the video flag in step
     * with the content.
     */
    private void registerForSelectImage() {
        pickImageLauncher = registerForActivityResult(new ActivityResultContract<Void, Uri>() {
            @NonNull
            @Override
            public Intent createIntent(@NonNull Context context, Void input) {
                return getIntentSelectImage();
            }

            @Override
            public Uri parseResult(int resultCode, @Nullable Intent intent) {
                // Cancelled picks and results without an intent become null, which the callback
                // below ignores.
                if (resultCode == RESULT_OK && intent != null) {
                    return intent.getData();
                }
                return null;
            }
        }, uri -> {
            if (uri != null) {
                try {
                    // Slots the user can pan and zoom take the processing path; any other layer
                    // goes through handleImage and the crop screen.
                    if (currentImageLayer != null && (currentImageLayer.isUserImageLayer() || isCardsMaker)) {
                        if (isYuguioh) {
                            // A picked video is handed to the video cropper and this callback
                            // stops here; a static image returns false and falls through to the
                            // image path.
                            if (processUserVideo(uri)) {
                                return;
                            }
                        }
                        // The emission may arrive only after the background-removal dialog and an
                        // ad, so the follow-up work runs in this consumer rather than inline.
                        processUserSelectedUri(uri).subscribe(file -> {
                            handleUserImage(file);
                            // The slot now holds a still image, so its video flag is cleared and
                            // share/download replace the generate button.
                            storage.setBoolean(isPendulum ? "video2" : "video1", false);
                            switchToImageUi();
                        }, error -> {
                        });
                    } else {
                        handleImage(uri);
                    }
                } catch (FileNotFoundException e) {
                    throw new RuntimeException(e);
                }

            }
        });
        // The crop screen returns the cropped file path in the file_to_crop extra; it is loaded
        // into currentImageLayer's view and saved under that layer's key.
        cropImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result != null && result.getResultCode() == RESULT_OK) {
                if (result.getData() != null && result.getData().getExtras() != null && result.getData().getExtras().getString("file_to_crop") != null) {
                    if (currentImageLayer != null) {
                        String file = result.getData().getExtras().getString("file_to_crop");
                        loadImage(currentImageLayer.getKey(), file, true);
                        storage.setString(currentImageLayer.getKey(), file);
                    }
                }
            }
        });
        // Same hand-off as image cropping, but it also marks the slot as holding a video, which
        // switches the bar to the generate button and changes how loadImage wires taps on the
        // slot.
        cropVideoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result != null && result.getResultCode() == RESULT_OK) {
                if (result.getData() != null && result.getData().getExtras() != null && result.getData().getExtras().getString("file_to_crop") != null) {
                    if (currentImageLayer != null) {
                        String file = result.getData().getExtras().getString("file_to_crop");
                        loadImage(currentImageLayer.getKey(), file, true);
                        storage.setString(currentImageLayer.getKey(), file);
                        storage.setBoolean(isPendulum ? "video2" : "video1", true);
                        switchToVideoUi();
                    }
                }
            }
        });
    }

    /**
     * Wires the top bar, the full/mini toggle and the retry button. Share and download share one
     * gate: the storage permission first, then either the premium unlock flow or an interstitial
     * ad before the action runs.
     */
    private void setupViews() {

        binding.viewBar.btnGenerate.setOnClickListener(v -> generateVideo());
        binding.viewBar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.btnFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadFull();
            }
        });
        binding.btnMini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadMini();
            }
        });
        binding.viewBar.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When this returns false a permission request is already pending, and
                // onRequestPermissionsResult starts the download with request code DOWNLOAD.
                if (checkForPermission(false)) {
                    // Premium cards that were never unlocked must go through a rewarded ad; the
                    // second dialog listener does nothing, so declining leaves the card unsaved.
                    if (currentCard.isPremium() && !SharedPreferenceManager.with(EditorActivity.this).isUnlocked(currentCard.getId())) {
                        PremuimCardDialog.createAndShow(EditorActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getApp().showRewarded(EditorActivity.this, new App.CustomDismissAction() {
                                    @Override
                                    public void onDismiss() {

                                    }

                                    @Override
                                    public void onFailed() {

                                    }

                                    @Override
                                    public void onRewarded() {
                                        // The unlock is stored by card id, so later taps on this
                                        // card skip the premium dialog and take the interstitial
                                        // path.
                                        SharedPreferenceManager.with(EditorActivity.this).unlockCard(currentCard.getId());
                                        download();
                                    }
                                });
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                    } else {
                        // The download runs from onDismiss or from onFailed, so an ad that cannot
                        // be shown still lets the save go ahead.
                        getApp().showInter(EditorActivity.this, new App.CustomDismissAction() {
                            @Override
                            public void onDismiss() {
                                download();
                            }

                            @Override
                            public void onFailed() {
                                download();
                            }

                            @Override
                            public void onRewarded() {

                            }
                        });
                    }
                }
            }
        });
        binding.viewBar.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same gate as download, with request code SHARE so a granted permission resumes
                // sharing.
                if (checkForPermission(true)) {
                    if (currentCard.isPremium() && !SharedPreferenceManager.with(EditorActivity.this).isUnlocked(currentCard.getId())) {
                        PremuimCardDialog.createAndShow(EditorActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getApp().showRewarded(EditorActivity.this, new App.CustomDismissAction() {
                                    @Override
                                    public void onDismiss() {

                                    }

                                    @Override
                                    public void onFailed() {

                                    }

                                    @Override
                                    public void onRewarded() {
                                        SharedPreferenceManager.with(EditorActivity.this).unlockCard(currentCard.getId());
                                        share();
                                    }
                                });
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                    } else {
                        getApp().showInter(EditorActivity.this, new App.CustomDismissAction() {
                            @Override
                            public void onDismiss() {
                                share();
                            }

                            @Override
                            public void onFailed() {
                                share();
                            }

                            @Override
                            public void onRewarded() {

                            }
                        });
                    }
                }
            }
        });

        // Reloads the current card object as it is, without cloning again from the capsule.
        binding.viewNoIntener.btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.viewNoIntener.getRoot().setVisibility(View.GONE);
                loadCard();
            }
        });
    }

    /**
     * Leaves cardsCapsule unset and restarts the app when no categories can be read; Optional.get
     * and List.get throw if the id or index does not match.
     */
    private void setCardCapsuleIfExist(int category_id, int index) {

        CardsHelper cardsHelper = new CardsHelper();
        List<Category> categories = cardsHelper.readCategories(EditorActivity.this);
        if (categories.isEmpty()) {
            restartApp();
            return;
        }

        cardsCapsule = categories.stream().filter(category -> category.getId() == category_id).findFirst().get().getCardsCapsules().get(index);

    }

    /**
     * Flattens every category's capsules and takes the first whose main card has cardId or holds a
     * variant with that id; loadFull then switches to that variant when needed.
     */
    private void setCardCapsuleIfExist(int category_id) {

        CardsHelper cardsHelper = new CardsHelper();
        List<Category> categories = cardsHelper.readCategories(EditorActivity.this);
        if (categories.isEmpty()) {
            restartApp();
            return;
        }

        cardsCapsule = categories.stream().flatMap(
                category -> category.getCardsCapsules().stream())
                .filter(cardsCapsule -> cardsCapsule.getCard().getId() == cardId || cardsCapsule.getCard().getVariantById(cardId) != null)
                .findFirst().get();

    }

    /**
     * Only below Android 10 (API 29) does saving to the gallery need WRITE_EXTERNAL_STORAGE here;
     * on newer versions it returns true at once. A false result means a request was just made with
     * SHARE or DOWNLOAD as its code.
     */
    private boolean checkForPermission(boolean share) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            if (ContextCompat.checkSelfPermission(EditorActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(EditorActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, share ? SHARE : DOWNLOAD);
                return false;
            } else {
                return true;
            }
        else
            return true;
    }

    /**
     * Saves the card snapshot, then on success shows a toast and possibly the rate dialog; any
     * failure shows the try-again toast.
     */
    private void download() {
        FirebaseAnalyticsHelper.logEvent(EditorActivity.this, "download");
        saveJpegToGallery().subscribe(uri -> {
            Toast.makeText(EditorActivity.this, R.string.save_text, Toast.LENGTH_LONG).show();
            showRateDialogIfNeeded();
        }, error -> Toast.makeText(EditorActivity.this, R.string.plz_try_again_later, Toast.LENGTH_LONG).show());
    }

    private void showRateDialogIfNeeded() {
        if (SharedPreferenceManager.with(this).shouldDisplayRate()) {
            RateUsDialog rateUsDialog = new RateUsDialog(this);
            rateUsDialog.show();
        }
    }

    /**
     * Rechecks the permission itself rather than reading grantResults, and resumes the action
     * named by the request code only when it is now granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (ContextCompat.checkSelfPermission(EditorActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == SHARE) {
                share();
            }
            if (requestCode == DOWNLOAD) {
                download();
            }
        }

    }

    /**
     * Saves the snapshot first, because the share intent needs the gallery content Uri that
     * saveJpegToGallery emits.
     */
    private void share() {
        FirebaseAnalyticsHelper.logEvent(EditorActivity.this, "share");
        saveJpegToGallery().subscribe(contantUri -> {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, contantUri);

            // The read flag on the intent alone is not relied on; the loop below also grants read
            // and write to each package that can handle the chooser.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooserShareIntent = Intent.createChooser(shareIntent, " Shared via " + getResources().getString(R.string.app_name));
            // Grant permission for each app that can perform the share action.
            for (ResolveInfo resolveInfo : getPackageManager().queryIntentActivities(chooserShareIntent, PackageManager.MATCH_DEFAULT_ONLY)) {
                grantUriPermission(resolveInfo.activityInfo.packageName, contantUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            startActivity(chooserShareIntent);
        }, error -> Toast.makeText(EditorActivity.this, R.string.plz_try_again_later, Toast.LENGTH_LONG).show());
    }

    /**
     * Borders are removed as soon as this method is called, not on subscribe, and the capture runs
     * later on a Handler. new Handler() binds to the calling thread's Looper, so subscribe must
     * happen on a Looper thread; the callers here subscribe on the main thread.
     */
    private Single<Uri> saveJpegToGallery() {
        removeDashBackgroundsFromTextViews();
        return Single.create(new SingleOnSubscribe<Uri>() {
            @Override
            public void subscribe(SingleEmitter<Uri> emitter) throws Exception {
                final Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // The drawing cache renders clMain with all its children into one bitmap;
                        // a null cache takes the error branch below.
                        binding.clMain.setDrawingCacheEnabled(true);
                        binding.clMain.buildDrawingCache();
                        Bitmap bmp = binding.clMain.getDrawingCache();
                        if (bmp != null) {
                            int width = bmp.getWidth();
                            int hight = bmp.getHeight();
                            int size = 1500;
                            // Scales so the longer side becomes 1500 px, keeping the aspect with
                            // integer math; e.g. 2000x1000 becomes 1500x750, 1080x1512 becomes
                            // 1071x1500, and a square falls to the else branch as 1500x1500.
                            // Smaller captures are enlarged the same way.
                            if (width > hight) {
                                // landscape
                                hight = hight * size / width;
                                width = size;
                            } else {
                                // portrait or square
                                width = width * size / hight;
                                hight = size;
                            }


                            bmp = Bitmap.createScaledBitmap(bmp, width, hight, false);

                            // No scheduler is applied, so the subscriber's share or download code
                            // runs inside this onSuccess call before the borders come back on the
                            // next lines.
                            emitter.onSuccess(FileHelper.saveBitmapToGallery(EditorActivity.this, bmp));

                            addDashedToTextViews();
                            binding.clMain.destroyDrawingCache();
                        } else {
                            addDashedToTextViews();
                            // The borders are restored here too, so a failed capture does not
                            // leave the editing hints hidden.
                            emitter.onError(new Throwable(""));
                        }

                    }
                });

            }
        });

    }

    private void setUpLocalStorage() {
        storage = SharedPreferenceManager.with(this);
    }

    /**
     * Hides all editing controls and bar actions while images preload, so nothing can be edited
     * before layers have bitmaps.
     */
    private void showLoadingUi() {
        binding.llBtns.setVisibility(View.GONE);
        binding.mvMain.setVisibility(View.GONE);
        binding.btnAddImage.setVisibility(View.GONE);
        binding.prLoader.setVisibility(View.VISIBLE);
        binding.viewBar.btnShare.setVisibility(View.GONE);
        binding.viewBar.btnDownload.setVisibility(View.GONE);
        binding.viewBar.btnGenerate.setVisibility(View.GONE);
    }

    /**
     * The layer buttons and add-image button appear only when neither isYuguioh nor isCardsMaker
     * is set. The bar then shows generate or share/download depending on the stored video flag of
     * the current slot, which depends on isPendulum having been set during preload.
     */
    private void hideLoadingUi() {

        if (!isYuguioh && !isCardsMaker) {
            binding.llBtns.setVisibility(View.VISIBLE);
            binding.btnAddImage.setVisibility(View.VISIBLE);
        }
        binding.mvMain.setVisibility(View.VISIBLE);
        binding.prLoader.setVisibility(View.GONE);
        if (storage.getBoolean(isPendulum ? "video2" : "video1")) {
            switchToVideoUi();
        } else {
            switchToImageUi();
        }
    }

    /**
     * Highlights the mini button with a 2 dp stroke (the dp dimension times 2), clears the full
     * one and reloads from a clone of the mini card; failures are caught and the previous card
     * stays shown.
     */
    private void loadMini() {
        FirebaseAnalyticsHelper.logEvent(EditorActivity.this, "switch_mini");
        binding.btnFull.setStrokeWidth(0);
        binding.btnMini.setStrokeWidth((int) (getResources().getDimension(R.dimen.dp) * 2));
        try {
            currentCard = (Card) cardsCapsule.getCardMini().clone();
            loadCard();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
    }

    /**
     * The clone's main card is kept unless cards-maker mode asked for a different id, in which
     * case the matching variant is shown. loadCard runs even if cloning failed, using the previous
     * currentCard.
     */
    private void loadFull() {

        binding.btnMini.setStrokeWidth(0);
        binding.btnFull.setStrokeWidth((int) (getResources().getDimension(R.dimen.dp) * 2));
        try {
            currentCard = (Card) cardsCapsule.getCard().clone();
            if (isCardsMaker) {
                if (cardId != currentCard.getId()) {
                    currentCard = currentCard.getVariantById(cardId);
                }
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        loadCard();
    }

    /**
     * merge subscribes to every preload Completable on the io scheduler and completes only after
     * all of them do, then renderCard runs on the main thread. The first failure shows the
     * no-internet view with its retry button instead; an empty list completes at once.
     */
    private void loadCard() {
        showLoadingUi();
        Completable.merge(preLoadCardDefaultImages()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::renderCard, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();

                        runOnUiThread(() -> binding.viewNoIntener.getRoot().setVisibility(View.VISIBLE));
                    }
                });


    }

    /**
     * Shown after a user image is applied, only while shouldDisplayPinch allows it; the animation
     * loops back and forth until the overlay is tapped.
     */
    private void showPinchIfFirstTime() {
        if (SharedPreferenceManager.with(this).shouldDisplayPinch()) {
            binding.frHint.setVisibility(View.VISIBLE);
            pinchViewed = 1;
            binding.lvAnimation.playAnimation();
            binding.lvAnimation.loop(true);
            binding.lvAnimation.setRepeatMode(ValueAnimator.REVERSE);
            binding.frHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.frHint.setVisibility(View.GONE);
                    pinchViewed = 0;
                }
            });
        }
    }

    /**
     * Builds, but does not start, one Completable per image layer plus one per link option. Each
     * blocks on Glide's submit().get(), so they must run off the main thread, which loadCard
     * arranges. isLink and isPendulum are set as a side effect while the list is built, before any
     * fetch runs.
     */
    private ArrayList<Completable> preLoadCardDefaultImages() {
        ArrayList<Completable> completables = new ArrayList<>();
        for (Layer layer : currentCard.getLayerMother().getLayers()) {
            if (layer instanceof ImageLayer) {

                if (layer.getKey().equals("top")) {
                    isLink = true;
                }
                // Set here too, so hideLoadingUi reads the right slot's video flag before render.
                if (layer.getKey().equals("userimg2")) {
                    isPendulum = true;
                }

                // subscribeActual runs on the io thread chosen in loadCard; the fetched bitmap is
                // stored on the layer so renderImage can show it without another load.
                completables.add(new Completable() {
                    @Override
                    protected void subscribeActual(CompletableObserver observer) {

                        // The layer's src is a path appended to a fixed base address.
                        FutureTarget<Bitmap> futureTarget = Glide.with(EditorActivity.this).asBitmap().load("https://cards.example" + ((ImageLayer) layer).getSrc()).submit();

                        try {
                            Bitmap bitmap = futureTarget.get();
                            ((ImageLayer) layer).setOriginal(bitmap);
                            observer.onComplete();
                        } catch (ExecutionException e) {
                            // Errors reach the observer, so one missing layer image fails the
                            // whole merge and shows the retry view.
                            observer.onError(e);
                            e.printStackTrace();
                        } catch (Exception e) {
                            observer.onError(e);
                            e.printStackTrace();
                        }

                    }
                });

            }
        }


        // Fetches the image of every option of every key in LINKKEYS, so toggling arrows in
        // editLink shows images that are already cached. A failed fetch fails the load like a
        // layer's does.
        if (isLink) {
            OptionHelper optionHelper = new OptionHelper(EditorActivity.this);
            for (int k = 0; k < Constants.YUGIKEYS.LINKKEYS.length; k++) {
                // editLink later picks the "on" and "off" entries from this same parsed list for a
                // key.
                ArrayList<Option> options = optionHelper.parseLink(Constants.YUGIKEYS.LINKKEYS[k]);


                for (int i = 0; i < options.size(); i++) {
                    Option option = options.get(i);
                    // Warm the image cache for every link arrow state
                    completables.add(Completable.create(emitter -> {

                        FutureTarget<Bitmap> futureTarget = Glide.with(EditorActivity.this).asBitmap().load(option.getImageLink()).submit();

                        try {
                            Bitmap bitmap = futureTarget.get();
                            emitter.onComplete();
                        } catch (ExecutionException e) {
                            emitter.onError(e);
                            e.printStackTrace();

                        } catch (Exception e) {
                            emitter.onError(e);
                            e.printStackTrace();
                        }

                    }));
                }
            }
        }
        return completables;
    }

    /**
     * Clears the previous card's views, then posts twice: setUpMainLayout needs clMain's measured
     * width after the loading state ends, and it changes clMain's height and requests layout, so
     * renderLayers is posted again because its percentage math reads getMeasuredHeight, which must
     * reflect that new height.
     */
    private void renderCard() {
        hideLoadingUi();
        binding.clMain.removeAllViews();
        binding.clMain.post(new Runnable() {
            @Override
            public void run() {
                setUpMainLayout();
                binding.clMain.post(new Runnable() {
                    @Override
                    public void run() {
                        renderLayers();
                    }
                });
            }
        });
    }

    /**
     * Both template dimensions are truncated to int before use. Example: template 300x420 in a
     * 1080 px wide container gives ratio 3.6 and a height of 420 * 3.6 = 1512 px, so the card
     * keeps its aspect at any screen width.
     */
    private void setUpMainLayout() {
        double widthMain = (int) currentCard.getLayerMother().getWidth();
        double heightMain = (int) currentCard.getLayerMother().getHeight();
        double fullWidth = binding.clMain.getMeasuredWidth();
        ratio = (float) (fullWidth / widthMain);
        int correctedHeight = (int) (heightMain * ratio);
        binding.clMain.getLayoutParams().height = correctedHeight;
        binding.clMain.invalidate();
        binding.clMain.requestLayout();
        Log.d(TAG, "setUpMainLayout: " + fullWidth + " " + correctedHeight);

    }

    /**
     * Walks the layers from last to first, and each view is added on top of the previous ones, so
     * list position 0 ends up drawn topmost. The three special keys are text layers drawn as
     * images, so they are checked before the type tests. switchPlayerMode runs after all text
     * views exist because it rewrites their labels.
     */
    private void renderLayers() {
        for (int k = currentCard.getLayerMother().getLayers().size() - 1; k > -1; k--) {

            Layer layer = currentCard.getLayerMother().getLayers().get(k);

            if (layer.getKey().equals("playerstylesbg")) {
                renderPlayerStyleBg((TextLayer) layer);
            } else if (layer.getKey().equals("playerstyle")) {
                renderPlayerStyleFg((TextLayer) layer);
            } else if (layer.getKey().equals("chemistry")) {
                renderChemistry((TextLayer) layer);
            } else if (layer instanceof ImageLayer) {
                renderImage((ImageLayer) layer);
            } else if (layer instanceof TextLayer) {
                renderText((TextLayer) layer);
            }
        }
        switchPlayerMode();
    }

    /**
     * A layer's x, y, width and height are percentages of clMain's measured size; e.g. x = 10 on a
     * 1080 px width gives a 108 px left margin. The fixed background drawable is tinted with the
     * layer colour, and Color.parseColor throws on a string it cannot parse.
     */
    private void renderPlayerStyleBg(TextLayer textLayer) {
        MaterialCardView mainView = new MaterialCardView(this);
        mainView.setCardElevation(0);

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;

        double topPercent = (textLayer.getY() * binding.clMain.getMeasuredHeight()) / 100;
        double leftPercent = (textLayer.getX() * binding.clMain.getMeasuredWidth()) / 100;


        layoutParams.topMargin = (int) topPercent;
        layoutParams.leftMargin = (int) leftPercent;

        mainView.setLayoutParams(layoutParams);
        binding.clMain.addView(mainView);

        ImageView imageView = new ImageView(this);
        imageView.setClickable(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        FrameLayout.LayoutParams lpImage = new FrameLayout.LayoutParams((int) ((textLayer.getWidth() * binding.clMain.getMeasuredWidth()) / 100), (int) ((textLayer.getHeight() * binding.clMain.getMeasuredHeight()) / 100));

        imageView.setLayoutParams(lpImage);
        mainView.addView(imageView);
        mainView.setCardBackgroundColor(getColor(android.R.color.transparent));
        imageView.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.bg_playstyle));
        imageView.setImageTintList(ColorStateList.valueOf(Color.parseColor(textLayer.getColor())));

    }

    /**
     * Placed like the background badge; tapping opens editPlayStyle.
     */
    private void renderPlayerStyleFg(TextLayer textLayer) {
        MaterialCardView mainView = new MaterialCardView(this);
        mainView.setCardElevation(0);

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;

        double topPercent = (textLayer.getY() * binding.clMain.getMeasuredHeight()) / 100;
        double leftPercent = (textLayer.getX() * binding.clMain.getMeasuredWidth()) / 100;


        layoutParams.topMargin = (int) topPercent;
        layoutParams.leftMargin = (int) leftPercent;

        mainView.setLayoutParams(layoutParams);
        binding.clMain.addView(mainView);

        ImageView imageView = new ImageView(this);
        imageView.setClickable(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        FrameLayout.LayoutParams lpImage = new FrameLayout.LayoutParams((int) ((textLayer.getWidth() * binding.clMain.getMeasuredWidth()) / 100), (int) ((textLayer.getHeight() * binding.clMain.getMeasuredHeight()) / 100));

        imageView.setLayoutParams(lpImage);
        mainView.addView(imageView);
        mainView.setCardBackgroundColor(getColor(android.R.color.transparent));
        imageView.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.chip_shot));
        imageView.setImageTintList(ColorStateList.valueOf(Color.parseColor(textLayer.getColor())));

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editPlayStyle(textLayer, imageView);
            }
        });
        // The stored value is the localized title text, so the lookup compares getString(title)
        // for each style and shows the matching style's image.
        if (storage.contains(textLayer.getKey())) {
            String playStyle = storage.getString(textLayer.getKey());
            PlayerStyle playerStyle = PlayerStyleCategory.getPlayStyleList().
                    stream().filter(playStyle1 -> getString(playStyle1.getTitle()).equals(playStyle)).findFirst().get();
            imageView.setImageDrawable(getDrawable(playerStyle.getImage()));
        }

    }


    /**
     * Badge drawn from a default drawable tinted with the layer colour; the tint set here stays on
     * the view and also applies to any drawable swapped in later.
     */
    private void renderChemistry(TextLayer textLayer) {
        MaterialCardView mainView = new MaterialCardView(this);
        mainView.setCardElevation(0);

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;

        double topPercent = (textLayer.getY() * binding.clMain.getMeasuredHeight()) / 100;
        double leftPercent = (textLayer.getX() * binding.clMain.getMeasuredWidth()) / 100;


        layoutParams.topMargin = (int) topPercent;
        layoutParams.leftMargin = (int) leftPercent;

        mainView.setLayoutParams(layoutParams);
        binding.clMain.addView(mainView);

        ImageView imageView = new ImageView(this);
        imageView.setClickable(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseAnalyticsHelper.logEvent(EditorActivity.this, "user_chang_image1");
            }
        });
        FrameLayout.LayoutParams lpImage = new FrameLayout.LayoutParams((int) ((textLayer.getWidth() * binding.clMain.getMeasuredWidth()) / 100), (int) ((textLayer.getHeight() * binding.clMain.getMeasuredHeight()) / 100));

        imageView.setLayoutParams(lpImage);
        mainView.addView(imageView);
        mainView.setCardBackgroundColor(getColor(android.R.color.transparent));
        imageView.setImageDrawable(getDrawable(R.drawable._1_basic));
        imageView.setImageTintList(ColorStateList.valueOf(Color.parseColor(textLayer.getColor())));
        // setOnClickListener replaces the previous listener, so a tap opens editChemistry, whose
        // choice is stored by name under the layer key.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editChemistry(textLayer, imageView);
            }
        });

        // Restores a saved choice by matching the stored name against the chemistry list.
        if (storage.contains(textLayer.getKey())) {
            String chemistryName = storage.getString(textLayer.getKey());
            Chemistry chemistry = Chemistry.getChemistryList().
                    stream().filter(chemistry1 -> chemistry1.getName().equals(chemistryName)).findFirst().get();
            imageView.setImageDrawable(getDrawable(chemistry.getDrawable()));
        }
    }

    /**
     * Builds one image layer: a rounded MaterialCardView placed by percent margins and rotated,
     * holding an image view tagged with the layer key. loadImage, processUserVideo and
     * generateVideo find the view through that tag, so the key must be unique among rendered
     * views.
     */
    private void renderImage(ImageLayer imageLayer) {
        MaterialCardView mainView = new MaterialCardView(this);
        mainView.setCardElevation(0);
        // Each corner radius is in template units and is scaled by ratio; e.g. 10 with ratio 3.6
        // gives 36 px.
        ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel.builder().
                setBottomLeftCorner(CornerFamily.ROUNDED, imageLayer.getRadiusBottomLeft() * ratio)
                .setBottomRightCorner(CornerFamily.ROUNDED, imageLayer.getRadiusBottomRight() * ratio)
                .setTopLeftCorner(CornerFamily.ROUNDED, imageLayer.getRadiusTopLeft() * ratio)
                .setTopRightCorner(CornerFamily.ROUNDED, imageLayer.getRadiusTopRight() * ratio).build();
        mainView.setShapeAppearanceModel(shapeAppearanceModel);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;

        double topPercent = (imageLayer.getY() * binding.clMain.getMeasuredHeight()) / 100;
        double leftPercent = (imageLayer.getX() * binding.clMain.getMeasuredWidth()) / 100;

        layoutParams.topMargin = (int) topPercent;
        layoutParams.leftMargin = (int) leftPercent;
        mainView.setLayoutParams(layoutParams);
        binding.clMain.addView(mainView);

        mainView.setRotation(imageLayer.getRotation());
        ImageView imageView;
        if (imageLayer.isEditable()) {
            imageSelected.put(imageLayer.getKey(), false);

            // User image slots, and every editable slot in cards-maker mode, use CustomImageView,
            // which loadImage configures for panning and zooming.
            if (imageLayer.isUserImageLayer() || isCardsMaker) {
                imageView = new CustomImageView(this);
            } else {
                imageView = new ImageView(this);
            }

            imageView.setClickable(true);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    editImage(imageLayer, imageView);
                    FirebaseAnalyticsHelper.logEvent(EditorActivity.this, "user_chang_image1");
                }
            });
        } else {
            imageView = new ImageView(this);
        }
        imageView.setTag(imageLayer.getKey());


        FrameLayout.LayoutParams lpImage = new FrameLayout.LayoutParams((int) ((imageLayer.getWidth() * binding.clMain.getMeasuredWidth()) / 100), (int) ((imageLayer.getHeight() * binding.clMain.getMeasuredHeight()) / 100));

        imageView.setLayoutParams(lpImage);
        mainView.addView(imageView);

        mainView.setCardBackgroundColor(getColor(android.R.color.transparent));


        // Cards-maker editable slots start with an add-image placeholder instead of the preloaded
        // template bitmap.
        if (isCardsMaker && imageLayer.isEditable()) {
            imageView.setImageResource(R.drawable.ic_add_image);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setBackgroundColor(getColor(R.color.gray_light));
        } else {
            imageView.setImageBitmap(imageLayer.getOriginal());
        }


        // A saved path or option link for this key is reloaded, which replaces the bitmap set just
        // above once Glide delivers.
        if (storage.contains(imageLayer.getKey())) {
            String imgPath = storage.getString(imageLayer.getKey());
            loadImage(imageLayer.getKey(), imgPath, false);
        }

        // btnAddImage is rebound for each such layer, so it ends up opening the last one rendered,
        // which is the one earliest in the layer list.
        if (imageLayer.isUserImageLayer() || isCardsMaker) {
            binding.btnAddImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editImage(imageLayer, (CustomImageView) imageView);
                }
            });
        }

        if (imageLayer.getKey().equals("userimg2")) {
            isPendulum = true;
        }
    }

    /**
     * Builds one text layer: a non-clipping FrameLayout sized and placed by percentages, holding a
     * wrap-content TextView aligned inside it. Editable views get a dashed border and a tap
     * handler, and any saved text is reapplied through editText so it is re-fitted.
     */
    private void renderText(TextLayer textLayer) {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams((int) ((textLayer.getWidth() * binding.clMain.getMeasuredWidth()) / 100), (int) ((textLayer.getHeight() * binding.clMain.getMeasuredHeight()) / 100));
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;

        double topPercent = (textLayer.getY() * binding.clMain.getMeasuredHeight()) / 100;
        double leftPercent = (textLayer.getX() * binding.clMain.getMeasuredWidth()) / 100;

        layoutParams.topMargin = (int) topPercent;
        layoutParams.setMarginStart((int) leftPercent);


        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setLayoutParams(layoutParams);
        frameLayout.setClipToPadding(false);
        frameLayout.setClipChildren(false);

        binding.clMain.addView(frameLayout);

        TextView textView;
        // "content", "content2" and every text in cards-maker mode stay multi-line plain
        // TextViews; all other keys use CustomTextView limited to one line.
        if (textLayer.getKey().equals("content") || textLayer.getKey().equals("content2") || isCardsMaker) {
            textView = new TextView(EditorActivity.this);
        } else {
            textView = new CustomTextView(EditorActivity.this);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = textLayer.getViewAlignment();
        frameLayout.setRotation(textLayer.getRotation());
        textView.setLineSpacing(0, textLayer.getLineHeight());
        textView.setLetterSpacing(textLayer.getLetterSpacing());
        if (!(textLayer.getKey().equals("content") || textLayer.getKey().equals("content2") || isCardsMaker)) {
            textView.setLines(1);
        }
        textView.setTextDirection(textLayer.getTextDirection().equals("rtl") ? TextView.TEXT_DIRECTION_RTL : TextView.TEXT_DIRECTION_LTR);
        textView.setGravity(textLayer.getHAlignment() | Gravity.TOP);
        textView.setPadding(0, 0, 0, 0);
        textView.setLayoutParams(params);


        // The flags combine bitwise, so bold and italic together give BOLD_ITALIC; an unknown font
        // name keeps the view's current typeface.
        int style = ((textLayer.isBold()) ? Typeface.BOLD : Typeface.NORMAL) |
                ((textLayer.isItalic()) ? Typeface.ITALIC : Typeface.NORMAL);
        Typeface typeface = TypeFaceHelper.getTypefaceByName(this, textLayer.getFontFamily());
        textView.setTypeface(typeface == null ? textView.getTypeface() : typeface, style);
        textLayer.setTypeface(textView.getTypeface());
        textView.setTextColor(Color.parseColor(textLayer.getColor()));
        // The font size is in template units, so multiplying by ratio gives on-screen pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textLayer.getFontSize() * ratio);
        textView.setText(textLayer.getText());
        textView.setTag(textLayer.getKey());
        frameLayout.addView(textView);
        // After layout, the layer's percentage geometry is overwritten with the text view's actual
        // pixel position and size inside clMain.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                textLayer.setX(frameLayout.getX() + textView.getX());
                textLayer.setY(frameLayout.getY() + textView.getY());
                textLayer.setWidth(textView.getMeasuredWidth());
                textLayer.setHeight(textView.getMeasuredHeight());
            }
        });

        if (textLayer.isEditable()) {
            editableTextViews.add(textView);

            if (textLayer.getKey().equals("content") || textLayer.getKey().equals("content2")) {
                textView.setBackground(getDrawable(R.drawable.bg_dashed_border_no_padding));
            } else {
                textView.setBackground(getDrawable(R.drawable.bg_dashed_border));
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (textLayer.getKey().equals("pos")) {
                        FirebaseAnalyticsHelper.logEvent(EditorActivity.this, "change_pos");
                        editPosition(textLayer, textView);
                    } else {
                        showEditTextPopUp(textLayer, textView);
                    }
                }
            });

            // Saved text is reapplied only outside cards-maker mode.
            if (storage.contains(textLayer.getKey())) {
                if (!isCardsMaker) {
                    editText(textLayer, textView, storage.getString(textLayer.getKey()));
                }
            }

        } else {
            nonEditableTextViews.add(textView);
        }
        // The "link" label is always refreshed from storage, whether or not it is editable.
        if (textLayer.getKey().equals("link")) {
            editText(textLayer, textView, storage.getString(textLayer.getKey()));
        }


    }

    /**
     * Flips one link arrow between its "on" and "off" images and keeps the stored total in step:
     * turning an arrow on adds 1, turning it off subtracts 1. E.g. a total of 2 with this arrow on
     * becomes 1, and the label reads "LINK - 1".
     */
    private void editLink(ImageLayer imageLayer, ImageView imageView) {
        String imageKey = imageLayer.getKey();
        boolean isOn = storage.getLinkState(imageKey);
        OptionHelper optionHelper = new OptionHelper(EditorActivity.this);

        ArrayList<Option> list = new ArrayList<>();
        list.addAll(optionHelper.parseLink(imageKey));
        int linkValue = storage.getLink();
        Option option;

        if (isOn) {
            option = list.stream().filter(option1 -> option1.getName().equals("off")).findFirst().get();
            linkValue -= 1;
        } else {
            option = list.stream().filter(option1 -> option1.getName().equals("on")).findFirst().get();
            linkValue += 1;
        }

        storage.setLinkState(imageLayer.getKey(), !isOn);
        storage.setLink(linkValue);
        loadImage(imageLayer.getKey(), option.getImageLink(), true);
        storage.setString(imageLayer.getKey(), option.getImageLink());


        // The label is updated only when the card has a "link" layer, whose view is found by its
        // tag.
        if (currentCard.getLayerMother().getLayers().stream().filter(layer -> layer.getKey().equals("link")).findFirst().isPresent()) {
            ((TextView) binding.clMain.findViewWithTag("link")).setText("LINK - " + linkValue);
        }
    }


    /**
     * Image editing for isYuguioh and cards-maker cards: user slots open the picker, "stars" and
     * "ranks" open a star picker, link keys toggle in place, and any other key opens an option
     * popup. The chosen image link is loaded and saved under the layer key.
     */
    private void editImageYugiOh(ImageLayer imageLayer, ImageView imageView) {
        if (imageLayer.isUserImageLayer() || isCardsMaker) {
            currentImageLayer = imageLayer;
            pickImageLauncher.launch(null);

        } else if (imageLayer.getKey().equals("stars") || imageLayer.getKey().equals("ranks")) {
            OptionHelper optionHelper = new OptionHelper(EditorActivity.this);
            ArrayList<Option> options = new ArrayList<>();
            options.addAll(imageLayer.getKey().equals("stars") ? optionHelper.parseStars() : optionHelper.parseRanks());
            PopupStars popupStars = new PopupStars(this, options);
            popupStars.setOptionSelectedListener(new OptionSelectedListener() {
                @Override
                public void onItemSelected(@NonNull Option option) {
                    Log.d(TAG, "onItemSelected: " + option.getImageLink());
                    loadImage(imageLayer.getKey(), option.getImageLink(), true);
                    storage.setString(imageLayer.getKey(), option.getImageLink());
                }

                @Override
                public void onAddImageSelected() {

                }
            });
            popupStars.show();
        } else if (Arrays.stream(Constants.YUGIKEYS.LINKKEYS).filter(s -> imageLayer.getKey().equals(s)).findAny().isPresent()) {
            editLink(imageLayer, imageView);
        } else {
            String title = getString(R.string.select);
            ArrayList<Option> list = new ArrayList<>();
            OptionHelper optionHelper = new OptionHelper(EditorActivity.this);
            ArrayList<Option> original = null;

            String type = "select";

            // spelltype and traptype pass both thumbnails and the main images to the popup through
            // setOriginal; attr passes only its list, and keys not listed here give an empty list
            // titled just with the select text.
            switch (imageLayer.getKey()) {

                case "spelltype":
                    type = "select_spell_type";
                    title += " " + getString(R.string.spell_type);
                    list.addAll(optionHelper.parseSpellThumb());
                    original = new ArrayList<>();
                    original.addAll(optionHelper.parseSpellMain());
                    break;

                case "attr":
                    type = "select_spell_type";
                    title += " " + getString(R.string.attr_type);
                    list.addAll(optionHelper.parseAttr());
                    break;

                case "traptype":
                    type = "select_spell_type";
                    title += " " + getString(R.string.trap_type);
                    list.addAll(optionHelper.parseTrapThumb());
                    original = new ArrayList<>();
                    original.addAll(optionHelper.parseTrapMain());
                    break;
            }

            PopUpOption popUpOption = new PopUpOption(this, list, title, false);
            popUpOption.setOriginal(original);
            popUpOption.show();
            String finalType = type;
            popUpOption.setListener(new OptionSelectedListener() {
                @Override
                public void onItemSelected(@NonNull Option option) {
                    FirebaseAnalyticsHelper.logEvent(EditorActivity.this, finalType);
                    loadImage(imageLayer.getKey(), option.getImageLink(), true);
                    storage.setString(imageLayer.getKey(), option.getImageLink());
                }

                @Override
                public void onAddImageSelected() {


                }
            });
        }
    }

    /**
     * Image editing for the remaining cards: the key picks the popup title, the option list and
     * the analytics event name. The popup can also hand off to the picker through
     * onAddImageSelected.
     */
    private void editImage(ImageLayer imageLayer, ImageView imageView) {
        if (isYuguioh || isCardsMaker) {
            editImageYugiOh(imageLayer, imageView);
            return;
        }
        ArrayList<Option> list = new ArrayList<>();
        OptionHelper optionHelper = new OptionHelper(EditorActivity.this);
        String title = getString(R.string.select);
        String type = "select";

        switch (imageLayer.getKey()) {

            case "league":
                title += " " + getString(R.string.league_image);
                list.addAll(optionHelper.parseLeagueList());
                type = "select_league";
                break;

            case "club":
                title += " " + getString(R.string.club_image);
                list.addAll(optionHelper.parseClubList());
                type = "select_club";
                break;

            case "nation":
                title += " " + getString(R.string.flag_image);
                list.addAll(optionHelper.parseNationList());
                type = "select_flag";
                break;

            case "userimage":
                title += " " + getString(R.string.user_image);
                list.addAll(optionHelper.parsePlayerList());
                type = "select_player";
                break;
        }

        // The lock flag is passed only for the "userimage" key, and only when the app reports the
        // player list as locked.
        PopUpOption popUpOption = new PopUpOption(this, list, title, getApp().isPlayerLocked() ? imageLayer.getKey().equals("userimage") : false);
        popUpOption.show();

        String finalType = type;
        popUpOption.setListener(new OptionSelectedListener() {
            @Override
            public void onItemSelected(@NonNull Option option) {
                FirebaseAnalyticsHelper.logEvent(EditorActivity.this, finalType);
                loadImage(imageLayer.getKey(), option.getImageLink(), true);
                storage.setString(imageLayer.getKey(), option.getImageLink());
            }

            @Override
            public void onAddImageSelected() {
                FirebaseAnalyticsHelper.logEvent(EditorActivity.this, "user_own_image");
                // currentImageLayer must be set before launching, because the picker callback
                // applies the result to it.
                currentImageLayer = imageLayer;
                pickImageLauncher.launch(null);

            }
        });
    }

    /**
     * A slot holding a video skips the edit popup and goes straight to choosing a new file; a slot
     * with a still image first shows PopupEditImage, whose edit action does the same.
     */
    private void editImageFull(ImageLayer imageLayer, CustomImageView imageView) {

        if (storage.getBoolean(isPendulum ? "video2" : "video1")) {
            editImage(imageLayer, imageView);
        } else {
            PopupEditImage popupEditImage = new PopupEditImage(EditorActivity.this, imageLayer, imageView);
            popupEditImage.show(new PopupEditImage.OnDismissListener() {
                @Override
                public void onEditClicked() {
                    editImage(imageLayer, imageView);
                }
            });
        }
    }

    /**
     * Back asks for confirmation in a dialog with a square ad and finishes only on confirm. On
     * dismiss the ad view is cleared and a new one loaded for the next dialog; super is not
     * called.
     */
    @Override
    public void onBackPressed() {
        ExitAdConfirmation confirmation = new ExitAdConfirmation(this, getApp().getSquareAdView());
        confirmation.showDialog(getString(R.string.delete_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                },
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        getApp().setSquareAdView(null);
                        getApp().loadSquareBanner();
                    }
                }
        );
    }

    /**
     * Loads a bitmap from a path or link into the view tagged imageKey and stores it on the layer
     * so renders and snapshots use it. The early return avoids starting Glide on a destroyed
     * activity, which Glide rejects.
     */
    private void loadImage(String imageKey, String uri, boolean userAction) {
        if (this.isDestroyed()) {
            return;
        }
        Glide.with(EditorActivity.this).asBitmap().load(uri).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                imageSelected.put(imageKey, false);
                // Layer and view are looked up by key when the bitmap arrives, so a result landing
                // after a reload applies to the card now shown.
                ImageLayer imageLayer = (ImageLayer) currentCard.getLayerMother().getLayerByKey(imageKey);
                ImageView imageView = binding.clMain.findViewWithTag(imageKey);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageLayer.setOriginal(resource);
                imageView.setImageBitmap(resource);

                // Ordinary layers get a plain tap that reopens editImage; user slots and
                // cards-maker slots are CustomImageView and are set up by their video flag.
                if (!imageLayer.isUserImageLayer() && !isCardsMaker) {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            editImage(imageLayer, imageView);
                        }
                    });
                } else {

                    CustomImageView customImageView = (CustomImageView) imageView;
                    // With a video in the slot, panning and zooming are off and a normal click
                    // opens editImageFull.
                    if (storage.getBoolean(isPendulum ? "video2" : "video1")) {
                        customImageView.setClickable(true);
                        customImageView.setTranslatable(false);
                        customImageView.setZoomable(false);
                        customImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                editImageFull(imageLayer, customImageView);
                            }
                        });
                    } else {
                        // With a still image, the view handles pan and zoom gestures itself and
                        // reports taps through setCustomClickListener, so the normal click is
                        // disabled.
                        customImageView.setClickable(false);

                        customImageView.setTranslatable(true);
                        customImageView.setZoomable(true);
                        customImageView.setCustomClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                editImageFull(imageLayer, customImageView);
                            }
                        });
                    }
                }

            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * An empty choice falls back to the "POS" placeholder. The value is saved under the layer key,
     * and since it is stored as "pos" here, switchPlayerMode can relabel the stats at once.
     */
    private void editPosition(TextLayer textLayer, TextView textView) {
        PopUpPosition popUpPosition = new PopUpPosition(this, textView.getText().toString());
        popUpPosition.setListener(new PotsitionSelectedListener() {
            @Override
            public void onPositionSelected(String pos) {
                if (TextUtils.isEmpty(pos)) {
                    pos = "POS";
                }
                textView.setText(pos);
                textLayer.setText(pos);
                storage.setString(textLayer.getKey(), pos);
                switchPlayerMode();
            }
        });
        popUpPosition.show();
    }

    /**
     * Outside isYuguioh, statsMode is set for keys listed in STATS_ARR. In isYuguioh mode,
     * atknum/defnum, dright/dleft and every other key each pass their own flag and number pair to
     * the popup. All branches save the result through editText.
     */
    private void showEditTextPopUp(TextLayer textLayer, TextView textView) {
        PopupEditText popupEditText = new PopupEditText(this);

        if (!isYuguioh) {
            boolean statsMode = Arrays.asList(Constants.KEYS.STATS_ARR).contains(textLayer.getKey());
            popupEditText.show(new PopupEditText.OnDismissListener() {
                @Override
                public void onTextEdited(String value) {
                    editText(textLayer, textView, value);
                }
            }, textView.getText().toString(), statsMode);
        } else {
            if (textLayer.getKey().equals("atknum") || textLayer.getKey().equals("defnum")) {
                popupEditText.show(new PopupEditText.OnDismissListener() {
                    @Override
                    public void onTextEdited(String value) {
                        editText(textLayer, textView, value);
                    }
                }, textView.getText().toString(), false, 4);
            } else if (textLayer.getKey().equals("dright") || textLayer.getKey().equals("dleft")) {
                popupEditText.show(new PopupEditText.OnDismissListener() {
                    @Override
                    public void onTextEdited(String value) {
                        editText(textLayer, textView, value);
                    }
                }, textView.getText().toString(), true, 2);
            } else {
                popupEditText.show(new PopupEditText.OnDismissListener() {
                    @Override
                    public void onTextEdited(String value) {
                        editText(textLayer, textView, value);
                    }
                }, textView.getText().toString(), false, null);
            }
        }

    }

    /**
     * Saves and shows the new text, then fits it to its frame on a posted runnable, so the frame
     * has been laid out and has a size. The size starts at fontSize * ratio px and drops 1 px
     * until the measured text fits both frame dimensions; e.g. font 20 with ratio 3 starts at 60,
     * and if 52 is the first fit it takes 8 steps.
     */
    private void editText(TextLayer textLayer, TextView textView, String value) {
        FirebaseAnalyticsHelper.logEvent(EditorActivity.this, "change_text");
        storage.setString(textLayer.getKey(), value);
        textView.setText(value);
        textLayer.setText(value);
        FrameLayout frameLayout = (FrameLayout) textView.getParent();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                int sp = (int) (textLayer.getFontSize() * ratio);
                boolean status = false;
                // Shrink the font until the text fits inside its frame
                while (!status && sp >= 1) {
                    int[] measured;
                    // Plain cards and isYuguioh or cards-maker cards measure with different rules
                    // on the layer.
                    if (!isYuguioh && !isCardsMaker)
                        measured = textLayer.measureRequiredTextViewWCCards(EditorActivity.this, sp, frameLayout.getWidth(), frameLayout.getHeight());
                    else
                        measured = textLayer.measureRequiredTextViewYuGiOh(EditorActivity.this, sp, frameLayout.getWidth(), frameLayout.getHeight());
                    int measuredWidth = measured[0];
                    int measuredHeight = measured[1];
                    Log.d(TAG, "run: " + measuredWidth + " " + measuredHeight + " " + frameLayout.getWidth() + " " + frameLayout.getHeight() + " " + sp);
                    if (measuredHeight <= frameLayout.getHeight() && measuredWidth <= frameLayout.getWidth()) {
                        status = true;
                    } else {
                        sp--;
                    }
                }
                // If nothing down to 1 px fits, the loop leaves sp at 0 and that size is applied.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
                textView.invalidate();
                textView.requestLayout();

                // Posted again so the recorded geometry comes from the layout after the size
                // change.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        textLayer.setX(frameLayout.getX() + textView.getX());
                        textLayer.setY(frameLayout.getY() + textView.getY());
                        textLayer.setWidth(textView.getMeasuredWidth());
                        textLayer.setHeight(textView.getMeasuredHeight());
                    }
                });
            }
        });
    }

    /**
     * The chosen badge's drawable is shown, and its name is saved for renderChemistry to restore.
     */
    private void editChemistry(TextLayer textLayer, ImageView imageView) {
        PopUpChemistry popUpChemistry = new PopUpChemistry(this);
        popUpChemistry.show();
        popUpChemistry.setListener(new ChemisrtySelectedListener() {
            @Override
            public void onChemistrySelected(Chemistry chemistry) {
                imageView.setImageDrawable(getDrawable(chemistry.getDrawable()));
                storage.setString(textLayer.getKey(), chemistry.getName());
            }
        });
    }

    /**
     * Stores the localized title, which renderPlayerStyleFg matches against getString(title) on
     * the next render.
     */
    private void editPlayStyle(TextLayer textLayer, ImageView imageView) {
        PopUpPlayerStyle popUpPlayerStyle = new PopUpPlayerStyle(this);
        popUpPlayerStyle.setListener(new PlayerStyleSelectedListener() {
            @Override
            public void onPlayerStyleSelected(PlayerStyle playerStyle) {
                Log.d(TAG, "editPlayStyle: ");
                imageView.setImageDrawable(getDrawable(playerStyle.getImage()));
                storage.setString(textLayer.getKey(), getString(playerStyle.getTitle()));

            }
        });
        popUpPlayerStyle.show();
    }

    /**
     * Returns false for static images so the caller keeps to the image path. Otherwise it opens
     * the video cropper with the target view's measured size as ratiox and ratioy, so the crop
     * fits the slot, and the result arrives in cropVideoLauncher.
     */
    private boolean processUserVideo(Uri uri) throws FileNotFoundException {
        String type = FileHelper.getMimeType(this, uri);
        if (FileHelper.isStaticImage(type)) {
            return false;
        } else {
            ImageView imageView = binding.clMain.findViewWithTag(currentImageLayer.getKey());


            Intent intent = new Intent(this, VideoCropperActivity.class);
            intent.putExtra("url", uri);
            intent.putExtra("ratiox", imageView.getMeasuredWidth());
            intent.putExtra("ratioy", imageView.getMeasuredHeight());
            cropVideoLauncher.launch(intent);

            return true;

        }
    }

    /**
     * Emits a scaled copy of a picked still image, optionally with its background removed.
     * Non-image types and a failed scaling emit an error after a toast. Otherwise emission waits
     * for the background-removal dialog: "no" emits the file at once, and "yes" goes through a
     * rewarded ad and the remover first.
     */
    private Single<File> processUserSelectedUri(Uri data) throws FileNotFoundException {
        return Single.create(emitter -> {
            String type = FileHelper.getMimeType(this, data);
            if (!FileHelper.isStaticImage(type)) {
                Toast.makeText(this, R.string.incorrect, Toast.LENGTH_LONG).show();
                emitter.onError(new Throwable(""));
            } else {
                File file = FileHelper.saveScaledBitmap(this, data);
                if (file == null) {
                    Toast.makeText(this, R.string.incorrect, Toast.LENGTH_LONG).show();
                    emitter.onError(new Throwable(""));
                } else {
                    askToRemoveBg(l -> {
                        FirebaseAnalyticsHelper.logEvent(EditorActivity.this, "remove_bg");
                        showRewardedAd(file, emitter);
                    }, l -> {
                        FirebaseAnalyticsHelper.logEvent(EditorActivity.this, "no_remove_bg");
                        emitter.onSuccess(file);
                    });
                }
            }

        });
    }

    private void askToRemoveBg(View.OnClickListener yes, View.OnClickListener no) {
        RemoveBgDialog.createAndShow(this, getString(R.string.remove_bg_conf), yes, no);
    }

    /**
     * Decodes the saved file and emits the file written from the remover's output bitmap.
     */
    private void removeBackground(File file, SingleEmitter<File> emitter) {
        Bitmap rowBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        new BackgroundRemover().removeBg(rowBitmap, bitmap -> {
            emitter.onSuccess(FileHelper.saveBitmapToFile(EditorActivity.this, bitmap));
        });
    }

    /**
     * Removal starts from onDismiss or onFailed, so it goes ahead whether or not an ad could be
     * shown.
     */
    private void showRewardedAd(File file, SingleEmitter<File> emitter) {
        getApp().showRewarded(this, new App.CustomDismissAction() {
            @Override
            public void onDismiss() {
                removeBackground(file, emitter);
            }

            @Override
            public void onFailed() {
                removeBackground(file, emitter);
            }

            @Override
            public void onRewarded() {

            }
        });
    }

    /**
     * Used before snapshots so the dashed editing borders do not appear in saved images or videos.
     */
    private void removeDashBackgroundsFromTextViews() {
        for (TextView textView : editableTextViews) {
            textView.setBackground(null);
        }
    }

    /**
     * Picks the same border drawable by tag that renderText chose, so "content" and "content2"
     * regain their no-padding border.
     */
    private void addDashedToTextViews() {
        for (TextView textView : editableTextViews) {
            if (textView.getTag().equals("content") || textView.getTag().equals("content2")) {
                textView.setBackground(getDrawable(R.drawable.bg_dashed_border_no_padding));
            } else {
                textView.setBackground(getDrawable(R.drawable.bg_dashed_border));
            }
        }
    }

    /**
     * Acts only once a position has been saved; "gk" in any case switches the stat labels to the
     * goalkeeper set, and any other value switches them back.
     */
    private void switchPlayerMode() {
        if (storage.contains("pos")) {
            String pos = storage.getString("pos");
            if (pos.equalsIgnoreCase("gk")) {
                switchToGk();

            } else {
                switchToNormal();
            }
        }
    }

    /**
     * STATS_ARR and STATS_ARR_GK are read as parallel arrays: a label matching STATS_ARR at index
     * i, after lowercasing, becomes STATS_ARR_GK[i] in upper case. Only lowercase array entries
     * can match, and labels not found are left alone.
     */
    private void switchToGk() {
        for (TextView textView : nonEditableTextViews) {
            String statT = textView.getText().toString().toLowerCase();
            int index = Arrays.asList(Constants.KEYS.STATS_ARR).indexOf(statT);
            if (index != -1) {
                textView.setText(Constants.KEYS.STATS_ARR_GK[index].toUpperCase());
            }
        }
    }

    /**
     * The reverse lookup: a label found in STATS_ARR_GK at index i is replaced by STATS_ARR[i] in
     * upper case.
     */
    private void switchToNormal() {
        for (TextView textView : nonEditableTextViews) {
            String statT = textView.getText().toString().toLowerCase();
            int index = Arrays.asList(Constants.KEYS.STATS_ARR_GK).indexOf(statT);
            if (index != -1) {
                textView.setText(Constants.KEYS.STATS_ARR[index].toUpperCase());
            }
        }
    }

    /**
     * Shows the pinch hint for a newly applied user image, then loads the file into the current
     * slot and saves its path.
     */
    private void handleUserImage(File file) {
        showPinchIfFirstTime();
        if (currentImageLayer != null) {
            loadImage(currentImageLayer.getKey(), file.getPath(), true);
            storage.setString(currentImageLayer.getKey(), file.getPath());
        }
    }

    /**
     * Writes the bitmap returned by FileHelper.rotateBitmap to a file and hands its path to the
     * crop screen; the cropped result comes back through cropImageLauncher.
     */
    private void handleImage(Uri data) {

        File file = FileHelper.saveBitmapToFile(this, FileHelper.rotateBitmap(this, data));

        Intent intent = new Intent(this, CropImageActivity.class);
        intent.putExtra("file_to_crop", file.getAbsolutePath());
        cropImageLauncher.launch(intent);
    }

    /**
     * A slot holding a video cannot be saved as a still, so share and download give way to
     * generate.
     */
    private void switchToVideoUi() {
        binding.viewBar.btnDownload.setVisibility(View.GONE);
        binding.viewBar.btnShare.setVisibility(View.GONE);
        binding.viewBar.btnGenerate.setVisibility(View.VISIBLE);
    }

    private void switchToImageUi() {
        binding.viewBar.btnDownload.setVisibility(View.VISIBLE);
        binding.viewBar.btnShare.setVisibility(View.VISIBLE);
        binding.viewBar.btnGenerate.setVisibility(View.GONE);
    }

    /**
     * Captures the card without the user's video slot and passes that image, with the slot's
     * position and size and the stored video file, to VideoCreator. On success the result opens in
     * preview and the editor closes; on failure a toast is shown.
     */
    private void generateVideo() {
        ImageView imageView;
        removeDashBackgroundsFromTextViews();

        if (isPendulum) {
            imageView = binding.clMain.findViewWithTag("userimg2");
        } else {
            imageView = binding.clMain.findViewWithTag("userimage");
        }
        // The slot's position is read from its card's margins before hiding, which are the
        // percentage margins set in renderImage; the slot's rotation is not included.
        float x = ((ConstraintLayout.LayoutParams) ((MaterialCardView) imageView.getParent()).getLayoutParams()).leftMargin;
        float y = ((ConstraintLayout.LayoutParams) ((MaterialCardView) imageView.getParent()).getLayoutParams()).topMargin;
        // Hide the user image so the card snapshot is taken without it
        imageView.setVisibility(View.GONE);

        // Posted so the hidden slot and the removed borders are in place before the drawing cache
        // is built.
        binding.clMain.post(() -> {
            binding.clMain.setDrawingCacheEnabled(true);
            binding.clMain.buildDrawingCache();

            Bitmap cardBitmap = binding.clMain.getDrawingCache();
            int widthUserImg = imageView.getMeasuredWidth();
            int heightUserImg = imageView.getMeasuredHeight();

            // The video path saved by cropVideoLauncher under the slot key is used as the source
            // file.
            String videoPath = isPendulum ? storage.getString("userimg2") : storage.getString("userimage");
            File file = new File(videoPath);
            VideoCreator videoCreator = new VideoCreator(this, cardBitmap, x, y, widthUserImg, heightUserImg, file);
            LoadingDialog loadingDialog = LoadingDialog.showLoadingDialog(this, LoadingDialog.GENERATING_VIDEO, getApp().getSquareAdView());

            videoCreator.createVideo().subscribe(file1 -> {
                startPreview(file1);
                loadingDialog.hide();
            }, error -> {
                loadingDialog.hide();
                Toast.makeText(EditorActivity.this, R.string.plz_try_again_later, Toast.LENGTH_LONG).show();
            });

            // Borders, the slot and the cache are restored right after the video job is
            // subscribed, not when it finishes.
            addDashedToTextViews();
            imageView.setVisibility(View.VISIBLE);
            binding.clMain.destroyDrawingCache();
        });


    }

    /**
     * Passes the generated file path as "url" to the preview screen and closes the editor, so back
     * from the preview does not return here.
     */
    private void startPreview(File file) {

        Intent intent = new Intent(this, VideoDisplayActivity.class);
        intent.putExtra("url", file.getAbsolutePath());
        startActivity(intent);
        finish();
    }
}
