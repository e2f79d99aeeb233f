/*
 * Holds a banner's ad, interaction wrapper and content frame as public fields for the code that
 * fills them, and keeps the close listener passed at construction; AdLayerTest calls that listener
 * directly to close the banner.
 */
package com.wc.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ads.mediation.InteractionWrapper;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/** The banner's view; its × gets the close listener that it is made with. */
public class FeedAdView extends RelativeLayout {
    public MMFeedAd ad;
    public InteractionWrapper interactionWrapper;
    public FrameLayout contentLayout;
    public View.OnClickListener closeListener;

    public FeedAdView(Activity activity, View.OnClickListener closeListener) {
        super(activity);
        this.closeListener = closeListener;
    }

    /**
     * Turns dp into pixels, rounding to the nearest integer: 8 dp at density 3 gives 24.
     */
    public int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
