/*
 * Stand-in for the TuSdk image SDK (org.lasque.tusdk), a renderer and host not rebuilt here: the
 * SDK's text button. Its text shows the default colour, and the selected colour while selected.
 */
package org.lasque.tusdk.core.view.widget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.Button;

public class TuSdkTextButton extends Button {
    private static final int[] SELECTED = {android.R.attr.state_selected};

    public TuSdkTextButton(Context context) {
        super(context);
    }

    public TuSdkTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TuSdkTextButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Each keeps the other colour that the text colours show now.
    public void setDefaultColor(int color) {
        setColors(getTextColors().getColorForState(SELECTED, color), color);
    }

    public void setSelectedColor(int color) {
        setColors(color, getTextColors().getDefaultColor());
    }

    private void setColors(int selected, int normal) {
        setTextColor(new ColorStateList(new int[][]{SELECTED, {}}, new int[]{selected, normal}));
    }
}
