/*
 * Boots the app from SplashActivity with reset statics, granted permissions and a server, then
 * reports the first activity the splash starts: its class name and texts go to standard output and
 * its window is drawn into a PNG. NATIVE graphics mode makes the canvas draw real pixels.
 */
package com.telteza.business;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.telteza.business.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app from its launcher activity (Robolectric is its host here) against the back end's stand-in,
 * prints the screen the splash leads to, with a screenshot in target/screen.png.
 * Run on its own: mvn -B -q test -Dtest=Launcher (not part of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void launch() throws Exception {
        Robo.resetStatics();
        Robo.grantAll();
        Robo.server();
        Robo.start(SplashActivity.class);
        Activity screen = Robo.next();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + "\n" + Robo.texts(screen));
        View root = screen.getWindow().getDecorView();
        // A view not yet laid out can measure 0, and createBitmap rejects zero sizes, so each side
        // is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a target folder must exist there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
