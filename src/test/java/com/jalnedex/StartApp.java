/*
 * Helpers the other tests share for driving the app under Robolectric, plus a runnable
 * walk-through. Activities are built from the intents the app itself produces: first the package's
 * launch intent, then whatever the splash starts once the main looper has idled. Ad commands are
 * followed by a looper idle, so callbacks posted to the main thread take effect before assertions.
 * Log lines are counted by tag and text.
 */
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The start (mvn test -Dtest=StartApp): the app as a phone's launcher opens it, then the game's ad calls. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    static ActivityController<? extends Activity> open(Intent intent) throws Exception {
        // The class name comes from the intent, so whichever activity the manifest or the splash
        // names is the one built.
        Class<?> activity = Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(activity.asSubclass(Activity.class), intent).setup();
    }

    static ActivityController<? extends Activity> launch() throws Exception {
        return open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jalnedex"));
    }

    static ActivityController<? extends Activity> next(Activity splash) throws Exception {
        // Five seconds covers the splash ad's three-second dismiss; the splash must have started
        // an activity by then, or the intent passed to open is null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return open(shadowOf(splash).getNextStartedActivity());
    }

    static ViewGroup bannerContainer(Activity main) {
        // The banner container is taken as the first child of the content view, so the main page
        // must add it before anything else.
        return (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
    }

    static void run(Runnable command) {
        command.run();
        // Idling runs the callbacks the command posted, such as a banner's load.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static long logs(String tag, String text) {
        // A log line matches if its message contains the text anywhere, and each matching line
        // counts once.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains(text)).count();
    }

    @Test
    public void start() throws Exception {
        // Echoes Robolectric log lines to the console, so the run shows both SDK and app messages.
        ShadowLog.stream = System.out;
        Activity splash = launch().get();
        System.out.println("showing " + splash.getLocalClassName() + ": "
                + ((TextView) splash.findViewById(R.id.text_desc)).getText());
        Activity main = next(splash).get();
        System.out.println("showing " + main.getLocalClassName() + ", splash finishing: " + splash.isFinishing());
        View banner = bannerContainer(main);
        run(AdManager::showBannerStatic);
        System.out.println("banner container visible: " + (banner.getVisibility() == View.VISIBLE));
        run(AdManager::showInsertStatic);
        run(AdManager::closeBannerStatic);
        System.out.println("banner container visible: " + (banner.getVisibility() == View.VISIBLE));
    }
}
