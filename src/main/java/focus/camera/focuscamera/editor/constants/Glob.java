/*
 * Holds process-wide static state: a marker string, a finish listener and three shared bitmaps.
 */
package focus.camera.focuscamera.editor.constants;

import android.graphics.Bitmap;

public class Glob {
    public static String SAVED = "SAVED";
    public static isFinish isFinish;
    public static Bitmap bitmap;
    public static Bitmap selected_image;
    public static Bitmap selectedAlphabet;
}
