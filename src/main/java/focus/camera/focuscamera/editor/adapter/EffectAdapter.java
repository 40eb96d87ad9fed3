/*
 * Shows a list of Bitmaps entries, each as an image with its name, and reports the tapped item's
 * position through Callback. Items from index 5 onward also show the ad_lable view.
 */
package focus.camera.focuscamera.editor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import focus.camera.focuscamera.R;
import focus.camera.focuscamera.editor.Bitmaps;

import java.util.List;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.MyViewHolder> {
    private List<Bitmaps> frames;
    private Callback callback;


    public EffectAdapter(List<Bitmaps> frames, Callback callback) {
        this.callback = callback;
        this.frames = frames;
    }

    @NonNull
    @Override
    public EffectAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_grid_item_effect, parent, false);
        return new EffectAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull EffectAdapter.MyViewHolder holder, final int position) {

        // Positions 0 to 4 hide ad_lable and every later position shows it. The view is set in
        // both branches because holders are recycled: a holder moved from position 6 to position 2
        // must hide it again.
        if(position > 4){
            holder. ad_lable.setVisibility(View.VISIBLE);
        } else {
            holder. ad_lable.setVisibility(View.GONE);
        }
        holder.frameImage.setImageBitmap(frames.get(position).getBitmap());
        holder.textView.setText(frames.get(position).getName());
        // A tap reports the position captured at this bind. When the callback is null, taps do
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView frameImage, ad_lable;
        TextView textView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            frameImage = itemView.findViewById(R.id.frame_image);
            ad_lable = itemView.findViewById(R.id.ad_lable);
            textView = itemView.findViewById(R.id.text_view);
        }
    }

    /**
     * Receives the position of the tapped item, which indexes the list given to the constructor.
     */
    public interface Callback {
        void onClick(int position);

    }
}
