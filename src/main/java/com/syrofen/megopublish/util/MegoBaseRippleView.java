/*
 * A RelativeLayout that draws a tap ripple over its children. onTouchEvent records where the press
 * began. performClick animates radius from 0 to the view's diagonal over rippleDuration, and
 * dispatchDraw paints the circle after the children on each invalidate. A delayed runnable of the
 * same length ends the ripple and then calls the listener, so the listener hears the tap only
 * after the animation.
 */
package com.syrofen.megopublish.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A container that answers a tap with a ripple: a circle grows from the touch point over the
 * ripple duration, then the OnRippleCompleteListener hears the tap.
 */
public class MegoBaseRippleView extends RelativeLayout {
    private int rippleDuration = 200;
    private OnRippleCompleteListener onCompletionListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float x, y, radius;
    private boolean animationRunning;

    public MegoBaseRippleView(Context context) {
        this(context, null);
    }

    public MegoBaseRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // A RelativeLayout is not clickable by default; without this, touches would not lead to
        // performClick.
        setClickable(true);
        paint.setColor(Color.WHITE);
        // setColor also sets alpha, so the translucent alpha of 90 out of 255 is applied again
        // after each colour change.
        paint.setAlpha(90);
    }

    public void setRippleDuration(int rippleDuration) {
        this.rippleDuration = rippleDuration;
    }

    /** The ripple's colour as "#RRGGBB"; an unreadable colour keeps the current one. */
    public void setRippleColormegobase(String color) {
        try {
            paint.setColor(Color.parseColor(color));
            paint.setAlpha(90);
        } catch (Exception e) {
        }
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        this.onCompletionListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the press point is kept; the ripple waits for performClick, which the superclass
        // calls on the matching ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x = event.getX();
            y = event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        // A tap during a ripple still reaches the click listener through super.performClick, but
        // it starts no second ripple and no second completion call.
        if (animationRunning) {
            return handled;
        }
        animationRunning = true;
        // The diagonal covers the whole view from any touch point; e.g. 300 by 400 gives a radius
        // of 500.
        ValueAnimator animator = ValueAnimator.ofFloat(0, (float) Math.hypot(getWidth(), getHeight()));
        animator.setDuration(rippleDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                radius = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
        // Clears the flag and the radius and redraws before notifying the listener.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                animationRunning = false;
                radius = 0;
                invalidate();
                if (onCompletionListener != null) {
                    onCompletionListener.onComplete(MegoBaseRippleView.this);
                }
            }
        }, rippleDuration);
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after super.dispatchDraw, so the circle lies over the children.
        if (animationRunning && radius > 0) {
            canvas.drawCircle(x, y, radius, paint);
        }
    }

    public interface OnRippleCompleteListener {
        void onComplete(MegoBaseRippleView rippleView);
    }
}
