// Stand-in for the ad SDK, not served here: an empty placement id gets no ad,
// any other gets one at once; show() only logs.
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qq.e.comm.util.AdError;

public class InterstitialAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private AbstractInterstitialADListener listener;

    public InterstitialAD(Activity activity, String appId, String posId) {
        this.posId = posId;
    }

    public void setADListener(AbstractInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        final AbstractInterstitialADListener target = listener;
        if (posId == null || posId.isEmpty()) {
            handler.post(() -> target.onNoAD(new AdError(4001, "no placement id")));
        } else {
            handler.post(target::onADReceive);
        }
    }

    public void show() {
        Log.i("InterstitialAD", "interstitial shows: " + posId);
    }
}
