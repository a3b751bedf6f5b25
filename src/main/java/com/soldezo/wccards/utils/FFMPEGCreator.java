/*
 * Builds FFmpeg argument strings: one overlays a background image and a scaled image onto a video,
 * and the other crops a rectangle out of a time range of a video. Each method returns a new
 * FFMPEGTask.
 */
package com.soldezo.wccards.utils;

import android.graphics.Rect;
import android.util.Log;

import java.io.File;

public class FFMPEGCreator {
    public static final String TAG = FFMPEGCreator.class.getSimpleName();

    public static FFMPEGTask createVideo(File inputVideo, File overlayIMage, File backImage, int viewWidth, int viewHeight, int widthOverImage, int heightOverImage, File output) {

        String drawnRect = "overlay=" + viewWidth + ":" + viewHeight;
        String overImage = "scale=" + widthOverImage + ":" + heightOverImage;
        FFMPEGTask task = new FFMPEGTask();
        // Input 0 is the video, 1 the overlay image and 2 the background image. Input 1 is scaled
        // into [f0], input 2 is laid over the video at 0:0 into [a], and [f0] is then overlaid on
        // [a]. The viewWidth and viewHeight values act as the x and y offsets of that last
        // overlay, not as a size; -y overwrites any existing output.
        String cmd = "-i " + inputVideo.getAbsolutePath() + " -i " + overlayIMage.getAbsolutePath() + "  -i " + backImage.getAbsolutePath() +
                "  -filter_complex \"" +
                "[1:v]" + overImage + "[f0];" +
                "[0:v][2]overlay=0:0[a];" +
                "[a][f0]" + drawnRect + "\"  -c:v libx264 -y -q:v 2 " + output.getAbsolutePath();
        Log.i(TAG, "createWebpFromEditor: "+cmd);
        return task;
    }

    public static FFMPEGTask cropVideo(File input , Rect cropBounds, File output ,int videoWidth , int videoHeight,long start , long end){
        FFMPEGTask task = new FFMPEGTask();

        // Crop size comes from the rectangle's edges: a Rect of 10,20,110,70 gives a 100x50 crop
        // whose top-left corner is at 10,20.
        int width = cropBounds.right - cropBounds.left;
        int height = cropBounds.bottom - cropBounds.top;
        int xpos = cropBounds.left;
        int ypos = cropBounds.top;
        File sss = new File(output.getParent() , "sss.gif");
        Log.d(TAG, "cropGif: "+width + " " + xpos + " " + height+" "+ypos);
        // The start and end values are passed to -ss and -to with an "ms" suffix, so they are read
        // as milliseconds.
        String cmd = "-ss '"+start+"ms' "+" -to '"+end+"ms' "+" -i "+input.getAbsolutePath() +" -filter_complex \"[0:v]"+" crop="+width+":"+height+":"+xpos+":"+ypos;

        return task;
    }
}
