/*
 * Checks that FixedLayout, on its first measure, fits the bitmap into the usable area, centres it,
 * and writes the fitted position and size into the texture view's layout params. It also reports
 * the same area to the curves control and the size to the blur control. Anonymous subclasses of
 * both controls store whatever they receive into one array, so a single assertion covers both.
 */
package focus.camera.focuscamera.editor.edit.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.TextureView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.RelativeLayout;

import focus.camera.focuscamera.editor.edit.AndroidUtilities;
import focus.camera.focuscamera.editor.edit.PhotoFilterBlurControl;
import focus.camera.focuscamera.editor.edit.PhotoFilterCurvesControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class FixedLayoutTest {

    // 1000x500 in a usable 800x800 becomes 800x400 (400x800 on a quarter turn), centred.
    @Test
    public void fitsTheBitmapInTheUsableArea() {
        fit(0, 800, 400);
        // A quarter turn swaps the bitmap's sides, so 500x1000 fits as 400x800.
        fit(90, 400, 800);
    }

    private void fit(int orientation, int width, int height) {
        Context context = RuntimeEnvironment.getApplication();
        // Slots 0-3 hold the curves x, y, w, h; slots 4-5 hold the blur w, h.
        final float[] area = new float[6];
        FixedLayout layout = new FixedLayout(context);
        TextureView texture = new TextureView(context);
        PhotoFilterBlurControl blur = new PhotoFilterBlurControl(context) {
            @Override
            public void setActualAreaSize(int w, int h) {
                area[4] = w;
                area[5] = h;
            }
        };
        PhotoFilterCurvesControl curves = new PhotoFilterCurvesControl(context) {
            @Override
            public void setActualArea(float x, float y, float w, float h) {
                area[0] = x;
                area[1] = y;
                area[2] = w;
                area[3] = h;
            }
        };
        RelativeLayout stage = new RelativeLayout(context);
        for (View view : new View[]{texture, blur, curves}) {
            // 1x1 placeholder params, so any other value seen later was set by the layout.
            stage.addView(view, new RelativeLayout.LayoutParams(1, 1));
        }
        layout.addView(stage);
        layout.setTextureView(texture);
        layout.setBlurControl(blur);
        layout.setCurvesControl(curves);
        layout.setBitmap(Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888));
        layout.setOrientation(orientation);

        int bar = AndroidUtilities.statusBarHeight;
        // 856 = 800 + 2×28, and the height is picked so that the area left for the image is
        // 800x800 under the status bar.
        layout.measure(MeasureSpec.makeMeasureSpec(856, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(800 + 308 + bar, MeasureSpec.EXACTLY));

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) texture.getLayoutParams();
        // At orientation 0 the image is 800x400, so left = 28 and top = 28 + (800-400)/2 = 228.
        int left = 28 + (800 - width) / 2;
        int top = 28 + (800 - height) / 2;
        // Only the texture's top margin includes the status bar height.
        assertArrayEquals(new int[]{left, top + bar, width, height},
                new int[]{params.leftMargin, params.topMargin, params.width, params.height});
        // The curves control gets the area without the status bar offset; the blur control gets
        // only the fitted size.
        assertArrayEquals(new float[]{left, top, width, height, width, height}, area, 0f);
        // the first measure already gives the children the fitted sizes
        assertArrayEquals(new int[]{width, height}, new int[]{texture.getMeasuredWidth(), texture.getMeasuredHeight()});
        // Both controls get a height of 856, equal to the measured width here.
        assertEquals(856, blur.getLayoutParams().height);
        assertEquals(856, curves.getLayoutParams().height);
    }
}
