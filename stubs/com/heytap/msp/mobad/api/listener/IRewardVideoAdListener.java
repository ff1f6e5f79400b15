package com.heytap.msp.mobad.api.listener;

/** Stand-in for the ad SDK (an ad service is not rebuilt): a listener the SDK calls back. */
public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String msg);

    void onVideoPlayClose(long playTime);

    void onAdClick(long playTime);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(Object... args);
}
