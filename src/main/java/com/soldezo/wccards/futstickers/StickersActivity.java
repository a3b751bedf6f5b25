/*
 * Fetches a small remote timestamp file and compares it with the stored timestamp. If they match,
 * it reuses the serialized pack file saved earlier; otherwise it downloads the main content JSON,
 * converts its categories into serialized sticker packs, saves both files and only then records
 * the new timestamp. setUpRecyclerView reads the serialized file back, sorts the packs and binds
 * them to the list adapter. A background task then writes each pack's whitelist state and
 * refreshes the adapter, and onResume repeats that check once packs are loaded. Add-button taps
 * share one isLoading flag, so only one pack is added at a time.
 */
package com.soldezo.wccards.futstickers;

import android.os.AsyncTask;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.soldezo.wccards.api.APIClient;
import com.soldezo.wccards.api.BaseCallback;
import com.soldezo.wccards.api.FileService;
import com.soldezo.wccards.api.SharedPreferenceManager;
import com.soldezo.wccards.base.BaseWhatsappActivity;
import com.soldezo.wccards.base.WhitelistCheck;
import com.soldezo.wccards.databinding.ActivityStickersBinding;
import com.soldezo.wccards.futstickers.models.adapter.StickerPackListRemoteAdapter;
import com.soldezo.wccards.futstickers.models.raw.Category;
import com.soldezo.wccards.futstickers.models.raw.MainModel;
import com.soldezo.wccards.futstickers.models.raw.StickerPackRaw;
import com.soldezo.wccards.futstickers.models.serilized.MainSerializedJson;
import com.soldezo.wccards.futstickers.models.serilized.StickerPackSerilized;
import com.soldezo.wccards.futstickers.models.serilized.StickerSerilized;
import com.soldezo.wccards.futstickers.util.AddToWhatsappHelper;
import com.soldezo.wccards.models.HttpError;
import com.soldezo.wccards.utils.Constants;
import com.soldezo.wccards.utils.FileHelper;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

public class StickersActivity extends BaseWhatsappActivity {

    ActivityStickersBinding binding;
    /**
     * Set when an add starts and cleared only in onDone or onFailed; while it is set, further add
     * taps return at once.
     */
    boolean isLoading = false;
    RecyclerView rvStickers;
    StickerPackListRemoteAdapter stickerPackListRemoteAdapter;
    /**
     * Stays null until setUpRecyclerView has run, so onResume uses it to tell whether there is
     * anything to check.
     */
    List<StickerPackSerilized> mStickerPacks;
    WhiteListCheckAsyncTask whiteListCheckAsyncTask;
    /**
     * Index of the last row whose add button started an add; -1 before any tap.
     */
    int mCurrentIndex = -1;

    @Override
    public FrameLayout getAdViewContainer() {
        return binding.frAdContainer;
    }

    @Override
    public void onViewReady() {
        // Starts the load chain; the list stays hidden until setUpRecyclerView swaps the progress
        // view for the RecyclerView.
        getFutStickersTimeStamp();
        binding.viewBarBackBasic.btnBack.setOnClickListener(view -> {
            onBackPressed();
        });
    }

    @Override
    public void setUpBinding() {
        binding = ActivityStickersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A resume before the first load completes starts no check; later resumes re-read
        // whitelist state so rows added elsewhere show as added.
        if (mStickerPacks != null) {
            whiteListCheckAsyncTask = new WhiteListCheckAsyncTask(StickersActivity.this);
            whiteListCheckAsyncTask.execute(mStickerPacks.toArray(new StickerPackSerilized[0]));
        }
    }

    @Override
    public boolean isSticker() {
        return true;
    }

    /**
     * Only the small timestamp file is fetched first, so the full content file is downloaded only
     * when the timestamp has changed.
     */
    public void getFutStickersTimeStamp() {
        APIClient.getInstance(this).create(FileService.class).getTimeStampFile(
                Constants.getBaseUrl() + "app-content.json-timestamp"

        ).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {

                String timeStamp = null;
                try {
                    timeStamp = response.string();
                } catch (IOException e) {
                }
                handleTimeStamp(timeStamp);
            }

            @Override
            public void onError(HttpError error) {

            }
        });
    }

    public void handleTimeStamp(String timeStamp) {
        // isSameSticker compares against the timestamp saved by an earlier successful
        // getFutStickers; a match reuses that run's serialized file without downloading the
        // content.
        boolean isSame = SharedPreferenceManager.with(this).isSameSticker(timeStamp);
        if (isSame) {
            setUpRecyclerView();
        } else {
            getFutStickers(timeStamp);
        }
    }

    /**
     * The timestamp is stored only after both files are written, so an IOException while reading
     * the body leaves the old timestamp and the next visit downloads again.
     */
    public void getFutStickers(String timeStamp) {
        APIClient.getInstance(this).create(FileService.class).getMainFile(
                Constants.getBaseUrl() + "app-content.json"

        ).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {

                try {
                    String mainJsonString = response.string();
                    // Keeps the raw content file alongside the serialized file written by
                    // processData.
                    FileHelper.saveStringToFile(getApp().createMainFile(), mainJsonString);
                    processData(mainJsonString);
                    SharedPreferenceManager.with(StickersActivity.this).setTimeStampSticker(timeStamp);
                    setUpRecyclerView();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(HttpError error) {

            }
        });
    }

    /**
     * Parses the raw content with Gson, flattens it into a MainSerializedJson and writes it to the
     * file that setUpRecyclerView reads; nothing is returned.
     */
    private void processData(String mainJsonString) {
        MainModel mainModel = new Gson().fromJson(mainJsonString, MainModel.class);
        MainSerializedJson serializedJson = processStickerPacks(mainModel.getCategories());
        String json = new Gson().toJson(serializedJson);
        FileHelper.saveStringToFile(getApp().createJsonSerializedFile(), json);
    }

    /**
     * Builds one serialized pack per raw pack across all categories, deriving every URL from the
     * base URL and the pack id. Example: pack id 7 with stickers [1, 2] gives identifier
     * "package-7", tray image "packages/package-7.png" and images "package-7/sticker-1.webp" and
     * "package-7/sticker-2.webp", each under the base URL.
     */
    private MainSerializedJson processStickerPacks(List<Category> categories) {
        MainSerializedJson serializedJson = new MainSerializedJson();
        serializedJson.setIosAppStoreLink("");
        serializedJson.setAndroidPlayStoreLink("https://play.google.com/store/apps/details?id=" + getPackageName());
        List<StickerPackSerilized> stickerPackSerilizedList = new ArrayList<StickerPackSerilized>();
        serializedJson.setStickerPacks(stickerPackSerilizedList);
        for (Category category : categories) {
            // Categories with no pack list add nothing.
            if (category.getStickerPackRaw() == null) continue;
            for (StickerPackRaw stickerPackRaw : category.getStickerPackRaw()) {
                StickerPackSerilized stickerPackSerilized = new StickerPackSerilized();
                stickerPackSerilized.setAvoidCache(false);
                stickerPackSerilized.setIdentifier("package-" + stickerPackRaw.getId());
                stickerPackSerilized.setTrayImageFile(Constants.getBaseUrl() + "packages/package-" + stickerPackRaw.getId() + ".png");
                stickerPackSerilized.setImageDataVersion("1");
                stickerPackSerilized.setLicenseAgreementWebsite("");
                stickerPackSerilized.setName(stickerPackRaw.getName());
                stickerPackSerilized.setPrivacyPolicyWebsite("");
                stickerPackSerilized.setFeatured(stickerPackRaw.getFeatured());
                stickerPackSerilized.setPublisher("Sticker Studio");
                stickerPackSerilized.setPublisherEmail("contact@publisher.example");
                stickerPackSerilized.setPublisherWebsite("https://play.google.com/store/apps/developer?id=Sticker+Studio");
                // A pack counts as animated when its animated-sticker list is non-empty; each
                // sticker is later flagged by whether its code is in that list.
                stickerPackSerilized.setAniatedStickerPack(stickerPackRaw.getAniatedStickers().size() > 0);
                List<StickerSerilized> stickerSerilizedList = new ArrayList<>();
                // A raw pack with no sticker list is left out of the output entirely, even though
                // its fields were already filled.
                if (stickerPackRaw.getStickers() == null) continue;
                for (Integer stickerCode : stickerPackRaw.getStickers()) {
                    StickerSerilized stickerSerilized = new StickerSerilized();
                    // Every sticker gets the same fixed pair of emoji.
                    stickerSerilized.setEmojis(Arrays.asList("\ud83d\ude04", "\ud83d\ude00"));
                    stickerSerilized.setIsAniatedSticker(stickerPackRaw.getAniatedStickers().contains(stickerCode));
                    stickerSerilized.setImageFile(Constants.getBaseUrl() + "package-" + stickerPackRaw.getId() + "/" + "sticker-" + stickerCode + ".webp");
                    stickerSerilizedList.add(stickerSerilized);
                }
                stickerPackSerilized.setStickers(stickerSerilizedList);
                stickerPackSerilizedList.add(stickerPackSerilized);
            }
        }
        return serializedJson;
    }

    /**
     * Needs the serialized file to exist, either from an earlier run or just written by
     * processData.
     */
    public void setUpRecyclerView() {
        binding.prLoading.setVisibility(View.GONE);
        binding.rvMain.setVisibility(View.VISIBLE);
        rvStickers = binding.rvMain;
        String json = FileHelper.getStringFromFile(getApp().getJsonSerilaizedFile());
        MainSerializedJson serializedJson = new Gson().fromJson(json, MainSerializedJson.class);
        // Uses the packs' natural ordering; adapter positions, and so the index given to the add
        // listener, are indices into this sorted list.
        Collections.sort(serializedJson.getStickerPacks());
        mStickerPacks = serializedJson.getStickerPacks();
        stickerPackListRemoteAdapter = new StickerPackListRemoteAdapter(this, serializedJson.getStickerPacks(),
                onAddButtonClickedListener
        );

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvMain.setLayoutManager(layoutManager);
        binding.rvMain.setAdapter(stickerPackListRemoteAdapter);
        ((SimpleItemAnimator) rvStickers.getItemAnimator()).setSupportsChangeAnimations(false);
        // Each setup runs a whitelist check so packs already added show the added icon.
        whiteListCheckAsyncTask = new WhiteListCheckAsyncTask(this);
        whiteListCheckAsyncTask.execute(mStickerPacks.toArray(new StickerPackSerilized[0]));
    }

    /**
     * Shared by all rows; the adapter only wires it to rows whose pack is not whitelisted.
     */
    public StickerPackListRemoteAdapter.OnAddButtonClickedListener onAddButtonClickedListener =
            new StickerPackListRemoteAdapter.OnAddButtonClickedListener() {
                @Override
                public void onAddButtonClicked(int index, StickerPackSerilized stickerPackSerilized) {
                    if (isLoading) return;
                    isLoading = true;
                    mCurrentIndex = index;
                    AddToWhatsappHelper helper = new AddToWhatsappHelper(StickersActivity.this, stickerPackSerilized);
                    helper.addToWhatsapp(new AddToWhatsappHelper.StepListener() {
                        @Override
                        public void onStep() {
                            // Each step refreshes only the tapped row, which rebinds its
                            // indicators from the pack's downloading and progress fields.
                            stickerPackListRemoteAdapter.notifyItemChanged(index);
                        }

                        @Override
                        public void onDone() {
                            isLoading = false;
                            // Progress goes back to 0 and the whole list is refreshed, so whatever
                            // state the pack now holds is redrawn on every row.
                            stickerPackSerilized.setProgress(0);
                            stickerPackListRemoteAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailed() {
                            isLoading = false;
                            stickerPackSerilized.setProgress(0);
                            stickerPackListRemoteAdapter.notifyDataSetChanged();
                        }
                    });
                }

            };

    /**
     * Checks each pack with WhitelistCheck off the main thread, writes the result into the pack
     * object, then hands the list to the adapter on the main thread. The weak reference keeps the
     * task from holding the activity; if it is gone, the packs come back unchanged and
     * onPostExecute does nothing.
     */
    static class WhiteListCheckAsyncTask extends AsyncTask<StickerPackSerilized, Void, List<StickerPackSerilized>> {
        private final WeakReference<StickersActivity> stickerPackListFragmenWeakReference;

        WhiteListCheckAsyncTask(StickersActivity stickerPackListActivity) {
            this.stickerPackListFragmenWeakReference = new WeakReference<>(stickerPackListActivity);
        }

        @Override
        protected final List<StickerPackSerilized> doInBackground(StickerPackSerilized... stickerPackList) {
            final StickersActivity stickerPackListActivity = stickerPackListFragmenWeakReference.get();
            if (stickerPackListActivity == null) {
                // The activity is already gone, so the packs are returned without any whitelist
                // update.
                return Arrays.asList(stickerPackList);
            }
            for (StickerPackSerilized stickerPack : stickerPackList) {
                if (stickerPackListActivity != null) {
                    stickerPack.setIsWhitelisted(WhitelistCheck.isWhitelisted(stickerPackListActivity, stickerPack.getIdentifier()));
                }
            }
            return Arrays.asList(stickerPackList);
        }

        @Override
        protected void onPostExecute(List<StickerPackSerilized> stickerPackList) {
            StickersActivity activity = stickerPackListFragmenWeakReference.get();
            if (activity == null) {
                return;
            }
            // Gets a fixed-size list view over the array passed to execute, holding the same pack
            // objects; notifyDataSetChanged then rebinds every row's add button.
            activity.stickerPackListRemoteAdapter.setStickerPackList(stickerPackList);
            activity.stickerPackListRemoteAdapter.notifyDataSetChanged();
        }
    }

}
