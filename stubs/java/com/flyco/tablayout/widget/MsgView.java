// Stand-in for MsgView of the FlycoTabLayout library (com.flyco.tablayout), which no registry serves.
package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A small red round badge: a dot, or the unread count when it has text.
 */
public class MsgView extends TextView {

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable dot = new GradientDrawable();
        dot.setColor(Color.RED);
        dot.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        setBackground(dot);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        int min = (int) (8 * getResources().getDisplayMetrics().density);
        setMinimumWidth(min);
        setMinimumHeight(min);
    }
}
