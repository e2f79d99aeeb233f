// Stand-in for the ad network's feed ad: a plain placeholder made from the request. It reports
// shown when its view is on a window and a click when a registered view is tapped.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ads.mediation.RegisterCallback;
import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;

import java.util.Collections;
import java.util.List;

public class MMFeedAd extends MMAd {

    public interface FeedAdInteractionListener {
        void onAdClicked(MMFeedAd ad);

        void onAdClosed(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);

        void onAdShown(MMFeedAd ad);
    }

    public MMFeedAd(MMAdConfig config) {
        super(config);
    }

    public int getInteractionType() {
        return 0;
    }

    public String getTitle() {
        return "Ad " + getConfig().adPositionId;
    }

    public String getDescription() {
        return "Placeholder ad";
    }

    public int getPatternType() {
        return 0;
    }

    public View getVideoView(Context context) {
        return new View(context);
    }

    public MMAdImage getIcon() {
        return null;
    }

    public List<MMAdImage> getImageList() {
        return Collections.emptyList();
    }

    public String getBrand() {
        return getDspName();
    }

    public void registerView(Context context, ViewGroup adView, ViewGroup contentView, List<View> clickViews,
                             List<View> creativeViews, FrameLayout.LayoutParams logoParams,
                             FeedAdInteractionListener listener, RegisterCallback registerCallback) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
        }
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShown(MMFeedAd.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
