/*
 * Stand-in for Unity Ads 3.x (com.unity3d.ads), which no registry here serves. No ad is ever
 * ready: initialize and show report an error to the listener on the main thread.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

/**
 * No ad ever becomes ready here, unlike Unity Ads: initialize always reports INITIALIZE_FAILED,
 * isReady always gives false, and show always reports SHOW_ERROR.
 */
public class UnityAds {
    /**
     * Both enums are empty here, while Unity Ads defines constants for them, such as COMPLETED and
     * SKIPPED for FinishState.
     */
    public enum FinishState {}

    public enum PlacementState {}

    public enum UnityAdsError {INITIALIZE_FAILED, SHOW_ERROR}

    private static IUnityAdsExtendedListener listener;

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        report(UnityAdsError.INITIALIZE_FAILED, "Unity Ads is not available (game " + gameId + ")");
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity) {
        show(activity, null);
    }

    public static void show(Activity activity, String placementId) {
        report(UnityAdsError.SHOW_ERROR, "Placement " + placementId + " is not ready");
    }

    public static void setListener(IUnityAdsExtendedListener l) {
        listener = l;
    }

    public static void removeListener(IUnityAdsExtendedListener l) {
        if (listener == l) {
            listener = null;
        }
    }

    private static void report(final UnityAdsError error, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUnityAdsError(error, message);
                }
            }
        });
    }
}
