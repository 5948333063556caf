/*
 * Gives an image button a filled oval background in the app's colorPrimary, so that square bounds
 * draw a circle.
 */
package com.alvatix.mamiaomiao.widget.fab;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.alvatix.mamiaomiao.R;

/**
 * Round floating button (a coloured circle behind its icon), used alone or inside a
 * FloatingActionMenu.
 */
public class FloatingActionButton extends AppCompatImageButton {

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable circle = new GradientDrawable();
        // OVAL in square bounds is a circle. Unequal width and height give an ellipse.
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(context.getResources().getColor(R.color.colorPrimary));
        setBackground(circle);
        // CENTER_INSIDE leaves the icon unscaled unless it is larger than the button.
        setScaleType(ScaleType.CENTER_INSIDE);
    }
}
