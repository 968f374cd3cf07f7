/*
 * Shows a bitmap scaled to fit and centered, lets the user drag out a rectangle, and on release
 * hands that rectangle, converted to bitmap pixels, to the MosaicProcessor. The output becomes
 * bitmapResult, drawn in place of the source and used as input to the next edit, so effects stack.
 * checkScale derives the scale, offsets and max_rect shared by touch handling and drawing; it runs
 * on setBitmap and each layout. A processor must be set before a drag ends on a non-empty
 * selection, since it is called without a null check.
 */
package com.zalvera.mosaic.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalvera.mosaic.processor.MosaicProcessor;

public class MosaicView extends View {

    private Bitmap bitmapSource, bitmapResult;
    //马赛克点大小
    private int mosaicBlockSize;
    private float curX;
    private float curY;
    private float downX;
    private float downY;
    //当前选中要进行马赛克的矩阵
    private final Rect mosaic_rect;

    //缩放比例
    private float scale;
    private float leftOffset;
    private float topOffset;

    //能够进行马赛克的最大矩阵
    private final Rect max_rect;
    private final Paint paintRect = new Paint();
    private MosaicProcessor mMosaicProcessor;
    private static final float rect_paint_width = 1f;

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintRect.setColor(Color.RED);
        paintRect.setStrokeWidth(rect_paint_width * getResources().getDisplayMetrics().density);
        mosaic_rect = new Rect();
        scale = 1.0f;
        max_rect = new Rect();
    }

    public MosaicView(Context context) {
        super(context);
        paintRect.setColor(Color.RED);
        paintRect.setStrokeWidth(rect_paint_width * getResources().getDisplayMetrics().density);
        mosaic_rect = new Rect();
        scale = 1.0f;
        max_rect = new Rect();
    }

    public void setBitmap(Bitmap bitmap) {
        if (bitmapSource != bitmap) {
            // Both old bitmaps are recycled, so callers must not reuse a replaced bitmap;
            // bitmapResult still points at a recycled bitmap, which onDraw and
            // doMosaicWithSelectedRect skip through isRecycled.
            recycleBitmap(bitmapSource);
            recycleBitmap(bitmapResult);
            this.bitmapSource = bitmap;
            checkScale();
            invalidate();
        }
    }

    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                curX = event.getX();
                curY = event.getY();
                // Orders the corners whatever the drag direction; e.g. down (300,200) and move
                // (100,50) give left 100, top 50, right 300, bottom 200.
                if (downX > curX) {
                    mosaic_rect.left = (int) curX;
                    mosaic_rect.right = (int) downX;
                } else {
                    mosaic_rect.left = (int) downX;
                    mosaic_rect.right = (int) curX;
                }
                if (downY > curY) {
                    mosaic_rect.top = (int) curY;
                    mosaic_rect.bottom = (int) downY;
                } else {
                    mosaic_rect.top = (int) downY;
                    mosaic_rect.bottom = (int) curY;
                }
                // Clamping keeps the outline on the bitmap; a drag wholly outside it leaves an
                // inverted rect that isEmpty reports as empty.
                checkSelectRect(mosaic_rect);
                invalidate();

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // Other fingers touching or lifting leave the drag as it is.
                break;
            case MotionEvent.ACTION_UP:
                doMosaicWithSelectedRect(mosaic_rect); //进行马赛克
                invalidate();
            // ACTION_UP falls through to here so the selection is cleared after being applied; a
            // cancel comes straight here and discards it.
            default:
                curX = 0;
                curY = 0;
                downX = 0;
                downY = 0;
                mosaic_rect.setEmpty();
                invalidate();
                break;
        }

        return true;
    }

    //自定义选择区域进行马赛克
    private void doMosaicWithSelectedRect(Rect rect) {
        if (!rect.isEmpty()) {
            checkSelectRect(rect);
            //缩放前的rect
            float f = 1.0f / scale;
            // Undoes the view transform: subtract the offsets, then divide by scale; e.g. scale 2
            // and topOffset 420 turn (100,500,300,700) into (100,80,300,280), then
            // (50,40,150,140).
            rect.offset((int) -leftOffset, (int) -topOffset);
            scaleRect(rect, f);

            // Works on the previous result when there is one, so each selection adds to earlier
            // ones.
            Bitmap bitmap = (bitmapResult != null && !bitmapResult.isRecycled()) ? bitmapResult : bitmapSource;
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }

            Bitmap out = mMosaicProcessor.makeMosaic(bitmap, rect, mosaicBlockSize);

            // The superseded result is recycled, but never the source, which the view still falls
            // back to.
            if (bitmap != bitmapSource) {
                recycleBitmap(bitmap);
            }

            bitmapResult = out;
        }
    }

    private void checkSelectRect(Rect rect) {
        rect.left = Math.max(rect.left, max_rect.left);
        rect.top = Math.max(rect.top, max_rect.top);
        rect.right = Math.min(rect.right, max_rect.right);
        rect.bottom = Math.min(rect.bottom, max_rect.bottom);
    }

    public void scaleRect(Rect r, float scale) {
        // Compound assignment truncates the float product back to int.
        r.left *= scale;
        r.top *= scale;
        r.right *= scale;
        r.bottom *= scale;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        checkScale();
    }

    private void checkScale() {
        final int w = getWidth();
        final int h = getHeight();
        if (w != 0 && h != 0 && bitmapSource != null) {
            int bitmap_w = bitmapSource.getWidth();
            int bitmap_h = bitmapSource.getHeight();
            // The smaller ratio fits the whole bitmap; e.g. a 1080x1920 view and a 540x540 bitmap
            // give scale 2, leftOffset 0, topOffset 420 and max_rect (0,420,1079,1499).
            float x_scale = (float) w / bitmap_w;
            float y_scale = (float) h / bitmap_h;
            scale = Math.min(x_scale, y_scale);
            leftOffset = (getWidth() - bitmapSource.getWidth() * scale) / 2;
            topOffset = (getHeight() - bitmapSource.getHeight() * scale) / 2;
            max_rect.set((int) leftOffset, (int) topOffset, w - (int) leftOffset - 1, h - (int) topOffset - 1);
        } else {
            scale = 1;
            leftOffset = 0;
            topOffset = 0;
            // An empty max_rect clamps every selection to empty, so no mosaic is applied until
            // both a size and a bitmap exist.
            max_rect.setEmpty();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Bitmap bitmap = (bitmapResult != null && !bitmapResult.isRecycled()) ? bitmapResult : bitmapSource;
        if (bitmap != null && !bitmap.isRecycled()) {
            // Save and restore keep the scale out of the outline drawn next, which is in view
            // coordinates like mosaic_rect.
            int c_count = canvas.save();
            canvas.translate(leftOffset, topOffset);
            canvas.scale(scale, scale, 0, 0);
            canvas.drawBitmap(bitmap, 0, 0, null);
            canvas.restoreToCount(c_count);
        }

        if (!mosaic_rect.isEmpty()) {
            canvas.drawLine(mosaic_rect.left, mosaic_rect.bottom, mosaic_rect.left, mosaic_rect.top, paintRect);
            canvas.drawLine(mosaic_rect.left, mosaic_rect.top, mosaic_rect.right, mosaic_rect.top, paintRect);
            canvas.drawLine(mosaic_rect.right, mosaic_rect.top, mosaic_rect.right, mosaic_rect.bottom, paintRect);
            canvas.drawLine(mosaic_rect.right, mosaic_rect.bottom, mosaic_rect.left, mosaic_rect.bottom, paintRect);
        }
    }

    public int getMosaicBlockSize() {
        return mosaicBlockSize;
    }

    public void setMosaicBlockSize(int blockSize) {
        mosaicBlockSize = blockSize;
    }

    public void clearEffact() {
        if (bitmapResult != null && !bitmapResult.isRecycled()) {
            // Dropping the result makes the view fall back to the untouched source.
            bitmapResult.recycle();
        }
        bitmapResult = null;
        this.invalidate();
    }

    public boolean haveEffactChanged() {
        // True only while a live result distinct from the source exists.
        return bitmapResult != null && !bitmapResult.isRecycled() && bitmapResult != bitmapSource;
    }

    public Bitmap getEffactBitmap() {
        // May be null or recycled; the view still owns it and recycles it on the next applied
        // selection, setBitmap or clearEffact.
        return bitmapResult;
    }

    public void setMosaicProcessor(MosaicProcessor processor) {
        this.mMosaicProcessor = processor;
    }
}
