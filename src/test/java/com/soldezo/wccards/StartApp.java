/*
 * Launches the app from its manifest launcher intent under Robolectric, with the local content
 * server running, and follows each started activity until MainActivity appears. It then waits for
 * the grid's first thumbnail, draws the window's decor view into a bitmap and writes it as a PNG.
 * show() builds each screen from an intent, and the loop passes it the next intent that the
 * previous screen started.
 */
package com.soldezo.wccards;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldezo.wccards.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import contentserver.ContentServer;

/**
 * The app's start (README): the manifest's launcher activity under Robolectric with the content
 * stand-in up, followed screen by screen until the catalogue shows its cards, which are saved as
 * target/catalogue.png. Not a test: its name is outside surefire's default patterns.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ContentServer.start();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = show(intent);
        // Each pass waits for the current screen to start another activity; a screen that never
        // does makes idleUntil fail once its timeout runs out.
        while (!(screen instanceof MainActivity)) {
            Activity current = screen;
            // A one-element array lets the lambda hand the intent it found back out of the wait.
            Intent[] next = new Intent[1];
            MainLooper.idleUntil("the screen after " + current.getLocalClassName(),
                    () -> (next[0] = shadowOf(current).getNextStartedActivity()) != null);
            screen = show(next[0]);
        }

        RecyclerView grid = ((MainActivity) screen).findViewById(R.id.rv_main);
        // Setup alone does not finish the grid: the wait ends only once a first cell exists and
        // its image's scale type has become FIT_XY.
        MainLooper.idleUntil("the cards' thumbnails", () -> grid.getChildCount() > 0
                && ((ImageView) grid.getChildAt(0).findViewById(R.id.img_main)).getScaleType() == ImageView.ScaleType.FIT_XY);
        System.out.println("catalogue: " + grid.getAdapter().getItemCount() + " cards shown");

        View root = screen.getWindow().getDecorView();
        // The decor view must already be laid out, since a width or height of zero makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a target directory must exist there or
        // the stream cannot be opened.
        try (OutputStream out = new FileOutputStream("target/catalogue.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/catalogue.png");
    }

    private Activity show(Intent intent) throws ClassNotFoundException {
        // The intent's component names the activity class, which is loaded by name and checked to
        // extend Activity; setup() takes it through its lifecycle up to visible.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("screen: " + type.getSimpleName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
