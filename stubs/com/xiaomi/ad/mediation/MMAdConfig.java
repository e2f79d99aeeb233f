// Stand-in for the ad network's load request.
package com.xiaomi.ad.mediation;

public class MMAdConfig {
    public String adPositionId;
}
