// Stand-in for the ad helper library's forwarder of interstitial events: it hands each event on.
package com.ads.mediation;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class InterstitialAdForwarder implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    private final MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener target;

    public InterstitialAdForwarder(MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener target) {
        this.target = target;
    }

    @Override
    public void onAdClicked(MMFullScreenInterstitialAd ad) {
        target.onAdClicked(ad);
    }

    @Override
    public void onAdShown(MMFullScreenInterstitialAd ad) {
        target.onAdShown(ad);
    }

    @Override
    public void onAdClosed(MMFullScreenInterstitialAd ad) {
        target.onAdClosed(ad);
    }

    @Override
    public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message) {
        target.onAdRenderFail(ad, code, message);
    }
}
