/*
 * Runs the design editor on a 200 by 200 blue picture placed in Glob.selectedAlphabet, driving it
 * through clicks, synthetic touches and menu items. Stickers are picked from categories, then
 * moved, zoomed and deleted through their corner icons. Text stickers go through the text dialog.
 * Next bakes stickers into the picture, Save writes a JPEG and opens the result screen, and the
 * drawing screen feeds a changed picture back. Menu visibility is read from the activity's static
 * item and saveitem fields.
 */
package focus.camera.focuscamera.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import focus.camera.focuscamera.R;
import focus.camera.focuscamera.editor.constants.Glob;
import focus.camera.focuscamera.editor.draw.DrawingActivity;
import focus.camera.focuscamera.editor.stickers.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DesignEditorActivityTest {
    /**
     * COMP is the colour of the first sticker in the first category and GOGAL that of the first
     * sticker in category 4; PHOTO is the picture itself.
     */
    private static final int PHOTO = Color.BLUE, COMP = 0xFFE91E63, GOGAL = 0xFF3F51B5;
    private ActivityController<DesignEditorActivity> controller;
    private DesignEditorActivity activity;
    private StickerView stickers;

    @Before
    public void start() {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        // The picture is set before the activity is built, since the editor takes it from this
        // static field.
        Glob.selectedAlphabet = photo;
        controller = Robolectric.buildActivity(DesignEditorActivity.class).setup();
        activity = controller.get();
        stickers = activity.findViewById(R.id.sticker_view);
        idle();
    }

    private static void idle() {
        // Advancing the clock by a second also runs delayed posts, not only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void clickItem(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void tap(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    /**
     * The first down/up pair is not idled, so both taps fall close together in time; tap idles
     * after the second pair.
     */
    private static void doubleTap(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
        tap(v, x, y);
    }

    private static int pixel(View v, float x, float y) {
        // Draws the whole view into a new bitmap on each call, so the result reflects the current
        // sticker positions.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel((int) x, (int) y);
    }

    private void pickSticker(int position) {
        click(R.id.sticker_tool);
        clickItem(activity.findViewById(R.id.item_recycler_view), position);
    }

    /** Half of the sticker view's smaller side: the size a new sticker gets. */
    private float side() {
        // e.g. a 720 by 960 sticker view gives 360.
        return Math.min(stickers.getWidth(), stickers.getHeight()) / 2f;
    }

    @Test
    public void categoryShowsItsTwentyStickers() {
        click(R.id.sticker_tool);
        RecyclerView items = activity.findViewById(R.id.item_recycler_view);
        assertEquals(COMP, ((BitmapDrawable) ((ImageView) items.getChildAt(0).findViewById(R.id.image_view)).getDrawable()).getBitmap().getPixel(32, 32));
        clickItem(activity.findViewById(R.id.category_recycler_view), 4);
        // Category 4 holds 20 stickers, and its first thumbnail shows GOGAL in place of COMP.
        assertEquals(20, items.getAdapter().getItemCount());
        assertEquals(GOGAL, ((BitmapDrawable) ((ImageView) items.getChildAt(0).findViewById(R.id.image_view)).getDrawable()).getBitmap().getPixel(32, 32));
    }

    @Test
    public void pickedStickerIsAddedThenNextBakesItIn() {
        pickSticker(0);
        assertEquals(1, stickers.getStickerCount());
        // An added sticker shows item and hides saveitem; Next reverses this.
        assertTrue(DesignEditorActivity.item.isVisible());
        assertFalse(DesignEditorActivity.saveitem.isVisible());

        shadowOf(activity).clickMenuItem(R.id.action_next);
        idle();
        Bitmap baked = Glob.selectedAlphabet;
        assertEquals(COMP, baked.getPixel(baked.getWidth() / 2, baked.getHeight() / 2));
        // The sticker is side() square around the centre, so its edge lies 0.5 side below the
        // centre and 0.8 side below falls on the photo.
        assertEquals(PHOTO, baked.getPixel(baked.getWidth() / 2, baked.getHeight() / 2 + (int) (side() * 0.8f)));
        assertEquals(0, stickers.getStickerCount());
        assertEquals(View.GONE, stickers.getVisibility());
        assertTrue(DesignEditorActivity.saveitem.isVisible());
        // the baked picture stays after the screen comes back
        controller.pause().resume();
        // The image view must hold the same bitmap object, not just equal pixels.
        assertEquals(baked, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.alphabet_image_view)).getDrawable()).getBitmap());
    }

    @Test
    public void stickerMovesZoomsAndIsDeletedByItsIcon() {
        pickSticker(0);
        float cx = stickers.getWidth() / 2f, cy = stickers.getHeight() / 2f, s = side();
        // drag right by a quarter of the sticker
        touch(stickers, MotionEvent.ACTION_DOWN, cx, cy);
        touch(stickers, MotionEvent.ACTION_MOVE, cx + s / 4, cy);
        touch(stickers, MotionEvent.ACTION_UP, cx + s / 4, cy);
        idle();
        // With half side 0.5 s, dragging right by s / 4 makes the sticker span cx − 0.25 s to cx +
        // 0.75 s. So cx − 0.4 s now shows the photo and cx + 0.6 s shows the sticker.
        assertEquals(PHOTO, pixel(activity.findViewById(R.id.sticker_view_layout), cx - s * 0.4f, cy));
        assertEquals(COMP, pixel(activity.findViewById(R.id.sticker_view_layout), cx + s * 0.6f, cy));
        cx += s / 4;
        // the zoom icon on the right bottom corner makes it 1.5 times as large
        touch(stickers, MotionEvent.ACTION_DOWN, cx + s / 2, cy + s / 2);
        // Dragging the corner from 0.5 s to 0.75 s from the centre scales by 0.75 / 0.5 = 1.5, so
        // the half side becomes 0.75 s and cy + 0.7 s falls inside.
        touch(stickers, MotionEvent.ACTION_MOVE, cx + s * 0.75f, cy + s * 0.75f);
        touch(stickers, MotionEvent.ACTION_UP, cx + s * 0.75f, cy + s * 0.75f);
        idle();
        assertEquals(COMP, pixel(activity.findViewById(R.id.sticker_view_layout), cx, cy + s * 0.7f));
        // the delete icon sits on the left top corner
        tap(stickers, cx - s * 0.75f, cy - s * 0.75f);
        assertEquals(0, stickers.getStickerCount());
        // With no sticker left, the menu goes back to save.
        assertFalse(DesignEditorActivity.item.isVisible());
        assertTrue(DesignEditorActivity.saveitem.isVisible());
    }

    private void typeInTextDialog(String text) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TextDialogFragment");
        EditText input = dialog.getDialog().findViewById(R.id.text_input);
        input.setText(text);
        dialog.getDialog().findViewById(R.id.text_done).performClick();
        idle();
    }

    private String textInDialog() {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TextDialogFragment");
        return ((EditText) dialog.getDialog().findViewById(R.id.text_input)).getText().toString();
    }

    @Test
    public void textStickerIsAddedAndEditedThroughTheTextDialog() {
        click(R.id.text_tool);
        // Text made only of spaces adds no sticker.
        typeInTextDialog("   ");
        assertEquals(0, stickers.getStickerCount());
        click(R.id.text_tool);
        typeInTextDialog("Hello");
        assertEquals(1, stickers.getStickerCount());
        assertTrue(DesignEditorActivity.item.isVisible());

        float cx = stickers.getWidth() / 2f, cy = stickers.getHeight() / 2f;
        // A double tap on the text sticker reopens the dialog filled with its current text; Done
        // then replaces that text instead of adding a sticker.
        doubleTap(stickers, cx, cy);
        assertEquals("Hello", textInDialog());
        typeInTextDialog("World");
        doubleTap(stickers, cx, cy);
        assertEquals("World", textInDialog());
        assertEquals(1, stickers.getStickerCount());
        // the flip icon on the right top corner mirrors the text
        float d = activity.getResources().getDisplayMetrics().density, w = 240 * d, h = 120 * d;
        // The text sticker is 240 by 120 dp, scaled to half the view's fit. E.g. at density 2 in a
        // 720 by 720 view: w = 480, h = 240, k = min(1.5, 3) / 2 = 0.75. The sticker is then 360
        // by 180, with its top right corner at (cx + 180, cy − 90).
        float k = Math.min(stickers.getWidth() / w, stickers.getHeight() / h) / 2;
        Bitmap before = Bitmap.createBitmap(stickers.getWidth(), stickers.getHeight(), Bitmap.Config.ARGB_8888);
        stickers.draw(new Canvas(before));
        tap(stickers, cx + w * k / 2, cy - h * k / 2);
        Bitmap after = Bitmap.createBitmap(stickers.getWidth(), stickers.getHeight(), Bitmap.Config.ARGB_8888);
        stickers.draw(new Canvas(after));
        // Any change in the drawn pixels counts as the flip.
        assertFalse(before.sameAs(after));
    }

    @Test
    public void saveWritesThePictureAndOpensTheResultScreen() throws Exception {
        // The save folder must exist, and the AsyncTask executor runs tasks inline so the file is
        // written before the next idle returns.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(activity).clickMenuItem(R.id.action_save);
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompleteActivity.class.getName(), next.getComponent().getClassName());
        File file = new File(next.getStringExtra(Glob.SAVED));
        assertEquals("FocusCamera", file.getParentFile().getName());
        assertTrue(file.getName().startsWith("word_art") && !file.getName().contains(":"));
        byte[] bytes = Files.readAllBytes(file.toPath());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        activity.getBitmapFromView(activity.findViewById(R.id.square_frame)).compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        // The file must match, byte for byte, the quality-100 JPEG of the square frame's bitmap,
        // so any other compression or scaling fails here.
        assertArrayEquals(jpeg.toByteArray(), bytes);
        Bitmap saved = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(activity.findViewById(R.id.square_frame).getWidth(), saved.getWidth());
        int c = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        // JPEG shifts colours slightly, so the centre is only checked to be nearly pure blue.
        assertTrue(Color.blue(c) > 240 && Color.red(c) < 16 && Color.green(c) < 16);
    }

    @Test
    public void drawingChangesThePictureTheEditorShows() {
        click(R.id.draw_tool);
        // The draw tool starts DrawingActivity; its intent is replayed into a real instance.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        DrawingActivity drawing = Robolectric.buildActivity(DrawingActivity.class, intent).setup().get();
        View canvas = drawing.findViewById(R.id.drawing_view);
        float y = canvas.getHeight() / 2f;
        touch(canvas, MotionEvent.ACTION_DOWN, canvas.getWidth() * 0.25f, y);
        touch(canvas, MotionEvent.ACTION_MOVE, canvas.getWidth() * 0.75f, y);
        // A horizontal stroke across the middle, from a quarter to three quarters of the width.
        touch(canvas, MotionEvent.ACTION_UP, canvas.getWidth() * 0.75f, y);
        shadowOf(drawing).clickMenuItem(R.id.action_next);
        assertTrue(drawing.isFinishing());

        // After pause and resume, the editor shows the picture the drawing screen left. On the 200
        // by 200 picture, the centre (100, 100) lies on the stroke and changes, while (100, 10)
        // near the top edge stays blue.
        controller.pause().resume();
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.alphabet_image_view)).getDrawable()).getBitmap();
        assertNotEquals(PHOTO, shown.getPixel(100, 100));
        assertEquals(PHOTO, shown.getPixel(100, 10));
    }
}
