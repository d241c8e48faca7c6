/*
 * Hosts a drawing editor. The view inflates its layout, fills two horizontal lists (stroke widths
 * and colours) whose adapters call back into this view, and routes width, colour and mode changes
 * to the DrV drawing view. Call setBitmap to load an image for editing. Pressing the confirm
 * button exports the drawing view's final bitmap to the host through BasicActivity.resetPreview,
 * so the view must be built with a BasicActivity as its context.
 */
package com.bramerel.basic.draw;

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
import com.bramerel.basic.DrawableIds2;
import com.bramerel.basic.LayoutIds;
import com.bramerel.basic.ViewIds;
import com.bramerel.basic.colorpicker.ColorAdapter;
import com.bramerel.basic.colorpicker.IconAdapter;
import com.bramerel.basic.tl.dr.v.DrV;

public class EditorView extends FrameLayout
        implements ColorAdapter.ColorSelectListener,IconAdapter.IconSelectListener{
    private TextView titleText;
    private ProgressBar progressBar;
    private DrV drawingView;
    private RecyclerView strokeList, colorList;
    /**
     * Kept for building the adapters and for the cast to BasicActivity when the user confirms.
     */
    private final Context context;
    /**
     * A mutable ARGB_8888 copy of the bitmap given to setBitmap. The drawing view is given its own
     * second copy, so this one is separate from the one it draws on.
     */
    private Bitmap sourceBitmap;
    ImageView previewImage;

    public EditorView(Context ctx) {
        super(ctx);
        // Inflating with attachToRoot true makes the layout's children children of this view,
        // which lets the findViewById calls in initViews find them. This call must therefore come
        // before initViews.
        LayoutInflater.from(ctx).inflate(LayoutIds.drawEditor, this, true);
        this.context = ctx;

        Activity activity = (Activity) ctx;
        initViews();
    }

    /**
     * The result comes from getBitmap, that is DrV.getFinalBitmap; canProceed is called first but
     * always returns true.
     */
    private Bitmap exportBitmap() {
        canProceed();

        return getBitmap();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        titleText = findViewById(ViewIds.titleText);
        progressBar = findViewById(ViewIds.progressBar);

        RelativeLayout editorContainer = findViewById(ViewIds.editorContainer);
        drawingView = findViewById(ViewIds.drawingView);
        previewImage = findViewById(ViewIds.previewImage);
        previewImage.setImageBitmap(DrawableIds2.placeholderBitmap);
        strokeList = findViewById(ViewIds.strokeList);
        // Stroke-width icons scroll horizontally; IconAdapter reports the tapped position to
        // onIconSelected.
        strokeList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        strokeList.setAdapter(new IconAdapter(context, this));

        colorList = findViewById(ViewIds.colorList);
        colorList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // ColorAdapter reports the tapped position and colour to onColorSelected.
        colorList.setAdapter(new ColorAdapter(context, this));

        ImageView remove = findViewById(ViewIds.confirmButton);
        ImageView option1 = findViewById(ViewIds.zoomButton);
        ImageView option2 = findViewById(ViewIds.drawButton);

        // The confirm button hands the exported bitmap to the activity.
        remove.setOnClickListener(v -> {
            onConfirmClicked(v);
        });

        option1.setOnClickListener(v -> {
            // Entering zoom mode shows the draw button so the user has a way back to drawing.
            onZoomModeClicked(option2, v);
        });

        option2.setOnClickListener(v -> {
            // Returning to draw mode hides the draw button again; the zoom button stays visible
            // throughout.
            onDrawModeClicked(option2, v);
        });
    }

    private void onConfirmClicked(View v) {
        BasicActivity act = (BasicActivity) context;
        act.resetPreview(exportBitmap());
    }


    private Bitmap getBitmap() {
        return drawingView.getFinalBitmap();
    }

    private void onZoomModeClicked(ImageView option2, View v) {
        option2.setVisibility(VISIBLE);
        drawingView.setZoomMode(true);
        titleText.setText("Zoom Mode");
    }

    private void onDrawModeClicked(ImageView option2, View v) {
        option2.setVisibility(INVISIBLE);
        drawingView.setZoomMode(false);
        titleText.setText("Draw");
    }

    @Override
    public void onIconSelected(int position) {
        // Picking a width leaves zoom mode with the same three effects as onDrawModeClicked, so a
        // stroke change always returns the user to drawing.
        findViewById(ViewIds.drawButton).setVisibility(INVISIBLE);
        drawingView.setZoomMode(false);
        // Positions are zero-based, so the width is position + 1: position 0 gives width 1 and
        // position 4 gives width 5.
        drawingView.setStrokeWidth(position + 1);
        titleText.setText("Draw");
    }

    @Override
    public void onColorSelected(int position, int color) {
        // Picking a colour also leaves zoom mode and hides the draw button before the colour is
        // applied.
        findViewById(ViewIds.drawButton).setVisibility(INVISIBLE);
        drawingView.setZoomMode(false);
        drawingView.setDrawColor(color);
        titleText.setText("Draw");
    }

    @Override
    public boolean callOnClick() {
        return true;
    }

    public boolean canProceed() {
        return true;
    }


    public void setBitmap(Bitmap bmp) {
        // The source bitmap is copied twice, once into sourceBitmap and once for the drawing view.
        // Both copies are mutable ARGB_8888, so edits made in DrV do not reach sourceBitmap or the
        // caller's bitmap.
        this.sourceBitmap = bmp.copy(Bitmap.Config.ARGB_8888, true);
        drawingView.loadBitmap(
                this.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true),
                progressBar
        );
    }
}
