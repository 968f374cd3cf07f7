/*
 * Checks MainActivity's state straight after launch: the manifest's application class, the
 * block-size seek bar and its label, which views are shown, and the immersive full-screen flags,
 * which must also come back after a touch.
 */
package com.zalvera.mosaic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsFromTheManifestWithTheDefaultBlockSize() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MosaicApplication);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        SeekBar seek = activity.findViewById(R.id.mosaic_block_size_seek);
        // The default block size is 10 on a scale of 50, and the label mirrors it as 10px.
        assertEquals(10, seek.getProgress());
        assertEquals(50, seek.getMax());
        assertEquals("10px", ((TextView) activity.findViewById(R.id.mosaic_block_size)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mosaic_empty_icon).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.color_picker_layer).getVisibility());
    }

    @Test
    public void goesFullScreenOnResumeAndAgainOnTouchDown() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        // Masking keeps only the three flags, so other bits the window sets do not fail the test.
        assertEquals(flags, decor.getSystemUiVisibility() & flags);

        // Clearing the flags plays the system bars coming back; the touch-down alone must restore
        // them.
        decor.setSystemUiVisibility(0);
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(flags, decor.getSystemUiVisibility() & flags);
    }
}
