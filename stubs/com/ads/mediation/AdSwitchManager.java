// Stand-in for the ad helper library's AdSwitchManager: a switch that nothing here turns on.
package com.ads.mediation;

public class AdSwitchManager {
    private static final AdSwitchManager INSTANCE = new AdSwitchManager();
    public boolean enabled;

    public static AdSwitchManager getInstance() {
        return INSTANCE;
    }
}
