// Stand-in for the ad SDK, not served here: an empty placement id gets no ad;
// any other shows a plain colour in the container, dismissed after three seconds.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private static final long SHOW_MILLIS = 3000;

    public SplashAD(final Activity activity, final ViewGroup container, String appId, String posId,
                    final SplashADListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (posId == null || posId.isEmpty()) {
            handler.post(() -> listener.onNoAD(new AdError(4001, "no placement id")));
            return;
        }
        handler.post(() -> {
            View ad = new View(activity);
            ad.setBackgroundColor(Color.rgb(0x2E, 0x8B, 0x57));
            container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADPresent();
        });
        handler.postDelayed(listener::onADDismissed, SHOW_MILLIS);
    }
}
