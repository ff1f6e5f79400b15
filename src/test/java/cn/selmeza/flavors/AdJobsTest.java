/*
 * Drives each ad slot through GameJni against the stub ad SDK, then checks what shows on the
 * launcher activity's screen and what reaches the log and sendResult. Each test first names its
 * slot ids in the JSON given to initAds. idle then runs the main looper so callbacks posted there
 * land before the asserts. Banner and native views are found by their text or resource id.
 * Full-screen ads are counted by their onAdShow log lines.
 */
package cn.selmeza.flavors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.selmeza.ads.AdsMgr;
import cn.selmeza.common.CommonApp;
import cn.selmeza.common.GameJni;

import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;

/** Every ad job, on the stand-in ad SDK. */
public class AdJobsTest extends GameTestBase {

    /**
     * Running the main looper here lets the work initAds posted there, such as the SDK init
     * answer, finish before a test shows anything.
     */
    private void initAds(String config) {
        GameJni.initAds(config);
        idle();
    }

    private View view(int id) {
        return main.get().findViewById(id);
    }

    private static void assertAtTheBottom(View adView) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView.getLayoutParams();
        // getRule gives 0 for a rule that is not set, so any other value means the view is pinned
        // to its parent's bottom.
        assertNotEquals(0, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
    }

    @Test
    public void plainBannerIsAttachedAtTheBottomAndRemoved() {
        initAds("{\"bannerId\":\"b1\"}");

        GameJni.showBanner();
        View banner = shownText("Banner ad b1");
        assertAtTheBottom(banner);

        GameJni.hideBanner();
        assertNull(banner.getParent());
    }

    @Test
    public void plainBannerStandsInUntilNativeDataIsValid() {
        // An empty nativeBannerId leaves the native banner with no valid data, so the plain banner
        // of slot b1 shows in its place.
        initAds("{\"bannerId\":\"b1\",\"nativeBannerId\":\"\"}");

        GameJni.showBanner();
        assertNotNull(shownText("Banner ad b1"));
        assertFalse(view(R.id.native_banner).isShown());
    }

    @Test
    public void nativeBannerIsDrawnClosedAndBroughtBackByTheRefresh() throws Exception {
        initAds(ALL_SLOTS);

        GameJni.showBanner();
        assertTrue(view(R.id.native_banner).isShown());
        assertNotNull(shownText("Native ad nb1"));
        assertNotNull(shownText("A stand-in ad of slot nb1"));
        assertNotNull(shownText("Open"));
        assertNull(shownText("Banner ad b1"));
        assertPictureDrawn((ImageView) view(R.id.native_banner_icon));

        // The close button hides the native banner. Thirty seconds on the main looper then runs
        // the refresh that shows it again.
        view(R.id.native_banner_close).performClick();
        assertFalse(view(R.id.native_banner).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(view(R.id.native_banner).isShown());

        GameJni.hideBanner();
        assertFalse(view(R.id.native_banner).isShown());
    }

    @Test
    public void rewardVideoAnswersRewardedClosedOrNotReady() throws Exception {
        initAds(ALL_SLOTS);

        GameJni.showRewardVideo();
        idle();
        // The next video loads only after the close, so a show right away finds none ready.
        GameJni.showRewardVideo();
        // Sleeping 700 ms of real time and then idling gives the next video time to load after the
        // previous close, before the following show.
        Thread.sleep(700);
        idle();
        RewardVideoAd.closedBeforeReward = true;
        GameJni.showRewardVideo();
        idle();
        // A reward is granted once, though both the landing page and the video close.
        Thread.sleep(700);
        idle();
        RewardVideoAd.closedBeforeReward = false;
        RewardVideoAd.landingPageOpened = true;
        GameJni.showRewardVideo();
        idle();

        // The four lines follow the four shows in order. Here 0 means rewarded, -2 means no video
        // was ready, and -1 means the video was closed before the reward; the last show answers 0
        // only once.
        assertEquals(Arrays.asList("isReward 0", "isReward -2", "isReward -1", "isReward 0"), results());
    }

    @Test
    public void rewardReadyCheckFollowsTheLoad() {
        // No idle comes after initAds, so the first check runs before the load finishes and
        // answers -1. The check after idle answers 0.
        GameJni.initAds(ALL_SLOTS);
        GameJni.isRewardVideoLoaded();
        idle();
        GameJni.isRewardVideoLoaded();

        assertEquals(Arrays.asList("isLoaded -1", "isLoaded 0"), results());
    }

    @Test
    public void interstitialShowsWhenLoadedAndLoadsAfterAShow() {
        initAds(ALL_SLOTS);

        GameJni.showInterstitial();
        // This second show comes before the first ad's close has loaded another, so only one
        // onAdShow is logged after idle.
        GameJni.showInterstitial();
        idle();
        assertEquals(1, logged("InterstitialVideoAd onAdShow").size());

        // Closing the shown ad loaded the next one.
        GameJni.showInterstitial();
        idle();
        assertEquals(2, logged("InterstitialVideoAd onAdShow").size());
    }

    @Test
    public void imageAdShowsWhenLoaded() {
        initAds(ALL_SLOTS);

        GameJni.showImageAd();
        idle();
        assertEquals(1, logged("ImageAd onAdShow").size());
    }

    @Test
    public void nativePopIsFilledAndHidden() throws Exception {
        initAds(ALL_SLOTS);

        GameJni.showNativeExpress(true);
        assertTrue(view(R.id.native_pop).isShown());
        assertNotNull(shownText("Native ad ne1"));
        assertNotNull(shownText("A stand-in ad of slot ne1"));
        // With the default image creative, the pop's video view stays hidden and the picture is
        // drawn, possibly after the image loader's threads finish.
        assertFalse(view(R.id.native_pop_video).isShown());
        assertPictureDrawn((ImageView) view(R.id.native_pop_pic));

        GameJni.hideNativeExpress();
        assertFalse(view(R.id.native_pop).isShown());
    }

    @Test
    public void nativeBottomPlaysAVideoCreative() {
        // The type is set before initAds so the ads loaded there carry the video creative.
        // GameTestBase resets it after each test.
        NativeAdvanceAd.creativeType = NativeAdvanceAd.CREATIVE_TYPE_VIDEO;
        initAds(ALL_SLOTS);

        GameJni.showNativeExpress(false);
        assertTrue(view(R.id.native_bottom).isShown());
        assertTrue(view(R.id.native_bottom_video).isShown());
        assertFalse(view(R.id.native_bottom_pic).isShown());
        // The bottom layout with a video creative shows no title text, so slot ne1's title is not
        // found.
        assertNull(shownText("Native ad ne1"));

        GameJni.hideNativeExpress();
        assertFalse(view(R.id.native_bottom).isShown());
    }

    @Test
    public void interstitialStandsInForNativeAdsWithoutData() {
        initAds("{\"interstitialId\":\"i1\",\"nativeExpressId\":\"\"}");

        // With an empty nativeExpressId, the bottom position shows nothing here, while the pop
        // position below shows the interstitial in its place.
        GameJni.showNativeExpress(false);
        idle();
        assertEquals(0, logged("InterstitialVideoAd onAdShow").size());
        GameJni.showNativeExpress(true);
        idle();
        assertEquals(1, logged("InterstitialVideoAd onAdShow").size());

        // The useInsertIfNoSelfDrawBottom flag makes the bottom position show the interstitial as
        // well.
        initAds("{\"useInsertIfNoSelfDrawBottom\":true}");
        GameJni.showNativeExpress(false);
        idle();
        assertEquals(2, logged("InterstitialVideoAd onAdShow").size());
    }

    @Test
    public void feedAdIsAttachedAtTheBottomAndRemoved() {
        initAds(ALL_SLOTS);
        AdsMgr ads = CommonApp.getApp().getAds();

        // The feed ad has no GameJni entry, so the test calls AdsMgr directly.
        ads.showFeedAd();
        View feed = shownText("Feed ad ne1");
        assertAtTheBottom(feed);

        ads.hideFeedAd();
        idle();
        assertNull(feed.getParent());
        // The count of two successful native loads shows that another feed ad was loaded by the
        // time the hide settled.
        assertEquals(2, logged("NativeAd onAdSuccess").size());
    }
}
