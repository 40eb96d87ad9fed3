package com.obdaza.tusdk.impl.components.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.view.widget.button.TuSdkTextButton;

public class TuTuSdkTextButton extends TuSdkTextButton {

    public TuTuSdkTextButton(Context context){
        super(context);
        init(context);
    }

    public TuTuSdkTextButton(Context context,AttributeSet attrs){
        super(context,attrs);
        init(context);
    }

    public TuTuSdkTextButton(Context context,AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);
        init(context);
    }

    /**
     * Shared by all constructors, so every button starts with the same title colour and the
     * lsq_color_orange colour when selected.
     */
    private void init(Context context){
        this.setTextColor(TuSdkContext.getColor("lsq_edit_photo_control_icon_title_default"));
        this.setSelectedColor(TuSdkContext.getColor("lsq_color_orange"));
    }

    /**
     * These overrides only pass the call to the parent and add no behaviour.
     */
    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);
    }
}
