package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad SDK (an ad service is not rebuilt): a self-drawn native ad slot. Each load
 * delivers one ad whose pictures are framework drawables, valid until the next load or destroyAd.
 */
public class NativeAdvanceAd extends StandInAd {
    public static final int CREATIVE_TYPE_IMAGE = 1;
    public static final int CREATIVE_TYPE_VIDEO = 13;

    /** Set by a test: the creative type of the ads loaded next. */
    public static int creativeType = CREATIVE_TYPE_IMAGE;

    private final INativeAdvanceLoadListener listener;
    private Data data = null;

    public NativeAdvanceAd(Activity activity, String posId, INativeAdvanceLoadListener listener) {
        super(activity, posId);
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        destroyAd();
        super.loadAd();
    }

    public void destroyAd() {
        if (data != null) {
            data.valid = false;
        }
    }

    @Override
    void ready() {
        data = new Data();
        listener.onAdSuccess(Collections.singletonList(data));
    }

    @Override
    void failed(int code, String msg) {
        listener.onAdFailed(code, msg);
    }

    private static List<INativeAdFile> picture(int drawableId) {
        return Collections.singletonList(() -> "drawable://" + drawableId);
    }

    private class Data implements INativeAdvanceData {
        private final int type = creativeType;
        private boolean valid = true;
        private INativeAdvanceInteractListener interactListener;

        @Override
        public boolean isAdValid() {
            return valid;
        }

        @Override
        public String getTitle() {
            return "Native ad " + posId;
        }

        @Override
        public String getDesc() {
            return "A stand-in ad of slot " + posId;
        }

        @Override
        public String getClickBnText() {
            return "Open";
        }

        @Override
        public int getCreativeType() {
            return type;
        }

        @Override
        public List<INativeAdFile> getIconFiles() {
            return picture(android.R.drawable.ic_dialog_info);
        }

        @Override
        public List<INativeAdFile> getImgFiles() {
            return picture(android.R.drawable.ic_menu_gallery);
        }

        @Override
        public INativeAdFile getLogoFile() {
            return picture(android.R.drawable.star_on).get(0);
        }

        @Override
        public void setInteractListener(INativeAdvanceInteractListener listener) {
            interactListener = listener;
        }

        /** The given views report clicks; binding reports the ad shown. */
        @Override
        public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> interactListener.onClick());
            }
            interactListener.onShow();
        }

        @Override
        public void bindMediaView(Context context, MediaView mediaView, INativeAdvanceMediaListener listener) {
            listener.onVideoPlayStart();
        }
    }
}
