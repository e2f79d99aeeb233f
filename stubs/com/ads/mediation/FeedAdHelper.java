// Stand-in for the ad helper library's reader of a loaded feed ad's details.
package com.ads.mediation;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public final class FeedAdHelper {
    public static Object wrapAd(MMFeedAd feedAd) {
        return feedAd;
    }

    public static String getTitle(Object wrapper) {
        return ((MMFeedAd) wrapper).getTitle();
    }

    public static String getPosId(Object wrapper) {
        return ((MMFeedAd) wrapper).getConfig().adPositionId;
    }

    public static int getEcpm(Object wrapper) {
        return -1;
    }
}
