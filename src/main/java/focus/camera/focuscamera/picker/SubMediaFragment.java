/*
 * Lists the device's images, newest first, from the media store and shows them in a three-column
 * grid. imagesSelected is static and shared with NikssPicker, which resets it on a fresh start,
 * reads it for the count and the result, and is told of each change through notifyAdapter so that
 * the grid's flag and the bottom strip follow. The selected list runs parallel to mediaList: one
 * flag per path at the same index.
 */
package focus.camera.focuscamera.picker;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import focus.camera.focuscamera.picker.adapter.MediaAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of the device's images. A tap selects or unselects an image; at most
 * {@link NikssPicker#max} stay selected, in {@link #imagesSelected}.
 */
public class SubMediaFragment extends Fragment {
    public static List<String> mediaList = new ArrayList<>();
    public static List<String> imagesSelected = new ArrayList<>();
    List<Boolean> selected = new ArrayList<>();
    MediaAdapter mediaAdapter;

    public interface ClickListener {
        void onClick(int position);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final NikssPicker picker = (NikssPicker) requireActivity();
        // Both lists are rebuilt on each view creation, with selected emptied alongside, so they
        // grow in step with the cursor rows.
        mediaList = new ArrayList<>();
        selected.clear();
        Cursor cursor = picker.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                mediaList.add(path);
                // Ticks come back for paths already chosen, e.g. when the view is created again
                // while imagesSelected is kept.
                selected.add(imagesSelected.contains(path));
            }
            cursor.close();
        }

        RecyclerView recyclerView = new RecyclerView(picker);
        recyclerView.setLayoutManager(new GridLayoutManager(picker, 3));
        mediaAdapter = new MediaAdapter(mediaList, new ArrayList<String>(), selected, picker, new ClickListener() {
            @Override
            public void onClick(int position) {
                String path = mediaList.get(position);
                // With max 3 and two paths chosen, tapping a third unselected image adds it at
                // bottom index 2, and a fourth tap is refused with the toast. Tapping a selected
                // image removes it at its index in imagesSelected, which is also its position in
                // the bottom strip.
                if (selected.get(position)) {
                    int index = imagesSelected.indexOf(path);
                    imagesSelected.remove(index);
                    picker.notifyAdapter(false, index, position);
                } else if (imagesSelected.size() < picker.max) {
                    imagesSelected.add(path);
                    picker.notifyAdapter(true, imagesSelected.size() - 1, position);
                } else {
                    Toast.makeText(picker, "You can select up to " + picker.max + " images", Toast.LENGTH_SHORT).show();
                }
            }
        });
        recyclerView.setAdapter(mediaAdapter);
        return recyclerView;
    }
}
