/*
 * Stand-in for the TuSdk image SDK (org.lasque.tusdk), a renderer and host not rebuilt here: a
 * cell of the filter bar. It builds its wrap view holding the ad icon (R.id.lsq_item_ad) and keeps
 * its model; the SDK's thumbnail and title are not drawn.
 */
package org.lasque.tusdk.impl.components.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.lasque.tusdk.R;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItem;

public class GroupFilterItemView extends RelativeLayout {
    private final RelativeLayout wrapView = new RelativeLayout(getContext());
    private GroupFilterItem model;

    public GroupFilterItemView(Context context) {
        super(context);
        build();
    }

    public GroupFilterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        build();
    }

    public GroupFilterItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        build();
    }

    private void build() {
        ImageView adIcon = new ImageView(getContext());
        adIcon.setId(R.id.lsq_item_ad);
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

    public void setModel(GroupFilterItem model) {
        this.model = model;
    }

    public GroupFilterItem getModel() {
        return model;
    }
}
