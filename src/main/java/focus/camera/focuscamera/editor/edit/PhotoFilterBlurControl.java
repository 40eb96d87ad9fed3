package focus.camera.focuscamera.editor.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Control laid over the photo for the blur filter; keeps the size of the photo's area.
 */
public class PhotoFilterBlurControl extends View {
    private int actualAreaWidth;
    private int actualAreaHeight;

    public PhotoFilterBlurControl(Context context) {
        super(context);
    }

    public PhotoFilterBlurControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActualAreaSize(int width, int height) {
        actualAreaWidth = width;
        actualAreaHeight = height;
    }
}
