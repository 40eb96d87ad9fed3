/*
 * Robolectric tests of TextActivity. The add_text button opens TextDialogFragment; pressing done
 * with blank text adds nothing, while non-blank text adds a child to content_view, which starts
 * with two children. next renders content_view into Glob.selectedAlphabet at the view's width and
 * finishes. A tap on an added text reopens the dialog filled with its text and colour, and editing
 * there updates the same TextView. A drag moves the text without opening the dialog.
 */
package focus.camera.focuscamera.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import focus.camera.focuscamera.R;
import focus.camera.focuscamera.editor.constants.Glob;
import focus.camera.focuscamera.editor.text.TextDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {
    private static final int RED = 0xFFF44336, BLUE = 0xFF2196F3; // ColorUtils entries 0 and 5
    private TextActivity activity;
    private ViewGroup content;

    @Before
    public void open() {
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.LTGRAY);
        EditorActivity.sourceBitmap = photo;
        // Cleared so the test reads the bitmap that next writes, not one left over from another
        // test.
        Glob.selectedAlphabet = null;
        activity = Robolectric.buildActivity(TextActivity.class).setup().get();
        content = activity.findViewById(R.id.content_view);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the open dialog, picks the colour swatch, presses done. */
    private void finishDialog(String text, int colorIndex) {
        // The dialog is shown through a fragment transaction; idling runs the transaction so
        // findFragmentByTag can find it.
        idle();
        TextDialogFragment dialog = (TextDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TextDialogFragment.TAG);
        View view = dialog.requireView();
        ((EditText) view.findViewById(R.id.text_input)).setText(text);
        ((ViewGroup) view.findViewById(R.id.text_colors)).getChildAt(colorIndex).performClick();
        view.findViewById(R.id.text_done).performClick();
        // Runs the dismiss and the view changes that done posted, before the caller checks
        // content.
        idle();
    }

    private void addText(String text, int colorIndex) {
        activity.findViewById(R.id.add_text).performClick();
        finishDialog(text, colorIndex);
    }

    /**
     * Counts exact matches only; anti-aliased text edges blend with the background and are not
     * counted.
     */
    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == color) {
                    n++;
                }
            }
        }
        return n;
    }

    /**
     * Every event uses y=20 and down time 0, so only x and the action vary.
     */
    private void touch(View view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 20, 0));
    }

    @Test
    public void blankAddsNothingAndAddedTextIsInTheBitmapThatNextWrites() {
        addText("   ", 0);
        // Blank text leaves the two children that were there from the start.
        assertEquals(2, content.getChildCount());
        addText("HHHH", 0);
        assertEquals(3, content.getChildCount());

        shadowOf(activity).clickMenuItem(R.id.action_next);
        Bitmap result = Glob.selectedAlphabet;
        assertEquals(content.getWidth(), result.getWidth());
        // More than 50 exact red pixels show that the text was drawn into the result.
        assertTrue(count(result, RED) > 50);
        assertTrue(count(result, Color.LTGRAY) > 1000); // the photo is under the text
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapEditsTheTextAndDragMovesIt() {
        addText("Hello", 0);
        View added = content.getChildAt(2);
        TextView text = (TextView) ((ViewGroup) added).getChildAt(0);

        touch(added, MotionEvent.ACTION_DOWN, 20);
        touch(added, MotionEvent.ACTION_MOVE, 70);
        touch(added, MotionEvent.ACTION_UP, 70);
        idle();
        // The pointer moved from 20 to 70, so the text moved by 50; a drag must not open the
        // dialog.
        assertEquals(50f, added.getTranslationX(), 0.5f);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(TextDialogFragment.TAG));

        // A down and an up at the same point count as a tap and reopen the dialog for this text.
        touch(added, MotionEvent.ACTION_DOWN, 20);
        touch(added, MotionEvent.ACTION_UP, 20);
        idle();
        TextDialogFragment dialog = (TextDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TextDialogFragment.TAG);
        EditText input = dialog.requireView().findViewById(R.id.text_input);
        assertEquals("Hello", input.getText().toString());
        assertEquals(RED, input.getCurrentTextColor());

        Typeface before = text.getTypeface();
        ((ViewGroup) dialog.requireView().findViewById(R.id.text_fonts)).getChildAt(4).performClick();
        finishDialog("World", 5);
        // Editing replaces the text in place and adds no new child.
        assertEquals(3, content.getChildCount());
        assertEquals("World", text.getText().toString());
        assertEquals(BLUE, text.getCurrentTextColor());
        assertNotSame(before, text.getTypeface());
    }
}
