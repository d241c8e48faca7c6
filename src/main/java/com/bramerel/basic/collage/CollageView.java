/*
 * Hosts a collage editor: a canvas with a background image and stickers layered over it, plus a
 * horizontal list of stickers to pick from. setBitmap copies the incoming image into the
 * background and starts LoadSizeTask, which gets the canvas's measured size from a pre-draw
 * listener and then resizes the canvas through computeFitSize and resetCanvas. Picking a sticker
 * calls back into onStickerSelected, which adds a StickerView and shows its controls. Confirming
 * hides the controls, renders the canvas and passes the bitmap to the hosting BasicActivity.
 */
package com.bramerel.basic.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.basic.BasicActivity;
import com.bramerel.basic.DrawableIds2;
import com.bramerel.basic.LayoutIds;
import com.bramerel.basic.ViewIds;
import com.bramerel.basic.collage.sticker.StickerAdapter;
import com.bramerel.basic.editor.collage.widget.StickerView;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public class CollageView extends FrameLayout implements StickerAdapter.OnStickerSelectedListener {
    private RelativeLayout canvasLayout;
    private Bitmap baseBitmap;
    private FrameLayout stickerContainer;
    private ImageView backgroundView;
    private RecyclerView stickerList;
    /**
     * Kept index-aligned with stickerItems; setDeletedView removes the same position from both.
     */
    public ArrayList<View> stickerViews = new ArrayList<>();
    private ArrayList<StickerView> stickerItems = new ArrayList<>();
    /**
     * Size recorded by LoadSizeTask's pre-draw listener; both zero means nothing has been measured
     * yet.
     */
    private int canvasWidth;
    private int canvasHeight;
    private final Context context;
    private Activity activity;
    private ImageView placeholderView;
    private StickerView selectedSticker;

    /**
     * The drawing cache is copied into a mutable ARGB_8888 bitmap before caching is switched off,
     * because disabling the cache releases the cached bitmap the copy is taken from.
     */
    private Bitmap getBitmap() {
        canvasLayout.setDrawingCacheEnabled(true);
        canvasLayout.buildDrawingCache();
        Bitmap drawingCache = canvasLayout.getDrawingCache();
        Bitmap bmp2 = drawingCache.copy(Bitmap.Config.ARGB_8888, true);
        canvasLayout.setDrawingCacheEnabled(false);
        return bmp2;
    }

    @Override
    public boolean callOnClick() {
        return true;
    }

    @SuppressLint({"WrongViewCast", "ClickableViewAccessibility"})
        private void initViews() {
        ProgressBar progressBar = findViewById(ViewIds.progressBar);
        canvasLayout = findViewById(ViewIds.canvasLayout);
        stickerContainer = findViewById(ViewIds.stickerContainer);
        backgroundView = findViewById(ViewIds.backgroundImage);

        placeholderView = findViewById(ViewIds.collagePlaceholder);
        placeholderView.setImageBitmap(DrawableIds2.placeholderBitmap);

        stickerList = findViewById(ViewIds.stickerList);
        stickerList.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false));
        stickerList.setAdapter(new StickerAdapter(context, this));

        backgroundView.setOnTouchListener((View v, MotionEvent event) -> onTouchCanvas(v, event));

        ImageView confirmButton = findViewById(ViewIds.confirmButton);

        confirmButton.setOnClickListener(view -> onConfirm(view));
    }

    private boolean onTouchCanvas(View v, MotionEvent event) {
        // A tap on the background hides all sticker controls. Returning true consumes the whole
        // gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideAllControls();
        }
        return true;
    }

    /**
     * Controls are hidden first so sticker handles are not drawn into the captured bitmap; the
     * context must be a BasicActivity or the cast throws.
     */
    private void onConfirm(View view) {
        hideAllControls();
        ((BasicActivity) context).resetPreview(captureCollage());
    }

    /**
     * StickerAdapter supplies a 350x350 bitmap; the position is ignored and every pick adds a new
     * sticker.
     */
    @Override
    public void onStickerSelected(int id, Bitmap bmp) {
        addStickerDefault(bmp);
    }

    /**
     * The layout is inflated into this view before initViews looks up its children; the context is
     * cast to Activity, so any other Context throws here.
     */
    public CollageView(Context context) {
        super(context);

         LayoutInflater.from(context).inflate(LayoutIds.collageLayout, this,true);
        this.context = context;
        Activity activity = (Activity) context;
        this.activity = activity;
        initViews();
    }

    /**
     * Sizes and margins are truncated to int. With CENTER gravity the sticker is centred in the
     * container and the margins offset it from there. The new sticker becomes selectedSticker with
     * its controls visible.
     */
    public void addSticker(Bitmap bmp, float width, float height, float marginLeft, float marginTop) {
        selectedSticker = new StickerView(context, (int) width, (int) height, activity);

        selectedSticker.imageView.setImageBitmap(bmp);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) marginLeft;
        params.topMargin = (int) marginTop;
        params.gravity = Gravity.CENTER;
        stickerContainer.addView(selectedSticker, params);
        stickerItems.add(selectedSticker);
        selectedSticker.setControlItemsHidden(false);
    }

    /**
     * Hides the previous selection's controls so only the new sticker shows them, then adds it at
     * 200x200 with no offset.
     */
    public void addStickerDefault(Bitmap bitmap){
        if (selectedSticker != null) {
            selectedSticker.setControlItemsHidden(true);
        }
        addSticker(bitmap, 200, 200, 0, 0);
    }

    /**
     * Stickers are not kept across a resize: both lists are replaced, the selection is cleared,
     * every sticker view is removed and the background is set back to baseBitmap.
     */
    public void resetCanvas(int width, int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) canvasLayout.getLayoutParams();
        params.width = width;
        params.height = height;
        canvasLayout.setLayoutParams(params);
        stickerViews = new ArrayList<>();
        stickerItems = new ArrayList<>();
        selectedSticker = null;

        stickerContainer.removeAllViews();
        backgroundView.setImageBitmap(baseBitmap);
    }

    public boolean isReady() {
        return true;
    }

    public void setBitmap(Bitmap bitmap) {
        // When a size was recorded, the canvas is first set back to that full measured area, so
        // the next measurement gives the available space rather than the previous image's fitted
        // size.
        if (!(canvasWidth == 0 && canvasHeight == 0)) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) canvasLayout.getLayoutParams();
            params.width = canvasWidth;
            params.height = canvasHeight;
            canvasLayout.setLayoutParams(params);
        }

        Bitmap baseBitmap1 = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        baseBitmap = baseBitmap1;
        backgroundView.setImageBitmap(baseBitmap1);
        // The task only uses its main-thread callbacks: onPreExecute shows a progress dialog and
        // waits for measurement, and onPostExecute fits the canvas to this image's width and
        // height.
        new LoadSizeTask(canvasLayout, baseBitmap.getWidth(), baseBitmap.getHeight()).execute(new Void[0]);
    }

    public Bitmap captureCollage() {
        isReady();
        return getBitmap();
    }

    public void hideAllControls() {
        for (int i = 0; i < stickerViews.size(); i++) {
            stickerItems.get(i).setControlItemsHidden(true);
        }
    }

    // Scales the image size down to fit within the maximum size, keeping the aspect ratio.
    public int[] computeFitSize(float maxWidth, float maxHeight, float imageWidth, float imageHeight) {
        // Each ratio is the fraction by which a side exceeds its limit; the larger wins and one
        // minus it is the scale, equal to min(maxWidth/imageWidth, maxHeight/imageHeight). Limits
        // 1000x800 and image 2000x1000 give ratios 0.5 and 0.2, scale 0.5, result 1000x500. A
        // smaller image is enlarged: 500x200 in the same limits gives scale 2 and 1000x400.
        int[] size = new int[2];
        float ratioWidth = (imageWidth - maxWidth) / imageWidth;
        float ratioHeight = (imageHeight - maxHeight) / imageHeight;
        float ratio = ratioHeight;
        if (ratioWidth > ratioHeight) {
            ratio = ratioWidth;
        }
        float size2 = (-1.0f) * ratio + 1.0f;
        size[1] = (int) (imageHeight * size2);
        size[0] = (int) (imageWidth * size2);
        return size;
    }

    class LoadSizeTask extends AsyncTask<Void, Void, Void> {
        RelativeLayout target;
        private ProgressDialog progressDialog;
        int width;
        int height;
        /**
         * Set when onPostExecute runs before a size is recorded, so the pre-draw listener does the
         * fit instead.
         */
        boolean fitPending;

        public LoadSizeTask(RelativeLayout target, int width, int height) {
            this.target = target;
            this.width = width;
            this.height = height;
            progressDialog = new ProgressDialog(activity);
        }

        /**
         * Nothing runs off the main thread; the task only orders onPreExecute before
         * onPostExecute.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Uses the canvasWidth and canvasHeight recorded by the pre-draw listener. If none is
            // recorded yet, the listener fits the canvas once it has recorded the size.
            if (canvasWidth == 0 && canvasHeight == 0) {
                fitPending = true;
            } else {
                int[] size = computeFitSize(canvasWidth, canvasHeight, width, height);
                resetCanvas(size[0], size[1]);
            }
            // The dialog is dismissed in both branches, even while the fit still waits on the
            // listener.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            // Records the canvas size once it has been measured.
            target.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself first so it records the size only once per task;
                    // returning true lets the draw go ahead.
                    target.getViewTreeObserver().removeOnPreDrawListener(this);
                    getCollageView().canvasWidth = target.getMeasuredWidth();
                    getCollageView().canvasHeight = target.getMeasuredHeight();
                    if (fitPending) {
                        fitPending = false;
                        int[] size = computeFitSize(canvasWidth, canvasHeight, width, height);
                        resetCanvas(size[0], size[1]);
                    }
                    return true;
                }
            });
        }

        final CollageView getCollageView() {
            return CollageView.this;
        }
    }

    /**
     * Removes the same index from both lists so they stay aligned.
     */
    public void setDeletedView(View v) {
        int index = stickerViews.indexOf(v);
        stickerViews.remove(index);
        stickerItems.remove(index);
        selectedSticker = null;
    }

    public void onHideControls(View v) {
        for (int i = 0; i < stickerViews.size(); i++) {
            stickerItems.get(i).setControlItemsHidden(true);
        }
    }
}
