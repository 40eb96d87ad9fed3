/*
 * Shows each sticker cell with an ad icon unless the sticker is free or already unlocked, and
 * gates clicks on cells whose icon is showing. setModel builds a text key from the sticker's
 * fields and hides the icon when a static map or private preferences hold that key, or when the
 * static listener's isSubscript says so. The wrapped click listener passes clicks through or asks
 * onSelected, and unlock records the key, redraws, then fires the stored click.
 */
package com.obdaza.tusdk.impl.components.view.sticker;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;

import org.lasque.tusdk.R;
import org.lasque.tusdk.impl.components.widget.sticker.StickerListGrid;
import org.lasque.tusdk.modules.view.widget.sticker.StickerData;

public class TuStickerListGrid extends StickerListGrid {

    /**
     * Static, so one listener serves every cell: isSubscript decides icon visibility and
     * onSelected decides whether a click on a locked cell proceeds.
     */
    public static void setOnStickerListGridSelectListener(OnStickerListGridSelectListener stickerListGridSelectListener) {
        sStickerListGridSelectListener = stickerListGridSelectListener;
    }

    public interface OnStickerListGridSelectListener{
        boolean onSelected(TuStickerListGrid listGrid, StickerData model);
        boolean isSubscript();
    }
    private static OnStickerListGridSelectListener sStickerListGridSelectListener;

    public TuStickerListGrid(Context context) {
        super(context);
    }

    public TuStickerListGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TuStickerListGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public RelativeLayout getWrapView() {
        // init runs after the superclass builds the wrap view because it looks up the ad icon
        // inside it; each call resets the icon to GONE.
        RelativeLayout result = super.getWrapView();
        init(getContext());
        return result;
    }

    private View mAdIcon;
    private SharedPreferences mPreferences;
    private View.OnClickListener mTargetClickListener;

    private void init(Context context) {
        mAdIcon = getViewById(R.id.lsq_ad_icon);
        mAdIcon.setVisibility(GONE);
        mPreferences = context.getSharedPreferences("stickerPreferences", Context.MODE_PRIVATE);
        // The map is static and seeded once per process, so all cells share these fixed keys and
        // the keys later added by unlock.
        if (sMap == null) {
            sMap = new HashMap<>();
            sMap.put(makeKey(1, 538, 3699, 1L), "");
            sMap.put(makeKey(1, 538, 3700, 1L), "");
            sMap.put(makeKey(1, 538, 3701, 1L), "");
            sMap.put(makeKey(2, 1198, 9220, 1L), "");
            sMap.put(makeKey(2, 1198, 9221, 1L), "");
            sMap.put(makeKey(2, 1198, 9222, 1L), "");
            sMap.put(makeKey(3, 972, 7160, 1L), "");
            sMap.put(makeKey(3, 972, 7161, 1L), "");
            sMap.put(makeKey(3, 972, 7162, 1L), "");
        }
    }

    private static HashMap<String, String> sMap;

    /**
     * Example: category 1, group 538, sticker 3699, type 1 gives
     * "category:1,group:538,stickerId:3699,stickerType:1", used as both the preference key and the
     * map key.
     */
    private String makeKey(long category, long groupId, long stickerId, long stickerType) {
        return String.format("category:%d,group:%d,stickerId:%d,stickerType:%d", category, groupId, stickerId, stickerType);
    }

    @Override
    public void setModel(StickerData item) {
        // Covers models set before getWrapView has run init.
        if (mAdIcon == null) {
            init(getContext());
        }
        super.setModel(item);
        String key = makeKey(item.categoryId, item.groupId, item.stickerId, item.stickerType);
        if(sMap.containsKey(key)){
            mAdIcon.setVisibility(GONE);
        }else{
            String record = mPreferences.getString(key, null);
            // unlock stores the key as its own value, so a non-empty record equals the key and
            // caching it lets later calls skip the preference read.
            if(!TextUtils.isEmpty(record)){
                sMap.put(record, record);
                mAdIcon.setVisibility(GONE);
            }else{
                mAdIcon.setVisibility(VISIBLE);
            }
        }
        // With no listener set the icon is always hidden, so every cell acts unlocked.
        boolean hasSubScript = sStickerListGridSelectListener == null || sStickerListGridSelectListener.isSubscript();
        if(hasSubScript){
            mAdIcon.setVisibility(GONE);
        }
        if(hasSubScript){
            mAdIcon.setVisibility(GONE);
        }
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        mTargetClickListener = l;
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View clickView) {
                // A cell with its icon hidden forwards the click directly; a locked one forwards
                // only when onSelected returns true, and with no listener the click is dropped.
                boolean shouldClick = (mAdIcon.getVisibility() == GONE);
                if (sStickerListGridSelectListener != null && !shouldClick) {
                    shouldClick = sStickerListGridSelectListener.onSelected(TuStickerListGrid.this, getModel());
                }
                if(shouldClick){
                    mTargetClickListener.onClick(clickView);
                }
            }
        });
    }

    /**
     * Needs setOnClickListener to have been called first, since the last step fires the stored
     * listener as if the cell were tapped.
     */
    public void unlock(StickerData item) {
        String key = makeKey(item.categoryId, item.groupId, item.stickerId, item.stickerType);
        mPreferences.edit().putString(key, key).apply();
        sMap.put(key, key);
        setModel(getModel());
        mTargetClickListener.onClick(TuStickerListGrid.this);
    }
}
