/*
 * Passes the SDK's interstitial events on through the load listener that created it. Each event
 * becomes a numeric result for the game's callback and a reportEvent log line, using the parent's
 * loader, activity, placement id and tag. A close also records the close time and clears the
 * loader's current interstitial.
 */
package com.wc.ads;

import android.os.SystemClock;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/** Reports what a shown interstitial does: shown 1, clicked 4, closed 2, failed 3. */
public class SecondaryInterstitialAdListener implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    public final FullScreenAdLoadListener parent;
    public final String sdkTag;
    public final boolean adFlag;
    public final boolean shouldPrefetch;
    public final boolean hasPrefetched;

    public SecondaryInterstitialAdListener(FullScreenAdLoadListener parent, String sdkTag, boolean adFlag,
                                           boolean shouldPrefetch, boolean hasPrefetched) {
        this.parent = parent;
        this.sdkTag = sdkTag;
        this.adFlag = adFlag;
        this.shouldPrefetch = shouldPrefetch;
        this.hasPrefetched = hasPrefetched;
    }

    @Override
    public void onAdShown(MMFullScreenInterstitialAd ad) {
        report(1, sdkTag);
    }

    @Override
    public void onAdClicked(MMFullScreenInterstitialAd ad) {
        report(4, sdkTag);
    }

    @Override
    public void onAdClosed(MMFullScreenInterstitialAd ad) {
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so the
        // time since this close stays correct.
        parent.adLoader.lastCloseTime = SystemClock.elapsedRealtime();
        parent.adLoader.fullScreenAd = null;
        report(2, sdkTag);
    }

    /**
     * Goes through notifyError, so the SDK code reaches only the log and the game sees 3; the
     * message text, rather than sdkTag, goes to reportEvent.
     */
    @Override
    public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message) {
        AdLoader.notifyError(parent.adLoader, parent.callback, 3, String.valueOf(code));
        parent.adLoader.reportEvent(parent.activity, parent.placementId, "", parent.adTag, 3, message);
    }

    /**
     * The shared path for shown, clicked and closed: the game gets the code, and the log line gets
     * sdkTag as its extra.
     */
    private void report(int code, String extra) {
        AdLoader.notifyResult(parent.adLoader, parent.callback, code);
        parent.adLoader.reportEvent(parent.activity, parent.placementId, "", parent.adTag, code, extra);
    }
}
