// Stand-in for the ad SDK's launcher: a plain privacy consent dialog. Agree calls
// sUserAgreedPrivacyCallback, Disagree finishes. It holds the date check that GameSdk sets.
package com.android.mi;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

public class StartActivity extends Activity {
    public static PrivacyCallback sUserAgreedPrivacyCallback;
    public static OnlineStartTimeCallback onlineStartTimeCallback;
    public AlertDialog consentDialog;

    public interface PrivacyCallback {
        void onUserAgreed();
    }

    public interface OnlineStartTimeCallback {
        boolean isOnline();
    }

    public static boolean isOnline() {
        return onlineStartTimeCallback != null && onlineStartTimeCallback.isOnline();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        consentDialog = new AlertDialog.Builder(this)
                .setTitle("Privacy")
                .setMessage("Agree to the privacy policy to play.")
                .setCancelable(false)
                .setPositiveButton("Agree", (dialog, which) -> {
                    if (sUserAgreedPrivacyCallback != null) {
                        sUserAgreedPrivacyCallback.onUserAgreed();
                    }
                    finish();
                })
                .setNegativeButton("Disagree", (dialog, which) -> finish())
                .show();
    }
}
