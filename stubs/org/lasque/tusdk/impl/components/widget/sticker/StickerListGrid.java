/*
 * Stand-in for the TuSdk image SDK (org.lasque.tusdk), a renderer and host not rebuilt here: a
 * cell of the sticker grid. It builds its wrap view holding the ad icon (R.id.lsq_ad_icon) and
 * keeps its model; the SDK's sticker thumbnail is not drawn.
 */
package org.lasque.tusdk.impl.components.widget.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.lasque.tusdk.R;
import org.lasque.tusdk.modules.view.widget.sticker.StickerData;

public class StickerListGrid extends RelativeLayout {
    private final RelativeLayout wrapView = new RelativeLayout(getContext());
    private StickerData model;

    public StickerListGrid(Context context) {
        super(context);
        build();
    }

    public StickerListGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        build();
    }

    public StickerListGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        build();
    }

    private void build() {
        ImageView adIcon = new ImageView(getContext());
        adIcon.setId(R.id.lsq_ad_icon);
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

    public <T extends View> T getViewById(int id) {
        return findViewById(id);
    }

    public void setModel(StickerData model) {
        this.model = model;
    }

    public StickerData getModel() {
        return model;
    }
}
