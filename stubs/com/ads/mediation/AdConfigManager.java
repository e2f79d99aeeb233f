// Stand-in for the ad helper library's AdConfigManager: a switch that nothing here turns on.
package com.ads.mediation;

public class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();
    public boolean enabled;

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }
}
