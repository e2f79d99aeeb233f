package com.ads.mediation;

import com.android.mi.StartActivity;
import com.game.BallBlast.GameActivity;
import com.game.BallBlast.GameSdk;
import com.game.BallBlast.Loading;

/** Hands the loading overlay on to the reward ad, and the privacy consent on to the game's start. */
public class CallbackHolder implements Loading.LoadingCallback, StartActivity.PrivacyCallback {
    private final GameActivity activity;
    private final Runnable runnable;

    public CallbackHolder(GameActivity activity) {
        this.activity = activity;
        this.runnable = null;
    }

    public CallbackHolder(Runnable runnable) {
        this.activity = null;
        this.runnable = runnable;
    }

    @Override
    public void onLoading(Loading loading) {
        GameActivity.runRewardAdWithLoading(activity, loading);
    }

    @Override
    public void onUserAgreed() {
        GameSdk.invokeRunnable(runnable);
    }
}
