// Stand-in for the ad helper library's reader of a loaded interstitial's details.
package com.ads.mediation;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public final class AdInfoHelper {
    public static Object getAdInfo(MMFullScreenInterstitialAd ad) {
        return ad.getConfig();
    }

    public static String getAdId(Object adInfo) {
        return ((MMAdConfig) adInfo).adPositionId;
    }

    public static String getAdToken(Object adInfo) {
        return "";
    }

    public static int getPrice(Object adInfo) {
        return -1;
    }

    /** Nothing reads a mark on the placeholder ad, so none is kept. */
    public static void setMarked(MMFullScreenInterstitialAd ad, boolean marked) {
    }
}
