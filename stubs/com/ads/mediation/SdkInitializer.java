// Stand-in for the ad helper library's initialiser; the stand-ins need no set-up.
package com.ads.mediation;

import android.content.Context;

public final class SdkInitializer {
    public static void init(Context context) {
    }
}
