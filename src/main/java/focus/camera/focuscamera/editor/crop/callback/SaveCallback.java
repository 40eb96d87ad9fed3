package focus.camera.focuscamera.editor.crop.callback;

import android.net.Uri;

/**
 * Outcome of writing the cropped image to the URI given to CropImageView.startCrop.
 */
public interface SaveCallback {
    void onSuccess(Uri outputUri);

    void onError();
}
