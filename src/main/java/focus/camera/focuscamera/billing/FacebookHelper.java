package focus.camera.focuscamera.billing;

import android.app.Application;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

/**
 * Facebook app events: set up once by ApplicationLoader.
 */
public class FacebookHelper {
    private static AppEventsLogger logger;

    public static void init(Application application) {
        FacebookSdk.sdkInitialize(application);
        AppEventsLogger.activateApp(application);
        logger = AppEventsLogger.newLogger(application);
    }

    /** Logs a started trial of the purchase's subscription; its price when the store described it. */
    public static void logStartTrialEvent(Purchase purchase, SkuDetails skuDetails) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, purchase.getSku());
        params.putString(AppEventsConstants.EVENT_PARAM_ORDER_ID, purchase.getOrderId());
        if (skuDetails != null) {
            params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, skuDetails.getPriceCurrencyCode());
            logger.logEvent(AppEventsConstants.EVENT_NAME_START_TRIAL, skuDetails.getPriceAmountMicros() / 1e6, params);
        } else {
            logger.logEvent(AppEventsConstants.EVENT_NAME_START_TRIAL, params);
        }
    }
}
