package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK (an ad service is not rebuilt): the common part of every ad slot. A load
 * answers on the main looper, ready for a non-empty slot id and failed otherwise; a shown ad is
 * used up.
 */
abstract class StandInAd {
    static final int NO_SLOT = 1;
    static final int NOT_LOADED = 2;

    final Context context;
    final String posId;
    boolean loaded = false;

    StandInAd(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    public void loadAd() {
        loaded = false;
        post(() -> {
            if (posId == null || posId.isEmpty()) {
                failed(NO_SLOT, "no slot id");
            } else {
                loaded = true;
                ready();
            }
        });
    }

    /** Plays the show's callbacks on the main looper when an ad is loaded, else reports failure. */
    void show(Runnable callbacks) {
        boolean wasLoaded = loaded;
        loaded = false;
        post(wasLoaded ? callbacks : () -> failed(NOT_LOADED, "no ad loaded"));
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    abstract void ready();

    abstract void failed(int code, String msg);
}
