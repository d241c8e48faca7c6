/*
 * Reads a drawable id from the intent, falling back to giphy11, and shows it in a GifImageView.
 * The share button sends that same resource as an android.resource URI through a chooser. The
 * gifId field links onCreate to shareGif.
 */
package com.prinonix.maker.cartoonmaker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.avatarmaker.cartoonmaker.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Shows one of the home screen's GIFs, whose drawable id comes as the "Gif_Id" extra, and shares it.
 */
public class QuickGifShareActivity extends AppCompatActivity {

    int gifId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.quick_gif_share);

        gifId = getIntent().getIntExtra("Gif_Id", R.drawable.giphy11);
        GifImageView gifView = findViewById(R.id.gif_view);
        gifView.setImageResource(gifId);
        findViewById(R.id.share).setOnClickListener(v -> shareGif());
    }

    void shareGif() {
        Uri gifUri = Uri.parse("android.resource://" + getPackageName() + "/" + gifId);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/gif");
        share.putExtra(Intent.EXTRA_STREAM, gifUri);
        startActivity(Intent.createChooser(share, "Share GIF Via"));
    }
}
