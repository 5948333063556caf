/*
 * Decides per gesture whether the refresh layout may take the touch stream. The first move that is
 * clearly sideways leaves the whole gesture to the children. Any other move goes to
 * SwipeRefreshLayout's own pull handling.
 */
package com.alvatix.mamiaomiao.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh that leaves sideways drags to its list, so the cart's swipe menus still open.
 */
public class MyRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX, startY;
    private boolean sideways;

    public MyRefreshLayout(Context context) {
        this(context, null);
    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                sideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged sideways it stays so until the next ACTION_DOWN resets
                // the flag.
                if (sideways) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                // Sideways means beyond the touch slop and wider than tall: with slop 16, dx 20
                // and dy 5 qualify, while dx 20 and dy 25 do not.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - startY)) {
                    sideways = true;
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
