/*
 * Underline state lives in showLine, which starts true. setShowLine also sets the selected state,
 * so selector colours follow, and then redraws. onDraw paints the normal text first and the bar
 * over it.
 */
package com.alvatix.mamiaomiao.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.alvatix.mamiaomiao.R;

/**
 * Tab title that draws an underline bar under itself while it is the current tab (setShowLine).
 */
public class TextViewDrawLine extends AppCompatTextView {
    private boolean showLine = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextViewDrawLine(Context context) {
        this(context, null);
    }

    public TextViewDrawLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getResources().getColor(R.color.colorPrimary));
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
        setSelected(showLine);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showLine) {
            float h = 2 * getResources().getDisplayMetrics().density;
            // The bar is 2 dp tall across the middle half: width 200 at density 3 gives x 50 to
            // 150 and a 6-px bar at the bottom edge.
            canvas.drawRect(getWidth() / 4f, getHeight() - h, getWidth() * 3 / 4f, getHeight(), paint);
        }
    }
}
