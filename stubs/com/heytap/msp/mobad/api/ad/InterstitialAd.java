package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

/** Stand-in for the ad SDK (an ad service is not rebuilt): an image interstitial slot. */
public class InterstitialAd extends StandInAd {
    private IInterstitialAdListener listener;

    public InterstitialAd(Activity activity, String posId) {
        super(activity, posId);
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    /** A loaded ad reports shown, then closed. */
    public void showAd() {
        show(() -> {
            listener.onAdShow();
            listener.onAdClose();
        });
    }

    @Override
    void ready() {
        listener.onAdReady();
    }

    @Override
    void failed(int code, String msg) {
        listener.onAdFailed(code, msg);
    }
}
