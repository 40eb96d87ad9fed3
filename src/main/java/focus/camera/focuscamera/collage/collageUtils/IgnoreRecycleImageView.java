/*
 * An ImageView that keeps the last bitmap given to setImageBitmap in its public image field and
 * drops any Throwable raised while drawing, so a failing draw does not propagate out of onDraw.
 */
package focus.camera.focuscamera.collage.collageUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class IgnoreRecycleImageView extends ImageView {

    public IgnoreRecycleImageView(Context context) {
        super(context);
    }

    public IgnoreRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IgnoreRecycleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Bitmap image;

    @Override
    public void setImageBitmap(Bitmap bitmap)
    {
        // Only setImageBitmap updates image; setImageResource and setImageDrawable are not
        // overridden and leave it unchanged.
        image = bitmap;
        super.setImageBitmap(bitmap);
    }

    // Swallows any error thrown while drawing, such as from a recycled bitmap
    @Override
    protected void onDraw(Canvas canvas) {
        // Catching Throwable also covers Errors, not just Exceptions.
        try
        {
            super.onDraw(canvas);
        }
        catch (Throwable e) {}
    }

}
