package com.bramerel.basic.textedit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.basic.BasicActivity;
import com.bramerel.basic.DrawableIds2;
import com.bramerel.basic.LayoutIds;
import com.bramerel.basic.ViewIds;
import com.bramerel.basic.textedit.colors.ColorPickerAdapter;
import com.bramerel.basic.textedit.colors.ColorPickerAdapter.ColorSelectionListener;
import com.bramerel.basic.textedit.overlay.widget.DrawText;

import java.util.ArrayList;

/**
 * Hosts the photo, a layer of movable DrawText items and a color picker, and hands the composed
 * result to BasicActivity when done. textViews and textItems are read by shared index, so an entry
 * at index i in one must match index i in the other.
 */
public class TextOverlayView extends FrameLayout implements ColorSelectionListener{
    public ArrayList<View> textViews = new ArrayList<>();
    private FrameLayout overlayLayout;
    private EditText inputText;
    private DrawText selectedText;

    private ImageView imageView;
    private RecyclerView colorList;
    private int screenWidth;
    private ArrayList<DrawText> textItems = new ArrayList<>();
    private ColorPickerAdapter colorAdapter;
    private RelativeLayout containerLayout;
    private ImageView bitmapView;
    private Bitmap bitmap; //bitmap given by user
    private int viewWidth, viewHeight; //on screen view that contains image
    private final Context context;
    private Activity activity;

    public TextOverlayView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(LayoutIds.text_overlay, this, true);
        this.context = context;
        // The context must be an Activity; the cast fails for any other context, and initViews
        // needs its window manager.
        activity = (Activity) context;
        initViews();
    }

    /*
        Shows the color picker list
        It is opened by the colors button
     */
    private void showColorPicker() {
        if (colorList.getVisibility() == View.VISIBLE) {
            return;
        } else {
            colorList.setVisibility(View.VISIBLE);
        }
    }

    private Bitmap getBitmap() {
        containerLayout.setDrawingCacheEnabled(true);
        containerLayout.buildDrawingCache();
        // The drawing cache is copied because it is released when caching is switched off on the
        // next line.
        Bitmap bmp = containerLayout.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
        containerLayout.setDrawingCacheEnabled(false);
        return bmp;
    }

    /*
        This is just to make the text size according to the display
     */
    @SuppressLint("UseValueOf")
    private float percentOf(float screenWidth, Double percentage) {
        // Rounds to whole pixels, so 3.41 percent of a 1080 px wide screen gives 36.828, stored as
        // 37.0.
        Double screenX = (Double) (screenWidth * (percentage / 100.0f));
        return new Float(Math.round(screenX));
    }

    /*
        This is just to hide the keyboard
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        Display display = activity.getWindowManager().getDefaultDisplay();

        // getSize fills the point on newer platforms; older ones only offer the deprecated
        // getWidth.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Point size = new Point();
            display.getSize(size);
            this.screenWidth = size.x;
        } else {
            this.screenWidth = display.getWidth(); // deprecated
        }

        ProgressBar bar = (ProgressBar) findViewById(ViewIds.progress_bar);

        containerLayout = (RelativeLayout) findViewById(ViewIds.containerToDrawInRL);

        overlayLayout = (FrameLayout) findViewById(ViewIds.frame_layout);

        imageView = (ImageView) findViewById(ViewIds.iv_photo);

        bitmapView = (ImageView) findViewById(ViewIds.imageView2);
        // DrawableIds2.placeholderBitmap is shown as is.
        bitmapView.setImageBitmap(DrawableIds2.placeholderBitmap);

        inputText = (EditText) findViewById(ViewIds.addTextEditText);

        colorList = (RecyclerView) this.findViewById(ViewIds.rv_color_picker);
        colorList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        colorAdapter = new ColorPickerAdapter(context, this);
        colorList.setAdapter(colorAdapter);

        ConstraintLayout colorsButton = (ConstraintLayout) findViewById(ViewIds.rl_colors_button);
        ConstraintLayout addTextButton = (ConstraintLayout) findViewById(ViewIds.rl_addtext_button);
        ImageView doneButton = (ImageView) findViewById(ViewIds.draw_new_text_done_button);

        //editing area clicked
        imageView.setOnTouchListener((view, motionEvent) -> onImageTouch(view, motionEvent));

        //text on edit
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (selectedText != null) {
                    // Typing in the input mirrors straight into whichever text is selected; with
                    // nothing selected the keystrokes only stay in the input.
                    selectedText.textView.setText(s.toString());
                }
            }
        });

        colorsButton.setOnClickListener((view) -> onColorsClick(view));
        addTextButton.setOnClickListener((view) -> onAddTextClick(view));
        doneButton.setOnClickListener(view -> onDoneClick(view));
    }

    private boolean onImageTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideAllControls();
        }
        // Returning true consumes every touch on the photo, so touches never reach views
        // underneath it.
        return true;
    }

    private void onColorsClick(View view){
        showColorPicker();
    }

    private void onAddTextClick(View view) {
        addDefaultText();
    }

    private void onDoneClick(View view) {
        hideAllControls();
        ((BasicActivity)context).resetPreview(captureEdited());
    }

    /*
        This is when a view is clicked
        This hides the controls of all texts and selects the clicked one
     */
    public void selectTextView(View view) {
        // The loop runs over textViews but indexes textItems, so textItems must hold at least as
        // many entries as textViews.
        for (int i = 0; i < this.textViews.size(); i++) {
            this.textItems.get(i).setControlItemsHidden(true);
        }
        int index = this.textViews.indexOf(view);
        // A view that is not in the list gives -1 and leaves the current selection unchanged.
        if (index > -1 && index < this.textViews.size()) {
            this.selectedText = this.textItems.get(index);
        }
    }

    //Called when color is selected
    @Override
    public void onColorSelected(int index, int color) {
        if (this.selectedText != null) {
            this.selectedText.textView.setTextColor(color);
            // The hint color is set as well so the placeholder shows the chosen color.
            this.selectedText.textView.setHintTextColor(color);
            if (this.colorAdapter != null) {
                this.colorAdapter.notifyDataSetChanged();
            }
        }
    }

    //Hides the color picker if it is shown, returns false in that case
    @Override
    public boolean callOnClick() {
        // Returns false when the tap was used to close the picker, and true when there was nothing
        // to close.
        if (colorList.getVisibility() == View.VISIBLE) {
            colorList.setVisibility(View.INVISIBLE);
            return false;
        }
        return true;
    }

    /*
        This simply adds a new text view with properties
     */
    public void addTextView(String text, float width, float height, float left, float top) {
        Typeface typeface = Typeface.createFromAsset(this.context.getAssets(), "LeagueGothic-Regular.otf");

        //Here the selected text is just a DrawText object
        this.selectedText = new DrawText(this.context, (int) width, (int) height, this.activity);
        // Gravity 3 is Gravity.LEFT.
        this.selectedText.setGravity(3);
        this.selectedText.setTextColor(Color.parseColor("#000000"));
        this.selectedText.setTypeface(typeface);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is 3.41 percent of the screen width in
        // pixels.
        this.selectedText.setTextSize(0, this.percentOf((float) this.screenWidth, 3.41d));
        this.selectedText.setMaxLines(10);

        //Setting layout properties for the new text view
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int) left;
        layoutParams.topMargin = (int) top;
        // The margins shift the text from the centre.
        layoutParams.gravity = Gravity.CENTER;

        overlayLayout.addView(this.selectedText, layoutParams);
        // Only textItems grows here; textViews does not receive this view, so the index lookups
        // above only find views added to textViews.
        this.textItems.add(this.selectedText);
        this.selectedText.setControlItemsHidden(false);
    }

    //To add default text view
    public void addDefaultText() {
        if (this.selectedText != null) {
            this.selectedText.setControlItemsHidden(true);
        }
        // editTextView compares against this same literal to clear the placeholder, so the two
        // strings must stay equal.
        addTextView("Enter text here", 480.0f, 480.0f, 0.0f, 0.0f);
    }

    //Resizes the container and clears all texts
    public void resizeContainer(int parentWidth, int parentHeight)
    {
        // get layout params of the container
        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
        containerParams.width = parentWidth; //set resize width
        containerParams.height = parentHeight; //set resize height
        // The params must be set back on the view, because changing the object alone does not
        // request a new layout.
        containerLayout.setLayoutParams(containerParams); //do not forget to set resized container to active view

        //clear lists, views and selected text
        textViews = new ArrayList<>();
        textItems = new ArrayList<>();
        selectedText = null;
        overlayLayout.removeAllViews(); //clear drawings
        inputText.setText("");

        //set parent image
        imageView.setImageBitmap(this.bitmap);
    }

    //Hides the keyboard and recycler view
    public boolean dismissColorPicker() {
        hideKeyboard();
        if (colorList.getVisibility() == View.VISIBLE) {
            colorList.setVisibility(View.INVISIBLE);
            return false;
        } else {
            return true;
        }
    }

    /*
        Set the bitmap selected by user to the view
     */
    public void setBitmap(Bitmap bitmap)
    {

        // Before the first measurement both sizes are 0, and the container keeps its layout size.
        if(viewWidth != 0 || viewHeight != 0)
        {
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
            containerParams.width = viewWidth;
            containerParams.height = viewHeight;
            containerLayout.setLayoutParams(containerParams); //do not forget to set resized container to active view
        }
        //save bitmap
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

        //set the bitmap to view
        imageView.setImageBitmap(this.bitmap);

        // A new adapter resets the selected swatch mark.
        colorList.setAdapter(colorAdapter = new ColorPickerAdapter(context, this));

        // The task is used only to wait for the next pre-draw pass, where the container's measured
        // size is known, before fitting the image.
        ViewSizeTask viewSizeTask = new ViewSizeTask(containerLayout, this.bitmap.getWidth(), this.bitmap.getHeight());
        viewSizeTask.execute();
    }

    /*
        Starts editing the given text view: fills the input, places it at the text and shows the keyboard
     */
    public void editTextView(View view) {
        if (view != null) {
            int index = this.textViews.indexOf(view);
            if (index > -1 && index < this.textViews.size()) {
                this.selectedText = this.textItems.get(index);
                if (this.selectedText.getText().equals("Enter text here")) {
                    this.inputText.setText("");
                } else {
                    this.inputText.setText(this.selectedText.getText());
                }
                //Adjust the edit text according the selected text
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.inputText.getLayoutParams();
                // Moves the input so it sits over the selected text on screen.
                layoutParams.setMargins((int) this.selectedText.getX(), (int) this.selectedText.getY(), 0, 0);
                EditText editText = this.inputText;
                // Puts the cursor at the end of the existing text.
                editText.setSelection(editText.getText().length());
                this.inputText.setFocusable(true);
                this.inputText.requestFocus();
                this.inputText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                ((InputMethodManager) this.context.getSystemService(Activity.INPUT_METHOD_SERVICE)).showSoftInput(this.inputText, 1);
            }
        }
    }

    //To capture the edited image
    public Bitmap captureEdited() {
        this.dismissColorPicker();
        return this.getBitmap();
    }

    /*
        This is to hide the bounding box around selected text and also hides the keyboard
     */
    public void hideAllControls() {
        hideKeyboard();
        for (int i = 0; i < this.textViews.size(); i++) {
            this.textItems.get(i).setControlItemsHidden(true);
        }
    }


    class ViewSizeTask extends AsyncTask<Void, Void, Void>
    {
        RelativeLayout container;
        int imageWidth, imageHeight;
        private ProgressDialog progressDialog;

        public ViewSizeTask(RelativeLayout container, int imageWidth, int imageHeight)
        {
            this.container = container;
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            progressDialog = new ProgressDialog(activity);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // There is no background work; the value of the task lies in the order of its
            // UI-thread callbacks.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Before the pre-draw listener has stored the view size, the listener does the fit.
            if (viewWidth == 0 && viewHeight == 0) {
                return;
            }
            //gets the optimal size for the image in the view
            int[] size = computeFitSize(viewWidth, viewHeight, imageWidth, imageHeight);
            //resize
            resizeContainer(size[0], size[1]);

            if(progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself so it measures only once per task.
                    container.getViewTreeObserver().removeOnPreDrawListener(this);

                    //first set values width and height of view
                    viewWidth = container.getMeasuredWidth();
                    viewHeight =  container.getMeasuredHeight();
                    if (getStatus() == AsyncTask.Status.FINISHED) {
                        onPostExecute(null);
                    }

                    // Returning true lets the frame draw normally.
                    return true;
                }
            });
        }
    }

    /*
        This scales the image size down so that the image fits in the view
     */
    public int[] computeFitSize(float viewWidth, float viewHeight, float imageWidth, float imageHeight)
    {
        // These ratios give the fraction by which each side overflows the view. A view of 1000x800
        // and an image of 2000x1000 give 0.5 and 0.2.
        float rWidth = (imageWidth - viewWidth) / imageWidth;
        float rHeight = (imageHeight - viewHeight) / imageHeight;
        int[] resizeVal = new int[2];

        // The larger overflow wins, so both sides fit. With the example above the ratio is 0.5,
        // giving a fitted size of 1000x500.
        float resizeRatio = rWidth > rHeight ? rWidth : rHeight;

        // A negative ratio, meaning the image is smaller than the view, gives a factor above 1 and
        // enlarges the image.
        float finalRatio = 1 - 1*resizeRatio;

        resizeVal[0] = (int) (imageWidth*finalRatio);
        resizeVal[1] = (int) (imageHeight*finalRatio);

        return resizeVal;
    }


    public void setDeletedView(View view)
    {
        hideKeyboard();

        // For a view that is not listed, indexOf returns -1 and remove throws
        // IndexOutOfBoundsException.
        int index = this.textViews.indexOf(view);
        this.textViews.remove(index);
        this.textItems.remove(index);
        this.selectedText = null;
    }
}
