/*
 * Stand-in for the TuSdk image SDK: its context holder. getColor reads the app's colour resource
 * of the given name.
 */
package org.lasque.tusdk.core;

import android.content.Context;

public class TuSdkContext {
    static Context context;

    public static int getColor(String name) {
        return context.getResources().getColor(
                context.getResources().getIdentifier(name, "color", context.getPackageName()), null);
    }
}
