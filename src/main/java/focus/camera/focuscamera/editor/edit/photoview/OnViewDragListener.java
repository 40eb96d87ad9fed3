package focus.camera.focuscamera.editor.edit.photoview;

/**
 * A callback to be invoked when the ImageView is dragged by a single touch.
 */
public interface OnViewDragListener {
    /**
     * Callback for when the ImageView is dragged by a single touch.
     *
     * @param dx The change of the coordinates in the x-direction
     * @param dy The change of the coordinates in the y-direction
     */
    void onDrag(float dx, float dy);
}
