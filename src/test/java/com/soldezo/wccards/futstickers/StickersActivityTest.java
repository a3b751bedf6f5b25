/*
 * Drives StickersActivity under Robolectric against the local content server: packs are fetched
 * and listed, cached, downloaded into the stickers folder when added, saved to the JSON the
 * provider reads, and handed to WhatsApp as an ENABLE_STICKER_PACK intent inside a chooser.
 * Failure tests point single stickers or the tray at a missing file, a server that cuts replies
 * short, or a 502 page, and check that no partial pack is saved and no intent is started. The
 * static helpers are shared with StickerContentProviderTest, and waits go through
 * MainLooper.idleUntil because downloads finish on other threads.
 */
package com.soldezo.wccards.futstickers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.soldezo.wccards.App;
import com.soldezo.wccards.MainLooper;
import com.soldezo.wccards.R;
import com.soldezo.wccards.api.APIClient;
import com.soldezo.wccards.api.SharedPreferenceManager;
import com.soldezo.wccards.base.BaseWhatsappActivity;
import com.soldezo.wccards.databinding.StickerPacksListItemBinding;
import com.soldezo.wccards.futstickers.models.serilized.MainSerializedJson;
import com.soldezo.wccards.futstickers.models.serilized.StickerPackSerilized;
import com.soldezo.wccards.futstickers.models.serilized.StickerSerilized;
import com.soldezo.wccards.futstickers.util.StickerContentProvider;
import com.soldezo.wccards.utils.FileHelper;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import contentserver.ContentServer;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickersActivityTest {

    /**
     * Must equal the authority the add intent carries, as the adding test asserts, and the one the
     * provider is queried under.
     */
    static final String AUTHORITY = "com.soldezo.cardsmaker.stickercontentprovider";

    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.start();
    }

    static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    static StickersActivity openList() {
        StickersActivity activity = Robolectric.buildActivity(StickersActivity.class).setup().get();
        // Waiting for row 1's holder means both packs have been fetched and bound before a test
        // taps a row.
        MainLooper.idleUntil("the pack list", () -> activity.binding.rvMain.findViewHolderForAdapterPosition(1) != null);
        return activity;
    }

    static StickerPacksListItemBinding row(StickersActivity activity, int position) {
        // Throws a NullPointerException if the row has not been laid out yet, so callers wait
        // first.
        return StickerPacksListItemBinding.bind(activity.binding.rvMain.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Taps a row's add button and waits for the add-pack intent; returns the intent in the chooser.
     */
    static Intent addPack(StickersActivity activity, int position) {
        row(activity, position).addButtonOnList.performClick();
        // The add button starts the downloads; the intent is only started once they finish, hence
        // the wait.
        MainLooper.idleUntil("the add-pack intent", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The request code must be ADD_PACK so the chooser's result is routed back as an add-pack
        // result.
        assertEquals(BaseWhatsappActivity.ADD_PACK, started.requestCode);
        Intent chooser = started.intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The enable intent itself rides in the chooser's EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static byte[] served(String path) throws Exception {
        // Reads a file as the content server stores it, for a byte-by-byte comparison with what
        // was saved.
        return Files.readAllBytes(Paths.get("stubs/content-server/content", path));
    }

    @Test
    public void packsAreFetchedFromAMirrorAndListedThenListedFromTheCache() {
        // the splash has already stored the timestamp of the same content
        SharedPreferenceManager.with(app()).setTimeStamp("1");
        StickersActivity activity = openList();

        // The fetched pack list is written to the serialized JSON file, which serves as the cache
        // used below.
        assertTrue(app().getJsonSerilaizedFile().exists());
        assertEquals(2, activity.mStickerPacks.size());
        assertEquals("package-1", activity.mStickerPacks.get(0).getIdentifier()); // featured before newer
        assertEquals("Pack 2", row(activity, 1).stickerPackTitle.getText().toString());
        // Thumbnails load asynchronously, so the wait ends when img4 no longer shares the
        // placeholder's constant state.
        MainLooper.idleUntil("the thumbnails", () -> row(activity, 1).img4.getDrawable().getConstantState()
                != activity.getDrawable(R.drawable.placeholder).getConstantState());

        // three stickers are a whole pack too: the fourth place shows the placeholder
        Drawable fourth = row(activity, 1).img4.getDrawable();
        // Removing the fourth sticker and notifying the change rebinds row 1 with three stickers.
        activity.mStickerPacks.get(1).getStickers().remove(3);
        activity.stickerPackListRemoteAdapter.notifyItemChanged(1);
        // The wait compares against the old drawable object, so it ends once the rebind has set
        // any new one.
        MainLooper.idleUntil("the row of three", () -> row(activity, 1).img4.getDrawable() != fourth);
        Bitmap placeholder = ((BitmapDrawable) activity.getDrawable(R.drawable.placeholder)).getBitmap();
        assertTrue(((BitmapDrawable) row(activity, 1).img4.getDrawable()).getBitmap().sameAs(placeholder));

        // With main.json gone, a second list still appears and main.json is not written again, so
        // the packs came from the cached file.
        app().getMainFile().delete();
        openList();
        assertFalse(app().getMainFile().exists());
    }

    @Test
    public void addingDownloadsThePackSavesItForTheProviderAndAsksWhatsApp() throws Exception {
        Intent add = addPack(openList(), 1);

        // The chooser's inner intent names the pack and the provider authority WhatsApp should
        // read it through.
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.getAction());
        assertEquals("package-2", add.getStringExtra("sticker_pack_id"));
        assertEquals("Pack 2", add.getStringExtra("sticker_pack_name"));
        assertEquals(AUTHORITY, add.getStringExtra("sticker_pack_authority"));
        File folder = new File(app().getStickersDir(), "package-2");
        // Downloaded stickers are renamed by their place in the pack, counting from 1: sticker-21
        // becomes 1.webp and sticker-24 becomes 4.webp.
        assertArrayEquals(served("package-2/sticker-21.webp"), Files.readAllBytes(new File(folder, "1.webp").toPath()));
        assertArrayEquals(served("package-2/sticker-24.webp"), Files.readAllBytes(new File(folder, "4.webp").toPath()));
        assertTrue(new File(folder, "tray.png").length() > 0);

        // The saved JSON holds only the added pack, with the local file names in place of the
        // served ones.
        MainSerializedJson saved = new Gson().fromJson(FileHelper.getStringFromFile(app().getJsonFile()), MainSerializedJson.class);
        assertEquals(1, saved.getStickerPacks().size());
        assertEquals("tray.png", saved.getStickerPacks().get(0).getTrayImageFile());
        StickerSerilized last = saved.getStickerPacks().get(0).getStickers().get(3);
        assertEquals("4.webp", last.getImageFile());
        // The provider's matcher gives a sticker file and the tray different codes, 4 and 5, so
        // both can be served.
        assertEquals(4, StickerContentProvider.MATCHER.match(Uri.parse("content://" + AUTHORITY + "/stickers_asset/package-2/4.webp")));
        assertEquals(5, StickerContentProvider.MATCHER.match(Uri.parse("content://" + AUTHORITY + "/stickers_asset/package-2/tray.png")));
    }

    @Test
    public void aStickerTheServerLacksFailsTheAddWithNoFileLeft() {
        StickersActivity activity = openList();
        StickerSerilized sticker = activity.mStickerPacks.get(0).getStickers().get(3);
        // Points the fourth sticker at a name the content server does not have.
        sticker.setImageFile(sticker.getImageFile().replace("sticker-14", "sticker-missing"));

        row(activity, 0).addButtonOnList.performClick();
        MainLooper.idleUntil("the error toast", () -> ShadowToast.getLatestToast() != null);
        // The other downloads run on independently, so the test also waits for sticker 3 before
        // checking what was left.
        MainLooper.idleUntil("the other stickers", () -> new File(app().getStickersDir(), "package-1/3.webp").exists());

        assertEquals(activity.getString(R.string.error_downloading_pack), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(app().getStickersDir(), "package-1/4.webp").exists());
        // No JSON is written, so the provider never sees the half-downloaded pack.
        assertFalse(app().isJsonCreated());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void aBrokenDownloadOrATrayThatIsNoImageFailsTheAddAndARetryStartsCountingAgain() throws Exception {
        StickersActivity activity = openList();
        StickerPackSerilized pack = activity.mStickerPacks.get(0);
        String tray = pack.getTrayImageFile();
        String sticker = pack.getStickers().get(3).getImageFile();
        // Port 0 picks a free port on the loopback address.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The thread ends when the try block closes the server and accept throws.
            new Thread(() -> breakOffDownloads(server)).start();
            pack.getStickers().get(3).setImageFile("http://127.0.0.1:" + server.getLocalPort() + "/sticker-14.webp");
            // The tray now points at a served file that is not an image.
            pack.setTrayImageFile(tray.replace("packages/package-1.png", "app-content.json-timestamp"));

            row(activity, 0).addButtonOnList.performClick();
            // The running-call count of APIClient's OkHttp dispatcher tells when every download
            // has replied.
            OkHttpClient client = (OkHttpClient) APIClient.getInstance(app()).callFactory();
            MainLooper.idleUntil("every reply", () -> new File(app().getStickersDir(), "package-1/3.webp").exists()
                    && client.dispatcher().runningCallsCount() == 0);
            // Runs the callbacks the last replies posted to the main thread before the checks.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(activity.getString(R.string.error_downloading_pack), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(app().getStickersDir(), "package-1/4.webp").exists());
        assertFalse(new File(app().getStickersDir(), "package-1/tray.png").exists());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        pack.getStickers().get(3).setImageFile(sticker);
        pack.setTrayImageFile(tray);
        pack.setProgress(3); // as an earlier attempt's late replies can leave it
        // The retry has to reset the count: with 3 carried over it would reach the total of five
        // after only two more downloads.
        row(activity, 0).addButtonOnList.performClick();
        assertNull(shadowOf(activity).peekNextStartedActivityForResult()); // not before the tray is downloaded
        MainLooper.idleUntil("the add-pack intent", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertTrue(new File(app().getStickersDir(), "package-1/tray.png").exists());
        assertArrayEquals(served("package-1/sticker-14.webp"), Files.readAllBytes(new File(app().getStickersDir(), "package-1/4.webp").toPath()));
    }

    /**
     * Answers each request, the download's and the row thumbnail's alike, with a tenth of the
     * promised body, then drops the connection; ends when the server is closed.
     */
    static void breakOffDownloads(ServerSocket server) {
        // accept throws once the server is closed; the exception is swallowed and the loop
        // condition then ends the thread.
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
                String line;
                // Reads up to the blank line that ends the headers; the request is never examined.
                while ((line = request.readLine()) != null && !line.isEmpty()) {
                    // the request's headers
                }
                OutputStream out = socket.getOutputStream();
                out.write("HTTP/1.1 200 OK\r\nContent-Type: image/webp\r\nContent-Length: 4000\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                // Closing the socket at the end of the try leaves the body 3600 bytes short, so
                // the client sees a broken download.
                out.write(new byte[400]);
                out.flush();
            } catch (IOException e) {
                // a client that went away, or the server closed
            }
        }
    }

    @Test
    public void aGatewayErrorPageForAStickerFailsTheAddLikeAMissingSticker() throws Exception {
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/", exchange -> {
            byte[] page = "<html><body><h1>502 Bad Gateway</h1></body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            // A 502 status with an HTML body: the add must fail on the status rather than save the
            // page as 4.webp.
            exchange.sendResponseHeaders(502, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        gateway.start();
        try {
            StickersActivity activity = openList();
            activity.mStickerPacks.get(0).getStickers().get(3).setImageFile(
                    "http://127.0.0.1:" + gateway.getAddress().getPort() + "/package-1/sticker-14.webp");

            row(activity, 0).addButtonOnList.performClick();
            MainLooper.idleUntil("the error toast", () -> ShadowToast.getLatestToast() != null);

            assertEquals(activity.getString(R.string.error_downloading_pack), ShadowToast.getTextOfLatestToast());
            assertFalse(new File(app().getStickersDir(), "package-1/4.webp").exists());
        } finally {
            // Stops at once so the port is released even when an assertion failed.
            gateway.stop(0);
        }
    }

    @Test
    public void aCancelledAddWithNoDataShowsTheNotAddedDialog() {
        // Built without openList, as only the result handling is tested here, not the list.
        StickersActivity activity = Robolectric.buildActivity(StickersActivity.class).setup().get();
        activity.addStickerPackToWhatsApp("package-1", "Pack 1");

        // Feeds the started request back as cancelled with no data intent.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        // The not-added dialog is found by its fragment tag.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("sticker_pack_not_added");
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void aRowOpensItsPackDetailsWhichAddsItTheSameWay() {
        StickersActivity list = openList();
        row(list, 0).getRoot().performClick();
        // The details screen is built from the intent the row tap started, as the system would
        // build it.
        StickerPackDetailsActivity details = Robolectric.buildActivity(StickerPackDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();

        assertEquals("Pack 1", details.binding.packName.getText().toString());
        assertEquals("Sticker Studio", details.binding.author.getText().toString());
        // Waits until the fourth sticker in the grid has a holder.
        MainLooper.idleUntil("the sticker grid", () -> details.binding.stickerList.findViewHolderForAdapterPosition(3) != null);

        details.binding.addToWhatsappButton.performClick();
        MainLooper.idleUntil("the add-pack intent", () -> shadowOf(details).peekNextStartedActivity() != null);
        // Here the chooser arrives as a plain started activity, not one started for a result.
        Intent add = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("package-1", add.getStringExtra("sticker_pack_id"));
        // The bar's maximum counts one step per download.
        assertEquals(5, details.binding.prDownload.getMax());
        assertEquals(5, details.binding.prDownload.getProgress()); // the last step shown: four stickers and the tray
        assertTrue(new File(app().getStickersDir(), "package-1/4.webp").exists());
    }
}
