// Stand-in for the ad helper library's container factory: the container given is the one used.
package com.ads.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class AdContainerFactory {
    private static final AdContainerFactory INSTANCE = new AdContainerFactory();

    public static AdContainerFactory getInstance() {
        return INSTANCE;
    }

    public ViewGroup createContainer(Activity activity, int containerType, ViewGroup container) {
        return container != null ? container : activity.findViewById(android.R.id.content);
    }
}
