package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/** Stand-in for the analytics SDK (an analytics service is not rebuilt): it only logs. */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
        Log.i("UMConfigure", "preInit");
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init");
    }
}
