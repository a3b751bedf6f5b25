/*
 * Base for the app's activities: onCreate resets two flags, then runs the subclass hooks
 * getExtras, setUpBinding and onViewReady in that order. Extras are read before views are bound,
 * and views exist before onViewReady. Subclasses also get the App instance, image sharing through
 * a FileProvider URI and a restart through the splash screen.
 */
package com.soldezo.wccards.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.soldezo.wccards.App;
import com.soldezo.wccards.R;
import com.soldezo.wccards.splash.SplashActivity;

import java.io.File;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    public boolean isCardsMaker;
    public boolean isYuguioh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both flags are reset on every creation, before the hooks run, so each hook sees
        // isYuguioh false and isCardsMaker true unless it changes them.
        isYuguioh = false;
        isCardsMaker = true;
        super.onCreate(savedInstanceState);
        getExtras();
        setUpBinding();
        onViewReady();
    }

    /**
     * Empty by default; overriding it lets a subclass read intent extras before setUpBinding uses
     * them.
     */
    public void getExtras() {

    }

    public abstract void setUpBinding();

    public abstract void onViewReady();

    public App getApp() {
        return ((App) getApplication());
    }

    public boolean isTestMode() {
        return getApp().isTest();
    }

    public void shareImageGeneral(File file) {

        // The authority, package name plus ".fileprovider", must match a FileProvider declared in
        // the manifest; getUriForFile throws if the file lies outside that provider's configured
        // paths.
        Uri uri = FileProvider.getUriForFile(
                BaseActivity.this,
                getPackageName() + ".fileprovider", file
        );

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent chooserIntent = Intent.createChooser(intent, " Shared via " + getResources().getString(R.string.app_name));

        // Grant access to the shared file to every app that can receive it
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(chooserIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        startActivity(chooserIntent);
    }

    public void restartApp() {
        Intent intent = new Intent(BaseActivity.this, SplashActivity.class);
        // NEW_TASK with CLEAR_TASK discards the current task's activities, so the splash screen
        // starts alone and Back cannot return to old screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
