/*
 * Launches SplashActivity against the local content server and checks what it does before leaving:
 * saving the downloaded content as main.json with its timestamp, picking the next screen from the
 * launch extras, showing a retryable no-internet view when the server fails, and coping with
 * consent failures. Two nested shadows replace the UMP consent calls, one failing the info update
 * and one keeping the form open until the test dismisses it. nextScreen waits for the started
 * intent and requires the splash to be finishing.
 */
package com.soldezo.wccards.splash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.soldezo.wccards.MainLooper;
import com.soldezo.wccards.api.APIClient;
import com.soldezo.wccards.api.SharedPreferenceManager;
import com.soldezo.wccards.main.MainActivity;
import com.soldezo.wccards.models.CardsHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import contentserver.ContentServer;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.start();
    }

    private Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Extras come as key, value pairs; an odd count would throw on extras[i + 1].
     */
    private SplashActivity launch(String... extras) {
        Intent intent = new Intent(app(), SplashActivity.class);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private Intent nextScreen(SplashActivity splash) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps the first one
        // it sees in a one-slot array.
        MainLooper.idleUntil("the next screen", () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertTrue(splash.isFinishing());
        return next[0];
    }

    @Test
    public void newContentIsSavedWithItsTimestampThenTheCatalogueOpens() throws Exception {
        // the download streams: OkHttp's log names the request but holds none of the content
        List<String> logged = new CopyOnWriteArrayList<>();
        Handler log = new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        Logger okhttp = Logger.getLogger("okhttp3.OkHttpClient");
        okhttp.addHandler(log);
        Intent next;
        try {
            next = nextScreen(launch());
        } finally {
            // The logger is shared by the whole JVM, so the handler is removed even when the
            // launch fails.
            okhttp.removeHandler(log);
        }

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        byte[] content = Files.readAllBytes(Paths.get("stubs/content-server/content/app-content.json"));
        assertArrayEquals(content, Files.readAllBytes(new File(app().getFilesDir(), CardsHelper.MAIN_FILE).toPath()));
        // isSame("1") confirms that the timestamp of this content was stored.
        assertTrue(SharedPreferenceManager.with(app()).isSame("1"));
        assertTrue(logged.contains("--> GET https://content.example/app-content.json"));
        // The first 40 characters of the content must not appear in any log line, so the body was
        // not logged.
        String start = new String(content, StandardCharsets.UTF_8).substring(0, 40);
        assertFalse(logged.stream().anyMatch(line -> line.contains(start)));
    }

    @Test
    public void theLaunchTypeChoosesTheNextScreen() {
        // Each launch builds a new splash; with type open_category the catalogue opens on the
        // category given.
        Intent category = nextScreen(launch("type", "open_category", "category_id", "2"));
        assertEquals(MainActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(2, category.getIntExtra("category_id", 0));

        Intent stickers = nextScreen(launch("type", "sticker"));
        assertEquals(MainActivity.class.getName(), stickers.getComponent().getClassName());
        assertTrue(stickers.getBooleanExtra("sticker", false));

        // A link launch opens the given URL with ACTION_VIEW, and an app launch opens that
        // package's store page.
        Intent link = nextScreen(launch("type", "link", "link", "https://news.example/cards"));
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://news.example/cards", link.getDataString());

        Intent store = nextScreen(launch("type", "app", "app", "com.example.game"));
        assertEquals("market://details?id=com.example.game", store.getDataString());
    }

    @Test
    public void aServerErrorShowsNoInternetAndRetryLoadsAgain() {
        SplashActivity splash;
        // The server fails only during the first load; the finally turns failing off for the retry
        // and later tests.
        ContentServer.setFailing(true);
        try {
            splash = launch();
            MainLooper.idleUntil("the no-internet view",
                    () -> splash.binding.viewNoIntener.getRoot().getVisibility() == View.VISIBLE);
        } finally {
            ContentServer.setFailing(false);
        }
        assertEquals(View.GONE, splash.binding.prLoader.getVisibility());
        // A failed load leaves no main file behind.
        assertFalse(new File(app().getFilesDir(), CardsHelper.MAIN_FILE).exists());

        splash.binding.viewNoIntener.btnRetry.performClick();

        assertEquals(MainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertTrue(new File(app().getFilesDir(), CardsHelper.MAIN_FILE).exists());
    }

    @Test
    @Config(shadows = FailingConsentUpdate.class, instrumentedPackages = "com.google.android.ump")
    public void aFailedConsentUpdateStillLoadsTheContentAndOpensTheCatalogue() {
        assertEquals(MainActivity.class.getName(), nextScreen(launch()).getComponent().getClassName());
    }

    @Test
    @Config(shadows = ConsentFormLeftOpen.class, instrumentedPackages = "com.google.android.ump")
    public void aConsentFormErrorAfterStoredConsentLoadsNothingTwice() {
        // A stored updated flag in ump_consent lets the splash load the content and move on while
        // the consent form is still open.
        app().getSharedPreferences("ump_consent", Context.MODE_PRIVATE).edit().putBoolean("updated", true).commit();
        SplashActivity splash = launch();
        assertEquals(MainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());

        // Dismissing the form late, with an error, must not start a second load or another screen.
        ConsentFormLeftOpen.listener.onConsentFormDismissed(ReflectionHelpers.callConstructor(FormError.class));
        OkHttpClient client = (OkHttpClient) APIClient.getInstance(app()).callFactory();
        // Waits for any requests still running and idles the main looper, so a second start would
        // already be visible.
        MainLooper.idleUntil("the requests to end", () -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** The consent-info update fails, as it does when the consent service can't be reached. */
    @Implements(ConsentInformation.class)
    public static class FailingConsentUpdate {
        @Implementation
        protected void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                                ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess,
                                                ConsentInformation.OnConsentInfoUpdateFailureListener onFailure) {
            // Calls the failure listener at once, with a FormError built through reflection.
            onFailure.onConsentInfoUpdateFailure(ReflectionHelpers.callConstructor(FormError.class));
        }
    }

    /** The consent form stays open until the test dismisses it. */
    @Implements(UserMessagingPlatform.class)
    public static class ConsentFormLeftOpen {
        static ConsentForm.OnConsentFormDismissedListener listener;

        @Implementation
        protected static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener dismissed) {
            // Keeps the listener and never calls it, so the form counts as open until the test
            // calls it.
            listener = dismissed;
        }
    }
}
