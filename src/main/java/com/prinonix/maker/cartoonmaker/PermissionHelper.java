/*
 * Checks the runtime permissions the app needs and requests any that are denied, counting each
 * request. The two methods share static state: checkPermissions refills deniedPermissions and
 * raises requestCount, and openPermissionActivity acts only once that count passes two. Both cast
 * the context to Activity, so callers must pass an activity.
 */
package com.prinonix.maker.cartoonmaker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class PermissionHelper {

    public static String logTag = "p";

    public static String[] requiredPermissions;
    public static int requestCount = 0;
    public static ArrayList<String> deniedPermissions   = new ArrayList<>();

    public static void openPermissionActivity(Context context) {

        // Nothing happens until at least three permission requests have been made.
        if(requestCount>2){
            Intent intent = new Intent((Activity) context, PermissionActivity.class);
            ((Activity) context).startActivityForResult(intent,111);
        }
    }

    public static boolean checkPermissions(Context context) {
        deniedPermissions.clear();
        // The list is rebuilt on every call; API 33 and later ask for media images instead of the
        // two storage permissions.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            requiredPermissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        }else{
            requiredPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO};
        }


        // Below API 23, permissions are granted at install, so the loop is skipped and true is
        // returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            for (String permission : requiredPermissions) {

                int permissionState = ContextCompat.checkSelfPermission(context, permission);
                if (permissionState == PackageManager.PERMISSION_DENIED) {

                    boolean shouldShowAlert = false;

                    Log.d(logTag, "checkPermission: rationale "+shouldShowAlert);

                    if (!deniedPermissions.contains(permission)) {
                        deniedPermissions.add(permission);
                    }

                }

            }
            if (deniedPermissions.size() > 0) {
                String[] array = new String[deniedPermissions.size()];
                array = deniedPermissions.toArray(array);

                requestCount++;

                ActivityCompat.requestPermissions((Activity)context, array, 123);

                // Returns false right after asking; the user's answer arrives later through the
                // activity's permission callback, not here.
                return false;
            }
        }

        return true;
    }

}
