package com.eldaren.mtutu;

import android.content.Context;

import org.lasque.tusdk.core.TuSdk;

public class TuSdkUtils {
    // Sets up the TuSdk with the key that the native library gives for this app.
    public static void initTuTuSdk(Context context) {
        TuSdk.init(context, TutuUtils.generateKey(context));
    }
}
