/*
 * Builds an untitled dialog that cannot be cancelled and holds a single text view. show makes that
 * text the static target of setProgress, so progress can be reported without a reference to the
 * dialog. Only the most recently shown dialog receives updates.
 */
package focus.camera.focuscamera.editor.edit.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

/** A small dialog showing a percentage; the static setProgress updates the dialog on screen. */
public class ProgressDialogUtils {
    private static TextView progressText;
    private final Dialog dialog;
    private final TextView text;

    public ProgressDialogUtils(Activity activity, String message) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        int pad = Math.round(24 * activity.getResources().getDisplayMetrics().density);
        text = new TextView(activity);
        text.setPadding(pad, pad, pad, pad);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(20);
        text.setText(message);
        dialog.setContentView(text);
    }

    public void show() {
        progressText = text;
        dialog.show();
    }

    public void dismiss() {
        // The target is cleared only if it is still this dialog's text, so dismissing an older
        // dialog does not cut off updates to a newer one.
        if (progressText == text) {
            progressText = null;
        }
        dialog.dismiss();
    }

    /**
     * For example, 42 shows "42%"; when no dialog is shown, nothing happens. Like any TextView
     * change, this must run on the main thread.
     */
    public static void setProgress(int percent) {
        if (progressText != null) {
            progressText.setText(percent + "%");
        }
    }
}
