/*
 * Wraps one rewarded video ad: the constructor starts loading it and isloded and isfailed record
 * how the load ended. show skips the ad when the TinyDB flag "purchased" is true; otherwise it
 * swaps in a listener that reports to the caller, then shows a loaded ad, reloads after a failure,
 * or waits on a pending load behind a dialog. When a pending load finishes, that listener
 * dismisses the dialog and shows the ad at once.
 */
package focus.camera.focuscamera.AdsUtils;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import focus.camera.focuscamera.BuildConfig;
import focus.camera.focuscamera.util.TinyDB;

public class Reward {

    Context context;

    protected static final String TAG = "Base_am_reward";
    RewardedVideoAd mRewardedVideoAd;

    Dialog dialog;
    /**
     * Both flags are false while the first load is pending; a close or failure sets isfailed so
     * the next show requests a new ad.
     */
    boolean isloded = false;
    boolean isfailed = false;

    public Reward(Context context) {
        this.context = context;


        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        // This listener only tracks load state; show replaces it, so it updates the flags only
        // until show is first called.
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                isloded = true;
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                isloded = false;
                isfailed = true;
            }

            @Override
            public void onRewardedVideoCompleted() {
            }
        });


        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        mRewardedVideoAd.loadAd(BuildConfig.admob_reward, adRequestBuilder.build());


    }

    public void show(final RewardListner rewardListner) {


        // A one-element array lets the anonymous listener set the reward flag, since captured
        // locals must be final.
        final boolean[] isRewarded = {false};
        TinyDB tinyDB = new TinyDB(context);
        if (tinyDB.getBoolean("purchased")) {

            // Purchasers are reported as rewarded without seeing an ad.
            rewardListner.onAdClosed(true);
        } else {

            mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoAdLoaded() {


                    try {
                        // Exceptions from dismissing are swallowed so they cannot stop the ad from
                        // being shown.
                        if (dialog != null && dialog.isShowing()) {

                            dialog.dismiss();
                        }
                    } catch (Exception e) {

                    }


                    if (mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.show();
                    }


                }

                @Override
                public void onRewardedVideoAdOpened() {

                    if (rewardListner != null) {
                        rewardListner.onAdopened();
                    }

                }

                @Override
                public void onRewardedVideoStarted() {
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    // Marking the ad as failed makes the next show request a fresh ad; the caller
                    // gets true only if onRewarded fired before the close.
                    isloded = false;
                    isfailed = true;
                    rewardListner.onAdClosed(isRewarded[0]);
                }

                @Override
                public void onRewarded(RewardItem rewardItem) {
                    // Reward the user.
                    isRewarded[0] = true;
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {
                    // Leaving the app is no close: the reward is reported once the ad is closed.
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int i) {
                    try {
                        if (dialog != null && dialog.isShowing()) {

                            dialog.dismiss();
                        }
                    } catch (Exception e) {

                    }


                    rewardListner.onAdFailed();
                    isloded = false;
                    isfailed = true;
                }

                @Override
                public void onRewardedVideoCompleted() {
                }
            });

            // isloded is checked again against isLoaded, so show is called only when the SDK holds
            // a ready ad.
            if (isloded) {

                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                }
            } else if (isfailed) {

                Toast.makeText(context, "Please Wait we are serving ads for you", Toast.LENGTH_SHORT).show();
                // The new load's result arrives at the listener set above, which shows the ad or
                // reports onAdFailed.
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                mRewardedVideoAd.loadAd(BuildConfig.admob_reward, adRequestBuilder.build());
                dialog = NikDailog.show(context);


            } else {
                // The first load is still pending, so no request is made; its completion reaches
                // the listener set above.
                dialog = NikDailog.show(context);
                Toast.makeText(context, "Please Wait we are serving ads for you", Toast.LENGTH_SHORT).show();
            }
        }
    }


}
