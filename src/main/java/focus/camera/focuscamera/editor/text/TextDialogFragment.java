/*
 * A dialog fragment where the user types text, taps a colour swatch and picks a font, with each
 * choice previewed in the input field. show puts the text and colour into the fragment arguments
 * and sets the typeface directly on the instance, then shows the dialog under TAG. onViewCreated
 * reads these back and builds the swatches and the font list. The done button dismisses the dialog
 * first, then passes the text, colour and typeface to the TextEditor if one was set.
 */
package focus.camera.focuscamera.editor.text;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import focus.camera.focuscamera.R;
import focus.camera.focuscamera.editor.adapter.FontAdapter;
import focus.camera.focuscamera.editor.data.ColorUtils;
import focus.camera.focuscamera.editor.data.FontUtils;

/**
 * Full screen dialog to type a text and pick its colour and font; done hands all three to the
 * TextEditor. A null typeface means no font was picked.
 */
public class TextDialogFragment extends DialogFragment {
    public static final String TAG = "TextDialogFragment";
    private static final String EXTRA_INPUT_TEXT = "extra_input_text";
    private static final String EXTRA_COLOR_CODE = "extra_color_code";

    private EditText mAddTextEditText;
    private int mColorCode;
    private Typeface mTypeface;
    private TextEditor mTextEditor;

    public interface TextEditor {
        void onDone(String inputText, int colorCode, Typeface typeface);
    }

    /**
     * The typeface is set on the instance because it does not go in the arguments; a fragment
     * rebuilt from its arguments starts with it null.
     */
    public static TextDialogFragment show(@NonNull AppCompatActivity appCompatActivity, @NonNull String inputText, int colorCode, Typeface typeface) {
        Bundle args = new Bundle();
        args.putString(EXTRA_INPUT_TEXT, inputText);
        args.putInt(EXTRA_COLOR_CODE, colorCode);
        TextDialogFragment fragment = new TextDialogFragment();
        fragment.setArguments(args);
        fragment.mTypeface = typeface;
        fragment.show(appCompatActivity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    public static TextDialogFragment show(@NonNull AppCompatActivity appCompatActivity) {
        // Empty text, white, and no font.
        return show(appCompatActivity, "", Color.WHITE, null);
    }

    public void setOnTextEditorListener(TextEditor textEditor) {
        mTextEditor = textEditor;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the window to the whole screen with a transparent background, so the layout's
        // own background shows.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_text, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAddTextEditText = view.findViewById(R.id.text_input);
        mAddTextEditText.setText(requireArguments().getString(EXTRA_INPUT_TEXT));
        // mColorCode holds the current colour, so swatch taps update it and done reports it.
        mColorCode = requireArguments().getInt(EXTRA_COLOR_CODE);
        mAddTextEditText.setTextColor(mColorCode);
        if (mTypeface != null) {
            mAddTextEditText.setTypeface(mTypeface);
        }

        LinearLayout colors = view.findViewById(R.id.text_colors);
        // Swatches are 36 dp circles with a size/6 margin on each side; for example, 108 px with
        // 18 px margins at density 3.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        for (final int color : ColorUtils.getColors(requireContext())) {
            View swatch = new View(requireContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(color);
            circle.setStroke(2, Color.LTGRAY);
            swatch.setBackground(circle);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 6, 0, size / 6, 0);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mColorCode = color;
                    mAddTextEditText.setTextColor(color);
                }
            });
            colors.addView(swatch, params);
        }

        RecyclerView fonts = view.findViewById(R.id.text_fonts);
        fonts.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        FontAdapter fontAdapter = new FontAdapter(requireContext(), FontUtils.getFonts());
        fontAdapter.setOnFontPickerClickListener(new FontAdapter.OnFontPickerClickListener() {
            @Override
            public void onFontPickerClickListener(String font) {
                // The adapter passes an asset path, and the new typeface replaces the one given to
                // show.
                mTypeface = Typeface.createFromAsset(requireContext().getAssets(), font);
                mAddTextEditText.setTypeface(mTypeface);
            }
        });
        fonts.setAdapter(fontAdapter);

        view.findViewById(R.id.text_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields can still be read after dismiss, so the callback gets the final
                // values; with no TextEditor set, the dialog just closes.
                dismiss();
                if (mTextEditor != null) {
                    mTextEditor.onDone(mAddTextEditText.getText().toString(), mColorCode, mTypeface);
                }
            }
        });
    }
}
