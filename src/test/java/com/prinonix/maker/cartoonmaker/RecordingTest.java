/*
 * Checks two parts of screen recording under Robolectric. Once started, ScreenRecordService must
 * run in the foreground as a media projection service, with its notification on the screen_record
 * channel. ResultPage must play the newest recorded video, share it through a content URI, and
 * leave on back.
 */
package com.prinonix.maker.cartoonmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.widget.VideoView;

import com.avatarmaker.cartoonmaker.R;
import com.prinonix.maker.cartoonmaker.services.ScreenRecordService;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
    @Test
    public void theServiceRunsInTheForegroundForMediaProjection() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ScreenRecordService.class);
        // startCommand(0, 1) delivers the start intent with no flags and start id 1. The last
        // foreground notification is read only after this call.
        ScreenRecordService service = Robolectric.buildService(ScreenRecordService.class, start).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("screen_record", notification.getChannelId());
        NotificationManager manager = service.getSystemService(NotificationManager.class);
        // The channel's visible name must match the screen_record_channel string resource.
        assertEquals(service.getString(R.string.screen_record_channel), manager.getNotificationChannel("screen_record").getName().toString());
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION, service.getForegroundServiceType());
    }

    @Test
    public void theResultScreenShowsAndSharesTheNewestVideoAndBackReturns() throws Exception {
        // As on a device, the public folders lie in external storage (Robolectric keeps them apart).
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_MOVIES).getParentFile().toPath());
        // The scale is set before newestVideo runs, and the shared file's name is expected to end
        // in this value, checked below as 0.25.mp4.
        ScaleHolder.scale = 0.25;
        File video = ResultPage.newestVideo();
        video.getParentFile().mkdirs();
        // Eight bytes are written, which the shared stream must report as available. The page is
        // built only after the file exists.
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        ResultPage page = Robolectric.buildActivity(ResultPage.class).setup().get();
        assertEquals(Uri.fromFile(video).toString(), shadowOf((VideoView) page.findViewById(R.id.video_view)).getVideoURIString());

        page.findViewById(R.id.share).performClick();
        // The share click starts a chooser, and the actual send intent is carried in its
        // EXTRA_INTENT.
        Intent sent = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", sent.getType());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI, not the file URI, is shared, and it must still open the same eight-byte
        // file.
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith("0.25.mp4"));
        assertEquals(8, page.getContentResolver().openInputStream(stream).available());

        // Back finishes the page without setting a result, leaving RESULT_CANCELED.
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }
}
