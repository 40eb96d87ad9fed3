/*
 * A single-method callback type, stored statically in Glob's isFinish field.
 */
package focus.camera.focuscamera.editor.constants;

public interface isFinish {
    void onFinish();
}
