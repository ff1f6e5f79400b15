package com.heytap.msp.mobad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.heytap.msp.mobad.api.listener.IInitListener;

/**
 * Stand-in for the ad SDK (an ad service is not rebuilt): init answers on the main looper, success
 * for a non-empty app id and a failure otherwise.
 */
public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams params, IInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId == null || appId.isEmpty()) {
                listener.onFailed("no app id");
            } else {
                listener.onSuccess();
            }
        });
    }

    public void exit(Context context) {
        Log.d("MobAdManager", "exit");
    }
}
