/*
 * Checks the mosaic effect that touch drags make on MosaicView, block-size changes from the seek
 * bar, and the clear button. Each test gives the view a copy of a gradient picture so the original
 * stays for comparison. It converts picture pixels to view coordinates with the doubled scale and
 * vertical offset worked out in setUp.
 */
package com.zalvera.mosaic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvera.mosaic.widgets.MosaicView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MosaicJobsTest {
    private MainActivity activity;
    private MosaicView view;
    private Bitmap picture;
    private int top;

    /** A picture whose red is its x and green its y, shown at twice its size under the view's top offset. */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        view = activity.findViewById(R.id.mosaic_imageview);
        // Half the view's width drawn at twice the size spans the view's width; a quarter of its
        // height doubles to half, leaving bands above and below.
        int w = view.getWidth() / 2;
        int h = view.getHeight() / 4;
        picture = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                picture.setPixel(x, y, Color.rgb(x, y, 0));
            }
        }
        view.setBitmap(picture.copy(Bitmap.Config.ARGB_8888, false));
        // This is the picture's drawn top edge if it is centred vertically: height 800 gives h 200
        // and (800 - 400) / 2 = 200.
        top = (int) ((view.getHeight() - h * 2) / 2f);
    }

    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x * 2, top + y * 2, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Drags between two picture pixels. */
    private void drag(int fromX, int fromY, int toX, int toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void dragMosaicsTheRectangleInBlocksAndStacks() {
        // With the default block of 10, the drag covers x and y 10..29, and the end pixel 30 stays
        // untouched.
        drag(10, 10, 30, 30);
        Bitmap effect = view.getEffactBitmap();
        // Block (10..19, 10..19) averages 14.5 in red and green.
        assertEquals(Color.rgb(14, 14, 0), effect.getPixel(10, 10));
        assertEquals(Color.rgb(14, 14, 0), effect.getPixel(19, 19));
        // The next block, x 20..29, averages 24.5 in red, truncated to 24.
        assertEquals(Color.rgb(24, 14, 0), effect.getPixel(29, 10));
        assertEquals(picture.getPixel(9, 10), effect.getPixel(9, 10));
        assertEquals(picture.getPixel(30, 30), effect.getPixel(30, 30));

        // Dragging from bottom-right to top-left still selects the rectangle, and the earlier
        // block survives, so effects stack.
        drag(50, 30, 40, 10);
        Bitmap stacked = view.getEffactBitmap();
        assertEquals(Color.rgb(44, 14, 0), stacked.getPixel(40, 10));
        assertEquals(Color.rgb(14, 14, 0), stacked.getPixel(10, 10));

        touch(MotionEvent.ACTION_DOWN, 70, 10);
        touch(MotionEvent.ACTION_UP, 70, 10);
        // A tap with no move changes nothing and keeps the same effect bitmap object.
        assertSame(stacked, view.getEffactBitmap());
        assertEquals(picture.getPixel(70, 10), stacked.getPixel(70, 10));
    }

    @Test
    public void aSecondFingerKeepsTheDragStart() {
        MotionEvent.PointerProperties[] fingers = {
                new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
        fingers[1].id = 1;
        MotionEvent.PointerCoords[] places = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
        places[0].x = 20;
        places[0].y = top + 20;
        long now = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        // A second finger with pointer index 1 goes down, but the drag must still run from the
        // first finger's point. Pixel (5, 5), outside that rectangle, therefore keeps its colour.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_DOWN
                | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, fingers, places, 0, 0, 1, 1, 0, 0, 0, 0));
        touch(MotionEvent.ACTION_MOVE, 30, 30);
        touch(MotionEvent.ACTION_UP, 30, 30);
        Bitmap effect = view.getEffactBitmap();
        assertEquals(Color.rgb(14, 14, 0), effect.getPixel(10, 10));
        assertEquals(picture.getPixel(5, 5), effect.getPixel(5, 5));
    }

    @Test
    public void blockSizeReachesTheViewWhenTheSeekBarDragEnds() {
        SeekBar seek = activity.findViewById(R.id.mosaic_block_size_seek);
        seek.setProgress(25);
        assertEquals("25px", ((TextView) activity.findViewById(R.id.mosaic_block_size)).getText().toString());
        // setProgress updates the label at once, but the view's block size changes only when
        // tracking stops, which the test triggers through the shadow's listener.
        assertEquals(10, view.getMosaicBlockSize());

        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        drag(10, 10, 60, 40);
        Bitmap effect = view.getEffactBitmap();
        // With block 25 starting at x 10, one block spans 10..34 and the next starts at 35.
        assertEquals(effect.getPixel(10, 10), effect.getPixel(34, 34));
        assertNotEquals(effect.getPixel(34, 10), effect.getPixel(35, 10));
    }

    @Test
    public void clearDropsTheEffect() {
        drag(10, 10, 30, 30);
        activity.findViewById(R.id.nav_clear_effact).performClick();
        assertNull(view.getEffactBitmap());
    }
}
