/*
 * Sets up process-wide state at application start: deep-link, ad, TuSdk and Facebook helpers are
 * initialized, static context, handler and instance fields are filled for other classes, and the
 * advertising ID is fetched in the background into AAID.
 */
package focus.camera.focuscamera;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.eldaren.mtutu.TuSdkUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.obdaza.tusdk.impl.components.view.TuBannerAd;

import focus.camera.focuscamera.billing.FacebookHelper;
import focus.camera.focuscamera.editor.edit.ForegroundDetector;

import io.branch.referral.Branch;

import java.io.IOException;

public class ApplicationLoader extends Application {

    /**
     * volatile so values written in onCreate are visible to other threads reading these statics.
     */
    public static volatile Context applicationContext;

    public static boolean isShowRating=true,isShowInterstial=true;


    public static volatile Handler applicationHandler = null;
    public static ApplicationLoader sInstance;

    public static String AAID = "";

    @Override
    public void onCreate() {
        super.onCreate();
        Branch.getAutoInstance(this);

        TuBannerAd.sBannerAdId = "ca-app-pub-3940256099942544/6300978111";

        TuSdkUtils.initTuTuSdk(this);
        applicationContext = getBaseContext();
        new ForegroundDetector(this);
        applicationHandler = new Handler(applicationContext.getMainLooper());
        sInstance = this;
        FacebookHelper.init(this);

        // getAdvertisingIdInfo blocks and must not run on the main thread, so it runs on
        // AsyncTask's executor; until it finishes AAID is the empty string.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                AdvertisingIdClient.Info adInfo = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ApplicationLoader.this);
                    // AAID becomes null rather than empty when no info is returned.
                    AAID = adInfo != null ? adInfo.getId() : null;
                } catch (IOException | GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                    // Advertising ID unavailable; AAID keeps its previous value.
                }

            }
        });
    }
}
