package focus.camera.focuscamera.billing;

import android.app.Application;

import com.facebook.FacebookSdk;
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
}
