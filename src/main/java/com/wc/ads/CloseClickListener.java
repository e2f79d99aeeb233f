package com.wc.ads;

import android.view.View;

import com.ads.mediation.AdUtils;

public class CloseClickListener implements View.OnClickListener {

    public final FeedAdLoadCallback parent;

    public CloseClickListener(FeedAdLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.adLoader.pauseTimer();
        parent.adLoader.resumeTimer();
        AdLoader.notifyResult(parent.adLoader, parent.callback, 2);
        parent.adLoader.reportFeedEvent(parent.activity, parent.positionId,
                parent.title,
                parent.posId,
                AdUtils.decode(new byte[]{}, new byte[]{}), parent.placement,
                2, parent.posId);
    }
}
