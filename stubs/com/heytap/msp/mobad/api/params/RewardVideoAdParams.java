package com.heytap.msp.mobad.api.params;

/** Stand-in for the ad SDK (an ad service is not rebuilt): load options, which it ignores. */
public class RewardVideoAdParams {
    public static class Builder {
        public Builder setFetchTimeout(long fetchTimeout) {
            return this;
        }

        public RewardVideoAdParams build() {
            return new RewardVideoAdParams();
        }
    }
}
