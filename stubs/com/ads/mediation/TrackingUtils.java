// Stand-in for the ad helper library's event tracker: it logs what it is given.
package com.ads.mediation;

import android.app.Activity;
import android.util.Log;

public final class TrackingUtils {
    public static String tag = "AdTracking";

    public enum Holder {
        INSTANCE;

        public void track(Activity activity, int slot, int event) {
            Log.i(tag, "slot " + slot + " event " + event);
        }
    }
}
