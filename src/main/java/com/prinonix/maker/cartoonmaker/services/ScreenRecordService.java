package com.prinonix.maker.cartoonmaker.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import com.avatarmaker.cartoonmaker.R;

/**
 * Foreground service of the media-projection type that the editors start before they ask for
 * screen capture; they start it on Android 10 and later, which require one while a MediaProjection
 * records.
 */
public class ScreenRecordService extends Service {
    static final String CHANNEL_ID = "screen_record";
    static final int NOTIFICATION_ID = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = getSystemService(NotificationManager.class);
        // Creating a channel with an existing id again leaves it in place, so repeated starts are
        // harmless.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                getString(R.string.screen_record_channel), NotificationManager.IMPORTANCE_LOW));
        Notification notification = new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_record)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.screen_record_text))
                .build();
        // The type passed here must be declared as the service's foregroundServiceType in the
        // manifest.
        startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        // The system does not recreate the service after it kills the process.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only; binding is not supported.
        return null;
    }
}
