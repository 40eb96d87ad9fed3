package focus.camera.focuscamera.editor.stickers;

import android.view.MotionEvent;

/** What a BitmapStickerIcon does with the touch that starts on it. */
public interface StickerIconEvent {
    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
