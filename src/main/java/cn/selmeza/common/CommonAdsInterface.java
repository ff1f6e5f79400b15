/*
 * Base ad layer that stores ad settings read from a JSON config and relays results back to the
 * game. initAds starts analytics and copies each known key into a protected field that the show
 * and hide methods can read. Here those methods do nothing, except that the icon pair only log, so
 * any real ad behavior has to come from an override. sendResult routes an answer to the GL thread
 * through the app's JNI adapter.
 */
package cn.selmeza.common;

import android.app.Activity;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import org.json.JSONObject;

public class CommonAdsInterface {
    protected static final String TAG = "hf2017";

    protected Activity mActivity;
    /**
     * Flags stay false and ids stay null until initAds finds their keys.
     */
    protected Boolean mIsFirstLaunch = false;
    protected Boolean mUseInsertIfNoSelfDrawBottom = false;
    protected Boolean mIsChecking = false;
    protected Boolean mNativeBannerBlink = false;
    protected String mInterstitialId = null;
    protected String mRewardId = null;
    protected String mBannerId = null;
    protected String mNativeBannerId = null;
    protected String mIconId = null;
    protected String mImageId = null;
    protected String mNativeExpressId = null;

    /**
     * Protected, so only subclasses and this package build it. The activity is needed both for the
     * analytics init and, in sendResult, to reach the application.
     */
    protected CommonAdsInterface(Activity activity) {
        mActivity = activity;
    }

    public void initAds(JSONObject config) {
        // This runs before the try block, so analytics starts even when the config is null or
        // malformed. A null config then fails at toString and is only logged.
        UMConfigure.init(mActivity, UMConfigure.DEVICE_TYPE_PHONE,
                null);
        try {
            Log.i("hf2017", "initAds" + config.toString());
            // Each key is optional and leaves its field unchanged when absent. A value of the
            // wrong type throws and ends parsing: if isChecking were "yes", it and every later
            // key, such as bannerId, would stay unread while earlier keys keep their new values.
            if (config.has("useInsertIfNoSelfDrawBottom")) {
                mUseInsertIfNoSelfDrawBottom = config.getBoolean("useInsertIfNoSelfDrawBottom");
            }
            if (config.has("isFirstLaunch")) {
                mIsFirstLaunch = config.getBoolean("isFirstLaunch");
            }
            if (config.has("isChecking")) {
                mIsChecking = config.getBoolean("isChecking");
            }
            if (config.has("bannerId")) {
                mBannerId = config.getString("bannerId");
            }
            if (config.has("interstitialId")) {
                mInterstitialId = config.getString("interstitialId");
            }
            if (config.has("nativeBannerBlink")) {
                mNativeBannerBlink = config.getBoolean("nativeBannerBlink");
            }
            if (config.has("nativeBannerId")) {
                mNativeBannerId = config.getString("nativeBannerId");
            }
            if (config.has("rewardId")) {
                mRewardId = config.getString("rewardId");
            }
            if (config.has("iconId")) {
                mIconId = config.getString("iconId");
            }
            if (config.has("imageId")) {
                mImageId = config.getString("imageId");
            }
            if (config.has("nativeExpressId")) {
                mNativeExpressId = config.getString("nativeExpressId");
            }

        } catch (Exception e) {
            Log.e("hf2017", e.toString());
        }
    }

    public void showBanner() {

    }

    public void hideBanner() {

    }

    public void showRewardVideo() {

    }

    public void isRewardVideoLoaded() {

    }

    public void showInterstitial() {

    }

    public void showNativeExpress(boolean isPop) {

    }

    public void hideNativeExpress() {

    }

    public void showIconAds() {
        Log.i("hf2017", "CommonAdsInterface showIconAds");
    }

    public void hideIconAds() {
        Log.i("hf2017", "CommonAdsInterface hideIconAds");
    }

    public void showImageAd() {

    }

    public void onDestroy() {

    }

    /**
     * The default exit path confirms straight away with no prompt, and exitInterface must not be
     * null.
     */
    public void onBackPressed(CommonExitInterface exitInterface) {
        exitInterface.onExitConfirm();
    }

    /**
     * The activity's application must be a CommonApp or the cast throws. The adapter is fetched
     * now, but its sendResult runs later on the GL thread with args and index as captured here.
     */
    protected void sendResult(String args, int index) {
        CommonApp app = ((CommonApp)mActivity.getApplication());
        final CommonJniAdapter jniAdapter = app.getJniAdapter();
        app.getJniAdapter().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                jniAdapter.sendResult(args, index);
            }
        });
    }
}
