package focus.camera.focuscamera.editor.edit.photoview;

import android.graphics.RectF;

/**
 * Callback when the photo is displayed or changed in some way
 * relating to the internal matrix.
 */
public interface OnMatrixChangedListener {

    /**
     * Callback for when the Matrix displaying the Drawable has changed.
     * This could be because the View's bounds have changed, or the user
     * has zoomed.
     *
     * @param rect - Rectangle displaying the Drawable's new bounds.
     */
    void onMatrixChanged(RectF rect);
}
