/*
 * Application object that holds the process-wide singleton, the main activity, the JNI bridge and
 * the ad manager. onCreate pre-initializes analytics and opens local storage. The activity must
 * then call onMainActivityCreated before anything uses the activity, the adapter or the ads, since
 * those fields are null until then. The permission cooldown pairs saveRequestPermissionTimestamp
 * with isInPermissionColdTime through the same storage key.
 */
package cn.selmeza.common;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Vibrator;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import cn.selmeza.ads.AdsMgr;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class CommonApp extends MultiDexApplication {
    // Consts
    protected static final String TAG = "hf2017";

    // Application instance
    private static CommonApp mAppInstance;

    // native bridge
    protected CommonJniAdapter mJniAdapter = null;

    // main activity
    protected Activity mMainActivity = null;

    // ads
    protected AdsMgr mAds = null;

    public static CommonApp getApp() {
        return mAppInstance;
    }

    public void exitGame() {
        mMainActivity.onBackPressed();
    }

    public AdsMgr getAds() {
        return mAds;
    }

    public CommonJniAdapter getJniAdapter() {
        return mJniAdapter;
    }

    public Activity getMainActivity() {
        return mMainActivity;
    }

    /**
     * A missing or unparsable timestamp makes parseLong throw, which leaves 0, so the elapsed time
     * is huge and the result is false. If the time was saved 1000 ms ago, 1000 <= 86400000 gives
     * true.
     */
    public boolean isInPermissionColdTime(){
        long lastReqTime = 0;
        try {
            lastReqTime = Long.parseLong(HFLocalStorage.getItem(Constants.TIME_STAMP_KEY));
        } catch(Exception e) {
            e.printStackTrace();
        }

        Log.d(TAG, "isPermissionColdTimeFinished lastReqTime : " + lastReqTime);
        if (System.currentTimeMillis() - lastReqTime <= Constants.PERMISSION_COLD_TIME) {
            return true;
        } else {
            return false;
        }
    };

    public void jumpMoreGame() {

    }

    public void onBackPressed(CommonExitInterface exitInterface) {
        exitInterface.onExitConfirm();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        UMConfigure.preInit(this,  null, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        mAppInstance = this;
        // Storage opens here so that later getItem and setItem calls have a database.
        HFLocalStorage.init(this.getApplicationContext());
    }

    public void onMainActivityCreated(Activity activity,
                                      CommonJniAdapter jniAdapter) {
        mMainActivity = activity;
        mJniAdapter = jniAdapter;


        mAds = new AdsMgr(mMainActivity);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        HFLocalStorage.destroy();
    }
    /**
     * The time is stored as a decimal string, which isInPermissionColdTime parses back with
     * parseLong.
     */
    public void saveRequestPermissionTimestamp() {
        HFLocalStorage.setItem(Constants.TIME_STAMP_KEY,String.valueOf(System.currentTimeMillis()));
    }
    /**
     * title labels the chooser and the subject is always "Share". FLAG_ACTIVITY_NEW_TASK is set on
     * the send intent.
     */
    public void shareLink(String title, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Share");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mMainActivity.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * time is in milliseconds and is passed straight to the system vibrator.
     */
    public void vibrate(long time) {
        Vibrator vib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(time);
    }
}
