/*
 * Shows a grid of images decoded from asset paths and reports the tapped position through
 * Callback. Each bind opens and decodes its asset again through drawableFromAssetFilename, so
 * nothing is cached between binds.
 */
package focus.camera.focuscamera.editor.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import focus.camera.focuscamera.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.MyViewHolder> {
    private List<String> frames;
    /**
     * Used only for getAssets when decoding each frame.
     */
    private Context context;
    private Callback callback;

    public FrameAdapter(Context context, List<String> frames, Callback callback) {
        this.callback = callback;
        this.context = context;
        this.frames = frames;
    }

    @NonNull
    @Override
    public FrameAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_grid_item, parent, false);
        return new FrameAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull FrameAdapter.MyViewHolder holder, final int position) {
        // When the asset fails to open, drawableFromAssetFilename returns null, which leaves the
        // image view empty for that row.
        holder.frameImage.setImageBitmap(drawableFromAssetFilename(frames.get(position)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap reports the position captured at bind time. When no callback was given,
                // taps do nothing.
                if (callback != null)
                    callback.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    /**
     * If the asset cannot be opened, the exception is only printed and null is returned.
     */
    private Bitmap drawableFromAssetFilename(String name) {


        AssetManager assetManager = context.getAssets();
        // try-with-resources closes the stream once decoding returns. decodeStream returns null
        // for data it cannot decode.
        try (InputStream inputStream = assetManager.open(name)) {
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView frameImage ;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            frameImage = itemView.findViewById(R.id.frame_image);

        }
    }

    /**
     * The int is an index into the path list passed to the constructor.
     */
    public interface Callback {
        void onClick(int position);

    }
}
