package focus.camera.focuscamera.picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import focus.camera.focuscamera.R;
import focus.camera.focuscamera.picker.adapter.BottomPickerAdapter;

import java.util.ArrayList;

/**
 * Photo picker: up to "max" images of the device are chosen in {@link SubMediaFragment}, shown
 * in the bottom strip, and handed back as the result's "data" list of paths.
 */
public class NikssPicker extends AppCompatActivity {
    int max;
    SubMediaFragment fragment;
    BottomPickerAdapter bottomAdapter;
    TextView tvCount;

    public static void PickImage(Activity activity, int requestCode, int max) {
        Intent intent = new Intent(activity, NikssPicker.class);
        intent.putExtra("max", max);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker);
        max = getIntent().getIntExtra("max", 1);
        if (savedInstanceState == null) {
            SubMediaFragment.imagesSelected = new ArrayList<>();
        }
        tvCount = findViewById(R.id.tv_count);
        RecyclerView rvBottom = findViewById(R.id.rv_bottom);
        rvBottom.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bottomAdapter = new BottomPickerAdapter(this);
        rvBottom.setAdapter(bottomAdapter);
        updateCount();

        fragment = new SubMediaFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.media_container, fragment).commit();

        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SubMediaFragment.imagesSelected.isEmpty()) {
                    Toast.makeText(NikssPicker.this, "Select an image", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent data = new Intent();
                data.putStringArrayListExtra("data", new ArrayList<>(SubMediaFragment.imagesSelected));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * Keeps the grid and the bottom strip in step after {@link SubMediaFragment#imagesSelected}
     * changed: the image at mediaIndex of the grid was added (at bottomIndex) or removed (from
     * bottomIndex).
     */
    public void notifyAdapter(boolean added, int bottomIndex, int mediaIndex) {
        if (mediaIndex >= 0 && mediaIndex < fragment.selected.size()) {
            fragment.selected.set(mediaIndex, added);
            fragment.mediaAdapter.notifyItemChanged(mediaIndex);
        }
        // the strip's click handlers hold their positions: rebind them all
        bottomAdapter.notifyDataSetChanged();
        updateCount();
    }

    private void updateCount() {
        tvCount.setText(SubMediaFragment.imagesSelected.size() + "/" + max);
    }
}
