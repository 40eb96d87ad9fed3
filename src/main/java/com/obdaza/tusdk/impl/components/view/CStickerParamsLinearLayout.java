package com.obdaza.tusdk.impl.components.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.view.TuSdkLinearLayout;
import org.lasque.tusdk.core.view.widget.button.TuSdkTextButton;

public class CStickerParamsLinearLayout extends TuSdkLinearLayout {

    public CStickerParamsLinearLayout(Context context) {
        super(context);
    }

    public CStickerParamsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CStickerParamsLinearLayout(Context context, AttributeSet attrs, int styleID) {
        super(context, attrs, styleID);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Every text button added here gets a highlight colour while selected and the default
        // title colour otherwise.
        if (child instanceof TuSdkTextButton) {
            TuSdkTextButton button = (TuSdkTextButton) child;
            ColorStateList colors = createColorStateList(TuSdkContext.getColor("lsq_edit_photo_control_icon_title_default"), TuSdkContext.getColor("lsq_filter_config_highlight"));
            button.setTextColor(colors);
            button.setDefaultColor(TuSdkContext.getColor("lsq_edit_photo_control_icon_title_default"));
        }
    }

    /**
     * 创建选中与默认状态的文本颜色
     */
    private ColorStateList createColorStateList(int normal, int selected) {
        // Colours pair with the state sets by index, so keep both arrays in the same order.
        int[] colors = new int[]{selected, normal};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_selected};
        // The empty set matches every state and the first match wins, so it must stay last or the
        // selected colour never shows.
        states[1] = new int[]{};
        return new ColorStateList(states, colors);
    }
}
