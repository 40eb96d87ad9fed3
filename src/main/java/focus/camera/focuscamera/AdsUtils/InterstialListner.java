/*
 * Callbacks for an interstitial ad's close, failure and install outcomes.
 */
package focus.camera.focuscamera.AdsUtils;

public interface InterstialListner {

    void onAdCloseClick();
    void onAdFailedClick();
    void onAdInstallClick();
}
