/* Stand-in for Google Mobile Ads (see com.google.android.gms.ads.MobileAds): a granted reward. */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
