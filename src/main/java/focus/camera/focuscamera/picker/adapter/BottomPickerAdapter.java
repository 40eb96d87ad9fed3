/*
 * Shows the currently selected images as a strip of thumbnails, each of which can be removed.
 * Items come straight from the static SubMediaFragment.imagesSelected list, so that list's size
 * and order define the adapter's positions. A remove click first deletes the entry from that list.
 * It then calls picker.notifyAdapter with the removed position and the entry's index in
 * SubMediaFragment.mediaList, and the picker refreshes both views.
 */
package focus.camera.focuscamera.picker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import focus.camera.focuscamera.R;
import focus.camera.focuscamera.picker.NikssPicker;
import focus.camera.focuscamera.picker.RoundRectCornerImageView;
import focus.camera.focuscamera.picker.SubMediaFragment;

public class BottomPickerAdapter extends RecyclerView.Adapter<BottomPickerAdapter.Holder> {
    /**
     * Hosting picker. Glide uses it as the lifecycle owner for loads, and it is told about every
     * removal.
     */
    NikssPicker picker;
    public BottomPickerAdapter(NikssPicker picker) {
        this.picker = picker;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_picker, parent, false);

        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        Glide.with(picker).load("file://" + SubMediaFragment.imagesSelected.get(i)).apply(new RequestOptions().override(153, 160).centerCrop().dontAnimate().skipMemoryCache(true)).transition(DrawableTransitionOptions.withCrossFade()).into(holder.ivItem);

        holder.ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is looked up before removal because get(i) no longer points at this
                // path once the entry is gone. indexOf gives -1 if the path is not in mediaList.
                int indexInSrc = SubMediaFragment.mediaList.indexOf(SubMediaFragment.imagesSelected.get(i));
                SubMediaFragment.imagesSelected.remove(i);
                picker.notifyAdapter(false, i, indexInSrc);

            }
        });
    }

    @Override
    public int getItemCount() {
        return SubMediaFragment.imagesSelected.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private RoundRectCornerImageView ivItem;
        private ImageView ivRemove;

        public Holder(@NonNull View itemView) {
            super(itemView);

            ivItem = itemView.findViewById(R.id.iv_item);
            ivRemove = itemView.findViewById(R.id.iv_remove);
        }
    }
}
