// Stand-in for ML Kit's selfie Segmenter: no model; a pixel's confidence is its colour distance from the border colour.
package com.google.mlkit.vision.segmentation;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Scores pixels without a model: a pixel's confidence is its RGB distance from the mean border
 * colour, divided by 100 and capped at 1, and the task is complete on return, unlike ML Kit's
 * asynchronous, model-based selfie segmenter.
 */
public class Segmenter {

    Segmenter() {
    }

    public Task<SegmentationMask> process(InputImage image) {
        Bitmap bitmap = image.getBitmapInternal();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // The background is taken to be the average colour of the picture's border.
        long r = 0, g = 0, b = 0, n = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (y == 0 || y == height - 1 || x == 0 || x == width - 1) {
                    int p = pixels[y * width + x];
                    r += Color.red(p);
                    g += Color.green(p);
                    b += Color.blue(p);
                    n++;
                }
            }
        }
        float br = (float) r / n, bg = (float) g / n, bb = (float) b / n;

        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        for (int p : pixels) {
            float dr = Color.red(p) - br, dg = Color.green(p) - bg, db = Color.blue(p) - bb;
            float distance = (float) Math.sqrt(dr * dr + dg * dg + db * db);
            buffer.putFloat(Math.min(1f, distance / 100f));
        }
        buffer.rewind();

        TaskCompletionSource<SegmentationMask> source = new TaskCompletionSource<>();
        source.setResult(new SegmentationMask(buffer, width, height));
        return source.getTask();
    }

    public void close() {
    }
}
