package focus.camera.focuscamera.collage.listener;

/**
 * Hears a tap on a template of the collage grid (CollageGridAdapter).
 */
public interface ClickLisetnerGridView {
    void onClickGrid(int position);
}
