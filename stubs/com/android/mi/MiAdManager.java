// Stand-in for the ad SDK's manager: it hands banner and interstitial loads to the game's own
// AdLoader, and shows ads only while StartActivity's date check answers true.
package com.android.mi;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.game.BallBlast.MiAdCallback;
import com.wc.ads.AdLoader;

public class MiAdManager {
    private static final MiAdManager INSTANCE = new MiAdManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;

    public static MiAdManager getInstance() {
        return INSTANCE;
    }

    public void initApp(Application application, String appId, String appKey, String channel, String extra) {
        AdLoader.INSTANCE.loader.requestConfig(application, appId, null);
    }

    public void init(Activity activity, int bannerWidthPercent, int bannerAlpha) {
        this.activity = activity;
        if (StartActivity.isOnline()) {
            AdLoader.INSTANCE.loader.loadBanner(activity, Constans.DEFAULT_BANNER_POSITION_ID, null);
        }
    }

    public void showAdSplash(Activity activity) {
    }

    public void displayRewardVideoAd(Activity activity, MiAdCallback callback) {
        handler.post(() -> {
            if (StartActivity.isOnline()) {
                callback.onSuccess();
            } else {
                callback.onFailed();
            }
        });
    }

    public void showInsert() {
        if (activity != null && StartActivity.isOnline()) {
            AdLoader.INSTANCE.loader.loadInterstitial(activity, Constans.DEFAULT_INTERSTIAL_POSITION_ID, null);
        }
    }

    public void exit(Activity activity) {
        activity.finish();
    }
}
