package com.obdaza.tusdk.impl.components.view;

public class TuBannerAd {
    // Banner ad unit shown on the TuSdk screens; set by ApplicationLoader.
    public static String sBannerAdId;
}
