/*
 * Inflates every listed view binding with the inflater of a set-up AppCompatActivity and checks
 * that each binding has a root view. A layout with a missing view id or a root of the wrong type
 * throws inside its inflate call, so the test fails while the list is still being built. A layout
 * whose binding is not listed here is not checked at all.
 */
package com.soldezo.wccards.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyLayoutInflatesIntoItsBinding() {
        // A bare AppCompatActivity supplies the activity context for inflation; none of the app's
        // own screens runs in this test.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        // bind() throws on a missing id and the root cast on a wrong root type
        List<ViewBinding> bindings = Arrays.asList(
                ActivityCropImageBinding.inflate(inflater),
                ActivityEditorBinding.inflate(inflater),
                ActivityFavBinding.inflate(inflater),
                ActivityMainBinding.inflate(inflater),
                ActivitySettingsBinding.inflate(inflater),
                ActivitySplashBinding.inflate(inflater),
                ActivityStickerPackDetailsBinding.inflate(inflater),
                ActivityStickersBinding.inflate(inflater),
                ActivityVideoCropperBinding.inflate(inflater),
                ActivityVideoDisplayBinding.inflate(inflater),
                ChemistryRowBinding.inflate(inflater),
                DialogLoadingBinding.inflate(inflater),
                DialogPremuimConfirmationBinding.inflate(inflater),
                DialogRemoveConfirmationBinding.inflate(inflater),
                ImageRowBinding.inflate(inflater),
                ItemCardBinding.inflate(inflater),
                ItemCategoryBinding.inflate(inflater),
                ItemFilterBinding.inflate(inflater),
                ItemSettingsBinding.inflate(inflater),
                PopPlayStyleBinding.inflate(inflater),
                PopUpChemistryBinding.inflate(inflater),
                PopUpPositionBinding.inflate(inflater),
                PopupEditimageBinding.inflate(inflater),
                PopupEdittextBinding.inflate(inflater),
                PopupOptionBinding.inflate(inflater),
                PopupStarsBinding.inflate(inflater),
                StickerPacksListItemBinding.inflate(inflater),
                ViewNoInternetBinding.inflate(inflater),
                ViewPlayerStyleBinding.inflate(inflater),
                ViewPlayerStyleCategoryBinding.inflate(inflater),
                ViewPopupExitBinding.inflate(inflater),
                ViewPopupNotificationBinding.inflate(inflater),
                ViewPopupRateBinding.inflate(inflater),
                ViewTopBarBackBasicBinding.inflate(inflater),
                ViewTopBarBackBasicStickersBinding.inflate(inflater),
                ViewTopBarBackBinding.inflate(inflater),
                ViewTopBarBinding.inflate(inflater));
        // Inflation errors have already surfaced by this point, so the loop only confirms that
        // each binding kept the root it inflated.
        for (ViewBinding binding : bindings) {
            assertNotNull(binding.getRoot());
        }
    }
}
