package com.heytap.msp.mobad.api.listener;

/** Stand-in for the ad SDK (an ad service is not rebuilt): a listener the SDK calls back. */
public interface IInterstitialAdListener {
    void onAdReady();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdShow();

    void onAdClick();

    void onAdClose();
}
