/*
 * Tests the processors directly on small bitmaps. It covers block averaging with edge cutting, the
 * fallbacks for a block under 1 and a missing region, colour filling of a region, and rejection of
 * null or recycled bitmaps.
 */
package com.zalvera.mosaic.processor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProcessorsTest {

    /** A 5x5 picture whose pixel (x, y) has blue x * 10 + y. */
    private static Bitmap picture() {
        Bitmap bitmap = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 5; y++) {
            for (int x = 0; x < 5; x++) {
                // Blue encodes position, so a block's average blue reads as 10 times mean x plus
                // mean y.
                bitmap.setPixel(x, y, Color.rgb(0, 0, x * 10 + y));
            }
        }
        return bitmap;
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    @Test
    public void defaultProcessorAveragesBlocksCutAtTheRegionEdge() {
        Bitmap source = picture();
        int[] before = pixels(source);
        Bitmap out = new DefaultMosaicProcessor().makeMosaic(source, new Rect(1, 1, 5, 4), 3);

        // Block x 1..3, y 1..3 has mean x 2 and mean y 2, giving 22. The cut block x 4, y 1..3
        // gives 42. Row 4 lies outside the region's bottom, so it keeps its colour.
        assertEquals(Color.rgb(0, 0, 22), out.getPixel(1, 1)); // x 1..3, y 1..3
        assertEquals(Color.rgb(0, 0, 22), out.getPixel(3, 3));
        assertEquals(Color.rgb(0, 0, 42), out.getPixel(4, 2)); // cut to x 4, y 1..3
        assertEquals(source.getPixel(0, 2), out.getPixel(0, 2));
        assertEquals(source.getPixel(2, 4), out.getPixel(2, 4));
        // The source's pixels are unchanged; the processor writes only to its copy.
        assertArrayEquals(before, pixels(source));
        assertEquals(Bitmap.Config.ARGB_8888, out.getConfig());
    }

    @Test
    public void defaultProcessorKeepsPixelsForBlockZeroAndTakesTheWholeBitmapForNoRegion() {
        Bitmap source = picture();
        // With a null region and block 0, the output must equal the source pixel for pixel.
        assertArrayEquals(pixels(source), pixels(new DefaultMosaicProcessor().makeMosaic(source, null, 0)));

        // An empty Rect means the whole bitmap; one 5 by 5 block averages to x 2, y 2, which is
        // blue 22.
        Bitmap whole = new DefaultMosaicProcessor().makeMosaic(source, new Rect(), 5);
        assertEquals(Color.rgb(0, 0, 22), whole.getPixel(0, 0));
        assertEquals(Color.rgb(0, 0, 22), whole.getPixel(4, 4));
    }

    @Test
    public void simpleColorFillsOnlyItsRegionAndNoRegionMeansAll() {
        Bitmap source = picture();
        Bitmap out = new SimpleColorMosaic(Color.RED).makeMosaic(source, new Rect(1, 2, 3, 4), 3);
        assertEquals(Color.RED, out.getPixel(1, 2));
        assertEquals(Color.RED, out.getPixel(2, 3));
        // Rect right and bottom are exclusive, so x 3 lies outside the fill.
        assertEquals(source.getPixel(3, 3), out.getPixel(3, 3));
        assertEquals(source.getPixel(1, 1), out.getPixel(1, 1));

        Bitmap all = new SimpleColorMosaic(Color.GREEN).makeMosaic(source, null, 3);
        assertEquals(Color.GREEN, all.getPixel(0, 0));
        assertEquals(Color.GREEN, all.getPixel(4, 4));
    }

    @Test
    public void badBitmapsThrow() {
        Bitmap recycled = picture();
        recycled.recycle();
        for (MosaicProcessor processor : new MosaicProcessor[] { new DefaultMosaicProcessor(), new SimpleColorMosaic() }) {
            for (Bitmap bitmap : new Bitmap[] { null, recycled }) {
                try {
                    // Both processors must throw a RuntimeException for null and for a recycled
                    // bitmap.
                    processor.makeMosaic(bitmap, null, 3);
                    fail("no exception for " + bitmap);
                } catch (RuntimeException expected) {
                }
            }
        }
    }
}
