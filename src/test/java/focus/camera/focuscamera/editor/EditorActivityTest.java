/*
 * Robolectric tests of EditorActivity, which passes bitmaps through two static slots:
 * Glob.selectedAlphabet and EditorActivity.sourceBitmap. The first test loads a photo from
 * Glob.selectedAlphabet, applies the invert effect, then mono, then a frame. It then checks that
 * next starts DesignEditorActivity with the framed bitmap placed in Glob.selectedAlphabet. The
 * second test checks that results from crop (delivered as an activity result), splash and text all
 * reach the view. Both slots are static and outlive a test, so each test writes the slot before it
 * builds the activity.
 */
package focus.camera.focuscamera.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import focus.camera.focuscamera.R;
import focus.camera.focuscamera.editor.constants.Glob;
import focus.camera.focuscamera.editor.crop.CropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {

    /**
     * Fills the whole bitmap with one colour, so any pixel has a known expected value.
     */
    static Bitmap photo(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /**
     * Assumes image_view holds a BitmapDrawable; any other drawable makes the cast throw.
     */
    private static Bitmap shown(Activity a) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.image_view)).getDrawable()).getBitmap();
    }

    private static void tap(Activity a, int tool, int item) {
        a.findViewById(tool).performClick();
        RecyclerView list = a.findViewById(R.id.tool_list);
        // The list has to be measured and laid out before it creates view holders; without that,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        // The 2000 px wide box gives room for the requested item, here up to position 3, to be
        // laid out and get a holder.
        list.layout(0, 0, 2000, 200);
        list.findViewHolderForAdapterPosition(item).itemView.performClick();
    }

    @Test
    public void effectAndFrameEditThePhotoAndNextHandsItOn() {
        Bitmap photo = photo(120, 90, Color.rgb(40, 120, 200));
        Glob.selectedAlphabet = photo;
        EditorActivity a = Robolectric.buildActivity(EditorActivity.class).setup().get();
        assertSame(photo, shown(a));

        tap(a, R.id.effect_tool, 3); // invert
        // Inverting subtracts each channel from 255: 255-40=215, 255-120=135, 255-200=55.
        assertEquals(Color.rgb(215, 135, 55), shown(a).getPixel(60, 45));
        tap(a, R.id.effect_tool, 1); // mono, applied to the inverted picture
        Bitmap mono = shown(a);
        // Equal red and blue on the inverted colour show that mono turned it grey.
        assertEquals(Color.red(mono.getPixel(5, 5)), Color.blue(mono.getPixel(5, 5)));

        tap(a, R.id.frame_tool, 0);
        Bitmap framed = EditorActivity.sourceBitmap;
        assertSame(framed, shown(a));
        // The frame adds 10 px on each side, so the width is 120+20=140.
        assertEquals(120 + 2 * 10, framed.getWidth());
        // The 10 px offset maps framed (15,15) onto mono (5,5), while (2,2) falls in the border.
        assertEquals(mono.getPixel(5, 5), framed.getPixel(15, 15));
        assertNotEquals(mono.getPixel(5, 5), framed.getPixel(2, 2));

        shadowOf(a).clickMenuItem(R.id.action_next);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DesignEditorActivity.class.getName(), next.getComponent().getClassName());
        // The same framed object is handed on, not a copy.
        assertSame(framed, Glob.selectedAlphabet);
    }

    @Test
    public void toolResultsShowWhenTheEditorIsBack() {
        Glob.selectedAlphabet = photo(50, 50, Color.RED);
        ActivityController<EditorActivity> c = Robolectric.buildActivity(EditorActivity.class).setup();
        EditorActivity a = c.get();

        a.findViewById(R.id.crop_tool).performClick();
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        Bitmap cropped = photo(30, 30, Color.RED);
        // The crop screen writes its result into sourceBitmap before the result arrives, so the
        // slot is set before receiveResult.
        EditorActivity.sourceBitmap = cropped;
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
        assertSame(cropped, shown(a));

        // splash writes sourceBitmap
        Bitmap splashed = photo(30, 30, Color.GRAY);
        // The pause and resume make the editor run its resume step, where it reads the slot.
        c.pause();
        EditorActivity.sourceBitmap = splashed;
        c.resume();
        assertSame(splashed, shown(a));
        // On resume the bitmap read from sourceBitmap is also copied into Glob.selectedAlphabet,
        // so both slots agree.
        assertSame(splashed, Glob.selectedAlphabet);

        // text reads it through Glob.selectedAlphabet and writes its result there
        Bitmap texted = photo(30, 30, Color.BLUE);
        c.pause();
        Glob.selectedAlphabet = texted;
        c.resume();
        assertSame(texted, shown(a));
        // The reverse direction: a bitmap found in Glob.selectedAlphabet is written back into
        // sourceBitmap.
        assertSame(texted, EditorActivity.sourceBitmap);
        // Runs any work still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
