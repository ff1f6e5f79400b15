package com.umeng.analytics;

import android.util.Log;

/** Stand-in for the analytics SDK (an analytics service is not rebuilt): it only logs. */
public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i("MobclickAgent", "page collection " + mode);
    }
}
