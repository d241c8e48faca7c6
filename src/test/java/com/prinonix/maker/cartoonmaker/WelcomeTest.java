/*
 * Starts the app from its launcher activity, follows it to the Welcome screen under Robolectric
 * and checks that screen's behaviour. The checks cover the no-network splash, the first-launch
 * tutorial and the help dialog, the GIF tiles that open a share screen, the drawer items, the
 * start button with its one-time rating prompt, the back-button exit sequence and the route from
 * denied permissions into PermissionActivity. Most tests reach Welcome through the welcome helper
 * and wait out the screens' delays with AppDriver.idle.
 */
package com.prinonix.maker.cartoonmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.avatarmaker.cartoonmaker.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    /**
     * The three permissions treated as the user's grants. The same array is granted by
     * welcome(true) and passed back through onRequestPermissionsResult.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * Launches the splash, lets 9,100 ms pass and returns the activity the splash started, typed
     * by follow as Welcome. With granted false nothing is granted, so Welcome starts with the
     * permissions denied.
     */
    private Welcome welcome(boolean granted) throws Exception {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        Activity splash = AppDriver.launch();
        AppDriver.idle(9_100);
        return AppDriver.follow(splash);
    }

    @Test
    public void withoutNetworkTheSplashSaysSoAndMovesOnAfterTwoSeconds() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the splash see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity splash = AppDriver.launch();
        // The toast is checked straight after launch, before any time passes.
        assertEquals("No internet Connection!!", ShadowToast.getTextOfLatestToast());
        // 2,100 ms is just past the two-second delay, so the next activity must already have
        // started.
        AppDriver.idle(2_100);
        assertEquals(Welcome.class, AppDriver.follow(splash).getClass());
    }

    @Test
    public void tutorialShowsOnTheFirstLaunchOnlyAndHelpShowsItAgain() throws Exception {
        Welcome first = welcome(true);
        Dialog tutorial = ShadowDialog.getLatestDialog();
        assertTrue(tutorial.isShowing());
        WebView page = tutorial.findViewById(R.id.help2_webView);
        assertEquals("file:///android_asset/responsive/tutorial.html", shadowOf(page).getLastLoadedUrl());
        // One ACTION_DOWN at (5, 5) on the page must dismiss the tutorial and store the flag.
        // Because getBoolean defaults to true, the key must have been written as false.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(tutorial.isShowing());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(first).getBoolean("FirsTimeTuto", true));

        // Clearing the dialog record lets the null check below prove that the second Welcome
        // showed no tutorial.
        ShadowDialog.reset();
        Welcome second = AppDriver.start(new Intent(first, Welcome.class));
        assertNull(ShadowDialog.getLatestDialog());
        second.findViewById(R.id.rl_help).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        // A tap on main_ralative inside the help dialog must close it.
        help.findViewById(R.id.main_ralative).performClick();
        assertFalse(help.isShowing());
    }

    @Test
    public void eachGifTileOpensTheShareScreenWithItsGif() throws Exception {
        Welcome welcome = welcome(true);
        // Each pair holds a tile's view id and the drawable id the share screen must receive as
        // Gif_Id. The default of 0 makes a missing extra fail.
        int[][] tiles = {{R.id.gif_1_1, R.drawable.giphy11}, {R.id.gif_1_2, R.drawable.giphy12},
                {R.id.gif_2_1, R.drawable.giphy21}, {R.id.gif_2_2, R.drawable.giphy22}, {R.id.gif_3_1, R.drawable.giphy31}};
        for (int[] tile : tiles) {
            welcome.findViewById(tile[0]).performClick();
            QuickGifShareActivity share = AppDriver.follow(welcome);
            assertEquals(tile[1], share.getIntent().getIntExtra("Gif_Id", 0));
            assertNotNull(((android.widget.ImageView) share.findViewById(R.id.gif_view)).getDrawable());
            share.findViewById(R.id.share).performClick();
            Intent chooser = shadowOf(share).getNextStartedActivity();
            Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("image/gif", sent.getType());
            // The stream URI must end in "/" followed by the tile's numeric drawable id.
            assertTrue(sent.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/" + tile[1]));
        }
    }

    @Test
    public void drawerItemsStartTheirIntentsAndCloseTheDrawer() throws Exception {
        Welcome welcome = welcome(true);
        DrawerLayout drawer = welcome.findViewById(R.id.drawer_layout);
        NavigationView nav = welcome.findViewById(R.id.nav_view);
        welcome.findViewById(R.id.menu).performClick();
        AppDriver.settle(welcome);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Only a browser is installed: the market link falls back to the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Registers a fake browser that answers http and https VIEW intents in the default
        // category, so link items can resolve once activity checks are on.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        web.addDataScheme("https");
        web.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName browser = new ComponentName("org.example.browser", "Browser");
        shadowOf(welcome.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(welcome.getPackageManager()).addIntentFilterForActivity(browser, web);

        // Index by index: the more-apps and rate items open web links, feedback and invite go
        // through a chooser with mail and plain-text types, and privacy opens the policy URL.
        String[] expected = {
                "https://play.google.com/store/apps/developer?id=Example+Studio",
                "http://play.google.com/store/apps/details?id=" + welcome.getPackageName(),
                "message/rfc822", "text/plain", "http://privacy-policy.example/"};
        int[] items = {R.id.nav_moreapp, R.id.nav_rateus, R.id.nav_feedback, R.id.nav_invitefriend, R.id.nav_privacypolicy};
        for (int i = 0; i < items.length; i++) {
            // Activity checks are on only for items 0, 1 and 4 and off for items 2 and 3; for
            // example, i = 2 (feedback) gives false.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(i < 2 || i == 4);
            // Opening without animation makes each item start from a fully open drawer.
            drawer.openDrawer(GravityCompat.START, false);
            nav.getMenu().performIdentifierAction(items[i], 0);
            AppDriver.settle(welcome);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            Intent started = shadowOf(welcome).getNextStartedActivity();
            // Chooser starts are checked by the type of the wrapped intent, direct starts by their
            // data string.
            if (Intent.ACTION_CHOOSER.equals(started.getAction())) {
                Intent sent = started.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(expected[i], sent.getType());
                // Only the invite item, i = 3, must mention the app name in its text.
                if (i == 3) {
                    assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(welcome.getString(R.string.app_name)));
                }
            } else {
                assertEquals(expected[i], started.getDataString());
            }
        }
    }

    @Test
    public void startOpensTheFigureChooserOrAsksForARatingOnce() throws Exception {
        Welcome welcome = welcome(true);
        welcome.findViewById(R.id.start).performClick();
        // Nothing is started at click time; StickmanTypes opens only after 300 ms.
        assertNull("it waits 300 ms", shadowOf(welcome).getNextStartedActivity());
        AppDriver.idle(300);
        assertEquals(StickmanTypes.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        // rateCount 1 makes the next start click show the rating dialog.
        Welcome.rateCount = 1;
        welcome.findViewById(R.id.start).performClick();
        AlertDialog rating = (AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog();
        rating.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle(100);
        assertEquals("market://details?id=" + welcome.getPackageName(),
                shadowOf(welcome).getNextStartedActivity().getDataString());
        // Accepting the rating must store CountRate as 2 in Welcome's static preferences.
        assertEquals(2, Welcome.preferences.getInt("CountRate", 0));
        AppDriver.idle(300);
        // No activity starts 300 ms after the rating, so this click took only the rating path.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void backClosesTheDrawerThenWarnsThenExitsOnASecondPress() throws Exception {
        Welcome welcome = welcome(true);
        DrawerLayout drawer = welcome.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, the first back press only closes it and does not arm the exit
        // warning.
        welcome.onBackPressed();
        AppDriver.settle(welcome);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(welcome.exitPending);

        welcome.onBackPressed();
        assertEquals("Press BACK again to exit.", ShadowToast.getTextOfLatestToast());
        AppDriver.idle(2_000);
        assertFalse("the warning lapses after 2 s", welcome.exitPending);

        // This press arms the warning again, so the press below falls within the two seconds.
        welcome.onBackPressed();
        SecurityManager previous = System.getSecurityManager();
        // The security manager turns System.exit into a SecurityException that carries the status,
        // so the test JVM keeps running. checkPermission allows everything else, including
        // restoring the previous manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
            @Override public void checkPermission(java.security.Permission perm) { }
        });
        try {
            welcome.onBackPressed();
            throw new AssertionError("a second press within 2 s exits");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void deniedPermissionsAreAskedForThenThePermissionScreenOpens() throws Exception {
        // requestCount is static, so it is reset to make this test's count of permission requests
        // start from zero.
        PermissionHelper.requestCount = 0;
        Welcome welcome = welcome(false);
        ShadowDialog.reset();
        // With permissions denied, these clicks lead to permission requests, the last of them with
        // code 123.
        welcome.findViewById(R.id.gif_1_1).performClick();
        welcome.findViewById(R.id.menu).performClick();
        assertEquals(123, shadowOf(welcome).getLastRequestedPermission().requestCode);
        // Drains every started intent; each one must have no component, so no app screen opened.
        for (Intent started; (started = shadowOf(welcome).getNextStartedActivity()) != null; ) {
            assertNull("nothing else runs while a permission is denied", started.getComponent());
        }

        // This third attempt shows no help dialog and instead starts PermissionActivity for a
        // result with code 111.
        welcome.findViewById(R.id.rl_help).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals("opened after more than two requests", 111, forResult.requestCode);
        PermissionActivity screen = AppDriver.start(forResult.intent);

        // The first allow tap changes the button text to settingallow. A second tap opens the
        // app's system settings page and finishes the screen.
        screen.binding.allowButton.performClick();
        assertEquals(screen.getString(R.string.settingallow), screen.binding.allowButton.getText().toString());
        screen.binding.allowButton.performClick();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());
        assertTrue(screen.isFinishing());

        // On a fresh screen, after allow, the permissions are granted and the result for request
        // code 123 is delivered by hand, as the system dialog would deliver it.
        PermissionActivity granting = AppDriver.start(forResult.intent);
        granting.binding.allowButton.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        int[] granted = new int[PERMISSIONS.length]; // each PackageManager.PERMISSION_GRANTED
        granting.onRequestPermissionsResult(123, PERMISSIONS, granted);
        assertEquals("granting in the system dialog returns", Activity.RESULT_OK, shadowOf(granting).getResultCode());
        assertTrue(granting.isFinishing());

        // Once the permissions are held, a single allow tap returns RESULT_OK.
        PermissionActivity again = AppDriver.start(forResult.intent);
        again.binding.allowButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());

        // The back button alone finishes the screen.
        PermissionActivity back = AppDriver.start(forResult.intent);
        back.binding.backButton.performClick();
        assertTrue(back.isFinishing());
    }
}
