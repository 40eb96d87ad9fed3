/*
 * An image view that clips every frame to a rounded rectangle covering the whole view, then lets
 * the normal image drawing run inside that clip.
 */
package focus.camera.focuscamera.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose picture is clipped to a rectangle with rounded corners.
 */
public class RoundRectCornerImageView extends AppCompatImageView {
    private final float radius;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 8 density-independent pixels turned into pixels, e.g. 16 px on a density-2
        // screen, fixed for the view's life.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The clip has to be set before super.onDraw so the picture itself is cut at the corners.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
