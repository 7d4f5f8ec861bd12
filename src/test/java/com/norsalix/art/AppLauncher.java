/*
 * Runs as a single Robolectric test that starts the game server with its default data, launches
 * the activity the package manager names as the launcher, and lets it run for three seconds. It
 * then walks the window's visible view tree, printing each non-empty text, and draws the decor
 * view into a bitmap saved as a PNG. The try-with-resources closes the server when the test ends,
 * even if a step throws.
 */
package com.norsalix.art;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import gameserver.GameServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn -q test -Dtest=AppLauncher): starts the server stand-in, sends the
 * manifest's launcher intent, prints the texts on screen and writes target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        try (GameServer server = AppTestHelper.startServer()) {
            System.out.println("server stand-in at " + server.baseUrl());
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("com.paint.by.numbers.coloring.book");
            // setup() takes the activity through create, start and resume and makes it visible, so
            // the decor view is laid out and has a size for the bitmap.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                    .setup().get();
            AppTestHelper.idleFor(3000); // lets the screen settle
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/screenshots/start.png");
            out.getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(out)) {
                assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
            }
            System.out.println("wrote " + out.getAbsolutePath());
        }
    }

    private static void printTexts(View view) {
        // Returning on any view that is not VISIBLE also skips its whole subtree, so texts under
        // hidden or gone parents are not printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("screen: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
