/*
 * Lets the user place and edit text over an image. onCreate shows the shared
 * EditorActivity.sourceBitmap and Glob.selectedAlphabet, then sets up a PhotoEditor over
 * contentView so that added text can be pinched, scaled and tapped for editing. Adding and editing
 * both go through TextDialogFragment, whose onDone result becomes a TextStyleBuilder that is
 * handed back to PhotoEditor. The next menu item exports the edited layer into
 * Glob.selectedAlphabet and leaves, while back and up both open a confirmation dialog instead of
 * leaving at once.
 */
package focus.camera.focuscamera.editor;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import focus.camera.focuscamera.R;
import focus.camera.focuscamera.editor.constants.Glob;
import focus.camera.focuscamera.editor.edit.widget.SquareFrame;
import focus.camera.focuscamera.editor.text.OnPhotoEditorListener;
import focus.camera.focuscamera.editor.text.PhotoEditor;
import focus.camera.focuscamera.editor.text.TextDialogFragment;
import focus.camera.focuscamera.editor.text.TextStyleBuilder;
import focus.camera.focuscamera.editor.text.ViewType;

public class TextActivity extends AppCompatActivity {
    private PhotoEditor mPhotoEditor;
    private LinearLayout subEffect;
    private LinearLayout addText,opacitySticker;
    private RelativeLayout contentView;
    private SquareFrame parentLayout;
    private Toolbar toolbar;
    private ImageView imageView, alphabetView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same fade pair is applied again when the dialog's save button leaves, so the screen
        // fades both on entering and on leaving.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_text);
        // initView must run first, because every view field used below, toolbar included, is null
        // until it has been looked up.
        initView();
        toolbar.setTitle("Text");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation icon is tinted only after setDisplayHomeAsUpEnabled, which gives the
        // toolbar the up arrow that getNavigationIcon returns here.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.SRC_ATOP);
        // Both bitmaps are read from static fields shared with other screens.
        // Glob.selectedAlphabet is also the field that the next menu item writes the result back
        // to.
        imageView.setImageBitmap(EditorActivity.sourceBitmap);
        alphabetView.setImageBitmap(Glob.selectedAlphabet);


        // Text views are added inside contentView, and setImageView passes the view that holds the
        // source bitmap.
        mPhotoEditor = new PhotoEditor.Builder(this, contentView)
                .setPinchTextScalable(true)
                .setDefaultTextTypeface(Typeface.createFromAsset(getAssets(), "fonts/google_sans_medium.ttf"))
                .setImageView(imageView)
                .build();
        mPhotoEditor.setOnPhotoEditorListener(new OnPhotoEditorListener() {

            @Override
            public void onEditTextChangeListener(final View rootView, String text, int colorCode, final Typeface typeface) {
                TextDialogFragment textEditorDialogFragment = TextDialogFragment.show(TextActivity.this, text, colorCode, typeface);
                textEditorDialogFragment.setOnTextEditorListener(new TextDialogFragment.TextEditor() {
                    @Override
                    public void onDone(String inputText, int colorCode, Typeface typeface) {
                        final TextStyleBuilder styleBuilder = new TextStyleBuilder();
                        styleBuilder.withTextColor(colorCode);
                        styleBuilder.setFontface(typeface);
                        styleBuilder.withTextFont(typeface);
                        mPhotoEditor.editText(rootView, inputText, typeface, styleBuilder);
                    }
                });
            }

            // The add, remove and change callbacks are required by the interface but take no
            // action here.
            @Override
            public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {

            }

            @Override
            public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {

            }

            @Override
            public void onStartViewChangeListener(ViewType viewType) {

            }

            @Override
            public void onStopViewChangeListener(ViewType viewType) {

            }
        });

        addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextDialogFragment textEditorDialogFragment = TextDialogFragment.show(TextActivity.this);
                textEditorDialogFragment.setOnTextEditorListener(new TextDialogFragment.TextEditor() {
                    @Override
                    public void onDone(String inputText, int colorCode, Typeface typeface) {
                        // Blank or whitespace-only input is dropped, so closing the dialog with
                        // nothing typed adds no view. For example, "  " trims to "" and is
                        // skipped.
                        if (!inputText.trim().equals("")) {
                            final TextStyleBuilder styleBuilder = new TextStyleBuilder();
                            styleBuilder.withTextColor(colorCode);
                            styleBuilder.setFontface(typeface);
                            styleBuilder.withTextFont(typeface);
                            mPhotoEditor.addText(inputText, typeface, styleBuilder);
                        }
                    }
                });
            }
        });

    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        parentLayout = findViewById(R.id.parent_layout);
        imageView = findViewById(R.id.image_view);
        subEffect = findViewById(R.id.sub_effect);
        addText = findViewById(R.id.add_text);
        opacitySticker = findViewById(R.id.opacity_sticker);
        alphabetView = findViewById(R.id.alphabet_view);
        contentView = findViewById(R.id.content_view);
    }

    /**
     * Builds a titleless dialog with a transparent window background from dilog_discard. btn_save
     * leaves the screen through the superclass back handling without exporting, while btn_cancel
     * only closes the dialog and keeps the user here.
     */
    private void openDiscardDilog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dilog_discard);
        LinearLayout save = dialog.findViewById(R.id.btn_save);
        RelativeLayout ad_wrapper  = dialog.findViewById(R.id.frame_native);

        LinearLayout discard = dialog.findViewById(R.id.btn_cancel);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // TextActivity.super is needed because the plain onBackPressed is overridden to
                // open this same dialog again.
                TextActivity.super.onBackPressed();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        discard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog is skipped while the activity is finishing, so no dialog is shown for a
        // window that is going away.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_next) {
            // The editor's helper box is cleared before export, and the exported bitmap replaces
            // the shared Glob.selectedAlphabet.
            mPhotoEditor.clearHelperBox();
            Glob.selectedAlphabet = mPhotoEditor.exportBitmap();
            // super.onBackPressed leaves directly and skips the discard dialog that this class's
            // own onBackPressed would open.
            super.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        openDiscardDilog();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
