package focus.camera.focuscamera.editor.edit.widget.util;

import android.app.Activity;
import android.widget.Toast;

public class SnakeUtil {

    /** a short message at the bottom of the screen */
    public static void show(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
