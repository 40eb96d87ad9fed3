package focus.camera.focuscamera.editor.stickers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A round control drawn on one corner of the selected sticker; gravity names the corner
 * (0 left top, 1 right top, 2 left bottom, 3 right bottom) and the icon event says what a touch
 * on it does.
 */
public class BitmapStickerIcon {
    private final Drawable drawable;
    private final int gravity;
    private final float radius;
    private StickerIconEvent iconEvent;
    private float x, y;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
        this.radius = Math.max(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()) / 2f;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    int getGravity() {
        return gravity;
    }

    void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    boolean contains(float px, float py) {
        return Math.hypot(px - x, py - y) <= radius;
    }

    void draw(Canvas canvas) {
        drawable.setBounds(Math.round(x - radius), Math.round(y - radius), Math.round(x + radius), Math.round(y + radius));
        drawable.draw(canvas);
    }
}
