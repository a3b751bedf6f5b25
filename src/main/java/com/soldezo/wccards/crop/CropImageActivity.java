/*
 * Shows the image at the path from the "file_to_crop" extra in a cropping view; tapping done
 * passes the crop to FileHelper.saveScaledBitmap and returns the resulting file's path as the
 * activity result. getExtras and setUpBinding must set filePath and binding before onViewReady,
 * which uses both.
 */
package com.soldezo.wccards.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import com.soldezo.wccards.base.BaseActivity;
import com.soldezo.wccards.databinding.ActivityCropImageBinding;
import com.soldezo.wccards.firebase.FirebaseAnalyticsHelper;
import com.soldezo.wccards.utils.FileHelper;

import java.io.File;
import java.io.IOException;

public class CropImageActivity extends BaseActivity {
    public static final String TAG = "CropImageActivity";
    ActivityCropImageBinding binding;
    String filePath;

    @Override
    public void getExtras() {
        // The launching intent needs an extras bundle; if the key is absent, filePath stays null
        // for the decode below.
        filePath = getIntent().getExtras().getString("file_to_crop");

    }

    @Override
    public void onViewReady() {
        FirebaseAnalyticsHelper.logEvent(this, "crop_image");
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            // Passing the ExifInterface lets the cropper honor the orientation stored in the file.
            binding.crImage.setImageBitmap(BitmapFactory.decodeFile(filePath), exifInterface);

        } catch (IOException e) {
            // A file whose EXIF data can't be read is rethrown unchecked, which stops the
            // activity.
            throw new RuntimeException(e);
        }

        binding.btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap returnImage = binding.crImage.getCroppedImage();
                File f = FileHelper.saveScaledBitmap(CropImageActivity.this, returnImage);
                Intent intent = new Intent();
                // The result reuses the input key, so the caller reads the cropped path under the
                // same name it sent.
                intent.putExtra("file_to_crop", f.getAbsolutePath());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void setUpBinding() {
        binding = ActivityCropImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
