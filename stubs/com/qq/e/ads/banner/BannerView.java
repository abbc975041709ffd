// Stand-in for the ad SDK, not served here: a banner of plain colour, no ad service.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AbstractBannerADListener listener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
    }

    public void setRefresh(int seconds) {
        // the stand-in shows one banner and does not rotate it
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            float density = getResources().getDisplayMetrics().density;
            setMinimumWidth((int) (320 * density));
            setMinimumHeight((int) (50 * density));
            setBackgroundColor(Color.rgb(0xF2, 0x99, 0x1D));
            listener.onADReceiv();
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        setBackground(null);
    }
}
