/*
 * Stand-in for the TuSdk image SDK (org.lasque.tusdk), a renderer and host not rebuilt here: a
 * cell of the sticker grid, with its ad icon R.id.lsq_ad_icon (see TuSdkCellView).
 */
package org.lasque.tusdk.impl.components.widget.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.lasque.tusdk.R;
import org.lasque.tusdk.core.view.TuSdkCellView;
import org.lasque.tusdk.modules.view.widget.sticker.StickerData;

public class StickerListGrid extends TuSdkCellView<StickerData> {
    public StickerListGrid(Context context) {
        this(context, null);
    }

    public StickerListGrid(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerListGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, R.id.lsq_ad_icon);
    }

    public <T extends View> T getViewById(int id) {
        return findViewById(id);
    }
}
