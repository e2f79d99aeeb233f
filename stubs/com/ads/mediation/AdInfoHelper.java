// Stand-in for the ad helper library's reader of a loaded interstitial's details.
package com.ads.mediation;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class AdInfoHelper {
    private static final Set<MMFullScreenInterstitialAd> MARKED = Collections.newSetFromMap(new WeakHashMap<>());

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

    public static void setMarked(MMFullScreenInterstitialAd ad, boolean marked) {
        if (marked) {
            MARKED.add(ad);
        } else {
            MARKED.remove(ad);
        }
    }
}
