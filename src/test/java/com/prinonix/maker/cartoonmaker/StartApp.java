package com.prinonix.maker.cartoonmaker;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as Android does (README, "Start the app"): the launcher activity
 * from the manifest with Controller as the application, on to Welcome when the splash moves on.
 * -Dapp.taps=id,id,... then taps those views in turn (the permissions granted, as a user who
 * allowed them). The remote background pictures come from a PictureServer on this machine. Each
 * screen shown goes to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // Granted before launch, so the taps are not held up by permission requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        PictureServer server = PictureServer.start(RuntimeEnvironment.getApplication());
        Activity screen = AppDriver.launch();
        int shown = 1;
        AppDriver.capture(screen, shown + "-" + screen.getClass().getSimpleName());
        AppDriver.idle(10_000);
        // The leading empty entry makes the first round capture the screen after the splash
        // without a tap. With app.taps unset, split gives [""], so two rounds run without taps.
        java.util.List<String> taps = new java.util.ArrayList<>(java.util.List.of(""));
        taps.addAll(java.util.Arrays.asList(System.getProperty("app.taps", "").split(",")));
        for (String tap : taps) {
            if (!tap.isEmpty()) {
                View view = screen.findViewById(screen.getResources().getIdentifier(tap, "id", screen.getPackageName()));
                AppDriver.tap(view);
                AppDriver.idle(1_000);
            }
            Activity next = AppDriver.follow(screen);
            if (next != null) {
                screen = next;
                AppDriver.idle(2_000);
                // 150 rounds of 10 ms: about 1.5 s of real time for other threads, with the main
                // looper idled between.
                for (int i = 0; i < 150; i++) {
                    Thread.sleep(10);
                    AppDriver.idle(10);
                }
            }
            shown++;
            AppDriver.capture(screen, shown + "-" + screen.getClass().getSimpleName());
            System.out.println("screen " + shown + ": " + screen.getClass().getName());
        }
        server.close();
    }
}
