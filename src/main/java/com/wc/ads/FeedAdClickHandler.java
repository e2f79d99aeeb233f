package com.wc.ads;

import android.view.View;

import com.ads.mediation.AdUtils;

public class FeedAdClickHandler implements View.OnClickListener {
    public final FeedAdLoadCallback feedCallback;

    public FeedAdClickHandler(FeedAdLoadCallback feedCallback) {
        this.feedCallback = feedCallback;
    }

    @Override
    public void onClick(View view) {
        feedCallback.adLoader.closeAd(1);
        feedCallback.adLoader.destroyAd(1);
        feedCallback.adLoader.reportFeedEvent(feedCallback.activity, feedCallback.positionId, feedCallback.title, feedCallback.posId, AdUtils.decode(new byte[]{}, new byte[]{}), feedCallback.placement, 2, "");
        AdLoader.notifyResult(feedCallback.adLoader, feedCallback.callback, 2);
    }
}
