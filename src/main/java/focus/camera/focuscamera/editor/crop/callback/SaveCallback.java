package focus.camera.focuscamera.editor.crop.callback;

import android.net.Uri;

/**
 * Outcome of CropImageView.startCrop's save step: onError when there is no image to crop.
 */
public interface SaveCallback {
    void onSuccess(Uri outputUri);

    void onError();
}
