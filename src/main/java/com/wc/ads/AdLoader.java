/*
 * Keeps one shared ad state for the app, reached through the Holder enum's single loader, and
 * starts banner and interstitial loads with the mediation SDK, giving each load a listener that
 * carries the position id, callback and activity. Results reach the game as integer codes through
 * notifyResult, which logs and then calls AdCallback.result; notifyError logs the SDK's error text
 * and then reports the same way. The per-slot checks answer from plain boolean fields, so every
 * slot gets the same answer, and the reporting hooks only write to the log. Config answers from Gs
 * come back through ConfigCallbackWrapper, and the two stores keep them by key.
 */
package com.wc.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.ads.mediation.AdUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads the banner and interstitial ads, keeps what is on screen, and stores the ad config. */
public class AdLoader {
    public static final String TAG = "AdLoader";
    /**
     * Shortcut to the enum constant; callers write INSTANCE.loader to reach the one AdLoader.
     */
    public static final Holder INSTANCE = Holder.INSTANCE;

    /**
     * Enum singleton: the JVM creates INSTANCE, and with it the loader, exactly once.
     */
    public enum Holder {
        INSTANCE;

        public final AdLoader loader = new AdLoader();
    }

    /**
     * A single worker thread, so tasks run one at a time in the order they were submitted;
     * AdLayerTest waits for config work by queueing an empty task here.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Config answers by key; AdLayerTest expects an empty answer to leave the last stored value in
     * place.
     */
    public final ConfigStore configStore = new ConfigStore();
    /**
     * A second store with a refresh interval; AdLayerTest expects some config answers to land here
     * rather than only in configStore.
     */
    public final TimedConfigStore timedConfigStore = new TimedConfigStore();
    public final Sizer sizer = new Sizer();

    /**
     * The banner's top view, placed in the activity content; closeAd detaches it and sets it back
     * to null.
     */
    public View adView;
    public MMFeedAd feedAd;
    public MMFeedAd cachedFeedAd;
    /**
     * The interstitial held now; SecondaryInterstitialAdListener sets it back to null when the ad
     * closes.
     */
    public MMFullScreenInterstitialAd fullScreenAd;
    public Object boundAd;
    /**
     * elapsedRealtime in ms of the last interstitial close; stays 0 until the first close.
     */
    public long lastCloseTime;
    /**
     * The slot of a load in progress; markLoaded puts it back to 0, meaning none.
     */
    public int loadingSlot;
    /**
     * The slot on screen; updateState sets it and closeAd clears it to 0.
     */
    public int shownSlot;
    public boolean timerPaused;

    // Switches: nothing in the game turns them on.
    public boolean checkExpiry;
    public boolean useConfigPositionId;
    public boolean compactCloseDisabled;
    public boolean keepOpenOnClick;
    public boolean strategyEnabled;
    public boolean slotEnabled;
    public boolean feedSlot;
    public boolean cacheEnabled;
    public boolean prefetchEnabled;
    public boolean prefetchDone;
    public boolean adFlagEnabled;
    public boolean adFilterEnabled;
    public boolean adInfoReportEnabled;
    public boolean closeClickBlocked;
    public boolean blurEnabled;
    public int delayedActionMs;
    /**
     * Passed to matchesRule; while a rule is null it never matches.
     */
    public Set<Integer> handleRule;
    public Set<Integer> markRule;
    public String primaryPolicy;
    public String secondaryPolicy;

    /**
     * Both methods lock the store, so threads that read and write it never interleave on the
     * HashMap and each sees the others' puts.
     */
    public static class ConfigStore {
        private final Map<String, String> values = new HashMap<>();

        /**
         * Null for a key that was never put.
         */
        public synchronized String get(String key) {
            return values.get(key);
        }

        public synchronized void put(String key, String value) {
            values.put(key, value);
        }
    }

    public static class TimedConfigStore extends ConfigStore {
        public long refreshInterval;

        public void setRefreshInterval(long refreshInterval) {
            this.refreshInterval = refreshInterval;
        }
    }

    public static class Sizer {
        /**
         * Treats AdUtils.bannerHeight() as dp and turns it into pixels with the screen density,
         * rounding to the nearest integer: 50 at density 2.75 gives 137.5, which becomes 138. The
         * result is the same for every slot.
         */
        public int calcHeight(Context context, int slot) {
            return Math.round(AdUtils.bannerHeight() * context.getResources().getDisplayMetrics().density);
        }
    }

    /**
     * The caller's callback is reached through ConfigCallbackWrapper, which is also given this
     * loader and the key.
     */
    public void requestConfig(Context context, String key, Gs.ConfigCallback callback) {
        Gs.getConfig(context, key, new ConfigCallbackWrapper(this, callback, key));
    }

    /**
     * Each call builds a fresh MMAdFeed. The listener is given the activity's content view, which
     * AdLayerTest expects to become the banner's parent. A new banner replaces the one on screen.
     */
    public void loadBanner(Activity activity, String positionId, AdCallback callback) {
        FeedAdLoadCallback listener = new FeedAdLoadCallback(this, positionId, callback, activity, "banner", 1, 0, 0,
                activity.findViewById(android.R.id.content));
        listener.adUnitId = positionId;
        new MMAdFeed(activity, positionId).load(config(positionId), listener);
    }

    /**
     * AdLayerTest expects a loaded ad to show as a dialog and report 1, then 2 when dismissed; a
     * null id or a finishing activity reports 3.
     */
    public void loadInterstitial(Activity activity, String positionId, AdCallback callback) {
        FullScreenAdLoadListener listener = new FullScreenAdLoadListener(this, positionId, callback, activity,
                "interstitial", false, 0);
        listener.defaultPositionId = positionId;
        new MMAdFullScreenInterstitial(activity, positionId).load(config(positionId), listener);
    }

    /**
     * Fills only the position id; every other MMAdConfig field keeps its default.
     */
    private static MMAdConfig config(String positionId) {
        MMAdConfig config = new MMAdConfig();
        config.adPositionId = positionId;
        return config;
    }

    /**
     * Logs every code, but calls back only when callback is not null, so a result sent with no
     * callback shows up only in the log.
     */
    public static void notifyResult(AdLoader loader, AdCallback callback, int code) {
        Log.i(TAG, "result " + code);
        if (callback != null) {
            callback.result(code);
        }
    }

    /**
     * errorCode reaches only the log, and the callback sees just code: a render failure passes 3
     * with the SDK's numeric code as text, so the game gets 3.
     */
    public static void notifyError(AdLoader loader, AdCallback callback, int code, String errorCode) {
        Log.w(TAG, "error " + errorCode);
        notifyResult(loader, callback, code);
    }

    /**
     * Writes one log line; activity and event are not part of it.
     */
    public void reportFeedEvent(Activity activity, String positionId, String title, String posId, String event,
                                String placement, int type, String extra) {
        Log.i(TAG, "feed " + placement + " " + positionId + " type " + type + " " + title + " " + posId + " " + extra);
    }

    public void reportEvent(Activity activity, String positionId, String event, String tag, int type, String extra) {
        Log.i(TAG, tag + " " + positionId + " type " + type + " " + extra);
    }

    public static void reportAdInfo(AdLoader loader, Object adInfo) {
        Log.i(TAG, "ad info " + adInfo);
    }

    /**
     * Keeps only the last ad given, replacing any earlier one.
     */
    public static void bindAd(AdLoader loader, Object ad) {
        loader.boundAd = ad;
    }

    /**
     * Only logs slot and handled; priority, prefetched and adFlag change nothing here.
     */
    public static void dispatchAdReady(AdLoader loader, boolean handled, int priority, boolean prefetched,
                                       boolean adFlag, int slot) {
        Log.i(TAG, "ready slot " + slot + " handled " + handled);
    }

    public void scheduleDelayedAction(Activity activity, int delayMs) {
        Log.i(TAG, "delay " + delayMs);
    }

    public void requestRetry(Activity activity, String positionId, String event, String posId, String title,
                             String placement, int delayMs) {
        Log.i(TAG, "retry " + positionId + " in " + delayMs);
    }

    public boolean isStrategyEnabled() {
        return strategyEnabled;
    }

    /**
     * This check and the others below it return their switch field whatever slot or level is
     * passed.
     */
    public boolean isSlotEnabled(int slot) {
        return slotEnabled;
    }

    public boolean isFeedSlot(int slot) {
        return feedSlot;
    }

    public boolean isCacheEnabled(int slot) {
        return cacheEnabled;
    }

    public boolean isPrefetchEnabled(int slot) {
        return prefetchEnabled;
    }

    public boolean isPrefetchDone(int slot) {
        return prefetchDone;
    }

    public boolean isAdFlagEnabled(int slot) {
        return adFlagEnabled;
    }

    public boolean isAdFilterEnabled(int slot) {
        return adFilterEnabled;
    }

    public boolean isAdInfoReportEnabled(int slot) {
        return adInfoReportEnabled;
    }

    public boolean blocksCloseClick(int slot) {
        return closeClickBlocked;
    }

    public boolean shouldBlur(int blurLevel) {
        return blurEnabled;
    }

    /**
     * True when the rule exists and the slot's membership equals listed. With rule {2, 5}, slot 2
     * with listed true gives true, and slot 3 with listed false gives true; a null rule gives
     * false either way.
     */
    public boolean matchesRule(Set<Integer> rule, int slot, boolean listed) {
        return rule != null && rule.contains(slot) == listed;
    }

    /**
     * Depends only on the cache switch; the remaining arguments do not change the answer.
     */
    public boolean canShowCached(Activity activity, int slot, String positionId, String title, String posId,
                                 int priority, int ecpm, boolean clickable) {
        return isCacheEnabled(slot);
    }

    /**
     * Never filters out an ad.
     */
    public boolean filterAd(Activity activity, int slot, String positionId, String adId, String adToken,
                            int weight, int price, boolean deepLink) {
        return false;
    }

    /**
     * Always answers false: the ad is never cached this way.
     */
    public boolean tryCacheAd(Activity activity, int slot, String positionId, String adId, String adToken,
                              int weight, int price) {
        return false;
    }

    /**
     * Keeps only the latest ad and drops the reference to any earlier one.
     */
    public void cacheFeedAd(Activity activity, String positionId, AdCallback callback, String placement, MMFeedAd ad) {
        cachedFeedAd = ad;
    }

    public void markLoading(int slot) {
        loadingSlot = slot;
    }

    public void markLoaded() {
        loadingSlot = 0;
    }

    public void updateState(int slot) {
        shownSlot = slot;
    }

    public void pauseTimer() {
        timerPaused = true;
    }

    public void resumeTimer() {
        timerPaused = false;
    }

    /**
     * Paints black with alpha scaled from 0–1 to 0–255: alpha 0.5 gives round(127.5) = 128.
     */
    public void applyBlur(View view, float alpha) {
        view.setBackgroundColor(Color.argb(Math.round(alpha * 255), 0, 0, 0));
    }

    /**
     * Removes the banner from its parent before dropping the reference, so nothing is left on
     * screen; it works when no banner is shown, because removeSelf accepts null.
     */
    public void closeAd(int slot) {
        removeSelf(adView);
        adView = null;
        shownSlot = 0;
    }

    /**
     * Only forgets the ad object; adView stays on screen.
     */
    public void destroyAd(int slot) {
        feedAd = null;
    }

    /**
     * Does nothing for null or for a view without a ViewGroup parent, so repeated or early calls
     * are harmless.
     */
    public void removeSelf(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
