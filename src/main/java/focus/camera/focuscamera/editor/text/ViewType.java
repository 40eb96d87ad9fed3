package focus.camera.focuscamera.editor.text;

/**
 * Kind of view that PhotoEditor adds to its content view.
 */
public enum ViewType {
    TEXT
}
