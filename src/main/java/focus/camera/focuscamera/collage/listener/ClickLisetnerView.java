package focus.camera.focuscamera.collage.listener;

/**
 * Hears a tap on a row of the function bar (MainFunctionAdapter).
 */
public interface ClickLisetnerView {
    void onClick(int position);
}
