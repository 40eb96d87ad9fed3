/*
 * Shows the stickers of one category as a grid decoded from asset paths. On a tap it gives the
 * listener a freshly decoded bitmap, the asset path and the category index. updateList swaps both
 * the paths and the category in place, so one adapter can serve every category without being
 * rebuilt. The category index also decides whether each item shows ad_lable.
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

/**
 * Sticker grid for one category. The category index drives both the ad label and the callback.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder> {
    private Context context;
    private List<String> frames;
    private StickerCallback callback;
   /**
    * Package-private and changed by updateList. Every bound item reads the current value.
    */
   int categoryPosition;

    public StickerAdapter(Context context, List<String> frames, StickerCallback callback, int categoryPosition) {
        this.callback = callback;
        this.context = context;
        this.frames = frames;
        this.categoryPosition = categoryPosition;
    }


    /**
     * notifyDataSetChanged rebinds every visible item, which lets the ad_lable check and each
     * click's category follow the new value.
     */
    public void         updateList(List<String> list, int categoryPosition) {
        this.frames = list;
        this.categoryPosition = categoryPosition;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StickerAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_grid_item_sticker, parent, false);
        return new StickerAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull StickerAdapter.MyViewHolder holder, final int position) {
        // The bitmap decoded here only fills the view. The click handler decodes its own copy from
        // the same path.
        holder.frameImage.setImageBitmap(drawableFromAssetFilename(frames.get(position)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets a bitmap decoded at tap time from the path at this bind
                // position. That bitmap is null when the asset fails to open.
                if (callback != null) {
                    // reports the adapter's category position, not the item position
                    callback.onSticker(drawableFromAssetFilename(frames.get(position)), frames.get(position), categoryPosition);
                }
            }
        });

        // Categories 0 to 2 hide ad_lable, and from category 3 onward every item shows it. Both
        // branches are set because recycled holders keep their last state.
        if(categoryPosition > 2){
            holder. ad_lable.setVisibility(View.VISIBLE);
        } else {
            holder. ad_lable.setVisibility(View.GONE);
        }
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
        try (InputStream inputStream = assetManager.open(name)) {
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView frameImage,  ad_lable;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            frameImage = itemView.findViewById(R.id.image_view);
            ad_lable = itemView.findViewById(R.id.ad_lable);

        }
    }

    /**
     * bitmap is null when the asset cannot be opened or decoded.
     */
    public interface StickerCallback {
        void onSticker(Bitmap bitmap, String name, int categoryPosition);

    }
}
