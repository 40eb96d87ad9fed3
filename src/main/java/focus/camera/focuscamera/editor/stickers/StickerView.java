/*
 * Keeps a list of stickers drawn over the FrameLayout's children and turns touches into changes of
 * the selected sticker's matrix. A gesture starts in onTouchDown, which picks an icon of the
 * current selection or else the topmost sticker hit, and sets mode. onTouchMove then applies a
 * drag, a two-finger zoom or the icon's event, and onTouchUp reports a click, double tap or drag
 * end to the listener. Every move rebuilds the matrix from downMatrix, the copy taken when the
 * gesture or its second finger began, so changes do not build up from one event to the next. Icons
 * act back on the view through the package-private remove, flip and zoom methods.
 */
package focus.camera.focuscamera.editor.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Draws its stickers over its children. A touch selects the topmost sticker under it (the
 * selected one gets a border and the icons on its corners), a drag moves it, two fingers or the
 * zoom icon zoom and turn it about its centre; the other icons act as their events say.
 */
public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }

    /**
     * Mode of the current gesture, set on down and reset to NONE on up. ICON means the gesture
     * belongs to currentIcon, so a second finger must not turn it into a zoom.
     */
    private static final int NONE = 0, DRAG = 1, ZOOM_WITH_TWO_FINGER = 2, ICON = 3;

    /**
     * Draw order: later stickers are drawn on top, and findSticker searches from the end so a
     * touch picks the one that is seen.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * downMatrix is the selected sticker's matrix when the gesture or its second finger began;
     * moveMatrix is scratch space reused on each move to rebuild the new matrix from it.
     */
    private final Matrix downMatrix = new Matrix();
    private final Matrix moveMatrix = new Matrix();
    private final int touchSlop;
    /**
     * handlingSticker is the selection that gets the border and icons; lastClickedSticker and
     * lastClickTime remember the previous tap for double-tap detection.
     */
    private Sticker handlingSticker, lastClickedSticker;
    private BitmapStickerIcon currentIcon;
    private OnStickerOperationListener onStickerOperationListener;
    private boolean locked, constrained;
    private int mode = NONE;
    /**
     * Where the gesture began, plus the distance and angle in degrees from midPoint to the touch
     * at that moment; zoom scale and turn are measured against these.
     */
    private float downX, downY, oldDistance, oldRotation;
    private PointF midPoint = new PointF();
    private long lastClickTime;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Distance in pixels a finger may wander and still count as a tap in onTouchUp.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        // Border is 2 dp wide, for example 6 px at density 3.
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /** The icons shown on the corners of the selected sticker. */
    public void setIcons(BitmapStickerIcon... icons) {
        this.icons.clear();
        this.icons.addAll(Arrays.asList(icons));
        invalidate();
    }

    /** A locked view takes no touches and shows no selection. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    /** A constrained sticker cannot be dragged with its centre off the view. */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.onStickerOperationListener = listener;
    }

    public StickerView addSticker(@NonNull Sticker sticker) {
        return addSticker(sticker, Sticker.Position.CENTER);
    }

    /** Adds a sticker scaled to half the view, in its centre, and selects it. */
    public StickerView addSticker(@NonNull Sticker sticker, int position) {
        // Skipped until the view is laid out and the sticker has a size; until then the sticker
        // keeps whatever matrix it already had.
        if (getWidth() > 0 && getHeight() > 0 && sticker.getWidth() > 0 && sticker.getHeight() > 0) {
            // Fits the sticker in half the view. Example: a 1000 by 800 view and a 400 by 400
            // sticker give min(2.5, 2) / 2 = 1, so w = h = 400 and the sticker sits at x = 300, y
            // = 200.
            float scale = Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()) / 2;
            float w = sticker.getWidth() * scale, h = sticker.getHeight() * scale;
            float x = (getWidth() - w) / 2, y = (getHeight() - h) / 2;
            Matrix m = new Matrix();
            m.postScale(scale, scale);
            m.postTranslate(x, y);
            sticker.setMatrix(m);
        }
        // Appended, so the new sticker is drawn on top and becomes the selection.
        stickers.add(sticker);
        handlingSticker = sticker;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
        return this;
    }

    /** Puts the sticker in the place of the selected one, keeping its position, size and flip. */
    public boolean replace(Sticker sticker) {
        if (handlingSticker == null || sticker == null) {
            return false;
        }
        // The new sticker takes the old one's matrix, flip and list slot, so it keeps the old draw
        // order too.
        sticker.setMatrix(handlingSticker.getMatrix());
        sticker.setFlippedHorizontally(handlingSticker.isFlippedHorizontally());
        stickers.set(stickers.indexOf(handlingSticker), sticker);
        handlingSticker = sticker;
        invalidate();
        return true;
    }

    public boolean remove(Sticker sticker) {
        // A sticker that is not in the list changes nothing and triggers no listener call.
        if (!stickers.remove(sticker)) {
            return false;
        }
        if (handlingSticker == sticker) {
            handlingSticker = null;
        }
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(sticker);
        }
        invalidate();
        return true;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    /** Unselects: no border and no icons are drawn until a sticker is touched again. */
    public void clearHandlingStickers() {
        handlingSticker = null;
        invalidate();
    }

    public void removeAllStickers() {
        // Unlike remove, no onStickerDeleted is sent for these stickers.
        stickers.clear();
        handlingSticker = null;
        invalidate();
    }

    void removeCurrentSticker() {
        if (handlingSticker != null) {
            remove(handlingSticker);
        }
    }

    void flipCurrentSticker() {
        if (handlingSticker == null) {
            return;
        }
        handlingSticker.setFlippedHorizontally(!handlingSticker.isFlippedHorizontally());
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerFlipped(handlingSticker);
        }
        invalidate();
    }

    void zoomFinished() {
        if (handlingSticker != null && onStickerOperationListener != null) {
            onStickerOperationListener.onStickerZoomFinished(handlingSticker);
        }
    }

    /** Zooms and turns the selected sticker by how the touch moved about its centre since down. */
    void zoomAndRotateCurrentSticker(MotionEvent event) {
        // oldDistance is 0 when the gesture began exactly on the centre; returning then avoids
        // dividing by it.
        if (handlingSticker == null || oldDistance == 0) {
            return;
        }
        // Scale is the finger's current distance from the centre over its distance at down.
        // Example: down 100 px from the centre and now 150 px away gives 1.5.
        float scale = distance(midPoint.x, midPoint.y, event.getX(), event.getY()) / oldDistance;
        zoomAndRotate(scale, rotation(midPoint.x, midPoint.y, event.getX(), event.getY()) - oldRotation);
    }

    private void zoomAndRotate(float scale, float degrees) {
        // Starts from downMatrix each time, so scale and angle are totals since the gesture began,
        // not steps. The scale is applied before the turn, and both pivot on midPoint.
        moveMatrix.set(downMatrix);
        moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
        moveMatrix.postRotate(degrees, midPoint.x, midPoint.y);
        handlingSticker.setMatrix(moveMatrix);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so stickers lie over them.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        // Border and icons are drawn only for a selection on an unlocked view.
        if (handlingSticker != null && !locked) {
            float[] p = placeIcons();
            // The four lines join corner 0 to corners 1 and 2, and corner 3 to corners 1 and 2, so
            // 0 and 3 are opposite corners of the outline.
            canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
            canvas.drawLine(p[0], p[1], p[4], p[5], borderPaint);
            canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
            canvas.drawLine(p[4], p[5], p[6], p[7], borderPaint);
            for (BitmapStickerIcon icon : icons) {
                icon.draw(canvas);
            }
        }
    }

    /** Moves each icon to its corner of the selected sticker; returns the corners. */
    private float[] placeIcons() {
        float[] p = handlingSticker.getMappedBoundPoints();
        for (BitmapStickerIcon icon : icons) {
            // An icon's gravity is used as a corner index from 0 to 3 into the x,y pairs; gravity
            // 2 reads p[4] and p[5].
            int corner = icon.getGravity();
            icon.setPosition(p[corner * 2], p[corner * 2 + 1]);
        }
        return p;
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (handlingSticker == null) {
            return null;
        }
        // Icon positions are otherwise set only while drawing, so they are refreshed from the
        // current matrix before hit testing.
        placeIcons();
        for (BitmapStickerIcon icon : icons) {
            // Icons without an event are never hit, so a touch on them falls through to the
            // sticker below.
            if (icon.getIconEvent() != null && icon.contains(x, y)) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!locked && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Takes the gesture from the children only when the down lands on an icon or a
            // sticker; other touches reach the children as usual.
            return findIcon(ev.getX(), ev.getY()) != null || findSticker(ev.getX(), ev.getY()) != null;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false for a down that hit nothing means this view receives no more
                // events of that gesture.
                if (!onTouchDown(event)) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger on a selected sticker switches to zooming, unless an icon owns
                // the gesture. The reference values come from pointers 0 and 1, and their midpoint
                // replaces the sticker centre as the pivot.
                if (handlingSticker != null && mode != ICON && event.getPointerCount() >= 2) {
                    mode = ZOOM_WITH_TWO_FINGER;
                    downMatrix.set(handlingSticker.getMatrix());
                    midPoint = new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting a finger ends the zoom; with mode NONE, the remaining finger's moves do
                // nothing until the next down.
                if (mode == ZOOM_WITH_TWO_FINGER) {
                    zoomFinished();
                    mode = NONE;
                }
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
        }
        return true;
    }

    private boolean onTouchDown(MotionEvent event) {
        mode = DRAG;
        downX = event.getX();
        downY = event.getY();
        // Measured against the sticker selected before this touch, because the icons hit below
        // belong to that selection; the zoom icon uses midPoint, oldDistance and oldRotation.
        if (handlingSticker != null) {
            downMatrix.set(handlingSticker.getMatrix());
            midPoint = handlingSticker.getMappedCenterPoint();
            oldDistance = distance(midPoint.x, midPoint.y, downX, downY);
            oldRotation = rotation(midPoint.x, midPoint.y, downX, downY);
        }
        currentIcon = findIcon(downX, downY);
        if (currentIcon != null) {
            mode = ICON;
        } else {
            // Not on an icon: the selection becomes the topmost sticker under the touch, or null
            // if there is none, which hides the border and icons.
            handlingSticker = findSticker(downX, downY);
            if (handlingSticker != null) {
                // Taken again because the selection may have just changed.
                downMatrix.set(handlingSticker.getMatrix());
            }
        }
        if (handlingSticker != null && onStickerOperationListener != null) {
            onStickerOperationListener.onStickerTouchedDown(handlingSticker);
        }
        invalidate();
        return currentIcon != null || handlingSticker != null;
    }

    private void onTouchMove(MotionEvent event) {
        if (mode == DRAG && handlingSticker != null) {
            moveMatrix.set(downMatrix);
            // Always the full offset from the down point applied to downMatrix. Example: down at
            // (100, 100) and now at (130, 90) translates by (30, -10).
            moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
            handlingSticker.setMatrix(moveMatrix);
            if (constrained) {
                PointF c = handlingSticker.getMappedCenterPoint();
                float dx = 0;
                float dy = 0;
                // The shift that brings the centre back to the nearest edge. Example: a centre at
                // x = -30 gives dx = 30, and in a 1080-wide view a centre at 1100 gives dx = -20.
                if (c.x < 0) {
                    dx = -c.x;
                } else if (c.x > getWidth()) {
                    dx = getWidth() - c.x;
                }
                if (c.y < 0) {
                    dy = -c.y;
                } else if (c.y > getHeight()) {
                    dy = getHeight() - c.y;
                }
                // Posts that shift onto the matrix the sticker returns, after the drag
                // translation.
                handlingSticker.getMatrix().postTranslate(dx, dy);
            }
        } else if (mode == ZOOM_WITH_TWO_FINGER && handlingSticker != null && event.getPointerCount() >= 2 && oldDistance > 0) {
            float d = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
            zoomAndRotate(d / oldDistance, rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) - oldRotation);
        } else if (mode == ICON && currentIcon != null) {
            currentIcon.getIconEvent().onActionMove(this, event);
        }
        invalidate();
    }

    private void onTouchUp(MotionEvent event) {
        if (mode == ICON && currentIcon != null) {
            currentIcon.getIconEvent().onActionUp(this, event);
        } else if (mode == DRAG && handlingSticker != null && onStickerOperationListener != null) {
            // A tap means moving less than touchSlop in both x and y. With touchSlop 24, a release
            // 10 px right and 5 px down of the down point is a tap, but 30 px right is a drag end.
            // Taps and drag ends are reported only when a listener is set.
            if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                Sticker tapped = handlingSticker;
                onStickerOperationListener.onStickerClicked(tapped);
                // A second tap on the same sticker within the double tap time is a double tap.
                if (tapped == lastClickedSticker && event.getEventTime() - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                    // Cleared so a third quick tap starts a new pair instead of making a second
                    // double tap.
                    lastClickedSticker = null;
                    onStickerOperationListener.onStickerDoubleTapped(tapped);
                } else {
                    lastClickedSticker = tapped;
                    lastClickTime = event.getEventTime();
                }
            } else {
                onStickerOperationListener.onStickerDragFinished(handlingSticker);
            }
        }
        // Every gesture ends with no mode and no icon, whatever it was.
        mode = NONE;
        currentIcon = null;
        invalidate();
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float rotation(float x1, float y1, float x2, float y2) {
        // Angle of the line from the first point to the second, in degrees between -180 and 180,
        // with y pointing down as on screen.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
