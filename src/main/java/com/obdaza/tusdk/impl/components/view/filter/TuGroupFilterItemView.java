package com.obdaza.tusdk.impl.components.view.filter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;

import org.lasque.tusdk.R;
import org.lasque.tusdk.core.seles.tusdk.FilterOption;
import org.lasque.tusdk.impl.components.widget.filter.GroupFilterItemView;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItem;

/**
 * Filter item view that shows an ad icon over locked filters. A click on a locked item goes
 * through only if the listener allows it.
 */
public class TuGroupFilterItemView extends GroupFilterItemView {
    private View mAdIcon;
    private View.OnClickListener mTargetClickListener;

    private SharedPreferences mPreferences;
    /**
     * Static and shared by all items. Holds keys of filters that never show the icon, plus filters
     * unlocked in this process.
     */
    private static HashMap<String, String> sMap;

    private static OnFilterItemSelectListener sOnFilterItemSelectListener;

    public static void setOnFilterItemSelectListener(OnFilterItemSelectListener sOnFilterItemSelectListener) {
        TuGroupFilterItemView.sOnFilterItemSelectListener = sOnFilterItemSelectListener;
    }

    public TuGroupFilterItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TuGroupFilterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TuGroupFilterItemView(Context context) {
        super(context);
    }

    @Override
    public RelativeLayout getWrapView() {
        RelativeLayout layout = super.getWrapView();
        // init runs on every call. It looks the icon up again and hides it until setModel decides.
        init(getContext());
        return layout;
    }

    private void init(Context context) {
        // Filled only once; these keys always count as unlocked.
        if (sMap == null) {
            sMap = new HashMap<String, String>();
            sMap.put(makeKey(1, 32, 1, 11), "");
            sMap.put(makeKey(1, 32, 1, 12), "");
            sMap.put(makeKey(1, 16, 1, 13), "");
            sMap.put(makeKey(1, 16, 2, 21), "");
            sMap.put(makeKey(1, 16, 2, 22), "");
            sMap.put(makeKey(1, 16, 2, 23), "");
            sMap.put(makeKey(1, 32, 3, 31), "");
            sMap.put(makeKey(1, 32, 3, 32), "");
            sMap.put(makeKey(1, 32, 3, 33), "");
            sMap.put(makeKey(1, 16, 4, 41), "");
            sMap.put(makeKey(1, 16, 4, 42), "");
            sMap.put(makeKey(1, 16, 4, 43), "");
            sMap.put(makeKey(1, 64, 5, 51), "");
            sMap.put(makeKey(1, 64, 5, 52), "");
            sMap.put(makeKey(1, 64, 5, 53), "");
            sMap.put(makeKey(1, 97, 6, 61), "");
            sMap.put(makeKey(1, 97, 6, 62), "");
            sMap.put(makeKey(1, 97, 6, 63), "");
            sMap.put(makeKey(1, 98, 7, 71), "");
            sMap.put(makeKey(1, 98, 7, 72), "");
            sMap.put(makeKey(1, 98, 7, 73), "");
            sMap.put(makeKey(1, 66, 253, 1257), "");
            sMap.put(makeKey(1, 66, 253, 1258), "");
            sMap.put(makeKey(1, 66, 253, 1259), "");
        }
        // Unlocked keys persist here across app restarts; unlock stores each key as its own value.
        mPreferences = context.getSharedPreferences("filterPreferences", Context.MODE_PRIVATE);
        mAdIcon = findViewById(R.id.lsq_item_ad);
        mAdIcon.setVisibility(View.GONE);
    }

    private static String makeKey(int encrypType, int filterType, long groupId, long id) {
        return String.format("encryptType:%d,filterType:%d,groupId:%d,id:%d", encrypType, filterType, groupId, id);
    }

    @Override
    public void setModel(GroupFilterItem model) {
        // setModel can run before getWrapView, so the icon is set up here if needed.
        if (mAdIcon == null) {
            init(getContext());
        }

        super.setModel(model);

        if (model.filterOption != null) {
            FilterOption filterOption = model.filterOption;
            String key = makeKey(filterOption.encryptType, filterOption.filterType, filterOption.groupId, filterOption.id);
            if (sMap.containsKey(key)) {
                mAdIcon.setVisibility(View.GONE);
            } else {
                String value = mPreferences.getString(key, null);
                if (!TextUtils.isEmpty(value)) {
                    // The stored value equals the key, so caching it lets later binds skip the
                    // preferences read.
                    sMap.put(value, value);
                    mAdIcon.setVisibility(View.GONE);
                } else {
                    mAdIcon.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mAdIcon.setVisibility(View.GONE);
        }

        // With no listener, or when isSubscript returns true, the icon is hidden and every click
        // goes through.
        if (sOnFilterItemSelectListener == null || sOnFilterItemSelectListener.isSubscript()) {
            mAdIcon.setVisibility(View.GONE);
        }

    }


    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        mTargetClickListener = onClickListener;
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // A hidden icon means unlocked. Otherwise the listener decides whether the
                // original click runs.
                boolean onClick = (mAdIcon.getVisibility() == View.GONE);
                if (sOnFilterItemSelectListener != null) {
                    if (!onClick) {
                        onClick = sOnFilterItemSelectListener.onSelected(TuGroupFilterItemView.this, getModel());
                    }
                }

                if (onClick) {
                    mTargetClickListener.onClick(v);
                }

            }
        });
    }

    /**
     * Marks the filter unlocked on disk and in the shared map, rebinds to hide the icon, then
     * fires the stored click listener.
     */
    public void unlock(GroupFilterItem groupFilterItem) {
        FilterOption filterOption = groupFilterItem.filterOption;
        String key = makeKey(filterOption.encryptType, filterOption.filterType, filterOption.groupId, filterOption.id);
        mPreferences.edit().putString(key, key).apply();
        sMap.put(key, key);
        setModel(getModel());
        mTargetClickListener.onClick(TuGroupFilterItemView.this);
    }

    public interface OnFilterItemSelectListener {
        boolean isSubscript();

        /**
         * Returns true to let a click on a locked item through.
         */
        boolean onSelected(TuGroupFilterItemView groupFilterItemView, GroupFilterItem groupFilterItem);
    }
}
