// Stand-in for PhotoView of the PhotoView library (com.github.chrisbanes.photoview), which no registry serves.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms its picture (1x to 3x) with a two-finger pinch; single taps still click.
 */
public class PhotoView extends ImageView {

    private final Matrix matrix = new Matrix();
    private float scale = 1f;
    private ScaleType baseScaleType;
    private final ScaleGestureDetector detector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float factor = Math.max(1f, Math.min(3f, scale * d.getScaleFactor())) / scale;
                if (scale == 1f) {
                    if (factor == 1f) return true;
                    baseScaleType = getScaleType();
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                scale *= factor;
                matrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                if (scale <= 1.001f) {
                    scale = 1f;
                    setScaleType(baseScaleType);
                } else {
                    setImageMatrix(matrix);
                }
                return true;
            }
        });
    }

    /**
     * Only a pinch is handled in this stub; unlike PhotoView, one finger does not pan a zoomed
     * picture and a double tap does not zoom.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        if (detector.isInProgress() || event.getPointerCount() > 1) return true;
        return super.onTouchEvent(event);
    }
}
