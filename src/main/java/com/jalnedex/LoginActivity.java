/*
 * Serves as the splash screen: it shows a splash ad over a placeholder image while platform login
 * runs on a background thread. The screen hands over to MainActivity and finishes itself either
 * when the ad is dismissed or when it fails to load. A static reference to the running instance
 * lets other code close the screen through finishActivity. The analytics agent is told about pause
 * and resume, and Back and Home key presses are consumed while the splash is up.
 */
package com.jalnedex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends Activity implements SplashADListener {
    /**
     * Set at the end of onCreate so finishActivity can close this screen from elsewhere;
     * finishActivity clears it, so a second call does nothing.
     */
    private static Activity login = null;

    public static void finishActivity()
    {
        if(login !=null)
        {
            login.finish();
            login = null;
        }
    }

    private SplashAD splashAD;
    private ViewGroup container;
    private ImageView splashHolder;
    private static String TAG = "LoginActivity";
    private TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);

        container = this.findViewById(R.id.splash_container);
        splashHolder = this.findViewById(R.id.splashBg);
        text = this.findViewById(R.id.text_desc);
        text.setText(Common.SPLASH_AD_DESC);
        // The SplashAD is built with this activity as its listener, so onADDismissed and onNoAD
        // below decide when the app moves on.
        fetchSplashAD(this, container, Common.PLATFORM_AD_ID, Common.SPLASH_ID, this);

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        // Login runs off the UI thread. Any exception is only logged, so the splash flow goes on
        // whether login succeeds or not.
        new Thread() {
            public void run() {
                try {
                    PlatformLoginUtil.getInstance().login();
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
        }.start();

        login = this;
    }

    private void fetchSplashAD(Activity activity, ViewGroup adContainer, String appId,
                               String posId, SplashADListener adListener) {
        splashAD = new SplashAD(activity, adContainer, appId, posId, adListener);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses and resumes the analytics session in step with the activity lifecycle.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed so the user cannot leave the splash before it hands over to
        // MainActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK||keyCode == KeyEvent.KEYCODE_HOME) {

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onADDismissed() {
        Log.i(TAG, "SplashADDismissed");
        next();
    }

    /**
     * 跳转到主页面
     */
    private void next() {
        // Finishing right after starting MainActivity keeps the splash out of the back stack.
        startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }

    @Override
    public void onNoAD(AdError error) {
        // The failure path repeats what next() does, so the app still reaches MainActivity when no
        // ad loads.
        Log.i(
                TAG,
                String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                        error.getErrorMsg()));
        /** 如果加载广告失败，则直接跳转 */
        startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }

    @Override
    public void onADPresent() {
        Log.i(TAG, "SplashADPresent");
        splashHolder.setVisibility(View.INVISIBLE); // 广告展示后把预设的开屏图片隐藏起来
    }

    @Override
    public void onADClicked() {
        Log.i(TAG, "SplashADClicked");
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i(TAG, "SplashADTick " + millisUntilFinished + "ms");
    }

    @Override
    public void onADExposure() {
        Log.i(TAG, "SplashADExposure");
    }
}
