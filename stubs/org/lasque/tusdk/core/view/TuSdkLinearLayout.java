/*
 * Stand-in for the TuSdk image SDK (org.lasque.tusdk), a renderer and host not rebuilt here: the
 * SDK's LinearLayout base, with the constructors its subclasses call.
 */
package org.lasque.tusdk.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TuSdkLinearLayout extends LinearLayout {
    public TuSdkLinearLayout(Context context) {
        super(context);
    }

    public TuSdkLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TuSdkLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
