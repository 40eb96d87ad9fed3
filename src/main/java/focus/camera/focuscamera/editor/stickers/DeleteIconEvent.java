/*
 * An icon action that does nothing while the finger moves and removes the current sticker from the
 * view when the finger is released.
 */
package focus.camera.focuscamera.editor.stickers;

import android.view.MotionEvent;

/** Removes the selected sticker. */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
