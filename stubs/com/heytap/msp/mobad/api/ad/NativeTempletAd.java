package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.NativeAdSize;

import java.util.Collections;

/** Stand-in for the ad SDK (an ad service is not rebuilt): a template (feed) ad slot. */
public class NativeTempletAd extends StandInAd {
    private final NativeAdSize size;
    private final INativeTempletAdListener listener;

    public NativeTempletAd(Activity activity, String posId, NativeAdSize size, INativeTempletAdListener listener) {
        super(activity, posId);
        this.size = size;
        this.listener = listener;
    }

    /** Each load delivers one template view of the asked size. */
    @Override
    void ready() {
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText("Feed ad " + posId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(92, 107, 192));
        view.setMinWidth((int) (size.widthInDp * density));
        view.setMinHeight((int) (size.heightInDp * density));
        listener.onAdSuccess(Collections.singletonList(new INativeTempletAdView() {
            @Override
            public View getAdView() {
                return view;
            }

            @Override
            public void render() {
                listener.onRenderSuccess(this);
            }

            @Override
            public void destroy() {
            }
        }));
    }

    @Override
    void failed(int code, String msg) {
        listener.onAdFailed(new NativeAdError(code, msg));
    }
}
