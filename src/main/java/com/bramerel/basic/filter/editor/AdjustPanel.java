/*
 * Shows a photo with a row of adjustment tools and one slider, and renders nine colour settings as
 * a single colour filter on the result image. Picking a tool in the menu opens the slider at that
 * tool's stored value. Moving the slider rewrites that slot in values and rebuilds the filter from
 * all nine slots, so the settings combine. Cancel restores the slot's value from when the tool was
 * opened, the reset button closes the slider and keeps the value, and apply passes a snapshot of
 * the drawn layout to the activity. setBitmap loads an image and, through ResizeTask, fits the
 * preview to the image's aspect ratio.
 */
package com.bramerel.basic.filter.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.bramerel.basic.BasicActivity;
import com.bramerel.basic.DrawableIds2;
import com.bramerel.basic.LayoutIds;
import com.bramerel.basic.ViewIds;
import com.bramerel.basic.filter.editor.color.ColorMatrixFilters;
import com.bramerel.basic.effect.menu.EffectMenuAdapter;

public class AdjustPanel extends FrameLayout implements
        EffectMenuAdapter.OnToolSelectedListener
{

    private Bitmap currentBitmap;
    private ImageView previewView;
    private RelativeLayout adjustLayout;

    private TextView titleText;
    private TextView valueText;
    /**
     * Horizontal pixel offset of the value label along the track, recomputed whenever the slider
     * position is set.
     */
    private int labelX;
    /**
     * Size adjustLayout measured at the first pre-draw after setBitmap; it stays zero until then
     * and is the box the image is fitted into.
     */
    private int baseWidth ;
    private int baseHeight ;

    private RecyclerView filterList;
    private View controlsPanel;

    private ImageView resultView ;
    private ImageView placeholderView;

    /**
     * Value of the open slot at the moment its tool was selected, kept so callOnClick can undo
     * slider moves.
     */
    private int currentValue = 0;

    private SeekBar seekBar;
    private ImageView applyButton;

    private int brightness;
    private int contrast;
    private int exposure;
    private int temperature;
    private int saturation;
    private int red, green, blue;
    private int tint;

    /**
     * The fields are still zero when this initializer runs, so all nine slots start at the neutral
     * value 0. The order matches the arguments of createColorFilter, and the menu position is used
     * directly as the index.
     */
    private int[] values = {
            brightness, contrast, exposure,
            temperature, saturation, red, green, blue, tint
    };

    /**
     * -1 while no tool is open.
     */
    private int selectedIndex = -1;

    private final Context context;

    SpinKitView loadingView ;


    /**
     * The context must be an Activity or the cast throws. Inflating comes first so initViews can
     * find the child views.
     */
    public AdjustPanel(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(LayoutIds.adjustPanel, this, true);
        this.context = context;
        Activity activity = (Activity) context;
        initViews();
    }

    /**
     * Snapshots the layout as drawn, colour filter included. The cache is copied before caching is
     * switched off, because switching it off releases the cache bitmap.
     */
    private Bitmap getBitmap() {
        adjustLayout.setDrawingCacheEnabled(true);
        adjustLayout.buildDrawingCache();
        Bitmap bitmap = adjustLayout.getDrawingCache()
                .copy(Bitmap.Config.ARGB_8888, true);
        adjustLayout.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Converts using densityDpi over the 160 dpi baseline and truncates, e.g. 16 dp at 480 dpi
     * gives 48 px.
     */
    private int dpToPx(float dp, Context context) {
        return (int) (dp * ((float) context.getResources().getDisplayMetrics().densityDpi / 160.0f));
    }

    /**
     * Shifts a value in the range around zero to progress, e.g. -30 gives progress 70 and the
     * label text "-30".
     */
    private void setSeekPosition(int value) {
        value += 100;
        seekBar.setProgress(value);
        valueText.setText(((value - 100) + ""));
        // Multiplying before dividing keeps integer precision, e.g. width 600, 16 dp = 32 px,
        // thumb offset 20, max 200, progress 150: 150 * (600 - 32 - 40) / 200 = 396.
        labelX = value * (seekBar.getWidth() -
                dpToPx(16, context) - 2 * seekBar.getThumbOffset()) / seekBar.getMax();
        valueText.setX(seekBar.getX() + labelX + seekBar.getThumbOffset() / 2);
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        adjustLayout = (RelativeLayout) findViewById(ViewIds.adjustLayout);

        previewView = (ImageView) findViewById(ViewIds.previewImage);
        placeholderView=(ImageView) findViewById(ViewIds.placeholderImage);
        placeholderView.setImageBitmap(DrawableIds2.placeholderBitmap);
        resultView = (ImageView) findViewById(ViewIds.resultImage);

        titleText = (TextView) findViewById(ViewIds.titleText);
        valueText = (TextView) findViewById(ViewIds.valueText);

        controlsPanel =  findViewById(ViewIds.controlsPanel);

        applyButton = (ImageView) findViewById(ViewIds.applyButton);

        seekBar = (SeekBar) findViewById(ViewIds.seekBar);



        loadingView=(SpinKitView)findViewById(ViewIds.loadingView);

        filterList = (RecyclerView) findViewById(ViewIds.filterList);
        filterList.setLayoutManager(new LinearLayoutManager
                (context, LinearLayoutManager.HORIZONTAL, false));
        // The panel itself is the menu's listener, so a tap on an item arrives in onToolSelected.
        EffectMenuAdapter menuAdapter = new EffectMenuAdapter(context, this);
        filterList.setAdapter(menuAdapter);


        applyButton.setOnClickListener((v) -> {
                     onApplyClick(v);
                 });


        ProgressBar loadingBar = findViewById(ViewIds.loadingBar);
        seekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    // Also fires when setSeekPosition sets the progress, which happens only after
                    // selectedIndex is set, so the write below then stores the slot's own value.
                    public void onProgressChanged(SeekBar seekBar,
                                                  int progress,
                                                  boolean fromUser) {
                        // Progress is offset by 100 so the shown value ranges around zero.
                        int value = progress - 100;
                        valueText.setText((value + ""));
                        labelX = progress * (seekBar.getWidth() -
                                dpToPx(16, context) -
                                2 * seekBar.getThumbOffset()) / seekBar.getMax();
                        valueText.setX(seekBar.getX() + labelX +
                                seekBar.getThumbOffset() / 2);
                        values[selectedIndex] = value;
                        // The filter is rebuilt from every slot, not only the changed one, so
                        // earlier adjustments stay applied.
                        resultView.setColorFilter(
                                ColorMatrixFilters.createColorFilter(values[0],
                                        values[1],
                                        values[2],
                                        values[3],
                                        values[4],
                                        values[5],
                                        values[6],
                                        values[7],
                                        values[8]
                                )
                        );
                    }

                    // The loading bar is shown only while a finger is on the slider.
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        loadingBar.setVisibility(View.VISIBLE);
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                        loadingBar.setVisibility(View.INVISIBLE);
                    }
                }
        );

        ImageView cancelButton =  findViewById(ViewIds.cancelButton);
        ImageView resetButton = (ImageView) findViewById(ViewIds.resetButton);

        cancelButton.setOnClickListener( (v) -> {
                    onCancelClick(v);
                }
        );


        resetButton.setOnClickListener((v) -> {
                    resetAdjustment(menuAdapter, v);
                }
        );

    }

    /**
     * Requires the context to be a BasicActivity.
     */
    private void onApplyClick(View v) {
        ((BasicActivity)context).resetPreview(getResultBitmap());
    }

    private void onCancelClick(View v) {
        callOnClick();
    }

    /**
     * Closes the slider and keeps the value already written to values. The menu item is marked as
     * changed when the value is non-zero.
     */
    private void resetAdjustment(EffectMenuAdapter menuAdapter, View v) {
        controlsPanel.setVisibility(View.INVISIBLE);
        applyButton.setVisibility(VISIBLE);
        titleText.setText("Adjust");
        // Progress 100 is value 0, the neutral setting.
        if (seekBar.getProgress() == 100) {
            menuAdapter.setItemSelected(false, selectedIndex);
        } else {
            menuAdapter.setItemSelected(true, selectedIndex);
        }
        selectedIndex = -1;
    }



    /**
     * position is used as the index into values, so it must be 0 to 8.
     */
    @Override
    public void onToolSelected(int position, String title) {

        titleText.setText(String.valueOf(title));
        selectedIndex = position;

        controlsPanel.setVisibility(VISIBLE);
        applyButton.setVisibility(INVISIBLE);
        // Saved before the slider is moved, so cancel can restore it.
        currentValue = values[selectedIndex];
        setSeekPosition(currentValue);
    }


    /**
     * Returns false when it closed the open controls and undid the slider changes, and true when
     * the controls were already hidden.
     */
    @Override
    public boolean callOnClick() {
        if (controlsPanel.getVisibility() == VISIBLE) {
            controlsPanel.setVisibility(View.INVISIBLE);
            applyButton.setVisibility(View.VISIBLE);

            titleText.setText("Adjust");
            // Puts back the value from when the tool was opened, then rebuilds the filter without
            // the cancelled changes.
            values[selectedIndex] = currentValue;
            selectedIndex = -1;
            resultView.setColorFilter(
                    ColorMatrixFilters.createColorFilter(values[0],
                            values[1],
                            values[2],
                            values[3],
                            values[4],
                            values[5],
                            values[6],
                            values[7],
                            values[8]
                    )
            );
            return false;
        }
        return true;
    }


    
    /**
     * Sets the image area's layout size in pixels and does nothing else.
     */
    public void setPreviewSize(int w, int h) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adjustLayout.getLayoutParams();
        params.width =  w;
        params.height =  h;
        adjustLayout.setLayoutParams(params);
    }

    public boolean isReady() {
        return true;
    }



    public void setBitmap(Bitmap bitmap) {
        // Restores the full measured size first, so the next pre-draw measures the whole area and
        // not the previous fitted size.
        if (baseWidth != 0 || baseHeight != 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adjustLayout.getLayoutParams();
            params.width = baseWidth;
            params.height = baseHeight;
            adjustLayout.setLayoutParams(params);
        }

        // The panel keeps its own mutable ARGB_8888 copy, and both image views show it.
        this.currentBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        previewView.setImageBitmap(currentBitmap);
        resultView.setImageBitmap(currentBitmap);

        // The task is given the image's pixel size as the aspect ratio to fit.
        ResizeTask resizeTask = new ResizeTask(adjustLayout, currentBitmap.getWidth(), currentBitmap.getHeight());
        resizeTask.execute();
    }

    /**
     * Returns a fresh snapshot on each call.
     */
    public Bitmap getResultBitmap() {
        isReady();
        return getBitmap();
    }


    /**
     * Runs its work on the UI thread in onPreExecute and onPostExecute, while doInBackground is
     * empty. The pre-draw listener and onPostExecute can run in either order, and fitPending
     * passes the fit on to the listener when the base size is still unknown.
     */
    class ResizeTask extends AsyncTask<Void, Void, Void> {
        RelativeLayout target;
        int targetWidth;
        int targetHeight;
        /**
         * Set by onPostExecute only when the base size is zero, and cleared by the listener once
         * it has fitted the preview.
         */
        boolean fitPending;

        public ResizeTask(RelativeLayout target, int targetWidth, int targetHeight) {
            this.target = target;
            this.targetWidth = targetWidth;
            this.targetHeight = targetHeight;
        }

        @Override
        protected Void doInBackground(Void... params) {

            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (baseWidth == 0 && baseHeight == 0) {
                // The base size is not known yet; the pre-draw listener fits the image once it is.
                fitPending = true;
                return;
            }
            fitPreview();
        }

        /**
         * Sizes the image area to the fitted size and hides the spinner.
         */
        private void fitPreview() {
            int[] size = computeFitSize(baseWidth, baseHeight, targetWidth, targetHeight);
            setPreviewSize(size[0], size[1]);
            if (loadingView.isShown()) {
                loadingView.setVisibility(INVISIBLE);
            }
        }

        /**
         * Shows the spinner and registers a one-shot listener that records the layout's measured
         * size before the next draw.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingView.setVisibility(VISIBLE);

            target.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed on its first call, so the size is taken only once per task.
                    target.getViewTreeObserver().removeOnPreDrawListener(this);
                    baseWidth = target.getMeasuredWidth();
                    baseHeight = target.getMeasuredHeight();
                    if (fitPending) {
                        fitPending = false;
                        fitPreview();
                    }
                    return true;
                }
            });
        }
    }


    /**
     * Scales the image uniformly to the tightest axis. For a 1000x800 base and a 2000x1000 image
     * the margins are 0.5 and 0.2, so the larger, 0.5, gives a factor of 0.5 and a 1000x500
     * result.
     */
    public int[] computeFitSize(float baseWidth, float baseHeight, float image_width, float image_height) {
        int[] result = new int[2];
        float marginHorizontal = (image_width - baseWidth) / image_width;
        float marginVertical = (image_height - baseHeight) / image_height;
        float marginFactor = marginHorizontal > marginVertical ?
                marginHorizontal : marginVertical;
        // 1 minus (image - base) / image equals base / image, so the factor is the smaller of the
        // two ratios. A smaller image gets negative margins and is enlarged, e.g. 500x500 into
        // 1000x800 gives a factor of 1.6 and 800x800.
        marginFactor = 1 + (-1 * marginFactor);
        result[0] = (int) (image_width * marginFactor);
        result[1] = (int) (image_height * marginFactor);
        return result;
    }
}
