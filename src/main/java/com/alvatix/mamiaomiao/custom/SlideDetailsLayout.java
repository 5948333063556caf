/*
 * Both children are laid out one above the other, each exactly this view's size. The panels move
 * by translating both children by a shared offset from 0 (goods shown) to minus the height
 * (details shown), not by scrolling. A drag starts only when the visible panel cannot scroll
 * further; it follows the finger, and on release moveTo settles to OPEN or CLOSE by a 20%
 * threshold. status, offset, downY and dragging are shared by the touch, layout and animation
 * code.
 */
package com.alvatix.mamiaomiao.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two full-height panels, the goods page (first child) above the details (second child). Pulling up
 * at the end of the goods page opens the details, pulling down at the top of the details closes
 * them; smoothOpen opens them by code. The listener hears each change of Status.
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        CLOSE, OPEN
    }

    public interface OnSlideDetailsListener {
        void onStatucChanged(Status status);
    }

    /**
     * Release threshold as a fraction of height: with height 1000 the finger must travel more than
     * 200 px from where the drag began to change state.
     */
    private static final float PERCENT = 0.2f;
    private final int touchSlop;
    private View front, behind;
    private Status status = Status.CLOSE;
    private OnSlideDetailsListener listener;
    /**
     * Current translationY of both children, kept between minus the height and 0.
     */
    private float offset;
    /**
     * Y of the last ACTION_DOWN, moved to the point where a drag starts so the panels do not jump
     * by the slop.
     */
    private float downY;
    private boolean dragging;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    public void smoothOpen(boolean smooth) {
        moveTo(Status.OPEN, smooth);
    }

    public void smoothClose(boolean smooth) {
        moveTo(Status.CLOSE, smooth);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Expects two children from XML; getChildAt returns null for a missing one, and touch
        // handling then stands down.
        front = getChildAt(0);
        behind = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Each child gets exactly this view's spec size, whatever the spec mode.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int h = b - t;
        // Re-pins an open layout to minus the new height, so a size change keeps the details fully
        // shown; a drag in progress keeps its offset.
        if (status == Status.OPEN && !dragging) {
            offset = -h;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i sits i heights down, so the second child starts just below the visible area
            // until translated.
            child.layout(0, h * i, r - l, h * (i + 1));
            child.setTranslationY(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (front == null || behind == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                return startsDrag(ev);
            default:
                break;
        }
        return false;
    }

    private boolean startsDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        // Closed: finger up past the slop while the goods page cannot scroll further down. Open:
        // finger down past the slop while the details are at their top.
        if (status == Status.CLOSE && dy < -touchSlop && !canScroll(front, 1)
                || status == Status.OPEN && dy > touchSlop && !canScroll(behind, -1)) {
            dragging = true;
            downY = ev.getY();
        }
        // Stays true for the rest of the gesture, so later moves keep being intercepted.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            // Claims the gesture only when both panels exist, so its later events arrive here.
            return front != null && behind != null;
        }
        // Until a drag starts, events are consumed without effect.
        if (!dragging && !(ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsDrag(ev))) {
            return true;
        }
        float dy = ev.getY() - downY;
        int h = getHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float base = status == Status.OPEN ? -h : 0;
                // Example: closed, height 1000, finger 300 px up gives offset -300; the clamp
                // stops travel past either panel.
                setOffset(Math.max(-h, Math.min(0, base + dy)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (status == Status.CLOSE) {
                    // From closed, an upward travel of more than 20% opens; anything less springs
                    // back.
                    moveTo(-dy > h * PERCENT ? Status.OPEN : Status.CLOSE, true);
                } else {
                    moveTo(dy > h * PERCENT ? Status.CLOSE : Status.OPEN, true);
                }
                return true;
            default:
                return true;
        }
    }

    private void moveTo(final Status target, boolean smooth) {
        float end = target == Status.OPEN ? -getHeight() : 0;
        // status changes at once, before any animation ends, and the listener hears only real
        // changes, also right away.
        boolean changed = status != target;
        status = target;
        // Before the view has a height there is nothing to animate, so the offset jumps straight
        // to the end.
        if (smooth && getHeight() > 0) {
            ValueAnimator animator = ValueAnimator.ofFloat(offset, end).setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setOffset((Float) animation.getAnimatedValue());
                }
            });
            animator.start();
        } else {
            setOffset(end);
        }
        if (changed && listener != null) {
            listener.onStatucChanged(target);
        }
    }

    private void setOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            // Moving both children by the same amount keeps them edge to edge.
            getChildAt(i).setTranslationY(offset);
        }
    }

    /**
     * Whether v or a shown view inside it can still scroll in the direction (1 down, -1 up).
     */
    private static boolean canScroll(View v, int direction) {
        // Invisible or gone views never count as scrollable.
        if (v.getVisibility() != VISIBLE) {
            return false;
        }
        if (v.canScrollVertically(direction)) {
            return true;
        }
        // Searches depth first: any visible descendant able to scroll counts, even one not under
        // the finger.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (canScroll(g.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
