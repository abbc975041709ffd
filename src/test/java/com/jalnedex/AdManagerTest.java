/*
 * Robolectric tests of the ad manager as the main page drives it. They cover banner placement and
 * teardown, banner show and hide gated on the ad flag, interstitial show calls counted through log
 * lines, and the error log when no interstitial loads. Each test launches the app through StartApp
 * and waits past the splash. The @After step puts back the shared Common fields a test changes.
 */
package com.jalnedex;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Captured per test instance before any test edits the field, so restore can put it back.
     */
    private final String interstitialId = Common.INTERSTITIAL_ID;

    @After
    public void restore() {
        Common.AD_FLAG = -1;
        Common.INTERSTITIAL_ID = interstitialId;
    }

    private static ActivityController<? extends Activity> openMain() throws Exception {
        return StartApp.next(StartApp.launch().get());
    }

    @Test
    public void mainPageHasBannerAtBottomCentreAndDestroysIt() throws Exception {
        ActivityController<? extends Activity> main = openMain();
        ViewGroup container = StartApp.bannerContainer(main.get());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        // Loading the banner first gives it a background, so the null check after destroy shows
        // that teardown cleared it.
        StartApp.run(AdManager::showBannerStatic);
        main.destroy();
        assertNull(container.getChildAt(0).getBackground());
    }

    @Test
    public void bannerCommandsShowLoadAndHideOnlyWhileAdFlagIsOne() throws Exception {
        ViewGroup container = StartApp.bannerContainer(openMain().get());
        StartApp.run(AdManager::showBannerStatic);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertNotNull(container.getChildAt(0).getBackground());
        StartApp.run(AdManager::closeBannerStatic);
        assertEquals(View.INVISIBLE, container.getVisibility());
        // With the flag at 2, the show command must leave the closed container invisible.
        Common.AD_FLAG = 2;
        StartApp.run(AdManager::showBannerStatic);
        assertEquals(View.INVISIBLE, container.getVisibility());
    }

    @Test
    public void interstitialCommandsLoadAndShowIt() throws Exception {
        openMain();
        StartApp.run(AdManager::showInsertStatic);
        StartApp.run(AdManager::showNativeStatic);
        StartApp.run(AdManager::showNativeStaticHall);
        StartApp.run(AdManager::showVideoStatic);
        // The interstitial's show only writes a log line, so counting lines counts shows: one for
        // each of the four commands.
        assertEquals(4, StartApp.logs("InterstitialAD", "interstitial shows"));
        Common.AD_FLAG = 2;
        StartApp.run(AdManager::showInsertStatic);
        StartApp.run(AdManager::showVideoStatic);
        // With the flag at 2, only one of the two calls adds a show, making five in total.
        assertEquals(5, StartApp.logs("InterstitialAD", "interstitial shows"));
    }

    @Test
    public void noInterstitialIsLoggedWithCodeAndMessage() throws Exception {
        // An empty placement id makes the interstitial load report no ad with code 4001, which the
        // ad manager logs under its own tag.
        Common.INTERSTITIAL_ID = "";
        openMain();
        StartApp.run(AdManager::showInsertStatic);
        assertEquals(1, StartApp.logs(AdManager.TAG, "error code: 4001, error msg: no placement id"));
    }
}
