/*
 * Screen shown when a permission is missing, with Back and Allow buttons reached through data
 * binding. The first Allow press rechecks through PermissionHelper. If not everything is granted,
 * it relabels the button with the settingallow text, and the next press opens this app's system
 * settings page and finishes. If everything is granted, it finishes with RESULT_OK, as
 * onRequestPermissionsResult also does when every result is granted.
 */
package com.prinonix.maker.cartoonmaker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.prinonix.maker.cartoonmaker.databinding.ActivityPermissionBinding;
import com.avatarmaker.cartoonmaker.R;
import com.bumptech.glide.Glide;

public class PermissionActivity extends Activity {
    ActivityPermissionBinding binding;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onPermissionClicked(View view) {
        // The button label carries the step: matching the settingallow text, case-insensitively,
        // means the settings page is next.
        if (binding.allowButton.getText().toString().equalsIgnoreCase(getString(R.string.settingallow))) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // A "package" URI naming this app selects its own details page.
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        } else {
            boolean areAllPermissionGoogle = PermissionHelper.checkPermissions(this);
            if (!areAllPermissionGoogle) {
                binding.allowButton.setText(getString(R.string.settingallow));
                // Returning keeps the screen open so the new label is seen before the next press.
                return;
            }
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array leaves the screen open with no result set.
        if (grantResults.length == 0) {
            return;
        }
        // Any single denial leaves the screen open without RESULT_OK.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_permission);
        Glide.with(this).load(R.drawable.permission_deny_x).into(binding.permissionImage);
        binding.backButton.setOnClickListener(this::onBackClicked);
        binding.allowButton.setOnClickListener(this::onPermissionClicked);
    }
}
