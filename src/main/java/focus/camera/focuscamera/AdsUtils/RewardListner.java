package focus.camera.focuscamera.AdsUtils;

/**
 * What a rewarded ad reports to the screen that asked for it.
 */
public interface RewardListner {
    void onAdFailed();

    void onAdopened();

    /** @param reward whether the user watched it to the reward */
    void onAdClosed(boolean reward);
}
