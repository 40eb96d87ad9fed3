/*
 * Drives the collage screen on generated photos. The photos are written as PNG files and passed by
 * path, and the layout function is opened to show the template grid. The tests check the template
 * icons by sampling pixels at fractions of their size, and check that saving writes the assembled
 * collage and opens the result screen.
 */
package focus.camera.focuscamera.collage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import focus.camera.focuscamera.R;
import focus.camera.focuscamera.collage.activity.CollageActivity;
import focus.camera.focuscamera.editor.CompleteActivity;
import focus.camera.focuscamera.editor.constants.Glob;

@RunWith(RobolectricTestRunner.class)
public class CollageActivityTest {
    /**
     * Icons draw their cells white and the gaps between them dark grey.
     */
    private static final int ICON_CELL = Color.WHITE, ICON_GAP = Color.DKGRAY;

    /** Starts the collage screen on solid photos of the given colours (a portrait and landscapes). */
    private CollageActivity start(int... colours) throws Exception {
        ArrayList<String> uris = new ArrayList<>();
        for (int i = 0; i < colours.length; i++) {
            // Photo 0 is 30 by 80 and every later one is 60 by 40.
            Bitmap photo = Bitmap.createBitmap(i == 0 ? 30 : 60, i == 0 ? 80 : 40, Bitmap.Config.ARGB_8888);
            photo.eraseColor(colours[i]);
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            uris.add(file.getPath());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageActivity.class);
        // File paths, not content URIs, go in the "uris" extra.
        intent.putStringArrayListExtra("uris", uris);
        return Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
    }

    /** Taps the layout function and returns the template grid it shows. */
    private RecyclerView openGrid(CollageActivity activity) {
        RecyclerView functions = activity.findViewById(R.id.functionList);
        // Position 0 of the function list is the layout function; the click goes to its icon, not
        // to the row.
        functions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageIcon).performClick();
        // Idling lets the template grid fill before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.templateList);
    }

    private static Bitmap icon(RecyclerView grid, int position) {
        ImageView view = grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageIcon);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Samples at a fraction of width and height, e.g. (0.25, 0.5) on a 100 by 60 icon reads pixel
     * (25, 30).
     */
    private static int at(Bitmap bitmap, float x, float y) {
        return bitmap.getPixel((int) (x * bitmap.getWidth()), (int) (y * bitmap.getHeight()));
    }

    @Test
    public void twoAndFourPhotosShowTheirTemplatesIcons() throws Exception {
        // Two photos give two templates: side-by-side columns with a vertical gap through x = 0.5,
        // and stacked rows with a horizontal gap through y = 0.5.
        RecyclerView grid = openGrid(start(Color.RED, Color.BLUE));
        assertEquals(2, grid.getAdapter().getItemCount());
        Bitmap columns = icon(grid, 0), rows = icon(grid, 1);
        assertEquals(ICON_CELL, at(columns, 0.25f, 0.5f));
        assertEquals(ICON_GAP, at(columns, 0.5f, 0.1f));
        assertEquals(ICON_CELL, at(rows, 0.5f, 0.1f));
        assertEquals(ICON_GAP, at(rows, 0.1f, 0.5f));

        grid = openGrid(start(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW));
        // Four photos give five templates; position 2 is the two-by-two grid, with gaps along both
        // centre lines.
        assertEquals(5, grid.getAdapter().getItemCount());
        Bitmap square = icon(grid, 2);
        assertEquals(ICON_CELL, at(square, 0.25f, 0.25f));
        assertEquals(ICON_CELL, at(square, 0.75f, 0.75f));
        assertEquals(ICON_GAP, at(square, 0.5f, 0.25f));
        assertEquals(ICON_GAP, at(square, 0.25f, 0.5f));
    }

    @Test
    public void saveWritesTheCollageAndOpensTheResultScreen() throws Exception {
        CollageActivity activity = start(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        RecyclerView grid = openGrid(activity);
        // Chooses the two-by-two template before saving.
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imageIcon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clickMenuItem(R.id.action_save);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompleteActivity.class.getName(), next.getComponent().getClassName());
        File file = new File(next.getStringExtra(Glob.SAVED));
        assertEquals("FocusCamera", file.getParentFile().getName());
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // The saved collage is 1080 pixels wide. Its quadrants hold the photos in the order given:
        // red top left, green top right, blue bottom left, yellow bottom right.
        assertEquals(1080, saved.getWidth());
        assertEquals(Color.RED, at(saved, 0.25f, 0.25f));
        assertEquals(Color.GREEN, at(saved, 0.75f, 0.25f));
        assertEquals(Color.BLUE, at(saved, 0.25f, 0.75f));
        assertEquals(Color.YELLOW, at(saved, 0.75f, 0.75f));
    }
}
