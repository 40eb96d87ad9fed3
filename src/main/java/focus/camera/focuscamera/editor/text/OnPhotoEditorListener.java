package focus.camera.focuscamera.editor.text;

import android.graphics.Typeface;
import android.view.View;

/**
 * Events of the views that PhotoEditor adds.
 */
public interface OnPhotoEditorListener {
    /** A text view was tapped; rootView is the view to hand back to PhotoEditor.editText. */
    void onEditTextChangeListener(View rootView, String text, int colorCode, Typeface typeface);

    void onAddViewListener(ViewType viewType, int numberOfAddedViews);

    void onRemoveViewListener(ViewType viewType, int numberOfAddedViews);

    /** A finger went down on an added view: a drag, pinch or tap starts. */
    void onStartViewChangeListener(ViewType viewType);

    /** The last finger left the view. */
    void onStopViewChangeListener(ViewType viewType);
}
