/*
 * Application class that installs MultiDex first, then sets up Crashlytics, Analytics, Mobile Ads
 * and the shared AppOpenManager. That setup runs in InitTask.onPostExecute on the main thread,
 * after a background step that only returns true. appOpenManager stays null until that callback
 * has run.
 */
package com.prinonix.maker.cartoonmaker;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.multidex.MultiDex;

public class Controller extends Application {
    /**
     * Read by AdsActivity to register itself with the single ad manager.
     */
    public static AppOpenManager appOpenManager;
    private FirebaseCrashlytics crashlytics;
    private FirebaseAnalytics analytics;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before classes from secondary dex files are loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        new InitTask().execute(true);
    }

    class InitTask extends AsyncTask<Boolean, Void, Boolean> {
        InitTask() {
        }

        @Override
        protected Boolean doInBackground(Boolean... params) {
            return true;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            Controller.this.crashlytics = FirebaseCrashlytics.getInstance();
            Controller controller = Controller.this;
            controller.analytics = FirebaseAnalytics.getInstance(controller);
            MobileAds.initialize(Controller.this);
            Controller.appOpenManager = new AppOpenManager(Controller.this);
        }
    }
}
