package com.heytap.msp.mobad.api.params;

import android.view.View;

/** Stand-in for the ad SDK (an ad service is not rebuilt): one template ad. */
public interface INativeTempletAdView {
    View getAdView();

    void render();

    void destroy();
}
