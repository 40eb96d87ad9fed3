/*
 * Robolectric tests of CropActivity. Each source pixel encodes its own coordinates, so the first
 * pixel of the output shows where the crop began. Pressing next sets RESULT_OK, finishes, and
 * writes the crop into EditorActivity.sourceBitmap. The aspect-ratio buttons give a centred frame,
 * and touch drags move or resize the frame while keeping its ratio.
 */
package focus.camera.focuscamera.editor.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import focus.camera.focuscamera.R;
import focus.camera.focuscamera.editor.EditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropFragmentTest {

    // every pixel tells where it was: x in the upper bits, y in the lower
    private static Bitmap source() {
        Bitmap b = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 240; y++) {
                // y<240 fits in the low 12 bits and x<320 fits above them under the alpha byte;
                // for example (40,0) gives 0xFF000000 | 40<<12.
                b.setPixel(x, y, 0xFF000000 | x << 12 | y);
            }
        }
        return b;
    }

    private static CropActivity open() {
        EditorActivity.sourceBitmap = source();
        CropActivity a = Robolectric.buildActivity(CropActivity.class).setup().get();
        // Lets posted setup finish so the crop view has its frame before any click.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static Bitmap crop(CropActivity a, int mode) {
        // mode 0 keeps whatever frame the touch drags left behind.
        if (mode != 0) {
            a.findViewById(mode).performClick();
        }
        shadowOf(a).clickMenuItem(R.id.action_next);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        return EditorActivity.sourceBitmap;
    }

    private static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void squareAndSixteenByNineCutTheCentredFrameOfTheirRatio() {
        Bitmap out = crop(open(), R.id.crop_square);
        assertEquals(240, out.getWidth());
        assertEquals(240, out.getHeight());
        // A 240 square centred in width 320 starts at (320-240)/2=40 and ends at 40+239=279; y
        // runs 0..239.
        assertEquals(0xFF000000 | 40 << 12, out.getPixel(0, 0));
        assertEquals(0xFF000000 | 279 << 12 | 239, out.getPixel(239, 239));
        // wider than the photo: the full width, centred in height
        out = crop(open(), R.id.crop_16_9);
        assertEquals(320, out.getWidth());
        assertEquals(180, out.getHeight());
        // 320 wide at 16:9 is 180 high, and centring in 240 gives a top of (240-180)/2=30.
        assertEquals(0xFF000000 | 30, out.getPixel(0, 0));
    }

    @Test
    public void frameMovesAndResizesByTouchAndKeepsItsRatio() {
        CropActivity a = open();
        View v = a.findViewById(R.id.cropImageView);
        a.findViewById(R.id.crop_square).performClick();
        float cx = v.getWidth() / 2f, cy = v.getHeight() / 2f;
        drag(v, cx, cy, cx - v.getWidth(), cy); // moves the square to the left edge, no further
        // the image is fitted inside a 16 px margin; drag the bottom-right corner in by 120 px
        float s = Math.min((v.getWidth() - 32) / 320f, (v.getHeight() - 32) / 240f);
        // After the move, the frame's bottom-right corner sits at image point (240,240), converted
        // here into view coordinates.
        float right = (v.getWidth() - 320 * s) / 2 + 240 * s, bottom = (v.getHeight() - 240 * s) / 2 + 240 * s;
        // Pulling the corner in 120 and up only 10 should still give a square, because the ratio
        // wins: 240-120=120.
        drag(v, right, bottom, right - 120 * s, bottom - 10 * s);
        Bitmap out = crop(a, 0);
        // Pixel value 0xFF000000 means image point (0,0), so the frame stayed at the left edge.
        assertEquals(0xFF000000, out.getPixel(0, 0));
        assertEquals(120, out.getWidth());
        assertEquals(120, out.getHeight());
    }
}
