package cn.selmeza.flavors;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.nearme.game.sdk.GameCenterSDK;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the launcher activity as Android does; the tests then call GameJni as the game does. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    /**
     * Every slot id is set, so each ad job has a slot to load.
     */
    static final String ALL_SLOTS = "{\"bannerId\":\"b1\",\"rewardId\":\"r1\",\"interstitialId\":\"i1\","
            + "\"imageId\":\"m1\",\"nativeBannerId\":\"nb1\",\"nativeExpressId\":\"ne1\"}";

    ActivityController<MainActivity> main;

    @Before
    public void startApp() {
        // setup runs create, start and resume, so MainActivity registers with the app before each
        // test.
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void resetStandIns() {
        GameCenterSDK.getInstance().setVerifiedInfo(GameCenterSDK.NOT_VERIFIED, null);
        RewardVideoAd.closedBeforeReward = false;
        RewardVideoAd.landingPageOpened = false;
        NativeAdvanceAd.creativeType = NativeAdvanceAd.CREATIVE_TYPE_IMAGE;
    }

    static void idle() {
        // Runs only the tasks due now; delayed ones need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What reached the game through sendResult, as "args index". */
    static List<String> results() {
        return logged("sendResult ");
    }

    /** The app's log lines under its tag hf2017 that start with prefix. */
    static List<String> logged(String prefix) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("hf2017")) {
            if (item.msg.startsWith(prefix)) {
                // Only the text after the prefix is kept, so an exact match gives an empty string.
                lines.add(item.msg.substring(prefix.length()));
            }
        }
        return lines;
    }

    /** The view on the activity's screen that shows text, or null. */
    TextView shownText(String text) {
        return shownText(main.get().getWindow().getDecorView(), text);
    }

    private static TextView shownText(View view, String text) {
        // contentEquals compares against any CharSequence the TextView holds, spanned text
        // included.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for the image loader's threads to draw into the view. */
    static void assertPictureDrawn(ImageView view) throws InterruptedException {
        // Up to 100 rounds of 20 ms, about 2 s, idling each round so that results posted by the
        // loader's threads get applied.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(view.getDrawable());
    }
}
