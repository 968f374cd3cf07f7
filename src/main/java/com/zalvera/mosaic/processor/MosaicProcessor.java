/*
 * Contract that turns a source bitmap, a region and a block size into a result bitmap.
 */
package com.zalvera.mosaic.processor;

import android.graphics.Bitmap;
import android.graphics.Rect;

public interface MosaicProcessor {

    public Bitmap makeMosaic(Bitmap source, Rect mosaic_region, int mosaic_block) throws OutOfMemoryError;
}
