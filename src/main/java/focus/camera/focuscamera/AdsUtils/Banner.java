package focus.camera.focuscamera.AdsUtils;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import focus.camera.focuscamera.BuildConfig;

/**
 * The AdMob banner at the bottom of a screen.
 */
public class Banner {
    public static void Admob(Activity activity, RelativeLayout container) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(BuildConfig.admob_smart_banner);
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
