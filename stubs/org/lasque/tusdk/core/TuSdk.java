/*
 * Stand-in for the TuSdk image SDK (org.lasque.tusdk), which no registry serves: a renderer and
 * host that is not rebuilt here. Only what the app calls: init keeps the app context
 * (the key is not checked here).
 */
package org.lasque.tusdk.core;

import android.content.Context;

public class TuSdk {
    public static void init(Context context, String key) {
        TuSdkContext.context = context.getApplicationContext();
    }
}
