package com.eldaren.mtutu;

import android.content.Context;

public class TutuUtils {
    static{
        // Loaded once when the class loads, before any native method here runs.
        System.loadLibrary("tutu");
    }
    public static native String generateKey(Context context);
    public static native String generateKeyFromPackageName(String packageName);
    public static native String generatePackageName();
}
