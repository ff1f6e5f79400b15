package com.heytap.msp.mobad.api.listener;

/** Stand-in for the ad SDK (an ad service is not rebuilt): a listener the SDK calls back. */
public interface INativeAdvanceInteractListener {
    void onShow();

    void onClick();

    void onError(int code, String msg);
}
