/* Stand-in for Google Mobile Ads (see MobileAds): an ad's size; no ad fills a view, so it sizes nothing. */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
