/*
 * Reads every pixel of the bitmap into one int array, then walks the region in steps of the block
 * size. fillAverage overwrites each block inside that array, and the array then becomes a new
 * bitmap. The source bitmap is only read, never written.
 */
package com.zalvera.mosaic.processor;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

/**
 * Splits the region into squares of mosaic_block pixels from its top-left corner and fills each
 * with the average color of its own pixels. Squares at the region's right and bottom edges are cut
 * there.
 */
public class DefaultMosaicProcessor implements MosaicProcessor {

    @Override
    public Bitmap makeMosaic(Bitmap bitmap, Rect mosaic_region, int mosaic_block) throws OutOfMemoryError {

        // Null is tested first so the width and height calls never see null; each of these cases
        // ends in a RuntimeException rather than an empty result.
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0 || bitmap.isRecycled()) {
            throw new RuntimeException("bad bitmap to add mosaic");
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // A null or empty region means the whole bitmap.
        Rect region = (mosaic_region == null || mosaic_region.isEmpty()) ? new Rect(0, 0, w, h) : mosaic_region;
        // A block under 1 acts as a block of 1: each pixel keeps its color.
        int block = Math.max(mosaic_block, 1);

        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // The grid starts at the region's corner, so with region (1,1,5,4) and block 3 the blocks
        // are x 1..3 and 4, and y 1..3.
        for (int top = region.top; top < region.bottom; top += block) {
            int bottom = Math.min(top + block, region.bottom);
            for (int left = region.left; left < region.right; left += block) {
                int right = Math.min(left + block, region.right);
                fillAverage(pixels, w, left, top, right, bottom);
            }
        }
        // The result is always ARGB_8888, whatever the source's config.
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    private void fillAverage(int[] pixels, int w, int left, int top, int right, int bottom) {
        // Sums are long and the means are truncated, so 14.5 becomes 14. n is never zero, because
        // the loops pass only non-empty blocks.
        long a = 0, r = 0, g = 0, b = 0;
        for (int i = top; i < bottom; i++) {
            for (int j = left; j < right; j++) {
                int c = pixels[i * w + j];
                a += Color.alpha(c);
                r += Color.red(c);
                g += Color.green(c);
                b += Color.blue(c);
            }
        }
        int n = (bottom - top) * (right - left);
        int color = Color.argb((int) (a / n), (int) (r / n), (int) (g / n), (int) (b / n));
        for (int i = top; i < bottom; i++) {
            for (int j = left; j < right; j++) {
                pixels[i * w + j] = color;
            }
        }
    }
}
