/*
 * Checks the app-level jobs the game reaches through GameJni, with the launcher activity set up by
 * GameTestBase. MainActivity hands itself to CommonApp, and initAds starts SplashActivity and
 * preloads the slots. The game-center anti-addiction answer decides whether play goes on. Exit and
 * the back key finish the activity, and destroy logs one MobAdManager line. Share, vibrate,
 * flavour and package name are checked too. Started activities are read from the Robolectric
 * shadow, which records starts; one test builds the splash itself.
 */
package cn.selmeza.flavors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.selmeza.ads.SplashActivity;
import cn.selmeza.common.CommonApp;
import cn.selmeza.common.GameJni;

import com.nearme.game.sdk.GameCenterSDK;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** The app's jobs: start, ad setup and splash, anti-addiction, exit, share, vibrate, flavour. */
public class AppJobsTest extends GameTestBase {

    @Test
    public void launcherActivityHandsItselfToTheApp() {
        CommonApp app = CommonApp.getApp();
        assertSame(main.get(), app.getMainActivity());
        assertSame(main.get(), app.getJniAdapter());
        assertNotNull(app.getAds());
    }

    @Test
    public void initAdsStartsTheSplashAndPreloadsTheSlots() {
        GameJni.initAds(ALL_SLOTS);
        idle();

        // getNextStartedActivity removes the intent it returns, so later calls in the same test
        // see only newer starts.
        Intent splash = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        GameJni.isRewardVideoLoaded();
        // The idle above let the reward load finish, so isLoaded answers at once without another
        // idle.
        assertEquals(Collections.singletonList("isLoaded 0"), results());
        // The anti-addiction answer 1012 lets play go on.
        assertFalse(main.get().isFinishing());
    }

    @Test
    public void badConfigIsLoggedAndChangesNothing() {
        GameJni.initAds(ALL_SLOTS);
        idle();
        // This consumes the splash start from the first initAds, so the null check below sees only
        // what the bad config started.
        shadowOf(main.get()).getNextStartedActivity();

        // The JSON is cut short and fails to parse. The checks below show that no splash starts
        // and that the reward slot from the first call still rewards.
        GameJni.initAds("{\"rewardId\":");
        idle();

        assertNull(shadowOf(main.get()).getNextStartedActivity());
        GameJni.showRewardVideo();
        idle();
        assertEquals(Collections.singletonList("isReward 0"), results());
    }

    @Test
    public void splashShowsTheAppNameThenCloses() {
        GameJni.initAds(ALL_SLOTS);
        idle();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();

        // The splash is built from the recorded intent, because the shadow only records the start
        // and does not run it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(splash.getString(R.string.app_name), ((TextView) content.getChildAt(0)).getText().toString());
        assertFalse(splash.isFinishing());

        // Two seconds on the main looper passes SplashActivity's 1500 ms delay, so it has finished
        // by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void antiAddictionAnswers() {
        GameCenterSDK.getInstance().setVerifiedInfo(0, "20");
        GameJni.initAds(ALL_SLOTS);
        idle();
        assertFalse(main.get().isFinishing());
        // logged strips the given prefix, so a single empty string means that exact message was
        // logged once.
        assertEquals(Collections.singletonList(""), logged("已实名且已成年，尽情玩游戏吧~"));

        // 1013: the game leaves through the activity's back handling.
        GameCenterSDK.getInstance().setVerifiedInfo(1013, null);
        GameJni.initAds(ALL_SLOTS);
        idle();
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void exitGameFinishesTheActivityAndTearsTheAdsDown() {
        GameJni.initAds(ALL_SLOTS);
        idle();

        GameJni.exitGame();
        assertTrue(main.get().isFinishing());
        // Running the rest of the lifecycle reaches MainActivity.onDestroy, which tears the ads
        // down; that logs exactly one line under MobAdManager.
        main.pause().stop().destroy();
        assertEquals(1, ShadowLog.getLogsForTag("MobAdManager").size());
    }

    @Test
    public void backKeyBeforeAdSetupStillExits() {
        // The back key works even before any initAds. It goes through CommonApp's exit path, and
        // destroy still logs one MobAdManager line.
        main.get().onBackPressed();
        assertTrue(main.get().isFinishing());
        main.pause().stop().destroy();
        assertEquals(1, ShadowLog.getLogsForTag("MobAdManager").size());
    }

    @Test
    public void shareLinkOpensAChooserForTheText() {
        GameJni.shareLink("Invite", "Play with me");

        Intent chooser = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Invite", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Play with me", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void vibrateRunsTheVibratorForTheGivenTime() {
        GameJni.vibrate(300);

        Vibrator vibrator = main.get().getSystemService(Vibrator.class);
        assertTrue(shadowOf(vibrator).isVibrating());
        // Robolectric's vibrator shadow records the last requested duration.
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void flavorAndPackageName() {
        assertEquals("Oppo", GameJni.getFlavor());
        assertEquals("cn.selmeza.flavors", GameJni.getPackageName());
    }
}
