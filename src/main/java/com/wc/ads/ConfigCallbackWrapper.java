package com.wc.ads;

import android.text.TextUtils;

import com.android.support.sdk.Gs;

public class ConfigCallbackWrapper implements Gs.ConfigCallback {
    public final AdLoader adLoader;
    public final Gs.ConfigCallback callback;
    public final String key;

    public ConfigCallbackWrapper(AdLoader adLoader, Gs.ConfigCallback callback, String key) {
        this.adLoader = adLoader;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void onResult(String result) {
        if (callback != null) {
            // Falls back to the stored config when the result is empty
            String str = TextUtils.isEmpty(result) ? adLoader.configStore.get(key) : result;
            callback.onResult(str);
        }
        adLoader.executor.execute(new ConfigResultTask(this, result));
    }
}
