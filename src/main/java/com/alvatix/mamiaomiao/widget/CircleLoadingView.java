/*
 * Draws a spinner of eight white dots on a ring that rotates continuously. onSizeChanged derives
 * the center, dot radius and ring radius from the view size. A repeating linear ValueAnimator
 * sweeps an angle from 0 to 2π every 1200 ms, and each update stores the angle and invalidates, so
 * onDraw repaints the dots at the new angle. The animator is created once, started on inflation
 * and on attach, and cancelled on detach.
 */
package com.alvatix.mamiaomiao.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class CircleLoadingView extends View {

    private Paint mPaint;
    /**
     * These defaults apply only until the first onSizeChanged replaces them.
     */
    private float mCenterX, mCenterY, mCircleRadius = 18, mCurrentRotateAngle = 0f, mCurrentRotateRadius = 90;
    private ValueAnimator mValueAnimator;
    private int mRotateDuration = 1200;

    public CircleLoadingView(Context context) {
        this(context, null);
    }

    public CircleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: for w = h = 120 the center is (60, 60), the dot radius is 10 and the ring
        // radius is 40, so the dots reach 50 px from the center. Both radii follow the width only.
        mCenterX = w * 1.0f / 2;
        mCenterY = h * 1.0f / 2;
        mCircleRadius = w * 1.0f / 12;
        mCurrentRotateRadius = w * 1.0f / 3;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The animator starts after inflation from XML and again whenever the view is attached.
        initAnimator();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initAnimator();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the invalidate calls while detached; the animator instance is kept so
        // the next attach can restart it.
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
    }

    /**
     * The animator is built only on the first call; later calls just start it again, so the update
     * listener is added once.
     */
    private void initAnimator() {
        if (mValueAnimator == null) {
            // The angle is in radians to suit Math.cos and Math.sin in drawCircles.
            mValueAnimator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
            mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mValueAnimator.setDuration(mRotateDuration);
            mValueAnimator.setInterpolator(new LinearInterpolator());
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mCurrentRotateAngle = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        mValueAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCircles(canvas);
    }

    private void drawCircles(Canvas canvas) {
        for (int i = 0; i < 8; i++) {
            // With integer division, alpha rises from 31 at i = 0 to 255 at i = 7, which gives the
            // ring a fading tail.
            mPaint.setAlpha((i + 1) * 255 / 8);
            // The dots sit π/4 apart, so eight of them fill the ring, all shifted by the current
            // animated angle.
            double rotateAngle = mCurrentRotateAngle + i * (float) (Math.PI / 4);
            float cx = (float) (mCenterX + mCurrentRotateRadius * Math.cos(rotateAngle));
            float cy = (float) (mCenterY + mCurrentRotateRadius * Math.sin(rotateAngle));
            canvas.drawCircle(cx, cy, mCircleRadius, mPaint);
        }
    }
}
