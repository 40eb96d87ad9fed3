package focus.camera.focuscamera.editor.edit.widget.util;

import androidx.recyclerview.widget.RecyclerView;

public class AnimationUtils {
    /** The given item animator with the durations the grids use. */
    public static RecyclerView.ItemAnimator getItemAnimator(RecyclerView.ItemAnimator animator) {
        animator.setAddDuration(300);
        animator.setRemoveDuration(300);
        animator.setMoveDuration(300);
        animator.setChangeDuration(300);
        return animator;
    }
}
