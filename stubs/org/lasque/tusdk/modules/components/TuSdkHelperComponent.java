/* Stand-in for the TuSdk image SDK (see org.lasque.tusdk.TuSdkGeeV1): holds the calling activity. */
package org.lasque.tusdk.modules.components;

import android.app.Activity;

public class TuSdkHelperComponent {
    private final Activity activity;

    public TuSdkHelperComponent(Activity activity) {
        this.activity = activity;
    }

    public Activity activity() {
        return activity;
    }
}
