package focus.camera.focuscamera.editor.crop.callback;

import android.graphics.Bitmap;

/**
 * Outcome of CropImageView.startCrop: the framed part of the image.
 */
public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError();
}
