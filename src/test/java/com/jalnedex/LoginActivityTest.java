/*
 * Robolectric tests of the splash screen the launcher opens. They cover its text, picture and ad
 * container, the hand-off to the main page when the ad is dismissed or never arrives, key
 * handling, analytics calls and the static finish. The SDK's splash posts its present callback at
 * once and its dismiss after three seconds, so the five-second idle in StartApp.next reaches the
 * main page. The @After step restores the splash placement id that one test empties.
 */
package com.jalnedex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final String splashId = Common.SPLASH_ID;

    @After
    public void restore() {
        Common.SPLASH_ID = splashId;
    }

    @Test
    public void launcherOpensSplashWithTextPictureAndAd() throws Exception {
        Activity splash = StartApp.launch().get();
        assertTrue(splash instanceof LoginActivity);
        assertEquals(Common.SPLASH_AD_DESC, ((TextView) splash.findViewById(R.id.text_desc)).getText().toString());
        assertNotNull(((ImageView) splash.findViewById(R.id.splashBg)).getDrawable());
        // One child: the ad view the SDK adds when it presents, which has already happened by the
        // time launch returns.
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
    }

    @Test
    public void splashAdPresentedHidesPictureAndDismissedOpensMain() throws Exception {
        Activity splash = StartApp.launch().get();
        // The picture is hidden once the ad presents; the dismiss, three seconds later, has not
        // run yet, so the splash is not finishing.
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.splashBg).getVisibility());
        assertFalse(splash.isFinishing());
        assertTrue(StartApp.next(splash).get() instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noSplashAdOpensMainAndLogsError() throws Exception {
        // An empty id makes the SDK report no ad with code 4001, which the splash logs before
        // starting the main page and finishing.
        Common.SPLASH_ID = "";
        Activity splash = StartApp.launch().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(1, StartApp.logs("LoginActivity", "eCode=4001, errorMsg=no placement id"));
    }

    @Test
    public void backAndHomeDoNothingOtherKeysKeepDefault() throws Exception {
        Activity splash = StartApp.launch().get();
        for (int key : new int[] {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_A}) {
            // onKeyDown must return true, consuming the key, for back and home, and false for
            // other keys such as A.
            assertEquals(key != KeyEvent.KEYCODE_A, splash.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key)));
        }
        assertFalse(splash.isFinishing());
    }

    @Test
    public void splashReportsScenarioResumeAndPause() throws Exception {
        ActivityController<? extends Activity> splash = StartApp.launch();
        // Each message is expected exactly once: launch sets the scenario and reports one resume,
        // and the pause reports once.
        assertEquals(1, StartApp.logs("MobclickAgent", "scenario E_UM_NORMAL"));
        assertEquals(1, StartApp.logs("MobclickAgent", "resume LoginActivity"));
        splash.pause();
        assertEquals(1, StartApp.logs("MobclickAgent", "pause LoginActivity"));
    }

    @Test
    public void finishActivityClosesSplash() throws Exception {
        Activity splash = StartApp.launch().get();
        // The static close acts on the open splash without being passed a reference to it.
        LoginActivity.finishActivity();
        assertTrue(splash.isFinishing());
    }
}
