/*
 * A FrameLayout that animates itself in and out: show makes it visible at once and plays the show
 * animation, while dismiss plays the dismiss animation and hides the layer only when that
 * animation ends. One listener serves both animations and tells them apart by identity against
 * animShow and animDismiss. Those fields must therefore hold the animation last started for the
 * end callback to set the right visibility.
 */
package com.zalvera.mosaic.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.zalvera.mosaic.R;

public class AnimationLayer extends FrameLayout {
    private Animation animShow;
    private Animation animDismiss;
    private Animation.AnimationListener colorPickerAnimListener = new Animation.AnimationListener() {
        public void onAnimationStart(Animation animation) {

        }

        public void onAnimationRepeat(Animation animation) {

        }

        public void onAnimationEnd(Animation animation) {
            if (animation == animDismiss) {
                setVisibility(View.GONE);
            } else if (animation == animShow) {
                setVisibility(View.VISIBLE);
            }
        }
    };

    public AnimationLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationLayer(Context context) {
        super(context);
    }

    /**
     * Also true while a dismiss animation is still running, since visibility turns GONE only at
     * its end.
     */
    public boolean isLayerShow() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        // A running dismiss animation is replaced, so its end no longer hides the layer.
        if (getVisibility() != VISIBLE || animDismiss != null && getAnimation() == animDismiss) {
            setVisibility(View.VISIBLE);
            animShow = AnimationUtils.loadAnimation(getContext(), R.anim.color_picker_show);
            animShow.setAnimationListener(colorPickerAnimListener);
            startAnimation(animShow);
        }
    }

    public void dismiss() {
        // Does nothing if the layer is already GONE or INVISIBLE; the layer stays VISIBLE until
        // the listener hides it.
        if (getVisibility() == VISIBLE) {
            animDismiss = AnimationUtils.loadAnimation(getContext(), R.anim.color_picker_dismiss);
            animDismiss.setAnimationListener(colorPickerAnimListener);
            startAnimation(animDismiss);
        }
    }
}
