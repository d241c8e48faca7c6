/*
 * Hosts an editing screen built around an SpV image view, with buttons that switch between zoom,
 * sticker and filter panels. setBitmap hands the view its own copy of the image along with the
 * progress bar. The panel buttons show one panel, hide the other and the zoom-off button, turn
 * zoom off and call the matching SpV mode. Confirming takes the SpV's final bitmap and passes it
 * to the hosting BasicActivity through resetPreview.
 */
package com.bramerel.basic.zoom;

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

import com.bramerel.basic.BasicActivity;
import com.bramerel.basic.DrawableIds2;
import com.bramerel.basic.EffectTypes;
import com.bramerel.basic.LayoutIds;
import com.bramerel.basic.ViewIds;
import com.bramerel.basic.tl.sp.v.SpV;

@SuppressLint("ViewConstructor")
public class ZoomView extends FrameLayout {
    private TextView statusText;
    private SpV zoomImage;
    private ProgressBar progressBar;
    ImageView placeholderView;
    private final Context context;
    /**
     * Copy of the image last given to setBitmap, separate from the one handed to zoomImage.
     */
    private Bitmap sourceBitmap;

    public boolean isReady() {
        return true;
    }

    @Override
    public boolean callOnClick() {
        return true;
    }

    /**
     * isReady always returns true, so the capture goes straight to zoomImage's final bitmap.
     */
    private Bitmap captureBitmap() {
        isReady();
        return getBitmap();
    }

    @SuppressLint({"WrongViewCast", "ClickableViewAccessibility"})
    private void initViews() {
        statusText = findViewById(ViewIds.statusText);
        progressBar = findViewById(ViewIds.progressBar);

        RelativeLayout layout = findViewById(ViewIds.canvasLayout);
        zoomImage = findViewById(ViewIds.zoomImage);

        placeholderView = findViewById(ViewIds.zoomPlaceholder);
        placeholderView.setImageBitmap(DrawableIds2.placeholderBitmap);

        ImageView zoomButton = findViewById(ViewIds.confirmButton);
        ImageView zoomOnButton = findViewById(ViewIds.zoomOnButton);
        ImageView zoomOffButton = findViewById(ViewIds.zoomOffButton);
        View stickerButton = findViewById(ViewIds.stickerButton);
        View filterButton = findViewById(ViewIds.filterButton);

        zoomButton.setOnClickListener(v -> onConfirm(v));

        zoomOnButton.setOnClickListener(v -> enterZoomMode(zoomOffButton, v));

        zoomOffButton.setOnClickListener(v -> exitZoomMode(zoomOffButton, v));

        stickerButton.setOnClickListener(v -> showStickerPanel(v));

        filterButton.setOnClickListener(v -> showFilterPanel(v));
    }

    /**
     * The context must be a BasicActivity or the cast throws.
     */
    private void onConfirm(View view) {
        ((BasicActivity) context).resetPreview(captureBitmap());
    }

    /**
     * The zoom-off button shown here is hidden again by exitZoomMode and by both panel switches,
     * each of which also turns zoom mode off.
     */
    private void enterZoomMode(ImageView zoomOffButton, View view) {
        zoomOffButton.setVisibility(View.VISIBLE);
        zoomImage.setZoomMode(true);
        statusText.setText("Zoom Mode");
    }

    private Bitmap getBitmap() {
        return zoomImage.getFinalBitmap();
    }

    private void exitZoomMode(ImageView zoomOffButton, View view) {
        zoomOffButton.setVisibility(View.INVISIBLE);
        zoomImage.setZoomMode(false);
        statusText.setText(EffectTypes.editStatus);
    }

    /**
     * Zoom mode is turned off and the zoom-off button hidden before erase mode is selected, and
     * the status text is set back to the edit label.
     */
    private void showStickerPanel(View view) {
        findViewById(ViewIds.stickerPanel).setVisibility(View.VISIBLE);
        findViewById(ViewIds.filterPanel).setVisibility(View.INVISIBLE);
        findViewById(ViewIds.zoomOffButton).setVisibility(View.INVISIBLE);
        zoomImage.setZoomMode(false);
        zoomImage.setEraseMode();
        statusText.setText(EffectTypes.editStatus);
    }

    /**
     * Same steps as showStickerPanel with the panels swapped and gray mode selected.
     */
    private void showFilterPanel(View view) {
        findViewById(ViewIds.stickerPanel).setVisibility(View.INVISIBLE);
        findViewById(ViewIds.filterPanel).setVisibility(View.VISIBLE);
        findViewById(ViewIds.zoomOffButton).setVisibility(View.INVISIBLE);
        zoomImage.setZoomMode(false);
        zoomImage.setGrayMode();
        statusText.setText(EffectTypes.editStatus);
    }

    /**
     * The layout is inflated into this view before initViews looks up its children; the context is
     * cast to Activity, so a non-Activity context throws here.
     */
    public ZoomView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(LayoutIds.zoomLayout, this, true);
        this.context = context;
        Activity activity = (Activity) context;

        initViews();
    }

    public void setBitmap(Bitmap bitmap) {
        // Two copies are made so zoomImage gets its own mutable ARGB_8888 bitmap while
        // sourceBitmap holds a separate one.
        Bitmap sourceBitmap1 = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        sourceBitmap = sourceBitmap1;
        zoomImage.setBitmap(sourceBitmap1.copy(Bitmap.Config.ARGB_8888, true), progressBar);
    }
}
