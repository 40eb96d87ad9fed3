/*
 * Manages text overlays placed in a RelativeLayout above an optional photo view. addText builds a
 * FrameLayout whose child 0 is the TextView and child 1 a round close mark, centres it in the
 * parent and tracks it in addedViews. editText and removeView act only on tracked views, and the
 * listener hears of adds, removals, touches and taps. Each call that shows a helper box clears all
 * of them first, so at most one view shows its dashed box and close mark. MultiTouchListener moves
 * and scales a view through its translation and scale properties, so its layout params stay the
 * same.
 */
package focus.camera.focuscamera.editor.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts text views on top of the content view: each sits in a frame with a helper box and a
 * close mark, moves with one finger, scales with two (when pinch is on), and a tap asks the
 * listener to edit it. exportBitmap draws the whole content view.
 */
public class PhotoEditor {
    private final Context context;
    private final RelativeLayout parentView;
    private final ImageView imageView;
    private final boolean isTextPinchZoomable;
    private final Typeface mDefaultTextTypeface;
    /**
     * Frames made by addText, in the order they were added; the counts sent to the listener are
     * this list's size.
     */
    private final List<View> addedViews = new ArrayList<>();
    private OnPhotoEditorListener mOnPhotoEditorListener;

    private PhotoEditor(Builder builder) {
        context = builder.context;
        parentView = builder.parentView;
        imageView = builder.imageView;
        isTextPinchZoomable = builder.isTextPinchZoomable;
        mDefaultTextTypeface = builder.textTypeface;
        if (imageView != null) {
            // A tap on the photo outside the texts hides their boxes.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearHelperBox();
                }
            });
        }
    }

    public void setOnPhotoEditorListener(OnPhotoEditorListener onPhotoEditorListener) {
        mOnPhotoEditorListener = onPhotoEditorListener;
    }

    public void addText(String text, Typeface typeface, TextStyleBuilder styleBuilder) {
        final FrameLayout rootView = new FrameLayout(context);
        TextView textView = new TextView(context);
        // 14 dp padding around 30 sp centred text.
        int pad = dp(14);
        textView.setPadding(pad, pad, pad, pad);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        rootView.addView(textView);
        TextView close = new TextView(context);
        close.setText("\u2715");
        close.setTextColor(Color.WHITE);
        close.setGravity(Gravity.CENTER);
        GradientDrawable closeBackground = new GradientDrawable();
        closeBackground.setShape(GradientDrawable.OVAL);
        closeBackground.setColor(Color.DKGRAY);
        close.setBackground(closeBackground);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeView(rootView);
            }
        });
        // Added second, so it is child 1; textOf and showHelperBox depend on this order.
        rootView.addView(close, new FrameLayout.LayoutParams(dp(22), dp(22), Gravity.TOP | Gravity.END));
        applyText(rootView, text, typeface, styleBuilder);
        rootView.setOnTouchListener(new MultiTouchListener());

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every new text starts at the centre; later moves are translations on top of this
        // position.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        parentView.addView(rootView, params);
        addedViews.add(rootView);
        // Only the new text shows its box.
        clearHelperBox();
        showHelperBox(rootView, true);
        if (mOnPhotoEditorListener != null) {
            mOnPhotoEditorListener.onAddViewListener(ViewType.TEXT, addedViews.size());
        }
    }

    /**
     * Changes a view that addText made (the one given to onEditTextChangeListener).
     */
    public void editText(View view, String inputText, Typeface typeface, TextStyleBuilder styleBuilder) {
        // Views not made by addText, or already removed, are ignored.
        if (addedViews.contains(view)) {
            applyText(view, inputText, typeface, styleBuilder);
        }
    }

    public void clearHelperBox() {
        for (View view : addedViews) {
            showHelperBox(view, false);
        }
    }

    public Bitmap exportBitmap() {
        // Draws the parent as it is now, including any helper box and close mark that are shown.
        // createBitmap throws when the parent has zero width or height, so the parent must be laid
        // out first.
        Bitmap bitmap = Bitmap.createBitmap(parentView.getWidth(), parentView.getHeight(), Bitmap.Config.ARGB_8888);
        parentView.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void applyText(View rootView, String text, Typeface typeface, TextStyleBuilder styleBuilder) {
        TextView textView = textOf(rootView);
        textView.setText(text);
        // A null typeface falls back to the builder's default, and the style builder runs last.
        textView.setTypeface(typeface != null ? typeface : mDefaultTextTypeface);
        if (styleBuilder != null) {
            styleBuilder.applyStyle(textView);
        }
    }

    private void removeView(View rootView) {
        // Only a tracked view is removed and reported, so a second close on the same frame does
        // nothing.
        if (addedViews.remove(rootView)) {
            parentView.removeView(rootView);
            if (mOnPhotoEditorListener != null) {
                mOnPhotoEditorListener.onRemoveViewListener(ViewType.TEXT, addedViews.size());
            }
        }
    }

    private void showHelperBox(View rootView, boolean show) {
        if (show) {
            GradientDrawable box = new GradientDrawable();
            box.setColor(Color.TRANSPARENT);
            // Dashed outline 1 dp wide, with 4 dp dashes and 3 dp gaps.
            box.setStroke(dp(1), Color.WHITE, dp(4), dp(3));
            rootView.setBackground(box);
        } else {
            rootView.setBackground(null);
        }
        ((ViewGroup) rootView).getChildAt(1).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private static TextView textOf(View rootView) {
        return (TextView) ((ViewGroup) rootView).getChildAt(0);
    }

    private int dp(int value) {
        // Truncates the result. Example: dp(14) at density 2.625 is 36.75, which gives 36 px.
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    /**
     * One finger drags the view, two scale it; a touch that neither moved nor scaled is a tap.
     * Touch points come in the view's own (scaled) coordinates, so distances are multiplied by
     * the scale to get them on screen.
     */
    private class MultiTouchListener implements View.OnTouchListener {
        private final int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        /**
         * startSpan is the finger distance in screen pixels when the second finger went down, and
         * startScale is the view's scale at that moment. changed marks a gesture that moved or
         * scaled the view, so it is not a tap.
         */
        private float downX, downY, startSpan, startScale;
        private boolean changed;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Read on every event, since moves and pinches change it during the gesture.
            float scale = view.getScaleX();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    changed = false;
                    clearHelperBox();
                    showHelperBox(view, true);
                    // Brought to the front so it draws over the other texts and gets touches
                    // before them.
                    view.bringToFront();
                    if (mOnPhotoEditorListener != null) {
                        mOnPhotoEditorListener.onStartViewChangeListener(ViewType.TEXT);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    startSpan = span(event) * scale;
                    startScale = scale;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getPointerCount() > 1) {
                        if (isTextPinchZoomable && startSpan > 0) {
                            // Current screen span over the span at the second down, times the
                            // scale then. Example: startScale 1 and startSpan 200, with the
                            // fingers now 300 screen px apart, give a scale of 1.5.
                            float newScale = startScale * span(event) * scale / startSpan;
                            view.setScaleX(newScale);
                            view.setScaleY(newScale);
                            changed = true;
                        }
                    } else {
                        // downX is not updated here: translating the view carries it with the
                        // finger, so the finger's local position returns near downX and each event
                        // adds only the new movement. At scale 2, a 10 px local offset moves the
                        // view 20 px.
                        float dx = (event.getX() - downX) * scale;
                        float dy = (event.getY() - downY) * scale;
                        // The first move must pass touchSlop; once the view has moved or scaled,
                        // every move applies.
                        if (changed || Math.hypot(dx, dy) > touchSlop) {
                            view.setTranslationX(view.getTranslationX() + dx);
                            view.setTranslationY(view.getTranslationY() + dy);
                            changed = true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Dragging goes on from the finger that stays.
                    int stay = event.getActionIndex() == 0 ? 1 : 0;
                    // Resetting the down point to the remaining finger keeps the view from jumping
                    // when one-finger dragging resumes.
                    downX = event.getX(stay);
                    downY = event.getY(stay);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mOnPhotoEditorListener != null) {
                        mOnPhotoEditorListener.onStopViewChangeListener(ViewType.TEXT);
                        // A cancelled gesture, or one that moved or scaled the view, is never a
                        // tap. A tap hands the frame and its text, current colour and typeface to
                        // the listener for editing. Without a listener, nothing is reported.
                        if (!changed && event.getActionMasked() == MotionEvent.ACTION_UP) {
                            TextView textView = textOf(view);
                            mOnPhotoEditorListener.onEditTextChangeListener(view, textView.getText().toString(),
                                    textView.getCurrentTextColor(), textView.getTypeface());
                        }
                    }
                    break;
            }
            // Returning true for every event keeps the rest of the gesture coming to this
            // listener.
            return true;
        }

        private float span(MotionEvent event) {
            return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
        }
    }

    /**
     * Context and parent are required; the photo view, pinch scaling (off by default) and default
     * typeface are optional.
     */
    public static class Builder {
        private final Context context;
        private final RelativeLayout parentView;
        private ImageView imageView;
        private boolean isTextPinchZoomable;
        private Typeface textTypeface;

        public Builder(Context context, RelativeLayout parentView) {
            this.context = context;
            this.parentView = parentView;
        }

        public Builder setImageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder setPinchTextScalable(boolean textPinchZoomable) {
            isTextPinchZoomable = textPinchZoomable;
            return this;
        }

        public Builder setDefaultTextTypeface(Typeface textTypeface) {
            this.textTypeface = textTypeface;
            return this;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }
}
