package com.heytap.msp.mobad.api.params;

/** Stand-in for the ad SDK (an ad service is not rebuilt): one picture of a native ad. */
public interface INativeAdFile {
    String getUrl();
}
