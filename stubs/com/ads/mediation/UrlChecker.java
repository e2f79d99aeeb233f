// Stand-in for the ad helper library's link checks: a link is usable when an app here can open it.
package com.ads.mediation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public final class UrlChecker {
    public static int cacheFlag;
    public static int checkMode;

    public static boolean checkUrl(Activity activity, String url) {
        if (TextUtils.isEmpty(url) || !url.contains(":")) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return intent.resolveActivity(activity.getPackageManager()) != null;
    }

    public static boolean isDeepLinkAvailable(Activity activity, String url) {
        return checkUrl(activity, url);
    }
}
