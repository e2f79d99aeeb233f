// Stand-in for the ad network's loaded-ad base: a placeholder made from the request.
package com.xiaomi.ad.mediation;

public abstract class MMAd {
    private final MMAdConfig config;

    protected MMAd(MMAdConfig config) {
        this.config = config;
    }

    public boolean isExpired() {
        return false;
    }

    public MMAdConfig getConfig() {
        return config;
    }

    public String getDspName() {
        return "placeholder";
    }

    public int getWeight() {
        return 0;
    }
}
