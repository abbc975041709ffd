/*
 * Shows a bottom banner and interstitial ads through the ad SDK, driven by static entry points
 * that any code can call. Each static method posts a message code to the shared handler, and
 * AdHandler then calls the matching instance method on the handler's thread.
 * initBannerAndInterstitial must run first and must get an Activity: it builds the banner
 * container, the banner and the interstitial, and creates the handler that the static methods
 * need. Native, hall and video requests all reuse the interstitial.
 */
package com.jalnedex;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;

public class AdManager {
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static AdManager adsManager;
    public static final String TAG = "ADManager";
    /**
     * Static so the static show and close methods can post to it; it stays null until
     * initBannerAndInterstitial runs, so those methods need that call first.
     */
    private static Handler handler = null;
    /**
     * Message codes posted by the static methods and matched in AdHandler.handleMessage; each
     * value only has to be distinct from the others.
     */
    private static final int SHOW_BANNER = 1009;
    private static final int SHOW_INTERSTITIAL = 1010;
    private static final int CLOSE_BANNER = 1011;
    private static final int SHOW_NATIVEAD = 1013;
    private static final int SHOW_NATIVEAD_HALL = 1014;
    private static final int SHOW_VIDEOAD = 1015;
    private BannerView banner;
    private InterstitialAD interstitial;
    private FrameLayout bannerContainer;
    /**
     * Kept from initBannerAndInterstitial and passed to the show methods when AdHandler runs them.
     */
    private Context ctx;

    public static AdManager getInstance() {
        if (adsManager == null) {
            adsManager = new AdManager();
        }
        return adsManager;
    }

    public static void showBannerStatic() {
        // Banner, interstitial and close requests are posted only when the flag resolves to
        // exactly 1; with AD_FLAG set to 2, for example, they are dropped without any log.
        if(Common.getAdFlag() == 1) {
            Message msg = new Message();
            msg.what = AdManager.SHOW_BANNER;
            handler.sendMessage(msg);
        }
    }

    public static void showInsertStatic() {
        if(Common.getAdFlag() == 1) {
            Message msg = new Message();
            msg.what = AdManager.SHOW_INTERSTITIAL;
            handler.sendMessage(msg);
        }
    }

    /**
     * Unlike the banner and interstitial entry points, this method and the next two post without
     * checking the ad flag.
     */
    public static void showNativeStatic(){
        Message msg = new Message();
        msg.what = AdManager.SHOW_NATIVEAD;
        handler.sendMessage(msg);
    }

    public static void showNativeStaticHall(){
        Message msg = new Message();
        msg.what = AdManager.SHOW_NATIVEAD_HALL;
        handler.sendMessage(msg);
    }

    public static void showVideoStatic(){
        Message msg = new Message();
        msg.what = AdManager.SHOW_VIDEOAD;
        handler.sendMessage(msg);
    }

    public static void closeBannerStatic() {
        if(Common.getAdFlag() == 1) {
            Message msg = new Message();
            msg.what = AdManager.CLOSE_BANNER;
            handler.sendMessage(msg);
        }
    }

    /**
     * The context must be an Activity because initBannar and initInsert cast it. Creating
     * AdHandler here binds it to the calling thread's Looper, so later messages are handled on
     * that thread.
     */
    public void initBannerAndInterstitial(Context context) {
        ctx = context;
        initBannar(context);
        initInsert(context);
        handler = new AdHandler();
    }

    public void initBannar(Context context) {
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The container is added over the activity's content and anchored bottom-centre, so hiding
        // it hides the banner without destroying it.
        bannerContainer = new FrameLayout(context);
        ((Activity)context).addContentView(bannerContainer, params);
        this.banner = new BannerView((Activity) context, ADSize.BANNER, Common.PLATFORM_AD_ID, Common.BANNER_ID);
        this.banner.setRefresh(30);
        // This listener only logs results. The banner is added to the container right away,
        // whatever the load outcome.
        this.banner.setADListener(new AbstractBannerADListener() {

            @Override
            public void onNoAD(AdError error) {
                Log.i(TAG, "BannerNoADCode=" + error.getErrorCode());
            }

            @Override
            public void onADReceiv() {
                Log.i(TAG, "ONBannerReceive");
            }
        });
        bannerContainer.addView(this.banner);
    }

    public void initInsert(Context context) {
        this.interstitial = new InterstitialAD((Activity)context, Common.PLATFORM_AD_ID, Common.INTERSTITIAL_ID);
    }

    /**
     * Hides the container rather than removing it, so showBannar can make the same banner visible
     * again.
     */
    public void closeBanner() {
        Log.d(TAG, "on close banner");
        if (this.bannerContainer != null) {
            this.bannerContainer.setVisibility(View.INVISIBLE);
        }
    }

    public void showBannar(Context context) {
        Log.d(TAG, "on show banner");
        if(this.bannerContainer == null) {
            Log.d(TAG, "on show banner bannerContainer is null");
            return;
        }
        this.bannerContainer.setVisibility(View.VISIBLE);
        // Requests a fresh ad each time the banner is shown. The check above covers only the
        // container, so initBannar must already have created the banner.
        this.banner.loadAD();
        Log.d(TAG, "on show banner end");
    }

    public void showInsert(Context context) {
        // Each call replaces the previous listener. The ad is shown only from onADReceive, after
        // this load succeeds; a failed load only logs the error code and message.
        this.interstitial.setADListener(new AbstractInterstitialADListener() {

            @Override
            public void onNoAD(AdError error) {
                Log.i(
                        TAG,
                        String.format("LoadInterstitialAd Fail, error code: %d, " + "error msg: %s",
                                error.getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onADReceive() {
                interstitial.show();
            }
        });
        interstitial.loadAD();
        Log.d(TAG, "on show insert");
    }

    public void showVideo(){
        showInsert(ctx);
    }

    /**
     * Releases only the banner; the interstitial is left as it is.
     */
    public void onDestroy() {
        if (this.banner != null) {
            this.banner.destroy();
        }
    }

    /**
     * Dispatches each posted code on the handler's thread. The native, hall and video codes all
     * end in showInsert, so only the banner codes lead to different behaviour.
     */
    private class AdHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_BANNER:
                    showBannar(ctx);
                    break;
                case SHOW_INTERSTITIAL:
                    showInsert(ctx);
                    break;
                case CLOSE_BANNER:
                    closeBanner();
                    break;
                case SHOW_NATIVEAD:
                    // still using interstitial
                    showInsert(ctx);
                    break;
                case SHOW_NATIVEAD_HALL:
                    // interstitial for this case
                    showInsert(ctx);
                    break;
                case SHOW_VIDEOAD:
                    showVideo();
                    break;
            }
        }
    }
}
