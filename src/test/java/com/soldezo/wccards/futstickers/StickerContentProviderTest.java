/*
 * Reads an added sticker pack back through StickerContentProvider by content URIs: pack metadata,
 * one pack by id, its stickers and a sticker file's bytes, plus empty answers for an unknown id.
 * It relies on StickersActivityTest's helpers to add the pack, and a second test checks that a
 * provider created fresh can type the files of a pack known only from the saved JSON.
 */
package com.soldezo.wccards.futstickers;

import static com.soldezo.wccards.futstickers.StickersActivityTest.AUTHORITY;
import static com.soldezo.wccards.futstickers.StickersActivityTest.addPack;
import static com.soldezo.wccards.futstickers.StickersActivityTest.app;
import static com.soldezo.wccards.futstickers.StickersActivityTest.openList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.soldezo.wccards.futstickers.util.StickerContentProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import contentserver.ContentServer;

/**
 * Plays WhatsApp's part: reads an added pack through the provider the way WhatsApp does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerContentProviderTest {

    @BeforeClass
    public static void startContentServer() throws Exception {
        // The packs and sticker files that addPack downloads come from this content server.
        ContentServer.start();
    }

    private Cursor query(String path) {
        Cursor cursor = app().getContentResolver().query(Uri.parse("content://" + AUTHORITY + "/" + path), null, null, null, null);
        // Moves to the first row so value() can read it; on an empty cursor this returns false,
        // and the callers then only look at getCount.
        cursor.moveToFirst();
        return cursor;
    }

    private String value(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    @Test
    public void whatsAppReadsTheAddedPackItsStickersAndTheirFiles() throws Exception {
        // Row 1 is package-2, so that is the only pack the provider knows.
        addPack(openList(), 1);

        Cursor packs = query("metadata");
        assertEquals(1, packs.getCount());
        assertEquals("package-2", value(packs, "sticker_pack_identifier"));
        assertEquals("Pack 2", value(packs, "sticker_pack_name"));
        assertEquals("tray.png", value(packs, "sticker_pack_icon"));
        assertEquals("1", value(packs, "image_data_version"));
        assertEquals(0, packs.getInt(packs.getColumnIndexOrThrow("animated_sticker_pack")));
        assertEquals("package-2", value(query("metadata/package-2"), "sticker_pack_identifier"));

        Cursor stickers = query("stickers/package-2");
        assertEquals(4, stickers.getCount());
        assertEquals("1.webp", value(stickers, "sticker_file_name"));
        // The emojis of a sticker come back joined by commas in a single column.
        assertEquals("\ud83d\ude04,\ud83d\ude00", value(stickers, "sticker_emoji"));

        ContentResolver resolver = app().getContentResolver();
        try (InputStream in = resolver.openInputStream(Uri.parse("content://" + AUTHORITY + "/stickers_asset/package-2/1.webp"))) {
            // Bytes opened through the stickers_asset URI must equal the file saved under the
            // stickers folder.
            assertArrayEquals(Files.readAllBytes(new File(app().getStickersDir(), "package-2/1.webp").toPath()), in.readAllBytes());
        }

        assertEquals(0, query("metadata/package-9").getCount());
        assertEquals(0, query("stickers/package-9").getCount());
    }

    @Test
    public void aProviderStartedAfterARestartTypesTheStickerFiles() throws Exception {
        addPack(openList(), 0);
        // a pack saved before the restart, so this process has not registered its files
        Files.writeString(app().getJsonFile().toPath(), Files.readString(app().getJsonFile().toPath()).replace("package-1", "package-7"));
        // A provider built after the rewrite has to find the pack in the saved JSON to answer with
        // a MIME type.
        StickerContentProvider provider = Robolectric.buildContentProvider(StickerContentProvider.class).create().get();
        assertEquals("image/webp", provider.getType(Uri.parse("content://" + AUTHORITY + "/stickers_asset/package-7/1.webp")));
    }
}
