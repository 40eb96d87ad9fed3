/*
 * Builds and shows a rating prompt. createRateDialog inflates a dimmed, untitled dialog with a
 * transparent background and wires its two buttons. Both buttons dismiss the dialog, clear
 * ApplicationLoader.isShowRating and call the optional DialogClicker. The accept button then also
 * opens this app's store page. createRateDialog must run before setCancelable or show, since they
 * use the dialog it creates.
 */
package focus.camera.focuscamera.editor.edit.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.airbnb.lottie.LottieAnimationView;

import focus.camera.focuscamera.ApplicationLoader;
import focus.camera.focuscamera.R;

public class RateDialog {
    Dialog dialog;
    TextView noThanks;
    AppCompatButton okSure;
    DialogClicker clicker;
    LottieAnimationView dialog_lottie;
    Context context;

    public RateDialog() {
    }

    /**
     * Returns this so setCancelable, setButtonListner and show can be chained after it.
     */
    public RateDialog createRateDialog(final Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setDimAmount(0.7f);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dilog_rate);

        dialog_lottie = dialog.findViewById(R.id.dialog_lottie);
        okSure = (AppCompatButton) dialog.findViewById(R.id.okSure);
        noThanks = (TextView) dialog.findViewById(R.id.nothanks);


        okSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cleared on either button, so both accepting and declining end the prompt for
                // that flag.
                ApplicationLoader.isShowRating = false;
                if (clicker != null) {
                    clicker.yesClicked();
                }
                // The store page is chosen by this app's own package name, read from the context
                // given to createRateDialog.
                final String appPackageName = context.getPackageName();

                // Open the store app, falling back to the web page when it is not installed
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        noThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ApplicationLoader.isShowRating = false;
                if (clicker != null) {
                    clicker.noClicked();
                }
            }
        });
        return this;
    }

    public RateDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * The clicker is read at click time, so it may be set before or after the dialog is built.
     * With null, the buttons still dismiss the dialog.
     */
    public RateDialog setButtonListner(DialogClicker clicker) {
        this.clicker = clicker;
        return this;
    }

    public void show() {
        dialog.show();
    }
}
