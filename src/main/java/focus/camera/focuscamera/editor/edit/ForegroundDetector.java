/*
 * Counts started minus stopped activities through lifecycle callbacks registered on the
 * application when the detector is built. isForeground holds while that count is above zero.
 * Moving between two of the app's activities stays in the foreground, because the next activity
 * starts before the previous one stops. Only activities started after registration are counted.
 */
package focus.camera.focuscamera.editor.edit;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps whether an activity of the app is in the foreground (started and not yet stopped).
 */
public class ForegroundDetector implements Application.ActivityLifecycleCallbacks {
    private int started;

    public ForegroundDetector(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public boolean isForeground() {
        return started > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
