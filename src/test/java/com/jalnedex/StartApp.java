package com.jalnedex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The start (mvn test -Dtest=StartApp): the app as a phone's launcher opens it, then the game's ad calls. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jalnedex");
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("showing " + splash.getLocalClassName() + ": "
                + ((TextView) splash.findViewById(R.id.text_desc)).getText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("showing " + main.getLocalClassName() + ", splash finishing: " + splash.isFinishing());
        ViewGroup content = main.findViewById(android.R.id.content);
        View banner = content.getChildAt(content.getChildCount() - 1);

        AdManager.showBannerStatic();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("banner container visible: " + (banner.getVisibility() == View.VISIBLE));
        AdManager.showInsertStatic();
        shadowOf(Looper.getMainLooper()).idle();
        AdManager.closeBannerStatic();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("banner container visible: " + (banner.getVisibility() == View.VISIBLE));
    }
}
