// Stand-in for the ad network's interstitial loader: it loads one placeholder ad made from the
// request, or reports an error when the request names no position.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdFullScreenInterstitial {
    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }

    public MMAdFullScreenInterstitial(Context context, String positionId) {
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        if (config.adPositionId == null) {
            listener.onFullScreenInterstitialAdLoadError(new MMAdError(-100, "no position id"));
        } else {
            listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(config));
        }
    }
}
