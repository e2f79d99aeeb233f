// Stand-in for the ad helper library's utilities. Its string hiding hands the bytes back undecoded.
package com.ads.mediation;

import android.app.Activity;

import java.nio.charset.StandardCharsets;

public final class AdUtils {
    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    /** Ad weight as a priority; higher weight, higher priority, never below zero. */
    public static int toPriority(int weight) {
        return Math.max(weight, 0);
    }

    public static int convertWeight(int weight) {
        return toPriority(weight);
    }

    /** Gets the activity ready to hold an ad view: it must be on screen. */
    public static boolean prepareAd(Activity activity, int slot) {
        return !activity.isFinishing();
    }

    /** Banner height in dp. */
    public static int bannerHeight() {
        return 60;
    }
}
