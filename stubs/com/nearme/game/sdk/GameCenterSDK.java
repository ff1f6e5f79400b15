package com.nearme.game.sdk;

import android.os.Handler;
import android.os.Looper;

import com.nearme.game.sdk.callback.ApiCallback;

/**
 * Stand-in for the game-centre SDK (a sign-in and anti-addiction service is not rebuilt). It
 * answers on the main looper; by default the player is not verified yet (failure 1012).
 */
public class GameCenterSDK {
    public static final int NOT_VERIFIED = 1012;

    private static final GameCenterSDK INSTANCE = new GameCenterSDK();

    private int verifiedCode = NOT_VERIFIED;
    private String verifiedAge = null;

    public static GameCenterSDK getInstance() {
        return INSTANCE;
    }

    /** Set by a test: a non-null age answers success with it, else failure with the code. */
    public void setVerifiedInfo(int failureCode, String age) {
        verifiedCode = failureCode;
        verifiedAge = age;
    }

    public void doGetVerifiedInfo(ApiCallback callback) {
        int code = verifiedCode;
        String age = verifiedAge;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (age != null) {
                callback.onSuccess(age);
            } else {
                callback.onFailure("verified info not available", code);
            }
        });
    }
}
