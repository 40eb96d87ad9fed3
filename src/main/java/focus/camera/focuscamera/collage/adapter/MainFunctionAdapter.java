/*
 * Shows a list of MainFunction entries as RecyclerView items, each with an icon taken from the
 * entry's id and its name as the title, and an ad label on each item from the fourth one on.
 * Tapping an icon stores the index in selected_position, calls notifyDataSetChanged so every item
 * is bound again, and passes the index to the listener set through setClickLisetnerView. Only the
 * two-argument constructor sets the list, which getItemCount and onBindViewHolder read.
 */
package focus.camera.focuscamera.collage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import focus.camera.focuscamera.R;
import focus.camera.focuscamera.collage.listener.ClickLisetnerView;
import focus.camera.focuscamera.collage.model.MainFunction;

import java.util.List;

public class MainFunctionAdapter extends RecyclerView.Adapter<MainFunctionAdapter.MyViewHolder> {
    Context context;
    int selected_position;
    private List<MainFunction> mainFunctions;
    ClickLisetnerView clickLisetnerView;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imagetemplate, ad_lable;
        public TextView title;

        public MyViewHolder(View view) {
            super(view);
            imagetemplate = view.findViewById(R.id.imageIcon);
            ad_lable = view.findViewById(R.id.ad_lable);
            title = view.findViewById(R.id.txtTitle);
        }
    }

    public MainFunctionAdapter() {
    }

    public MainFunctionAdapter(Context context, List<MainFunction> mainFunctions) {
        this.context = context;
        this.mainFunctions = mainFunctions;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Marking the holder as not recyclable keeps RecyclerView from reusing it for another
        // position.
        holder.setIsRecyclable(false);
        final MainFunction mainFunction = mainFunctions.get(position);
        // getId is passed to setImageResource, so each entry's id must be a drawable resource id.
        holder.imagetemplate.setImageResource(mainFunction.getId());
        holder.title.setText(mainFunction.getName());
        // Items after the first three carry the ad label
        if (position > 2) {
            holder.ad_lable.setVisibility(View.VISIBLE);
        } else {
            holder.ad_lable.setVisibility(View.GONE);
        }
        holder.imagetemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured at bind time; notifyDataSetChanged then rebinds
                // all items, so each listener is replaced with one for its current index.
                selected_position = position;
                notifyDataSetChanged();
                // With no listener set, a tap only updates the selection and rebinds.
                if (clickLisetnerView != null)
                    clickLisetnerView.onClick(position);
            }
        });

    }

    public void setClickLisetnerView(ClickLisetnerView clickLisetnerView) {
        this.clickLisetnerView = clickLisetnerView;
    }

    private int drawable(String filename) {
        // getIdentifier returns 0 when no drawable of that name exists in this package.
        return context.getResources().getIdentifier(filename, "drawable", context.getPackageName());
    }

    @Override
    public int getItemCount() {
        // The count is the list size, so the list must be set through the two-argument constructor
        // first.
        return mainFunctions.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the item view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mainfunction, parent, false);
        return new MyViewHolder(itemView);
    }

}
