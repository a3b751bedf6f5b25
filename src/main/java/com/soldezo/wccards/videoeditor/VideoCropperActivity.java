/*
 * Receives a video URI and an aspect ratio through extras and plays the video in a loop under a
 * crop frame locked to that ratio, with a range bar to pick start and end. onViewReady needs the
 * binding from setUpBinding and the ratio from getExtras, so both must have run before it.
 * Pressing crop copies the video to a cache file and passes the frame, the video size and the
 * range to FFMPEGCreator.cropVideo. The output path is returned as the activity result when the
 * task reports done.
 */
package com.soldezo.wccards.videoeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.soldezo.wccards.base.BaseActivity;
import com.soldezo.wccards.databinding.ActivityVideoCropperBinding;
import com.soldezo.wccards.utils.FFMPEGCreator;
import com.soldezo.wccards.utils.FFMPEGTask;
import com.soldezo.wccards.utils.FileHelper;
import com.soldezo.wccards.utils.LoadingDialog;
import com.soldezo.wccards.videoeditor.customviews.VideoSeekBar;

import java.io.File;
import java.io.IOException;

/**
 * Lets the user frame a picked video to the slot's proportions and choose its start and end, then
 * returns the path of the cropped video under "file_to_crop".
 */
public class VideoCropperActivity extends BaseActivity {
    ActivityVideoCropperBinding binding;
    Uri uri;
    int ratioX;
    int ratioY;
    int videoWidth;
    int videoHeight;
    long start;
    long end;

    @Override
    public void getExtras() {
        // Expects a Parcelable Uri under "url" and ints under "ratiox" and "ratioy"; missing ints
        // read as 0.
        uri = getIntent().getExtras().getParcelable("url");
        ratioX = getIntent().getExtras().getInt("ratiox");
        ratioY = getIntent().getExtras().getInt("ratioy");
    }

    @Override
    public void onViewReady() {
        binding.crImage.setAspectRatio(ratioX, ratioY);
        // The crop frame lies over the video on a clear picture of the video's size, so the crop
        // rect comes out in video pixels.
        binding.viMain.setOnPreparedListener(mediaPlayer -> {
            mediaPlayer.setLooping(true);
            videoWidth = mediaPlayer.getVideoWidth();
            videoHeight = mediaPlayer.getVideoHeight();
            binding.crImage.setImageBitmap(Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888));
            start = 0;
            // getDuration is in milliseconds, and setMax resets the bar to the whole video. Until
            // the player is prepared, the size and end stay 0.
            end = mediaPlayer.getDuration();
            binding.vsBar.setMax(end);
        });
        binding.viMain.setVideoURI(uri);
        binding.viMain.start();

        binding.vsBar.setOnRangeChangedListener(new VideoSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(long rangeStart, long rangeEnd) {
                start = rangeStart;
                end = rangeEnd;
                // Seeks to the new start so the preview shows where the clip will begin. The cast
                // to int holds for durations up to Integer.MAX_VALUE milliseconds.
                binding.viMain.seekTo((int) start);
            }
        });

        binding.viewBar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.btnCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
    }

    /**
     * The picked video is copied to a file first, as ffmpeg reads files. The result goes back
     * only once the task reports done.
     */
    private void crop() {
        File input;
        try {
            // The copy keeps the source's MIME type. An IOException here is rethrown unchecked
            // rather than handled.
            input = FileHelper.copyImageToCache(this, getContentResolver().openInputStream(uri), FileHelper.getMimeType(this, uri));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        File directory = new File(getCacheDir(), "Card Maker");
        // Creates the folder if absent; an existing one is reused.
        directory.mkdir();
        // The millisecond prefix gives each crop its own name, e.g. <millis>_crop.mp4.
        File output = new File(directory, System.currentTimeMillis() + "_crop.mp4");
        // The loading dialog stays up, with the square ad view, until onDone hides it.
        LoadingDialog loadingDialog = LoadingDialog.showLoadingDialog(this, LoadingDialog.CROPPING_VIDEO, getApp().getSquareAdView());
        FFMPEGCreator.cropVideo(input, binding.crImage.getCropRect(), output, videoWidth, videoHeight, start, end)
                .setOnDoneListener(new FFMPEGTask.OnDoneListener() {
                    @Override
                    public void onDone(File file) {
                        // The caller gets RESULT_OK with the path only from here. If the task
                        // never reports done, the dialog stays and no result is set.
                        loadingDialog.hide();
                        Intent intent = new Intent();
                        intent.putExtra("file_to_crop", file.getAbsolutePath());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }

    @Override
    public void setUpBinding() {
        binding = ActivityVideoCropperBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
