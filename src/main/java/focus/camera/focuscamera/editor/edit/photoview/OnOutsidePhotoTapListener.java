package focus.camera.focuscamera.editor.edit.photoview;

import android.widget.ImageView;

/**
 * A callback to be invoked when the area outside of the Photo is tapped.
 */
public interface OnOutsidePhotoTapListener {

    /**
     * A callback to receive taps that land outside of the photo.
     *
     * @param view - View the user tapped.
     */
    void onOutsidePhotoTap(ImageView view);
}
