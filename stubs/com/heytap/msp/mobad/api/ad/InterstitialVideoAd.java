package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

/** Stand-in for the ad SDK (an ad service is not rebuilt): a video interstitial slot. */
public class InterstitialVideoAd extends StandInAd {
    private final IInterstitialVideoAdListener listener;

    public InterstitialVideoAd(Activity activity, String posId, IInterstitialVideoAdListener listener) {
        super(activity, posId);
        this.listener = listener;
    }

    /** A loaded ad reports shown, played to the end, then closed. */
    public void showAd() {
        show(() -> {
            listener.onAdShow();
            listener.onVideoPlayComplete();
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
