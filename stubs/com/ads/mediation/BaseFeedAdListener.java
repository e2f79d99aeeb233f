// Stand-in for the ad helper library's base feed ad listener: it keeps the ad unit asked for.
package com.ads.mediation;

import com.xiaomi.ad.mediation.feedad.MMAdFeed;

public abstract class BaseFeedAdListener implements MMAdFeed.FeedAdListener {
    public Object adUnitId;
}
