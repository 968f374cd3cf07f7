/*
 * Tests two widgets inside MainActivity. The first is the colour-picker layer's show and dismiss
 * animations. The second is ColorPickerView's touch handling, where ring drags only preview a
 * colour and a tap that starts and ends in the centre reports it.
 */
package com.zalvera.mosaic.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zalvera.mosaic.MainActivity;
import com.zalvera.mosaic.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void animationLayerShowsAndHidesWhenDismissEnds() {
        AnimationLayer layer = activity.findViewById(R.id.color_picker_layer);
        layer.show();
        assertTrue(layer.isLayerShow());
        // A second of idle time lets the show animation finish before dismissing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        layer.dismiss();
        // Dismiss keeps the layer visible while its animation runs; it goes GONE only once the
        // animation ends.
        assertEquals(View.VISIBLE, layer.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, layer.getVisibility());
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void colorPickerPreviewsRingColorAndReportsCenterTaps() {
        ColorPickerView picker = activity.findViewById(R.id.color_picker_view);
        // layout sets the size directly, so the geometry does not depend on the activity's layout.
        picker.layout(0, 0, 400, 400); // centre (200, 200), ring radius 200, centre radius 60
        final List<Integer> reported = new ArrayList<Integer>();
        picker.setOnColorChangedListener(new ColorPickerView.OnColorChangedListener() {
            public void colorChanged(int color) {
                reported.add(color);
            }
        });

        // A drag on the ring ends at 180 degrees, the fourth of the seven stops; a ring press
        // reports nothing.
        touch(picker, MotionEvent.ACTION_DOWN, 370, 200);
        touch(picker, MotionEvent.ACTION_MOVE, 30, 200);
        touch(picker, MotionEvent.ACTION_UP, 30, 200);
        // The listener is called only on a centre tap, so ring movement alone leaves the list
        // empty.
        assertTrue(reported.isEmpty());

        // A press that leaves the centre before it ends reports nothing.
        touch(picker, MotionEvent.ACTION_DOWN, 200, 200);
        touch(picker, MotionEvent.ACTION_MOVE, 300, 200);
        touch(picker, MotionEvent.ACTION_UP, 300, 200);
        assertTrue(reported.isEmpty());

        // The down at (210, 190) is about 14 pixels from the centre and the up is at the centre,
        // both inside radius 60. This tap therefore reports the colour the ring drag left.
        touch(picker, MotionEvent.ACTION_DOWN, 210, 190);
        touch(picker, MotionEvent.ACTION_UP, 200, 200);
        assertEquals(1, reported.size());
        assertEquals(0xFF00FFFF, (int) reported.get(0));
    }
}
