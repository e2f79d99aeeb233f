package com.wc.ads;

import android.view.View;

import com.ads.mediation.AdUtils;

public class CloseClickListener implements View.OnClickListener {

    public final FeedAdLoadListener parent;

    public CloseClickListener(FeedAdLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.adLoader.pauseTimer();
        parent.adLoader.resumeTimer();
        AdLoader.track(parent.adLoader, parent.slotCode, 2);
        parent.adLoader.reportAdEvent(parent.activity, parent.positionId,
                parent.title,
                parent.adCode,
                AdUtils.decryptString(new byte[]{}, new byte[]{}), parent.placement,
                2, parent.adCode);
    }
}
