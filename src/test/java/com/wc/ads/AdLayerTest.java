/*
 * Robolectric tests of AdLoader against GameActivity: banner placement, click and close,
 * replacement, load failures, the interstitial placeholder dialog, and how config answers reach
 * the stores. The loader is the app-wide singleton, so its state carries over from test to test.
 * Tests that need a clean start either close the banner first or compare with counts taken
 * beforehand, and a test that flips a switch resets it in finally. The results list collects the
 * codes sent to each callback.
 */
package com.wc.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.support.sdk.Gs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {
    /**
     * The same object the app uses, shared by every test in this JVM.
     */
    private final AdLoader loader = AdLoader.INSTANCE.loader;
    /**
     * JUnit makes a new instance for each test, so each test starts with an empty list.
     */
    private final List<Integer> results = new ArrayList<>();
    private Activity activity;

    @Before
    public void startGame() {
        // Starting GameActivity on its own, without the consent path, already puts up a banner, as
        // the first test checks.
        activity = Robolectric.buildActivity(com.game.BallBlast.GameActivity.class).setup().get();
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * The FeedAdView sits two levels down, as the first child of adView's first child; a different
     * nesting breaks these casts.
     */
    private FeedAdView banner() {
        return (FeedAdView) ((ViewGroup) ((ViewGroup) loader.adView).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void gameStartPutsABannerInTheContent() {
        assertNotNull(loader.adView);
        assertSame(content(), loader.adView.getParent());
    }

    @Test
    public void bannerTapIsAClickAndClosesIt() {
        // Codes arrive before loadBanner returns, with no Looper idling.
        loader.loadBanner(activity, "banner-1", results::add);
        View view = loader.adView;
        assertTrue(results.contains(1));
        // A tap reports a click (4) and, with keepOpenOnClick off, removes the banner and forgets
        // it.
        banner().performClick();
        assertEquals(Integer.valueOf(4), results.get(results.size() - 1));
        assertNull(view.getParent());
        assertNull(loader.adView);
    }

    @Test
    public void bannerStaysOnClickWhenKeptOpen() {
        // The switch is on the shared loader, so finally turns it off even when an assertion
        // fails.
        loader.keepOpenOnClick = true;
        try {
            loader.loadBanner(activity, "banner-2", results::add);
            banner().performClick();
            assertSame(content(), loader.adView.getParent());
        } finally {
            loader.keepOpenOnClick = false;
        }
    }

    @Test
    public void closeButtonRemovesTheBanner() {
        loader.loadBanner(activity, "banner-3", results::add);
        View view = loader.adView;
        // Calls the × listener directly with a null view; closing clears feedAd and reports 2.
        banner().closeListener.onClick(null);
        assertNull(view.getParent());
        assertNull(loader.feedAd);
        assertEquals(Integer.valueOf(2), results.get(results.size() - 1));
    }

    @Test
    public void newBannerReplacesTheOldOne() {
        // Uses the banner that GameActivity put up during setup.
        View first = loader.adView;
        loader.loadBanner(activity, "banner-4", results::add);
        assertNull(first.getParent());
        assertSame(content(), loader.adView.getParent());
    }

    @Test
    public void bannerLoadErrorIsReportedAndLeavesNoView() {
        // Closes any banner an earlier test left, so the child count is taken with no banner on
        // screen.
        loader.closeAd(1);
        int children = content().getChildCount();
        // A null position id fails the load: only 3 arrives, no view is kept, and the content
        // keeps its child count.
        loader.loadBanner(activity, null, results::add);
        assertEquals(List.of(3), results);
        assertNull(loader.adView);
        assertEquals(children, content().getChildCount());
    }

    @Test
    public void interstitialShowsAPlaceholderThatCloses() {
        loader.loadInterstitial(activity, "inter-1", results::add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog on screen is the one held by the loader's current interstitial.
        assertSame(loader.fullScreenAd.dialog, dialog);
        dialog.dismiss();
        // After idling, the close report has followed the show report and the loader has let go of
        // the ad.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of(1, 2), results);
        assertNull(loader.fullScreenAd);
    }

    @Test
    public void interstitialLoadErrorIsReported() {
        loader.loadInterstitial(activity, null, results::add);
        assertEquals(List.of(3), results);
    }

    @Test
    public void interstitialThatCannotShowIsReportedAsFailed() {
        // A finishing activity cannot show the ad: the load reports 3 and no dialog appears.
        activity.finish();
        loader.loadInterstitial(activity, "inter-2", results::add);
        assertEquals(List.of(3), results);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Stores an answer under the key in the "gs" preferences, asks for it, waits on the loader's
     * worker, and returns what the callback received, or null if it never ran.
     */
    private String requestConfig(String key, String stored) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("gs", Context.MODE_PRIVATE).edit().putString(key, stored).commit();
        String[] answer = new String[1];
        Gs.ConfigCallback callback = result -> answer[0] = result;
        loader.requestConfig(context, key, callback);
        // The empty task runs only after every task queued ahead of it on the one-thread executor;
        // get throws if that takes longer than 5 seconds.
        loader.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        return answer[0];
    }

    @Test
    public void configGoesToTheStoreAndAnEmptyAnswerFallsBack() throws Exception {
        assertEquals("{\"a\":2}", requestConfig("plain", "{\"a\":2}"));
        assertEquals("{\"a\":2}", loader.configStore.get("plain"));
        // An empty stored answer does not wipe the store: both the callback and the store still
        // give the earlier value.
        assertEquals("{\"a\":2}", requestConfig("plain", ""));
        assertEquals("{\"a\":2}", loader.configStore.get("plain"));
    }

    @Test
    public void whiteListedConfigGoesToTheTimedStore() throws Exception {
        // the config's keys are hidden strings; they read back as the empty name
        requestConfig("timed", "{\"\":7}");
        // The first answer goes only to the plain store; the timed store stays empty.
        assertEquals("{\"\":7}", loader.configStore.get("timed"));
        assertNull(loader.timedConfigStore.get("timed"));
        // With 1 under that key, the timed store receives "{}" and the refresh interval becomes 1.
        requestConfig("timed", "{\"\":1}");
        assertEquals("{}", loader.timedConfigStore.get("timed"));
        assertEquals(1L, loader.timedConfigStore.refreshInterval);
    }
}
