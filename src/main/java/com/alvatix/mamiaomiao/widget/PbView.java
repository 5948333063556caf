/*
 * Draws a horizontal progress bar as 20 equal slices, each filled with one of four bitmaps scaled
 * into it. setProgress clamps the value to 0–100 and invalidates. onDraw chooses one fill bitmap
 * for the whole bar from the progress stage, fills the slices up to the progress and paints the
 * rest with the background bitmap, using the size stored by onSizeChanged.
 */
package com.alvatix.mamiaomiao.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.alvatix.mamiaomiao.R;

public class PbView extends View {

    private int progress = 0;
    private int width, height;

    public PbView(Context context) {
        this(context, null, 0);
    }

    public PbView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PbView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿
        paint.setFilterBitmap(true);
        paint.setDither(true);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    /**
     * These field initializers run right after the View super constructor, so getResources() is
     * usable and each instance decodes the four bitmaps once.
     */
    Bitmap backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fix_progress_stage_0);
    Bitmap sBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fix_progress_stage_1);
    Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fix_progress_stage_2);
    Bitmap lBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fix_progress_stage_3);
    Paint paint;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Bitmap fillBitmap = sBitmap;
        // Below 30 uses stage 1, 30–69 stage 2 and 70 or more stage 3; at progress 50 every filled
        // slice uses mBitmap.
        if (progress < 30) {
            fillBitmap = sBitmap;
        } else if (progress < 70) {
            fillBitmap = mBitmap;
        } else {
            fillBitmap = lBitmap;
        }

        for (int i = 0; i < 20; i++) {
            // Integer division sets the slice edges: for width 105, slice 0 spans 0–5 and slice 1
            // spans 5–10, so slices always meet with no gaps.
            RectF slice = new RectF(i * width / 20, 0, width * (i + 1) / 20, height);
            // Slice i stands for progress 5i to 5i+5 and is filled once progress exceeds 5i;
            // progress 12 fills slices 0, 1 and 2.
            if (i * 5 < progress) {
                canvas.drawBitmap(fillBitmap, null, slice, paint);
            } else {
                canvas.drawBitmap(backgroundBitmap, null, slice, paint);
            }
        }
    }

    public void setProgress(int progress) {
        // Clamps to 0–100, so -7 becomes 0 and 140 becomes 100.
        progress = progress <= 0 ? 0 : progress;
        this.progress = progress >= 100 ? 100 : progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
