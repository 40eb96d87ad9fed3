/*
 * Holds a bitmap, a crop frame kept in bitmap pixels, and a matrix that maps bitmap pixels to view
 * pixels, inset by one handle size. Setting the image or the ratio re-centres the largest frame of
 * that ratio, while a size change only refits the matrix. Drags are divided by the matrix scale,
 * so moving or resizing works in bitmap pixels and stays clamped to the bitmap. startCrop rounds
 * the frame and cuts those pixels straight out of the bitmap.
 */
package focus.camera.focuscamera.editor.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import focus.camera.focuscamera.editor.crop.callback.CropCallback;
import focus.camera.focuscamera.editor.crop.callback.LoadCallback;
import focus.camera.focuscamera.editor.crop.callback.SaveCallback;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a bitmap fitted into the view with a crop frame over it. The frame keeps the ratio of the
 * crop mode, is moved by dragging inside it and resized by dragging a corner; startCrop cuts out
 * exactly the framed pixels.
 */
public class CropImageView extends View {

    public enum CropMode {
        // FIT_IMAGE takes the image's own ratio, FREE has none
        FIT_IMAGE(-1, -1), SQUARE(1, 1), FREE(0, 0), RATIO_3_4(3, 4), RATIO_4_3(4, 3),
        RATIO_9_16(9, 16), RATIO_16_9(16, 9);

        final int x, y;

        CropMode(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    private Bitmap bitmap;
    /**
     * Starting at -1 makes the frame follow the image's own ratio, as FIT_IMAGE does, until a mode
     * or custom ratio is set.
     */
    private int ratioX = -1, ratioY = -1;
    // the frame in bitmap pixels
    private final RectF frame = new RectF();
    // bitmap pixels to view pixels
    private final Matrix matrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Sixteen dp in pixels: the corner hit distance, the margin around the fitted image, twice the
     * dot radius and eight times the outline width.
     */
    private final float handle;
    // -1 nothing, 0 moving, 1..4 the corner being dragged: left-top, right-top, left-bottom, right-bottom
    private int touched = -1;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handle = 16 * getResources().getDisplayMetrics().density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(handle / 8);
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    /**
     * A new image refits the matrix and replaces any earlier frame with the centred largest frame.
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        fit();
        resetFrame();
    }

    public void setCropMode(CropMode mode) {
        setCustomRatio(mode.x, mode.y);
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        resetFrame();
    }

    public void startLoad(Uri uri, LoadCallback callback) {
        Bitmap loaded = null;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            loaded = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A failed open or an undecodable stream leaves loaded null, so the caller gets onError
        // instead of an exception.
        if (loaded == null) {
            callback.onError();
            return;
        }
        setImageBitmap(loaded);
        callback.onSuccess();
    }

    /**
     * Hands the framed part to cropCallback; with no image both callbacks get onError.
     */
    public void startCrop(Uri saveUri, CropCallback cropCallback, SaveCallback saveCallback) {
        if (bitmap == null) {
            cropCallback.onError();
            saveCallback.onError();
            return;
        }
        // The frame is already in bitmap pixels, so rounding its edges gives the source rectangle
        // directly with no mapping back through the view.
        Rect r = new Rect();
        frame.round(r);
        Bitmap cropped = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
        cropCallback.onSuccess(cropped);
    }

    /** width / height of the frame, 0 when free */
    private float ratio() {
        // For example, RATIO_3_4 gives 0.75, and FIT_IMAGE on a 4000 x 3000 bitmap gives about
        // 1.33.
        if (ratioX < 0) {
            return (float) bitmap.getWidth() / bitmap.getHeight();
        } else if (ratioX == 0) {
            return 0;
        } else {
            return (float) ratioX / ratioY;
        }
    }

    /** the largest frame of the ratio, centred on the image */
    private void resetFrame() {
        if (bitmap == null) {
            return;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // Example on a 4000 x 3000 bitmap. SQUARE: 4000*1 > 3000*1, so w = 3000 and left = 500.
        // FREE: rx is 0, so both branches are skipped and the frame is the whole image. FIT_IMAGE:
        // rx = w and ry = h, so h stays h and the frame is also the whole image. The long casts
        // keep w*ry from overflowing int.
        int rx = ratioX;
        if (ratioX < 0) {
            rx = w;
        }
        int ry = ratioY;
        if (ratioY < 0) {
            ry = h;
        }
        if (rx > 0 && (long) w * ry > (long) h * rx) {
            w = (int) ((long) h * rx / ry);
        } else if (rx > 0) {
            h = (int) ((long) w * ry / rx);
        }
        // Integer halving centres the frame; an odd leftover pixel goes to the right or bottom
        // side.
        int left = (bitmap.getWidth() - w) / 2, top = (bitmap.getHeight() - h) / 2;
        frame.set(left, top, left + w, top + h);
        invalidate();
    }

    private void fit() {
        // Before layout the width is 0, so nothing is fitted; onSizeChanged calls this again once
        // the size is known.
        if (bitmap != null && getWidth() > 0) {
            // Insetting by handle on every side leaves room for the corner dots when the frame
            // touches the image edges.
            matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(handle, handle, getWidth() - handle, getHeight() - handle), Matrix.ScaleToFit.CENTER);
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        RectF v = new RectF();
        matrix.mapRect(v, frame);
        canvas.save();
        // Dims everything outside the frame; restore lifts the clip before the outline and dots
        // are drawn.
        canvas.clipRect(v, Region.Op.DIFFERENCE);
        canvas.drawColor(0x99000000);
        canvas.restore();
        framePaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(v, framePaint);
        framePaint.setStyle(Paint.Style.FILL);
        // An odd i picks left and i <= 2 picks top, so the order is left-top, right-top,
        // left-bottom, right-bottom, the same numbering that touched uses.
        for (int i = 1; i <= 4; i++) {
            canvas.drawCircle(i % 2 == 1 ? v.left : v.right, i <= 2 ? v.top : v.bottom, handle / 2, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF v = new RectF();
                matrix.mapRect(v, frame);
                // A touch inside the frame starts a move, and a corner within handle of the touch
                // overrides it; on a tiny frame the last matching corner wins.
                touched = v.contains(x, y) ? 0 : -1;
                for (int i = 1; i <= 4; i++) {
                    if (Math.abs(x - (i % 2 == 1 ? v.left : v.right)) < handle
                            && Math.abs(y - (i <= 2 ? v.top : v.bottom)) < handle) {
                        touched = i;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // mapRadius(1) is the bitmap-to-view scale, so dividing converts the finger's view
                // delta to bitmap pixels: at scale 0.25, a 10 px drag moves the frame 40 bitmap
                // pixels.
                float scale = matrix.mapRadius(1f);
                if (touched == 0) {
                    move((x - lastX) / scale, (y - lastY) / scale);
                } else if (touched > 0) {
                    resize((x - lastX) / scale, (y - lastY) / scale);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touched = -1;
                break;
        }
        // The last point is stored on every event so the next move measures from it. A false
        // return on down means touches outside the frame are not taken, so the rest of that
        // gesture is not delivered here.
        lastX = x;
        lastY = y;
        return touched >= 0;
    }

    private void move(float dx, float dy) {
        // Keeps dx between -left and the room on the right: with left 10, a drag of -25 stops at
        // -10.
        dx = Math.max(-frame.left, Math.min(dx, bitmap.getWidth() - frame.right));
        dy = Math.max(-frame.top, Math.min(dy, bitmap.getHeight() - frame.bottom));
        frame.offset(dx, dy);
    }

    /** the dragged corner follows the finger, the opposite corner stays */
    private void resize(float dx, float dy) {
        // Corners 2 and 4 are on the right, 3 and 4 on the bottom.
        boolean right = touched % 2 == 0, bottom = touched >= 3;
        // maxW and maxH are the room from the fixed edge to the bitmap edge in the drag direction.
        float maxW = right ? bitmap.getWidth() - frame.left : frame.right;
        float maxH = bottom ? bitmap.getHeight() - frame.top : frame.bottom;
        float w = Math.min(frame.width() + (right ? dx : -dx), maxW);
        float h = Math.min(frame.height() + (bottom ? dy : -dy), maxH);
        // The smallest side is two handles in bitmap pixels, but never more than the room
        // available.
        float min = Math.min(handle * 2 / matrix.mapRadius(1f), Math.min(maxW, maxH));
        float ratio = ratio();
        if (ratio > 0) {
            // With a ratio, only the width from the drag counts and the height follows from it.
            // Bounding w by maxH*ratio keeps h within maxH: at ratio 0.75, maxW 800 and maxH 600,
            // w is at most 450 and h is then 600.
            w = Math.min(Math.max(w, min * Math.max(1, ratio)), Math.min(maxW, maxH * ratio));
            h = w / ratio;
        } else {
            w = Math.max(w, min);
            h = Math.max(h, min);
        }
        // The edge opposite the dragged corner stays put; only the dragged side moves.
        if (right) {
            frame.right = frame.left + w;
        } else {
            frame.left = frame.right - w;
        }
        if (bottom) {
            frame.bottom = frame.top + h;
        } else {
            frame.top = frame.bottom - h;
        }
    }
}
