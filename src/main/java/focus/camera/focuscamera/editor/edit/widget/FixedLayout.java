/*
 * Sizes an image preview to fit the screen and lines up the filter controls over it. Each measure
 * pass first runs fixLayout on the raw spec sizes, and then the normal FrameLayout measurement.
 * fixLayout fits the bitmap, turned to match the orientation, into the space left after fixed
 * margins. It writes the fitted size and offsets into the texture view's layout params and passes
 * the same area to the curves and blur controls. Until a bitmap is set, nothing is changed and the
 * class measures as a plain FrameLayout.
 */
package focus.camera.focuscamera.editor.edit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import focus.camera.focuscamera.editor.edit.AndroidUtilities;
import focus.camera.focuscamera.editor.edit.PhotoFilterBlurControl;
import focus.camera.focuscamera.editor.edit.PhotoFilterCurvesControl;

public class FixedLayout extends FrameLayout {

    private Bitmap bitmap;
    private int orientation = 0;

    private TextureView textureView;
    private PhotoFilterBlurControl blurControl;
    private PhotoFilterCurvesControl curvesControl;

    public FixedLayout(Context context) {
        super(context);
    }

    public FixedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // fixLayout gets the raw spec sizes, whatever the spec mode; the children are measured
        // after it, so they take the params it sets.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        fixLayout(widthSize, heightSize);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setTextureView(TextureView textureView) {
        this.textureView = textureView;
    }

    public void setBlurControl(PhotoFilterBlurControl blurControl) {
        this.blurControl = blurControl;
    }

    public void setCurvesControl(PhotoFilterCurvesControl curvesControl) {
        this.curvesControl = curvesControl;
    }

    /**
     * Once a bitmap is set, the texture view and both controls must be set before the next
     * measure, or this throws a NullPointerException. Their layout params are cast to
     * RelativeLayout.LayoutParams, so those views must sit in a RelativeLayout.
     */
    private void fixLayout(int width, int height) {
        if (bitmap == null) {
            return;
        }

        // The space left after fixed margins, and on Lollipop and later also the status bar
        // height.
        int usableWidth = width - AndroidUtilities.dp(28.0f);
        int usableHeight = height - AndroidUtilities.dp(154.0f) - (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? AndroidUtilities.statusBarHeight : 0);

        int bitmapWidth;
        int bitmapHeight;

        // A quarter-turn swaps width and height. Only 90 and 270 after % 360 count, so a negative
        // value such as -90 is treated as unrotated.
        if (orientation % 360 == 90 || orientation % 360 == 270) {
            bitmapWidth = bitmap.getHeight();
            bitmapHeight = bitmap.getWidth();
        } else {
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
        }

        float scaleX = (float) usableWidth / (float) bitmapWidth;
        float scaleY = (float) usableHeight / (float) bitmapHeight;
        float scale;
        int actualWidth;
        int actualHeight;
        // The smaller ratio wins, so the image fits both ways. Usable 1000x1600 and bitmap
        // 4000x3000 give scaleX 0.25 and scaleY 0.533, so the result is 1000 wide by ceil(750) =
        // 750 high.
        if (scaleX > scaleY) {
            scale = scaleY;
            actualHeight = usableHeight;
            actualWidth = (int) Math.ceil(bitmapWidth * scale);
        } else {
            scale = scaleX;
            actualWidth = usableWidth;
            actualHeight = (int) Math.ceil(bitmapHeight * scale);
        }

        // Centres the leftover space and adds the dp(14) margin. In the example above the top is
        // (1600 - 750) / 2 = 425, plus dp(14), plus the status bar on Lollipop and later.
        int actualLeft = (int) Math.ceil((usableWidth - actualWidth) / 2f + AndroidUtilities.dp(14));
        int actualTop = (int) Math.ceil((usableHeight - actualHeight) / 2f + AndroidUtilities.dp(14) + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? AndroidUtilities.statusBarHeight : 0));
        RelativeLayout.LayoutParams textureParams = (RelativeLayout.LayoutParams) textureView.getLayoutParams();
        textureParams.leftMargin = actualLeft;
        textureParams.topMargin = actualTop;
        textureParams.width = actualWidth;
        textureParams.height = actualHeight;

        // The curves control gets the top without the status bar offset. The blur control gets
        // only the size.
        curvesControl.setActualArea(actualLeft, actualTop - (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? AndroidUtilities.statusBarHeight : 0), textureParams.width, textureParams.height);
        blurControl.setActualAreaSize(textureParams.width, textureParams.height);

        // Both controls span the full usable height plus the dp(28) given back from the margins.
        RelativeLayout.LayoutParams blurLayoutParams = (RelativeLayout.LayoutParams) blurControl.getLayoutParams();
        blurLayoutParams.height = usableHeight + AndroidUtilities.dp(28.0f);

        RelativeLayout.LayoutParams curvesLayoutParams = (RelativeLayout.LayoutParams) curvesControl.getLayoutParams();
        curvesLayoutParams.height = usableHeight + AndroidUtilities.dp(28.0f);

        Log.e("fixLayout", ": " + actualLeft + ":" + actualTop);
    }
}
