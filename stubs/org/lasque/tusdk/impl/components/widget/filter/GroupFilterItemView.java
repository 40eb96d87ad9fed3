/*
 * Stand-in for the TuSdk image SDK (org.lasque.tusdk), a renderer and host not rebuilt here: a
 * cell of the filter bar, with its ad icon R.id.lsq_item_ad (see TuSdkCellView).
 */
package org.lasque.tusdk.impl.components.widget.filter;

import android.content.Context;
import android.util.AttributeSet;

import org.lasque.tusdk.R;
import org.lasque.tusdk.core.view.TuSdkCellView;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItem;

public class GroupFilterItemView extends TuSdkCellView<GroupFilterItem> {
    public GroupFilterItemView(Context context) {
        this(context, null);
    }

    public GroupFilterItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupFilterItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, R.id.lsq_item_ad);
    }
}
