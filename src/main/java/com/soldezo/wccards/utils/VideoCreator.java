/*
 * Builds an MP4 video from a still card image and a source video, wrapped in an RxJava Single. On
 * subscription it scales the image to 1920 pixels high, saves that frame and a blank frame of the
 * same size to files, scales the placement rectangle by the same ratio, and passes everything to
 * FFMPEGCreator. The Single succeeds with the output file when the task's done listener fires.
 */
package com.soldezo.wccards.utils;

import android.content.Context;
import android.graphics.Bitmap;

import io.reactivex.Single;

import java.io.File;

public class VideoCreator {
    Context context;
    /**
     * x, y, width and height are measured in the original bitmap's pixels; createVideo converts
     * them to the scaled frame.
     */
    float x;
    float y;
    int width;
    int height;
    File videoFile;
    Bitmap bitmap;

    public VideoCreator(Context context, Bitmap bitmap, float x, float y, int width, int height, File videoFile) {
        this.context = context;
        this.bitmap = bitmap;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.videoFile = videoFile;
    }

    public Single<File> createVideo() {
        // The work starts only on subscription and runs on the subscribing thread; the emitter
        // completes later, from the done callback.
        return Single.create(emitter -> {
            // A null bitmap fails the Single.
            if (bitmap != null) {
                // Scale the frame to a fixed height, keeping the aspect ratio and an even width
                int targetHeight = 1920;
                int originalWidth = bitmap.getWidth();
                int originalHeight = bitmap.getHeight();
                // Example: a 1080x1350 bitmap gives 1080*1920/1350 = 1536, which is already even.
                int scaledWidth = (originalWidth * targetHeight) / originalHeight;
                if (scaledWidth % 2 != 0)
                    scaledWidth++;
                // Continuing the example, x = 100 becomes 100*1536/1080 = 142.2, truncated to 142;
                // y uses the 1920/height ratio, because the height is not rounded.
                int scaledX = (int) ((x * scaledWidth) / originalWidth);
                int scaledY = (int) ((y * targetHeight) / originalHeight);

                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, targetHeight, false);
                Bitmap blankBitmap = Bitmap.createBitmap(scaledWidth, targetHeight, Bitmap.Config.ARGB_8888);
                File scaledFile = FileHelper.saveBitmapToFile(context, scaledBitmap);
                File blankFile = FileHelper.saveBitmapToFile(context, blankBitmap);

                int scaledWidth1 = (width * scaledWidth) / originalWidth;
                int scaledHeight1 = (height * targetHeight) / originalHeight;
                // As with the frame width, the box dimensions are kept even by adding one, so 301
                // becomes 302.
                if (scaledWidth1 % 2 != 0)
                    scaledWidth1++;
                if (scaledHeight1 % 2 != 0)
                    scaledHeight1++;


                File directory = new File(context.getCacheDir(), "Card Maker");
                // The result of mkdir is ignored; it returns false when the folder already exists,
                // and the file path is built either way.
                directory.mkdir();
                // The millisecond timestamp gives a different name to calls made at different
                // moments.
                File file = new File(directory, System.currentTimeMillis() + "_yu.mp4");
                FFMPEGCreator.createVideo(blankFile, videoFile, scaledFile, scaledX, scaledY, scaledWidth1, scaledHeight1, file)
                        .setOnDoneListener(new FFMPEGTask.OnDoneListener() {
                            @Override
                            public void onDone(File result) {
                                emitter.onSuccess(result);
                            }
                        });
            } else {
                emitter.onError(new Throwable(""));
            }
        });
    }
}
