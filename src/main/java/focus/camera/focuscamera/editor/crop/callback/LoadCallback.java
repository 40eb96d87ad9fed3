/*
 * Tells the caller whether startLoad decoded and showed the image or could not read it.
 */
package focus.camera.focuscamera.editor.crop.callback;

/**
 * Outcome of CropImageView.startLoad.
 */
public interface LoadCallback {
    void onSuccess();

    void onError();
}
