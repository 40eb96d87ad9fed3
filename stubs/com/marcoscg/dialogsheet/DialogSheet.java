/*
 * Stand-in for com.marcoscg:dialogsheet, which no registry here serves: a dialog anchored to the
 * bottom of the screen, full width, that holds the given view on a background of the given colour.
 */
package com.marcoscg.dialogsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Unlike the library's DialogSheet, this has no title, message, icon or buttons: it shows only the
 * view given to setView, in a plain Dialog placed at the bottom.
 */
public class DialogSheet {
    private final Dialog dialog;
    private final FrameLayout container;

    public DialogSheet(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.WHITE);
        dialog.setContentView(container);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
    }

    public DialogSheet setView(View view) {
        container.removeAllViews();
        container.addView(view);
        return this;
    }

    public DialogSheet setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public DialogSheet setBackgroundColor(int color) {
        container.setBackgroundColor(color);
        return this;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void show() {
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
