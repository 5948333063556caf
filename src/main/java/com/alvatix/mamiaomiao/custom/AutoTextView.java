/*
 * Rolling single-line text built on TextSwitcher. The constructor registers the view as its own
 * factory, so makeView supplies the TextViews the switcher alternates between. Each setText puts
 * the new text into the hidden view and swaps the two, and the swap slides only after addAnimation
 * has set the animations.
 */
package com.alvatix.mamiaomiao.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * One-line notice that rolls to its next text (setText) with an upward slide once addAnimation has
 * been called.
 */
public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(getContext());
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // 0xFF333333 is opaque dark grey (alpha FF).
        tv.setTextColor(0xFF333333);
        return tv;
    }

    /**
     * Sets the slide-in from below and slide-out upwards used by the following setText calls.
     */
    public void addAnimation() {
        // Returns early once an in-animation exists, so repeated calls keep the first pair instead
        // of building new ones.
        if (getInAnimation() != null) {
            return;
        }
        // Fractions are of the view's own height: the new line starts one height below and ends in
        // place, the old one moves up by a full height, both over 300 ms.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(300);
        return a;
    }
}
