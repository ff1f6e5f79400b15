package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

/** Stand-in for the ad SDK (an ad service is not rebuilt): a video interstitial slot. */
public class InterstitialVideoAd extends InterstitialAd {
    private final IInterstitialVideoAdListener listener;

    public InterstitialVideoAd(Activity activity, String posId, IInterstitialVideoAdListener listener) {
        super(activity, posId);
        setAdListener(listener);
        this.listener = listener;
    }

    /** A loaded ad reports shown, played to the end, then closed. */
    @Override
    public void showAd() {
        show(() -> {
            listener.onAdShow();
            listener.onVideoPlayComplete();
            listener.onAdClose();
        });
    }
}
