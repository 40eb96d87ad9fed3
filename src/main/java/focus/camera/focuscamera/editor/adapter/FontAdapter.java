/*
 * Lists font asset paths as rows whose text is drawn in each row's own font, and reports the
 * tapped row's path through OnFontPickerClickListener. The list comes either from the caller or
 * from getDefaultFonts. The listener can be set after construction, because each tap reads the
 * field at that moment.
 */
package focus.camera.focuscamera.editor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import focus.camera.focuscamera.R;

import java.util.ArrayList;
import java.util.List;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.ViewHolder> {

    /**
     * Held for getAssets, which onBindViewHolder needs in order to load each font.
     */
    private Context context;
    private List<String> fontPicker;
    private LayoutInflater inflater;
    private OnFontPickerClickListener onFontPickerClickListener;

    /**
     * @param context         - activity context
     * @param fonts           - list of font asset paths to load
     */
    public FontAdapter(Context context, List<String> fonts) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.fontPicker = fonts;
    }

    /**
     * @param context - activity context
     */
    public FontAdapter(Context context) {
        // With no list given, the adapter uses the paths from getDefaultFonts.
        this(context, getDefaultFonts(context));
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The same path is listed twice, so two rows are shown.
     */
    public static List<String> getDefaultFonts(Context context) {
        List<String> fonts = new ArrayList<>();
        fonts.add("fonts/GoogleSans-Bold.ttf");
        fonts.add("fonts/GoogleSans-Bold.ttf");
        return fonts;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View bulletView = inflater.inflate(R.layout.font_list_item, parent, false);
        return new ViewHolder(bulletView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A new Typeface is created from the asset on every bind, so scrolling back to a row loads
        // its font file again.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),fontPicker.get(position));
        holder.fontView.setTypeface(typeface);
    }

    @Override
    public int getItemCount() {
        return fontPicker.size();
    }

    private void buildColorPickerView(View view, int colorCode) {
        view.setVisibility(View.VISIBLE);
        ShapeDrawable oval1 = new ShapeDrawable(new OvalShape());
        oval1.setIntrinsicHeight(20);
        oval1.setIntrinsicWidth(20);
        oval1.setBounds(new Rect(0, 0, 20, 20));
        oval1.getPaint().setColor(colorCode);
        ShapeDrawable oval2 = new ShapeDrawable(new OvalShape());
        oval2.setIntrinsicHeight(5);
        oval2.setIntrinsicWidth(5);
        oval2.setBounds(new Rect(0, 0, 5, 5));
        oval2.getPaint().setColor(Color.WHITE);
        oval2.setPadding(10, 10, 10, 10);
        Drawable[] drawables = new Drawable[2];
        drawables[0] = oval2;
        drawables[1] = oval1;
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        view.setBackgroundDrawable(layerDrawable);
    }

    /**
     * Can be called at any time, even after rows are bound, because the holder's click handler
     * reads this field on each tap. Passing null turns taps off.
     */
    public void setOnFontPickerClickListener(OnFontPickerClickListener onFontPickerClickListener) {
        this.onFontPickerClickListener = onFontPickerClickListener;
    }

    public interface OnFontPickerClickListener {
        void onFontPickerClickListener(String font);
    }

    /**
     * This is a non-static inner class so that its click handler can reach the adapter's listener
     * and the fontPicker list.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView fontView;

        public ViewHolder(View itemView) {
            super(itemView);
            fontView = itemView.findViewById(R.id.fontView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onFontPickerClickListener != null) {
                        // getAdapterPosition is read at tap time, so the reported path matches the
                        // row's current place in the list, not the place it had when the holder
                        // was created.
                        onFontPickerClickListener.onFontPickerClickListener(fontPicker.get(getAdapterPosition()));
                    }
                }
            });
        }

    }
}
