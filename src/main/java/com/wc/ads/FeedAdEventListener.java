package com.wc.ads;

import android.os.SystemClock;

import com.ads.mediation.AdTracker;
import com.ads.mediation.AdUtils;
import com.ads.mediation.ErrorHelper;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class FeedAdEventListener implements MMFeedAd.FeedAdInteractionListener {

    public final FeedAdLoadListener parent;
    public final String adInfo;
    public final int interactionType;
    public boolean timeoutReported;
    public boolean delayReported;
    public boolean clicked;
    public boolean shown;

    public FeedAdEventListener(FeedAdLoadListener parent, String description, int interactionType) {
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
        AdLoader.track(parent.adLoader, parent.slotCode, 4);
        if (!clicked) {
            clicked = true;
            parent.adLoader.reportAdEvent(parent.activity, parent.positionId, parent.title,
                    parent.adCode,
                    AdUtils.decryptString(new byte[]{}, new byte[]{}), parent.placement,
                    4, parent.adCode);
            // Report the delay once if it exceeds two seconds
            if (!delayReported && parent.adLoader.isBiddingEnabled()) {
                int delay = parent.adLoader.delayMillis;
                if (delay > 2000) {
                    delayReported = true;
                    parent.adLoader.reportDelay(parent.activity, delay);
                }
            }
            if (!timeoutReported && !parent.hasCache && parent.adLoader.isBiddingEnabled()) {
                timeoutReported = true;
                parent.adLoader.scheduleTimeoutReport(parent.activity, parent.positionId,
                        AdUtils.decryptString(new byte[]{}, new byte[]{}), parent.adCode, parent.title,
                        parent.placement, 10000);
            }
            String eventTag = AdTracker.EVENT_TAG;
            AdTracker.Reporter.reporter.report(parent.activity, 3, 4);
        }

        parent.adLoader.pauseTimer();
    }

    @Override
    public void onAdClosed(MMFeedAd feedAd) {
        AdLoader.track(parent.adLoader, parent.slotCode, 2);
        parent.adLoader.lastClosedTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdError(MMFeedAd feedAd, MMAdError error) {
        String code = (error != null) ? error.externalErrorCode : "";
        AdLoader.trackError(parent.adLoader, parent.slotCode, 3, code);
        parent.adLoader.reportAdEvent(parent.activity, parent.positionId,
                parent.title, parent.adCode,
                AdUtils.decryptString(new byte[]{}, new byte[]{}), parent.placement,
                3, ErrorHelper.describe(error, ""));
    }

    @Override
    public void onAdShown(MMFeedAd feedAd) {
        if (!shown) {
            shown = true;
            AdLoader.track(parent.adLoader, parent.slotCode, 1);
            parent.adLoader.reportAdEvent(parent.activity, parent.positionId, parent.title,
                    parent.adCode,
                    AdUtils.decryptString(new byte[]{}, new byte[]{}),
                    parent.placement, 1,
                    adInfo
                            + AdUtils.decryptString(new byte[]{}, new byte[]{}) + interactionType
                            + AdUtils.decryptString(new byte[]{}, new byte[]{}) + parent.hasCache);
        }

    }
}
