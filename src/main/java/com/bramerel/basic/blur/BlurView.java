/*
 * A blur panel that loads its own layout, lists six blur strengths in a horizontal row and sends
 * the edited image back to the hosting activity. setBitmap hands the BlV view a mutable ARGB_8888
 * copy of the source, together with the panel's progress bar. Tapping a strength calls
 * onStrengthChanged through StrengthAdapter, which leaves zoom mode and sets the stroke width. The
 * zoom buttons switch the BlV view's zoom mode and the title text. Apply passes
 * blurView.getFinalBitmap() to BasicActivity.resetPreview, so the context must be a BasicActivity.
 */
package com.bramerel.basic.blur;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.basic.BasicActivity;
import com.bramerel.basic.LayoutIds;
import com.bramerel.basic.ViewIds;
import com.bramerel.basic.blur.strength.StrengthAdapter;
import com.bramerel.basic.tl.bl.v.BlV;

public class BlurView extends FrameLayout implements StrengthAdapter.StrengthListener{

    private BlV blurView;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;

    private TextView title;
    private final Context context;
    private Bitmap bitmap;

    /**
     * The layout is inflated with attachToRoot true, so the findViewById calls in initViews can
     * find its children; the cast throws ClassCastException if the context is not an Activity.
     */
    public BlurView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(LayoutIds.blurPanel, this, true);
        this.context = context;
        Activity activity = (Activity) context;
        initViews();
    }

    /**
     * The value from isReady is not checked; the result is whatever the BlV view currently reports
     * as its final bitmap.
     */
    private Bitmap getResultBitmap() {
        isReady();
        return getBitmap();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        title = (TextView) findViewById(ViewIds.title);
        progressBar = (ProgressBar) findViewById(ViewIds.progressBar);
        RelativeLayout container = (RelativeLayout) findViewById(ViewIds.container);
        blurView = (BlV) findViewById(ViewIds.blurView);

        recyclerView = (RecyclerView) findViewById(ViewIds.strengthList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // This panel is passed as a FrameLayout, and StrengthAdapter casts it back to
        // StrengthListener, which this class implements.
        recyclerView.setAdapter(new StrengthAdapter(context, this));

        ImageView applyButton = (ImageView) findViewById(ViewIds.applyButton);
        ImageView zoomInButton = (ImageView) findViewById(ViewIds.zoomButton);
        ImageView zoomExitButton = (ImageView) findViewById(ViewIds.zoomExitButton);

        applyButton.setOnClickListener(v -> {
            onApplyClicked(v);
        });

        // The exit button is passed into both zoom handlers so that they show and hide that same
        // button.
        zoomInButton.setOnClickListener(v -> {
            enableZoomMode(zoomExitButton, v);
        });

        zoomExitButton.setOnClickListener(v -> {
            disableZoomMode(zoomExitButton, v);
        });
    }

    private void onApplyClicked(View v) {
        // Throws ClassCastException unless the hosting activity is a BasicActivity.
        BasicActivity activity = (BasicActivity) context;
        activity.resetPreview(getResultBitmap());
    }

    public boolean isReady() {
        return true;
    }

    private Bitmap getBitmap() {
        return blurView.getFinalBitmap();
    }

    /**
     * Returns true without running any OnClickListener set on this view.
     */
    @Override
    public boolean callOnClick() {
        return true;
    }

    public void setBitmap(Bitmap sourceBitmap) {
        // The field keeps its own mutable copy, and the BlV view gets a second copy. A null source
        // throws NullPointerException.
        bitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        blurView.setSource(bitmap.copy(Bitmap.Config.ARGB_8888, true), progressBar);
    }

    private void enableZoomMode(ImageView exitZoomButton, View v) {
        exitZoomButton.setVisibility(VISIBLE);
        blurView.setZoomMode(true);
        title.setText("Zoom Mode");
    }

    private void disableZoomMode(ImageView exitZoomButton, View v) {
        exitZoomButton.setVisibility(INVISIBLE);
        blurView.setZoomMode(false);
        title.setText("Blur");
    }

    @Override
    public void onStrengthChanged(int strength) {
        findViewById(ViewIds.zoomExitButton).setVisibility(INVISIBLE);
        blurView.setZoomMode(false);
        blurView.setStrokeWidth(strength + 1);
        title.setText("Blur");
    }
}
