package focus.camera.focuscamera.editor.edit;

import android.content.res.Resources;

public class AndroidUtilities {
    // Height of the system status bar in pixels, from the system's own dimension.
    public static int statusBarHeight;

    static {
        Resources system = Resources.getSystem();
        int id = system.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            statusBarHeight = system.getDimensionPixelSize(id);
        }
    }

    // Pixels for a length in dp at the display density.
    public static int dp(float value) {
        return (int) Math.ceil(Resources.getSystem().getDisplayMetrics().density * value);
    }
}
