/*
 * Lets the user decorate a bitmap taken from Glob.selectedAlphabet with image and text stickers on
 * a StickerView, bake them into the picture, and save the result as a JPEG. Choosing a category
 * refills the sticker grid through a callback. Picking a sticker, or confirming non-blank text in
 * the text dialog, adds a sticker and switches the toolbar from the save action to the next
 * action. The next action renders stickerViewLayout into a new base bitmap, which is stored in
 * Glob.selectedAlphabet and the static sourceBitmap, and onResume shows it again. Saving renders
 * squareFrame and passes it to SaveImageAsync, which writes the file, reports progress, registers
 * it with the media scanner and opens CompleteActivity.
 */
package focus.camera.focuscamera.editor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Layout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import focus.camera.focuscamera.ApplicationLoader;
import focus.camera.focuscamera.R;
import focus.camera.focuscamera.editor.adapter.StickerAdapter;
import focus.camera.focuscamera.editor.adapter.StickerCategotyAdapter;
import focus.camera.focuscamera.editor.constants.Glob;
import focus.camera.focuscamera.editor.data.StickersUtils;
import focus.camera.focuscamera.editor.draw.DrawingActivity;
import focus.camera.focuscamera.editor.edit.widget.GridSpacingItemDecoration;
import focus.camera.focuscamera.editor.edit.widget.ProgressDialogUtils;
import focus.camera.focuscamera.editor.edit.widget.util.AnimationUtils;
import focus.camera.focuscamera.editor.edit.widget.util.Measure;
import focus.camera.focuscamera.editor.stickers.BitmapStickerIcon;
import focus.camera.focuscamera.editor.stickers.DeleteIconEvent;
import focus.camera.focuscamera.editor.stickers.DrawableSticker;
import focus.camera.focuscamera.editor.stickers.FlipHorizontallyEvent;
import focus.camera.focuscamera.editor.stickers.Sticker;
import focus.camera.focuscamera.editor.stickers.StickerView;
import focus.camera.focuscamera.editor.stickers.TextSticker;
import focus.camera.focuscamera.editor.stickers.ZoomIconEvent;
import focus.camera.focuscamera.editor.text.TextDialogFragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import jp.wasabeef.recyclerview.animators.LandingAnimator;

/**
 * Implements View.OnClickListener so that one onClick can route the five tool views registered in
 * initView by their view id.
 */
public class DesignEditorActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout squareFrame;
    private RelativeLayout contentView;
    private ImageView alphabetImageView;
    private ProgressBar progressCircular;
    private LinearLayout bottomBar;
    private HorizontalScrollView mirrorRatioHorizontalScrollView;
    private LinearLayout editTool;
    private LinearLayout textTool;
    private LinearLayout stickerTool;
    private StickerView stickerView;
    private Toolbar toolbar;
    /**
     * item is the next action and saveitem is the save action. Both are null until
     * onCreateOptionsMenu runs, and every handler that toggles them depends on the menu already
     * existing. Handlers usually show one and hide the other. The sticker tool is the exception:
     * it hides both while the picker is open.
     */
    public static MenuItem item, saveitem;
    private RelativeLayout stickersLayout;
    private RelativeLayout topLayout;
    private boolean isDoublTapEnables = false;
    private ImageView fileClose;
    private TextView stickerCategoryText;
    private RecyclerView categoryRecyclerView, itemRecyclerView;
    private StickerCategotyAdapter adapterCategory;
    private StickerAdapter adapterSticker;
    private View groupDivider;
    private LinearLayout drawTool;
    public static PointF scrollPosition = new PointF();
    public static float zoomScale;
    /**
     * Static, so it outlives this instance. onResume reapplies it to alphabetImageView each time
     * the screen comes back, for example after returning from the drawing screen.
     */
    public static Bitmap sourceBitmap;
    private ProgressBar progress;
    private RelativeLayout stickerViewLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before initView, because every findViewById call there resolves against this
        // layout.
        setContentView(R.layout.activity_design_editor);

        //Inatializing all components
        initView();

        //Setting Toolbar Title
        toolbar.setTitle("Edit");

        //Setting toolbar as supportbar
        setSupportActionBar(toolbar);

        //Making sticker category adapter and setting list of sticker categories
        adapterCategory = new StickerCategotyAdapter(this, StickersUtils.getStickerCategory(), new StickerCategotyAdapter.StickerCallback() {
            @Override
            public void onStickerCategory(int i) {
                // Relies on adapterSticker, which setAdapter(0) creates further down in onCreate.
                // The index i is passed on so the adapter knows which category its list belongs
                // to.
                adapterSticker.updateList(StickersUtils.getSticker(i), i);
            }
        });
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        categoryRecyclerView.setAdapter(adapterCategory);

        //Making Sticker Adapter and setting list of inital stickers
        setAdapter(0);

        //Setting Selected Alphabet to be edited
        sourceBitmap = Glob.selectedAlphabet;
        // Both the static copy and the image view start from the same bitmap, so onResume shows
        // this picture until the next action replaces sourceBitmap.
        alphabetImageView.setImageBitmap(Glob.selectedAlphabet);

        //initializing sticker view and its controls
        initStickerView();
    }

    //Inatializing all components
    private void initView() {

        // Each cast must match the view type declared in the layout, or a ClassCastException is
        // thrown at startup.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        squareFrame = (RelativeLayout) findViewById(R.id.square_frame);
        contentView = (RelativeLayout) findViewById(R.id.content_view);
        alphabetImageView = (ImageView) findViewById(R.id.alphabet_image_view);
        progressCircular = (ProgressBar) findViewById(R.id.progress_circular);
        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
        mirrorRatioHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.mirror_ratio_horizontalScrollView);
        editTool = (LinearLayout) findViewById(R.id.edit_tool);
        textTool = (LinearLayout) findViewById(R.id.text_tool);
        stickerTool = (LinearLayout) findViewById(R.id.sticker_tool);
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        stickersLayout = (RelativeLayout) findViewById(R.id.stickers_layout);
        topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        fileClose = (ImageView) findViewById(R.id.file_close);
        stickerCategoryText = (TextView) findViewById(R.id.sticker_category_text);
        categoryRecyclerView = (RecyclerView) findViewById(R.id.category_recycler_view);
        groupDivider = findViewById(R.id.group_divider);
        itemRecyclerView = (RecyclerView) findViewById(R.id.item_recycler_view);
        progress = (ProgressBar) findViewById(R.id.progress);
        drawTool = (LinearLayout) findViewById(R.id.draw_tool);
        stickerViewLayout = (RelativeLayout) findViewById(R.id.sticker_view_layout);

        //onclick listeners
        editTool.setOnClickListener(this);
        textTool.setOnClickListener(this);
        stickerTool.setOnClickListener(this);
        fileClose.setOnClickListener(this);
        drawTool.setOnClickListener(this);
    }

    //initial Sticker Adapters and list
    private void setAdapter(int position) {
        // position indexes both the name list and the sticker list, so the two StickersUtils lists
        // have to stay in the same order. onCreate calls this once with 0, which shows the first
        // category.
        stickerCategoryText.setText(StickersUtils.getStickerName().get(position));
        // The span count of 3 matches the GridLayoutManager below. Decorations add up on every
        // call, but setAdapter runs only once, so only one decoration is attached.
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, Measure.pxToDp(3, this), true);
        itemRecyclerView.addItemDecoration(decoration);
        itemRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        itemRecyclerView.setItemAnimator(AnimationUtils.getItemAnimator(new LandingAnimator(new OvershootInterpolator(1f))));
        // Tells the RecyclerView that adapter changes never change its own size, so it can skip
        // relayout of itself.
        itemRecyclerView.setHasFixedSize(true);
        itemRecyclerView.scheduleLayoutAnimation();
        // Keeps up to 20 off-screen item views bound, so scrolling back through the grid does not
        // rebind them.
        itemRecyclerView.setItemViewCacheSize(20);
        adapterSticker = new StickerAdapter(this, StickersUtils.getSticker(position), new StickerAdapter.StickerCallback() {
            @Override
            public void onSticker(Bitmap bm, String file_path, int categoryPosition) {
                // Once a sticker is chosen, the picker closes and the toolbar switches to the next
                // action. The sticker is then loaded from the asset path the adapter supplies.
                hideView(stickersLayout);
                item.setVisible(true);
                saveitem.setVisible(false);

                addSticker(file_path);
            }
        }, position);
        itemRecyclerView.setAdapter(adapterSticker);
    }

    //initializing sticker view and its controls
    private void initStickerView() {
        Drawable drawableDelete = ContextCompat.getDrawable(this, R.drawable.ic_sticker_delete);
        // Each icon pairs a drawable with the event it fires. setIcons then registers delete, zoom
        // and flip together on the sticker view.
        BitmapStickerIcon delete = new BitmapStickerIcon(drawableDelete, 0);
        delete.setIconEvent(new DeleteIconEvent());

        Drawable drawableZoom = ContextCompat.getDrawable(this, R.drawable.ic_sticker_resize);
        BitmapStickerIcon zoom = new BitmapStickerIcon(drawableZoom, 3);
        zoom.setIconEvent(new ZoomIconEvent());

        Drawable drawableFlip = ContextCompat.getDrawable(this, R.drawable.ic_sticker_flip);
        BitmapStickerIcon flip = new BitmapStickerIcon(drawableFlip, 1);
        flip.setIconEvent(new FlipHorizontallyEvent());
        stickerView.setIcons(delete, zoom, flip);

        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                // Only text stickers react to a single click. The sticker is handed to replace and
                // the view is invalidated so it redraws.
                if (sticker instanceof TextSticker) {
                    stickerView.replace(sticker);
                    stickerView.invalidate();
                }
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                // When the last sticker is deleted, the sticker view is hidden and the toolbar
                // returns to the save action, matching an empty canvas.
                if (stickerView.getStickerCount() == 0) {
                    hideView(stickerView);
                    item.setVisible(false);
                    saveitem.setVisible(true);
                }
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(@NonNull final Sticker sticker) {
                // Double-tapping a text sticker opens the text dialog prefilled with its current
                // text, colour and typeface. Input that is blank after trimming leaves the sticker
                // unchanged.
                if (sticker instanceof TextSticker) {
                    showView(stickerView);
                    TextDialogFragment.show(DesignEditorActivity.this, ((TextSticker) sticker).getText(), ((TextSticker) sticker).getTextColor(), ((TextSticker) sticker).getTypeface()).setOnTextEditorListener(new TextDialogFragment.TextEditor() {
                        @Override
                        public void onDone(String inputText, int colorCode, Typeface font) {
                            if (!inputText.trim().equals("")) {
                                item.setVisible(true);
                                saveitem.setVisible(false);

                                replaceSticker(sticker, inputText, colorCode, font);
                            }
                        }
                    });
                }
            }
        });
    }

    //replacing modified text sticker
    private void replaceSticker(Sticker sticker, String inputText, int colorCode, Typeface font) {
        // The cast assumes a TextSticker. The only caller is the double-tap handler, and it checks
        // instanceof first. resizeText runs after all three setters so it works from the final
        // text and font.
        TextSticker mStickerTV = (TextSticker) sticker;
        mStickerTV.setText(inputText);
        mStickerTV.setTextColor(colorCode);
        mStickerTV.setTypeface(font);
        mStickerTV.resizeText();
        stickerView.replace(sticker);
    }

    //adding new text sticker
    public void addTextSticker(String inputText, int colorCode, Typeface font) {
        // New text is centred and added without a Position argument, unlike image stickers, which
        // are placed with Sticker.Position.CENTER.
        final TextSticker sticker = new TextSticker(this);
        sticker.setText(inputText);
        sticker.setTextColor(colorCode);
        sticker.setTypeface(font);
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        sticker.resizeText();
        stickerView.addSticker(sticker);
    }

    //addind image sticker
    public void addSticker(String file_path) {
        Drawable d;
        // file_path is a path inside the app's assets, and try-with-resources closes the stream
        // either way. On an IOException no sticker is added and the menu items keep their current
        // state.
        try (InputStream stream = getAssets().open(file_path)) {
            d = Drawable.createFromStream(stream, null);
            stickerView.addSticker(new DrawableSticker(d), Sticker.Position.CENTER);
            item.setVisible(true);
            saveitem.setVisible(false);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //hiding selected view
    public void hideView(final View container) {
        // Acts only on a visible view, so calling it on a hidden view does nothing. It shrinks the
        // view and fades it to transparent over 250 ms.
        if (container.getVisibility() == View.VISIBLE) {
            // If the view has not been laid out yet, or is shown in the layout editor, the
            // animation is skipped and the view is hidden at once.
            if (ViewCompat.isLaidOut(container) && !container.isInEditMode()) {
                container.animate()
                        .scaleX(0).scaleY(0).alpha(0)
                        .setDuration(250)
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                                container.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // The scale and alpha stay at 0 after this hide. showView resets
                                // them before the view can appear again.
                                container.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }
                        });
            } else {
                container.setVisibility(View.GONE);
            }
        }
    }

    //showing selected view
    public void showView(final View container) {
        // Mirrors hideView: the view starts at zero scale and alpha, then grows and fades in to
        // full size over 250 ms.
        if (container.getVisibility() != View.VISIBLE) {
            if (ViewCompat.isLaidOut(container) && !container.isInEditMode()) {
                container.setAlpha(0.0f);
                container.setScaleY(0.0f);
                container.setScaleX(0.0f);
                container.animate()
                        .scaleX(1).scaleY(1).alpha(1)
                        .setDuration(250)
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                                container.setVisibility(View.VISIBLE);
                            }
                        });
            } else {
                // Without animation the view's scale and alpha are restored to 1 directly, because
                // an earlier animated hide leaves them at 0.
                container.setVisibility(View.VISIBLE);
                container.setAlpha(1.0f);
                container.setScaleY(1.0f);
                container.setScaleX(1.0f);
            }
        }
    }

    //Event Click Listener
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.edit_tool) {
            // With FLAG_ACTIVITY_CLEAR_TOP, if EditorActivity is already in the back stack, the
            // activities above it, including this one, are finished rather than stacked.
            Intent intent = new Intent(DesignEditorActivity.this, EditorActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (v.getId() == R.id.text_tool) {
            // Opens an empty text dialog. Only non-blank input reveals the sticker view, switches
            // the toolbar and adds a text sticker.
            TextDialogFragment.show(this).setOnTextEditorListener(new TextDialogFragment.TextEditor() {
                @Override
                public void onDone(String inputText, int colorCode, Typeface font) {
                    if (!inputText.trim().equals("")) {
                        showView(stickerView);
                        item.setVisible(true);
                        saveitem.setVisible(false);

                        addTextSticker(inputText, colorCode, font);
                    }
                }
            });
        } else if (v.getId() == R.id.sticker_tool) {
            // Both actions are hidden while the picker is open, so the user cannot go next or save
            // in the middle of choosing a sticker.
            item.setVisible(false);
            saveitem.setVisible(false);
            showView(stickerView);
            showView(stickersLayout);
        } else if (v.getId() == R.id.file_close) {
            hideView(stickersLayout);
        } else if (v.getId() == R.id.draw_tool) {
            // When the user returns from DrawingActivity, onResume reapplies whatever sourceBitmap
            // holds.
            Intent draw = new Intent(getApplicationContext(), DrawingActivity.class);
            startActivity(draw);
        }
    }

    private Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, new Matrix(), null);
        return bmOverlay;
    }

    //Creating and Initializing toolbar menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both menu resources are inflated into the same menu. The starting state shows save and
        // hides next, since no stickers exist yet.
        getMenuInflater().inflate(R.menu.next_main, menu);
        getMenuInflater().inflate(R.menu.save_main, menu);
        item = menu.findItem(R.id.action_next);
        saveitem = menu.findItem(R.id.action_save);
        item.setVisible(false);
        saveitem.setVisible(true);
        return true;
    }

    //Event click listener of toolbar menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item1) {
        int id = item1.getItemId();

        if (id == R.id.action_next) {
            // Renders stickerViewLayout into a new bitmap and makes it the base picture, then
            // removes the stickers. Without that removal they would be drawn a second time over
            // the image that now contains them.
            if (stickerView.getStickerCount() > 0) {
                stickerView.clearHandlingStickers();
                Glob.selectedAlphabet = getBitmapFromView(stickerViewLayout);
                sourceBitmap = Glob.selectedAlphabet;
                alphabetImageView.setImageBitmap(Glob.selectedAlphabet);
                stickerView.removeAllStickers();
                hideView(stickerView);
                item.setVisible(false);
                saveitem.setVisible(true);
            } else {
                // With no stickers but a visible sticker view, the view is hidden and squareFrame
                // is saved at once. Otherwise only the menu is reset and the image view is made
                // visible.
                if (stickerView.getVisibility() == View.VISIBLE && stickerView.getStickerCount() == 0) {
                    stickerView.setVisibility(View.GONE);
                    item.setVisible(false);
                    saveitem.setVisible(true);

                    Bitmap b = getBitmapFromView(squareFrame);
                    new SaveImageAsync(this, b).execute();
                } else {
                    item.setVisible(false);
                    saveitem.setVisible(true);
                    alphabetImageView.setVisibility(View.VISIBLE);
                }
            }
            return true;
        } else if (id == R.id.action_save) {
            // Saves squareFrame exactly as it is currently drawn, including any sticker view still
            // visible inside it.
            Bitmap b = getBitmapFromView(squareFrame);
            new SaveImageAsync(this, b).execute();
            return true;
        }

        return super.onOptionsItemSelected(item1);
    }

    //Setting Selected Alphabet to be edited
    @Override
    protected void onResume() {
        super.onResume();
        // Shows whatever sourceBitmap holds when the screen returns to the foreground, including a
        // bitmap set by the next action.
        alphabetImageView.setImageBitmap(sourceBitmap);
    }

    //Converting screen view to bitmap
    public Bitmap getBitmapFromView(View view) {
        // The bitmap uses the view's current size, so the view must already be laid out.
        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height.
        // view.draw paints the background and all children onto the canvas.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        view.draw(canvas);
        return returnedBitmap;
    }

    @Override
    public void onBackPressed() {
        // If stickers exist or the sticker view is showing, the dialog works in discard mode and
        // clears the editing UI. Otherwise it confirms leaving the screen.
        if (stickerView.getStickerCount() > 0 || stickerView.getVisibility() == View.VISIBLE) {
            openDiscardDilog(false);
        } else {
            openDiscardDilog(true);
        }
    }

    //Showing confirmation dialog
    private void openDiscardDilog(final boolean isback) {
        // A title-less dialog with a transparent window background, so only the shape drawn by the
        // dilog_discard layout is visible.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dilog_discard);

        LinearLayout btn_save = (LinearLayout) dialog.findViewById(R.id.btn_save);
        RelativeLayout frame_native = (RelativeLayout) dialog.findViewById(R.id.frame_native);
        LinearLayout btn_cancel = (LinearLayout) dialog.findViewById(R.id.btn_cancel);

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

                // Leaving always goes through super.onBackPressed with a fade transition. When
                // ApplicationLoader.isShowInterstial is set, it is cleared first.
                if (isback) {
                    if (ApplicationLoader.isShowInterstial) {
                        ApplicationLoader.isShowInterstial = false;

                        DesignEditorActivity.super.onBackPressed();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    } else {
                        DesignEditorActivity.super.onBackPressed();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                } else {
                    // Discard mode hides the picker and the sticker view and restores the save
                    // action. It does not call removeAllStickers.
                    hideView(stickersLayout);
                    hideView(stickerView);
                    item.setVisible(false);
                    saveitem.setVisible(true);
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Showing a dialog while the activity is finishing would attach it to a window that is
        // going away, which can throw WindowManager.BadTokenException.
        if (!this.isFinishing()) {
            dialog.show();
        }
    }

    //Saving image
    public class SaveImageAsync extends AsyncTask<String, String, String> {

        /**
         * Keeps its initial value unless the write loop finishes; onPostExecute reads it to tell
         * success from failure.
         */
        private String path = "";
        private Context mContext;
        private Bitmap mBitmap;
        private ProgressDialogUtils progressDialogUtils;

        public SaveImageAsync(Context mContext, Bitmap mBitmap) {
            this.mContext = mContext;
            this.mBitmap = mBitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created on the UI thread before the background work starts, with its label starting
            // at "0%".
            progressDialogUtils = new ProgressDialogUtils(DesignEditorActivity.this, "0%");
            progressDialogUtils.show();
        }

        @Override
        protected String doInBackground(String... message) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The JPEG is compressed fully into memory first, so its total byte count is known
            // before any percentage is published. JPEG keeps no alpha channel, so transparent
            // areas lose their transparency.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            byte[] bb = bytes.toByteArray();
            ByteArrayInputStream bs = new ByteArrayInputStream(bb);
            // The target is a FocusCamera folder under the public Pictures directory, created if
            // it is missing. mkdir creates only this last folder level.
            File wallpaperDirectory = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), "FocusCamera");

            if (!wallpaperDirectory.exists()) {
                wallpaperDirectory.mkdir();
            }


            Calendar now = Calendar.getInstance();
            // The timestamp has one-second resolution. Two saves within the same second get the
            // same name, and the later one replaces the earlier file. No colons: FAT-style
            // storage refuses them.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
            String strDate = sdf.format(now.getTime());
            // The name is the prefix followed directly by the formatted timestamp and .jpg, with
            // no separator between them.
            File f = new File(wallpaperDirectory, "word_art" + strDate + ".jpg");

            try (OutputStream fo = new FileOutputStream(f)) {

                int downloadedSize = 0;
                int totalSize = bb.length;

                // The file is copied in 128-byte chunks, and progress is published after each
                // chunk.
                byte[] buffer = new byte[128];

                int len = 0;

                while ((len = bs.read(buffer)) > 0) {
                    downloadedSize = downloadedSize + len;
                    // Integer division truncates. For a 1000-byte JPEG, the first chunk gives
                    // 128*100/1000 = 12, the second gives 256*100/1000 = 25, and the final chunk
                    // gives exactly 100.
                    int value = (downloadedSize * 100) / (totalSize);
                    publishProgress("" + Integer.toString(value));

                    fo.write(buffer, 0, len);

                }

                // Reached only after every byte is written. This assignment is what onPostExecute
                // uses to open the result screen.
                path = (f.getAbsolutePath() != null) ? f.getAbsolutePath() : "";

                // The task's result value is null on both success and failure; the outcome is
                // carried by path.
                return null;
            } catch (FileNotFoundException e) {
                // On either exception path keeps its initial value, and try-with-resources has
                // already closed the output stream.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Runs on the UI thread with the string published from doInBackground. setProgress is
            // called through the ProgressDialogUtils class, not the progressDialogUtils instance.
            ProgressDialogUtils.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String message) {
            // The dialog is dismissed before the branch, so it closes on both success and failure.
            progressDialogUtils.dismiss();
            progressDialogUtils = null;

            // Opens the result screen only when a file was written, and registers the file with
            // the media scanner so it shows up in gallery apps.
            if (!path.equals("")) {
                MediaScannerConnection.scanFile(DesignEditorActivity.this.getApplicationContext(), new String[]{path}, null, null);
                Intent intent = new Intent(DesignEditorActivity.this, CompleteActivity.class);
                // CompleteActivity receives the saved file's absolute path under the Glob.SAVED
                // key.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(Glob.SAVED, path);
                startActivity(intent);
            } else {
                Toast.makeText(DesignEditorActivity.this, "Something went wrong, please try again", Toast.LENGTH_LONG).show();
            }
        }
    }
}
