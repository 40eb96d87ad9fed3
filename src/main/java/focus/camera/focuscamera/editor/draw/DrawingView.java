/*
 * Keeps a mutable copy of the picture with a canvas on it. Each draw and each touch refits a
 * matrix from the picture to the view, together with its inverse. Touch points go back through the
 * inverse into picture pixels and are drawn there: a dot on down, then segments from the last
 * point on move and up. The strokes therefore become part of the bitmap, not just the screen.
 */
package focus.camera.focuscamera.editor.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Shows a picture fitted to the view; the finger draws lines onto the picture itself. */
public class DrawingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private float lastX, lastY;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Draws on a mutable copy of the picture. */
    public void setBitmap(Bitmap source) {
        bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        bitmapCanvas = new Canvas(bitmap);
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    private void fit() {
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // The inverse turns touch points into picture pixels. The stroke width divides by the
        // scale, so at density 2 and scale 0.5 the stroke is 24 picture pixels.
        matrix.invert(inverse);
        // 6 dp on screen, whatever the picture's scale.
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density / Math.max(matrix.mapRadius(1), 0.01f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        fit();
        canvas.drawBitmap(bitmap, matrix, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // Refitting here keeps the inverse current even if the view size changed since the last
        // draw.
        fit();
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            bitmapCanvas.drawPoint(p[0], p[1], paint);
        } else if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            bitmapCanvas.drawLine(lastX, lastY, p[0], p[1], paint);
        }
        lastX = p[0];
        lastY = p[1];
        invalidate();
        return true;
    }
}
