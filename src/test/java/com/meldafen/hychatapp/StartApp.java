/*
 * Starts the app the way a launcher would, under Robolectric with native graphics. It opens the
 * package's launcher activity and idles the main looper. It then takes the front window, which is
 * the latest dialog if one is showing and the activity otherwise. It prints that window's visible
 * text as an indented tree and saves a PNG of it.
 */
package com.meldafen.hychatapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The start command (./run.sh start), not a test: the host's part of starting the app. It launches the
 * manifest's launcher activity as the system would, then prints what the screen shows and writes it to
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HykdApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The launcher activity is looked up from the manifest, so the class is not fixed here;
        // the intent must name a component.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Runs work posted during startup, so a dialog it opens is showing before the check below.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        // The suffix is added only when the printed window is not the activity's own.
        System.out.println("== " + activity.getClass().getSimpleName() + (screen == activity.getWindow().getDecorView() ? "" : " with a dialog"));
        print(screen, "");
        // createBitmap rejects a zero width or height, so a view that was never laid out (0 by 0)
        // gives a 1 by 1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== written to target/screen.png");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level adds two spaces, so a child of the root prints at two, its child at
                // four.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
