package focus.camera.focuscamera.editor.edit.photoview;

/**
 * Interface definition for a callback to be invoked when gestures over the photo occur
 */
interface OnGestureListener {

    /**
     * Package-private interface, so only classes in this package can implement or call it.
     */
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
