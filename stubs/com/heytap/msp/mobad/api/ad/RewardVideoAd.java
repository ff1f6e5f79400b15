package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

/** Stand-in for the ad SDK (an ad service is not rebuilt): a reward video slot. */
public class RewardVideoAd extends StandInAd {
    private static final long PLAY_TIME_MS = 15000;

    /** Set by a test: the player closes the next videos before the reward is earned. */
    public static boolean closedBeforeReward = false;
    /** Set by a test: after the reward the player opens the landing page and closes it, then the video. */
    public static boolean landingPageOpened = false;

    private final IRewardVideoAdListener listener;

    public RewardVideoAd(Activity activity, String posId, IRewardVideoAdListener listener) {
        super(activity, posId);
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        loadAd();
    }

    /** True after a load succeeds until the video is shown. */
    public boolean isReady() {
        return loaded;
    }

    public void showAd() {
        show(() -> {
            listener.onVideoPlayStart();
            if (closedBeforeReward) {
                listener.onVideoPlayClose(PLAY_TIME_MS / 3);
                return;
            }
            listener.onReward();
            listener.onVideoPlayComplete();
            if (landingPageOpened) {
                listener.onAdClick(PLAY_TIME_MS);
                listener.onLandingPageOpen();
                listener.onLandingPageClose();
            }
            listener.onVideoPlayClose(PLAY_TIME_MS);
        });
    }

    @Override
    void ready() {
        listener.onAdSuccess();
    }

    @Override
    void failed(int code, String msg) {
        listener.onAdFailed(code, msg);
    }
}
