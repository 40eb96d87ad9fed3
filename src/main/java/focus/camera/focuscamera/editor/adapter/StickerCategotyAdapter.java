/*
 * Shows one image per sticker category, decoded from asset paths, and reports the tapped
 * category's position through StickerCallback. Each thumbnail is decoded from assets again on
 * every bind.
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

public class StickerCategotyAdapter extends RecyclerView.Adapter<StickerCategotyAdapter.MyViewHolder> {
    private Context context ;
    private List<String> frames;
    private StickerCallback stickerCallback;

    public StickerCategotyAdapter(Context context, List<String> frames, StickerCallback stickerCallback){
        this.context = context;
        this.stickerCallback  = stickerCallback;
        this.frames = frames;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_grid_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // When the asset fails to open, the helper returns null, which leaves that row's image
        // empty.
        holder.frameImage.setImageBitmap(drawableFromAssetFilename(frames.get(position)));
     // The position is captured at bind time. With no callback set, taps are ignored.
     holder.itemView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             if(stickerCallback != null){
                 stickerCallback.onStickerCategory(position);
             }
         }
     });
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }
    /**
     * An asset that cannot be opened is only logged, and null is returned.
     */
    private Bitmap drawableFromAssetFilename(String name) {
        AssetManager assetManager = context.getAssets();
        // try-with-resources closes the stream after decoding, and decodeStream returns null for
        // data it cannot read.
        try (InputStream inputStream = assetManager.open(name)) {
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView frameImage;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            frameImage = itemView.findViewById(R.id.frame_image);
        }
    }


    /**
     * The position indexes the path list given to the constructor, which has one entry per
     * category.
     */
    public interface StickerCallback{
        void onStickerCategory(int position);
    }
}
