/*
 * Answers the TuSdk filter and sticker cells when they ask about a locked item. isSubscript
 * reports the stored "purchased" flag, and each onSelected plays a rewarded ad through Reward and
 * returns false. Only when the ad closes with a reward is the item unlocked on the view that
 * asked.
 */
package focus.camera.focuscamera.portrait;

import android.content.Context;
import android.widget.Toast;

import com.obdaza.tusdk.impl.components.view.filter.TuGroupFilterItemView;
import com.obdaza.tusdk.impl.components.view.sticker.TuStickerListGrid;

import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItem;
import org.lasque.tusdk.modules.view.widget.sticker.StickerData;

import focus.camera.focuscamera.AdsUtils.Reward;
import focus.camera.focuscamera.AdsUtils.RewardListner;
import focus.camera.focuscamera.util.TinyDB;

/**
 * Locked TuSdk filters and stickers: a subscriber has them all; anyone else unlocks one by
 * watching a rewarded ad.
 */
public class TuSdkUnlockListener implements TuGroupFilterItemView.OnFilterItemSelectListener,
        TuStickerListGrid.OnStickerListGridSelectListener {
    private final Context context;
    private final Reward reward;

    public TuSdkUnlockListener(Context context) {
        this.context = context;
        reward = new Reward(context);
    }

    @Override
    public boolean isSubscript() {
        // The preference is read on every call, so a purchase stored later is seen; a missing key
        // counts as false.
        return new TinyDB(context).getBoolean("purchased");
    }

    @Override
    public boolean onSelected(final TuGroupFilterItemView groupFilterItemView, final GroupFilterItem groupFilterItem) {
        reward.show(new Unlock() {
            @Override
            void unlock() {
                groupFilterItemView.unlock(groupFilterItem);
            }
        });
        return false;
    }

    @Override
    public boolean onSelected(final TuStickerListGrid listGrid, final StickerData model) {
        reward.show(new Unlock() {
            @Override
            void unlock() {
                listGrid.unlock(model);
            }
        });
        return false;
    }

    /**
     * Maps the ad callbacks to one action. A failed load shows a toast and opening does nothing.
     * Closing calls unlock only when the reward flag is true, so an ad closed without a reward
     * leaves the item locked.
     */
    private abstract class Unlock implements RewardListner {
        abstract void unlock();

        @Override
        public void onAdFailed() {
            Toast.makeText(context, "Ad load failed. Please Try After sometimes", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onAdopened() {
        }

        @Override
        public void onAdClosed(boolean reward) {
            if (reward) {
                unlock();
            }
        }
    }
}
