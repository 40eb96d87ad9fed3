/*
 * Shows an array of WBRes templates as a RecyclerView list of icon cells, with an ad label on each
 * cell from the fourth one on. Tapping an icon stores its index in selected_position, calls
 * notifyDataSetChanged so every cell is bound again, and passes the index to the listener given to
 * setClickLisetnerView. Only the two-argument constructor sets the context and array, so binding
 * and counting need that constructor.
 */
package focus.camera.focuscamera.collage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import focus.camera.focuscamera.R;
import focus.camera.focuscamera.collage.WB.WBRes;
import focus.camera.focuscamera.collage.listener.ClickLisetnerGridView;

public class CollageGridAdapter extends RecyclerView.Adapter<CollageGridAdapter.MyViewHolder> {
    Context context;
    private WBRes[] templates;
    int selected_position;
    ClickLisetnerGridView clickLisetnerView;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imagetemplate,ad_lable;


        public MyViewHolder(View view) {
            super(view);
            imagetemplate = view.findViewById(R.id.imageIcon);
            ad_lable = view.findViewById(R.id.ad_lable);

        }
    }


    public CollageGridAdapter() {
    }

    public CollageGridAdapter(Context context, WBRes[] templates) {


        this.context = context;
        this.templates = templates;

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Marking the holder as not recyclable keeps RecyclerView from putting it in its pool to
        // be reused for another position.
        holder.setIsRecyclable(false);
        final WBRes template = templates[position];
        // The icon bitmap is read from the template on every bind.
        Bitmap bm = template.getIconBitmap();
        holder.imagetemplate.setImageBitmap(bm);

        holder.imagetemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured when this cell was bound; a tap on item 4 stores
                // 4 and reports 4.
                selected_position = position;
                notifyDataSetChanged();
                // With no listener set, a tap only updates the selection and rebinds.
                if (clickLisetnerView != null)
                    clickLisetnerView.onClickGrid(position);
            }
        });
        // Items after the first three carry the ad label
        if (position > 2) {
            holder.ad_lable.setVisibility(View.VISIBLE);
        } else {
            holder.ad_lable.setVisibility(View.GONE);
        }


    }

    public void setClickLisetnerView(ClickLisetnerGridView clickLisetnerView) {
        this.clickLisetnerView = clickLisetnerView;
    }

    private int drawable(String filename) {
        // getIdentifier returns 0 when no drawable of that name exists in this package.
        return context.getResources().getIdentifier(filename, "drawable", context.getPackageName());
    }

    @Override
    public int getItemCount() {
        // The count is the array length, so the array must be set through the two-argument
        // constructor first.
        return templates.length;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_collagegrid, parent, false);
        return new MyViewHolder(itemView);
    }
}
