// Stand-in for the ad network's feed ad loader: it loads one placeholder ad made from the request,
// or reports an error when the request names no position.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdFeed {
    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> list);

        void onFeedAdLoadError(MMAdError error);
    }

    public MMAdFeed(Context context, String positionId) {
    }

    public void load(MMAdConfig config, FeedAdListener listener) {
        if (config.adPositionId == null) {
            listener.onFeedAdLoadError(new MMAdError(-100, "no position id"));
        } else {
            listener.onFeedAdLoaded(Collections.singletonList(new MMFeedAd(config)));
        }
    }
}
