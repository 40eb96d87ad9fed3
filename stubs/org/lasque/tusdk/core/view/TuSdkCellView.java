/*
 * Stand-in for the TuSdk image SDK (org.lasque.tusdk), a renderer and host not rebuilt here: the
 * base of a cell of the filter bar or the sticker grid. It builds its wrap view holding the ad icon
 * of the given id and keeps its model; the SDK's thumbnail and title are not drawn.
 */
package org.lasque.tusdk.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.lasque.tusdk.R;

public class TuSdkCellView<T> extends RelativeLayout {
    private final RelativeLayout wrapView;
    private T model;

    protected TuSdkCellView(Context context, AttributeSet attrs, int defStyle, int adIconId) {
        super(context, attrs, defStyle);
        wrapView = new RelativeLayout(context);
        ImageView adIcon = new ImageView(context);
        adIcon.setId(adIconId);
        adIcon.setImageResource(R.drawable.lsq_ic_ad);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_TOP);
        params.addRule(ALIGN_PARENT_RIGHT);
        wrapView.addView(adIcon, params);
        addView(wrapView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public RelativeLayout getWrapView() {
        return wrapView;
    }

    public void setModel(T model) {
        this.model = model;
    }

    public T getModel() {
        return model;
    }
}
