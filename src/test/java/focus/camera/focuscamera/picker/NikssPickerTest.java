/*
 * Robolectric test of NikssPicker using a fake MediaStore provider that lists four image paths.
 * With the extra "max" set to 2, a third pick shows a toast and is refused. Picks are shared
 * through the static SubMediaFragment.imagesSelected list, and the grid and the bottom strip stay
 * in step: removing an item from the strip clears its mark in the grid. done returns RESULT_OK
 * with the selected paths in the "data" extra.
 */
package focus.camera.focuscamera.picker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import focus.camera.focuscamera.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NikssPickerTest {
    /** The device's images as MediaStore lists them. */
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Ignores every argument and returns the same four rows, /sd/p0.jpg to /sd/p3.jpg, with
         * just the DATA column.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (int i = 0; i < 4; i++) {
                c.addRow(new Object[]{"/sd/p" + i + ".jpg"});
            }
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    static View item(RecyclerView rv, int position) {
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        // Measure and layout are needed before the RecyclerView creates holders; the 1000 px box
        // makes room for the first four items.
        rv.measure(spec, spec);
        rv.layout(0, 0, 1000, 1000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void returnsAtMostMaxPathsAndKeepsGridAndStripInStep() {
        // Registering under MediaStore.AUTHORITY sends the picker's MediaStore queries to this
        // provider.
        Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NikssPicker.class).putExtra("max", 2);
        NikssPicker picker = Robolectric.buildActivity(NikssPicker.class, start).setup().get();
        // Lets the media load reach the grid's adapter before items are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = (RecyclerView) ((ViewGroup) picker.findViewById(R.id.media_container)).getChildAt(0);
        RecyclerView strip = picker.findViewById(R.id.rv_bottom);

        item(grid, 0).performClick();
        item(grid, 1).performClick();
        item(grid, 2).performClick();
        // The third pick is over the limit of 2, so it shows the toast and is not added.
        assertEquals("You can select up to 2 images", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("/sd/p0.jpg", "/sd/p1.jpg"), SubMediaFragment.imagesSelected);

        // Removing p0 from the strip must also hide the mark (image2) on grid item 0.
        item(strip, 0).findViewById(R.id.iv_remove).performClick();
        assertEquals(View.GONE, item(grid, 0).findViewById(R.id.image2).getVisibility());
        // Selection goes [p1] → [p1, p3]; clicking p1 again unselects it, leaving [p3].
        item(grid, 3).performClick();
        item(grid, 1).performClick();
        assertEquals(View.VISIBLE, item(grid, 3).findViewById(R.id.image2).getVisibility());

        picker.findViewById(R.id.btn_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result holds only what is still selected, in "data".
        assertEquals(Arrays.asList("/sd/p3.jpg"), shadowOf(picker).getResultIntent().getStringArrayListExtra("data"));
    }
}
