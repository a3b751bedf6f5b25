/*
 * Serves saved sticker packs through a content provider: query returns cursors of every pack's
 * metadata, one pack's metadata or one pack's stickers; getType maps a matched URI to a MIME type;
 * and openAssetFile opens tray and sticker images read only. All three go through getStickerPacks.
 * It parses the packs JSON lazily, parses it again when newPackFlag is set, and registers each
 * pack's file URIs in the shared static MATCHER as it goes. In this class, file URIs are
 * registered only there, which is why openAssetFile and getType call it before matching. Insert,
 * delete and update always throw.
 */
package com.soldezo.wccards.futstickers.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.soldezo.wccards.App;
import com.soldezo.wccards.futstickers.models.serilized.MainSerializedJson;
import com.soldezo.wccards.futstickers.models.serilized.StickerPackSerilized;
import com.soldezo.wccards.futstickers.models.serilized.StickerSerilized;
import com.soldezo.wccards.utils.FileHelper;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves the packs saved in stickers/contents.json to WhatsApp: the metadata of all packs or of
 * one pack, the stickers of a pack, and the tray and sticker files under stickers/<identifier>/.
 */
public class StickerContentProvider extends ContentProvider {

    /**
     * Every MATCHER pattern and MIME type below is built from this string, so incoming URIs match
     * only if they carry exactly this authority.
     */
    public static final String AUTHORITY = "com.soldezo.cardsmaker.stickercontentprovider";

    /**
     * AddToWhatsappHelper registers the files of a newly added pack here with codes 4 and 5.
     */
    public static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Set to 1 when contents.json changed, so the packs are read again on the next request.
     */
    public static int newPackFlag = 0;

    private static final int METADATA_CODE = 1;
    private static final int METADATA_SINGLE_PACK_CODE = 2;
    private static final int STICKERS_CODE = 3;
    /**
     * Codes 4 and 5 are package-visible, unlike 1 to 3, so other code in this package can register
     * file URIs with them. getType and openAssetFile route files by these two values, so
     * registering a file under another code would send it down a cursor branch.
     */
    static final int STICKER_FILE_CODE = 4;
    static final int TRAY_FILE_CODE = 5;

    /**
     * MatrixCursor.addRow fills columns by position, so this order must stay in step with the
     * array built in addPackRow.
     */
    private static final String[] PACK_COLUMNS = {"sticker_pack_identifier", "sticker_pack_name",
            "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link",
            "ios_app_download_link", "sticker_pack_publisher_email", "sticker_pack_publisher_website",
            "sticker_pack_privacy_policy_website", "sticker_pack_license_agreement_website",
            "image_data_version", "whatsapp_will_not_cache_stickers", "animated_sticker_pack"};
    /**
     * One row per sticker: its file name, then its emojis joined with commas.
     */
    private static final String[] STICKER_COLUMNS = {"sticker_file_name", "sticker_emoji"};

    /**
     * Cached parse of the packs JSON. It is null until the first successful read, and addPackRow
     * takes both store links from it.
     */
    private MainSerializedJson mainJson;

    @Override
    public boolean onCreate() {
        // "*" matches exactly one path segment, so "metadata" goes to code 1 and "metadata/p1" to
        // code 2. File routes are added later, in getStickerPacks.
        MATCHER.addURI(AUTHORITY, "metadata", METADATA_CODE);
        MATCHER.addURI(AUTHORITY, "metadata/*", METADATA_SINGLE_PACK_CODE);
        MATCHER.addURI(AUTHORITY, "stickers/*", STICKERS_CODE);
        return true;
    }

    /**
     * Reads contents.json on the first request and again after newPackFlag was set, and registers
     * the files of every saved pack, so packs added before a restart are served too.
     */
    private List<StickerPackSerilized> getStickerPacks() {
        if (mainJson == null || newPackFlag == 1) {
            // The flag is cleared before reading, so one change causes one re-parse. If the app
            // reports no JSON yet, an empty list is returned and mainJson keeps whatever it held.
            newPackFlag = 0;
            App app = (App) getContext().getApplicationContext();
            if (!app.isJsonCreated()) {
                return new ArrayList<>();
            }
            mainJson = new Gson().fromJson(FileHelper.getStringFromFile(app.getJsonFile()), MainSerializedJson.class);
            for (StickerPackSerilized pack : mainJson.getStickerPacks()) {
                // For example, pack "p1" with tray "tray.png" registers stickers_asset/p1/tray.png
                // under TRAY_FILE_CODE. Each of its stickers is registered under STICKER_FILE_CODE
                // in the same folder.
                MATCHER.addURI(AUTHORITY, "stickers_asset/" + pack.getIdentifier() + "/" + pack.getTrayImageFile(), TRAY_FILE_CODE);
                for (StickerSerilized sticker : pack.getStickers()) {
                    MATCHER.addURI(AUTHORITY, "stickers_asset/" + pack.getIdentifier() + "/" + sticker.getImageFile(), STICKER_FILE_CODE);
                }
            }
        }
        return mainJson.getStickerPacks();
    }

    /**
     * Linear search that returns the first pack whose identifier equals the argument, or null when
     * none does.
     */
    private StickerPackSerilized findPack(String identifier) {
        for (StickerPackSerilized pack : getStickerPacks()) {
            if (pack.getIdentifier().equals(identifier)) {
                return pack;
            }
        }
        return null;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor;
        // Projection, selection and sort order are ignored; each cursor carries its full column
        // set. An unmatched URI throws.
        switch (MATCHER.match(uri)) {
            case METADATA_CODE:
                cursor = new MatrixCursor(PACK_COLUMNS);
                for (StickerPackSerilized pack : getStickerPacks()) {
                    addPackRow(cursor, pack);
                }
                break;
            case METADATA_SINGLE_PACK_CODE:
                cursor = new MatrixCursor(PACK_COLUMNS);
                // An unknown identifier yields an empty cursor rather than an error.
                StickerPackSerilized pack = findPack(uri.getLastPathSegment());
                if (pack != null) {
                    addPackRow(cursor, pack);
                }
                break;
            case STICKERS_CODE:
                cursor = new MatrixCursor(STICKER_COLUMNS);
                StickerPackSerilized stickersPack = findPack(uri.getLastPathSegment());
                if (stickersPack != null) {
                    for (StickerSerilized sticker : stickersPack.getStickers()) {
                        // For example, emojis ["⚽", "🏆"] become the single string "⚽,🏆".
                        cursor.addRow(new Object[]{sticker.getImageFile(), TextUtils.join(",", sticker.getEmojis())});
                    }
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // Ties the cursor to the URI, so a notifyChange on it reaches whoever holds the cursor.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    private void addPackRow(MatrixCursor cursor, StickerPackSerilized pack) {
        // The two booleans are written as 1 or 0. The store links come from the JSON root, so they
        // are the same for every pack.
        cursor.addRow(new Object[]{pack.getIdentifier(), pack.getName(), pack.getPublisher(),
                pack.getTrayImageFile(), mainJson.getAndroidPlayStoreLink(), mainJson.getIosAppStoreLink(),
                pack.getPublisherEmail(), pack.getPublisherWebsite(), pack.getPrivacyPolicyWebsite(),
                pack.getLicenseAgreementWebsite(), pack.getImageDataVersion(),
                pack.getAvoidCache() ? 1 : 0, pack.getAniatedStickerPack() ? 1 : 0});
    }

    /**
     * Opens stickers_asset/<identifier>/<file> from the pack's folder, read only.
     */
    @Override
    public AssetFileDescriptor openAssetFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        // Parsing first registers the file URIs. Without it, a file request arriving before any
        // query would match nothing and throw.
        getStickerPacks();
        int code = MATCHER.match(uri);
        if (code != STICKER_FILE_CODE && code != TRAY_FILE_CODE) {
            throw new FileNotFoundException("Unknown asset: " + uri);
        }
        List<String> segments = uri.getPathSegments();
        // The path segments are [stickers_asset, identifier, file], so stickers_asset/p1/s1.webp
        // opens <stickersDir>/p1/s1.webp. The mode argument is ignored, and UNKNOWN_LENGTH exposes
        // the whole file from offset 0.
        File file = new File(((App) getContext().getApplicationContext()).getStickersDir(), segments.get(1) + "/" + segments.get(2));
        return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    @Override
    public String getType(@NonNull Uri uri) {
        // Parses first for the same reason as openAssetFile: file URIs match only once registered.
        getStickerPacks();
        switch (MATCHER.match(uri)) {
            case METADATA_CODE:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".metadata";
            case METADATA_SINGLE_PACK_CODE:
                return "vnd.android.cursor.item/vnd." + AUTHORITY + ".metadata";
            case STICKERS_CODE:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".stickers";
            case STICKER_FILE_CODE:
                return "image/webp";
            case TRAY_FILE_CODE:
                return "image/png";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        // The provider is read-only; all three write operations throw.
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }
}
