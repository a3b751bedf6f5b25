/*
 * Opens MainActivity over the content saved as main.json and checks the category spinner, the card
 * grid with its premium badge and variant dots, starting the editor and settings, the heart that
 * stores a favourite and posts a bus event, the notification prompt and the exit dialog on back.
 * Each test copies the fixture first, and the card helper waits for a row to be bound before
 * reading it.
 */
package com.soldezo.wccards.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldezo.wccards.MainLooper;
import com.soldezo.wccards.R;
import com.soldezo.wccards.api.SharedPreferenceManager;
import com.soldezo.wccards.databinding.ItemCardBinding;
import com.soldezo.wccards.editor.EditorActivity;
import com.soldezo.wccards.models.CardsHelper;
import com.soldezo.wccards.settings.SettingsActivity;
import com.soldezo.wccards.utils.BusHelper;
import com.squareup.otto.Subscribe;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.start();
    }

    /**
     * main.json as the splash screen leaves it.
     */
    @Before
    public void saveContent() throws Exception {
        // Copied without REPLACE_EXISTING, so it depends on each test starting with no main file
        // in the files dir.
        Files.copy(Paths.get("stubs/content-server/content/app-content.json"),
                new File(RuntimeEnvironment.getApplication().getFilesDir(), CardsHelper.MAIN_FILE).toPath());
    }

    private MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private ItemCardBinding card(MainActivity activity, int position) {
        RecyclerView grid = activity.binding.rvMain;
        // Rows are bound after layout passes on the main looper, so the helper waits for the
        // holder before binding it.
        MainLooper.idleUntil("card " + position, () -> grid.findViewHolderForAdapterPosition(position) != null);
        return ItemCardBinding.bind(grid.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void theChosenCategorysCardsShowWithBadgeAndVariantDotsAndOpenTheEditor() {
        MainActivity activity = open();
        assertEquals(2, activity.binding.spCategory.getCount());
        assertEquals("Special", activity.binding.spCategory.getItemAtPosition(1).toString());

        ItemCardBinding gold = card(activity, 0);
        assertEquals(2, activity.binding.rvMain.getAdapter().getItemCount()); // "Gold mini" rides with "Gold"
        // The first card is not premium and has three variant dots; the second is premium and
        // hides the dots row.
        assertEquals(View.GONE, gold.premium.getVisibility());
        assertEquals(View.VISIBLE, gold.var3.getVisibility());
        assertEquals(View.GONE, gold.var4.getVisibility());
        assertEquals(View.VISIBLE, card(activity, 1).premium.getVisibility());
        assertEquals(View.GONE, card(activity, 1).llVars.getVisibility());
        // The loaded thumbnail switches the image to FIT_XY, which serves as the sign that loading
        // ended.
        MainLooper.idleUntil("the thumbnail", () -> card(activity, 0).imgMain.getScaleType() == ImageView.ScaleType.FIT_XY);

        card(activity, 0).var3.performClick();
        // A chosen dot is shown by a stroke wider than zero.
        MainLooper.idleUntil("the third dot's outline", () -> card(activity, 0).var3.getStrokeWidth() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the first holder is free again
        card(activity, 0).var2.performClick();
        MainLooper.idleUntil("the second dot's outline", () -> card(activity, 0).var2.getStrokeWidth() > 0);
        assertEquals(0, card(activity, 0).var1.getStrokeWidth()); // one dot outlined at a time
        assertEquals(0, card(activity, 0).var3.getStrokeWidth());
        // Tapping the card starts the editor with its card id, category id and list position.
        card(activity, 0).getRoot().performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(102, editor.getIntExtra("card_id", 0));
        assertEquals(1, editor.getIntExtra("category_id", 0));
        assertEquals(0, editor.getIntExtra("index", -1));

        // Kept to notice when the category change installs a different adapter.
        RecyclerView.Adapter<?> firstCategory = activity.binding.rvMain.getAdapter();
        activity.binding.spCategory.setSelection(1);
        MainLooper.idleUntil("the second category", () -> activity.binding.rvMain.getAdapter() != firstCategory);
        card(activity, 1).getRoot().performClick();
        // A card from the second category passes that category's id.
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("category_id", 0));
    }

    public static class FavEvents {
        /**
         * Collects every CardFavListner posted while this object is registered with the bus.
         */
        final List<BusHelper.CardFavListner> posted = new ArrayList<>();

        @Subscribe
        public void onFav(BusHelper.CardFavListner event) {
            posted.add(event);
        }
    }

    @Test
    public void notificationPromptHeartMenuAndBack() {
        MainActivity activity = open();
        // The first dialog at launch is the notification prompt; its OK asks for
        // POST_NOTIFICATIONS.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        FavEvents events = new FavEvents();
        BusHelper.provideBus().register(events);

        // A tap stores card 101 as a favourite and posts one event; a second tap removes it again.
        card(activity, 0).btnFav.performClick();
        assertTrue(SharedPreferenceManager.with(activity).isFav(101));
        assertEquals(1, events.posted.size());
        card(activity, 0).btnFav.performClick();
        assertFalse(SharedPreferenceManager.with(activity).isFav(101));
        // Unregistering keeps the bus from holding this subscriber after the test.
        BusHelper.provideBus().unregister(events);

        activity.binding.viewBar.btnMenu.performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Back opens a confirm dialog instead of finishing; only its OK finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(activity.isFinishing());
    }
}
