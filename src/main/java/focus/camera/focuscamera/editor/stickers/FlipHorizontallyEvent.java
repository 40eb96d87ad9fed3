/*
 * An icon action that ignores moves and, when the finger is released, mirrors the current sticker
 * left to right.
 */
package focus.camera.focuscamera.editor.stickers;

import android.view.MotionEvent;

/** Mirrors the selected sticker left to right. */
public class FlipHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker();
    }
}
