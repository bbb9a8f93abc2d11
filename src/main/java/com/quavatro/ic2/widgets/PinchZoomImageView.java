package com.quavatro.ic2.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that two fingers zoom (between 1x and 5x, around the pinch) and one finger pans. The
 * last touch point can be mapped back to image coordinates.
 */
public class PinchZoomImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 5f;
    private final Matrix matrix = new Matrix();
    private final PointF lastPoint = new PointF();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;

    public PinchZoomImageView(Context context) {
        this(context, null);
    }

    public PinchZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastPoint.x, event.getY() - lastPoint.y);
                    setImageMatrix(matrix);
                }
                lastPoint.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Panning goes on with the finger that stays down.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                lastPoint.set(event.getX(index), event.getY(index));
                break;
            case MotionEvent.ACTION_UP:
                lastPoint.set(event.getX(), event.getY());
                performClick();
                break;
            default:
                lastPoint.set(event.getX(), event.getY());
                break;
        }
        return true;
    }

    public PointF getLastPoint() {
        return lastPoint;
    }

    /**
     * Maps a point of this view to the image's own pixels under the current zoom and pan.
     */
    public float[] getClickedCoordinates(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point;
    }
}
