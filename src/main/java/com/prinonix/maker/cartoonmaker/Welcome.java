/*
 * Runs the home screen: a navigation drawer of store, feedback, share and policy links, five
 * tappable animated GIF previews, a start action handled by startClick, and a help dialog. Tapping
 * a GIF or start first calls PermissionHelper.checkPermissions; when that fails,
 * openPermissionActivity is called instead. onCreate loads preferences into a static field holding
 * two values. A first-run flag shows the tutorial dialog once, and a rate counter makes startClick
 * ask for a rating when it equals 1. Back must be pressed twice within two seconds to exit.
 */
package com.prinonix.maker.cartoonmaker;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.avatarmaker.cartoonmaker.R;
import com.google.android.material.navigation.NavigationView;

import pl.droidsonroids.gif.GifImageView;

public class Welcome extends AppCompatActivity implements View.OnClickListener {

    DrawerLayout drawerLayout;
    NavigationView navigationView;
    /**
     * Static and assigned in onCreate; the dialog and startClick callbacks read it through the
     * class name, so it is only usable after onCreate has run.
     */
    public static SharedPreferences preferences;
    /**
     * Mirrors the CountRate preference: it is read in onCreate and set to 2 once the user accepts
     * the rating prompt, and a value of 1 triggers that prompt.
     */
    public static int rateCount = 0;
    /**
     * Copy of the FirsTimeTuto preference, which defaults to true when never stored.
     */
    boolean firstTime;
    GifImageView gifView11, gifView12, gifView21, gifView22, gifView31;


    /**
     * Must run after setContentView, since each view is looked up by id; all five GIF views share
     * this activity as their click listener, so onClick tells them apart by view id.
     */
    private void setupGifViews() {
        gifView11 = findViewById(R.id.gif_1_1);
        gifView12 = findViewById(R.id.gif_1_2);
        gifView21 = findViewById(R.id.gif_2_1);
        gifView22 = findViewById(R.id.gif_2_2);
        gifView31 = findViewById(R.id.gif_3_1);

        gifView11.setImageResource(R.drawable.giphy11);
        gifView11.setVisibility(View.VISIBLE);
        gifView12.setImageResource(R.drawable.giphy12);
        gifView12.setVisibility(View.VISIBLE);
        gifView21.setImageResource(R.drawable.giphy21);
        gifView21.setVisibility(View.VISIBLE);
        gifView22.setImageResource(R.drawable.giphy22);
        gifView22.setVisibility(View.VISIBLE);
        gifView31.setImageResource(R.drawable.giphy31);
        gifView31.setVisibility(View.VISIBLE);

        // Set click listeners for each GIF view
        gifView11.setOnClickListener(this);
        gifView12.setOnClickListener(this);
        gifView21.setOnClickListener(this);
        gifView22.setOnClickListener(this);
        gifView31.setOnClickListener(this);
    }

    /**
     * Set by the first back press and cleared two seconds later by a posted runnable; a second
     * press while it is set exits.
     */
    boolean exitPending = false;

    @Override
    public void onBackPressed() {
        // An open drawer takes the press first and is closed, without arming the exit.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (!exitPending) {
            exitPending = true;
            Toast.makeText(this, "Press BACK again to exit.", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        } else {
            System.exit(0);
        }
    }

    @Override
    public void onClick(View v) {
        // The permission check comes before the view-id dispatch, so even the menu and help cases
        // act only when permissions are granted.
        if (PermissionHelper.checkPermissions(this)) {
            int gifId = 0;
            Intent intent = null;
            switch (v.getId()) {
                // Each GIF id maps to the drawable it displays, and all five open
                // QuickGifShareActivity with that drawable id.
                case R.id.gif_1_1:
                    gifId = R.drawable.giphy11;
                    intent = new Intent(this, QuickGifShareActivity.class);
                    break;
                case R.id.gif_1_2:
                    gifId = R.drawable.giphy12;
                    intent = new Intent(this, QuickGifShareActivity.class);
                    break;
                case R.id.gif_2_1:
                    gifId = R.drawable.giphy21;
                    intent = new Intent(this, QuickGifShareActivity.class);
                    break;
                case R.id.gif_2_2:
                    gifId = R.drawable.giphy22;
                    intent = new Intent(this, QuickGifShareActivity.class);
                    break;
                case R.id.gif_3_1:
                    gifId = R.drawable.giphy31;
                    intent = new Intent(this, QuickGifShareActivity.class);
                    break;

                // Menu and help return early, so no intent is started for them.
                case R.id.menu:
                    drawerLayout.openDrawer(GravityCompat.START);
                    return;
                case R.id.rl_help:
                    showTutorial(v);
                    return;
                default:
                    break;
            }

            // intent stays null for unmatched ids, which then do nothing.
            if (intent != null) {
                // Gif_Id carries a drawable resource id, not a position, and the receiving screen
                // must use this exact key.
                intent.putExtra("Gif_Id", gifId);
                startActivity(intent);
            }
        } else {
            // Opens PermissionActivity only after more than two permission requests; before that,
            // only the system dialog raised by checkPermissions appears.
            PermissionHelper.openPermissionActivity(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setFlags with the same value as its mask turns fullscreen on without touching other
        // window flags.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.usenavigation);

        // Loads preferences before anything reads Welcome.preferences, including the first-run
        // check below and startClick.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // CountRate defaults to 0 when never stored, so the rating prompt is off on a fresh
        // install.
        rateCount = preferences.getInt("CountRate", 0);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);

        // Each handled item closes the drawer before launching its intent; every path returns
        // true, marking the item as selected.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.nav_moreapp: {
                        drawerLayout.closeDrawer(GravityCompat.START);
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
                        }
                        return true;
                    }
                    // Tries the market scheme first, which only an installed store app handles; on
                    // ActivityNotFoundException it falls back to the web page for the same
                    // package.
                    case R.id.nav_rateus: {
                        drawerLayout.closeDrawer(GravityCompat.START);
                        String packageName = getPackageName();
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                        }
                        return true;
                    }
                    case R.id.nav_feedback: {
                        drawerLayout.closeDrawer(GravityCompat.START);
                        // The message/rfc822 type limits the chooser to apps that handle email,
                        // and the address goes in as an array because EXTRA_EMAIL expects
                        // String[].
                        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@studio.example"});
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                        intent.setType("message/rfc822");
                        startActivity(Intent.createChooser(intent, "Select Email Client"));
                        return true;
                    }
                    case R.id.nav_invitefriend: {
                        drawerLayout.closeDrawer(GravityCompat.START);
                        // The shared text combines the app name from resources with a store link
                        // built from this package's name.
                        String appId = Welcome.this.getResources().getString(R.string.app_name);
                        String msg =
                                "I just love " + appId + " App and hope you will love it too. \n https://play.google.com/store/apps/details?id="
                                        + Welcome.this.getPackageName();
                        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, msg);
                        startActivity(Intent.createChooser(sharingIntent, "Share App Via"));
                        return true;
                    }
                    case R.id.nav_privacypolicy:
                        drawerLayout.closeDrawer(GravityCompat.START);
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://privacy-policy.example/")));
                        return true;
                    default:
                        break;
                }
                return true;
            }
        });

        setupGifViews();

        Button startButton = findViewById(R.id.start);


        //------------------First time User------------------//
        firstTime = Welcome.preferences.getBoolean("FirsTimeTuto", true);
        // Shows the tutorial once: touching the web page or clicking the outer layout dismisses it
        // and stores FirsTimeTuto as false, so later launches skip it.
        if (firstTime) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_help);
            WebView tutorialWeb = (WebView) dialog.findViewById(R.id.help2_webView);
            tutorialWeb.loadUrl("file:///android_asset/responsive/tutorial.html");
            // Returning true consumes the touch, so the web page itself does not react; the first
            // touch closes the dialog.
            tutorialWeb.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    dialog.dismiss();
                    // commit writes synchronously on the main thread and returns whether it
                    // succeeded; that result is ignored.
                    Welcome.preferences.edit().putBoolean("FirsTimeTuto", false).commit();
                    return true;
                }
            });
            (dialog.findViewById(R.id.main_ralative)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    Welcome.preferences.edit().putBoolean("FirsTimeTuto", false).commit();
                }
            });
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            window.setAttributes(lp);
            dialog.show();
        }
    }


    /**
     * Builds the same dialog as the first-run tutorial but stores nothing, so it can be opened any
     * number of times from the help control.
     */
    public void showTutorial(View v) {
        final Dialog dialog = new Dialog(v.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_help);
        WebView tutorialWeb = (WebView) dialog.findViewById(R.id.help2_webView);
        tutorialWeb.loadUrl("file:///android_asset/responsive/tutorial.html");
        tutorialWeb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dialog.dismiss();
                return true;
            }
        });
        (dialog.findViewById(R.id.main_ralative)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        window.setAttributes(lp);
        dialog.show();

    }

    /**
     * Has the signature an android:onClick layout attribute needs. When permissions are granted, a
     * rateCount other than 1 opens StickmanTypes after 300 ms, and exactly 1 shows a rating dialog
     * instead.
     */
    public void startClick(View s) {
        if (PermissionHelper.checkPermissions(this)) {

            if (rateCount != 1) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Welcome.this, StickmanTypes.class);
                        startActivity(intent);
                    }
                }, 300);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setMessage("RateUs 5 Star and Review to create video.");

                // OK opens the store listing, then stores CountRate 2 and sets rateCount to 2, so
                // later taps skip the prompt while the value stays 2.
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String packageName = getPackageName();
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                        }
                        Welcome.preferences.edit().putInt("CountRate", 2).commit();
                        rateCount = 2;
                    }
                });

                // Cancel leaves rateCount at 1, so the next start tap shows the prompt again and
                // no screen opens.
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                builder.show();
            }
        } else {
            // Same fallback as in onClick.
            PermissionHelper.openPermissionActivity(this);
        }
    }
}
