/*
 * Built like AdLogoView but shows the × glyph on gray; it has no click behavior of its own, so its
 * owner attaches one.
 */
package com.wc.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** The banner's × button. */
public class CloseButtonView extends TextView {
    public CloseButtonView(Context context) {
        super(context);
        setText("×");
        setTextSize(10);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.GRAY);
    }
}
