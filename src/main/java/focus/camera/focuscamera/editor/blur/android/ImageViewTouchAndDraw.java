package focus.camera.focuscamera.editor.blur.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image fitted into the view. In IMAGE mode a pinch zooms it and a drag pans it; in DRAW mode
 * the view leaves touches to its touch listener, which draws on the bitmap.
 */
public class ImageViewTouchAndDraw extends ImageView {

    public enum TouchMode {IMAGE, DRAW}

    private static final float MAX_ZOOM = 4f;

    private TouchMode mode = TouchMode.DRAW;
    // fits the image into the view
    private final Matrix baseMatrix = new Matrix();
    // the user's zoom and pan on top of the fit
    private final Matrix suppMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float lastX, lastY;

    public ImageViewTouchAndDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float zoom = suppMatrix.mapRadius(1f);
                float factor = Math.max(1f / zoom, Math.min(detector.getScaleFactor(), MAX_ZOOM / zoom));
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    public void setDrawMode(TouchMode mode) {
        this.mode = mode;
    }

    /**
     * Shows the bitmap; with reset the zoom and pan go back to the given matrix (none: the plain fit).
     */
    public void setImageBitmapReset(Bitmap bitmap, boolean reset, Matrix matrix) {
        setImageBitmap(bitmap);
        if (reset) {
            suppMatrix.set(matrix);
        }
        applyMatrix();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyMatrix();
    }

    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0) {
            return;
        }
        baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        Matrix display = new Matrix(baseMatrix);
        display.postConcat(suppMatrix);
        setImageMatrix(display);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode != TouchMode.IMAGE) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        int index = 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    suppMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // pan on from the finger that stays
                index = event.getActionIndex() == 0 ? 1 : 0;
                break;
        }
        lastX = event.getX(index);
        lastY = event.getY(index);
        return true;
    }
}
