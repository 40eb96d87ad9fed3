/*
 * Lets the user repaint colour into a grey copy of the image from EditorActivity.sourceBitmap,
 * using two stacked views. blurImage shows an underlay, either the colour image or the grey copy.
 * blurImage1 shows an editable overlay bitmap, which starts as the grey copy. Finger strokes are
 * drawn through pcanvas with an alpha-0 DST_IN paint, which clears the overlay and lets the
 * underlay show through. Switching tools through drawMode first flattens both layers into a fresh
 * overlay and then swaps the underlay. The Next menu item writes the flattened result back to
 * EditorActivity.sourceBitmap.
 */
package focus.camera.focuscamera.editor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import focus.camera.focuscamera.R;
import focus.camera.focuscamera.editor.blur.android.ImageViewTouchAndDraw;
import focus.camera.focuscamera.editor.blur.utils.ResizeImage;
import focus.camera.focuscamera.editor.edit.widget.util.SnakeUtil;

/**
 * Acts as the touch listener for the overlay view and as the change listener for the intensity
 * seek bar. The brush size seek bar has its own anonymous listener.
 */
public class SplashActivity extends AppCompatActivity implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Static, so the last stroke width outlives this activity instance for as long as the process
     * lives. It starts at 30 pixels and is applied to mPaint only at the start of each stroke.
     */
    private static int brushwidth = 30;
    private Toolbar toolbar;
    private RelativeLayout parentlayout, view;
    private ImageViewTouchAndDraw blurImage;
    private ImageViewTouchAndDraw blurImage1;
    private int imageViewWidth = 0;
    private int imageViewHeight = 0;
    private FrameLayout bottomBar;
    private LinearLayout blurZoom, blurApplyBlur,  blurEraser, brush, blurIntensityLayout;
    private SeekBar blurSeekbar, brushsizeSeekbar;
    private ImageView ivBrush, ivEraser, ivZoom,  ivFreecolor;
    private TextView tvBrush, tvEraser, tvZoom,  tvFreecolor;
    private LinearLayout brushSizeLayout;
    private Context context;
    private Paint mPaint;

    private float mX, mY;
    private Path tmpPath;
    private Canvas pcanvas;
    /**
     * When true, touches on the overlay pan and zoom both views instead of painting.
     */
    boolean isZoomRequired = false;
    /**
     * Editable overlay shown in blurImage1, sized imageViewWidth by imageViewHeight. pcanvas draws
     * into it, and combinedTopImage replaces it with a new bitmap.
     */
    private Bitmap bitmap = null;
    private Bitmap myCombinedBitmap = null;
    private Canvas myCombineCanvas = null;



    private int blrValue = 0;

    /**
     * Colour version of the resized source, used as the underlay in mode 1.
     */
    private Bitmap colorized = null;
    private Bitmap saveShareBitamp = null;


    private boolean isFirstTimeLaunch = false;
    /**
     * Mode used only for the first drawMode call from initFunction, so the screen opens with
     * colour under the grey overlay.
     */
    private int currentMode = 1;

    /**
     * Tints all four tool icons and labels black. Each tool's click handler calls this first and
     * then tints its own icon white, so only one tool looks selected.
     */
    public void reset() {
        ivZoom.setColorFilter(ContextCompat.getColor(this, R.color.black));
        tvZoom.setTextColor(ContextCompat.getColor(this, R.color.black));


        ivFreecolor.setColorFilter(ContextCompat.getColor(this, R.color.black));
        tvFreecolor.setTextColor(ContextCompat.getColor(this, R.color.black));


        ivEraser.setColorFilter(ContextCompat.getColor(this, R.color.black));
        tvEraser.setTextColor(ContextCompat.getColor(this, R.color.black));


        ivBrush.setColorFilter(ContextCompat.getColor(this, R.color.black));
        tvBrush.setTextColor(ContextCompat.getColor(this, R.color.black));

    }



    /**
     * Minimum movement, in view pixels on either axis, before touch_move adds a segment. Smaller
     * jitter is ignored.
     */
    private final float TOUCH_TOLERANCE = 1;
    /**
     * After onCreate this holds the grey copy, not the colour image. It is the overlay's starting
     * content and the underlay in mode 2.
     */
    private Bitmap topImage = null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_splash_1);
        initView();
        context = this;
        toolbar.setTitle("Splash");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.SRC_ATOP);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;

        ResizeImage resizeImage = new ResizeImage(getApplicationContext());


        // The source is scaled to the screen width. All layer bitmaps later take their size from
        // this result, so bottom and top layers line up pixel for pixel at offset 0,0.
        topImage = resizeImage.getBitmap(EditorActivity.sourceBitmap, screenWidth);
        if (topImage == null) {
            SnakeUtil.show(this, "Image not supported");
            finish();
            return;
        }
        imageViewWidth = topImage.getWidth();
        imageViewHeight = topImage.getHeight();

        blurZoom = (LinearLayout) findViewById(R.id.blur_zoom);
        blurApplyBlur = (LinearLayout) findViewById(R.id.blur_apply_blur);
        blurIntensityLayout = (LinearLayout) findViewById(R.id.blur_intensity_layout);


        brushSizeLayout = (LinearLayout) findViewById(R.id.brush_size_layout);
        // Only the overlay view receives touches. blurImage underneath is driven by forwarding in
        // onTouch.
        blurImage1.setOnTouchListener(this);
        Display disp = getWindowManager().getDefaultDisplay();
        disp.getHeight();
        int width = disp.getWidth();

        // Square drawing area sized to the display width
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = width;

        brush = (LinearLayout) findViewById(R.id.brush);

        // The brush tool only opens the size panel and leaves zoom. It does not call drawMode, so
        // whichever underlay is current stays in place.
        brush.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                brushSizeLayout.setVisibility(View.VISIBLE);
                blurIntensityLayout.setVisibility(View.INVISIBLE);
                brushMode = true;

                isZoomRequired = false;


            }
        });

        // Set before the listener is attached, so this does not change brushwidth.
        brushsizeSeekbar.setProgress(30);
        brushsizeSeekbar.setMax(100);

        brushSizeLayout.setVisibility(View.INVISIBLE);
        brushsizeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Gives a stroke width range of 30 to 130 pixels. For example, progress 50 gives
                // 80, which takes effect at the next touch_start.
                brushwidth = progress + 30;

            }
        });

        blurSeekbar = (SeekBar) findViewById(R.id.blur_seekbar);

        // The listener is attached before setProgress(30), so onProgressChanged runs once during
        // setup with brushMode false and sets blrValue to 30.
        blurSeekbar.setOnSeekBarChangeListener(this);

        blurSeekbar.setProgress(30);
        blurSeekbar.setMax(100);

        blurIntensityLayout.setVisibility(View.GONE);

        // Keeps the colour image aside and replaces topImage with a grey copy. This must run
        // before initFunction, which seeds the overlay from topImage.
        colorized = topImage;
        topImage = loadGrayBitmap(colorized);

        initFunction();

        // Flattens the layers and puts the colour image underneath, so new strokes reveal colour.
        blurApplyBlur.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                reset();

                ivFreecolor.setColorFilter(ContextCompat.getColor(SplashActivity.this, R.color.white));
                tvFreecolor.setTextColor(ContextCompat.getColor(SplashActivity.this, R.color.white));


                brushSizeLayout.setVisibility(View.INVISIBLE);
                isZoomRequired = false;


                blurApplyBlur.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                blurZoom.setBackgroundResource(0);
                blurEraser.setBackgroundResource(0);


                drawMode(1, 1);

            }
        });
        // Flattens the layers and puts the grey copy underneath, so new strokes turn painted areas
        // back to grey.
        blurEraser.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                reset();

                ivEraser.setColorFilter(ContextCompat.getColor(SplashActivity.this, R.color.white));
                tvEraser.setTextColor(ContextCompat.getColor(SplashActivity.this, R.color.white));

                brushSizeLayout.setVisibility(View.INVISIBLE);
                brushMode = false;


                isZoomRequired = false;


                blurEraser.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                blurZoom.setBackgroundResource(0);
                blurApplyBlur.setBackgroundResource(0);

                drawMode(1, 2);
                blurIntensityLayout.setVisibility(View.GONE);
            }
        });

        // Zoom mode only raises the flag here. The layers are flattened on every touch in onTouch
        // instead.
        blurZoom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                reset();

                ivZoom.setColorFilter(ContextCompat.getColor(SplashActivity.this, R.color.white));
                tvZoom.setTextColor(ContextCompat.getColor(SplashActivity.this, R.color.white));

                brushSizeLayout.setVisibility(View.INVISIBLE);
                brushMode = false;

                blurZoom.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                blurEraser.setBackgroundResource(0);
                blurApplyBlur.setBackgroundResource(0);

                blurIntensityLayout.setVisibility(View.GONE);
                if (isZoomRequired == false) {
                    isZoomRequired = true;
                }
            }
        });
    }

    private int screenWidth;
    private int screenHeight;

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        parentlayout = (RelativeLayout) findViewById(R.id.parentlayout);
        view = (RelativeLayout) findViewById(R.id.view);
        blurImage = (ImageViewTouchAndDraw) findViewById(R.id.blur_image);
        blurImage1 = (ImageViewTouchAndDraw) findViewById(R.id.blur_image1);
        bottomBar = (FrameLayout) findViewById(R.id.bottom_bar);
        blurZoom = (LinearLayout) findViewById(R.id.blur_zoom);
        blurApplyBlur = (LinearLayout) findViewById(R.id.blur_apply_blur);
        blurEraser = (LinearLayout) findViewById(R.id.blur_eraser);
        brush = (LinearLayout) findViewById(R.id.brush);
        blurIntensityLayout = (LinearLayout) findViewById(R.id.blur_intensity_layout);
        blurSeekbar = (SeekBar) findViewById(R.id.blur_seekbar);
        brushSizeLayout = (LinearLayout) findViewById(R.id.brush_size_layout);
        brushsizeSeekbar = (SeekBar) findViewById(R.id.brushsize_seekbar);
        ivZoom = (ImageView) findViewById(R.id.iv_zoom);
        tvZoom = (TextView) findViewById(R.id.tv_zoom);
        ivFreecolor = (ImageView) findViewById(R.id.iv_freecolor);
        tvFreecolor = (TextView) findViewById(R.id.tv_freecolor);
        ivEraser = (ImageView) findViewById(R.id.iv_eraser);
        tvEraser = (TextView) findViewById(R.id.tv_eraser);
        ivBrush = (ImageView) findViewById(R.id.iv_brush);
        tvBrush = (TextView) findViewById(R.id.tv_brush);
    }


    /**
     * Replaces the overlay with a flattened copy of both layers, so earlier strokes become
     * permanent before the underlay changes. The old myCombinedBitmap is recycled and a new one is
     * composed bottom then top. The overlay is then recreated empty, and the composite is copied
     * into it through a new pcanvas. Any matrix set on the old pcanvas is dropped, which is why
     * onTouch sets it again on every event.
     */
    protected void combinedTopImage(Bitmap bottomLayer, Bitmap topLayer) {
        if (myCombinedBitmap != null) {
            myCombinedBitmap.recycle();
            myCombinedBitmap = null;
        }
        myCombinedBitmap = Bitmap.createBitmap(imageViewWidth, imageViewHeight, Bitmap.Config.ARGB_8888);
        myCombineCanvas = new Canvas();
        myCombineCanvas.setBitmap(myCombinedBitmap);
        // topLayer is normally the current bitmap itself, so it has to be drawn here before
        // bitmap is recycled below.
        myCombineCanvas.drawBitmap(bottomLayer, 0, 0, null);
        myCombineCanvas.drawBitmap(topLayer, 0, 0, null);
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
            bitmap = Bitmap.createBitmap(imageViewWidth, imageViewHeight, Bitmap.Config.ARGB_8888);
        }
        pcanvas = new Canvas();
        pcanvas.setBitmap(bitmap);
        pcanvas.drawBitmap(myCombinedBitmap, 0, 0, null);
    }

    /**
     * Returns the nine matrix entries in the android.graphics.Matrix order. Index 0 and 4 are the
     * x and y scale, and 2 and 5 are the x and y translation.
     */
    public static float[] getMatrixValues(Matrix matrix) {
        float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);
        return matrixValues;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final ImageViewTouchAndDraw myCanvasView = (ImageViewTouchAndDraw) v;
        myCanvasView.setScaleType(ImageView.ScaleType.MATRIX);
        blurImage.setScaleType(ImageView.ScaleType.MATRIX);

        // In zoom mode the event is handled by both views so they move together. drawMode(1, 1)
        // then flattens the layers and restores the colour underlay on every zoom event. An
        // IllegalArgumentException raised while handling the event makes it count as unhandled.
        if (isZoomRequired) {
            try {
                blurImage.setDrawMode(ImageViewTouchAndDraw.TouchMode.IMAGE);
                blurImage1.setDrawMode(ImageViewTouchAndDraw.TouchMode.IMAGE);
                blurImage.onTouchEvent(event);
                drawMode(1, 1);
                return myCanvasView.onTouchEvent(event);
            } catch (IllegalArgumentException ex) {
                return false;
            }

        } else {

            // Map touch coordinates from view space back into bitmap space
            Matrix inverse = new Matrix();
            Matrix invertible = new Matrix(myCanvasView.getImageMatrix());
            inverse.reset();
            float[] myMatrix = getMatrixValues(invertible);

            invertible.invert(invertible);
            float[] myMatrixInv = getMatrixValues(invertible);

            float scaleX = myMatrixInv[0];
            float scaleY = myMatrixInv[4];

            inverse.postTranslate(-myMatrix[2], -myMatrix[5]);
            inverse.postScale(scaleX, scaleY);

            // Reapplied on every event, because both zooming and combinedTopImage can change the
            // mapping or the canvas.
            pcanvas.setMatrix(inverse);

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touch_start(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    touch_move(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_UP:
                    touch_up();
                    break;
            }
            // Reassigning the overlay makes the view show the strokes just drawn.
            myCanvasView.setImageBitmap(bitmap);
            return true;
        }
    }

    // mode 1: colored image under the mask, mode 2: gray image under the mask
    public void drawMode(int isFromMove, int mode) {
        if (isFirstTimeLaunch) {
            isFirstTimeLaunch = false;
            switch (mode) {
                case 1:
                    blurImage.setImageBitmapReset(colorized, true, null);
                    blurImage1.setImageBitmapReset(bitmap, true, null);
                    break;
                case 2:
                    blurImage.setImageBitmapReset(topImage, true, null);
                    blurImage1.setImageBitmapReset(bitmap, true, null);
                    break;
            }
        } else {
            if (isFromMove != 0) {
                Bitmap bottomLayer = (((BitmapDrawable) blurImage.getDrawable()).getBitmap());
                Bitmap topLayer = (((BitmapDrawable) blurImage1.getDrawable()).getBitmap());
                combinedTopImage(bottomLayer, topLayer);
            }
            switch (mode) {
                case 1:
                    blurImage.setImageBitmapReset(colorized, false, null);
                    blurImage1.setImageBitmapReset(bitmap, false, null);
                    blurImage1.setOnTouchListener(SplashActivity.this);
                    break;
                case 2:
                    blurImage.setImageBitmapReset(topImage, false, null);
                    blurImage1.setImageBitmapReset(bitmap, false, null);
                    blurImage1.setOnTouchListener(SplashActivity.this);
                    break;
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id= item.getItemId();
        if (id== R.id.action_next) {

            // Stores the flattened result for EditorActivity, then leaves through the superclass
            // back handling so the discard dialog is not shown.
            EditorActivity.sourceBitmap = createFinalImage();
            super.onBackPressed();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean brushMode = false;

    /**
     * Must run after topImage and imageViewWidth/imageViewHeight are set. With DST_IN, the
     * destination keeps only the source alpha, and the paint's alpha is 0, so each stroke clears
     * the overlay along its path. The 15-pixel blur mask softens the stroke edges. The overlay is
     * seeded with the grey copy.
     */
    public void initFunction() {
        mPaint = new Paint();
        mPaint.setAlpha(0);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(brushwidth);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL));
        mPaint.setFilterBitmap(false);
        tmpPath = new Path();
        bitmap = Bitmap.createBitmap(imageViewWidth, imageViewHeight, Bitmap.Config.ARGB_8888);
        pcanvas = new Canvas();
        pcanvas.setBitmap(bitmap);
        pcanvas.drawBitmap(topImage, 0, 0, null);
        isFirstTimeLaunch = true;
        drawMode(0, currentMode);
    }

    /**
     * Returns null for null input. Each output channel is the same weighted sum of 0.213 red,
     * 0.715 green and 0.072 blue, and alpha is copied unchanged. For example, pure red 255 gives
     * about 54 in every channel.
     */
    private Bitmap loadGrayBitmap(Bitmap mBitmap) {
        Bitmap bmpSaturation = null;
        if (mBitmap != null) {
            float[] mColorMatrixElements = { 0.213f, 0.715f, 0.072f, 0, 0, 0.213f, 0.715f, 0.072f, 0, 0, 0.213f,
                    0.715f, 0.072f, 0, 0, 0, 0, 0, 1, 0 };
            ColorMatrix mColorMatrix = new ColorMatrix(mColorMatrixElements);

            bmpSaturation = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas mCanvas = new Canvas(bmpSaturation);
            Paint mPaint = new Paint();
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(mColorMatrix);
            mPaint.setColorFilter(f);
            mCanvas.drawBitmap(mBitmap, 0, 0, mPaint);
            return bmpSaturation;

        }
        return bmpSaturation;
    }

    /**
     * Starts a stroke at the touch point. The current brushwidth is read here, so size changes
     * made mid-stroke apply only to the next stroke.
     */
    private void touch_start(float x, float y) {
        tmpPath.reset();
        tmpPath.moveTo(x, y);
        mX = x;
        mY = y;
        mPaint.setStrokeWidth(brushwidth);
    }

    /**
     * Smooths the stroke with quadratic curves through the midpoints. Each segment is drawn at
     * once and the path is restarted at the midpoint, so the path never grows. For example, going
     * from (10, 10) to (20, 14) draws a curve ending at (15, 12).
     */
    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            tmpPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            pcanvas.drawPath(tmpPath, mPaint);
            tmpPath.reset();
            tmpPath.moveTo((x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;

        }
    }

    private void touch_up() {
        tmpPath.reset();
    }

    /**
     * Create final bitmap of selected image
     */
    public Bitmap createFinalImage() {
        if (saveShareBitamp != null && !saveShareBitamp.isRecycled()) {
            saveShareBitamp.recycle();
            saveShareBitamp = null;
            System.gc();

        }
        saveShareBitamp = Bitmap.createBitmap(topImage.getWidth(), topImage.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap source = (((BitmapDrawable) blurImage.getDrawable()).getBitmap());
        Canvas canvas = new Canvas();
        canvas.setBitmap(saveShareBitamp);
        canvas.drawBitmap(source, 0, 0, null);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return saveShareBitamp;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open intensity or brush size panel first. With no panel open, it asks
        // through the dialog.
        if (blurIntensityLayout.getVisibility() == View.VISIBLE) {
            blurIntensityLayout.setVisibility(View.GONE);
        } else if (brushSizeLayout.getVisibility() == View.VISIBLE) {
            brushSizeLayout.setVisibility(View.GONE);
        } else {
            openDiscardDilog();


        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /**
     * The btn_save button leaves the screen without writing EditorActivity.sourceBitmap, and
     * btn_cancel only closes the dialog. The dialog is not shown once the activity is finishing,
     * since showing a dialog on a finishing activity's window can fail.
     */
    private void openDiscardDilog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dilog_discard);
        LinearLayout save = (LinearLayout) dialog.findViewById(R.id.btn_save);
        RelativeLayout frame = (RelativeLayout) dialog.findViewById(R.id.frame_native);
        LinearLayout discard = (LinearLayout) dialog.findViewById(R.id.btn_cancel);
        save.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                dialog.dismiss();

                SplashActivity.super.onBackPressed();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);


            }
        });


        discard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });


        if (!isFinishing())
            dialog.show();
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // While the brush tool is active, this bar also sets the stroke width with an offset of 10
        // instead of 30. For example, progress 20 gives 20 pixels less than the brush size bar
        // would.
        if (brushMode == true) {
            brushwidth = progress + 10;

        }
        blrValue = progress;

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // A release at zero raises blrValue to 1. The layers are then flattened and the colour
        // image is restored underneath.
        if (blrValue == 0) {
            blrValue = 1;
        }
        drawMode(1, 1);
    }
}
