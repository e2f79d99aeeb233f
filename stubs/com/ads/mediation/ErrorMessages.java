// Stand-in for the ad helper library's error text.
package com.ads.mediation;

import com.xiaomi.ad.mediation.MMAdError;

public final class ErrorMessages {
    public static String describe(MMAdError error, String fallback) {
        return error == null ? fallback : error.errorCode + ": " + error.errorMessage;
    }
}
