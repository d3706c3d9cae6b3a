/*
 * Renders the launched start screen with Robolectric's native graphics at the size its window was
 * laid out to, and saves it as a PNG. The relative path resolves against the test's working
 * directory, and its target folder must already exist, or FileOutputStream throws.
 */
package com.teldadex.iederedagmetgod;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app: MainActivity's first screen, drawn into target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Screenshot {
    @Test
    public void start() throws Exception {
        View decor = Robolectric.setupActivity(MainActivity.class).getWindow().getDecorView();
        // ARGB_8888 keeps full colour and alpha. PNG is lossless, so the quality value of 100 is
        // ignored.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
