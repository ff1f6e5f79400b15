package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

/** Stand-in for the ad SDK (an ad service is not rebuilt): a banner slot; its view is plain text. */
public class BannerAd extends StandInAd {
    private IBannerAdListener listener;
    private TextView adView = null;

    public BannerAd(Activity activity, String posId) {
        super(activity, posId);
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    /** Null until a load succeeds. */
    public View getAdView() {
        return adView;
    }

    @Override
    void ready() {
        if (adView == null) {
            adView = new TextView(context);
            adView.setText("Banner ad " + posId);
            adView.setGravity(Gravity.CENTER);
            adView.setTextColor(Color.BLACK);
            adView.setBackgroundColor(Color.rgb(255, 213, 79));
            adView.setPadding(0, 30, 0, 30);
        }
        listener.onAdReady();
    }

    @Override
    void failed(int code, String msg) {
        listener.onAdFailed(code, msg);
    }
}
