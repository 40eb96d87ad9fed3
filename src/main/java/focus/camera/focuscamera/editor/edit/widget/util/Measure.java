/*
 * Converts pixel lengths to dp by dividing by the display density and rounding to the nearest
 * whole number.
 */
package focus.camera.focuscamera.editor.edit.widget.util;

import android.content.Context;

public class Measure {
    /** Screen pixels as density-independent pixels. */
    public static int pxToDp(int px, Context context) {
        // For example, 300 px at density 2.5 gives 120 dp.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
