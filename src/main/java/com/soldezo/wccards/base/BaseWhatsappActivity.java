/*
 * Adds a sticker pack to WhatsApp with an ENABLE_STICKER_PACK intent. addStickerPackToWhatsApp
 * asks WhitelistCheck whether the consumer and business variants already hold the pack, then sends
 * the intent to one of them or through a chooser, in both cases with request code ADD_PACK.
 * onActivityResult handles a canceled reply by logging a validation error when the reply carries
 * one, or by showing StickerPackNotAddedMessageFragment when no data came back. That dialog can
 * open the Play Store page for whichever variants are installed.
 */
package com.soldezo.wccards.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.soldezo.wccards.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWhatsappActivity extends BaseAdActivity {


    private static final String TAG = "AddStickerPackActivity";

    /**
     * Request code used by both launch paths and matched in onActivityResult.
     */
    public static final int ADD_PACK = 200;

    List<Intent> intents = new ArrayList<>();

    public void addStickerPackToWhatsApp(String identifier, String stickerPackName) {

        try {

            if (!WhitelistCheck.isWhatsAppConsumerAppInstalled(getPackageManager())) {
                WhitelistCheck.isWhatsAppSmbAppInstalled(getPackageManager());
            }
            // WhitelistCheck reports true when a variant is not installed or enabled, so true here
            // means either the pack is present there or that app is absent.
            boolean isWhitelisted = WhitelistCheck.isStickerPackWhitelistedInWhatsAppConsumer(this, identifier);
            boolean isWhitelistedSMB = WhitelistCheck.isStickerPackWhitelistedInWhatsAppSmb(this, identifier);

            // Neither reports true: chooser. Only the business check is true: target consumer.
            // Only the consumer check is true: target business. Both true: chooser again. Example:
            // consumer installed without the pack and business absent gives false and true, so the
            // intent goes straight to the consumer package.
            if (!isWhitelisted && !isWhitelistedSMB) {
                launchIntentToAddPackToChooser(identifier, stickerPackName);
            } else if (!isWhitelisted) {
                launchIntentToAddPackToSpecificPackage(identifier, stickerPackName, WhitelistCheck.CONSUMER_WHATSAPP_PACKAGE_NAME);
            } else if (!isWhitelistedSMB) {
                launchIntentToAddPackToSpecificPackage(identifier, stickerPackName, WhitelistCheck.SMB_WHATSAPP_PACKAGE_NAME);
            } else {
                launchIntentToAddPackToChooser(identifier, stickerPackName);
            }


        } catch (Exception e) {
            // Any exception from the checks or the launches ends here with a long toast and
            // nothing else.
            Toast.makeText(this, "3", Toast.LENGTH_LONG).show();
        }
    }

    private void launchIntentToAddPackToSpecificPackage(String identifier, String stickerPackName, String whatsappPackageName) {

        Intent intentToAddStickerPack = createIntentToAddStickerPack(identifier, stickerPackName);
        // Restricting the intent to one package means it fails with ActivityNotFoundException,
        // caught below, if that package cannot handle the action.
        intentToAddStickerPack.setPackage(whatsappPackageName);
        try {
            startActivityForResult(intentToAddStickerPack, ADD_PACK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "4", Toast.LENGTH_LONG).show();
        }
    }

    private void launchIntentToAddPackToChooser(String identifier, String stickerPackName) {
        Intent intent = createIntentToAddStickerPack(identifier, stickerPackName);
        try {
            // The chooser lets the user pick which installed app handles the intent, titled with
            // the add_to_whatsapp string.
            startActivityForResult(createChooserIntent(intent, identifier, stickerPackName), ADD_PACK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "5", Toast.LENGTH_LONG).show();
        }
    }

    private Intent checkPackExistAndGetIntent(String pn, String identifier, String stickerPackName) {
        Intent intent = new Intent();
        intent.setPackage(pn);
        intent.putExtra("sticker_pack_id", identifier);
        intent.putExtra("sticker_pack_name", stickerPackName);
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_authority", identifier.contains("package") ? "com.soldezo.cardsmaker.stickercontentprovider" : "com.soldezo.cardsmaker.mystickercontentprovider");
        intents.add(intent);
        return intent;
    }

    private Intent createChooserIntent(Intent intent, String identifier, String stickerPackName) {
        return Intent.createChooser(intent, getString(R.string.add_to_whatsapp));
    }

    private Intent createIntentToAddStickerPack(String identifier, String stickerPackName) {
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", identifier);
        // An identifier containing "package" selects the stickercontentprovider authority; any
        // other identifier selects mystickercontentprovider. WhitelistCheck uses the same rule for
        // its authority parameter.
        intent.putExtra("sticker_pack_authority", identifier.contains("package") ? "com.soldezo.cardsmaker.stickercontentprovider" : "com.soldezo.cardsmaker.mystickercontentprovider");
        intent.putExtra("sticker_pack_name", stickerPackName);
        return intent;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only canceled results for ADD_PACK are handled; a successful result needs no action
        // here.
        if (requestCode == ADD_PACK) {
            if (resultCode == Activity.RESULT_CANCELED) {
                // A canceled reply with data only logs a validation error if one is present and
                // shows no dialog.
                if (data != null) {
                    final String validationError = data.getStringExtra("validation_error");
                    if (validationError != null) {
                        Log.e(TAG, "Validation failed:" + validationError);

                    }
                } else {
                    // A canceled reply with no data is treated as the pack not being added, so the
                    // user is shown the update prompt.
                    final StickerPackNotAddedMessageFragment fragment = new StickerPackNotAddedMessageFragment();
                    fragment.show(getSupportFragmentManager(), "sticker_pack_not_added");
                }
            }
        }
    }


    /**
     * Dialog shown when the sticker pack wasn't added, offering to open WhatsApp's Play Store page.
     */
    public static final class StickerPackNotAddedMessageFragment extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // OK just dismisses; the neutral button opens the Play Store page instead.
            return new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.add_pack_fail_prompt_update_whatsapp)
                    .setCancelable(true)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> dismiss())
                    .setNeutralButton(R.string.add_pack_fail_prompt_update_play_link, (dialog, which) -> launchWhatsAppPlayStorePage()).create();
        }

        private void launchWhatsAppPlayStorePage() {


            // Returns quietly when the fragment is no longer attached, since a package manager is
            // needed.
            if (getActivity() == null)
                return;
            PackageManager pm = getActivity().getPackageManager();
            boolean isConsumerWhatsappInstalled = WhitelistCheck.isPackageInstalled(WhitelistCheck.CONSUMER_WHATSAPP_PACKAGE_NAME, pm);
            boolean isSmbWhatsappInstalled = WhitelistCheck.isPackageInstalled(WhitelistCheck.SMB_WHATSAPP_PACKAGE_NAME, pm);
            String url;

            // Both variants installed opens the developer page, exactly one opens that app's
            // details page, and with neither installed nothing is launched.
            if (isConsumerWhatsappInstalled && isSmbWhatsappInstalled) {
                url = "https://play.google.com/store/apps/developer?id=WhatsApp+Inc.";
            } else if (isConsumerWhatsappInstalled) {
                url = "http://play.google.com/store/apps/details?id=" + WhitelistCheck.CONSUMER_WHATSAPP_PACKAGE_NAME;
            } else if (isSmbWhatsappInstalled) {
                url = "http://play.google.com/store/apps/details?id=" + WhitelistCheck.SMB_WHATSAPP_PACKAGE_NAME;
            } else {
                return;
            }
            launchPlayStoreWithUri(url);
        }


        private void launchPlayStoreWithUri(String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // Pinning the Play Store package keeps a browser from handling the link; if that app
            // is missing, the catch shows the cannot_find_play_store toast.
            intent.setPackage("com.android.vending");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(getActivity(), R.string.cannot_find_play_store, Toast.LENGTH_LONG).show();
            }
        }

    }
}
