/*
 * Reserves a strip as thick as the theme's list divider on the right and bottom of each grid item,
 * and paints the divider into both strips. With no divider in the theme, both the offsets and the
 * drawing are zero.
 */
package com.alvatix.mamiaomiao.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的分隔线: 每一项的右边和下边画系统的 listDivider.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    private int size() {
        // The thickness is the divider's intrinsic height, raised to at least 1 pixel so that a
        // divider reporting -1 or 0 still shows.
        return divider == null ? 0 : Math.max(divider.getIntrinsicHeight(), 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets and onDraw both call size(), so the reserved strips and the painted bounds
        // always match.
        outRect.set(0, 0, size(), size());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip runs past the right edge by size(), which fills the corner where
            // the bottom and right strips of an item meet.
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + size(), child.getBottom() + size());
            divider.draw(c);
            divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size(), child.getBottom());
            divider.draw(c);
        }
    }
}
