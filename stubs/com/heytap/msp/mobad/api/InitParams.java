package com.heytap.msp.mobad.api;

/** Stand-in for the ad SDK (an ad service is not rebuilt): SDK init options, which it ignores. */
public class InitParams {
    public static class Builder {
        public Builder setDebug(boolean debug) {
            return this;
        }

        public InitParams build() {
            return new InitParams();
        }
    }
}
