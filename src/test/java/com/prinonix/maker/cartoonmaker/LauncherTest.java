/*
 * Launches the app the way its manifest does and checks that the splash, AdsActivity, hands over
 * to Welcome. It covers both the case where no ad arrives and the case where an app-open ad is
 * shown and then dismissed.
 */
package com.prinonix.maker.cartoonmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void splashFromTheManifestMovesOnToWelcome() throws Exception {
        Activity splash = AppDriver.launch();
        assertEquals(AdsActivity.class, splash.getClass());

        // After 8 s of idle time the splash is still waiting. Another 1.1 s, 9.1 s in all, and it
        // has started Welcome and is finishing.
        AppDriver.idle(8_000);
        assertNull("the splash waits for the app-open ad", AppDriver.follow(splash));
        AppDriver.idle(1_100);
        Activity welcome = AppDriver.follow(splash);

        assertEquals(Welcome.class, welcome.getClass());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSplashOpenedAgainAfterAnAdWasClosedStillMovesOn() throws Exception {
        Controller.appOpenManager = null; // an earlier test's manager; launch waits for this app's
        Activity splash = AppDriver.launch();
        // The stand-in never loads an ad, so one is handed to the load callback the splash started.
        Field loadCallback = AppOpenManager.class.getDeclaredField("loadCallback");
        // loadCallback is private, so reflection reads it from the manager this launch set on
        // Controller.
        loadCallback.setAccessible(true);
        FullScreenContentCallback[] events = new FullScreenContentCallback[1];
        ((AppOpenAd.AppOpenAdLoadCallback) loadCallback.get(Controller.appOpenManager)).onAdLoaded(new AppOpenAd() {
            @Override public void setFullScreenContentCallback(FullScreenContentCallback callback) { events[0] = callback; }
            @Override public void show(Activity activity) { events[0].onAdShowedFullScreenContent(); }
        });
        // No idle time passes before the follow below, so Welcome comes from the dismissal and not
        // from the timer.
        events[0].onAdDismissedFullScreenContent();
        assertEquals(Welcome.class, AppDriver.follow(splash).getClass());

        Activity again = AppDriver.launch();
        AppDriver.idle(9_100);
        // A second splash after all that must still reach Welcome within the same 9.1 s as the
        // first test.
        assertEquals(Welcome.class, AppDriver.follow(again).getClass());
    }
}
