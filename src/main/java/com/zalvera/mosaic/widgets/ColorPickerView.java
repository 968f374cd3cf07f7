/*
 * Draws a circular color picker: a ring painted with a sweep gradient through the color stops, and
 * a center disc filled with the current color. Touching anywhere outside the disc sets the disc's
 * color from the touch angle, so the color follows the finger around the ring. Pressing the disc
 * draws a halo, and lifting the finger still inside it reports the disc color to the listener.
 * onLayout derives the center and radii that onDraw and onTouchEvent both use.
 */
package com.zalvera.mosaic.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    //外圆的宽度和半径的比
    private static final float p_out_width = 0.3f;
    //中心圆的直径占整部分直径的比例
    private static final float p_center_radius = 0.3f;
    /**
     * Halo stroke width in dp, turned into pixels with the display density in the constructors.
     */
    private final float CENTER_LIGHT_CIRCLE_WIDTH = 5.0f;

    //渐变色圆环的半径
    private int global_radius;
    private int center_radius;
    private int center_X;
    private int center_Y;
    private final Paint mColorGradientPaint;
    private final Paint mCenterPaint;
    private boolean mTrackingCenter;
    private boolean mHighlightCenter;
    private OnColorChangedListener mListener;
    private final RectF oval_rect;

    private static final int[] mColors = {
            Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN,
            Color.YELLOW, Color.RED
    };


    public ColorPickerView(Context context) {
        super(context);

        mColorGradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Centered at the origin because onDraw translates the canvas to the view center; the
        // sweep starts on the positive x axis and, with y pointing down, runs clockwise, matching
        // atan2 in onTouchEvent.
        Shader s = new SweepGradient(0, 0, mColors, null);

        mColorGradientPaint.setShader(s);
        mColorGradientPaint.setStyle(Paint.Style.STROKE);

        mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterPaint.setStrokeWidth(CENTER_LIGHT_CIRCLE_WIDTH * getResources().getDisplayMetrics().density);
        mCenterPaint.setColor(Color.BLUE);
        oval_rect = new RectF();
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mColorGradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Shader s = new SweepGradient(0, 0, mColors, null);

        mColorGradientPaint.setShader(s);
        mColorGradientPaint.setStyle(Paint.Style.STROKE);

        mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterPaint.setStrokeWidth(CENTER_LIGHT_CIRCLE_WIDTH * getResources().getDisplayMetrics().density);
        mCenterPaint.setColor(Color.BLUE);
        oval_rect = new RectF();
    }

    public void setColor(int color) {
        mCenterPaint.setColor(color);
        invalidate();
    }

    public interface OnColorChangedListener {
        void colorChanged(int color);
    }

    public void setOnColorChangedListener(OnColorChangedListener l) {
        this.mListener = l;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by half the stroke so the ring's outer edge meets the view edge; e.g. a 200x300
        // view gives radius 100, stroke 30 and r 85, so the ring spans 70 to 100.
        float r = global_radius - mColorGradientPaint.getStrokeWidth() * 0.5f;
        canvas.translate(center_X, center_Y);
        oval_rect.set(-r, -r, r, r);
        canvas.drawOval(oval_rect, mColorGradientPaint);
        canvas.drawCircle(0, 0, center_radius, mCenterPaint);

        if (mTrackingCenter) {
            int color = mCenterPaint.getColor();
            // The halo reuses the center paint, so its style and color (setAlpha changes the
            // color's alpha) are restored afterwards for the next fill.
            mCenterPaint.setStyle(Paint.Style.STROKE);

            if (mHighlightCenter) {
                mCenterPaint.setAlpha(0xFF);
            } else {
                mCenterPaint.setAlpha(0x80);
            }
            canvas.drawCircle(0, 0,
                    center_radius + mCenterPaint.getStrokeWidth(),
                    mCenterPaint);

            mCenterPaint.setStyle(Paint.Style.FILL);
            mCenterPaint.setColor(color);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int w = getWidth();
        final int h = getHeight();
        center_X = w / 2;
        center_Y = h / 2;
        // The smaller side fixes the radius so the circle fits; the disc radius and ring stroke
        // are fractions of it.
        global_radius = Math.min(w, h) / 2;
        center_radius = (int) (global_radius * p_center_radius);
        mColorGradientPaint.setStrokeWidth(global_radius * p_out_width);
    }

    /**
     * Interpolates one channel with rounding; e.g. s 0, d 255, p 0.25 gives 0 + round(63.75) = 64.
     */
    private int ave(int s, int d, float p) {
        return s + Math.round(p * (d - s));
    }

    /**
     * Maps unit in [0, 1] linearly across the color stops. With 7 stops, 0.25 gives p = 1.5,
     * halfway from MAGENTA to BLUE, which is 0xFF8000FF.
     */
    private int interpColor(int colors[], float unit) {
        if (unit <= 0) {
            return colors[0];
        }
        if (unit >= 1) {
            return colors[colors.length - 1];
        }

        // Scales unit to a fractional stop index; the integer part picks the pair of stops and the
        // remainder is the blend between them.
        float p = unit * (colors.length - 1);
        int i = (int) p;
        p -= i;

        int c0 = colors[i];
        int c1 = colors[i + 1];
        int a = ave(Color.alpha(c0), Color.alpha(c1), p);
        int r = ave(Color.red(c0), Color.red(c1), p);
        int g = ave(Color.green(c0), Color.green(c1), p);
        int b = ave(Color.blue(c0), Color.blue(c1), p);

        return Color.argb(a, r, g, b);
    }

    private static final float PI = 3.1415926f;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX() - center_X;
        float y = event.getY() - center_Y;
        boolean inCenter = Math.sqrt(x * x + y * y) <= center_radius;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTrackingCenter = inCenter;
                if (inCenter) {
                    mHighlightCenter = true;
                    invalidate();
                    break;
                }
            // A down outside the disc falls through to here, so the first touch on the ring
            // already picks a color.
            case MotionEvent.ACTION_MOVE:
                if (mTrackingCenter) {
                    // Redraws only when the finger crosses the disc edge, dimming the halo outside
                    // and brightening it back inside.
                    if (mHighlightCenter != inCenter) {
                        mHighlightCenter = inCenter;
                        invalidate();
                    }
                } else {
                    // atan2 with y pointing down grows clockwise; e.g. a touch straight above the
                    // center gives -PI/2, unit -0.25, shifted to 0.75, which falls between GREEN
                    // and YELLOW.
                    float angle = (float) Math.atan2(y, x);
                    // need to turn angle [-PI ... PI] into unit [0....1]
                    float unit = angle / (2 * PI);
                    if (unit < 0) {
                        unit += 1;
                    }
                    mCenterPaint.setColor(interpColor(mColors, unit));
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mTrackingCenter) {
                    // The color is reported only if the press both started and ended inside the
                    // disc.
                    if (inCenter && mListener != null) {
                        mListener.colorChanged(mCenterPaint.getColor());
                    }
                    mTrackingCenter = false;    // so we draw w/o halo
                    invalidate();
                }
                break;
        }
        // Consumes every event so the view keeps receiving the rest of the gesture.
        return true;
    }

}
