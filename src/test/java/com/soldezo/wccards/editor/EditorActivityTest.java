/*
 * Drives EditorActivity under Robolectric against the local content server, using a main file
 * copied from the server's content JSON. open() builds the activity for one card and waits until
 * its name layer is rendered. view() maps a layer key to the view that draws it, tap() clicks a
 * view and waits for the popup, and shows() compares an image view's bitmap with a drawable. With
 * these helpers the tests check a card's first render and re-render, a layer that fails to load,
 * text editing, positions, and the chemistry and play style choices kept in shared preferences.
 */
package com.soldezo.wccards.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soldezo.wccards.MainLooper;
import com.soldezo.wccards.R;
import com.soldezo.wccards.api.SharedPreferenceManager;
import com.soldezo.wccards.customview.CustomImageView;
import com.soldezo.wccards.models.CardsHelper;
import com.soldezo.wccards.models.ImageLayer;
import com.soldezo.wccards.models.Layer;
import com.soldezo.wccards.models.TextLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityTest {

    /**
     * The content stand-in up and main.json as the splash screen leaves it.
     */
    static EditorActivity open(int cardId) {
        // open() declares no checked exceptions, so failures to start the server or copy the file
        // are rethrown unchecked.
        try {
            ContentServer.start();
            File main = new File(RuntimeEnvironment.getApplication().getFilesDir(), CardsHelper.MAIN_FILE);
            // The file is copied only when missing, so a second open() in the same test reuses the
            // file already in place.
            if (!main.exists()) {
                Files.copy(Paths.get("stubs/content-server/content/app-content.json"), main.toPath());
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // category_id 1 and index 0 are the same for every card opened here; only card_id varies.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class)
                .putExtra("card_id", cardId).putExtra("category_id", 1).putExtra("index", 0);
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        // The card is rendered after setup returns, and a view tagged name inside clMain is what
        // shows that its layers are in place.
        MainLooper.idleUntil("card " + cardId, () -> activity.binding.clMain.findViewWithTag("name") != null);
        return activity;
    }

    /**
     * The view a layer is drawn in: layers are added last to first, the image kinds in a card.
     */
    static View view(EditorActivity activity, String key) {
        List<Layer> layers = activity.currentCard.getLayerMother().getLayers();
        int k = layers.indexOf(activity.currentCard.getLayerMother().getLayerByKey(key));
        // Layers go into clMain from last to first, so the index is mirrored: with three layers, k
        // = 0 is child 2 and k = 2 is child 0.
        View view = activity.binding.clMain.getChildAt(layers.size() - 1 - k);
        // TextViews and views that are not ViewGroups are returned as they are; any other
        // ViewGroup is taken as a wrapper, and its first child is the view that draws.
        return view instanceof TextView || !(view instanceof ViewGroup) ? view : ((ViewGroup) view).getChildAt(0);
    }

    static Dialog tap(View view) {
        view.performClick();
        // The wait checks only the most recent dialog, and the method returns that dialog.
        MainLooper.idleUntil("the popup", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static boolean shows(ImageView view, int drawable) {
        // Compares pixels with Bitmap.sameAs, so both the shown drawable and the resource must be
        // BitmapDrawables, or the casts throw.
        return ((BitmapDrawable) view.getDrawable()).getBitmap()
                .sameAs(((BitmapDrawable) view.getContext().getDrawable(drawable)).getBitmap());
    }

    @Test
    public void opensTheCardAndItsVariantAndMini() {
        EditorActivity activity = open(101);
        ImageLayer bg = (ImageLayer) activity.currentCard.getLayerMother().getLayerByKey("bg");
        // The bg view draws the very bitmap object the layer keeps as its original, not a copy of
        // it.
        assertSame(bg.getOriginal(), ((BitmapDrawable) ((ImageView) view(activity, "bg")).getDrawable()).getBitmap());
        TextView name = activity.binding.clMain.findViewWithTag("name");
        assertEquals("NAME", name.getText().toString());
        assertEquals(Color.parseColor("#2b1d05"), name.getCurrentTextColor());
        // The text size must equal 20 scaled by activity.ratio, within 0.01 pixels.
        assertEquals(20 * activity.ratio, name.getTextSize(), 0.01);
        assertEquals(Color.parseColor("#2b1d05"), ((ImageView) view(activity, "chemistry")).getImageTintList().getDefaultColor());
        assertEquals(Color.parseColor("#ffffff"), ((ImageView) view(activity, "playerstylesbg")).getImageTintList().getDefaultColor());
        assertTrue(shows((ImageView) view(activity, "playerstyle"), R.drawable.chip_shot));
        // An empty user image slot shows the add-image icon, centred inside its bounds.
        CustomImageView slot = activity.binding.clMain.findViewWithTag("userimage");
        assertTrue(shows(slot, R.drawable.ic_add_image));
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, slot.getScaleType());

        ((TextLayer) activity.cardsCapsule.getCard().getLayerMother().getLayerByKey("pos")).setFontFamily("Courgette");
        View pos = activity.binding.clMain.findViewWithTag("pos");
        activity.binding.btnFull.performClick();
        MainLooper.idleUntil("the new render", () -> activity.binding.clMain.findViewWithTag("pos") != null && activity.binding.clMain.findViewWithTag("pos") != pos);
        assertSame(ResourcesCompat.getFont(activity, R.font.courgette_regular), ((TextView) activity.binding.clMain.findViewWithTag("pos")).getTypeface());

        // Mini switches the current card to 104 at once, but the layout settles later: the wait
        // runs until clMain's height is under 1.1 times its width, then width and height must
        // match within one pixel.
        activity.binding.btnMini.performClick();
        assertEquals(104, activity.currentCard.getId());
        MainLooper.idleUntil("the square mini card", () -> activity.binding.clMain.getHeight() < activity.binding.clMain.getWidth() * 1.1);
        assertEquals(activity.binding.clMain.getWidth(), activity.binding.clMain.getHeight(), 1);

        // Back shows a confirmation dialog; cancel keeps the editor open, and ok finishes it.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(activity.isFinishing());

        // A second open() in the same test reuses the main file already in place, and card 102 is
        // expected to carry the silver background.
        EditorActivity variant = open(102);
        assertEquals(102, variant.currentCard.getId());
        assertEquals("/layers/silver.png", ((ImageLayer) variant.currentCard.getLayerMother().getLayerByKey("bg")).getSrc());
    }

    @Test
    public void aLinkCardWhoseArrowsFailToLoadOffersRetry() throws Exception {
        ContentServer.start();
        // The test writes its own main file instead of calling open(), inserting before the bg
        // layer an image layer keyed top whose source is club.png; the editor must then show its
        // retry view.
        String content = new String(Files.readAllBytes(Paths.get("stubs/content-server/content/app-content.json")));
        // This is only the opening of the bg layer's JSON, and String.replace inserts the new
        // layer before every place it appears.
        String bg = "{\"type\":\"image\",\"k\":\"bg\",\"src\":\"/layers/gold.png\"";
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), CardsHelper.MAIN_FILE).toPath(), content.replace(bg,
                "{\"type\":\"image\",\"k\":\"top\",\"src\":\"/layers/club.png\",\"x\":0,\"y\":0,\"w\":10,\"h\":5}," + bg).getBytes());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class)
                .putExtra("card_id", 101).putExtra("category_id", 1).putExtra("index", 0);
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        // There is no wait for a rendered card here; the test ends once the root of viewNoIntener
        // becomes visible.
        MainLooper.idleUntil("the retry view", () -> activity.binding.viewNoIntener.getRoot().getVisibility() == View.VISIBLE);
    }

    @Test
    public void textIsStoredAndShrunkToFit() {
        EditorActivity activity = open(101);
        TextView name = activity.binding.clMain.findViewWithTag("name");
        Dialog popup = tap(name);
        // Waiting until the edit text holds the current text ensures the popup has filled it
        // before the test replaces it.
        MainLooper.idleUntil("the old text", () -> ((EditText) popup.findViewById(R.id.et_text)).length() > 0);
        ((EditText) popup.findViewById(R.id.et_text)).setText("CRISTIANO RONALDO DOS SANTOS");
        // Saving updates the view and stores the text under the key name at once, while the
        // shrinking of the font is checked later by waits.
        popup.findViewById(R.id.btn_save).performClick();
        assertEquals("CRISTIANO RONALDO DOS SANTOS", name.getText().toString());
        assertEquals("CRISTIANO RONALDO DOS SANTOS", SharedPreferenceManager.with(activity).getString("name"));
        // The long name must drop below the size of 20 scaled by ratio and end up fitting within
        // its parent frame in both width and height.
        MainLooper.idleUntil("the smaller font", () -> name.getTextSize() < 20 * activity.ratio);
        View frame = (View) name.getParent();
        MainLooper.idleUntil("the fit", () -> name.getHeight() <= frame.getHeight() && name.getWidth() <= frame.getWidth());
    }

    /**
     * A button of 0 presses no preset and a null custom leaves the custom field alone; btn_done is
     * pressed in every case.
     */
    private static void position(EditorActivity activity, int button, String custom) {
        Dialog popup = tap(activity.binding.clMain.findViewWithTag("pos"));
        if (button != 0) {
            popup.findViewById(button).performClick();
        }
        if (custom != null) {
            ((EditText) popup.findViewById(R.id.et_customPostion)).setText(custom);
        }
        popup.findViewById(R.id.btn_done).performClick();
    }

    @Test
    public void positionRelabelsTheStats() {
        EditorActivity activity = open(101);
        TextView pos = activity.binding.clMain.findViewWithTag("pos");
        TextView pacLabel = (TextView) view(activity, "l_pac");
        // GK relabels the pac stat to DIV; CM brings PAC back and is stored under the key pos.
        position(activity, R.id.btn_GK, null);
        assertEquals("GK", pos.getText().toString());
        assertEquals("DIV", pacLabel.getText().toString());
        position(activity, R.id.btn_CM, null);
        assertEquals("CM", SharedPreferenceManager.with(activity).getString("pos"));
        assertEquals("PAC", pacLabel.getText().toString());
        position(activity, 0, "ss");
        assertEquals("ss", pos.getText().toString());
        // An empty custom position makes the text show POS.
        position(activity, 0, "");
        assertEquals("POS", pos.getText().toString());
    }

    @Test
    public void chemistryAndPlayStyleAreStoredAndRestored() {
        EditorActivity activity = open(101);
        RecyclerView chemistries = tap(view(activity, "chemistry")).findViewById(R.id.rv_chemistry);
        // The row at adapter position 1 can be clicked only once the recycler has bound it;
        // choosing it stores Sniper and shows _2_sniper.
        MainLooper.idleUntil("the chemistries", () -> chemistries.findViewHolderForAdapterPosition(1) != null);
        chemistries.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mcv_main).performClick();
        assertEquals("Sniper", SharedPreferenceManager.with(activity).getString("chemistry"));
        assertTrue(shows((ImageView) view(activity, "chemistry"), R.drawable._2_sniper));

        ViewGroup styles = tap(view(activity, "playerstyle")).findViewById(R.id.ll_content);
        ((ViewGroup) styles.getChildAt(0).findViewById(R.id.chip_group)).getChildAt(1).findViewById(R.id.mcv_main).performClick();
        assertEquals(activity.getString(R.string.play_style_finesse_shot), SharedPreferenceManager.with(activity).getString("playerstyle"));
        assertTrue(shows((ImageView) view(activity, "playerstyle"), R.drawable.finesse_shot));

        View old = view(activity, "chemistry");
        // After btnFull renders the card again, the stored chemistry and play style must still be
        // shown on the new views.
        activity.binding.btnFull.performClick();
        MainLooper.idleUntil("the new render", () -> activity.binding.clMain.getChildCount() > 0 && view(activity, "chemistry") != old);
        assertTrue(shows((ImageView) view(activity, "chemistry"), R.drawable._2_sniper));
        assertTrue(shows((ImageView) view(activity, "playerstyle"), R.drawable.finesse_shot));
    }
}
