package com.wc.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.ads.mediation.AdInfoHelper;
import com.ads.mediation.ErrorMessages;
import com.ads.mediation.AdPolicyManager;
import com.ads.mediation.AdSwitchManager;
import com.ads.mediation.InterstitialAdForwarder;
import com.ads.mediation.BaseFullScreenListener;
import com.ads.mediation.UrlChecker;
import com.ads.mediation.AdUtils;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class FullScreenAdLoadListener extends BaseFullScreenListener {
    public final AdLoader adLoader;
    public final String positionId;
    public final AdCallback callback;
    public final Activity activity;
    public final String adTag;
    public final boolean cacheFlag;
    public final int priority;

    public int adPrice = -1;
    public String adId;
    public String adToken;
    public String placementId;

    public boolean needsRetry = false;
    public boolean isCached = false;
    public boolean hasFailed = false;
    public boolean sentFallback = false;
    public boolean hasDeepLink = false;
    public boolean isHandled = false;

    public FullScreenAdLoadListener(AdLoader adLoader, String positionId, AdCallback callback,
                                    Activity activity, String adTag, boolean cacheFlag, int priority) {
        this.adLoader = adLoader;
        this.positionId = positionId;
        this.callback = callback;
        this.activity = activity;
        this.adTag = adTag;
        this.cacheFlag = cacheFlag;
        this.priority = priority;
        this.placementId = positionId;
        this.isHandled = false;
    }

    @Override
    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
        if (ad == null || (adLoader.checkExpiry && ad.isExpired())) {
            AdLoader.notifyResult(adLoader, callback, 3);
            adLoader.reportEvent(activity, positionId, AdUtils.decode(new byte[]{}, new byte[]{}), adTag, 3,
                    AdUtils.decode(new byte[]{}, new byte[]{}));
            return;
        }
        placementId = (String) defaultPositionId;
        if (adLoader.useConfigPositionId && ad.getConfig() != null) {
            placementId = ad.getConfig().adPositionId;
        }

        Object adInfo = AdInfoHelper.getAdInfo(ad);
        if (adInfo != null) {
            adId = AdInfoHelper.getAdId(adInfo);
            adToken = AdInfoHelper.getAdToken(adInfo);
            adPrice = AdInfoHelper.getPrice(adInfo);
            hasDeepLink = UrlChecker.isDeepLinkAvailable(activity, adToken);

            if (adLoader.isStrategyEnabled()) {
                if (adLoader.isAdInfoReportEnabled(5)) {
                    AdLoader.reportAdInfo(adLoader, adInfo);
                }
            }
        }

        if (adLoader.isAdFilterEnabled(5)) {
            // The value is read but not used
            int checkMode = UrlChecker.checkMode;
            if (AdSwitchManager.getInstance().enabled) {
                if (adLoader.filterAd(activity, 5, placementId, adId, adToken,
                        AdUtils.convertWeight(ad.getWeight()), adPrice, hasDeepLink)) {
                    isHandled = true;
                }
            }
        }

        if (!isHandled) {
            if (adLoader.isStrategyEnabled()) {
                if (adLoader.matchesRule(adLoader.handleRule, 5, true)) {
                    isHandled = true;
                }
            }
        }

        if (!isHandled) {
            if (adLoader.isStrategyEnabled()) {
                AdPolicyManager policyManager = AdPolicyManager.Holder.INSTANCE;
                if (policyManager.checkPrimary(adLoader.primaryPolicy, placementId, 5)) {
                    isHandled = true;
                } else if (policyManager.checkSecondary(adLoader.secondaryPolicy, placementId, 5)) {
                    isHandled = true;
                }
            }
        }

        adLoader.markLoaded();
        adLoader.fullScreenAd = ad;

        String sdkTag = ad.getDspName() + AdUtils.decode(new byte[]{}, new byte[]{}) + ad.getWeight();
        boolean isCached = adLoader.isCacheEnabled(5);
        boolean shouldPrefetch = false;
        boolean hasPrefetched = false;

        // Both checks only run when the ad was not taken by the cache
        if (!isCached || !adLoader.tryCacheAd(activity, 5, placementId, adId, adToken,
                AdUtils.convertWeight(ad.getWeight()), adPrice)) {
            shouldPrefetch = adLoader.isPrefetchEnabled(5);
            hasPrefetched = adLoader.isPrefetchDone(5);
        }

        boolean adFlag = adLoader.isAdFlagEnabled(5);
        ad.setInteractionListener(new InterstitialAdForwarder(new SecondaryInterstitialAdListener(
                this, sdkTag, adFlag, shouldPrefetch, hasPrefetched)));
        AdLoader.dispatchAdReady(adLoader, isHandled, priority, hasPrefetched, adFlag, 5);

        if (adLoader.matchesRule(adLoader.markRule, 5, true)) {
            AdInfoHelper.setMarked(ad, true);
        }
        ad.showAd(activity);
    }

    @Override
    public void onFullScreenInterstitialAdLoadError(MMAdError error) {
        String errorCode = (error != null) ? error.externalErrorCode : "";
        AdLoader.notifyError(adLoader, callback, 3, errorCode);
        adLoader.reportEvent(activity, positionId, AdUtils.decode(new byte[]{}, new byte[]{}), adTag, 3,
                ErrorMessages.describe(error, ""));
    }
}
