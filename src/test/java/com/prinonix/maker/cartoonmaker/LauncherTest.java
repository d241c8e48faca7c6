package com.prinonix.maker.cartoonmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void splashFromTheManifestMovesOnToWelcome() throws Exception {
        Activity splash = AppDriver.launch();
        // The launcher activity of the manifest is the splash.
        assertEquals(AdsActivity.class, splash.getClass());

        AppDriver.idle(8_000);
        assertNull("the splash waits for the app-open ad", AppDriver.follow(splash));
        // So the hand-over falls between 8 and 9.1 seconds after launch.
        AppDriver.idle(1_100);
        Activity welcome = AppDriver.follow(splash);

        assertEquals(Welcome.class, welcome.getClass());
        assertTrue(splash.isFinishing());
    }
}
