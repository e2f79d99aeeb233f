// Stand-in for the ad helper library's wrapper of feed ad listeners: it hands each event on.
package com.ads.mediation;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class InteractionWrapper implements MMFeedAd.FeedAdInteractionListener {
    private final MMFeedAd.FeedAdInteractionListener target;

    public InteractionWrapper(MMFeedAd.FeedAdInteractionListener target) {
        this.target = target;
    }

    @Override
    public void onAdClicked(MMFeedAd ad) {
        target.onAdClicked(ad);
    }

    @Override
    public void onAdClosed(MMFeedAd ad) {
        target.onAdClosed(ad);
    }

    @Override
    public void onAdError(MMFeedAd ad, MMAdError error) {
        target.onAdError(ad, error);
    }

    @Override
    public void onAdShown(MMFeedAd ad) {
        target.onAdShown(ad);
    }
}
