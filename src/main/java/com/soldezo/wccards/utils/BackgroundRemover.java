/*
 * Cuts the subject out of a bitmap with ML Kit selfie segmentation. Each pixel the mask scores
 * above a fixed confidence keeps the source pixel, and every other pixel becomes transparent. The
 * result comes back later through the nested listener interface, never as a return value.
 */
package com.soldezo.wccards.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.segmentation.Segmentation;
import com.google.mlkit.vision.segmentation.SegmentationMask;
import com.google.mlkit.vision.segmentation.Segmenter;
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions;

import java.nio.ByteBuffer;

public class BackgroundRemover {


    /**
     * Runs selfie segmentation on the bitmap and delivers a copy in which low-confidence pixels
     * are transparent. When segmentation fails, the listener gets the bitmap unchanged. A new
     * segmenter client is built on every call and closed once its task is done.
     */
    public void removeBg(Bitmap bitmap , BitmapListner bitmapListner) {
        // SINGLE_IMAGE_MODE treats each input as an unrelated still image rather than as a frame
        // of a video stream.
        SelfieSegmenterOptions options =
                new SelfieSegmenterOptions.Builder()
                        .setDetectorMode(SelfieSegmenterOptions.SINGLE_IMAGE_MODE)
                        .build();
        Segmenter segmenter = Segmentation.getClient(options);


        // A rotation of 0 tells the segmenter that the bitmap is already upright.
        Task<SegmentationMask> result =
                segmenter.process(InputImage.fromBitmap(bitmap,0));
        result.addOnSuccessListener(
                        new OnSuccessListener<SegmentationMask>() {
                            @Override
                            public void onSuccess(SegmentationMask mask) {
                               // The mask buffer holds one float per pixel in row-major order, so
                               // each getFloat in the nested loop reads the next pixel only
                               // because rows are the outer loop and columns the inner one. Pixels
                               // are read from the source at the same coordinates, so the mask is
                               // taken to match the input's size.
                               ByteBuffer buffer = mask.getBuffer();
                               Bitmap newBit = Bitmap.createBitmap(mask.getWidth() , mask.getHeight() , Bitmap.Config.ARGB_8888);

                               for (int i = 0 ; i< newBit.getHeight();i++){
                                   for (int x = 0 ; x < newBit.getWidth();x++){
                                       float confidences = buffer.getFloat();

                                       // keep only pixels the segmenter considers foreground
                                       if (confidences > 0.3){
                                           // The test is strict: a confidence of 0.31 keeps the
                                           // source pixel, while 0.3 itself or anything lower
                                           // gives a transparent pixel.
                                           newBit.setPixel(x,i,bitmap.getPixel(x,i));
                                       }else{
                                           newBit.setPixel(x,i, Color.TRANSPARENT);
                                       }
                                   }

                               }

                               bitmapListner.onBitmapReady(newBit);
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                // The original bitmap is passed back here, so the listener is
                                // called on success and on failure alike and cannot tell from the
                                // bitmap which one happened.
                                bitmapListner.onBitmapReady(bitmap);
                            }
                        })
                .addOnCompleteListener(task -> segmenter.close());
    }


    /**
     * Receives either the cut-out or the untouched input. Task listeners added without an executor
     * run on the main thread.
     */
    public interface BitmapListner{
        void onBitmapReady(Bitmap bitmap);
    }
}
