package focus.camera.focuscamera.editor.edit;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Control laid over the photo for the curves filter; keeps the photo's area.
 */
public class PhotoFilterCurvesControl extends View {
    private final RectF actualArea = new RectF();

    public PhotoFilterCurvesControl(Context context) {
        super(context);
    }

    public PhotoFilterCurvesControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActualArea(float x, float y, float width, float height) {
        actualArea.set(x, y, x + width, y + height);
    }
}
