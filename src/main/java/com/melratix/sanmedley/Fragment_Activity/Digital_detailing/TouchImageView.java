package com.melratix.sanmedley.Fragment_Activity.Digital_detailing;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view for a full-screen picture that the user can pinch to zoom (from the fitted size up
 * to setMaxZoom times) and drag while zoomed. It works through the image matrix, so the callers
 * set the MATRIX scale type.
 */
public class TouchImageView extends AppCompatImageView {

    private final Matrix matrix = new Matrix();
    private final PointF last = new PointF();
    private final ScaleGestureDetector scaleDetector;
    private float maxScale = 3f;
    private float saveScale = 1f;
    private float fitScale = 1f;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float target = Math.max(1f, Math.min(maxScale, saveScale * factor));
                factor = target / saveScale;
                saveScale = target;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setMaxZoom(float max) {
        maxScale = max;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && saveScale > 1f) {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    keepInside();
                    setImageMatrix(matrix);
                }
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(keep), event.getY(keep));
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    /** Scales the image to fit the view and centres it, with no zoom. */
    private void fitImage() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        fitScale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        saveScale = 1f;
        matrix.setScale(fitScale, fitScale);
        matrix.postTranslate((getWidth() - fitScale * d.getIntrinsicWidth()) / 2f, (getHeight() - fitScale * d.getIntrinsicHeight()) / 2f);
        setImageMatrix(matrix);
    }

    /** Stops the zoomed image from being dragged away from the view's edges. */
    private void keepInside() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        float[] m = new float[9];
        matrix.getValues(m);
        float width = d.getIntrinsicWidth() * fitScale * saveScale;
        float height = d.getIntrinsicHeight() * fitScale * saveScale;
        matrix.postTranslate(correction(m[Matrix.MTRANS_X], getWidth(), width), correction(m[Matrix.MTRANS_Y], getHeight(), height));
    }

    private static float correction(float trans, float viewSize, float contentSize) {
        float min = contentSize <= viewSize ? (viewSize - contentSize) / 2f : viewSize - contentSize;
        float max = contentSize <= viewSize ? min : 0f;
        return trans < min ? min - trans : trans > max ? max - trans : 0f;
    }
}
