// Stand-in for the ad helper library's image loader: it fetches nothing, so the view keeps its colour.
package com.ads.mediation;

import android.content.Context;
import android.widget.ImageView;

public class ImageLoader {
    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public void load(ImageView view, String url) {
        view.setContentDescription(url);
    }
}
