package com.wc.ads;

import android.os.SystemClock;

import com.ads.mediation.TrackingUtils;
import com.ads.mediation.AdUtils;
import com.ads.mediation.ErrorMessages;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class FeedAdEventListener implements MMFeedAd.FeedAdInteractionListener {

    public final FeedAdLoadCallback parent;
    public final String adInfo;
    public final int interactionType;
    public boolean timeoutReported;
    public boolean delayReported;
    public boolean clicked;
    public boolean shown;

    public FeedAdEventListener(FeedAdLoadCallback parent, String description, int interactionType) {
        this.parent = parent;
        this.adInfo = description;
        this.interactionType = interactionType;
        this.timeoutReported = false;
        this.delayReported = false;
        this.clicked = false;
        this.shown = false;
    }

    @Override
    public void onAdClicked(MMFeedAd feedAd) {
        AdLoader.notifyResult(parent.adLoader, parent.callback, 4);
        if (!clicked) {
            clicked = true;
            parent.adLoader.reportFeedEvent(parent.activity, parent.positionId, parent.title,
                    parent.posId,
                    AdUtils.decode(new byte[]{}, new byte[]{}), parent.placement,
                    4, parent.posId);
            // Report the delay once if it exceeds two seconds
            if (!delayReported && parent.adLoader.isStrategyEnabled()) {
                int delay = parent.adLoader.delayedActionMs;
                if (delay > 2000) {
                    delayReported = true;
                    parent.adLoader.scheduleDelayedAction(parent.activity, delay);
                }
            }
            if (!timeoutReported && !parent.isClickable && parent.adLoader.isStrategyEnabled()) {
                timeoutReported = true;
                parent.adLoader.requestRetry(parent.activity, parent.positionId,
                        AdUtils.decode(new byte[]{}, new byte[]{}), parent.posId, parent.title,
                        parent.placement, 10000);
            }
            String eventTag = TrackingUtils.tag;
            TrackingUtils.Holder.INSTANCE.track(parent.activity, 3, 4);
        }

        parent.adLoader.pauseTimer();
    }

    @Override
    public void onAdClosed(MMFeedAd feedAd) {
        AdLoader.notifyResult(parent.adLoader, parent.callback, 2);
        parent.adLoader.lastCloseTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdError(MMFeedAd feedAd, MMAdError error) {
        String code = (error != null) ? error.externalErrorCode : "";
        AdLoader.notifyError(parent.adLoader, parent.callback, 3, code);
        parent.adLoader.reportFeedEvent(parent.activity, parent.positionId,
                parent.title, parent.posId,
                AdUtils.decode(new byte[]{}, new byte[]{}), parent.placement,
                3, ErrorMessages.describe(error, ""));
    }

    @Override
    public void onAdShown(MMFeedAd feedAd) {
        if (!shown) {
            shown = true;
            AdLoader.notifyResult(parent.adLoader, parent.callback, 1);
            parent.adLoader.reportFeedEvent(parent.activity, parent.positionId, parent.title,
                    parent.posId,
                    AdUtils.decode(new byte[]{}, new byte[]{}),
                    parent.placement, 1,
                    adInfo
                            + AdUtils.decode(new byte[]{}, new byte[]{}) + interactionType
                            + AdUtils.decode(new byte[]{}, new byte[]{}) + parent.isClickable);
        }

    }
}
