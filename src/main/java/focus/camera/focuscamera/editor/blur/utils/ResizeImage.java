package focus.camera.focuscamera.editor.blur.utils;

import android.content.Context;
import android.graphics.Bitmap;

public class ResizeImage {

    public ResizeImage(Context context) {
    }

    /**
     * The bitmap scaled to the given width, keeping its proportions; null for no bitmap.
     */
    public Bitmap getBitmap(Bitmap bitmap, int width) {
        if (bitmap == null || bitmap.getWidth() == 0) {
            return null;
        }
        int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
