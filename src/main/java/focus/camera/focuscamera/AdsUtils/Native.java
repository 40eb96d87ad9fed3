package focus.camera.focuscamera.AdsUtils;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import focus.camera.focuscamera.BuildConfig;

/**
 * A 300x250 AdMob ad in a dialog's container.
 */
public class Native {
    public static void Admob_mix_300_n(Activity activity, RelativeLayout container) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(BuildConfig.admob_native);
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
