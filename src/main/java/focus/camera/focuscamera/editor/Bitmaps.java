package focus.camera.focuscamera.editor;

import android.graphics.Bitmap;

/**
 * One effect preview: the picture with the effect applied and the effect's name.
 */
public class Bitmaps {
    private final Bitmap bitmap;
    private final String name;

    public Bitmaps(Bitmap bitmap, String name) {
        this.bitmap = bitmap;
        this.name = name;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getName() {
        return name;
    }
}
