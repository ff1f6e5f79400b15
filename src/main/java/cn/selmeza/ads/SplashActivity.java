/*
 * Shows the app's name in large text, full screen, with the splash colours from resources, and
 * then closes itself after a fixed delay so the activity beneath it shows again.
 */
package cn.selmeza.ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;

import cn.selmeza.flavors.R;

/**
 * Splash screen started by AdsMgr.initAds: shows the app's name, then closes itself back to the
 * game.
 */
public class SplashActivity extends Activity {
    private static final long SHOW_TIME_MS = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(R.string.app_name);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(32);
        view.setTextColor(getResources().getColor(R.color.splash_text, getTheme()));
        view.setBackgroundColor(getResources().getColor(R.color.splash_background, getTheme()));
        setContentView(view);
        // The no-argument Handler posts to the looper of the thread running onCreate. finish
        // therefore runs on the main thread 1500 ms later, and AppJobsTest checks that the splash
        // is closed after 2 s.
        new Handler().postDelayed(this::finish, SHOW_TIME_MS);
    }
}
