/*
 * Checks that favourites stay in step between the catalogue grid in MainActivity and the list in
 * FavActivity, both running in the same process. Hearts tapped in either list change what the
 * favourites list holds, and the catalogue's heart icon goes back to empty when a card is removed
 * from favourites.
 */
package com.soldezo.wccards.fav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.soldezo.wccards.R;
import com.soldezo.wccards.main.MainActivity;

import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class FavActivityTest {

    @Test
    public void favouritesFollowTheHeartsHereAndInTheCatalogue() throws Exception {
        // the catalogue content as the splash saves it
        Files.copy(Paths.get("stubs/content-server/content/app-content.json"),
                new File(RuntimeEnvironment.getApplication().getFilesDir(), "main.json").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        // MainActivity reads main.json when it starts, so the copy above must happen first.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView catalogue = main.findViewById(R.id.rv_main);
        // FavActivity is built before any heart is tapped, so its later counts show that it
        // follows changes made in the catalogue while it is open.
        FavActivity fav = Robolectric.buildActivity(FavActivity.class).setup().get();
        RecyclerView favourites = fav.findViewById(R.id.rv_main);
        assertEquals(0, favourites.getAdapter().getItemCount());

        tapHeart(catalogue, 0);
        tapHeart(catalogue, 1);
        assertEquals(2, favourites.getAdapter().getItemCount());

        tapHeart(catalogue, 0);
        assertEquals(1, favourites.getAdapter().getItemCount());
        tapHeart(favourites, 0);
        assertEquals(0, favourites.getAdapter().getItemCount());
        // the catalogue's heart for that card is empty again
        assertTrue(((BitmapDrawable) heart(catalogue, 1).getIcon()).getBitmap()
                .sameAs(((BitmapDrawable) main.getDrawable(R.drawable.ic_favorites)).getBitmap()));
    }

    private static MaterialButton heart(RecyclerView list, int position) {
        // Robolectric draws no frames on its own: after idling the looper, a phone-sized measure
        // and layout make the list create holders, otherwise findViewHolderForAdapterPosition
        // returns null.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_fav);
    }

    private static void tapHeart(RecyclerView list, int position) {
        heart(list, position).performClick();
        // Idles again so the updates the click posts reach both lists before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
