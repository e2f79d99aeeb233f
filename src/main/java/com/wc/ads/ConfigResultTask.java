package com.wc.ads;

import android.text.TextUtils;

import com.ads.mediation.AdUtils;

import org.json.JSONObject;

public class ConfigResultTask implements Runnable {
    public final ConfigCallbackWrapper wrapper;
    public final String configJson;

    public ConfigResultTask(ConfigCallbackWrapper wrapper, String configJson) {
        this.wrapper = wrapper;
        this.configJson = configJson;
    }

    @Override
    public void run() {
        try {
            if (!TextUtils.isEmpty(configJson)) {
                JSONObject jSONObject = new JSONObject(configJson);
                int adConfigFlags = jSONObject.optInt(AdUtils.decode(new byte[]{}, new byte[]{}), 0) == 1 ? 1 : 0;
                boolean isWhiteList = jSONObject.optInt(AdUtils.decode(new byte[]{}, new byte[]{}), adConfigFlags) == 1;

                if (isWhiteList) {
                    long preLoadInterval = jSONObject.optLong(AdUtils.decode(new byte[]{}, new byte[]{}), 0L);
                    if (preLoadInterval > 0)
                        wrapper.adLoader.timedConfigStore.setRefreshInterval(preLoadInterval);
                    jSONObject.remove(AdUtils.decode(new byte[]{}, new byte[]{}));
                    jSONObject.remove(AdUtils.decode(new byte[]{}, new byte[]{}));

                    wrapper.adLoader.timedConfigStore.put(wrapper.key, jSONObject.toString());
                } else {
                    wrapper.adLoader.configStore.put(wrapper.key, configJson);
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
