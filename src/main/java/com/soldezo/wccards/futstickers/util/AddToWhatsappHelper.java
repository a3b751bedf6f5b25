/*
 * Downloads a sticker pack's tray icon and sticker images into a local folder, records the pack in
 * a JSON index, and asks the hosting activity to add it to WhatsApp. addToWhatsapp gates the
 * download behind a rewarded ad unless the pack is already marked as rewarded, and falls back to
 * an interstitial when the rewarded ad fails. startTheProcess then sends one asynchronous request
 * per missing file and counts each completion in the pack's progress. Whichever completion brings
 * progress up to the total calls processPack. All requests in one attempt share the progress
 * counter, the downloading flag, the listener and the error flag.
 */
package com.soldezo.wccards.futstickers.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.soldezo.wccards.App;
import com.soldezo.wccards.R;
import com.soldezo.wccards.api.APIClient;
import com.soldezo.wccards.api.BaseCallback;
import com.soldezo.wccards.api.FileService;
import com.soldezo.wccards.api.SharedPreferenceManager;
import com.soldezo.wccards.base.BaseWhatsappActivity;
import com.soldezo.wccards.firebase.FirebaseAnalyticsHelper;
import com.soldezo.wccards.futstickers.models.serilized.MainSerializedJson;
import com.soldezo.wccards.futstickers.models.serilized.StickerPackSerilized;
import com.soldezo.wccards.futstickers.models.serilized.StickerSerilized;
import com.soldezo.wccards.models.HttpError;
import com.soldezo.wccards.utils.FileHelper;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class AddToWhatsappHelper {

    public static final String TAG = "AddToWhatsappHelper";
    StickerPackSerilized stickerPack;
    boolean isSkip;

    /**
     * Set by the first failure of this helper and never cleared, so only one error toast appears
     * per helper instance, even across retries.
     */
    boolean errorAppeared = false;
    BaseWhatsappActivity activity;

    /**
     * onStep follows every progress or downloading-flag change. onDone fires once progress reaches
     * the total. onFailed fires when the ad is skipped and again for each failing request, so one
     * attempt can report it several times.
     */
    public interface StepListener {
        public void onStep();

        public void onDone();

        public void onFailed();
    }

    /**
     * This constructor logs the pack name to analytics; the three-argument constructor does not.
     */
    public AddToWhatsappHelper(BaseWhatsappActivity activity, StickerPackSerilized stickerPack) {
        this.activity = activity;
        this.stickerPack = stickerPack;
        this.isSkip = false;
        FirebaseAnalyticsHelper.logEventPack(activity, stickerPack.getName());
    }

    public AddToWhatsappHelper(BaseWhatsappActivity activity, StickerPackSerilized stickerPack, boolean isSkip) {
        this.activity = activity;
        this.stickerPack = stickerPack;
        this.isSkip = isSkip;
    }

    public void addToWhatsapp(final StepListener stepListner) {
        // The rewarded flag is persisted per pack identifier, so a pack whose ad was watched once
        // downloads directly on later calls.
        if (!SharedPreferenceManager.with(activity).isPackRewarded(stickerPack.getIdentifier())) {
            stickerPack.setDownloading(true);
            stepListner.onStep();
            // The ad runs before any download starts. The pack is marked downloading early so the
            // listener can show activity while the ad loads.
            activity.getApp().showRewardedSticker(activity, new App.CustomDismissAction() {
                // Records whether onRewarded fired before dismissal, because onDismiss alone
                // cannot tell a finished ad from one the user closed early.
                boolean adWatched = false;

                @Override
                public void onDismiss() {
                    activity.getApp().addInterSticker();
                    activity.getApp().addRewardedSticker();
                    // If the user closed the ad without earning the reward, nothing is downloaded
                    // and the attempt ends as a failure.
                    if (adWatched)
                        startTheProcess(stepListner);
                    else {
                        stickerPack.setDownloading(false);
                        stepListner.onFailed();
                    }
                }

                @Override
                public void onFailed() {
                    // When the rewarded ad cannot be shown, an interstitial is tried instead.
                    // Whether the interstitial is dismissed or also fails, the download goes
                    // ahead, so an ad failure never blocks the pack.
                    activity.getApp().showStickerInter(activity, new App.CustomDismissAction() {
                        @Override
                        public void onDismiss() {
                            activity.getApp().addInterSticker();
                            activity.getApp().addRewardedSticker();
                            startTheProcess(stepListner);
                        }

                        @Override
                        public void onFailed() {
                            activity.getApp().addInterSticker();
                            activity.getApp().addRewardedSticker();
                            startTheProcess(stepListner);
                        }

                        @Override
                        public void onRewarded() {

                        }
                    });
                }

                @Override
                public void onRewarded() {
                    adWatched = true;
                    // Persisted at reward time rather than on dismissal, so the pack stays
                    // unlocked even if the later download fails.
                    SharedPreferenceManager.with(activity).setPackRewarded(stickerPack.getIdentifier());
                }
            });
        } else {
            // Already-rewarded packs skip every ad and go straight to downloading.
            startTheProcess(stepListner);
        }

    }

    private void startTheProcess(StepListener stepListner) {
        stickerPack.setDownloading(true);
        stepListner.onStep();

        // All files for this pack are written into this folder, under fixed names: tray.png for
        // the icon and the sticker's position plus .webp for each sticker.
        File packFolder = activity.getApp().createNewPackFolder(stickerPack.getIdentifier());
        // One step per sticker plus one for the tray icon, so a pack of 30 stickers finishes when
        // progress reaches 31. Progress starts again from 0 on every attempt.
        int progressTotalCount = stickerPack.getStickers().size() + 1;
        stickerPack.setProgress(0);

        //DOWNLOAD THE TRAY ICON
        APIClient.getService(FileService.class, activity).getMainFile(stickerPack.getTrayImageFile()).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {
                // decodeStream returns null for data that is not a decodable image. That case goes
                // through the IOException branch below, like a write failure.
                Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                try {
                    if (bitmap == null) throw new IOException("The tray icon is not an image");
                    File file = new File(packFolder, "tray.png");
                    file.createNewFile();
                    FileOutputStream out = new FileOutputStream(file);
                    // The icon is re-encoded as PNG whatever its source format. Android ignores
                    // the quality value for lossless PNG.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 75, out);
                    out.flush();
                    out.close();
                    stickerPack.setProgress(stickerPack.getProgress() + 1);
                    stepListner.onStep();
                    // Callbacks finish in any order, so each success checks the shared count.
                    // Example: a 3-sticker pack with 2 stickers on disk counts 2 in the loop, and
                    // the last of the tray and the third sticker to complete brings progress to 4
                    // and finishes.
                    if (stickerPack.getProgress() == progressTotalCount) {
                        stickerPack.setDownloading(false);
                        stepListner.onDone();
                        processPack(stickerPack);
                    }
                } catch (FileNotFoundException e) {
                    stickerPack.setDownloading(false);
                    stepListner.onFailed();
                    e.printStackTrace();

                    if (!errorAppeared) {
                        errorAppeared = true;
                        Toast.makeText(activity, R.string.error_downloading_pack, Toast.LENGTH_SHORT).show();
                    }


                } catch (IOException e) {
                    stickerPack.setDownloading(false);
                    stepListner.onFailed();
                    e.printStackTrace();

                    if (!errorAppeared) {
                        errorAppeared = true;
                        Toast.makeText(activity, R.string.error_downloading_pack, Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onError(HttpError e) {
                stickerPack.setDownloading(false);
                stepListner.onFailed();

                if (!errorAppeared) {
                    errorAppeared = true;
                    Toast.makeText(activity, R.string.error_downloading_pack, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNoInternetConnection() {
                stickerPack.setDownloading(false);
                stepListner.onFailed();

                if (!errorAppeared) {
                    errorAppeared = true;
                    Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_SHORT).show();
                }
            }
        });


        // i is the sticker's 1-based position, so the third sticker is always stored as 3.webp.
        // Reordering the sticker list would map cached files to the wrong stickers.
        int i = 0;
        for (StickerSerilized sticker : stickerPack.getStickers()) {
            i++;
            String filename = i + ".webp";
            File file = new File(packFolder, filename);

            // A file left by an earlier attempt counts immediately and synchronously. If every
            // sticker exists, the tray callback alone completes the pack.
            if (file.exists()) {
                stickerPack.setProgress(stickerPack.getProgress() + 1);
                stepListner.onStep();
                if (stickerPack.getProgress() == progressTotalCount) {
                    stickerPack.setDownloading(false);
                    stepListner.onDone();
                    processPack(stickerPack);
                }
            } else {
                APIClient.getService(FileService.class, activity).getMainFile(sticker.getImageFile()).enqueue(new BaseCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) {
                        try {
                            file.createNewFile();
                            // A false return means the stream broke mid-copy. Throwing routes it
                            // to the cleanup below so the half-written file is deleted.
                            if (!writeResponseBodyToDisk(body, file)) throw new IOException("The sticker download broke off");
                            stickerPack.setProgress(stickerPack.getProgress() + 1);
                            stepListner.onStep();
                            if (stickerPack.getProgress() == progressTotalCount) {
                                stickerPack.setDownloading(false);
                                stepListner.onDone();
                                processPack(stickerPack);
                            }
                        } catch (FileNotFoundException e) {
                            stickerPack.setDownloading(false);
                            stepListner.onFailed();
                            e.printStackTrace();
                            if (!errorAppeared) {
                                errorAppeared = true;
                                Toast.makeText(activity, R.string.error_downloading_pack, Toast.LENGTH_SHORT).show();
                            }
                            // Deleting the partial file matters because the exists check above
                            // would otherwise count a corrupt sticker as done on the next attempt.
                            if (file.exists()) {
                                file.delete();
                            }
                        } catch (IOException e) {
                            stickerPack.setDownloading(false);
                            stepListner.onFailed();
                            e.printStackTrace();

                            if (!errorAppeared) {
                                errorAppeared = true;
                                Toast.makeText(activity, R.string.error_downloading_pack, Toast.LENGTH_SHORT).show();
                            }
                            if (file.exists()) {
                                file.delete();
                            }

                        }
                    }

                    @Override
                    public void onError(HttpError e) {
                        stickerPack.setDownloading(false);
                        stepListner.onFailed();

                        if (!errorAppeared) {
                            errorAppeared = true;
                            Toast.makeText(activity, R.string.error_downloading_pack, Toast.LENGTH_SHORT).show();
                        }
                        // An HTTP error may leave the empty file created by an earlier step, so it
                        // is removed to keep the next attempt downloading it.
                        if (file.exists()) {
                            file.delete();
                        }

                    }

                    @Override
                    public void onNoInternetConnection() {
                        stickerPack.setDownloading(false);
                        stepListner.onFailed();

                        if (!errorAppeared) {
                            errorAppeared = true;
                            Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_SHORT).show();
                        }

                        if (file.exists()) {
                            file.delete();
                        }
                    }
                });
            }
        }
    }

    private void processPack(StickerPackSerilized pack) {
        // Reached only from the completion that first hits the total.
        Log.i(TAG, "processPack: " + pack.getStickers().size());
        Gson gson = new Gson();
        boolean isAdded = false;
        // The local copy is what gets stored in the index and registered with the provider. The
        // original pack is used only for the final WhatsApp request.
        StickerPackSerilized newPack = pack.createLocalVersion();
        // Once the index file exists, it is read, edited and written back whole.
        if (activity.getApp().isJsonCreated()) {
            String Json = FileHelper.getStringFromFile(activity.getApp().getJsonFile());
            MainSerializedJson mainJson = gson.fromJson(Json, MainSerializedJson.class);
            List<StickerPackSerilized> packs = mainJson.getStickerPacks();

            int i = 0;
            int indexToRemove = -1;
            for (StickerPackSerilized temp : packs) {
                Log.i(TAG, "processPack: " + temp.getIdentifier());
                // Identifiers are unique keys in the index. A pack downloaded again replaces its
                // old entry instead of being listed twice.
                if (temp.getIdentifier().equals(newPack.getIdentifier())) {
                    isAdded = true;
                    indexToRemove = i;
                    break;
                }
                i++;
            }
            if (isAdded) {
                packs.remove(indexToRemove);
            }
            // The replaced or new pack is appended, so a re-downloaded pack moves to the end of
            // the list.
            packs.add(newPack);
            FileHelper.saveStringToFile(activity.getApp().getJsonFile(), gson.toJson(mainJson));

        } else {
            // On first use, the index is created and its contents are parsed from the serialized
            // file. The pack list is then replaced by a fresh list holding only this pack before
            // saving to the JSON file.
            activity.getApp().createJsonFile();
            String Json = FileHelper.getStringFromFile(activity.getApp().getJsonSerilaizedFile());
            MainSerializedJson mainJson = gson.fromJson(Json, MainSerializedJson.class);
            List<StickerPackSerilized> packs = new ArrayList<>();
            mainJson.setStickerPacks(packs);
            packs.add(newPack);
            FileHelper.saveStringToFile(activity.getApp().getJsonFile(), gson.toJson(mainJson));

        }


        //ENABLE THE PACK TO BE LOADED
        StickerContentProvider.newPackFlag = 1;

        //REGISTER MATCHER FOR ADDED PACK
        StickerContentProvider.MATCHER.addURI(StickerContentProvider.AUTHORITY, "stickers_asset/" + newPack.getIdentifier() + "/" + newPack.getTrayImageFile(), StickerContentProvider.TRAY_FILE_CODE);
        // Each sticker file gets its own URI pattern so the content provider can serve it under
        // this pack's identifier.
        for (StickerSerilized sticker : newPack.getStickers()) {
            StickerContentProvider.MATCHER.addURI(StickerContentProvider.AUTHORITY, "stickers_asset/" + newPack.getIdentifier() + "/" + sticker.getImageFile(), StickerContentProvider.STICKER_FILE_CODE);

        }
        // Runs only after the index is saved and the URIs are registered, so the provider can
        // answer for the pack by the time WhatsApp asks for it.
        activity.addStickerPackToWhatsApp(pack.getIdentifier(), pack.getName());
    }

    /**
     * Copies the body to the file in 4096-byte chunks and returns true only if the whole stream
     * was read and flushed.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, File DownloadedFile) {
        try {
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                // OkHttp reports -1 when the length is unknown. Here the value only feeds the
                // progress log, so an unknown length does not stop the copy.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(DownloadedFile);

                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    Log.d(TAG, "file download: " + fileSizeDownloaded + " of " + fileSize);
                }
                outputStream.flush();
                return true;
            } catch (IOException e) {
                // Read and write failures are reported as false rather than thrown, and the caller
                // turns false into its own IOException.
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            // Catches failures from closing the streams in the finally block. A close error after
            // a full copy still turns the result into false.
            return false;
        }
    }

}
