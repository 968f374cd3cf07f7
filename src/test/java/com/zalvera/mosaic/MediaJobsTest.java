/*
 * Exercises the activity's picture input and output: gallery pick, camera capture and saving to
 * the gallery. Each test registers a fresh MediaStoreProvider, so row ids restart at 1, and builds
 * and resumes MainActivity. It drives the activity by clicking menu views and answering the
 * Intents it starts through Robolectric's shadow, and reads toasts and dialogs back the same way.
 */
package com.zalvera.mosaic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.zalvera.mosaic.stubs.MediaStoreProvider;
import com.zalvera.mosaic.widgets.MosaicView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {
    private MainActivity activity;
    private MosaicView view;

    @Before
    public void setUp() {
        // Registered before the activity is built so its resolver calls reach this provider;
        // idling the main looper afterwards lets queued main-thread work run before the view is
        // used.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        view = activity.findViewById(R.id.mosaic_imageview);
    }

    /** Writes a PNG whose left half is red and right half blue. */
    private static void writePicture(File file) throws Exception {
        // The bitmap is 40 by 20 pixels, so x below 20 is red and the rest is blue.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int x = 20; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /**
     * Samples the middle row at a quarter and at three quarters of the view's width, so the
     * picture must be drawn across both points with its halves in place; the empty-state icon must
     * be hidden too.
     */
    private void assertPictureShown() {
        Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        int y = view.getHeight() / 2;
        assertEquals(Color.RED, screen.getPixel(view.getWidth() / 4, y));
        assertEquals(Color.BLUE, screen.getPixel(view.getWidth() * 3 / 4, y));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.mosaic_empty_icon).getVisibility());
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        // Null when the click started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void galleryPickIsLookedUpAndShown() throws Exception {
        Intent pick = click(R.id.nav_load_img);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A cancelled pick with no data must leave the empty-state icon showing.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mosaic_empty_icon).getVisibility());

        File file = new File(activity.getCacheDir(), "picked.png");
        writePicture(file);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        // The stored path is the test file, so the activity can reach the picture only through the
        // content Uri it gets back.
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        assertPictureShown();
    }

    @Test
    public void cameraNeedsAnSdCardAndItsPictureIsShown() throws Exception {
        // With storage unmounted, the click must start nothing and toast the no-SD-card hint
        // instead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertNull(click(R.id.nav_load_from_camera));
        assertEquals(activity.getString(R.string.no_sd_card_hint), ShadowToast.getTextOfLatestToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent capture = click(R.id.nav_load_from_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(output.getPath());
        // The capture target is a fixed file under external storage. The test writes the picture
        // there itself, as a camera app would, and the result carries no data.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "zalvera/mosaic/mosaic_take_photo.src"), file);
        writePicture(file);
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        assertPictureShown();
    }

    /**
     * Gives the view a blank 30 by 20 bitmap, then drags from view point (0, 0) to (1000, 1000)
     * with a down, a move and an up.
     */
    private void mosaicWholeView() {
        view.setBitmap(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888));
        long now = SystemClock.uptimeMillis();
        int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
        for (int i = 0; i < actions.length; i++) {
            float corner = i == 0 ? 0 : 1000;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], corner, corner, 0));
        }
    }

    private String saveAndWait() {
        click(R.id.nav_save_result);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Saving finishes later on the main looper. The loop therefore sleeps and idles it until a
        // toast appears or 10 seconds pass, and the progress dialog must be gone by then.
        long end = System.currentTimeMillis() + 10000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            SystemClock.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    private Cursor row(long id) {
        // A null projection makes MediaStoreProvider return every column of the row.
        Cursor cursor = activity.getContentResolver().query(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id), null, null, null, null);
        assertTrue(cursor.moveToFirst());
        return cursor;
    }

    @Test
    public void saveStoresTheEffectInTheGallery() {
        // Before any picture is loaded, save must not open the progress dialog.
        click(R.id.nav_save_result);
        assertNull(ShadowDialog.getLatestDialog());

        mosaicWholeView();
        assertEquals(activity.getString(R.string.save_to_gallery_success), saveAndWait());
        // Row 1 is the first insert into this test's fresh provider, which is the saved picture.
        Cursor stored = row(1);
        String path = stored.getString(stored.getColumnIndex(MediaStore.Images.Media.DATA));
        Bitmap jpeg = BitmapFactory.decodeFile(path);
        assertNotNull(jpeg);
        // The saved JPEG keeps the bitmap's 30 by 20 size, not the view's.
        assertEquals(30, jpeg.getWidth());
        assertEquals(20, jpeg.getHeight());
        assertTrue(stored.getLong(stored.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN)) > 0);
    }

    @Test
    public void saveThatTheStoreCannotTakeFails() throws Exception {
        // A plain file where the Pictures folder belongs: the JPEG has nowhere to go.
        File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        // Deleting first clears anything already there so createNewFile can succeed. The
        // provider's mkdirs then cannot make the folder, and opening the file fails.
        pictures.delete();
        assertTrue(pictures.createNewFile());
        mosaicWholeView();
        assertEquals(activity.getString(R.string.save_to_gallery_failed), saveAndWait());
    }
}
