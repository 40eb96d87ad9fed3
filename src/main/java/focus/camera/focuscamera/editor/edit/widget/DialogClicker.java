/*
 * Callback pair for a dialog's accept and decline buttons.
 */
package focus.camera.focuscamera.editor.edit.widget;

public interface DialogClicker {
     void yesClicked();

     void noClicked();
}
