package com.obdaza.tusdk.impl.components.view;

import android.content.Context;
import android.util.AttributeSet;

import org.lasque.tusdk.core.view.TuSdkImageView;

public class MyPaintTuSdkImageView extends TuSdkImageView {
    public MyPaintTuSdkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MyPaintTuSdkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyPaintTuSdkImageView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // The override below ignores these arguments, so any values work here.
        setStroke(1,1);
    }


    @Override
    public void setStroke(int strokeColor, int strokeWidth) {
        // Ignores both arguments; every call applies the same fixed stroke values.
        super.setStroke(0xFFADADAD,dip2px(1));
    }


    public int dip2px( float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, e.g. 1 dp at density 2.75 gives 3.25, which becomes 3 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
