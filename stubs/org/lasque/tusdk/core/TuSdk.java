/*
 * Stand-in for the TuSdk image SDK (org.lasque.tusdk), which no registry serves: a renderer and
 * host that is not rebuilt here. Only what the app calls: init keeps the app context and its key.
 */
package org.lasque.tusdk.core;

import android.content.Context;

public class TuSdk {
    private static String appKey;

    public static void init(Context context, String key) {
        TuSdkContext.context = context.getApplicationContext();
        appKey = key;
    }

    public static String appKey() {
        return appKey;
    }
}
