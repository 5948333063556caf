/*
 * Both constructors pass their arguments straight to LinearLayoutManager and nothing is
 * overridden, so lists using it lay out exactly as with that class.
 */
package com.alvatix.mamiaomiao.custom;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 列表使用的 LinearLayoutManager.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
