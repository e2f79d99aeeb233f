package com.wc.ads;

import android.os.SystemClock;

import com.android.gs.mi.AdCallback;
import com.ads.mediation.ErrorMessages;
import com.ads.mediation.TrackingUtils;
import com.ads.mediation.AdUtils;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class FeedAdInteractionHandler implements MMFeedAd.FeedAdInteractionListener {
    public final FeedAdLoadCallback feedCallback;
    public final String title;
    public final int index;
    public boolean clickHandled;
    public boolean shownHandled;
    public boolean retryRequested;
    public boolean highPriorityRequested;

    public FeedAdInteractionHandler(FeedAdLoadCallback feedCallback, String title, int index) {
        this.feedCallback = feedCallback;
        this.title = title;
        this.index = index;
        clickHandled = false;
        shownHandled = false;
        retryRequested = false;
        highPriorityRequested = false;
    }

    @Override
    public void onAdClicked(MMFeedAd ad) {
        AdLoader.notifyResult(feedCallback.adLoader, feedCallback.callback, 4);
        if (!clickHandled) {
            clickHandled = true;
            feedCallback.adLoader.reportFeedEvent(feedCallback.activity, feedCallback.positionId, feedCallback.title, feedCallback.posId, AdUtils.decode(new byte[]{}, new byte[]{}), feedCallback.placement, 4, feedCallback.posId);
            if (!highPriorityRequested && feedCallback.adLoader.isStrategyEnabled()) {
                int delay = feedCallback.adLoader.delayedActionMs;
                if (delay > 2000) {
                    highPriorityRequested = true;
                    feedCallback.adLoader.scheduleDelayedAction(feedCallback.activity, delay);
                }
            }
            if (!retryRequested && !feedCallback.isClickable && feedCallback.adLoader.isStrategyEnabled()) {
                retryRequested = true;
                feedCallback.adLoader.requestRetry(feedCallback.activity, feedCallback.positionId, AdUtils.decode(new byte[]{}, new byte[]{}), feedCallback.posId, feedCallback.title, feedCallback.placement, 10000);
            }
            // The value is read but not used
            String trackingTag = TrackingUtils.tag;
            TrackingUtils.Holder.INSTANCE.track(feedCallback.activity, 1, 4);
        }
        if (!feedCallback.adLoader.keepOpenOnClick) {
            feedCallback.adLoader.closeAd(1);
        }
    }

    @Override
    public void onAdClosed(MMFeedAd ad) {
        AdLoader.notifyResult(feedCallback.adLoader, feedCallback.callback, 2);
        feedCallback.adLoader.lastCloseTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdError(MMFeedAd ad, MMAdError error) {
        String errorCode = (error != null) ? error.externalErrorCode : "";
        AdLoader.notifyError(feedCallback.adLoader, feedCallback.callback, 3, errorCode);
        feedCallback.adLoader.reportFeedEvent(feedCallback.activity, feedCallback.positionId, feedCallback.title, feedCallback.posId, AdUtils.decode(new byte[]{}, new byte[]{}), feedCallback.placement, 3, ErrorMessages.describe(error, ""));
    }

    @Override
    public void onAdShown(MMFeedAd ad) {
        if (!shownHandled) {
            shownHandled = true;
            AdLoader.notifyResult(feedCallback.adLoader, feedCallback.callback, 1);
            AdCallback callback = feedCallback.callback;
            if (callback != null)
                callback.result(12);
            String sdkTag = title + AdUtils.decode(new byte[]{}, new byte[]{}) + index + AdUtils.decode(new byte[]{}, new byte[]{}) + feedCallback.isClickable;
            feedCallback.adLoader.reportFeedEvent(feedCallback.activity, feedCallback.positionId, feedCallback.title, feedCallback.posId, AdUtils.decode(new byte[]{}, new byte[]{}), feedCallback.placement, 1, sdkTag);
        }
    }
}
