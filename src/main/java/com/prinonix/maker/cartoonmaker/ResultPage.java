/*
 * Works out the video path once in onCreate and plays it at once. Share sends that file through a
 * FileProvider content URI with a read grant. Done sets a bare result code and finishes.
 */
package com.prinonix.maker.cartoonmaker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;

import com.avatarmaker.cartoonmaker.R;

/**
 * Shows the video just recorded by an editor (Movies/StickMannn/Video/ScaleHolder.scale.mp4) and
 * shares it. Done returns 123, which closes the editor that started this screen for result 321;
 * back returns to the editor.
 */
public class ResultPage extends AppCompatActivity {

    File videoFile;

    /**
     * The name comes from ScaleHolder.scale at call time, so a value of 5 gives
     * StickMannn/Video/5.mp4 under the public Movies folder.
     */
    static File newestVideo() {
        File videoDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "StickMannn/Video");
        return new File(videoDir, ScaleHolder.scale + ".mp4");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.result_page);

        // Kept in a field so share sends the file that is playing, even if ScaleHolder.scale
        // changes later.
        videoFile = newestVideo();
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setVideoURI(Uri.fromFile(videoFile));
        videoView.start();

        findViewById(R.id.share).setOnClickListener(v -> shareVideo());
        findViewById(R.id.done).setOnClickListener(v -> {
            // The result carries a code but no data intent.
            setResult(123);
            finish();
        });
    }

    void shareVideo() {
        // The authority is the package name plus ".provider". getUriForFile throws
        // IllegalArgumentException for a file outside the provider's configured paths.
        Uri videoUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", videoFile);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/mp4");
        share.putExtra(Intent.EXTRA_STREAM, videoUri);
        // Without this grant the receiving app could not open the content URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "Share Video Via"));
    }
}
