// Stand-in for SwipeMenuItem of the SwipeRecyclerView library (com.yanzhenjie.recyclerview.swipe); the served 1.1.4 is built on the old support RecyclerView.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * One button of a swipe menu: its background, text, text colour and size (px), width and height.
 */
public class SwipeMenuItem {

    private final Context context;
    private int background;
    private String text;
    private int textColor = Color.WHITE;
    private int textSize;
    private int width = LinearLayout.LayoutParams.WRAP_CONTENT;
    private int height = LinearLayout.LayoutParams.MATCH_PARENT;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setBackgroundDrawable(int resId) {
        background = resId;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        textColor = color;
        return this;
    }

    public SwipeMenuItem setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    int getWidth() {
        return width;
    }

    TextView makeView() {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(textColor);
        if (textSize > 0) view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (background != 0) view.setBackground(ContextCompat.getDrawable(context, background));
        view.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        return view;
    }
}
