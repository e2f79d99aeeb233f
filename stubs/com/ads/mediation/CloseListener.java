// Stand-in for the ad helper library's default close-button listener: it closes the banner.
package com.ads.mediation;

import android.view.View;

import com.wc.ads.AdLoader;

public class CloseListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        AdLoader.INSTANCE.loader.closeAd(1);
    }
}
