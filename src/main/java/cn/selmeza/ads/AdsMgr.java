/*
 * Connects the game's ad calls, inherited from CommonAdsInterface, to a mobile ad SDK's banner,
 * native-banner, template-feed, self-drawn native, image-interstitial, interstitial-video and
 * reward-video formats. initAds opens a splash activity, starts SDK init without waiting for it,
 * builds overlay containers and preloads the formats (most only when the base class supplies their
 * id), then asks the game-center SDK for verified-age info. Each format keeps a loaded flag or
 * data object that its listener sets and its show method reads; show methods display what is ready
 * or else start a load, and most close or click callbacks start the next load. Results return
 * through sendResult under the keys "isReward" and "isLoaded". While the native banner is shown, a
 * main-looper timer reloads it every 30 seconds, and onDestroy stops that timer and exits the SDK.
 */
package cn.selmeza.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.selmeza.common.CommonAdsInterface;
import cn.selmeza.flavors.R;

import com.androidquery.AQuery;
import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.ad.NativeTempletAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.NativeAdSize;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class AdsMgr extends CommonAdsInterface {

    /**
     * Created in initOriginBanner only when mBannerId is non-null; showOriginBanner moves its view
     * into mLayoutForBanner.
     */
    private BannerAd mBannerAd = null;
    /**
     * Built in preloadAds: full width, wrapped height, aligned to the parent bottom, with a 200 px
     * top margin.
     */
    private RelativeLayout.LayoutParams mAdviewLayoutParam;

    private RewardVideoAd mRewardVideoAd = null;
    /**
     * Set to true only by onReward and cleared at the start of each showRewardVideo; awardUser
     * reports 0 when it is true and -1 when it is false.
     */
    private boolean mWillReward = false;
    /** Set once awardUser has reported a reward for the current show, so it is granted once. */
    private boolean mRewardGranted = false;

    private InterstitialVideoAd mInterstitialVideoAd = null;
    /**
     * Set by the listener's onAdReady. showInterstitial clears it on every call, whether that call
     * showed the ad or only started a load.
     */
    private boolean mInterstitialVideoLoaded = false;

    private InterstitialAd mInterstitialAd=null;
    /**
     * The same contract as mInterstitialVideoLoaded, but for the image interstitial: onAdReady
     * sets it and showImageAd clears it.
     */
    private boolean mInterstitialLoaded = false;

    private NativeTempletAd mNativeTempletAd = null;
    /**
     * Holds the first view from the latest successful template load, or null before any success.
     * The listener destroys the previous view before it replaces it.
     */
    private INativeTempletAdView mINativeTempletAdView = null;
    /**
     * A full-screen overlay added in preloadAds. hideFeedAd sets it to GONE, and the next template
     * onAdSuccess makes it visible again.
     */
    private RelativeLayout mLayoutForNativeExpress;
    private RelativeLayout.LayoutParams mAdviewLayoutParamForNativeExpress;

    private NativeAdvanceAd mNativeAdvanceAd = null;
    /**
     * One data object shared by the pop and bottom self-drawn views. Each successful load of
     * mNativeAdvanceAd replaces it.
     */
    private INativeAdvanceData mINativeAdData = null;
    private AQuery mAQuery=null;
    /**
     * Both self-drawn views are inflated once and added to the content view in initSelfDrawNative,
     * then kept GONE until they are shown.
     */
    private View mSelfDrawNativePopView=null;
    private View mSelfDrawNativeBottomView=null;
    /**
     * Match-parent in both directions. It must exist before initNativeBanner and
     * initSelfDrawNative add their views, which is why preloadAds builds it before calling them.
     */
    private RelativeLayout.LayoutParams mAdviewLayoutParamForSelfDraw=null;

    private NativeAdvanceAd mNativeAdvanceAdBanner = null;
    private INativeAdvanceData mINativeAdDataBanner = null;
    private View mSelfDrawNativeBannerView=null;
    /**
     * True from showNativeBanner until hideNativeBanner. It gates both the timer refresh and the
     * automatic re-show when a banner load succeeds.
     */
    private boolean mSelfDrawNativeBannerShow=false;
    private Handler mSelfDrawNativeBannerTimerHandler=null;
    private Runnable mSelfDrawNativeBannerTimerTask=null;

    /**
     * A full-screen overlay, added first in preloadAds, so the containers added after it are drawn
     * above it.
     */
    private RelativeLayout mLayoutForBanner;


    public AdsMgr(Activity activity) {
        super(activity);
    }


    /**
     * Init runs with debug off and reads the app id from resources. Its listener only logs, and
     * initAds goes on to preload ads right after this call without waiting for either callback.
     */
    public void initAdsSdk() {

        InitParams initParams = new InitParams.Builder()
                .setDebug(false)
                .build();

        MobAdManager.getInstance().init(mActivity, mActivity.getString(R.string.app_id), initParams, new IInitListener() {
            @Override
            public void onSuccess() {
                Log.d("hf2017","IInitListener onSuccess");
            }

            @Override
            public void onFailed(String msg) {
                Log.d("hf2017","IInitListener onFailed");
            }
        });

    }

    @Override
    public void initAds(final JSONObject resultObj) {

        super.initAds(resultObj);

        // startActivity does not block, so SDK init, preloading and the age query run before the
        // splash screen appears.
        mActivity.startActivity(new Intent(mActivity,SplashActivity.class));

        initAdsSdk();
        preloadAds();
        getVerifiedInfo();

    }
    @Override
    public void showRewardVideo(){
        mWillReward = false;
        mRewardGranted = false;
        if(mRewardVideoAd.isReady()) {
            mRewardVideoAd.showAd();
        }else{
            mRewardVideoAd.loadAd();
            sendResult("isReward", -2);
        }
    }
    @Override
    public void isRewardVideoLoaded(){

        // Reports 0 when an ad is ready to show and -1 otherwise. It does not start a load.
        sendResult("isLoaded",mRewardVideoAd.isReady()?0:-1);
    }

    @Override
    public void showBanner() {

        // The native banner wins whenever its id is set. showNativeBanner itself falls back to
        // showOriginBanner while it has no valid data.
        if(mNativeBannerId!=null){
            showNativeBanner();
        }else {
            showOriginBanner();
        }


    }

    @Override
    public void hideBanner() {

        // Both are always called. Each one returns early when its own id is null.
        hideOriginBanner();
        hideNativeBanner();

    }

    @Override
    public void showImageAd(){

        // Example: a call made before the ad is ready starts a load and leaves the flag false.
        // onAdReady then sets it, so the next call shows the ad. onAdClose reloads after the ad is
        // closed.
        if(mImageId==null){
            return;
        }

        Log.d("hf2017", "showImageAd");

        if (mInterstitialLoaded) {
            mInterstitialAd.showAd();
        } else {
            mInterstitialAd.loadAd();
        }
        // Cleared after either branch, so a second call right after a show starts a load instead
        // of showing the same ad again.
        mInterstitialLoaded=false;
    }

    @Override
    public void showInterstitial(){
        if(mInterstitialId==null){
            return;
        }

        // The video interstitial follows the same show-or-load cycle as showImageAd, and its
        // listener's onAdClose reloads after each close.
        if(mInterstitialVideoLoaded) {
            mInterstitialVideoAd.showAd();
        }else{
            mInterstitialVideoAd.loadAd();
        }
        mInterstitialVideoLoaded = false;
    }

    private void initRewardVideo(){

        // Only this first load passes a 3000 ms fetch timeout. Later loads from showRewardVideo
        // and awardUser call loadAd with no params.
        mRewardVideoAd = new RewardVideoAd(mActivity, mRewardId, rewardVideoAdListener);
        RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder().setFetchTimeout(3000).build();
        mRewardVideoAd.loadAd(rewardVideoAdParams);


    }

    private void initFeedAd(){
        if(mNativeExpressId==null) {
            return;
        }

        Display display = mActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        // Converts screen width to dp and truncates it; the height is that width divided by 1.78,
        // also truncated. Example: 1080 px at density 3.0 gives 360 dp, and 360 / 1.78 = 202.2, so
        // the size is 360 × 202 dp.
        int actualWidthInDp = (int)(dm.widthPixels / dm.density);
        int actualHeightInDp = (int)(actualWidthInDp / 1.78);

        NativeAdSize nativeAdSize = new NativeAdSize.Builder().setWidthInDp(actualWidthInDp).setHeightInDp(actualHeightInDp).build();

        mNativeTempletAd = new NativeTempletAd(mActivity, mNativeExpressId, nativeAdSize, nativeExpressAdListener);
        mNativeTempletAd.loadAd();

    }

    public void showFeedAd() {
        if(mNativeExpressId==null) {
            return;
        }

        // The listener only renders the view; this method is what attaches it. The container's
        // visibility is not changed here, because onAdSuccess sets it.
        if(mINativeTempletAdView!=null) {
            Log.d("hf2017", "showFeedAd");
            View adView = mINativeTempletAdView.getAdView();
            if (adView != null) {
                mLayoutForNativeExpress.removeAllViews();
                mLayoutForNativeExpress.addView(adView, mAdviewLayoutParamForNativeExpress);
            }
        }else{
            // No view yet, so a load starts. Its success renders the view without adding it, so
            // the game must call showFeedAd again to see it.
            mNativeTempletAd.loadAd();

        }
    }

    public void hideFeedAd() {
        Log.d("hf2017","hideFeedAd");
        if(mNativeExpressId==null) {
            return;
        }
        // Acts only when something is attached. It clears and hides the container, then loads a
        // fresh ad for the next show.
        if(mLayoutForNativeExpress!=null && mLayoutForNativeExpress.getChildCount()>0){
            mLayoutForNativeExpress.removeAllViews();
            mLayoutForNativeExpress.setVisibility(View.GONE);
            mNativeTempletAd.loadAd();
        }

    }


    private void initOriginBanner(){
        if(mBannerId==null)
            return;

        mBannerAd = new BannerAd(mActivity, mBannerId);

        mBannerAd.setAdListener(bannerListener);
        mBannerAd.loadAd();


    }
    public void showOriginBanner(){
        if(mBannerId==null) {
            return;
        }

        // getAdView can return null before the banner loads; in that case the container is left as
        // it was.
        View adView = mBannerAd.getAdView();
        if (adView != null) {
            mLayoutForBanner.removeAllViews();
            mLayoutForBanner.addView(adView, mAdviewLayoutParam);
        }
    }
    public void hideOriginBanner(){
        if(mBannerId==null)
            return;
        mLayoutForBanner.removeAllViews();
    }


    private void initNativeBanner(){
        if(null == mNativeBannerId){
            return;
        }
        mNativeAdvanceAdBanner = new NativeAdvanceAd(mActivity,mNativeBannerId,nativeBannerListener);
        // The load starts before the view is inflated. The listener only touches the view when
        // mSelfDrawNativeBannerShow is true, and that cannot happen before initNativeBanner
        // returns.
        mNativeAdvanceAdBanner.loadAd();

        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
        mSelfDrawNativeBannerView=inflater.inflate(R.layout.native_banner, null);
        mActivity.addContentView(mSelfDrawNativeBannerView, mAdviewLayoutParamForSelfDraw);
        // The view is added now but kept hidden, so later shows only toggle visibility and rebind
        // data.
        mSelfDrawNativeBannerView.setVisibility(View.GONE);

        // The timer starts whether or not the banner is shown; refreshNativeBanner skips its ticks
        // while the banner is not shown.
        initTimer();
    }
    private void showNativeBanner(){
        Log.d("hf2017", "showNativeBanner");

        if(null == mNativeBannerId){
            return;
        }

        // Set before the validity check, so a later successful load calls showNativeBanner again
        // even when this call falls back to the origin banner.
        mSelfDrawNativeBannerShow=true;

        if (null == mINativeAdDataBanner || !mINativeAdDataBanner.isAdValid()){
            showOriginBanner();
            return;
        }
        // Clears the origin banner so it and the native banner are never on screen together.
        hideOriginBanner();
        mSelfDrawNativeBannerView.setVisibility(View.VISIBLE);

        // Only the first icon is used. The logo is set separately when one exists.
        if (mINativeAdDataBanner.getIconFiles() != null && mINativeAdDataBanner.getIconFiles().size() > 0){
            showImage(mINativeAdDataBanner.getIconFiles().get(0).getUrl(), mActivity.findViewById(R.id.native_banner_icon));
        }
        if (mINativeAdDataBanner.getLogoFile() != null){
            showImage(mINativeAdDataBanner.getLogoFile().getUrl(), mActivity.findViewById(R.id.native_Banner_logo));
        }

        // A null title, description or button text becomes an empty string, so text from an
        // earlier ad does not remain.
        mAQuery.id(R.id.native_banner_title).text(mINativeAdDataBanner.getTitle() != null? mINativeAdDataBanner.getTitle() : "");
        mAQuery.id(R.id.native_banner_desc).text(mINativeAdDataBanner.getDesc() != null? mINativeAdDataBanner.getDesc() : "");
        mAQuery.id(R.id.native_banner_btn).text(mINativeAdDataBanner.getClickBnText() != null? mINativeAdDataBanner.getClickBnText() : "");

        // Closing hides the view but leaves mSelfDrawNativeBannerShow true. The restarted timer
        // reloads 30 s later, and that load's success shows the banner again.
        mAQuery.id(R.id.native_banner_close).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("hf2017", "自渲染横幅广告关闭");
                mSelfDrawNativeBannerView.setVisibility(View.GONE);


                restartTimer();

            }
        });
        mINativeAdDataBanner.setInteractListener(new INativeAdvanceInteractListener() {
            @Override
            public void onShow() {
                Log.d("hf2017", "原生横幅 广告展示");
            }

            @Override
            public void onClick() {
                Log.d("hf2017", "原生横幅 广告点击");
                // Reloads after a click so the next bind uses a fresh ad.
                mNativeAdvanceAdBanner.loadAd();

            }

            @Override
            public void onError(int code, String msg) {
                Log.d("hf2017", "原生广告出错，ret:" + code + ",msg:" + msg);
            }
        });


        // The background and the button are registered with the container as its click targets.
        NativeAdvanceContainer nativeAdContainer = mActivity.findViewById(R.id.native_banner);

        // 绑定到广告容器的可点击视图
        List<View> views = new ArrayList<>();
        views.add(mActivity.findViewById(R.id.native_banner_bg)); // 背景图
        views.add(mActivity.findViewById(R.id.native_banner_btn)); // 按钮

        mINativeAdDataBanner.bindToView(mActivity, nativeAdContainer, views);

    }
    private void hideNativeBanner(){
        if(mNativeBannerId==null){
            return;
        }

        // Clearing the flag stops refreshes and load-triggered re-shows, but the timer keeps
        // posting itself until onDestroy.
        mSelfDrawNativeBannerShow=false;
        mSelfDrawNativeBannerView.setVisibility(View.GONE);



    }

    /**
     * The task reposts itself every 30000 ms on the main looper; restartTimer and onDestroy
     * remove it.
     */
    private void initTimer(){

        mSelfDrawNativeBannerTimerHandler=new Handler();
        mSelfDrawNativeBannerTimerTask=new Runnable() {
            @Override
            public void run() {
                Log.d("hf2017", "Native Banner Timer");

                refreshNativeBanner();

                mSelfDrawNativeBannerTimerHandler.postDelayed(this, 30000);
            }
        };

        mSelfDrawNativeBannerTimerHandler.postDelayed(mSelfDrawNativeBannerTimerTask, 30000);

    }

    /**
     * With mNativeBannerBlink set, the banner disappears at each tick until the reload succeeds
     * and showNativeBanner makes it visible again. After a failed load it stays hidden until a
     * later tick succeeds.
     */
    private void refreshNativeBanner(){
        if(mSelfDrawNativeBannerView==null || !mSelfDrawNativeBannerShow){
            return;
        }
        if(mNativeBannerBlink) {
            mSelfDrawNativeBannerView.setVisibility(View.GONE);
        }
        mNativeAdvanceAdBanner.loadAd();
    }

    /**
     * Removes the pending run and posts a new one, so the next refresh comes 30 s after the close
     * rather than on the old schedule.
     */
    private void restartTimer(){
        mSelfDrawNativeBannerTimerHandler.removeCallbacks(mSelfDrawNativeBannerTimerTask);
        mSelfDrawNativeBannerTimerHandler.postDelayed(mSelfDrawNativeBannerTimerTask, 30000);

    }

    @Override
    public void showNativeExpress(boolean isPop){
        super.showNativeExpress(isPop);

        if (isPop) {
            showSelfDrawNativePop();
        } else {
            showSelfDrawNativeBottom();
        }

    }
    @Override
    public void hideNativeExpress() {
        // Both views are hidden and, if the self-drawn ad exists, a new ad is loaded so the next
        // show has fresh data.
        super.hideNativeExpress();

        hideSelfDrawNativePop();
        hideSelfDrawNativeBottom();
        if(mNativeAdvanceAd!=null) {
            mNativeAdvanceAd.loadAd();
        }
    }

    private void initSelfDrawNative() {

        // Uses mNativeExpressId, the same id initFeedAd uses for the template ad.
        mNativeAdvanceAd = new NativeAdvanceAd(mActivity, mNativeExpressId, selfDrawNativeListener);

        mNativeAdvanceAd.loadAd();


        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
        mSelfDrawNativePopView=inflater.inflate(R.layout.native_pop, null);
        mActivity.addContentView(mSelfDrawNativePopView, mAdviewLayoutParamForSelfDraw);
        mSelfDrawNativePopView.setVisibility(View.GONE);

        mSelfDrawNativeBottomView=inflater.inflate(R.layout.native_bottom, null);
        mActivity.addContentView(mSelfDrawNativeBottomView, mAdviewLayoutParamForSelfDraw);
        mSelfDrawNativeBottomView.setVisibility(View.GONE);



    }
    /**
     * The pop view is hidden before the bottom view is shown.
     */
    private void showSelfDrawNativeBottom(){
        Log.d("hf2017", "showSelfDrawNativeBottom");
        hideSelfDrawNativePop();

        // With no valid data, a load starts, and the video interstitial is shown only when
        // mUseInsertIfNoSelfDrawBottom is set. The pop variant always uses that fallback.
        if (null == mINativeAdData || !mINativeAdData.isAdValid()){
            mNativeAdvanceAd.loadAd();
            if(mUseInsertIfNoSelfDrawBottom){
                showInterstitial();
            }
            return;
        }

        mSelfDrawNativeBottomView.setVisibility(View.VISIBLE);



        ImageView imageView = mActivity.findViewById(R.id.native_bottom_pic);
        MediaView mediaView = mActivity.findViewById(R.id.native_bottom_video);

        mAQuery.id(R.id.native_bottom_click_btn).text(mINativeAdData.getClickBnText() != null? mINativeAdData.getClickBnText() : "查看详情");
        // The button label is set and then the button is hidden. Only the background is registered
        // below as the click target.
        mActivity.findViewById(R.id.native_bottom_click_btn).setVisibility(View.GONE);

        mAQuery.id(R.id.native_bottom_close).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("hf2017", "自渲染原生广告关闭");
                // Closing hides the view and reloads, so the next show does not reuse this ad.
                hideSelfDrawNativeBottom();
                mNativeAdvanceAd.loadAd();
            }
        });

        mINativeAdData.setInteractListener(new INativeAdvanceInteractListener() {
            @Override
            public void onShow() {
                Log.d("hf2017", "自渲染原生广告展示");
            }

            @Override
            public void onClick() {
                Log.d("hf2017", "自渲染原生广告点击");
                mNativeAdvanceAd.loadAd();
            }

            @Override
            public void onError(int code, String msg) {
                Log.d("hf2017", "自渲染原生广告出错，ret:" + code + ",msg:" + msg);
            }
        });


        NativeAdvanceContainer nativeAdContainer = mActivity.findViewById(R.id.native_bottom);

        // 绑定到广告容器的可点击视图
        List<View> views = new ArrayList<>();
        views.add(mActivity.findViewById(R.id.native_bottom_bg)); // 背景图

        mINativeAdData.bindToView(mActivity, nativeAdContainer, views);

        Log.d("hf2017", "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx"+mINativeAdData.getCreativeType());
        // When getCreativeType returns 13, the MediaView is bound and shown and the title and
        // description are cleared. Any other value shows the ImageView with the title and
        // description.
        if(mINativeAdData.getCreativeType()==13) {
            imageView.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
            mINativeAdData.bindMediaView(mActivity, mediaView, new INativeAdvanceMediaListener() {
                @Override
                public void onVideoPlayStart() {
                    Log.d("hf2017", "onVideoPlayStartReport");
                }

                @Override
                public void onVideoPlayComplete() {
                    Log.d("hf2017", "onVideoPlayComplete");
                }

                @Override
                public void onVideoPlayError(int code, String msg) {
                    Log.d("hf2017", "onVideoPlayError :" + "code = " + code + ",msg = " + msg);
                }
            });

            mAQuery.id(R.id.native_bottom_title).text("");
            mAQuery.id(R.id.native_bottom_desc).text("");
        }else{
            imageView.setVisibility(View.VISIBLE);
            mediaView.setVisibility(View.GONE);

            // Uses the first image file if there is one, otherwise the first icon. If neither
            // exists, the ImageView keeps whatever it showed before.
            if (mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0){
                showImage(mINativeAdData.getImgFiles().get(0).getUrl(), mActivity.findViewById(R.id.native_bottom_pic));
            }else if(mINativeAdData.getIconFiles() != null && mINativeAdData.getIconFiles().size() > 0 ){
                showImage(mINativeAdData.getIconFiles().get(0).getUrl(), imageView);
            }

            mAQuery.id(R.id.native_bottom_title).text(mINativeAdData.getTitle() != null? mINativeAdData.getTitle() : "");
            mAQuery.id(R.id.native_bottom_desc).text(mINativeAdData.getDesc() != null? mINativeAdData.getDesc() : "");

        }



    }
    private void showSelfDrawNativePop(){
        Log.d("hf2017", "showSelfDrawNativePop");
        hideSelfDrawNativeBottom();

        if (null == mINativeAdData || !mINativeAdData.isAdValid()){
            mNativeAdvanceAd.loadAd();
            // Unlike the bottom variant, the pop always falls back to the video interstitial when
            // no valid data is loaded.
            showInterstitial();
            return;
        }

        mSelfDrawNativePopView.setVisibility(View.VISIBLE);
        // Making the full-screen pop clickable and focusable lets it take touches while shown;
        // hideSelfDrawNativePop reverses both settings.
        mSelfDrawNativePopView.setClickable(true);
        mSelfDrawNativePopView.setFocusable(true);



        ImageView imageView = mActivity.findViewById(R.id.native_pop_pic);
        MediaView mediaView = mActivity.findViewById(R.id.native_pop_video);

        mAQuery.id(R.id.native_pop_title).text(mINativeAdData.getTitle() != null? mINativeAdData.getTitle() : "");
        mAQuery.id(R.id.native_pop_desc).text(mINativeAdData.getDesc() != null? mINativeAdData.getDesc() : "");

        // The close view's id is spelled naitve_pop_close and must match the layout as written.
        mAQuery.id(R.id.naitve_pop_close).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("hf2017", "自渲染原生广告关闭");
                hideSelfDrawNativePop();
                mNativeAdvanceAd.loadAd();
            }
        });

        mINativeAdData.setInteractListener(new INativeAdvanceInteractListener() {
            @Override
            public void onShow() {
                Log.d("hf2017", "自渲染原生广告展示");
            }

            @Override
            public void onClick() {
                Log.d("hf2017", "自渲染原生广告点击");
                // A click on the pop also hides it before reloading, so the pop does not stay over
                // the game after the ad is opened.
                hideSelfDrawNativePop();
                mNativeAdvanceAd.loadAd();
            }

            @Override
            public void onError(int code, String msg) {
                Log.d("hf2017", "自渲染原生广告出错，ret:" + code + ",msg:" + msg);
            }
        });

        NativeAdvanceContainer nativeAdContainer = mActivity.findViewById(R.id.native_pop);

        // 绑定到广告容器的可点击视图
        List<View> views = new ArrayList<>();
        // Both the click button and the background are registered as click targets on the pop.
        views.add(mActivity.findViewById(R.id.native_pop_click_btn)); // 用于获取事件
        views.add(mActivity.findViewById(R.id.native_pop_bg)); // 背景图

        mINativeAdData.bindToView(mActivity, nativeAdContainer, views);

        if(mINativeAdData.getCreativeType()==13) {
            imageView.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
            mINativeAdData.bindMediaView(mActivity, mediaView, new INativeAdvanceMediaListener() {
                @Override
                public void onVideoPlayStart() {
                    Log.d("hf2017", "onVideoPlayStartReport");
                }

                @Override
                public void onVideoPlayComplete() {
                    Log.d("hf2017", "onVideoPlayComplete");
                }

                @Override
                public void onVideoPlayError(int code, String msg) {
                    Log.d("hf2017", "onVideoPlayError :" + "code = " + code + ",msg = " + msg);
                }
            });
        }else{
            imageView.setVisibility(View.VISIBLE);
            mediaView.setVisibility(View.GONE);

            if (mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0){
                showImage(mINativeAdData.getImgFiles().get(0).getUrl(), imageView);
            }else if(mINativeAdData.getIconFiles() != null && mINativeAdData.getIconFiles().size() > 0 ){
                showImage(mINativeAdData.getIconFiles().get(0).getUrl(), imageView);
            }
        }
    }
    private void hideSelfDrawNativePop() {
        mSelfDrawNativePopView.setClickable(false);
        mSelfDrawNativePopView.setFocusable(false);

        mSelfDrawNativePopView.setVisibility(View.GONE);
    }
    private void hideSelfDrawNativeBottom() {
        mSelfDrawNativeBottomView.setVisibility(View.GONE);
    }

    /**
     * The load is asynchronous through the global ImageLoader, which preloadAds must initialize
     * before any show method runs.
     */
    private void showImage(String url, final ImageView imageView){
        Log.d("hf2017", "showImage image url" + url);
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /**
     * Builds and loads the image interstitial only when mImageId is set. onAdReady in its listener
     * marks it ready for showImageAd.
     */
    private void initImageAd(){
        if(mImageId==null){
            return;
        }
        mInterstitialAd = new InterstitialAd(mActivity, mImageId);
        mInterstitialAd.setAdListener(interstitialAdListener);
        mInterstitialAd.loadAd();
    }

    private void initInterstitial(){
        if(mInterstitialId==null){
            return ;
        }
        // The video interstitial's listener sets mInterstitialVideoLoaded on ready and reloads on
        // close.
        mInterstitialVideoAd = new InterstitialVideoAd(mActivity, mInterstitialId, interstitialVideoAdListener);
        mInterstitialVideoAd.loadAd();

    }


    /**
     * The order matters: the containers, layout params, ImageLoader and AQuery must exist before
     * the init methods below, which add views with these params and bind images and text.
     * addContentView stacks views in the order they are added, so each view added later draws
     * above those added earlier.
     */
    public void preloadAds() {

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mLayoutForBanner = new RelativeLayout(mActivity);
        mActivity.addContentView(mLayoutForBanner, param);
        mAdviewLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mAdviewLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The 200 px top margin is in raw pixels, not dp.
        mAdviewLayoutParam.topMargin = 200;

        mAdviewLayoutParamForNativeExpress = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mAdviewLayoutParamForNativeExpress.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mAdviewLayoutParamForNativeExpress.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mAdviewLayoutParamForNativeExpress.topMargin = 200;


        mLayoutForNativeExpress = new RelativeLayout(mActivity);
        mActivity.addContentView(mLayoutForNativeExpress, param);

        mAdviewLayoutParamForSelfDraw = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mAdviewLayoutParamForSelfDraw.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mAdviewLayoutParamForSelfDraw.addRule(RelativeLayout.CENTER_HORIZONTAL);


        // One-time global setup with default settings. showImage relies on it.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mActivity));
        mAQuery = new AQuery(mActivity);

        // Each init method either returns when its id is null or creates its ad and starts the
        // first load.
        initOriginBanner();
        initNativeBanner();
        initRewardVideo();
        initImageAd();
        initSelfDrawNative();
        initInterstitial();
        initFeedAd();

    }

    private void getVerifiedInfo(){
        Log.d("hf2017", "OPPO 获取防沉迷信息");

        // The callback decides what happens next. On failure, code 1012 only logs, while code 1013
        // calls the activity's onBackPressed.
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onFailure(String resultMsg, int resultCode) {
                Log.d("hf2017", "OPPO 获取防沉迷信息 Fail"+resultCode+resultMsg);
                if (resultCode == 1012) {
                    Log.d("hf2017", "还可以继续玩游戏");
                } else if (resultCode == 1013) {
                    Log.d("hf2017", "CP自己处理退出游戏");
                    mActivity.onBackPressed();
                }
            }

            @Override
            public void onSuccess(String data) {
                Log.d("hf2017", "OPPO 获取防沉迷信息 Success");
                try {
                    // data is parsed as an integer age, and both branches only log. Non-numeric
                    // data throws, and the exception is caught and its stack trace printed.
                    int age = Integer.parseInt(data);
                    if (age < 18) {
                        Log.d("hf2017", "已实名但未成年，CP开始处理防沉迷");
                    } else {
                        Log.d("hf2017", "已实名且已成年，尽情玩游戏吧~");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Called from both close callbacks. The guard is set to mWillReward, so only a rewarded report
     * locks out the second call. Trace: onReward, then onVideoPlayClose sends 0 and sets the
     * guard, then onLandingPageClose returns early. Without onReward, each call sends -1.
     */
    private void awardUser(){
        if(mRewardGranted){
            return;
        }
        mRewardGranted = mWillReward;

        sendResult("isReward",mWillReward?0:-1);

        // The next reward ad loads 500 ms later, from a java.util.Timer thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                mRewardVideoAd.loadAd();
            }
        },500);
    }

    private IRewardVideoAdListener rewardVideoAdListener = new IRewardVideoAdListener() {
        @Override
        public void onAdSuccess() {
            Log.d("hf2017","RewardVideo onAdSuccess");

        }

        @Override
        public void onAdFailed(String msg) {
            Log.d("hf2017","RewardVideo onAdFailed");
        }

        @Override
        public void onVideoPlayStart() {
            Log.d("hf2017","RewardVideo onVideoPlayStart");
        }

        @Override
        public void onVideoPlayComplete() {
            Log.d("hf2017","RewardVideo onVideoPlayComplete");

        }

        @Override
        public void onVideoPlayError(String msg) {
            Log.d("hf2017","RewardVideo onVideoPlayError");

        }

        @Override
        public void onVideoPlayClose(long playTime) {
            Log.d("hf2017","RewardVideo onVideoPlayClose");
            // This can run together with onLandingPageClose for a single view; awardUser reports
            // a reward only once per show.
            awardUser();

        }

        @Override
        public void onAdFailed(int code, String msg) {
            Log.d("hf2017","RewardVideo onAdFailed");
        }

        @Override
        public void onAdClick(long playTime) {
            Log.d("hf2017","RewardVideo onAdClick");
        }

        @Override
        public void onLandingPageOpen() {
            Log.d("hf2017","RewardVideo onLandingPageOpen");
        }

        @Override
        public void onLandingPageClose() {
            Log.d("hf2017","RewardVideo onLandingPageClose");
            awardUser();

        }

        @Override
        public void onReward(Object... args) {
            Log.d("hf2017","RewardVideo onReward");

            // Only records that the reward was earned. The result is sent when the ad closes,
            // through awardUser.
            mWillReward = true;
        }
    };

    private IBannerAdListener bannerListener =
            new IBannerAdListener() {
                @Override
                public void onAdReady() {
                    Log.d("hf2017","BannerAd onAdReady");

                }

                @Override
                public void onAdShow() {
                    Log.d("hf2017","BannerAd onAdShow");

                }

                @Override
                public void onAdFailed(String msg) {
                    Log.d("hf2017","BannerAd onAdFailed:errMsg="+(msg==null?"":msg));
                }

                @Override
                public void onAdFailed(int code, String msg) {
                    Log.d("hf2017","BannerAd onAdFailed");
                }

                @Override
                public void onAdClick() {
                    Log.d("hf2017","BannerAd onAdClick");
                }

                @Override
                public void onAdClose() {
                    Log.d("hf2017","BannerAd onAdClose");

                }
            };

    private IInterstitialVideoAdListener interstitialVideoAdListener = new IInterstitialVideoAdListener() {
        @Override
        public void onAdReady() {
            Log.d("hf2017","InterstitialVideoAd onAdReady");
            // The only place the flag becomes true. The failure callbacks leave it false, so
            // showInterstitial keeps starting loads.
            mInterstitialVideoLoaded = true;

        }

        @Override
        public void onAdFailed(int code, String msg) {
        }

        @Override
        public void onAdFailed(String msg) {
            Log.d("hf2017","InterstitialVideoAd onAdFailed");

        }

        @Override
        public void onAdShow() {
            Log.d("hf2017","InterstitialVideoAd onAdShow");
        }

        @Override
        public void onAdClick() {
            Log.d("hf2017","InterstitialVideoAd onAdClick");
        }

        @Override
        public void onAdClose() {
            Log.d("hf2017","InterstitialVideoAd onAdClose");
            //重新加载
            mInterstitialVideoAd.loadAd();
        }

        @Override
        public void onVideoPlayComplete() {
            Log.d("hf2017","InterstitialVideoAd onVideoPlayComplete");
        }
    };

    private INativeTempletAdListener nativeExpressAdListener = new INativeTempletAdListener() {
        @Override
        public void onAdSuccess(List<INativeTempletAdView> list) {
            Log.d("hf2017","NativeAd onAdSuccess");

            // An empty or null list is ignored, which leaves the current view and container
            // untouched.
            if (list == null || list.size() <= 0) {

                return;
            }
            if (mINativeTempletAdView != null) {
                mINativeTempletAdView.destroy();
            }
            // The container is made visible and emptied before the new view is rendered.
            // showFeedAd attaches the view later.
            if (mLayoutForNativeExpress.getVisibility() != View.VISIBLE) {
                mLayoutForNativeExpress.setVisibility(View.VISIBLE);
            }
            if (mLayoutForNativeExpress.getChildCount() > 0) {
                mLayoutForNativeExpress.removeAllViews();
            }

            // Only the first view in the list is kept and rendered.
            mINativeTempletAdView = list.get(0);
            mINativeTempletAdView.render();

        }

        @Override
        public void onAdFailed(NativeAdError nativeAdError) {
            Log.d("hf2017","NativeAd onAdFail");
        }

        @Override
        public void onAdClose(INativeTempletAdView iNativeTempletAdView) {
            Log.d("hf2017","NativeAd onAdClose");
            // A close is handled as the game's hide: the layout is cleared and a new ad loaded.
            hideFeedAd();
        }

        @Override
        public void onAdShow(INativeTempletAdView iNativeTempletAdView) {
            Log.d("hf2017","NativeAd onAdShow");
        }

        @Override
        public void onAdClick(INativeTempletAdView iNativeTempletAdView) {
            Log.d("hf2017","NativeAd onAdClick");
        }

        @Override
        public void onRenderSuccess(INativeTempletAdView iNativeTempletAdView) {
            Log.d("hf2017","NativeAd onRenderSuccess");
        }

        @Override
        public void onRenderFailed(NativeAdError nativeAdError, INativeTempletAdView iNativeTempletAdView) {
            Log.d("hf2017","NativeAd onRenderFailed");
        }
    };

    private IInterstitialAdListener interstitialAdListener=new IInterstitialAdListener() {
        @Override
        public void onAdReady() {
            Log.d("hf2017","ImageAd onAdReady");
            // The only place the flag becomes true. The failure callbacks leave it false, so
            // showImageAd keeps starting loads.
            mInterstitialLoaded = true;
        }

        @Override
        public void onAdFailed(String msg) {
            Log.d("hf2017","ImageAd onAdFailed");

        }

        @Override
        public void onAdFailed(int code, String msg) {
        }

        @Override
        public void onAdShow() {
            Log.d("hf2017","ImageAd onAdShow");

        }

        @Override
        public void onAdClick() {
            Log.d("hf2017","ImageAd onAdClick");

        }

        @Override
        public void onAdClose() {
            Log.d("hf2017","ImageAd onAdClose");

            // Reloads right after a close, so the next showImageAd finds a ready ad without
            // waiting for another call.
            mInterstitialAd.loadAd();

        }
    };

    private INativeAdvanceLoadListener selfDrawNativeListener = new INativeAdvanceLoadListener() {
        @Override
        public void onAdSuccess(List<INativeAdvanceData> adList) {

            // Only stores the first ad. Nothing is shown until showNativeExpress asks for it.
            if (adList == null || adList.size() <= 0){
                return;
            }

            mINativeAdData = adList.get(0);
            Log.d("dzf", "加载自渲染原生广告成功");
        }

        @Override
        public void onAdFailed(int code, String msg) {
            Log.d("dzf", "加载自渲染原生广告失败,错误码：" + code + ",msg:" + msg);
        }
    };

    private INativeAdvanceLoadListener nativeBannerListener=new INativeAdvanceLoadListener() {
        @Override
        public void onAdSuccess(List<INativeAdvanceData> adList) {
            if (adList == null || adList.size() <= 0){
                return;
            }

            mINativeAdDataBanner = adList.get(0);
            Log.d("dzf", "原生横幅 加载自渲染原生广告成功");
            // Shows the banner at once when it is currently meant to be visible. This is how the
            // timer refresh, a click and a fallback show are completed.
            if(mSelfDrawNativeBannerShow)
            {
                showNativeBanner();
            }
        }

        @Override
        public void onAdFailed(int code, String msg) {

            Log.d("dzf", "原生横幅 加载自渲染原生广告失败,错误码：" + code + ",msg:" + msg);

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler exists only after initNativeBanner ran with a native-banner id; removing the
        // callback stops the 30 s reposting.
        if(mSelfDrawNativeBannerTimerHandler!=null) {
            mSelfDrawNativeBannerTimerHandler.removeCallbacks(mSelfDrawNativeBannerTimerTask);
        }
        // Only the self-drawn native ad is destroyed before the SDK exits. It is null when the
        // activity ends before initAds.
        if(mNativeAdvanceAd!=null) {
            mNativeAdvanceAd.destroyAd();
        }
        MobAdManager.getInstance().exit(mActivity);
    }
}
