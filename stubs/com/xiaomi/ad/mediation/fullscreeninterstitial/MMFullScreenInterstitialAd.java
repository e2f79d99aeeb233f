// Stand-in for the ad network's full-screen interstitial: a plain placeholder dialog with a
// Close button; it reports shown, click and close to its listener.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.MMAdConfig;

public class MMFullScreenInterstitialAd extends MMAd {
    private FullScreenInterstitialAdInteractionListener listener;
    public Dialog dialog;

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);
    }

    public MMFullScreenInterstitialAd(MMAdConfig config) {
        super(config);
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (activity.isFinishing()) {
            listener.onAdRenderFail(this, -200, "activity finishing");
            return;
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.rgb(240, 200, 60));
        TextView text = new TextView(activity);
        text.setText("Ad");
        text.setTextColor(Color.BLACK);
        text.setOnClickListener(v -> listener.onAdClicked(this));
        Button close = new Button(activity);
        close.setText("Close");
        layout.addView(text);
        layout.addView(close);
        dialog = new Dialog(activity);
        dialog.setContentView(layout);
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> listener.onAdClosed(this));
        dialog.show();
        listener.onAdShown(this);
    }
}
