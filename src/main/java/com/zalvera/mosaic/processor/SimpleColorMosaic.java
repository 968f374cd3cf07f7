/*
 * Paints a rectangular region of a bitmap one solid color and returns the result as a new
 * ARGB_8888 bitmap, reading the source's pixels without writing to them.
 */
package com.zalvera.mosaic.processor;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class SimpleColorMosaic implements MosaicProcessor {
    /**
     * Stays 0, fully transparent, until set through the constructor or setColor.
     */
    private int color;

    public SimpleColorMosaic() {

    }

    public SimpleColorMosaic(int color) {
        setColor(color);
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public Bitmap makeMosaic(Bitmap bitmap, Rect mosaic_region, int mosaic_block) throws OutOfMemoryError {

        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0 || bitmap.isRecycled()) {
            throw new RuntimeException("bad bitmap to add mosaic");
        }

        // A null or empty region means the whole bitmap; an empty one is overwritten in place, so
        // the caller's Rect changes too.
        if (mosaic_region == null) {
            mosaic_region = new Rect();
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (mosaic_region.isEmpty()) {
            mosaic_region.set(0, 0, w, h);
        }

        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int left = mosaic_region.left;
        int top = mosaic_region.top;
        int right = mosaic_region.right;
        int bottom = mosaic_region.bottom;
        // Pixels are row-major with stride w, so (j 5, i 2) in a 100-wide bitmap is index 205; the
        // region must lie inside the bitmap to stay within the array.
        for (int i = top; i < bottom; i++) {
            int pos = i * w;
            for (int j = left; j < right; j++) {
                pixels[pos + j] = color;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
