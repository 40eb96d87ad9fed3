/*
 * Robolectric tests of SplashActivity, which lays a grey copy (blur_image1) over the colour photo.
 * Brush strokes bring colour back, eraser strokes grey it again, and next writes the composite
 * into EditorActivity.sourceBitmap and finishes. In zoom mode a drag pans the image matrix of both
 * layers together.
 */
package focus.camera.focuscamera.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import focus.camera.focuscamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * A horizontal stroke in view coordinates: one down, a move every 10 px from x0 to x1, then an
     * up at x1.
     */
    private static void stroke(ImageView v, float x0, float x1, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        for (float x = x0; x <= x1; x += 10) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x1, y, 0));
    }

    /**
     * Grey means red is within 30 of both green and blue.
     */
    private static boolean grey(int c) {
        return Math.abs(Color.red(c) - Color.green(c)) < 30 && Math.abs(Color.red(c) - Color.blue(c)) < 30;
    }

    private static boolean red(int c) {
        return Color.red(c) > 180 && Color.green(c) < 60;
    }

    @Test
    public void brushBringsColourBackEraserTakesItAwayNextWritesIt() {
        Bitmap photo = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        EditorActivity.sourceBitmap = photo;
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Lets posted work finish so the overlay bitmap exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView top = a.findViewById(R.id.blur_image1);
        Bitmap overlay = ((BitmapDrawable) top.getDrawable()).getBitmap();
        assertTrue(grey(overlay.getPixel(100, 100)));

        // the photo is scaled to the screen width and fitted into the square view
        float k = top.getWidth() / (float) overlay.getWidth();
        stroke(top, 40 * k, 280 * k, 160 * k);
        a.findViewById(R.id.blur_eraser).performClick();
        // The eraser covers only 40..140 on the same row, so the brushed span 140..280 keeps its
        // colour.
        stroke(top, 40 * k, 140 * k, 160 * k);

        shadowOf(a).clickMenuItem(R.id.action_next);
        Bitmap out = EditorActivity.sourceBitmap;
        // next writes a new bitmap rather than the one it was given.
        assertNotEquals(photo, out);
        // x=220 lies only inside the brushed span, x=80 was erased again, and row 40 was never
        // touched.
        assertTrue(red(out.getPixel(220, 160)));
        assertTrue(grey(out.getPixel(80, 160)));
        assertTrue(grey(out.getPixel(220, 40)));
        assertTrue(a.isFinishing());
    }

    @Test
    public void zoomPansBothLayersTogether() {
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        EditorActivity.sourceBitmap = photo;
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView top = a.findViewById(R.id.blur_image1);
        ImageView bottom = a.findViewById(R.id.blur_image);
        Matrix before = new Matrix(top.getImageMatrix());
        a.findViewById(R.id.blur_zoom).performClick();
        // In zoom mode a drag from 50 to 90 should shift the translation x (value index 2) by 40.
        stroke(top, 50, 90, 50);
        float[] m = new float[9];
        top.getImageMatrix().getValues(m);
        float[] b = new float[9];
        before.getValues(b);
        assertEquals(b[2] + 40, m[2], 0.5f);
        // Both layers must carry the same matrix, or the grey layer would drift off the photo.
        assertEquals(top.getImageMatrix(), bottom.getImageMatrix());
    }
}
