/*
 * Six-digit password field that hides the real text: onDraw never calls the superclass, so only a
 * frame, five dividers and one dot per typed character appear. The length filter caps input at six
 * digits. onTextChanged redraws and, at exactly six characters, hands the text to the callback set
 * with setBackData.
 */
package com.alvatix.mamiaomiao.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Pay password input drawn as six boxes with a dot per typed digit; once six digits are in, the
 * password goes to OnBackData.
 */
public class MyEditTest extends AppCompatEditText {
    private static final int LENGTH = 6;
    private Paint linePaint;
    private Paint dotPaint;
    private OnBackData backData;

    public MyEditTest(Context context) {
        this(context, null);
    }

    public MyEditTest(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#FFCCCCCC"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(Color.BLACK);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Typed or pasted text past six characters is cut off, so the length can only reach
        // LENGTH, never skip past it.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
    }

    public void setBackData(OnBackData backData) {
        this.backData = backData;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        // Fires on every change that leaves six digits, e.g. after deleting one and retyping it,
        // so the receiver can get the same password more than once.
        if (backData != null && text.length() == LENGTH) {
            backData.onDataBack(text.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skips drawing while the paints have not been created.
        if (linePaint == null) {
            return;
        }
        // Example: width 600 and height 100 give 100-px boxes, dividers at x 100 to 500 and dot i
        // centred at 100·i + 50 with radius 12.5.
        float box = getWidth() / (float) LENGTH;
        // Inset by one pixel so the 2-px stroke, centred on the edge, is not clipped at the view
        // bounds.
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, linePaint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(box * i, 0, box * i, getHeight(), linePaint);
        }
        int typed = getText() == null ? 0 : getText().length();
        for (int i = 0; i < typed; i++) {
            canvas.drawCircle(box * i + box / 2, getHeight() / 2f, Math.min(box, getHeight()) / 8f, dotPaint);
        }
    }

    public interface OnBackData {
        void onDataBack(String pwd);
    }
}
