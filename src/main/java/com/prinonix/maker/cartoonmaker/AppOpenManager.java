/*
 * Loads an app-open ad and shows it over the splash screen, routing its close or failure back to
 * AdsActivity. It registers for activity lifecycle callbacks to track the last started or resumed
 * activity, which the ad is shown in. loadAd requests an ad unless a fresh one is held. When the
 * load completes, the ad is shown at once only if the splash has registered and no ad has appeared
 * yet. setAdsActivity shows a held ad immediately or starts a load whose callback can show it
 * later. Once an ad appears, canShowAd stays false, so later loads and registrations never show
 * another ad automatically.
 */
package com.prinonix.maker.cartoonmaker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * True from the moment an ad appears until it is dismissed. While true, showAdIfAvailable only
     * triggers a load.
     */
    private static boolean isShowingAd = false;
    /**
     * The registered splash; cleared when it is destroyed so callbacks do not reach a destroyed
     * activity.
     */
    private AdsActivity adsActivity;
    private Activity currentActivity;

    private final Controller app;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private AppOpenAd appOpenAd = null;
    /**
     * Epoch milliseconds of the last successful load, read by isAdFresh.
     */
    private long loadTimeMillis = 0;
    /**
     * Starts true and is set false when an ad appears; nothing in this class sets it back.
     */
    private boolean canShowAd = true;
    /**
     * True from setAdsActivity until an ad appears or the splash is destroyed; onAdLoaded shows
     * the ad only while it is true.
     */
    private boolean activityReady = false;

    public AppOpenManager(Controller app) {
        this.app = app;
        app.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {
        // An unexpired ad is kept rather than replaced. Once it is 4 hours old, a new request is
        // made.
        if (isAdAvailable()) {
            return;
        }
        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                AppOpenManager.this.appOpenAd = ad;
                AppOpenManager.this.loadTimeMillis = new Date().getTime();
                // Shows immediately only when the splash is waiting and no ad has been shown.
                // Otherwise the ad waits for a later showAdIfAvailable call.
                if (AppOpenManager.this.canShowAd && AppOpenManager.this.activityReady) {
                    AppOpenManager.this.showAdIfAvailable();
                }
                // Set on every successful load, so the splash timeout leaves navigation to the ad
                // until the ad is closed.
                AdsActivity.isAdDismissed = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Clearing the flag lets the splash's 9-second fallback open Welcome.
                AdsActivity.isAdDismissed = false;
            }
        };
        AdRequest request = buildAdRequest();
        AppOpenAd.load(this.app, "ca-app-pub-0000000000000000/0000000000", request, 1, this.loadCallback);
    }

    public boolean isAdAvailable() {
        // Example: an ad loaded 3 hours ago is available; one loaded 4 or more hours ago is not,
        // and loadAd will replace it.
        return this.appOpenAd != null && isAdFresh(4L);
    }

    private AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    // true while the loaded ad is younger than the given number of hours
    private boolean isAdFresh(long j) {
        // Example: with j = 4 the limit is 4 × 3,600,000 = 14,400,000 ms, so an ad aged 14,400,000
        // ms or more counts as stale.
        long time = new Date().getTime() - this.loadTimeMillis;
        long j2 = 3600000;
        return time < j * j2;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Identity checks so only references to the destroyed activity are dropped.
        if (this.currentActivity == activity) {
            this.currentActivity = null;
        }
        if (this.adsActivity == activity) {
            // Prevents a later onAdLoaded from showing an ad once the splash is gone.
            this.activityReady = false;
            this.adsActivity = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Set on both start and resume, so the ad targets whichever activity came to the front
        // last.
        this.currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Process start is only logged; showing is driven by setAdsActivity and onAdLoaded.
        Log.d("AppOpenManager", "onStart");
    }

    public void setAdsActivity(AdsActivity activity) {
        this.activityReady = true;
        this.adsActivity = activity;
        // After an ad has appeared, registration only records the activity.
        if (this.canShowAd) {
            showAdIfAvailable();
        }
    }

    public void showAdIfAvailable() {
        // When nothing fresh is held or an ad is already on screen, a load is started instead. Its
        // callback may show the ad if the splash is still waiting.
        if (isShowingAd || !isAdAvailable()) {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
            return;
        }
        Log.d("AppOpenManager", "Will show ad.");
        this.appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Dropping the shown ad makes isAdAvailable false, so the next loadAd requests a
                // new one.
                AppOpenManager.this.appOpenAd = null;
                AppOpenManager.isShowingAd = false;
                // Clears the flag set on load, back to its starting value.
                AdsActivity.isAdDismissed = false;
                if (AppOpenManager.this.adsActivity != null) {
                    AppOpenManager.this.adsActivity.goToWelcomeOnDismiss();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                if (AppOpenManager.this.adsActivity != null) {
                    AppOpenManager.this.adsActivity.goToWelcomeOnFailure();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                AppOpenManager.isShowingAd = true;
                // These two fields block any further automatic show for the rest of this manager's
                // life.
                AppOpenManager.this.canShowAd = false;
                AppOpenManager.this.activityReady = false;
                if (AppOpenManager.this.adsActivity != null) {
                    AppOpenManager.this.adsActivity.dismissProgressOnShown();
                }
            }
        });
        // Shown in the last started or resumed activity; this is null after that activity is
        // destroyed.
        this.appOpenAd.show(this.currentActivity);
    }
}
