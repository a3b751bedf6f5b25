/*
 * Taps each of the four settings rows and checks the intent it starts: the store page, the
 * publisher search, a share chooser and the privacy policy.
 */
package com.soldezo.wccards.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.soldezo.wccards.MainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void eachOfTheFourRowsFiresItsIntent() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        RecyclerView rows = activity.binding.rvMain;
        // The rows appear only after layout on the main looper, hence the wait for four children.
        MainLooper.idleUntil("the rows", () -> rows.getChildCount() == 4);
        Intent[] fired = new Intent[4];
        for (int i = 0; i < 4; i++) {
            rows.getChildAt(i).performClick();
            // getNextStartedActivity removes the intent it returns, so each slot holds only what
            // its own row started.
            fired[i] = shadowOf(activity).getNextStartedActivity();
        }

        assertEquals("market://details?id=com.soldezo.cardsmaker", fired[0].getDataString());
        assertEquals("http://play.google.com/store/search?q=pub:Example Apps&c=apps", fired[1].getDataString());
        assertEquals(Intent.ACTION_CHOOSER, fired[2].getAction());
        // The share intent with the store link sits inside the chooser's EXTRA_INTENT.
        Intent share = fired[2].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.soldezo.cardsmaker"));
        assertEquals("https://apps.example/privacy-policy-cardmaker.html", fired[3].getDataString());
    }
}
