package cn.selmeza.flavors;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import cn.selmeza.common.CommonApp;
import cn.selmeza.common.CommonJniAdapter;

/**
 * The launcher activity that hosts the game. The native engine is not part of this build, so its
 * GL thread is the UI thread and results reaching it are logged under the tag hf2017.
 */
public class MainActivity extends Activity implements CommonJniAdapter {
    private static final String TAG = "hf2017";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity as both the main activity and the JNI adapter; the launcher test
        // checks that both are this same instance.
        CommonApp.getApp().onMainActivityCreated(this, this);
    }

    @Override
    public void runOnGLThread(Runnable task) {
        runOnUiThread(task);
    }

    @Override
    public void sendResult(String args, int index) {
        Log.i(TAG, "sendResult " + args + " " + index);
    }

    @Override
    public void onBackPressed() {
        // finish is handed over as the exit action; the back-key test shows it runs even before
        // initAds.
        CommonApp.getApp().onBackPressed(this::finish);
    }

    @Override
    protected void onDestroy() {
        // Ad teardown runs before super.onDestroy; the tests see it as a single MobAdManager log
        // line.
        CommonApp.getApp().getAds().onDestroy();
        super.onDestroy();
    }
}
