// Stand-in for the ad helper library's close-button policy: the full-size close button.
package com.ads.mediation;

public final class AdPolicy {
    public static boolean useCompactClose() {
        return false;
    }
}
