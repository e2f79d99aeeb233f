// Stand-in for the config service: it answers from this machine's shared preferences ("gs"),
// and empty when it holds nothing for the key.
package com.android.support.sdk;

import android.content.Context;

public class Gs {
    public interface ConfigCallback {
        void onResult(String result);
    }

    public static void getConfig(Context context, String key, ConfigCallback callback) {
        callback.onResult(context.getSharedPreferences("gs", Context.MODE_PRIVATE).getString(key, ""));
    }
}
