/*
 * Takes a video file path from the "url" extra, plays it in a loop and hides the generate button.
 * It wires back, download and share: share hands the file to shareImageGeneral, and download
 * copies the bytes into MediaStore's external video collection. getAdViewContainer gives the ad
 * base class its frame.
 */
package com.soldezo.wccards.videoeditor;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.soldezo.wccards.R;
import com.soldezo.wccards.base.BaseAdActivity;
import com.soldezo.wccards.databinding.ActivityVideoDisplayBinding;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Plays a generated video, which the top bar saves to the gallery or shares.
 */
public class VideoDisplayActivity extends BaseAdActivity {
    ActivityVideoDisplayBinding binding;
    File file;

    @Override
    public void getExtras() {
        // The path string is wrapped as a File; its existence is not checked here.
        file = new File(getIntent().getExtras().getString("url"));
    }

    @Override
    public void onViewReady() {
        // Looping is set in the prepared listener because the MediaPlayer is only available once
        // the video is prepared.
        binding.viMain.setOnPreparedListener(mediaPlayer -> mediaPlayer.setLooping(true));
        binding.viMain.setVideoPath(file.getAbsolutePath());
        binding.viMain.start();

        // The video is already made, so there is nothing to generate here.
        binding.viewBar.btnGenerate.setVisibility(View.GONE);
        binding.viewBar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.viewBar.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
        binding.viewBar.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImageGeneral(file);
            }
        });
    }

    /**
     * Copies the video into the gallery's Movies through MediaStore. A failure is only logged.
     */
    private void download() {
        ContentValues contentValues = new ContentValues();
        // The gallery entry reuses the file's own name and is typed as video/mp4.
        contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // RELATIVE_PATH exists only from API 29 (Q). Below that, no folder is given and MediaStore
        // places the file itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
        }
        try {
            // insert creates the new gallery row, and its URI is then opened for writing the
            // bytes.
            Uri uri = getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            OutputStream outputStream = getContentResolver().openOutputStream(uri);
            InputStream inputStream = new FileInputStream(file);
            // Copies in 4096-byte chunks until read returns -1. A 10,000-byte file goes in chunks
            // of 4096, 4096 and 1808.
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            inputStream.close();
            outputStream.close();
            // The toast shows only after the whole copy and both closes succeed.
            Toast.makeText(this, R.string.video_saved, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUpBinding() {
        binding = ActivityVideoDisplayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public FrameLayout getAdViewContainer() {
        return binding.frAdContainer;
    }
}
