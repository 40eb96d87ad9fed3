/*
 * Exercises the TuSdk filter and sticker cells, the text button and the paint image view under
 * Robolectric. Before each test, listeners are registered on the cells' static hooks; they report
 * the subscriber field and record each locked item they are asked about. The helpers build cells
 * whose own click listener counts the clicks a cell lets through, and read whether the ad badge
 * shows.
 */
package com.obdaza.tusdk.impl.components.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.obdaza.tusdk.impl.components.view.filter.TuGroupFilterItemView;
import com.obdaza.tusdk.impl.components.view.sticker.TuStickerListGrid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.lasque.tusdk.R;
import org.lasque.tusdk.core.seles.tusdk.FilterOption;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItem;
import org.lasque.tusdk.modules.view.widget.sticker.StickerData;

import java.util.ArrayList;
import java.util.List;

// The host's part (TuSdk's screens): create the cell, set its model, click it.
@RunWith(RobolectricTestRunner.class)
public class TuSdkViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Items passed to onSelected, in order.
     */
    private final List<Object> asked = new ArrayList<>();
    private boolean subscriber;
    private int clicks;

    /**
     * Registered again before each test so that every test's cells report to this instance's asked
     * list and subscriber flag.
     */
    @Before
    public void register() {
        TuGroupFilterItemView.setOnFilterItemSelectListener(new TuGroupFilterItemView.OnFilterItemSelectListener() {
            public boolean isSubscript() { return subscriber; }
            public boolean onSelected(TuGroupFilterItemView view, GroupFilterItem item) { asked.add(item); return false; }
        });
        TuStickerListGrid.setOnStickerListGridSelectListener(new TuStickerListGrid.OnStickerListGridSelectListener() {
            public boolean isSubscript() { return subscriber; }
            public boolean onSelected(TuStickerListGrid grid, StickerData item) { asked.add(item); return false; }
        });
    }

    /**
     * Builds a filter cell for the given group and id. getWrapView is called before setModel, and
     * the cell's click listener counts only the clicks the cell lets through.
     */
    private View filter(long groupId, long id) {
        GroupFilterItem item = new GroupFilterItem();
        item.filterOption = new FilterOption();
        item.filterOption.encryptType = 1;
        item.filterOption.filterType = 66;
        item.filterOption.groupId = groupId;
        item.filterOption.id = id;
        TuGroupFilterItemView view = new TuGroupFilterItemView(context);
        view.getWrapView();
        view.setOnClickListener(v -> clicks++);
        view.setModel(item);
        return view;
    }

    private View sticker(long stickerId) {
        StickerData item = new StickerData();
        item.categoryId = 3;
        item.groupId = 972;
        item.stickerId = stickerId;
        item.stickerType = 1;
        TuStickerListGrid view = new TuStickerListGrid(context);
        view.getWrapView();
        view.setOnClickListener(v -> clicks++);
        view.setModel(item);
        return view;
    }

    /**
     * The badge has a different view id in sticker cells and in filter cells.
     */
    private static boolean ad(View view) {
        View icon = view.findViewById(view instanceof TuStickerListGrid ? R.id.lsq_ad_icon : R.id.lsq_item_ad);
        return icon.getVisibility() == View.VISIBLE;
    }

    /**
     * For the filter and the sticker with id 91001, the badge shows and the click reaches
     * onSelected but not the counter. Unlocking hides the badge and delivers the held click,
     * leaving clicks at 1. New cells for the same ids then show no badge, so their two clicks go
     * straight through: clicks ends at 1 + 2 = 3, and asked still holds only the last item.
     */
    @Test
    public void lockedItemsWaitForUnlock() {
        for (View view : new View[]{filter(253, 91001), sticker(91001)}) {
            clicks = 0;
            asked.clear();
            assertTrue(ad(view));
            view.performClick();
            assertEquals(0, clicks);
            assertEquals(1, asked.size());
            if (view instanceof TuGroupFilterItemView) {
                ((TuGroupFilterItemView) view).unlock((GroupFilterItem) asked.get(0));
            } else {
                ((TuStickerListGrid) view).unlock((StickerData) asked.get(0));
            }
            assertFalse(ad(view));
            assertEquals(1, clicks);
        }
        for (View view : new View[]{filter(253, 91001), sticker(91001)}) {
            assertFalse(ad(view));
            view.performClick();
        }
        assertEquals(3, clicks);
        assertEquals(1, asked.size());
    }

    /**
     * Ids 1259 and 7162 show no badge even without a subscription. Once subscriber is true, cells
     * for the new ids 91002 show none either, so all four clicks count and onSelected is never
     * called.
     */
    @Test
    public void seededItemsAndSubscribersGoThrough() {
        List<View> views = new ArrayList<>();
        views.add(filter(253, 1259));
        views.add(sticker(7162));
        subscriber = true;
        views.add(filter(253, 91002));
        views.add(sticker(91002));
        for (View view : views) {
            assertFalse(ad(view));
            view.performClick();
        }
        assertEquals(4, clicks);
        assertTrue(asked.isEmpty());
    }

    /**
     * The button goes unselected, selected, unselected, twice over. On its own it turns orange
     * when selected. Once inside a CStickerParamsLinearLayout (from i = 3) it turns the highlight
     * colour instead, and it returns to the default each time it is unselected.
     */
    @Test
    public void textButtonsShowTheSelectedColourOnlyWhenSelected() {
        int normal = context.getColor(focus.camera.focuscamera.R.color.lsq_edit_photo_control_icon_title_default);
        TuTuSdkTextButton button = new TuTuSdkTextButton(context);
        int[] expected = {normal, context.getColor(focus.camera.focuscamera.R.color.lsq_color_orange), normal,
                normal, context.getColor(focus.camera.focuscamera.R.color.lsq_filter_config_highlight), normal};
        for (int i = 0; i < expected.length; i++) {
            if (i == 3) {
                new CStickerParamsLinearLayout(context).addView(button);
            }
            button.setSelected(i % 3 == 1);
            assertEquals(expected[i], button.getCurrentTextColor());
        }
    }

    /**
     * On a 20 by 20 view, the left edge at mid-height is the opaque grey 0xFFADADAD, while the
     * centre stays fully transparent.
     */
    @Test
    public void paintImageViewDrawsItsGreyStroke() {
        MyPaintTuSdkImageView view = new MyPaintTuSdkImageView(context);
        view.layout(0, 0, 20, 20);
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        assertEquals(0xFFADADAD, bitmap.getPixel(0, 10));
        assertEquals(0, bitmap.getPixel(10, 10));
    }
}
