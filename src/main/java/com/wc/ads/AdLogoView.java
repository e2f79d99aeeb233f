/*
 * Builds a fixed small label in code: white centered text on a solid blue fill, with the size set
 * to 10 in scaled pixels.
 */
package com.wc.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** The "AD" mark on the banner. */
public class AdLogoView extends TextView {
    public AdLogoView(Context context) {
        super(context);
        setText("AD");
        setTextSize(10);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0, 120, 200));
    }
}
