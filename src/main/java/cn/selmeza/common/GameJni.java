/*
 * Static entry points for the game side. Every method except getFlavor, getPackageName and
 * isRewardVideoLoaded posts a Runnable through the JNI adapter's runOnUiThread, then forwards to
 * CommonApp or its ad manager. The calls that reach CommonApp.getApp() need the application's
 * onCreate to have run, and most also need onMainActivityCreated, or they fail on a null
 * reference.
 */
package cn.selmeza.common;

import android.util.Log;

import org.json.JSONObject;

public class GameJni {

    protected static final String TAG = "game_jni";

    /**
     * Exit runs on the UI thread because it ends in the activity's onBackPressed.
     */
    public static void exitGame() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().exitGame();
            }
        });
    }

    /**
     * Returns a fixed string synchronously, with no thread hop and no app state.
     */
    public static String getFlavor() {
        Log.i(TAG, " Flavor is Oppo");
        return "Oppo";
    }

    public static String getPackageName() {
        Log.i(TAG, " get packageName");
        return CommonApp.getApp().getApplicationInfo().packageName;
    }

    public static void hideBanner() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // getAds() is read when the Runnable runs, not when it is posted, so it sees
                // whatever ad manager exists at that moment.
                CommonApp.getApp().getAds().hideBanner();
            }
        });
    }

    public static void hideIconAds() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "GameJni hideIconAds");
                CommonApp.getApp().getAds().hideIconAds();
            }
        });
    }

    public static void hideNativeExpress() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().getAds().hideNativeExpress();
            }
        });
    }

    /**
     * Parsing happens on the UI thread. Malformed JSON is logged, and initAds is then not called
     * at all.
     */
    public static void initAds(final String config) {
        Log.d(TAG, "GameJni initAds");
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(config);
                    CommonApp.getApp().getAds().initAds(json);
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }

            }
        });
    }

    /**
     * Unlike its neighbors, this runs directly on the caller's thread and returns nothing.
     */
    public static void isRewardVideoLoaded() {
        CommonApp.getApp().getAds().isRewardVideoLoaded();
    }

    public static void jumpMoreGame() {
        Log.i(TAG, "Jump More Game");
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().jumpMoreGame();
            }
        });
    }

    /**
     * The parameters are final so that the anonymous Runnable can capture them.
     */
    public static void shareLink(final String title, final String content) {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().shareLink(title, content);
            }
        });
    }

    public static void showBanner() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().getAds().showBanner();
            }
        });
    }

    public static void showIconAds() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "GameJni showIconAds");
                CommonApp.getApp().getAds().showIconAds();
            }
        });
    }

    public static void showImageAd() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().getAds().showImageAd();
            }
        });
    }

    public static void showInterstitial() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().getAds().showInterstitial();
            }
        });
    }

    public static void showNativeExpress(final boolean isPop) {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().getAds().showNativeExpress(isPop);
            }
        });
    }

    public static void showRewardVideo() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().getAds().showRewardVideo();
            }
        });
    }

    /**
     * The int is widened to long for CommonApp.vibrate, in milliseconds.
     */
    public static void vibrate(final int time) {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().vibrate(time);
            }
        });
    }
}
