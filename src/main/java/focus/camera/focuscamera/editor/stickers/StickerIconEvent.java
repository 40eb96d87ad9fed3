package focus.camera.focuscamera.editor.stickers;

import android.view.MotionEvent;

/** What a BitmapStickerIcon does with the touch that starts on it. */
public interface StickerIconEvent {
    default void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    default void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    default void onActionUp(StickerView stickerView, MotionEvent event) {
    }
}
