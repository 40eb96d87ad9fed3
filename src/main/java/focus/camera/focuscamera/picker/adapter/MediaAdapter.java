/*
 * Binds a grid of media thumbnails in which each position i reads three parallel lists: the path
 * at i, an optional duration label at i and a Boolean selection flag at i. The lists are held by
 * reference and never written here. The caller changes selection by editing the shared selected
 * list and then notifying the adapter. Taps are not handled in the adapter; each one is forwarded
 * as a position to the SubMediaFragment.ClickListener, which maps it back into the same lists.
 */
package focus.camera.focuscamera.picker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import focus.camera.focuscamera.R;
import focus.camera.focuscamera.picker.SubMediaFragment;

import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MyViewHolder> {
    private Context context;
    /**
     * Its size sets the item count. durationList, when non-empty, and selected must be at least as
     * long, or binding throws an index error.
     */
    private List<String> imagePaths;
    private List<Boolean> selected;
    SubMediaFragment.ClickListener clickListener;
    List<String> durationList;



    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_duration;
        public ImageView thumbnail, check;
        RelativeLayout frame_root;

        public MyViewHolder(View view) {
            super(view);
            tv_duration = view.findViewById(R.id.tv_duration);
            thumbnail = view.findViewById(R.id.image);
            check = view.findViewById(R.id.image2);
            frame_root = view.findViewById(R.id.frame_root);
        }
    }


    /**
     *
     * @param imagePaths  image paths
     * @param durationList video durations; if empty the duration label is hidden
     * @param selected selection state per item
     * @param context context used for image loading
     * @param clickListener called with the position of a clicked item
     */
    public MediaAdapter(List<String> imagePaths, List<String> durationList, List<Boolean> selected, Context context, SubMediaFragment.ClickListener clickListener) {
        this.imagePaths = imagePaths;
        this.context = context;
        this.selected = selected;
        this.clickListener = clickListener;
        this.durationList = durationList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.media_item_picker, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // An empty duration list means every item is shown without a label. Otherwise the label is
        // read at the same position as the path.
        if(durationList.size()!=0){
            holder.tv_duration.setVisibility(View.VISIBLE);
            holder.tv_duration.setText(durationList.get(position));
        }else{
            holder.tv_duration.setVisibility(View.GONE);
        }
        // Same 153x160 center-cropped, memory-cache-skipping load as the bottom strip, with a
        // placeholder drawable shown until the file decodes.
        Glide.with(context).load("file://" + imagePaths.get(position)).apply(new RequestOptions().override(153, 160).centerCrop().dontAnimate().skipMemoryCache(true).placeholder(R.drawable.placeholder)).transition(DrawableTransitionOptions.withCrossFade()).into(holder.thumbnail);
        // equals is called on the stored element, so a null entry in selected would throw here
        // rather than count as unselected.
        if (selected.get(position).equals(true)) {
            holder.check.setVisibility(View.VISIBLE);
            // setAlpha(int) works on a 0–255 scale, so 150 leaves the check overlay about 59%
            // opaque.
            holder.check.setAlpha(150);
        } else {
            holder.check.setVisibility(View.GONE);
        }

        holder.frame_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured when this holder was bound. The listener
                // resolves it against the shared lists.
                clickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }




}
