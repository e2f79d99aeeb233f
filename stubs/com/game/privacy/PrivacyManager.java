// Stand-in for the privacy SDK: its float is a small plain button on the activity's content.
package com.game.privacy;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

public class PrivacyManager {
    private static final PrivacyManager INSTANCE = new PrivacyManager();
    public Button floatButton;

    public static PrivacyManager getInstance() {
        return INSTANCE;
    }

    public void showFloatPrivacy(Activity activity) {
        floatButton = new Button(activity);
        floatButton.setText("Privacy");
        floatButton.setTextColor(Color.WHITE);
        floatButton.setBackgroundColor(Color.DKGRAY);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(floatButton, params);
    }
}
