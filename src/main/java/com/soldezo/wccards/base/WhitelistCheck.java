package com.soldezo.wccards.base;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

public class WhitelistCheck {
    /**
     * Result column will be of type INTEGER, where 1 = whitelisted, 0 = not.
     */
    private static final String QUERY_RESULT_COLUMN_NAME = "result";

    /**
     * Package identifier of the consumer WhatsApp.
     */
    static final String CONSUMER_WHATSAPP_PACKAGE_NAME = "com.whatsapp";


    /**
     * Package identifier of the smb WhatsApp.
     */
    static final String SMB_WHATSAPP_PACKAGE_NAME = "com.whatsapp.w4b";


    /**
     * Appended to a WhatsApp package name to form its provider authority, and stripped again to
     * get the package back. For example, "com.whatsapp" gives
     * "com.whatsapp.provider.sticker_whitelist_check".
     */
    private static final String CONTENT_PROVIDER = ".provider.sticker_whitelist_check";

    /**
     * Identfier for authority of the sticker app, which provides stickers
     */
    private static final String STICKER_APP_AUTHORITY = "com.soldezo.cardsmaker.stickercontentprovider";

    /**
     * Query string parameter to indicate authority of the sticker app.
     */
    private static final String AUTHORITY_QUERY_PARAM = "authority";
    /**
     * Query string parameter to indicate identifier.
     */
    private static final String IDENTIFIER_QUERY_PARAM = "identifier";
    /**
     * Actual query path.
     */
    private static final String QUERY_PATH = "is_whitelisted";


    /**
     * Checks if the App installed is whitelisted via its Content Provider.
     *
     * @param context     Necessary to query content providers.
     * @param identifier Key that was set by App Stickers
     * @return True if at least one WhatsApp app is installed and the pack is whitelisted in both, False otherwise.
     */
    public static boolean isWhitelisted(Context context, String identifier) {

        // Every branch except the one with neither app installed requires both checks to pass. A
        // variant that is absent or disabled counts as whitelisted in isWhitelistedFromProvider,
        // so only installed variants decide. Any exception gives false.
        try {
            if (!isWhatsAppConsumerAppInstalled(context.getPackageManager())) {
                if (isWhatsAppSmbAppInstalled(context.getPackageManager())) {
                    boolean isWhitelisted = isStickerPackWhitelistedInWhatsAppConsumer(context, identifier);
                    boolean isWhitelistedSMB = isStickerPackWhitelistedInWhatsAppSmb(context, identifier);
                    if (isWhitelisted && isWhitelistedSMB)
                        return true;
                    else
                        return false;
                } else {
                    return false;
                }
            } else if (isWhatsAppSmbAppInstalled(context.getPackageManager())) {
                boolean isWhitelisted = isStickerPackWhitelistedInWhatsAppConsumer(context, identifier);
                boolean isWhitelistedSMB = isStickerPackWhitelistedInWhatsAppSmb(context, identifier);
                if (isWhitelisted && isWhitelistedSMB)
                    return true;
                else
                    return false;
            } else {
                boolean isWhitelisted = isStickerPackWhitelistedInWhatsAppConsumer(context, identifier);
                boolean isWhitelistedSMB = isStickerPackWhitelistedInWhatsAppSmb(context, identifier);
                if (isWhitelisted && isWhitelistedSMB)
                    return true;
                else
                    return false;
            }
        } catch (Exception ignore) {

        }
        return false;
    }

    /**
     * Checks if App Sticker is whitelisted by querying a content provider.
     *
     * @param context     Necessary to query content providers.
     * @param identifier Key that was set by App Stickers
     * @param authority   Authority of the Content Provider, identifies an app.
     * @return True if whitelisted or the providing app isn't enabled, false otherwise.
     */
    private static boolean isWhitelistedFromProvider(Context context, String identifier, String authority) {
        PackageManager pm = context.getPackageManager();
        // For example, "com.whatsapp.w4b.provider.sticker_whitelist_check" becomes
        // "com.whatsapp.w4b".
        String providerPackage = authority.replace(CONTENT_PROVIDER, "");
        // An absent or disabled app cannot block the pack, so it counts as whitelisted.
        if (!isPackageInstalled(context, providerPackage, pm))
            return true;
        // Installed but exposing no such provider is treated as not whitelisted.
        if (pm.resolveContentProvider(authority, PackageManager.GET_META_DATA) == null) {
            return false;
        }

        Uri queryUri = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(authority)
                .appendPath(QUERY_PATH)
                .appendQueryParameter(AUTHORITY_QUERY_PARAM, identifier.contains("package") ? STICKER_APP_AUTHORITY : "com.soldezo.cardsmaker.mystickercontentprovider")
                .appendQueryParameter(IDENTIFIER_QUERY_PARAM, identifier)
                .build();

        // Try-with-resources closes the cursor. A null or empty cursor means not whitelisted. A
        // missing result column throws IllegalArgumentException to the caller.
        try (Cursor cursor = context.getContentResolver().query(queryUri, null, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst())
                return false;
            return cursor.getInt(cursor.getColumnIndexOrThrow(QUERY_RESULT_COLUMN_NAME)) == 1;
        }
    }

    /**
     * Returns the enabled flag, so an installed but disabled app counts as not installed.
     */
    static boolean isPackageInstalled(Context context, String packageName, PackageManager pm) {
        boolean enabled = false;
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            if (info != null)
                enabled = info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            enabled = false;
        }
        return enabled;
    }

    /**
     * Same rule as the overload above: disabled or not found both give false.
     */
    static boolean isPackageInstalled(String packageName, PackageManager pm) {
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            if (info != null)
                return info.enabled;
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Given a package manager, checks if WhatsApp is installed
     *
     * @return true if whatsapp is installed. False otherwise.
     */
    static boolean isWhatsAppConsumerAppInstalled(PackageManager packageManager) {
        return isPackageInstalled(CONSUMER_WHATSAPP_PACKAGE_NAME, packageManager);
    }


    static boolean isWhatsAppSmbAppInstalled(PackageManager packageManager) {
        return isPackageInstalled(SMB_WHATSAPP_PACKAGE_NAME, packageManager);
    }

    /**
     * check whether content provider of the whatsapp consumer has the pack added to it or not
     */
    static boolean isStickerPackWhitelistedInWhatsAppConsumer(final Context context,String identifier) {
        return isWhitelistedFromProvider(context,identifier, CONSUMER_WHATSAPP_PACKAGE_NAME + CONTENT_PROVIDER);
    }

    static boolean isStickerPackWhitelistedInWhatsAppSmb(final Context context,String identifier) {
        return isWhitelistedFromProvider(context,identifier, SMB_WHATSAPP_PACKAGE_NAME + CONTENT_PROVIDER);
    }


}
