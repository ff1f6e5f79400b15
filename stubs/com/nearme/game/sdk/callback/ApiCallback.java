package com.nearme.game.sdk.callback;

/** Stand-in for the game-centre SDK (a sign-in service is not rebuilt): the answer to a request. */
public interface ApiCallback {
    void onSuccess(String resultMsg);

    void onFailure(String resultMsg, int resultCode);
}
