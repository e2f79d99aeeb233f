package com.wc.ads;

import android.app.Activity;
import android.widget.FrameLayout;

/** A frame that holds the banner in the activity's content. */
public class AdContainer extends FrameLayout {
    public AdContainer(Activity activity) {
        super(activity);
    }
}
