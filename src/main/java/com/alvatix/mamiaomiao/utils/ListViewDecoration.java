/*
 * Reserves space under each item of a vertical list, equal to a drawable's height, and paints that
 * drawable there across the list's width between its paddings.
 */
package com.alvatix.mamiaomiao.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖直列表的分隔线: 每一项下面画一个 drawable (高度取 drawable 的高度).
 */
public class ListViewDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public ListViewDecoration(Context context, int drawableRes) {
        // drawableRes must name an existing drawable, because both the offsets and onDraw use it
        // without a null check.
        divider = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A negative intrinsic height (-1 for drawables that have none) is treated as 0, so no
        // space is reserved.
        outRect.set(0, 0, 0, Math.max(divider.getIntrinsicHeight(), 0));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            // The strip starts at the child's bottom and has the same height reserved in
            // getItemOffsets.
            divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + Math.max(divider.getIntrinsicHeight(), 0));
            divider.draw(c);
        }
    }
}
