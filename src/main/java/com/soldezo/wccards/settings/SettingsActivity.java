/*
 * Settings screen that lists four fixed actions in a vertical RecyclerView: rating the app,
 * viewing the publisher's other apps, sharing the app and opening the privacy policy. It also has
 * a back button and an ad container. setUpBinding must run before onViewReady and
 * getAdViewContainer, since both read the binding it inflates. Each action is a Callable wrapped
 * in a Setting, and SettingAdapter runs it on tap and catches its failures.
 */
package com.soldezo.wccards.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.soldezo.wccards.R;
import com.soldezo.wccards.api.Setting;
import com.soldezo.wccards.base.BaseAdActivity;
import com.soldezo.wccards.databinding.ActivitySettingsBinding;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class SettingsActivity extends BaseAdActivity {
    ActivitySettingsBinding binding;
    /**
     * Shared with the adapter by reference; onViewReady fills it before the adapter is created.
     */
    ArrayList<Setting> settings = new ArrayList<>();

    @Override
    public void onViewReady() {
        // Entries are added before the RecyclerView is set up, so the first layout already has all
        // four rows.
        settings.addAll(createGuestSetting());
        setUpRecyclerView();
        binding.viewBarBackBasic.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * List order is display order.
     */
    private ArrayList<Setting> createGuestSetting() {
        ArrayList<Setting> list = new ArrayList<>();
        list.add(createRateSetting());
        list.add(createOurAppsSetting());
        list.add(createShareSetting());
        list.add(createPrivacySetting());
        return list;
    }

    /**
     * Opens the policy page with ACTION_VIEW; the return value is unused, so null is returned. If
     * no app can view the page, startActivity throws and the adapter's catch prints the exception.
     */
    private Setting createPrivacySetting() {
        return new Setting(R.drawable.ic_setting_privacy, getString(R.string.setting_privacy), new Callable() {
            @Override
            public Object call() throws Exception {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://apps.example/privacy-policy-cardmaker.html")));
                return null;
            }
        });
    }

    /**
     * The market scheme with this app's package name opens its store listing; when no app handles
     * that scheme, the exception is caught by the adapter.
     */
    private Setting createRateSetting() {
        return new Setting(R.drawable.ic_setting_rate, getString(R.string.setting_rate), new Callable() {
            @Override
            public Object call() throws Exception {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())));
                return null;

            }
        });
    }

    /**
     * Opens a store search restricted to one publisher name.
     */
    private Setting createOurAppsSetting() {
        return new Setting(R.drawable.ic_setting_apps, getString(R.string.setting_our_apps), new Callable() {
            @Override
            public Object call() throws Exception {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/search?q=pub:" + "Example Apps" + "&c=apps")));
                return null;

            }
        });
    }

    /**
     * Sends plain text through a chooser, with app_name as the subject. The text is a newline, the
     * share_text string, a blank line, the store link built from this package name, and a blank
     * line.
     */
    private Setting createShareSetting() {
        return new Setting(R.drawable.ic_setting_share, getString(R.string.setting_share_app), new Callable() {
            @Override
            public Object call() throws Exception {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                String sAux = "\n" + getString(R.string.share_text) + "\n\n";
                sAux = sAux + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                shareIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(shareIntent, "choose one"));
                return null;

            }
        });
    }

    private void setUpRecyclerView() {
        // The adapter is set before the layout manager; LinearLayoutManager scrolls vertically by
        // default.
        binding.rvMain.setAdapter(new SettingAdapter(this, settings));
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void setUpBinding() {
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public FrameLayout getAdViewContainer() {
        return binding.frAdContainer;
    }
}
