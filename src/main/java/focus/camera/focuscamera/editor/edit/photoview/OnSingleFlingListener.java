/*
 * Callback contract that receives a fling's two motion events and velocities.
 */
package focus.camera.focuscamera.editor.edit.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
