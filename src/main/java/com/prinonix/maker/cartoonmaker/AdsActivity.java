/*
 * Shows a full-screen splash with a "Please wait..." dialog while the app-open ad manager tries to
 * show an ad, then opens Welcome and finishes. onCreate registers the activity with
 * Controller.appOpenManager, which calls goToWelcomeOnDismiss, goToWelcomeOnFailure or
 * dismissProgressOnShown as the ad closes, fails or appears. A delayed runnable is the fallback
 * route to Welcome. When online, it runs after 9 seconds and acts only while the static
 * isAdDismissed flag is false. When offline, it runs after 2 seconds and shows a toast first.
 * AppOpenManager sets that flag when an ad loads and clears it when a load fails or an ad closes.
 */
package com.prinonix.maker.cartoonmaker;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.avatarmaker.cartoonmaker.R;

public class AdsActivity extends AppCompatActivity {
    /**
     * Static so AppOpenManager can write it. While it is true, the 9-second timeout does nothing
     * and leaving the splash is left to the ad callbacks.
     */
    public static boolean isAdDismissed = false;
    private ProgressDialog progressDialog;

    /**
     * Looks only at the active network: false when there is none, true when it is connected or
     * still connecting.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Called by AppOpenManager when the ad cannot be shown. The isShowing check skips a dialog
     * that is null or already closed.
     */
    public void goToWelcomeOnFailure() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        startActivity(new Intent(this, Welcome.class));
        finish();
    }

    public void goToWelcomeOnDismiss() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        startActivity(new Intent(this, Welcome.class));
        finish();
    }

    /**
     * Called when the ad appears. It only hides the dialog; moving on is left to the dismiss
     * callback.
     */
    public void dismissProgressOnShown() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes the dialog as the activity goes away, since back press exits the splash without
        // opening Welcome.
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature has to run before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ads);
        // Registering here lets the manager show an already loaded ad at once, and gives it the
        // activity to call back on close or failure.
        Controller.appOpenManager.setAdsActivity(this);
        ProgressDialog progressDialog = new ProgressDialog(this);
        this.progressDialog = progressDialog;
        progressDialog.setMessage("Please wait...");
        this.progressDialog.show();
        // Example: online with an ad loaded, the flag is true at 9 s and the runnable does
        // nothing. If the load fails, the flag is false and the runnable opens Welcome.
        if (isNetworkAvailable(this)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips work when an ad callback or back press has already finished the
                    // activity, so Welcome is not started twice.
                    if (AdsActivity.this.isFinishing()) {
                        return;
                    }
                    if (!AdsActivity.isAdDismissed) {
                        if (AdsActivity.this.progressDialog != null && AdsActivity.this.progressDialog.isShowing()) {
                            AdsActivity.this.progressDialog.dismiss();
                        }
                        AdsActivity.this.startActivity(new Intent(AdsActivity.this, Welcome.class));
                        AdsActivity.this.finish();
                    }
                }
            }, 9000L);
            return;
        }
        Toast.makeText(this, "No internet Connection!!", Toast.LENGTH_SHORT).show();
        // Offline path: no ad is awaited, so the flag is not checked and Welcome opens after 2
        // seconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AdsActivity.this.isFinishing()) {
                    return;
                }
                if (AdsActivity.this.progressDialog != null && AdsActivity.this.progressDialog.isShowing()) {
                    AdsActivity.this.progressDialog.dismiss();
                }
                AdsActivity.this.startActivity(new Intent(AdsActivity.this, Welcome.class));
                AdsActivity.this.finish();
            }
        }, 2000L);
    }
}
