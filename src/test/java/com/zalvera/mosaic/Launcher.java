/*
 * Drives the app end to end for a screenshot. It registers MediaStoreProvider, then builds and
 * resumes MainActivity, and can feed it a picture through the gallery flow. It then lets queued
 * main-thread work run, draws the decor view into a bitmap and saves it.
 */
package com.zalvera.mosaic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.zalvera.mosaic.stubs.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the phone's launcher would, on Robolectric: MosaicApplication, then the
 * manifest's launcher activity. With -Dimage=PATH it plays the gallery app and answers the Gallery
 * button with that picture. Writes the window to target/screen.png. Run it with
 * mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        // Must come before the activity exists, so that every content resolver call on the
        // authority media reaches MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String image = System.getProperty("image");
        if (image != null && image.length() > 0) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, new File(image).getAbsolutePath());
            // The provider keeps the absolute path as _data and answers with the new row's content
            // Uri, which is all the pick result carries.
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            activity.findViewById(R.id.nav_load_img).performClick();
            // The pick Intent that the Gallery button started is captured so the result can be
            // delivered as if the gallery app had returned it.
            Intent pick = shadowOf(activity).getNextStartedActivity();
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        }
        shadowOf(Looper.getMainLooper()).idle();

        View window = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The path is relative to the working directory; if target does not exist there,
        // FileOutputStream throws.
        FileOutputStream out = new FileOutputStream("target/screen.png");
        try {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        System.out.println("Wrote target/screen.png");
    }
}
