// Stand-in for the ad helper library's base interstitial listener: it keeps the position asked for.
package com.ads.mediation;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;

public abstract class BaseFullScreenListener implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener {
    public Object defaultPositionId;
}
