/*
 * Both constructors pass straight to NestedScrollView and nothing is overridden, so it scrolls
 * exactly like one.
 */
package com.alvatix.mamiaomiao.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The scrolling body of the order confirmation screen.
 */
public class MyNestedScrollView extends NestedScrollView {

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
