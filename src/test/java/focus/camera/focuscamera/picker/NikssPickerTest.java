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
import org.robolectric.RobolectricTestRunner;

import focus.camera.focuscamera.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NikssPickerTest {
    /** The device's images as MediaStore lists them. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : new String[]{"/sd/p0.jpg", "/sd/p1.jpg", "/sd/p2.jpg", "/sd/p3.jpg"}) c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    static View item(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 1000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void returnsAtMostMaxPathsAndKeepsGridAndStripInStep() {
        Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NikssPicker.PickImage(host, 50, 2);
        Intent start = shadowOf(host).getNextStartedActivityForResult().intent;
        NikssPicker picker = Robolectric.buildActivity(NikssPicker.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = (RecyclerView) ((ViewGroup) picker.findViewById(R.id.media_container)).getChildAt(0);
        RecyclerView strip = picker.findViewById(R.id.rv_bottom);

        item(grid, 0).performClick();
        item(grid, 1).performClick();
        item(grid, 2).performClick();
        assertEquals("You can select up to 2 images", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("/sd/p0.jpg", "/sd/p1.jpg"), SubMediaFragment.imagesSelected);

        item(strip, 0).findViewById(R.id.iv_remove).performClick();
        assertEquals(View.GONE, item(grid, 0).findViewById(R.id.image2).getVisibility());
        item(grid, 3).performClick();
        item(grid, 1).performClick();
        assertEquals(1, strip.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, item(grid, 3).findViewById(R.id.image2).getVisibility());

        picker.findViewById(R.id.btn_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList("/sd/p3.jpg"), shadowOf(picker).getResultIntent().getStringArrayListExtra("data"));
    }
}
