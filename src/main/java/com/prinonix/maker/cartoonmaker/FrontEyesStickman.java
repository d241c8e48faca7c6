/*
 * Runs a keyframe editor for a posable stick figure. Each next press copies the pivot view's joint
 * coordinates into a FrameData in frames, then works out per-joint steps of one fiftieth of the
 * move from the previous keyframe, plus segment angles and colours. frameIndex and prevFrameIndex
 * always move together and stay one apart. Play asks for screen-capture consent and starts the
 * recorder; a 1 ms Timer and the main-thread handler then take turns snapping the alt pose to a
 * keyframe and stepping it toward the next one until the root arrives. A page strip follows the
 * frame count, and text stickers, a colour picker and a background image sit on top.
 */
package com.prinonix.maker.cartoonmaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.projection.MediaProjectionManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prinonix.maker.cartoonmaker.BGItemData.BackgroundItem;
import com.prinonix.maker.cartoonmaker.services.ScreenRecordService;
import com.prinonix.maker.cartoonmaker.text.ColorPickerAdapter;
import com.prinonix.maker.cartoonmaker.text.TextSticker;
import com.avatarmaker.cartoonmaker.R;
import com.github.ybq.android.spinkit.SpinKitView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

/**
 * The colour picker callback recolours the selected text sticker. The editing lifecycle works like
 * this: onCreate builds keyframe 0 from the pivot view's starting pose; next, back and saveFrame
 * edit the keyframe list; play, onActivityResult, startPlayback and animateFrame run the recorded
 * playback.
 */
public class FrontEyesStickman extends Activity implements ColorPickerAdapter.OnColorSelectedListener {

    /**
     * Read once in onCreate from the default shared preferences under TutorialShow, defaulting to
     * true when the key was never stored.
     */
    public static boolean tutorialShown;
    public static SharedPreferences preferences;
    /**
     * Static handle to the help overlay. The help button toggles it between visible and invisible,
     * and next hides it with GONE before saving.
     */
    public static RelativeLayout gifIconLayout;
    /**
     * Filled by the one-shot global layout listener in onCreate with the pivot view's measured
     * size. Both stay 0 until the first layout pass has finished.
     */
    public static int pivotMeasuredWidth = 0, pivotMeasuredHeight = 0;
    /**
     * Touch tolerances as a share of the pivot view size: measured size times the
     * percentageSensitivity integer resource over 100. A 1000 px wide view with a resource value
     * of 5 gives 50.
     */
    public static float xSensitivity, ySensitivity;
    /**
     * Video and Gif subfolders of the app folder in the public Movies directory; onCreate creates
     * them when they are absent.
     */
    public static File videoDir, gifDir;
    /**
     * Set true each time play runs, and false once startPlayback reaches the last keyframe.
     */
    public static boolean canPlay = true;
    /**
     * Static, so it outlives the activity; the exit paths in onBackPressed and onActivityResult
     * clear it. Lookups take the index of a view in this list and pick the sticker at the same
     * index in textViews, so both lists must stay in the same order and length.
     */
    public static ArrayList<View> textViewList = new ArrayList<>();
    /**
     * Pager position minus one, written by the listener that addPage installs. Only values above 0
     * refresh the dots.
     */
    public int currentPage;
    public File rootDir;
    /**
     * Created in play, given its media projection in onActivityResult, and released when
     * startPlayback reaches the last frame.
     */
    public FrontEyesStickmanRecorder recorder;
    /**
     * Last page id handed out. It starts at -1 so that the first id, added in onCreate by
     * pre-increment, is 0.
     */
    public int pageCounter = -1;
    Handler handler;
    /**
     * Keyframe list. Index 0 is the starting pose captured in onCreate, and saveFrame's append
     * branch adds every later entry. limbStates slots 0 to 11 of each entry hold per-joint flags,
     * deltas and angles.
     */
    ArrayList<FrameData> frames;
    /**
     * The FrameData most recently created, either in onCreate or in saveFrame's append branch. The
     * addLimbState methods add their fresh DrawState to its limbStates list.
     */
    FrameData currentFrame;
    PivotRotation_FrontEyesStickman pivotView;
    /**
     * The slot order is fixed and shared with animateFrame: 0 root anchor, 1 elbow, 2 handle3, 3
     * handle4, 4 hand, 5 handle6, 6 handle7, 7 ankle, 8 handle9, 9 handle10, 10 handle11, 11 face
     * centre.
     */
    DrawState limbStateSlot0, limbStateSlot1, limbStateSlot2, limbStateSlot3, limbStateSlot4, limbStateSlot5, limbStateSlot6, limbStateSlot7, limbStateSlot8, limbState9, limbState10, limbState11;
    RelativeLayout buttonsLayout, backButtonLayout, helpButtonLayout;
    TextView frameCounterView;
    GifImageView backgroundGif;
    SpinKitView loadingSpinner;
    ConstraintLayout colorLayout;
    ConstraintLayout newTextPanel;
    ConstraintLayout toolColorPanel;
    ConstraintLayout toolTopPanel;
    public EditText textInput;
    String lastText;
    boolean isEditSave = false, isNextSave = false;
    TextSticker selectedTextView;
    /**
     * One animation tick. It clears the pivot view's hit and drag flags, marks the view as
     * dragging and calls animateFrame. After each move, animateFrame posts this same runnable
     * again, so the two form a loop on the main thread that ends when no movement branch applies.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            pivotView.needsRedraw = false;
            pivotView.hitRegion1 = false;
            pivotView.hitRegion2 = false;
            pivotView.hitRegion3 = false;
            pivotView.hitRegion4 = false;
            pivotView.hitRegion5 = false;
            pivotView.hitRegion6 = false;
            pivotView.hitRegion7 = false;
            pivotView.hitRegion8 = false;
            pivotView.hitRegion9 = false;
            pivotView.hitRegion10 = false;
            pivotView.hitRegion11 = false;
            pivotView.draggedLeftEye = false;
            pivotView.draggedMouth = false;
            pivotView.draggedRightEye = false;
            pivotView.draggedNose = false;
            pivotView.draggedBody = false;
            pivotView.draggedHead = false;
            pivotView.isDragging = true;
            animateFrame();
        }
    };
    /**
     * Ten percent of the physical display height in pixels; for example, 1920 px gives 192.0. It
     * is cast to int when the shared layout is built after the first layout pass.
     */
    double displayHeightTenth = Resources.getSystem().getDisplayMetrics().heightPixels * 0.1;
    /**
     * Index of the keyframe being edited. With prevFrameIndex at -2, the first increments in
     * onCreate land on 0 and -1, and every later change keeps the pair one apart.
     */
    int frameIndex = -1;
    int prevFrameIndex = -2;
    /**
     * Hand-off flag between the playback timer and animateFrame. The timer posts the next keyframe
     * only while this is true and clears it at once; animateFrame sets it again when the root has
     * reached its target.
     */
    boolean canStep = true;
    /**
     * Set by addPage. syncPager walks the pager back while it is set, and clears it once pageIndex
     * is 1 or below.
     */
    boolean pagerDirty;
    /**
     * Pager position counter. It starts at 1 with one page id in pageIds, so the first call to
     * addPage takes its append branch.
     */
    int pageIndex = 1;
    private Activity activityRef;
    private FrameLayout baseLayout;
    private ViewPager pager;
    private LinearLayout dotsLayout;
    private TextView[] dotViews;
    ArrayList<Integer> pageIds;
    SliderPagerAdapter pagerAdapter;
    /**
     * Angles of the keyframe that playback has just snapped to, stored by startPlayback on each
     * step.
     */
    double lastAngle1;
    double lastAngle2;
    double lastAngle3;
    ScrollView scrollView;
    ImageView playButton;
    /**
     * Play button mode: 1 shows play and starts a recording, 2 shows share and opens the result
     * screen. startPlayback switches to 2, and saveFrame switches back to 1.
     */
    public int playState = 1;
    /**
     * Index of the keyframe playback last snapped to. animateFrame always steers toward playIndex
     * + 1, and startPlayback resets this to 0 at the end.
     */
    int playIndex;
    Intent screenCaptureIntent;
    View decorView;
    int systemUiFlags;

    /**
     * Only obtained on API 21 and above; the playback path below that level never reads it.
     */
    private MediaProjectionManager projectionManager;

    private RecyclerView colorList;
    private int screenWidth;
    /**
     * Stickers in creation order. Their indices match those of textViewList.
     */
    private ArrayList<TextSticker> textViews = new ArrayList<>();
    private ColorPickerAdapter colorAdapter;
    String rootPath;
    /**
     * Set by addPage so that the next syncPager steps back two positions instead of one.
     */
    boolean pageJustAdded;

    /**
     * Returns value times percent / 100, rounded to the nearest whole number. For a 1080 px screen
     * and 3.41 this is 36.828, which rounds to 37. Math.round yields a long here, which is widened
     * to float on return.
     */
    @SuppressLint("UseValueOf")
    private float percentOf(float value, Double percent) {
        Double temp1 = Double.valueOf(percent/100);
        return Math.round((Double.valueOf(temp1 * value)));
    }

    /**
     * Closes the soft keyboard for the window that holds the text input, using that view's window
     * token.
     */
    private void hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
    }

    /**
     * Shows the colour tool panel when it is hidden and hides it otherwise. INVISIBLE is used
     * rather than GONE, so the panel keeps its space in the layout. The colour button calls this
     * from onCreate.
     */
    private void toggleToolPanel(View view)
    {
        if(toolColorPanel.getVisibility() == View.VISIBLE)
        {
            toolColorPanel.setVisibility(View.INVISIBLE);
        }
        else{
            toolColorPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bound to the new-text button. It adds a 480 by 480 sticker with zero margins, which
     * addTextView centres in the base layout through its gravity.
     */
    private void onAddTextClicked(View view)
    {
        addTextView("Enter text here", 480 , 480 , 0 , 0);
    }

    /**
     * Keeps the page strip in step with the frame list after each next. It also marks the pager
     * dirty for syncPager and scrolls the surrounding scroll view to the bottom.
     */
    private void addPage()
    {
        // Append branch, taken when pageIndex equals the number of page ids: a new id is added and
        // the adapter is rebuilt. From ids [0] with pageIndex 1, the result is ids [0, 1], item 1
        // shown and pageIndex 2, which again equals the size.
        if (pageIndex == pageIds.size())
        {
            Log.e("if", "if");
            pageCounter++;
            pageIds.add(pageCounter);
            pagerAdapter = new SliderPagerAdapter(this, pageIds);
            pager.setAdapter(pagerAdapter);
            // Replaced on every rebuild. It stores the selected position minus one and redraws the
            // dots for positions above 1, so selecting position 3 calls updateDots(2).
            pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageSelected(int currentPage) {
                    FrontEyesStickman.this.currentPage = currentPage;
                    FrontEyesStickman.this.currentPage = FrontEyesStickman.this.currentPage - 1;
                    if (FrontEyesStickman.this.currentPage > 0) {
                        updateDots(FrontEyesStickman.this.currentPage);
                    }
                }

            });
            pager.setCurrentItem(pageIndex, true);
            pageIndex++;

        }
        else if (pageIndex < pageIds.size() )
        {

            // Catch-up branch, used after syncPager has moved back: no page is added. The pager
            // goes to pageIndex + 1 and both counters advance by one.
            pageCounter++;
            pager.setCurrentItem(pageIndex+1, true);
            pageIndex++;
        }
        // When the counter sits one below the size after the branches above, it is pushed up once
        // more, together with pageCounter.
        if (pageIndex == pageIds.size()-1){

            pageIndex++;
            pageCounter++;
        }
        pageJustAdded = true;
        // Scrolls the outer scroll view to its bottom edge through runOnUiThread, so the newest
        // part of the strip stays in view.
        runOnUiThread(new Runnable() {
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });

        pagerDirty = true;
    }

    /**
     * Rebuilds one white bullet per page id, then colours the bullet at currentPage red and
     * removes the one after it. With four ids and currentPage 2, bullets 0 to 3 are created,
     * bullet 2 turns red and bullet 3 is dropped, leaving three on screen. currentPage + 1 must be
     * a valid index in dotViews.
     */
    private    void updateDots(int currentPage){
        dotViews = new TextView[pageIds.size()];
        dotsLayout.removeAllViews();
        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i] = new TextView(this);
            dotViews[i].setText(Html.fromHtml("&#8226;"));
            dotViews[i].setTextSize(getResources().getInteger(R.integer.sizei40));
            dotViews[i].setTextColor(Color.parseColor("#ffffff"));
            dotsLayout.addView(dotViews[i]);
        }
        if (dotViews.length >= 0) {
            dotViews[currentPage].setTextColor(Color.parseColor("#FFFF0000"));
            dotsLayout.removeView(dotViews[currentPage + 1]);
        }
    }

    /**
     * Handles two results. Request 1234 is the screen-capture consent started in play: on success
     * (API 21 and above) the projection is built from the returned data, the recorder starts and
     * keyframe playback begins. On refusal, a toast appears and the controls play hid are shown
     * again. Request 321 is the result screen: a result code of 123 clears the static sticker list
     * and closes the editor.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (1234 == requestCode) {
            if (resultCode == RESULT_OK) {
                if (Build.VERSION.SDK_INT >= 21) {

                    // The recorder is started before playback, so the first animated steps are
                    // already captured.
                    recorder.projection = projectionManager.getMediaProjection(resultCode, data);
                    recorder.startRecording();
                    startPlayback();
                }

            } else {
                Toast.makeText(this, "Please Grant Permission!! To get your Video Recorded", Toast.LENGTH_LONG).show();
                // The hidden panels are restored on the UI thread, the same set that startPlayback
                // brings back after a finished recording.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        buttonsLayout.setVisibility(RelativeLayout.VISIBLE);
                        backButtonLayout.setVisibility(ConstraintLayout.VISIBLE);
                        helpButtonLayout.setVisibility(RelativeLayout.VISIBLE);
                        toolTopPanel.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
        if(resultCode==123 && requestCode==321)
        {
            textViewList.clear();
            this.finish();
        }
    }

    /**
     * Asks for confirmation instead of leaving at once. Yes clears the static textViewList, which
     * would otherwise keep the views of this screen for as long as the process lives, and then
     * finishes. No passes a null listener, which just dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setMessage("Do you want to exit?");
        builder.setPositiveButton(getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        textViewList.clear();
                        FrontEyesStickman.this.finish();

                    }
                });
        builder.setNegativeButton(getResources().getString(R.string.no), null);
        builder.show();
    }

    /**
     * Wires up the editor. It reads the launch extras and starts loading the background, creates
     * the output folders, and captures the pivot view's starting pose as keyframe 0 with its first
     * angles and colours. It then seeds the playback copy, defers size-dependent setup to the
     * first layout pass, and binds the buttons and text input.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Allows the device to lock while the screen is kept on, and hides the status bar so the
        // canvas fills the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Log.e("Before","SetContentView");
        setContentView(R.layout.fronteyesstickman);
        activityRef=this;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        tutorialShown = preferences.getBoolean("TutorialShow", true);
        gifIconLayout = (RelativeLayout) findViewById(R.id.gif_icon);
        helpButtonLayout = (RelativeLayout)findViewById(R.id.help_icon);

        // Screen width feeds percentOf when sizing sticker text. Below API 14 the older getWidth
        // is used; otherwise getSize fills a Point.
        Display display = getWindowManager().getDefaultDisplay();

        if (Build.VERSION.SDK_INT < 14) {
            screenWidth = display.getWidth();
        } else {
            Point point = new Point();
            display.getSize(point);
            screenWidth = point.x;
        }


        getIntent().getExtras().getInt("background");
        backgroundGif = (GifImageView) findViewById(R.id.setBackground_fronteyes);
        backButtonLayout=(RelativeLayout)findViewById(R.id.back_icon);
        loadingSpinner = (SpinKitView) findViewById(R.id.spin_kit);
        colorLayout=(ConstraintLayout) findViewById(R.id.cl_color);
        newTextPanel=findViewById(R.id.cl_newText);
        toolColorPanel=findViewById(R.id.tool_color);
        toolTopPanel=findViewById(R.id.tool_top);
        colorList=findViewById(R.id.rv_colors);
        textInput=findViewById(R.id.et_hud);




        baseLayout = (FrameLayout)findViewById(R.id.fl_base);


        colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorAdapter = new ColorPickerAdapter(this);
        colorList.setAdapter(colorAdapter);

        // The launching intent has to carry extras, because getExtras() returns null otherwise and
        // the getInt calls here and above would throw. gif_index selects the kind of background
        // and Position selects the item.
        Intent i = getIntent();
        int index = i.getExtras().getInt("gif_index");
        int index2 = i.getIntExtra("Position", 0);

        // A gif_index of 0 means a background item from StickmanTypes.backgroundItems at Position.
        // Items 0 to 2 are decoded from the resource id that getCategory returns; later items are
        // downloaded from the address in getTitle. Any other index is a GIF resource taken from
        // BackgroundOptions.gifImages.
        if (index==0) {
            BackgroundItem item = StickmanTypes.backgroundItems.get(index2);
            if(index2<=2)
            {
                new BackgroundResourceLoader(item.getCategory()).execute();
            }
            else
            {
                new BackgroundUrlLoader(item.getTitle()).execute();
            }

        }
        else {
            backgroundGif.setImageResource(BackgroundOptions.gifImages[index]);
        }

        // Must be looked up before the keyframe 0 snapshot below, which reads the view's initial
        // joint fields.
        pivotView = (PivotRotation_FrontEyesStickman) findViewById(R.id.pr12);

        Log.e("After","SetContentView");
        // rootDir and rootPath name the same folder under the public Movies directory. The Video
        // and Gif folders are built from the string form.
        rootDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "StickMannn");
        rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/" + "StickMannn";
        videoDir = new File(rootPath, "Video");
        gifDir = new File(rootPath, "Gif");
        frameCounterView = (TextView) findViewById(R.id.framecounterid);
        buttonsLayout = (RelativeLayout) findViewById(R.id.LLbuttonsID);

        /*---------------For slider----------------*/
        pager = (ViewPager) findViewById(R.id.vp_slider);
        dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);
        scrollView = (ScrollView) findViewById(R.id.scrollView1);
        // The pager starts with a single page whose id is 0, obtained by pre-incrementing
        // pageCounter from -1.
        pageIds = new ArrayList<Integer>();
        pageIds.add(++pageCounter);
        pagerAdapter = new SliderPagerAdapter(this, pageIds);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
        Log.e("page position",""+pageIndex);
        Log.e("vp_counter",""+pageCounter);
        Log.e("New Array size", "" + pageIds.size());
        // With one page, the requested item 2 is out of range and ViewPager clamps it to the last
        // page, 0. The repeated call changes nothing further.
        pager.setCurrentItem(pageIndex+1, true);
        pager.setCurrentItem(pageIndex+1, true);

        // mkdirs also creates any missing parents of the root folder. The two subfolders then only
        // need mkdir, because their parent exists by that point.
        if (rootDir.exists() == false) {
            rootDir.mkdirs();
            Log.e("File", "Crfeated");
        } else {
            Log.e("File", "Already Existed");
        }

        if (videoDir.exists() == false) {
            videoDir.mkdir();
            Log.e("File1", "Crfeated");
        } else {
            Log.e("File1", "Already Existed");
        }

        if (gifDir.exists() == false) {
            gifDir.mkdir();
            Log.e("File2", "Crfeated");
        } else {
            Log.e("File2", "Already Existed");
        }



        // Main-thread handler; animateFrame posts refreshRunnable through it to keep the animation
        // loop going.
        handler = new Handler();
        // MediaProjectionManager exists from API 21. On older versions projectionManager stays
        // null, and play never reaches it because that path plays without recording.
        if (Build.VERSION.SDK_INT >= 21) {
            projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        }

        ImageView backButton = (ImageView) findViewById(R.id.back);
        ImageView nextButton = (ImageView) findViewById(R.id.next);

        playButton = (ImageView) findViewById(R.id.play);

        frames = new ArrayList<>();

        // Keyframe 0 is the pivot view's pose at start-up, with each joint coordinate cast to
        // float.
        currentFrame = new FrameData();
        currentFrame.anchorX = (float) pivotView.anchorX2;
        currentFrame.anchorY = (float) pivotView.anchorY2;
        currentFrame.elbowX = (float) pivotView.elbowX;
        currentFrame.elbowY = (float) pivotView.elbowY;
        currentFrame.handle3X = (float) pivotView.handle3X;
        currentFrame.handle3Y = (float) pivotView.handle3Y;
        currentFrame.handle4X = (float) pivotView.handle4X;
        currentFrame.handle4Y = (float) pivotView.handle4Y;
        currentFrame.handX = (float) pivotView.handX;
        currentFrame.handY = (float) pivotView.handY;
        currentFrame.handle6X = (float) pivotView.handle6X;
        currentFrame.handle6Y = (float) pivotView.handle6Y;
        currentFrame.handle7X = (float) pivotView.handle7X;
        currentFrame.handle7Y = (float) pivotView.handle7Y;
        currentFrame.ankleX = (float) pivotView.ankleX;
        currentFrame.ankleY = (float) pivotView.ankleY;
        currentFrame.handle9X = (float) pivotView.handle9X;
        currentFrame.handle9Y = (float) pivotView.handle9Y;
        currentFrame.handle10X = (float) pivotView.handle10X;
        currentFrame.handle10Y = (float) pivotView.handle10Y;
        currentFrame.handle11X = (float) pivotView.handle11X;
        currentFrame.handle11Y = (float) pivotView.handle11Y;
        currentFrame.faceCenterX = (float) pivotView.faceCenterX;
        currentFrame.faceCenterY = (float) pivotView.faceCenterY;

        // Twelve fresh slots, added in the fixed joint order that every later index 0 to 11 relies
        // on.
        limbStateSlot0 = new DrawState();
        limbStateSlot1 = new DrawState();
        limbStateSlot2 = new DrawState();
        limbStateSlot3 = new DrawState();
        limbStateSlot4 = new DrawState();
        limbStateSlot5 = new DrawState();
        limbStateSlot6 = new DrawState();
        limbStateSlot7 = new DrawState();
        limbStateSlot8 = new DrawState();
        limbState9 = new DrawState();
        limbState10 = new DrawState();
        limbState11 = new DrawState();


        currentFrame.limbStates.add(limbStateSlot0);
        currentFrame.limbStates.add(limbStateSlot1);
        currentFrame.limbStates.add(limbStateSlot2);
        currentFrame.limbStates.add(limbStateSlot3);
        currentFrame.limbStates.add(limbStateSlot4);
        currentFrame.limbStates.add(limbStateSlot5);
        currentFrame.limbStates.add(limbStateSlot6);
        currentFrame.limbStates.add(limbStateSlot7);
        currentFrame.limbStates.add(limbStateSlot8);
        currentFrame.limbStates.add(limbState9);
        currentFrame.limbStates.add(limbState10);
        currentFrame.limbStates.add(limbState11);



        // Appending keyframe 0 moves frameIndex to 0 and prevFrameIndex to -1. No previous frame
        // exists yet, so only the angle and colour seeds below are set for it, not deltas.
        frames.add(currentFrame);
        frameIndex++;
        prevFrameIndex++;

        // ---- LIMB 1
        frames.get(frameIndex).limbStates.get(1).scaleY = Math.atan2(frames.get(frameIndex).elbowY - frames.get(frameIndex).anchorY, frames.get(frameIndex).elbowX - frames.get(frameIndex).anchorX);

        // scaleY above holds the atan2 of the anchor-to-elbow vector in radians; an elbow 10 px
        // straight below the anchor gives atan2(10, 0) = π/2. The per-step rotation sizeY starts
        // at 0 because there is no earlier frame.
        frames.get(frameIndex).limbStates.get(1).sizeY = 0;

        // Slot 1 pivotY and slot 2 pivotX hold the anchor-to-handle3 and elbow-to-handle3 angles.
        // The slot 2 rotation amounts, angle and scaleX, start at 0.
        frames.get(frameIndex).limbStates.get(1).pivotY = Math.atan2(frames.get(frameIndex).handle3Y - frames.get(frameIndex).anchorY, frames.get(frameIndex).handle3X - frames.get(frameIndex).anchorX);

        frames.get(frameIndex).limbStates.get(2).pivotX = Math.atan2(frames.get(frameIndex).handle3Y - frames.get(frameIndex).elbowY, frames.get(frameIndex).handle3X - frames.get(frameIndex).elbowX);

        frames.get(frameIndex).limbStates.get(2).angle = 0;

        frames.get(frameIndex).limbStates.get(2).scaleX = 0;

        // Starting colour indices, later replaced by the quadrant rule in computeAngles1 and
        // computeAngles2.
        frames.get(frameIndex).limbStates.get(1).colorIndex = 1;

        frames.get(frameIndex).limbStates.get(2).colorIndex = 3;

        // The alt fields are the pose drawn during playback. They are seeded with keyframe 0 so
        // that they hold a complete pose before playback starts.
        pivotView.altRootX = frames.get(0).anchorX;
        pivotView.altRootY = frames.get(0).anchorY;
        pivotView.altElbowX = frames.get(0).elbowX;
        pivotView.altElbowY = frames.get(0).elbowY;
        pivotView.altArmX = frames.get(0).handle3X;
        pivotView.altArmY = frames.get(0).handle3Y;
        pivotView.altWristX = frames.get(0).handle4X;
        pivotView.altWristY = frames.get(0).handle4Y;
        pivotView.altHandX = frames.get(0).handX;
        pivotView.altHandY = frames.get(0).handY;
        pivotView.altShoulderX = frames.get(0).handle6X;
        pivotView.altShoulderY = frames.get(0).handle6Y;
        pivotView.altHipX = frames.get(0).handle7X;
        pivotView.altHipY = frames.get(0).handle7Y;
        pivotView.altKneeX = frames.get(0).ankleX;
        pivotView.altKneeY = frames.get(0).ankleY;
        pivotView.altAnkleX = frames.get(0).handle9X;
        pivotView.altAnkleY = frames.get(0).handle9Y;
        pivotView.altToeX = frames.get(0).handle10X;
        pivotView.altToeY = frames.get(0).handle10Y;
        pivotView.altHeadX = frames.get(0).handle11X;
        pivotView.altHeadY = frames.get(0).handle11Y;
        pivotView.altFaceCenterX = frames.get(0).faceCenterX;
        pivotView.altFaceCenterY = frames.get(0).faceCenterY;


        // Anchor-to-handle3 distance. Math.hypot squares both arguments, so passing dy before dx
        // still gives the length; dx 30 and dy 40 give 50.
        frames.get(frameIndex).limbStates.get(2).sizeX = Math.hypot(frames.get(frameIndex).handle3Y - frames.get(frameIndex).anchorY, frames.get(frameIndex).handle3X - frames.get(frameIndex).anchorX);


        // Size-dependent setup has to wait until the pivot view has been measured. The listener
        // unregisters itself on its first call, so it runs only once. Below Jelly Bean the older
        // method name is used for the removal.
        pivotView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    pivotView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    pivotView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                pivotMeasuredWidth = pivotView.getMeasuredWidth();
                pivotMeasuredHeight = pivotView.getMeasuredHeight();

                Log.e("Layout__width", "" + pivotMeasuredWidth);
                Log.e("Layout__height", "" + pivotMeasuredHeight);

                ///Define Sensitivity here
                xSensitivity = pivotMeasuredWidth * (getResources().getInteger(R.integer.percentageSensitivity) / 100f);
                ySensitivity = pivotMeasuredHeight * (getResources().getInteger(R.integer.percentageSensitivity) / 100f);
                Log.e("Xsensitivity", xSensitivity + "");
                Log.e("Ysensitivity", ySensitivity + "");

                // The shared IsometricLayout is built from the measured size and the tenth of the
                // display height, and stored statically on the pivot view class. saveFrame's next
                // branch later reads its centre point for the face centre.
                PivotRotation_FrontEyesStickman.sharedScreenLayout = new IsometricLayout(pivotMeasuredWidth, pivotMeasuredHeight, (int) displayHeightTenth);
            }
        });

             // The on-screen back button goes through the same exit confirmation as the hardware
             // back key.
             backButtonLayout.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     onBackPressed();
                 }
             });

           // Toggles the help overlay between visible and invisible; next hides it again before
           // saving.
           helpButtonLayout.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if (gifIconLayout.getVisibility() == View.VISIBLE) {
                     gifIconLayout.setVisibility(RelativeLayout.INVISIBLE);
                 }
                 else
                     {
                         gifIconLayout.setVisibility(RelativeLayout.VISIBLE);

                      }

                   }
                  });

        // Mirrors the input into the selected sticker as the user types, and limits the input to
        // four lines.
        textInput.addTextChangedListener(new TextWatcher() {
             @Override
             public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
             }

             @Override
             public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                 // With no sticker selected, typing only changes the input itself.
                 if(selectedTextView != null)
                     selectedTextView.textView.setText(charSequence.toString());
             }

             @Override
             public void afterTextChanged(Editable editable) {
                 // When the text would wrap past four lines, it is put back to the last accepted
                 // value and the cursor moves to the end. The setText call fires this watcher
                 // again, and then the restored text passes the check and is stored once more.
                 if (textInput.getLineCount() > 4) {
                     textInput.setText(lastText);
                     textInput.setSelection(textInput.getText().length());
                 } else {
                     lastText = textInput.getText().toString();
                 }
             }
         });

        // The colour button toggles the swatch panel, and the new-text button adds a sticker.
        colorLayout.setOnClickListener(view -> toggleToolPanel(view));

        newTextPanel.setOnClickListener(view -> onAddTextClicked(view));


        // Pressing the keyboard action hides the input. Returning false leaves the event
        // unconsumed, so the default handling still runs.
        textInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                textInput.setVisibility(TextView.INVISIBLE);

                return false;
            }
        });
    }
    //------------END onCreate()---------------------------//


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows both volume keys by returning true, so they have no effect while the editor is
        // in front; all other keys keep the default handling.
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) || (keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            // Do nothing
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume so the system bars are hidden again after returning to the
        // editor.
        hideSystemUi();
    }

    /**
     * Steps the editor back one keyframe after a 300 ms delay. At frameIndex 0 nothing changes,
     * and at 1 a toast is shown. Otherwise both indices drop by one and that frame is loaded into
     * the pivot view, with the save flags set to the edit combination. The counter label and the
     * pager follow in every case.
     */
    public void back(View v) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (frameIndex != 0) {
                    if (frameIndex != 1) {
                        isEditSave = true;
                        isNextSave = false;

                        Log.e("Back clicked", ":");

                        frameIndex--;
                        prevFrameIndex--;

                        //----
                        pivotView.centerDistance = frames.get(frameIndex).cornerSpanM;
                        // centerDistance is written twice here. saveFrame stores the same value in
                        // cornerSpanM and centerDistance, so the outcome is that value. This field
                        // pairing, including diagonalFifth taking diagonalSixth and the reverse,
                        // is repeated in next and startPlayback, so a change has to be made in all
                        // three places.
                        pivotView.centerDistance = frames.get(frameIndex).centerDistance;
                        pivotView.armLength1 = frames.get(frameIndex).armRadius;
                        pivotView.armLength2 = frames.get(frameIndex).armLength1;

                        pivotView.diagonalFifth = frames.get(frameIndex).diagonalSixth;
                        pivotView.diagonalSixth = frames.get(frameIndex).diagonalFifth;
                        pivotView.diagonalEighth = frames.get(frameIndex).diagonalEighth;
                        pivotView.diagonalNinth = frames.get(frameIndex).diagonalNinth;
                        pivotView.armLength3 = frames.get(frameIndex).diagonalFourth;
                        pivotView.armLength4 = frames.get(frameIndex).armLength2;
                        pivotView.diagonalSeventh = frames.get(frameIndex).diagonalSeventh;

                        //----
                        pivotView.anchorX2 = frames.get(frameIndex).anchorX;
                        pivotView.anchorY2 = frames.get(frameIndex).anchorY;

                        // The bone fields get the same values as the editable ones. For handle11,
                        // the copy goes to copyPointJx and copyPointJy instead.
                        pivotView.boneAnchorX = frames.get(frameIndex).anchorX;
                        pivotView.boneAnchorY = frames.get(frameIndex).anchorY;

                        pivotView.elbowX = frames.get(frameIndex).elbowX;
                        pivotView.elbowY = frames.get(frameIndex).elbowY;
                        pivotView.boneElbowX = frames.get(frameIndex).elbowX;
                        pivotView.boneElbowY = frames.get(frameIndex).elbowY;

                        pivotView.handle3X = frames.get(frameIndex).handle3X;
                        pivotView.handle3Y = frames.get(frameIndex).handle3Y;
                        pivotView.boneHandle3X = frames.get(frameIndex).handle3X;
                        pivotView.boneHandle3Y = frames.get(frameIndex).handle3Y;

                        pivotView.handle4X = frames.get(frameIndex).handle4X;
                        pivotView.handle4Y = frames.get(frameIndex).handle4Y;
                        pivotView.boneHandle4X = frames.get(frameIndex).handle4X;
                        pivotView.boneHandle4Y = frames.get(frameIndex).handle4Y;

                        pivotView.handX = frames.get(frameIndex).handX;
                        pivotView.handY = frames.get(frameIndex).handY;
                        pivotView.boneHandX = frames.get(frameIndex).handX;
                        pivotView.boneHandY = frames.get(frameIndex).handY;

                        pivotView.handle6X = frames.get(frameIndex).handle6X;
                        pivotView.handle6Y = frames.get(frameIndex).handle6Y;
                        pivotView.boneHandle6X = frames.get(frameIndex).handle6X;
                        pivotView.boneHandle6Y = frames.get(frameIndex).handle6Y;

                        pivotView.handle7X = frames.get(frameIndex).handle7X;
                        pivotView.handle7Y = frames.get(frameIndex).handle7Y;
                        pivotView.boneHandle7X = frames.get(frameIndex).handle7X;
                        pivotView.boneHandle7Y = frames.get(frameIndex).handle7Y;

                        pivotView.ankleX = frames.get(frameIndex).ankleX;
                        pivotView.ankleY = frames.get(frameIndex).ankleY;
                        pivotView.boneAnkleX = frames.get(frameIndex).ankleX;
                        pivotView.boneAnkleY = frames.get(frameIndex).ankleY;

                        pivotView.handle9X = frames.get(frameIndex).handle9X;
                        pivotView.handle9Y = frames.get(frameIndex).handle9Y;
                        pivotView.boneHandle9X = frames.get(frameIndex).handle9X;
                        pivotView.boneHandle9Y = frames.get(frameIndex).handle9Y;

                        pivotView.handle10X = frames.get(frameIndex).handle10X;
                        pivotView.handle10Y = frames.get(frameIndex).handle10Y;
                        pivotView.boneHandle10X = frames.get(frameIndex).handle10X;
                        pivotView.boneHandle10Y = frames.get(frameIndex).handle10Y;

                        pivotView.handle11X = frames.get(frameIndex).handle11X;
                        pivotView.handle11Y = frames.get(frameIndex).handle11Y;
                        pivotView.copyPointJx = frames.get(frameIndex).handle11X;
                        pivotView.copyPointJy = frames.get(frameIndex).handle11Y;

                        pivotView.faceCenterX = frames.get(frameIndex).faceCenterX;
                        pivotView.faceCenterY = frames.get(frameIndex).faceCenterY;
                        pivotView.boneFaceCenterX = frames.get(frameIndex).faceCenterX;
                        pivotView.boneFaceCenterY = frames.get(frameIndex).faceCenterY;

                        // Half the distance from handle6 to handle11; joints 80 px apart give 40.
                        pivotView.boneHalfUnit = (float) Math.hypot(frames.get(frameIndex).handle11Y - frames.get(frameIndex).handle6Y, frames.get(frameIndex).handle11X - frames.get(frameIndex).handle6X) / 2f;

                        //----
                        pivotView.isZooming = true;
                        pivotView.isRotating = false;

                        // Clears every hit region so that no joint stays grabbed from the previous
                        // pose before the view redraws.
                        pivotView.hitRegion1 = false;
                        pivotView.hitRegion2 = false;
                        pivotView.hitRegion3 = false;
                        pivotView.hitRegion4 = false;
                        pivotView.hitRegion5 = false;
                        pivotView.hitRegion6 = false;
                        pivotView.hitRegion7 = false;
                        pivotView.hitRegion8 = false;
                        pivotView.hitRegion9 = false;
                        pivotView.hitRegion10 = false;
                        pivotView.hitRegion11 = false;

                        pivotView.isDragging = false;
                        pivotView.isRotating = false;

                        pivotView.invalidate();
                    } else {
                        Toast.makeText(FrontEyesStickman.this, "No Frames!! Back", Toast.LENGTH_SHORT).show();
                    }
                   }

                Log.e("FrameCount", frameIndex + "");
                Log.e("Size", frames.size() + "");

                // The label shows the keyframe index, which is unchanged when frameIndex was 0 or
                // 1. syncPager then moves the page strip backwards.
                frameCounterView.setText(frameIndex + "");
                syncPager();
            }
        }, 300);
    }

    /**
     * Moves the pager back after back(). While pagerDirty is set and pageIndex is above 1: if a
     * page was just added, pageIndex drops by two, because addPage had already moved past the
     * shown page, and the flag clears. Otherwise pageIndex and pageCounter each drop by one. At
     * pageIndex 1 or below, the dirty flag clears and nothing moves. For example, pageIndex 3
     * right after addPage becomes 1.
     */
    public void syncPager()
    {
        if (pagerDirty == true) {
            if (pageIndex > 1) {
                if (pageIndex > 0) {
                    if (pageJustAdded == true) {
                        pageIndex = pageIndex - 2;
                        pager.setCurrentItem(pageIndex, true);
                        pageJustAdded = false;
                    } else if (pageJustAdded == false && pageIndex != 0) {
                        pageIndex = pageIndex - 1;
                        pageCounter = pageCounter - 1;
                        pager.setCurrentItem(pageIndex, true);
                    }
                }
            } else {
                pagerDirty = false;
            }
        }
    }

    /**
     * Classifies the root's move from the previous keyframe. selected is true and locked false
     * when X did not decrease, and the reverse otherwise; visible is true and dirty false when Y
     * did not decrease, and the reverse otherwise. animateFrame reads these four flags, then
     * computeDeltas0 stores the step sizes. prevFrameIndex must be at least 0.
     */
    public void addLimbState0()
    {
            limbStateSlot0 = new DrawState();

            // The fresh slot goes to the end of currentFrame's list, while the flags below are
            // read and written at index 0 of the frame at frameIndex.
            currentFrame.limbStates.add(limbStateSlot0);

            // The if and else-if together cover every ordered pair of values. Only NaN coordinates
            // would leave both flags as they were.
            if (frames.get(frameIndex).anchorX >= frames.get(prevFrameIndex).anchorX) {
                frames.get(frameIndex).limbStates.get(0).selected = true;
                frames.get(frameIndex).limbStates.get(0).locked = false;
            } else if (frames.get(frameIndex).anchorX < frames.get(prevFrameIndex).anchorX) {
                frames.get(frameIndex).limbStates.get(0).selected = false;
                frames.get(frameIndex).limbStates.get(0).locked = true;
            }


            if (frames.get(frameIndex).anchorY >= frames.get(prevFrameIndex).anchorY) {
                frames.get(frameIndex).limbStates.get(0).visible = true;
                frames.get(frameIndex).limbStates.get(0).dirty = false;
            } else if (frames.get(frameIndex).anchorY < frames.get(prevFrameIndex).anchorY) {
                frames.get(frameIndex).limbStates.get(0).visible = false;
                frames.get(frameIndex).limbStates.get(0).dirty = true;
            }
            computeDeltas0();
    }

    /**
     * Splits the root's move into 50 equal steps and stores it twice with opposite signs: startX =
     * dx/50, startY = -dx/50, endX = dy/50, endY = -dy/50. animateFrame either adds startX or
     * subtracts startY, and either adds endX or subtracts endY. For example, X going from 150 to
     * 125 gives startX -0.5 and startY 0.5, and the leftward branch subtracts 0.5 per step.
     */
    public void computeDeltas0()
     {
        frames.get(frameIndex).limbStates.get(0).startX = (frames.get(frameIndex).anchorX - frames.get(prevFrameIndex).anchorX) / 50f;
        frames.get(frameIndex).limbStates.get(0).startY = (frames.get(prevFrameIndex).anchorX - frames.get(frameIndex).anchorX) / 50f;
        frames.get(frameIndex).limbStates.get(0).endX = (frames.get(frameIndex).anchorY - frames.get(prevFrameIndex).anchorY) / 50f;
        frames.get(frameIndex).limbStates.get(0).endY = (frames.get(prevFrameIndex).anchorY - frames.get(frameIndex).anchorY) / 50f;
      }

    /**
     * Same classification as addLimbState0, applied to the elbow and written into slot 1.
     */
    public void addLimbState1()
    {
        limbStateSlot1 = new DrawState();
        currentFrame.limbStates.add(limbStateSlot1);

        // An unchanged elbow X counts as selected, because the test uses >=.
        if (frames.get(frameIndex).elbowX >= frames.get(prevFrameIndex).elbowX) {
            frames.get(frameIndex).limbStates.get(1).selected = true;
            frames.get(frameIndex).limbStates.get(1).locked = false;
        } else if (frames.get(frameIndex).elbowX < frames.get(prevFrameIndex).elbowX) {
            frames.get(frameIndex).limbStates.get(1).selected = false;
            frames.get(frameIndex).limbStates.get(1).locked = true;
        }

        if (frames.get(frameIndex).elbowY >= frames.get(prevFrameIndex).elbowY) {
            frames.get(frameIndex).limbStates.get(1).visible = true;
            frames.get(frameIndex).limbStates.get(1).dirty = false;
        } else if (frames.get(frameIndex).elbowY < frames.get(prevFrameIndex).elbowY) {
            frames.get(frameIndex).limbStates.get(1).visible = false;
            frames.get(frameIndex).limbStates.get(1).dirty = true;
        }
        // Runs after both frames hold their final elbow coordinates, since the deltas are read
        // from them.
        computeDeltas1();
    }

    /**
     * Elbow step sizes over 50 steps, with the same sign pairs as computeDeltas0. For example,
     * elbowY going from 300 to 310 gives endX 0.2 and endY -0.2.
     */
    public void computeDeltas1()
    {
        frames.get(frameIndex).limbStates.get(1).startX = (frames.get(frameIndex).elbowX - frames.get(prevFrameIndex).elbowX) / 50f;
        frames.get(frameIndex).limbStates.get(1).startY = (frames.get(prevFrameIndex).elbowX - frames.get(frameIndex).elbowX) / 50f;
        frames.get(frameIndex).limbStates.get(1).endX = (frames.get(frameIndex).elbowY - frames.get(prevFrameIndex).elbowY) / 50f;
        frames.get(frameIndex).limbStates.get(1).endY = (frames.get(prevFrameIndex).elbowY - frames.get(frameIndex).elbowY) / 50f;
    }

    /**
     * Direction flags for handle3 in slot 2. Slot 2 also carries the angles that computeAngles2
     * writes, which these flags leave untouched.
     */
    public void addLimbState2()
    {
        limbStateSlot2 = new DrawState();
        currentFrame.limbStates.add(limbStateSlot2);

        if (frames.get(frameIndex).handle3X >= frames.get(prevFrameIndex).handle3X) {
            frames.get(frameIndex).limbStates.get(2).selected = true;
            frames.get(frameIndex).limbStates.get(2).locked = false;
        } else if (frames.get(frameIndex).handle3X < frames.get(prevFrameIndex).handle3X) {
            frames.get(frameIndex).limbStates.get(2).selected = false;
            frames.get(frameIndex).limbStates.get(2).locked = true;
        }

        if (frames.get(frameIndex).handle3Y >= frames.get(prevFrameIndex).handle3Y) {
            frames.get(frameIndex).limbStates.get(2).visible = true;
            frames.get(frameIndex).limbStates.get(2).dirty = false;
        } else if (frames.get(frameIndex).handle3Y < frames.get(prevFrameIndex).handle3Y) {
            frames.get(frameIndex).limbStates.get(2).visible = false;
            frames.get(frameIndex).limbStates.get(2).dirty = true;
        }
        computeDeltas2();
        }
        /**
         * handle3 step sizes: the frame at frameIndex minus the frame at prevFrameIndex, divided
         * by 50.
         */
        public void computeDeltas2()
        {
            frames.get(frameIndex).limbStates.get(2).startX = (frames.get(frameIndex).handle3X - frames.get(prevFrameIndex).handle3X) / 50f;
            frames.get(frameIndex).limbStates.get(2).startY = (frames.get(prevFrameIndex).handle3X - frames.get(frameIndex).handle3X) / 50f;
            frames.get(frameIndex).limbStates.get(2).endX = (frames.get(frameIndex).handle3Y - frames.get(prevFrameIndex).handle3Y) / 50f;
            frames.get(frameIndex).limbStates.get(2).endY = (frames.get(prevFrameIndex).handle3Y - frames.get(frameIndex).handle3Y) / 50f;
        }

    /**
     * Direction flags for handle4, in slot 3.
     */
    public void addLimbState3() {
        limbStateSlot3 = new DrawState();
        currentFrame.limbStates.add(limbStateSlot3);

        if (frames.get(frameIndex).handle4X >= frames.get(prevFrameIndex).handle4X) {
            frames.get(frameIndex).limbStates.get(3).selected = true;
            frames.get(frameIndex).limbStates.get(3).locked = false;
        } else if (frames.get(frameIndex).handle4X < frames.get(prevFrameIndex).handle4X) {
            frames.get(frameIndex).limbStates.get(3).selected = false;
            frames.get(frameIndex).limbStates.get(3).locked = true;
        }

        if (frames.get(frameIndex).handle4Y >= frames.get(prevFrameIndex).handle4Y) {
            frames.get(frameIndex).limbStates.get(3).visible = true;
            frames.get(frameIndex).limbStates.get(3).dirty = false;
        } else if (frames.get(frameIndex).handle4Y < frames.get(prevFrameIndex).handle4Y) {
            frames.get(frameIndex).limbStates.get(3).visible = false;
            frames.get(frameIndex).limbStates.get(3).dirty = true;
        }
        computeDeltas3();
    }

    /**
     * handle4 per-step deltas. A move of 0 gives 0 in all four fields, so the joint stays still
     * during that segment of playback.
     */
    public void computeDeltas3()
    {
        frames.get(frameIndex).limbStates.get(3).startX = (frames.get(frameIndex).handle4X - frames.get(prevFrameIndex).handle4X) / 50f;
        frames.get(frameIndex).limbStates.get(3).startY = (frames.get(prevFrameIndex).handle4X - frames.get(frameIndex).handle4X) / 50f;
        frames.get(frameIndex).limbStates.get(3).endX = (frames.get(frameIndex).handle4Y - frames.get(prevFrameIndex).handle4Y) / 50f;
        frames.get(frameIndex).limbStates.get(3).endY = (frames.get(prevFrameIndex).handle4Y - frames.get(frameIndex).handle4Y) / 50f;
    }

    /**
     * Direction flags for the hand, in slot 4. Only slot 0's flags steer animateFrame; for the
     * other joints the flags are stored, but playback reads only their deltas.
     */
    public void addLimbState4() {
        limbStateSlot4 = new DrawState();
        currentFrame.limbStates.add(limbStateSlot4);

        if (frames.get(frameIndex).handX >= frames.get(prevFrameIndex).handX) {
            frames.get(frameIndex).limbStates.get(4).selected = true;
            frames.get(frameIndex).limbStates.get(4).locked = false;
        } else if (frames.get(frameIndex).handX < frames.get(prevFrameIndex).handX) {
            frames.get(frameIndex).limbStates.get(4).selected = false;
            frames.get(frameIndex).limbStates.get(4).locked = true;
        }

        if (frames.get(frameIndex).handY >= frames.get(prevFrameIndex).handY) {
            frames.get(frameIndex).limbStates.get(4).visible = true;
            frames.get(frameIndex).limbStates.get(4).dirty = false;
        } else if (frames.get(frameIndex).handY < frames.get(prevFrameIndex).handY) {
            frames.get(frameIndex).limbStates.get(4).visible = false;
            frames.get(frameIndex).limbStates.get(4).dirty = true;
        }
        computeDeltas4();
    }

    /**
     * Hand deltas. During playback the hand moves by exactly dx/50 and dy/50 each step, whichever
     * root branch runs, because subtracting startY or endY equals adding startX or endX.
     */
    public void computeDeltas4()
    {
        frames.get(frameIndex).limbStates.get(4).startX = (frames.get(frameIndex).handX - frames.get(prevFrameIndex).handX) / 50f;
        frames.get(frameIndex).limbStates.get(4).startY = (frames.get(prevFrameIndex).handX - frames.get(frameIndex).handX) / 50f;
        frames.get(frameIndex).limbStates.get(4).endX = (frames.get(frameIndex).handY - frames.get(prevFrameIndex).handY) / 50f;
        frames.get(frameIndex).limbStates.get(4).endY = (frames.get(prevFrameIndex).handY - frames.get(frameIndex).handY) / 50f;
    }

    /**
     * Direction flags for handle6, in slot 5.
     */
    public void addLimbState5() {
        limbStateSlot5 = new DrawState();
        currentFrame.limbStates.add(limbStateSlot5);

        if (frames.get(frameIndex).handle6X >= frames.get(prevFrameIndex).handle6X) {
            frames.get(frameIndex).limbStates.get(5).selected = true;
            frames.get(frameIndex).limbStates.get(5).locked = false;
        } else if (frames.get(frameIndex).handle6X < frames.get(prevFrameIndex).handle6X) {
            frames.get(frameIndex).limbStates.get(5).selected = false;
            frames.get(frameIndex).limbStates.get(5).locked = true;
        }

        if (frames.get(frameIndex).handle6Y >= frames.get(prevFrameIndex).handle6Y) {
            frames.get(frameIndex).limbStates.get(5).visible = true;
            frames.get(frameIndex).limbStates.get(5).dirty = false;
        } else if (frames.get(frameIndex).handle6Y < frames.get(prevFrameIndex).handle6Y) {
            frames.get(frameIndex).limbStates.get(5).visible = false;
            frames.get(frameIndex).limbStates.get(5).dirty = true;
        }
        computeDeltas5();
    }

    /**
     * handle6 per-step deltas; for example, handle6X going from 80 to 30 gives startX -1.0 and
     * startY 1.0.
     */
    public void computeDeltas5()
    {
        frames.get(frameIndex).limbStates.get(5).startX = (frames.get(frameIndex).handle6X - frames.get(prevFrameIndex).handle6X) / 50f;
        frames.get(frameIndex).limbStates.get(5).startY = (frames.get(prevFrameIndex).handle6X - frames.get(frameIndex).handle6X) / 50f;
        frames.get(frameIndex).limbStates.get(5).endX = (frames.get(frameIndex).handle6Y - frames.get(prevFrameIndex).handle6Y) / 50f;
        frames.get(frameIndex).limbStates.get(5).endY = (frames.get(prevFrameIndex).handle6Y - frames.get(frameIndex).handle6Y) / 50f;
    }

    /**
     * Direction flags for handle7, in slot 6. Like every addLimbState method, it indexes frames
     * with prevFrameIndex, so at least two frames must exist.
     */
    public void addLimbState6() {
        limbStateSlot6 = new DrawState();
        currentFrame.limbStates.add(limbStateSlot6);

        if (frames.get(frameIndex).handle7X >= frames.get(prevFrameIndex).handle7X) {
            frames.get(frameIndex).limbStates.get(6).selected = true;
            frames.get(frameIndex).limbStates.get(6).locked = false;
        } else if (frames.get(frameIndex).handle7X < frames.get(prevFrameIndex).handle7X) {
            frames.get(frameIndex).limbStates.get(6).selected = false;
            frames.get(frameIndex).limbStates.get(6).locked = true;
        }

        if (frames.get(frameIndex).handle7Y >= frames.get(prevFrameIndex).handle7Y) {
            frames.get(frameIndex).limbStates.get(6).visible = true;
            frames.get(frameIndex).limbStates.get(6).dirty = false;
        } else if (frames.get(frameIndex).handle7Y < frames.get(prevFrameIndex).handle7Y) {
            frames.get(frameIndex).limbStates.get(6).visible = false;
            frames.get(frameIndex).limbStates.get(6).dirty = true;
        }
        computeDeltas6();
    }

    /**
     * handle7 per-step deltas over 50 steps.
     */
    public void computeDeltas6()
    {
        frames.get(frameIndex).limbStates.get(6).startX = (frames.get(frameIndex).handle7X - frames.get(prevFrameIndex).handle7X) / 50f;
        frames.get(frameIndex).limbStates.get(6).startY = (frames.get(prevFrameIndex).handle7X - frames.get(frameIndex).handle7X) / 50f;
        frames.get(frameIndex).limbStates.get(6).endX = (frames.get(frameIndex).handle7Y - frames.get(prevFrameIndex).handle7Y) / 50f;
        frames.get(frameIndex).limbStates.get(6).endY = (frames.get(prevFrameIndex).handle7Y - frames.get(frameIndex).handle7Y) / 50f;
    }

    /**
     * Direction flags for the ankle, in slot 7.
     */
    public void addLimbState7() {
        limbStateSlot7 = new DrawState();
        currentFrame.limbStates.add(limbStateSlot7);

        if (frames.get(frameIndex).ankleX >= frames.get(prevFrameIndex).ankleX) {
            frames.get(frameIndex).limbStates.get(7).selected = true;
            frames.get(frameIndex).limbStates.get(7).locked = false;
        } else if (frames.get(frameIndex).ankleX < frames.get(prevFrameIndex).ankleX) {
            frames.get(frameIndex).limbStates.get(7).selected = false;
            frames.get(frameIndex).limbStates.get(7).locked = true;
        }

        if (frames.get(frameIndex).ankleY >= frames.get(prevFrameIndex).ankleY) {
            frames.get(frameIndex).limbStates.get(7).visible = true;
            frames.get(frameIndex).limbStates.get(7).dirty = false;
        } else if (frames.get(frameIndex).ankleY < frames.get(prevFrameIndex).ankleY) {
            frames.get(frameIndex).limbStates.get(7).visible = false;
            frames.get(frameIndex).limbStates.get(7).dirty = true;
        }
        computeDeltas7();
    }

    /**
     * Ankle per-step deltas. Playback applies them to altKneeX and altKneeY, the alt fields that
     * startPlayback seeds from ankleX and ankleY.
     */
    public void computeDeltas7()
    {
        frames.get(frameIndex).limbStates.get(7).startX = (frames.get(frameIndex).ankleX - frames.get(prevFrameIndex).ankleX) / 50f;
        frames.get(frameIndex).limbStates.get(7).startY = (frames.get(prevFrameIndex).ankleX - frames.get(frameIndex).ankleX) / 50f;
        frames.get(frameIndex).limbStates.get(7).endX = (frames.get(frameIndex).ankleY - frames.get(prevFrameIndex).ankleY) / 50f;
        frames.get(frameIndex).limbStates.get(7).endY = (frames.get(prevFrameIndex).ankleY - frames.get(frameIndex).ankleY) / 50f;
    }

    /**
     * Direction flags for handle9, in slot 8.
     */
    public void addLimbState8() {
        limbStateSlot8 = new DrawState();
        currentFrame.limbStates.add(limbStateSlot8);

        if (frames.get(frameIndex).handle9X >= frames.get(prevFrameIndex).handle9X) {
            frames.get(frameIndex).limbStates.get(8).selected = true;
            frames.get(frameIndex).limbStates.get(8).locked = false;
        } else if (frames.get(frameIndex).handle9X < frames.get(prevFrameIndex).handle9X) {
            frames.get(frameIndex).limbStates.get(8).selected = false;
            frames.get(frameIndex).limbStates.get(8).locked = true;
        }

        if (frames.get(frameIndex).handle9Y >= frames.get(prevFrameIndex).handle9Y) {
            frames.get(frameIndex).limbStates.get(8).visible = true;
            frames.get(frameIndex).limbStates.get(8).dirty = false;
        } else if (frames.get(frameIndex).handle9Y < frames.get(prevFrameIndex).handle9Y) {
            frames.get(frameIndex).limbStates.get(8).visible = false;
            frames.get(frameIndex).limbStates.get(8).dirty = true;
        }
        computeDeltas8();
    }

    /**
     * handle9 deltas, which playback applies to altAnkleX and altAnkleY.
     */
    public void computeDeltas8()
    {
        frames.get(frameIndex).limbStates.get(8).startX = (frames.get(frameIndex).handle9X - frames.get(prevFrameIndex).handle9X) / 50f;
        frames.get(frameIndex).limbStates.get(8).startY = (frames.get(prevFrameIndex).handle9X - frames.get(frameIndex).handle9X) / 50f;
        frames.get(frameIndex).limbStates.get(8).endX = (frames.get(frameIndex).handle9Y - frames.get(prevFrameIndex).handle9Y) / 50f;
        frames.get(frameIndex).limbStates.get(8).endY = (frames.get(prevFrameIndex).handle9Y - frames.get(frameIndex).handle9Y) / 50f;
    }

    /**
     * Direction flags for handle10, in slot 9.
     */
    public void addLimbState9()
    {
        limbState9 = new DrawState();
        currentFrame.limbStates.add(limbState9);

        if (frames.get(frameIndex).handle10X >= frames.get(prevFrameIndex).handle10X) {
            frames.get(frameIndex).limbStates.get(9).selected = true;
            frames.get(frameIndex).limbStates.get(9).locked = false;
        } else if (frames.get(frameIndex).handle10X < frames.get(prevFrameIndex).handle10X) {
            frames.get(frameIndex).limbStates.get(9).selected = false;
            frames.get(frameIndex).limbStates.get(9).locked = true;
        }

        if (frames.get(frameIndex).handle10Y >= frames.get(prevFrameIndex).handle10Y) {
            frames.get(frameIndex).limbStates.get(9).visible = true;
            frames.get(frameIndex).limbStates.get(9).dirty = false;
        } else if (frames.get(frameIndex).handle10Y < frames.get(prevFrameIndex).handle10Y) {
            frames.get(frameIndex).limbStates.get(9).visible = false;
            frames.get(frameIndex).limbStates.get(9).dirty = true;
        }
        computeDeltas9();
    }

    /**
     * handle10 deltas, applied during playback to altToeX and altToeY.
     */
    public void computeDeltas9()
    {
        frames.get(frameIndex).limbStates.get(9).startX = (frames.get(frameIndex).handle10X - frames.get(prevFrameIndex).handle10X) / 50f;
        frames.get(frameIndex).limbStates.get(9).startY = (frames.get(prevFrameIndex).handle10X - frames.get(frameIndex).handle10X) / 50f;
        frames.get(frameIndex).limbStates.get(9).endX = (frames.get(frameIndex).handle10Y - frames.get(prevFrameIndex).handle10Y) / 50f;
        frames.get(frameIndex).limbStates.get(9).endY = (frames.get(prevFrameIndex).handle10Y - frames.get(frameIndex).handle10Y) / 50f;
    }

    /**
     * Direction flags for handle11, in slot 10.
     */
    public void addLimbState10() {
        limbState10 = new DrawState();
        currentFrame.limbStates.add(limbState10);

        if (frames.get(frameIndex).handle11X >= frames.get(prevFrameIndex).handle11X) {
            frames.get(frameIndex).limbStates.get(10).selected = true;
            frames.get(frameIndex).limbStates.get(10).locked = false;
        } else if (frames.get(frameIndex).handle11X < frames.get(prevFrameIndex).handle11X) {
            frames.get(frameIndex).limbStates.get(10).selected = false;
            frames.get(frameIndex).limbStates.get(10).locked = true;
        }

        if (frames.get(frameIndex).handle11Y >= frames.get(prevFrameIndex).handle11Y) {
            frames.get(frameIndex).limbStates.get(10).visible = true;
            frames.get(frameIndex).limbStates.get(10).dirty = false;
        } else if (frames.get(frameIndex).handle11Y < frames.get(prevFrameIndex).handle11Y) {
            frames.get(frameIndex).limbStates.get(10).visible = false;
            frames.get(frameIndex).limbStates.get(10).dirty = true;
        }
        computeDeltas10();
    }

    /**
     * handle11 deltas, applied during playback to altHeadX and altHeadY.
     */
    public void computeDeltas10()
    {
        frames.get(frameIndex).limbStates.get(10).startX = (frames.get(frameIndex).handle11X - frames.get(prevFrameIndex).handle11X) / 50f;
        frames.get(frameIndex).limbStates.get(10).startY = (frames.get(prevFrameIndex).handle11X - frames.get(frameIndex).handle11X) / 50f;
        frames.get(frameIndex).limbStates.get(10).endX = (frames.get(frameIndex).handle11Y - frames.get(prevFrameIndex).handle11Y) / 50f;
        frames.get(frameIndex).limbStates.get(10).endY = (frames.get(prevFrameIndex).handle11Y - frames.get(frameIndex).handle11Y) / 50f;
    }

    /**
     * Direction flags for the face centre, in slot 11, the last slot.
     */
    public void addLimbState11() {
        limbState11 = new DrawState();
        currentFrame.limbStates.add(limbState11);

        if (frames.get(frameIndex).faceCenterX >= frames.get(prevFrameIndex).faceCenterX) {
            frames.get(frameIndex).limbStates.get(11).selected = true;
            frames.get(frameIndex).limbStates.get(11).locked = false;
        } else if (frames.get(frameIndex).faceCenterX < frames.get(prevFrameIndex).faceCenterX) {
            frames.get(frameIndex).limbStates.get(11).selected = false;
            frames.get(frameIndex).limbStates.get(11).locked = true;
        }

        if (frames.get(frameIndex).faceCenterY >= frames.get(prevFrameIndex).faceCenterY) {
            frames.get(frameIndex).limbStates.get(11).visible = true;
            frames.get(frameIndex).limbStates.get(11).dirty = false;
        } else if (frames.get(frameIndex).faceCenterY < frames.get(prevFrameIndex).faceCenterY) {
            frames.get(frameIndex).limbStates.get(11).visible = false;
            frames.get(frameIndex).limbStates.get(11).dirty = true;
        }
        computeDeltas11();
    }

    /**
     * Face-centre deltas, applied during playback to altFaceCenterX and altFaceCenterY.
     */
    public void computeDeltas11()
    {
        frames.get(frameIndex).limbStates.get(11).startX = (frames.get(frameIndex).faceCenterX - frames.get(prevFrameIndex).faceCenterX) / 50f;
        frames.get(frameIndex).limbStates.get(11).startY = (frames.get(prevFrameIndex).faceCenterX - frames.get(frameIndex).faceCenterX) / 50f;
        frames.get(frameIndex).limbStates.get(11).endX = (frames.get(frameIndex).faceCenterY - frames.get(prevFrameIndex).faceCenterY) / 50f;
        frames.get(frameIndex).limbStates.get(11).endY = (frames.get(prevFrameIndex).faceCenterY - frames.get(frameIndex).faceCenterY) / 50f;
    }

    /**
     * Recomputes the anchor-to-elbow angle for the current frame, picks its colour from the
     * quadrant, and stores in sizeY the per-step rotation relative to the previous frame.
     */
    public void computeAngles1()
    {
        //angle of the segment from the anchor to the elbow
        frames.get(frameIndex).limbStates.get(1).scaleY = Math.atan2(frames.get(frameIndex).elbowY - frames.get(frameIndex).anchorY, frames.get(frameIndex).elbowX - frames.get(frameIndex).anchorX);

        //For color Selection Here
        if (frames.get(frameIndex).limbStates.get(1).scaleY <= Math.PI && frames.get(frameIndex).limbStates.get(1).scaleY >= -(Math.PI)) {

            // atan2 returns values in [-π, π]. [0, π/2) gives colour 4, [π/2, π) gives 3, [-π/2,
            // 0) gives 1 and [-π, -π/2) gives 2. Exactly π, for a vector pointing left with a y of
            // +0, matches no branch and keeps the old colour index. An elbow 10 px below the
            // anchor gives π/2, so colour 3.
            if (frames.get(frameIndex).limbStates.get(1).scaleY >= 0 && frames.get(frameIndex).limbStates.get(1).scaleY < (Math.PI)) {

                if (frames.get(frameIndex).limbStates.get(1).scaleY >= 0 && frames.get(frameIndex).limbStates.get(1).scaleY < (Math.PI / 2)) {
                    frames.get(frameIndex).limbStates.get(1).colorIndex = 4;
                } else {
                    frames.get(frameIndex).limbStates.get(1).colorIndex = 3;
                }
            } else if (frames.get(frameIndex).limbStates.get(1).scaleY < 0 && frames.get(frameIndex).limbStates.get(1).scaleY >= -(Math.PI)) {

                if (frames.get(frameIndex).limbStates.get(1).scaleY < 0 && frames.get(frameIndex).limbStates.get(1).scaleY >= -(Math.PI / 2)) {
                    frames.get(frameIndex).limbStates.get(1).colorIndex = 1;
                } else {
                    frames.get(frameIndex).limbStates.get(1).colorIndex = 2;
                }
            }
        }
        //For color ends Here

        double angleDiff = Math.abs(frames.get(frameIndex).limbStates.get(1).scaleY - frames.get(prevFrameIndex).limbStates.get(1).scaleY);

        // Wraps the raw difference into [0, π] so the shorter way round is used. A previous angle
        // of 3.0 and a current one of -3.0 differ by 6.0, which becomes 2π - 6 ≈ 0.28.
        if (angleDiff > Math.PI) {
            angleDiff = Math.PI - (angleDiff - Math.PI);
        }

        // Spread over 30 steps, so 0.28 gives about 0.0094 rad per step.
        frames.get(frameIndex).limbStates.get(1).sizeY = angleDiff / 30;
    }

    /**
     * Same procedure for slot 2, with two angles. pivotX (elbow to handle3) decides the colour and
     * the rotation stored in angle. pivotY (anchor to handle3) gives the rotation stored in
     * scaleX. Each difference is wrapped to [0, π] and divided by 30.
     */
    public void computeAngles2()
    {
        //angle of the segment from the elbow to handle 3
        frames.get(frameIndex).limbStates.get(2).pivotX = Math.atan2(frames.get(frameIndex).handle3Y - frames.get(frameIndex).elbowY, frames.get(frameIndex).handle3X - frames.get(frameIndex).elbowX);
        //angle of the segment from the anchor to handle 3
        frames.get(frameIndex).limbStates.get(2).pivotY = Math.atan2(frames.get(frameIndex).handle3Y - frames.get(frameIndex).anchorY, frames.get(frameIndex).handle3X - frames.get(frameIndex).anchorX);

        //For color Selection
        if (frames.get(frameIndex).limbStates.get(2).pivotX <= Math.PI && frames.get(frameIndex).limbStates.get(2).pivotX >= -(Math.PI))
        {
            if (frames.get(frameIndex).limbStates.get(2).pivotX >= 0 && frames.get(frameIndex).limbStates.get(2).pivotX < (Math.PI))
            {
                if (frames.get(frameIndex).limbStates.get(2).pivotX >= 0 && frames.get(frameIndex).limbStates.get(2).pivotX < (Math.PI / 2))
                {
                    frames.get(frameIndex).limbStates.get(2).colorIndex = 4;
                }
                else
                {
                    frames.get(frameIndex).limbStates.get(2).colorIndex = 3;
                }
            }
            else if (frames.get(frameIndex).limbStates.get(2).pivotX < 0 && frames.get(frameIndex).limbStates.get(2).pivotX >= -(Math.PI)) {
                if (frames.get(frameIndex).limbStates.get(2).pivotX < 0 && frames.get(frameIndex).limbStates.get(2).pivotX >= -(Math.PI / 2)) {
                    frames.get(frameIndex).limbStates.get(2).colorIndex = 1;
                }
                else {
                    frames.get(frameIndex).limbStates.get(2).colorIndex = 2;
                }
            }
        }


        //For color ends Here
        double angleDiff = Math.abs(frames.get(frameIndex).limbStates.get(2).pivotX - frames.get(prevFrameIndex).limbStates.get(2).pivotX);

        if (angleDiff > Math.PI) {
            angleDiff = Math.PI - (angleDiff - Math.PI);
        }

        frames.get(frameIndex).limbStates.get(2).angle = angleDiff / 30;
        angleDiff = Math.abs(frames.get(frameIndex).limbStates.get(2).pivotY - frames.get(prevFrameIndex).limbStates.get(2).pivotY);

        if (angleDiff > Math.PI) {
            angleDiff = Math.PI - (angleDiff - Math.PI);
        }

        frames.get(frameIndex).limbStates.get(2).scaleX = angleDiff / 30;

        // sizeX is refreshed with the anchor-to-handle3 distance, which uses only the current
        // frame's coordinates.
        frames.get(frameIndex).limbStates.get(2).sizeX = Math.hypot(frames.get(frameIndex).handle3Y - frames.get(frameIndex).anchorY, frames.get(frameIndex).handle3X - frames.get(frameIndex).anchorX);
    }

    /**
     * Hides the help overlay, colour panel and sticker controls, then saves after 300 ms. At the
     * last keyframe it appends a new frame with the normal save. On an earlier frame it saves
     * edits to the current frame, moves to the following one and loads that pose into the pivot
     * view. Both paths then advance the page strip and update the counter label.
     */
    public void next(View view) {
        gifIconLayout.setVisibility(RelativeLayout.GONE);
        toolColorPanel.setVisibility(ConstraintLayout.GONE);
        hideTextControls();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // frameIndex is the last index here. Both flags false select saveFrame's append
                // branch, which also moves frameIndex onto the new frame.
                if (frameIndex == frames.size() - 1) {
                    //Last Frame
                    isEditSave = false;
                    isNextSave = false;

                    //Save the last frame as NORMAL SAVE
                    saveFrame();
                    Log.e("FrameCount", frameIndex + "");
                    Log.e("Size", frames.size() + "");
                } else if (frameIndex < frames.size() - 1) {
                    // Editing an existing frame: the edit branch rewrites this frame and
                    // re-derives its deltas and those of the following frame. After that,
                    // frameIndex steps onto the following frame.
                    isEditSave = true;
                    isNextSave = false;

                    saveFrame();

                    frameIndex++;
                    prevFrameIndex++;

                    //----
                    pivotView.centerDistance = frames.get(frameIndex).cornerSpanM;
                    // Same field mapping as in back and startPlayback, including diagonalFifth
                    // taking diagonalSixth and the reverse, so the three copies must change
                    // together.
                    pivotView.centerDistance = frames.get(frameIndex).centerDistance;
                    pivotView.armLength1 = frames.get(frameIndex).armRadius;
                    pivotView.armLength2 = frames.get(frameIndex).armLength1;

                    pivotView.diagonalFifth = frames.get(frameIndex).diagonalSixth;
                    pivotView.diagonalSixth = frames.get(frameIndex).diagonalFifth;
                    pivotView.diagonalEighth = frames.get(frameIndex).diagonalEighth;
                    pivotView.diagonalNinth = frames.get(frameIndex).diagonalNinth;
                    pivotView.armLength3 = frames.get(frameIndex).diagonalFourth;
                    pivotView.armLength4 = frames.get(frameIndex).armLength2;
                    pivotView.diagonalSeventh = frames.get(frameIndex).diagonalSeventh;

                    //----
                    pivotView.anchorX2 = frames.get(frameIndex).anchorX;
                    pivotView.anchorY2 = frames.get(frameIndex).anchorY;

                    pivotView.boneAnchorX = frames.get(frameIndex).anchorX;
                    pivotView.boneAnchorY = frames.get(frameIndex).anchorY;

                    pivotView.elbowX = frames.get(frameIndex).elbowX;
                    pivotView.elbowY = frames.get(frameIndex).elbowY;
                    pivotView.boneElbowX = frames.get(frameIndex).elbowX;
                    pivotView.boneElbowY = frames.get(frameIndex).elbowY;

                    pivotView.handle3X = frames.get(frameIndex).handle3X;
                    pivotView.handle3Y = frames.get(frameIndex).handle3Y;
                    pivotView.boneHandle3X = frames.get(frameIndex).handle3X;
                    pivotView.boneHandle3Y = frames.get(frameIndex).handle3Y;

                    pivotView.handle4X = frames.get(frameIndex).handle4X;
                    pivotView.handle4Y = frames.get(frameIndex).handle4Y;
                    pivotView.boneHandle4X = frames.get(frameIndex).handle4X;
                    pivotView.boneHandle4Y = frames.get(frameIndex).handle4Y;

                    pivotView.handX = frames.get(frameIndex).handX;
                    pivotView.handY = frames.get(frameIndex).handY;
                    pivotView.boneHandX = frames.get(frameIndex).handX;
                    pivotView.boneHandY = frames.get(frameIndex).handY;

                    pivotView.handle6X = frames.get(frameIndex).handle6X;
                    pivotView.handle6Y = frames.get(frameIndex).handle6Y;
                    pivotView.boneHandle6X = frames.get(frameIndex).handle6X;
                    pivotView.boneHandle6Y = frames.get(frameIndex).handle6Y;

                    pivotView.handle7X = frames.get(frameIndex).handle7X;
                    pivotView.handle7Y = frames.get(frameIndex).handle7Y;
                    pivotView.boneHandle7X = frames.get(frameIndex).handle7X;
                    pivotView.boneHandle7Y = frames.get(frameIndex).handle7Y;

                    pivotView.ankleX = frames.get(frameIndex).ankleX;
                    pivotView.ankleY = frames.get(frameIndex).ankleY;
                    pivotView.boneAnkleX = frames.get(frameIndex).ankleX;
                    pivotView.boneAnkleY = frames.get(frameIndex).ankleY;

                    pivotView.handle9X = frames.get(frameIndex).handle9X;
                    pivotView.handle9Y = frames.get(frameIndex).handle9Y;
                    pivotView.boneHandle9X = frames.get(frameIndex).handle9X;
                    pivotView.boneHandle9Y = frames.get(frameIndex).handle9Y;

                    pivotView.handle10X = frames.get(frameIndex).handle10X;
                    pivotView.handle10Y = frames.get(frameIndex).handle10Y;
                    pivotView.boneHandle10X = frames.get(frameIndex).handle10X;
                    pivotView.boneHandle10Y = frames.get(frameIndex).handle10Y;

                    pivotView.handle11X = frames.get(frameIndex).handle11X;
                    pivotView.handle11Y = frames.get(frameIndex).handle11Y;
                    pivotView.copyPointJx = frames.get(frameIndex).handle11X;
                    pivotView.copyPointJy = frames.get(frameIndex).handle11Y;

                    pivotView.faceCenterX = frames.get(frameIndex).faceCenterX;
                    pivotView.faceCenterY = frames.get(frameIndex).faceCenterY;
                    pivotView.boneFaceCenterX = frames.get(frameIndex).faceCenterX;
                    pivotView.boneFaceCenterY = frames.get(frameIndex).faceCenterY;

                    // Half the handle6-to-handle11 distance, recomputed for the newly loaded
                    // frame.
                    pivotView.boneHalfUnit = (float) Math.hypot(frames.get(frameIndex).handle11Y - frames.get(frameIndex).handle6Y, frames.get(frameIndex).handle11X - frames.get(frameIndex).handle6X) / 2f;

                    //----
                    pivotView.isRotating = true;
                    pivotView.isZooming = false;
                    pivotView.isDragging = false;

                    // Clears the grab state of every joint before the redraw.
                    pivotView.hitRegion1 = false;
                    pivotView.hitRegion2 = false;
                    pivotView.hitRegion3 = false;
                    pivotView.hitRegion4 = false;
                    pivotView.hitRegion5 = false;
                    pivotView.hitRegion6 = false;
                    pivotView.hitRegion7 = false;
                    pivotView.hitRegion8 = false;
                    pivotView.hitRegion9 = false;
                    pivotView.hitRegion10 = false;
                    pivotView.hitRegion11 = false;

                    //----

                    pivotView.invalidate();

                    Log.e("FrameCount", frameIndex + "");
                    Log.e("Size", frames.size() + "");
                }
                // Runs on both paths, so each next press advances the page strip by one.
                addPage();
                frameCounterView.setText(frameIndex + "");
            }
        }, 300);
    }

    /**
     * Writes the pivot view's pose into the frame list in one of three modes chosen by the flags.
     * Both false appends a new frame. isEditSave alone rewrites frames[frameIndex] and re-derives
     * it and its successor. isNextSave alone rewrites it, taking the face centre from the shared
     * layout. Both true returns without changes. Every mode except that last one resets the play
     * button to play.
     */
    public void saveFrame()
    {
        if (isEditSave == false && isNextSave == false) {
            Log.e("Just-Before: NormalSave","boolean_edit_save"+isEditSave);
            Log.e("Just-Before: NormalSave","boolean_next_save"+isNextSave);

            // A new FrameData object, so the keyframe saved before keeps its own values.
            currentFrame = new FrameData();

            currentFrame.anchorX = (float) pivotView.anchorX2;
            currentFrame.anchorY = (float) pivotView.anchorY2;

            currentFrame.elbowX = (float) pivotView.elbowX;
            currentFrame.elbowY = (float) pivotView.elbowY;

            currentFrame.handle3X = (float) pivotView.handle3X;
            currentFrame.handle3Y = (float) pivotView.handle3Y;

            currentFrame.handle4X = (float) pivotView.handle4X;
            currentFrame.handle4Y = (float) pivotView.handle4Y;

            currentFrame.handX = (float) pivotView.handX;
            currentFrame.handY = (float) pivotView.handY;

            currentFrame.handle6X = (float) pivotView.handle6X;
            currentFrame.handle6Y = (float) pivotView.handle6Y;

            currentFrame.handle7X = (float) pivotView.handle7X;
            currentFrame.handle7Y = (float) pivotView.handle7Y;

            currentFrame.ankleX = (float) pivotView.ankleX;
            currentFrame.ankleY = (float) pivotView.ankleY;

            currentFrame.handle9X = (float) pivotView.handle9X;
            currentFrame.handle9Y = (float) pivotView.handle9Y;

            currentFrame.handle10X = (float) pivotView.handle10X;
            currentFrame.handle10Y = (float) pivotView.handle10Y;

            currentFrame.handle11X = (float) pivotView.handle11X;
            currentFrame.handle11Y = (float) pivotView.handle11Y;

            currentFrame.faceCenterX = (float) pivotView.faceCenterX;
            currentFrame.faceCenterY = (float) pivotView.faceCenterY;

            // Distances from the anchor to each joint, plus handle6 to the ankle and to handle10;
            // cornerSpanM and centerDistance get the same value. back, next and startPlayback load
            // these into the pivot view's length fields.
            currentFrame.cornerSpanM = Math.hypot(pivotView.elbowY - pivotView.anchorY2, pivotView.elbowX - pivotView.anchorX2);
            currentFrame.centerDistance = currentFrame.cornerSpanM;

            currentFrame.armRadius = Math.hypot(pivotView.handle3Y - pivotView.anchorY2, pivotView.handle3X - pivotView.anchorX2);
            currentFrame.armLength1 = Math.hypot(pivotView.handY - pivotView.anchorY2, pivotView.handX - pivotView.anchorX2);
            currentFrame.diagonalSixth = Math.hypot(pivotView.handle7Y - pivotView.anchorY2, pivotView.handle7X - pivotView.anchorX2);
            currentFrame.diagonalFifth = Math.hypot(pivotView.ankleY - pivotView.anchorY2, pivotView.ankleX - pivotView.anchorX2);
            currentFrame.diagonalEighth = Math.hypot(pivotView.handle9Y - pivotView.anchorY2, pivotView.handle9X - pivotView.anchorX2);
            currentFrame.diagonalNinth = Math.hypot(pivotView.handle10Y - pivotView.anchorY2, pivotView.handle10X - pivotView.anchorX2);
            currentFrame.diagonalFourth = Math.hypot(pivotView.ankleY - pivotView.handle6Y, pivotView.ankleX - pivotView.handle6X);
            currentFrame.armLength2 = Math.hypot(pivotView.handle10Y - pivotView.handle6Y, pivotView.handle10X - pivotView.handle6X);
            currentFrame.diagonalSeventh = Math.hypot(pivotView.handle11Y - pivotView.anchorY2, pivotView.handle11X - pivotView.anchorX2);
            // boneHalfUnit is half the handle6-to-handle11 distance; joints 80 px apart give 40.
            pivotView.boneHalfUnit = Math.hypot(currentFrame.handle11X - currentFrame.handle6X, currentFrame.handle11Y - currentFrame.handle6Y) / 2.0;

            // After the append, frameIndex moves onto the new frame and prevFrameIndex onto the
            // frame before it.
            frames.add(currentFrame);

            frameIndex++;
            prevFrameIndex++;

            // nudge the anchor so two consecutive frames never share the exact same root position
            if ((frames.get(frameIndex).anchorX == frames.get(prevFrameIndex).anchorX) && (frames.get(frameIndex).anchorY == frames.get(prevFrameIndex).anchorY)) {
                // For example, with both frames at (200, 300), the new one moves to (199.495,
                // 299.495). computeDeltas0 then stores startX -0.0101 and endX -0.0101 for it.
                frames.get(frameIndex).anchorX -= 0.505f;
                frames.get(frameIndex).anchorY -= 0.505f;
            }

            frames.get(frameIndex).stepSize = Math.abs(frames.get(frameIndex).angleBase - frames.get(prevFrameIndex).angleBase) / 30f;

            //Make pivot refer to frame data
            pivotView.boneAnchorX = frames.get(frameIndex).anchorX;
            pivotView.boneAnchorY = frames.get(frameIndex).anchorY;
            pivotView.boneElbowX = frames.get(frameIndex).elbowX;
            pivotView.boneElbowY = frames.get(frameIndex).elbowY;
            pivotView.boneHandle3X = frames.get(frameIndex).handle3X;
            pivotView.boneHandle3Y = frames.get(frameIndex).handle3Y;
            pivotView.boneHandle4X = frames.get(frameIndex).handle4X;
            pivotView.boneHandle4Y = frames.get(frameIndex).handle4Y;
            pivotView.boneHandX = frames.get(frameIndex).handX;
            pivotView.boneHandY = frames.get(frameIndex).handY;
            pivotView.boneHandle6X = frames.get(frameIndex).handle6X;
            pivotView.boneHandle6Y = frames.get(frameIndex).handle6Y;
            pivotView.boneHandle7X = frames.get(frameIndex).handle7X;
            pivotView.boneHandle7Y = frames.get(frameIndex).handle7Y;
            pivotView.boneAnkleX = frames.get(frameIndex).ankleX;
            pivotView.boneAnkleY = frames.get(frameIndex).ankleY;
            pivotView.boneHandle9X = frames.get(frameIndex).handle9X;
            pivotView.boneHandle9Y = frames.get(frameIndex).handle9Y;
            pivotView.boneHandle10X = frames.get(frameIndex).handle10X;
            pivotView.boneHandle10Y = frames.get(frameIndex).handle10Y;
            pivotView.copyPointJx = frames.get(frameIndex).handle11X;
            pivotView.copyPointJy = frames.get(frameIndex).handle11Y;
            pivotView.boneFaceCenterX = frames.get(frameIndex).faceCenterX;
            pivotView.boneFaceCenterY = frames.get(frameIndex).faceCenterY;

            // Flags and deltas for all twelve joints, then the two angle passes, all measured
            // against prevFrameIndex. They must run after the indices have advanced and after the
            // nudge above.
            addLimbState0();
            addLimbState1();
            addLimbState2();
            addLimbState3();
            addLimbState4();
            addLimbState5();
            addLimbState6();
            addLimbState7();
            addLimbState8();
            addLimbState9();
            addLimbState10();
            addLimbState11();
            computeAngles1();
            computeAngles2();

            // Flags reset so that the next save defaults to appending.
            isNextSave = false;
            isEditSave = false;

            Log.e("Just-After: NormalSave","boolean_edit_save"+isEditSave);
            Log.e("Just-After: NormalSave","boolean_next_save"+isNextSave);

        } else if (isEditSave == true && isNextSave == false) {
            Log.e("Just-Before: EditSave","FrameCount"+frameIndex);
            Log.e("Just-Before: EditSave","size"+frames.size());
            // Edit mode rewrites the frame in place from the pivot view's current joint
            // coordinates.
            frames.get(frameIndex).anchorX = (float) pivotView.anchorX2;
            frames.get(frameIndex).anchorY = (float) pivotView.anchorY2;

            frames.get(frameIndex).elbowX = (float) pivotView.elbowX;
            frames.get(frameIndex).elbowY = (float) pivotView.elbowY;

            frames.get(frameIndex).handle3X = (float) pivotView.handle3X;
            frames.get(frameIndex).handle3Y = (float) pivotView.handle3Y;

            frames.get(frameIndex).handle4X = (float) pivotView.handle4X;
            frames.get(frameIndex).handle4Y = (float) pivotView.handle4Y;

            frames.get(frameIndex).handX = (float) pivotView.handX;
            frames.get(frameIndex).handY = (float) pivotView.handY;

            frames.get(frameIndex).handle6X = (float) pivotView.handle6X;
            frames.get(frameIndex).handle6Y = (float) pivotView.handle6Y;

            frames.get(frameIndex).handle7X = (float) pivotView.handle7X;
            frames.get(frameIndex).handle7Y = (float) pivotView.handle7Y;

            frames.get(frameIndex).ankleX = (float) pivotView.ankleX;
            frames.get(frameIndex).ankleY = (float) pivotView.ankleY;

            frames.get(frameIndex).handle9X = (float) pivotView.handle9X;
            frames.get(frameIndex).handle9Y = (float) pivotView.handle9Y;

            frames.get(frameIndex).handle10X = (float) pivotView.handle10X;
            frames.get(frameIndex).handle10Y = (float) pivotView.handle10Y;

            frames.get(frameIndex).handle11X = (float) pivotView.handle11X;
            frames.get(frameIndex).handle11Y = (float) pivotView.handle11Y;

            frames.get(frameIndex).faceCenterX = (float) pivotView.faceCenterX;
            frames.get(frameIndex).faceCenterY = (float) pivotView.faceCenterY;

            // Distances are recomputed from the frame's new float coordinates, not from the pivot
            // fields, so they match the stored pose.
            frames.get(frameIndex).cornerSpanM = Math.hypot(frames.get(frameIndex).elbowY - frames.get(frameIndex).anchorY, frames.get(frameIndex).elbowX - frames.get(frameIndex).anchorX);
            frames.get(frameIndex).centerDistance = frames.get(frameIndex).cornerSpanM;

            frames.get(frameIndex).armRadius = Math.hypot(frames.get(frameIndex).handle3Y - frames.get(frameIndex).anchorY, frames.get(frameIndex).handle3X - frames.get(frameIndex).anchorX);
            frames.get(frameIndex).armLength1 = Math.hypot(frames.get(frameIndex).handY - frames.get(frameIndex).anchorY, frames.get(frameIndex).handX - frames.get(frameIndex).anchorX);
            frames.get(frameIndex).diagonalSixth = Math.hypot(frames.get(frameIndex).handle7Y - frames.get(frameIndex).anchorY, frames.get(frameIndex).handle7X - frames.get(frameIndex).anchorX);
            frames.get(frameIndex).diagonalFifth = Math.hypot(frames.get(frameIndex).ankleY - frames.get(frameIndex).anchorY, frames.get(frameIndex).ankleX - frames.get(frameIndex).anchorX);
            frames.get(frameIndex).diagonalEighth = Math.hypot(frames.get(frameIndex).handle9Y - frames.get(frameIndex).anchorY, frames.get(frameIndex).handle9X - frames.get(frameIndex).anchorX);
            frames.get(frameIndex).diagonalNinth = Math.hypot(frames.get(frameIndex).handle10Y - frames.get(frameIndex).anchorY, frames.get(frameIndex).handle10X - frames.get(frameIndex).anchorX);
            frames.get(frameIndex).diagonalFourth = Math.hypot(frames.get(frameIndex).ankleY - frames.get(frameIndex).handle6Y, frames.get(frameIndex).ankleX - frames.get(frameIndex).handle6X);
            frames.get(frameIndex).armLength2 = Math.hypot(frames.get(frameIndex).handle10Y - frames.get(frameIndex).handle6Y, frames.get(frameIndex).handle10X - frames.get(frameIndex).handle6X);
            frames.get(frameIndex).diagonalSeventh = Math.hypot(frames.get(frameIndex).handle11Y - frames.get(frameIndex).anchorY, frames.get(frameIndex).handle11X - frames.get(frameIndex).anchorX);

            // First pass: deltas of the edited frame measured from the frame before it.
            addLimbState0();
            addLimbState1();
            addLimbState2();
            addLimbState3();
            addLimbState4();
            addLimbState5();
            addLimbState6();
            addLimbState7();
            addLimbState8();
            addLimbState9();
            addLimbState10();
            addLimbState11();
            computeAngles1();
            computeAngles2();

            // Second pass: frameIndex steps forward one so the following frame's deltas are
            // measured from the edited pose, then both indices step back. Editing frame 2 of
            // frames 0 to 3 refreshes the deltas of 2 (from 1) and of 3 (from 2). A following
            // frame must exist, and next sets isEditSave only when frameIndex < frames.size() - 1.
            frameIndex++;
            prevFrameIndex++;

            addLimbState0();
            addLimbState1();
            addLimbState2();
            addLimbState3();
            addLimbState4();
            addLimbState5();
            addLimbState6();
            addLimbState7();
            addLimbState8();
            addLimbState9();
            addLimbState10();
            addLimbState11();
            computeAngles1();
            computeAngles2();

            // The play button is reset here, before the early return. The flags are left for the
            // caller to clear.
            frameIndex--;
            prevFrameIndex--;
            playButton.setImageResource(R.drawable.play);
            playState = 1;
            return;

        } else if (isNextSave == true && isEditSave == false) {
            Log.e("Just-Before: NextSave","boolean_edit_save"+isEditSave);
            Log.e("Just-Before: NextSave","boolean_next_save"+isNextSave);

            // Next mode: the same in-place rewrite as edit mode, except that the face centre comes
            // from the shared layout's centre point.
            frames.get(frameIndex).anchorX = (float) pivotView.anchorX2;
            frames.get(frameIndex).anchorY = (float) pivotView.anchorY2;

            frames.get(frameIndex).elbowX = (float) pivotView.elbowX;
            frames.get(frameIndex).elbowY = (float) pivotView.elbowY;

            frames.get(frameIndex).handle3X = (float) pivotView.handle3X;
            frames.get(frameIndex).handle3Y = (float) pivotView.handle3Y;

            frames.get(frameIndex).handle4X = (float) pivotView.handle4X;
            frames.get(frameIndex).handle4Y = (float) pivotView.handle4Y;

            frames.get(frameIndex).handX = (float) pivotView.handX;
            frames.get(frameIndex).handY = (float) pivotView.handY;

            frames.get(frameIndex).handle6X = (float) pivotView.handle6X;
            frames.get(frameIndex).handle6Y = (float) pivotView.handle6Y;

            frames.get(frameIndex).handle7X = (float) pivotView.handle7X;
            frames.get(frameIndex).handle7Y = (float) pivotView.handle7Y;

            frames.get(frameIndex).ankleX = (float) pivotView.ankleX;
            frames.get(frameIndex).ankleY = (float) pivotView.ankleY;

            frames.get(frameIndex).handle9X = (float) pivotView.handle9X;
            frames.get(frameIndex).handle9Y = (float) pivotView.handle9Y;

            frames.get(frameIndex).handle10X = (float) pivotView.handle10X;
            frames.get(frameIndex).handle10Y = (float) pivotView.handle10Y;

            frames.get(frameIndex).handle11X = (float) pivotView.handle11X;
            frames.get(frameIndex).handle11Y = (float) pivotView.handle11Y;

            // The face centre is taken from the shared IsometricLayout that the layout listener in
            // onCreate assigns.
            frames.get(frameIndex).faceCenterX = (float) PivotRotation_FrontEyesStickman.sharedScreenLayout.centerPointX;
            frames.get(frameIndex).faceCenterY = (float) PivotRotation_FrontEyesStickman.sharedScreenLayout.midY;

            frames.get(frameIndex).cornerSpanM = Math.hypot(frames.get(frameIndex).elbowY - frames.get(frameIndex).anchorY, frames.get(frameIndex).elbowX - frames.get(frameIndex).anchorX);
            frames.get(frameIndex).centerDistance = frames.get(frameIndex).cornerSpanM;

            frames.get(frameIndex).armRadius = Math.hypot(frames.get(frameIndex).handle3Y - frames.get(frameIndex).anchorY, frames.get(frameIndex).handle3X - frames.get(frameIndex).anchorX);
            frames.get(frameIndex).armLength1 = Math.hypot(frames.get(frameIndex).handY - frames.get(frameIndex).anchorY, frames.get(frameIndex).handX - frames.get(frameIndex).anchorX);
            frames.get(frameIndex).diagonalSixth = Math.hypot(frames.get(frameIndex).handle7Y - frames.get(frameIndex).anchorY, frames.get(frameIndex).handle7X - frames.get(frameIndex).anchorX);
            frames.get(frameIndex).diagonalFifth = Math.hypot(frames.get(frameIndex).ankleY - frames.get(frameIndex).anchorY, frames.get(frameIndex).ankleX - frames.get(frameIndex).anchorX);
            frames.get(frameIndex).diagonalEighth = Math.hypot(frames.get(frameIndex).handle9Y - frames.get(frameIndex).anchorY, frames.get(frameIndex).handle9X - frames.get(frameIndex).anchorX);
            frames.get(frameIndex).diagonalNinth = Math.hypot(frames.get(frameIndex).handle10Y - frames.get(frameIndex).anchorY, frames.get(frameIndex).handle10X - frames.get(frameIndex).anchorX);
            frames.get(frameIndex).diagonalFourth = Math.hypot(frames.get(frameIndex).ankleY - frames.get(frameIndex).handle6Y, frames.get(frameIndex).ankleX - frames.get(frameIndex).handle6X);
            frames.get(frameIndex).armLength2 = Math.hypot(frames.get(frameIndex).handle10Y - frames.get(frameIndex).handle6Y, frames.get(frameIndex).handle10X - frames.get(frameIndex).handle6X);
            frames.get(frameIndex).diagonalSeventh = Math.hypot(frames.get(frameIndex).handle11Y - frames.get(frameIndex).anchorY, frames.get(frameIndex).handle11X - frames.get(frameIndex).anchorX);

            addLimbState0();
            addLimbState1();
            addLimbState2();
            addLimbState3();
            addLimbState4();
            addLimbState5();
            addLimbState6();
            addLimbState7();
            addLimbState8();
            addLimbState9();
            addLimbState10();
            addLimbState11();
            computeAngles1();
            computeAngles2();

            // Unlike edit mode, the following frame is re-derived only when one exists, and the
            // indices are left on it afterwards.
            if (frameIndex < frames.size() - 1) {
                frameIndex++;
                prevFrameIndex++;

                Log.e("Inside Next Save","Current Frame Count : "+frameIndex);

                addLimbState0();
                addLimbState1();
                addLimbState2();
                addLimbState3();
                addLimbState4();
                addLimbState5();
                addLimbState6();
                addLimbState7();
                addLimbState8();
                addLimbState9();
                addLimbState10();
                addLimbState11();
                computeAngles1();
                computeAngles2();
            }
            isNextSave = false;
            isEditSave = false;
            Log.e("Just-After: NextSave","boolean_edit_save"+isEditSave);
            Log.e("Just-After: NextSave","boolean_next_save"+isNextSave);

        } else {
            // Both flags true: nothing is saved and the play button keeps its state.
            return;
        }
        // Reached by the append and next modes. Any saved change makes the play button start a new
        // recording instead of offering to share the previous one.
        playButton.setImageResource(R.drawable.play);
        playState = 1;
    }

    /**
     * Runs the tap through a zero-delay post on the main looper. In mode 1 it needs frameIndex of
     * at least 1. Below API 21 playback starts without recording. Otherwise the controls are
     * hidden and screen-capture consent is requested, with the answer handled in onActivityResult
     * under request 1234. In mode 2 it opens the result screen with request 321.
     */
    public void play(View view)
    {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                canPlay = true;
                if (playState == 1) {
                    Log.e("Inside","play");
                    if (frameIndex >= 1) {
                        if (Build.VERSION.SDK_INT < 21) {
                            startPlayback();
                        } else {
                            buttonsLayout.setVisibility(RelativeLayout.GONE);
                            backButtonLayout.setVisibility(ConstraintLayout.GONE);
                            helpButtonLayout.setVisibility(RelativeLayout.GONE);
                            toolTopPanel.setVisibility(RelativeLayout.GONE);
                            hideTextControls();
                            // From API 29 the capture service is started in the foreground first,
                            // because media projection there has to run inside a foreground
                            // service. The consent request follows in a posted runnable.
                            if (Build.VERSION.SDK_INT >= 29) {

                                Intent intent = new Intent(FrontEyesStickman.this, ScreenRecordService.class);
                                FrontEyesStickman.this.startForegroundService(intent);
                                Handler handler = new Handler();

                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (Build.VERSION.SDK_INT > 16) {
                                            // A new recorder for each run. Its recording flag is
                                            // set before consent, and onActivityResult later gives
                                            // it the projection.
                                            recorder = new FrontEyesStickmanRecorder(FrontEyesStickman.this);
                                            recorder.recording = true;
                                            screenCaptureIntent = projectionManager.createScreenCaptureIntent();
                                            startActivityForResult(screenCaptureIntent, 1234);
                                        } else {
                                            Toast.makeText(FrontEyesStickman.this, "Recording not supported !!", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }, 0);

                            } else if (Build.VERSION.SDK_INT > 16) {
                                recorder = new FrontEyesStickmanRecorder(FrontEyesStickman.this);
                                recorder.recording = true;
                                screenCaptureIntent = projectionManager.createScreenCaptureIntent();
                                startActivityForResult(screenCaptureIntent, 1234);
                            } else {
                                Toast.makeText(FrontEyesStickman.this, "Recording not supported !!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(FrontEyesStickman.this, "No Frames!! To Play", Toast.LENGTH_SHORT).show();
                    }
                } else if (playState == 2) {
                    // Sharing needs API 21, the same level as the recording path that produced the
                    // video.
                    if (Build.VERSION.SDK_INT >= 21) {
                        Log.e("Inside","share");
                        Intent intent = new Intent(FrontEyesStickman.this, ResultPage.class);
                        startActivityForResult(intent,321);
                    } else {
                        Toast.makeText(FrontEyesStickman.this, "Please Upgrade!! Android Version", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }, 0);
    }

    // Moves every joint one step towards the next keyframe and schedules the next step;
    // once the root has reached the target, playback may advance to the following frame.
    public void animateFrame() {
        // Only slot 0 of the target frame steers the animation: selected and locked give the X
        // direction, visible and dirty the Y direction. The root's position relative to the target
        // anchor decides whether another step runs. In every branch each joint moves by its own
        // dx/50 and dy/50. A root going from (100, 200) to (150, 220) steps 1.0 and 0.4 per tick
        // and stops after about 50 ticks, once a coordinate passes its target.
        Log.e("Inside","Linear ANIMaTion....");
        // The target frame's root did not move left in X.
        if (frames.get(playIndex + 1).limbStates.get(0).selected) {
            // The root moved up in Y.
            if (!frames.get(playIndex + 1).limbStates.get(0).visible) {
                if (!frames.get(playIndex + 1).limbStates.get(0).dirty) {
                    return;
                }
                // Steps continue while altRootX ≤ target X and altRootY > target Y.
                if (pivotView.altRootX <= frames.get(playIndex + 1).anchorX && pivotView.altRootY > frames.get(playIndex + 1).anchorY) {
                    pivotView.altRootX += frames.get(playIndex + 1).limbStates.get(0).startX;
                    pivotView.altRootY -= frames.get(playIndex + 1).limbStates.get(0).endY;
                    pivotView.altElbowX += frames.get(playIndex + 1).limbStates.get(1).startX;
                    pivotView.altElbowY -= frames.get(playIndex + 1).limbStates.get(1).endY;
                    pivotView.altArmX += frames.get(playIndex + 1).limbStates.get(2).startX;
                    pivotView.altArmY -= frames.get(playIndex + 1).limbStates.get(2).endY;
                    pivotView.altWristX += frames.get(playIndex + 1).limbStates.get(3).startX;
                    pivotView.altWristY -= frames.get(playIndex + 1).limbStates.get(3).endY;
                    pivotView.altHandX += frames.get(playIndex + 1).limbStates.get(4).startX;
                    pivotView.altHandY -= frames.get(playIndex + 1).limbStates.get(4).endY;
                    pivotView.altShoulderX += frames.get(playIndex + 1).limbStates.get(5).startX;
                    pivotView.altShoulderY -= frames.get(playIndex + 1).limbStates.get(5).endY;
                    pivotView.altHipX += frames.get(playIndex + 1).limbStates.get(6).startX;
                    pivotView.altHipY -= frames.get(playIndex + 1).limbStates.get(6).endY;
                    pivotView.altKneeX += frames.get(playIndex + 1).limbStates.get(7).startX;
                    pivotView.altKneeY -= frames.get(playIndex + 1).limbStates.get(7).endY;
                    pivotView.altAnkleX += frames.get(playIndex + 1).limbStates.get(8).startX;
                    pivotView.altAnkleY -= frames.get(playIndex + 1).limbStates.get(8).endY;
                    pivotView.altToeX += frames.get(playIndex + 1).limbStates.get(9).startX;
                    pivotView.altToeY -= frames.get(playIndex + 1).limbStates.get(9).endY;
                    pivotView.altHeadX += frames.get(playIndex + 1).limbStates.get(10).startX;
                    pivotView.altHeadY -= frames.get(playIndex + 1).limbStates.get(10).endY;
                    pivotView.altFaceCenterX += frames.get(playIndex + 1).limbStates.get(11).startX;
                    pivotView.altFaceCenterY -= frames.get(playIndex + 1).limbStates.get(11).endY;
                    pivotView.invalidate();
                    // Posting refreshRunnable re-enters this method on a later main-thread
                    // message; that re-entry is the animation loop.
                    handler.post(refreshRunnable);
                    return;
                }
            } else if (pivotView.altRootX <= frames.get(playIndex + 1).anchorX && pivotView.altRootY <= frames.get(playIndex + 1).anchorY) {
                pivotView.altRootX += frames.get(playIndex + 1).limbStates.get(0).startX;
                pivotView.altRootY += frames.get(playIndex + 1).limbStates.get(0).endX;
                pivotView.altElbowX += frames.get(playIndex + 1).limbStates.get(1).startX;
                pivotView.altElbowY += frames.get(playIndex + 1).limbStates.get(1).endX;
                pivotView.altArmX += frames.get(playIndex + 1).limbStates.get(2).startX;
                pivotView.altArmY += frames.get(playIndex + 1).limbStates.get(2).endX;
                pivotView.altWristX += frames.get(playIndex + 1).limbStates.get(3).startX;
                pivotView.altWristY += frames.get(playIndex + 1).limbStates.get(3).endX;
                pivotView.altHandX += frames.get(playIndex + 1).limbStates.get(4).startX;
                pivotView.altHandY += frames.get(playIndex + 1).limbStates.get(4).endX;
                pivotView.altShoulderX += frames.get(playIndex + 1).limbStates.get(5).startX;
                pivotView.altShoulderY += frames.get(playIndex + 1).limbStates.get(5).endX;
                pivotView.altHipX += frames.get(playIndex + 1).limbStates.get(6).startX;
                pivotView.altHipY += frames.get(playIndex + 1).limbStates.get(6).endX;
                pivotView.altKneeX += frames.get(playIndex + 1).limbStates.get(7).startX;
                pivotView.altKneeY += frames.get(playIndex + 1).limbStates.get(7).endX;
                pivotView.altAnkleX += frames.get(playIndex + 1).limbStates.get(8).startX;
                pivotView.altAnkleY += frames.get(playIndex + 1).limbStates.get(8).endX;
                pivotView.altToeX += frames.get(playIndex + 1).limbStates.get(9).startX;
                pivotView.altToeY += frames.get(playIndex + 1).limbStates.get(9).endX;
                pivotView.altHeadX += frames.get(playIndex + 1).limbStates.get(10).startX;
                pivotView.altHeadY += frames.get(playIndex + 1).limbStates.get(10).endX;
                pivotView.altFaceCenterX += frames.get(playIndex + 1).limbStates.get(11).startX;
                pivotView.altFaceCenterY += frames.get(playIndex + 1).limbStates.get(11).endX;
                pivotView.invalidate();
                handler.post(refreshRunnable);
                return;
            }
        } else {
            // The root moved left. addLimbState0 always sets locked opposite to selected and dirty
            // opposite to visible, so these guards do not return for frames it has processed.
            if (!frames.get(playIndex + 1).limbStates.get(0).locked) {
                return;
            }
            if (!frames.get(playIndex + 1).limbStates.get(0).visible) {
                if (!frames.get(playIndex + 1).limbStates.get(0).dirty) {
                    return;
                }
                // The root moved left and up: steps continue while altRootX > target X and
                // altRootY > target Y.
                if (pivotView.altRootX > frames.get(playIndex + 1).anchorX && pivotView.altRootY > frames.get(playIndex + 1).anchorY) {
                    pivotView.altRootX -= frames.get(playIndex + 1).limbStates.get(0).startY;
                    pivotView.altRootY -= frames.get(playIndex + 1).limbStates.get(0).endY;
                    pivotView.altElbowX -= frames.get(playIndex + 1).limbStates.get(1).startY;
                    pivotView.altElbowY -= frames.get(playIndex + 1).limbStates.get(1).endY;
                    pivotView.altArmX -= frames.get(playIndex + 1).limbStates.get(2).startY;
                    pivotView.altArmY -= frames.get(playIndex + 1).limbStates.get(2).endY;
                    pivotView.altWristX -= frames.get(playIndex + 1).limbStates.get(3).startY;
                    pivotView.altWristY -= frames.get(playIndex + 1).limbStates.get(3).endY;
                    pivotView.altHandX -= frames.get(playIndex + 1).limbStates.get(4).startY;
                    pivotView.altHandY -= frames.get(playIndex + 1).limbStates.get(4).endY;
                    pivotView.altShoulderX -= frames.get(playIndex + 1).limbStates.get(5).startY;
                    pivotView.altShoulderY -= frames.get(playIndex + 1).limbStates.get(5).endY;
                    pivotView.altHipX -= frames.get(playIndex + 1).limbStates.get(6).startY;
                    pivotView.altHipY -= frames.get(playIndex + 1).limbStates.get(6).endY;
                    pivotView.altKneeX -= frames.get(playIndex + 1).limbStates.get(7).startY;
                    pivotView.altKneeY -= frames.get(playIndex + 1).limbStates.get(7).endY;
                    pivotView.altAnkleX -= frames.get(playIndex + 1).limbStates.get(8).startY;
                    pivotView.altAnkleY -= frames.get(playIndex + 1).limbStates.get(8).endY;
                    pivotView.altToeX -= frames.get(playIndex + 1).limbStates.get(9).startY;
                    pivotView.altToeY -= frames.get(playIndex + 1).limbStates.get(9).endY;
                    pivotView.altHeadX -= frames.get(playIndex + 1).limbStates.get(10).startY;
                    pivotView.altHeadY -= frames.get(playIndex + 1).limbStates.get(10).endY;
                    pivotView.altFaceCenterX -= frames.get(playIndex + 1).limbStates.get(11).startY;
                    pivotView.altFaceCenterY -= frames.get(playIndex + 1).limbStates.get(11).endY;
                    pivotView.invalidate();
                    handler.post(refreshRunnable);
                    return;
                }
            } else if (pivotView.altRootX > frames.get(playIndex + 1).anchorX && pivotView.altRootY <= frames.get(playIndex + 1).anchorY) {
                pivotView.altRootX -= frames.get(playIndex + 1).limbStates.get(0).startY;
                pivotView.altRootY += frames.get(playIndex + 1).limbStates.get(0).endX;
                pivotView.altElbowX -= frames.get(playIndex + 1).limbStates.get(1).startY;
                pivotView.altElbowY += frames.get(playIndex + 1).limbStates.get(1).endX;
                pivotView.altArmX -= frames.get(playIndex + 1).limbStates.get(2).startY;
                pivotView.altArmY += frames.get(playIndex + 1).limbStates.get(2).endX;
                pivotView.altWristX -= frames.get(playIndex + 1).limbStates.get(3).startY;
                pivotView.altWristY += frames.get(playIndex + 1).limbStates.get(3).endX;
                pivotView.altHandX -= frames.get(playIndex + 1).limbStates.get(4).startY;
                pivotView.altHandY += frames.get(playIndex + 1).limbStates.get(4).endX;
                pivotView.altShoulderX -= frames.get(playIndex + 1).limbStates.get(5).startY;
                pivotView.altShoulderY += frames.get(playIndex + 1).limbStates.get(5).endX;
                pivotView.altHipX -= frames.get(playIndex + 1).limbStates.get(6).startY;
                pivotView.altHipY += frames.get(playIndex + 1).limbStates.get(6).endX;
                pivotView.altKneeX -= frames.get(playIndex + 1).limbStates.get(7).startY;
                pivotView.altKneeY += frames.get(playIndex + 1).limbStates.get(7).endX;
                pivotView.altAnkleX -= frames.get(playIndex + 1).limbStates.get(8).startY;
                pivotView.altAnkleY += frames.get(playIndex + 1).limbStates.get(8).endX;
                pivotView.altToeX -= frames.get(playIndex + 1).limbStates.get(9).startY;
                pivotView.altToeY += frames.get(playIndex + 1).limbStates.get(9).endX;
                pivotView.altHeadX -= frames.get(playIndex + 1).limbStates.get(10).startY;
                pivotView.altHeadY += frames.get(playIndex + 1).limbStates.get(10).endX;
                pivotView.altFaceCenterX -= frames.get(playIndex + 1).limbStates.get(11).startY;
                pivotView.altFaceCenterY += frames.get(playIndex + 1).limbStates.get(11).endX;
                pivotView.invalidate();
                handler.post(refreshRunnable);
                return;
            }
        }
        // No branch moved, so the root has reached or passed its target and the timer may post the
        // next keyframe.
        canStep = true;
    }

    /**
     * Plays the keyframes after frame 0 through two cooperating parts: a Timer ticking every 1 ms
     * on its own thread, and the main-thread handler. While playIndex < frames.size() - 2 and
     * canStep is set, a tick posts updateFrame. updateFrame increments playIndex, snaps the alt
     * pose to that keyframe and starts animateFrame toward the next one. With frames 0 to 2 and
     * playIndex 0, one step snaps to frame 1 and animates to frame 2, and the next free tick ends
     * playback.
     */
    public void startPlayback() {
        Log.e("INJside","PLAY SIDE");
        // Created on the calling thread, which is the main thread for both callers, so updateFrame
        // and refreshRunnable run there.
        Handler uiHandler = new Handler();
        final Runnable updateFrame = new Runnable() {
            @Override
            public void run() {
                playIndex++;
                lastAngle1 = frames.get(playIndex).limbStates.get(1).scaleY;
                lastAngle2 = frames.get(playIndex).limbStates.get(2).pivotX;
                lastAngle3 = frames.get(playIndex).limbStates.get(2).pivotY;

                // Snap: the alt pose is set exactly to keyframe playIndex, so the small overshoot
                // left by the previous segment does not carry over.
                pivotView.altRootX = frames.get(playIndex).anchorX;
                pivotView.altRootY = frames.get(playIndex).anchorY;

                pivotView.altElbowX = frames.get(playIndex).elbowX;
                pivotView.altElbowY = frames.get(playIndex).elbowY;
                pivotView.altArmX = frames.get(playIndex).handle3X;
                pivotView.altArmY = frames.get(playIndex).handle3Y;
                pivotView.altWristX = frames.get(playIndex).handle4X;
                pivotView.altWristY = frames.get(playIndex).handle4Y;
                pivotView.altHandX = frames.get(playIndex).handX;
                pivotView.altHandY = frames.get(playIndex).handY;
                pivotView.altShoulderX = frames.get(playIndex).handle6X;
                pivotView.altShoulderY = frames.get(playIndex).handle6Y;
                pivotView.altHipX = frames.get(playIndex).handle7X;
                pivotView.altHipY = frames.get(playIndex).handle7Y;
                pivotView.altKneeX = frames.get(playIndex).ankleX;
                pivotView.altKneeY = frames.get(playIndex).ankleY;
                pivotView.altAnkleX = frames.get(playIndex).handle9X;
                pivotView.altAnkleY = frames.get(playIndex).handle9Y;
                pivotView.altToeX = frames.get(playIndex).handle10X;
                pivotView.altToeY = frames.get(playIndex).handle10Y;
                pivotView.altHeadX = frames.get(playIndex).handle11X;
                pivotView.altHeadY = frames.get(playIndex).handle11Y;

                pivotView.altFaceCenterX = frames.get(playIndex).faceCenterX;
                pivotView.altFaceCenterY = frames.get(playIndex).faceCenterY;

                uiHandler.post(refreshRunnable);
            }
        };

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // frames.size() - 2 is the last index that still has a following frame to animate
                // toward.
                if (playIndex < (frames.size() - 2)) {
                    // canStep is cleared right after posting, so later ticks wait until
                    // animateFrame finishes this segment.
                    if (canStep) {
                        uiHandler.post(updateFrame);
                        canStep = false;
                    }
                } else {
                    // End of playback, still on the timer thread. The editor moves to the last
                    // keyframe and loads it into the pivot view, and playback and save state are
                    // reset. On API 21 and above the recorder is released. The controls and the
                    // share button come back through runOnUiThread.
                    if (canStep) {
                        canPlay = false;

                        // frameIndex becomes the last keyframe: playIndex + 1 equals frames.size()
                        // - 1 here.
                        frameIndex = playIndex + 1;
                        prevFrameIndex = frameIndex - 1;

                        pivotView.centerDistance = frames.get(frameIndex).cornerSpanM;
                        pivotView.centerDistance = frames.get(frameIndex).centerDistance;
                        pivotView.armLength1 = frames.get(frameIndex).armRadius;
                        pivotView.armLength2 = frames.get(frameIndex).armLength1;

                        pivotView.diagonalFifth = frames.get(frameIndex).diagonalSixth;
                        pivotView.diagonalSixth = frames.get(frameIndex).diagonalFifth;
                        pivotView.diagonalEighth = frames.get(frameIndex).diagonalEighth;
                        pivotView.diagonalNinth = frames.get(frameIndex).diagonalNinth;
                        pivotView.armLength3 = frames.get(frameIndex).diagonalFourth;
                        pivotView.armLength4 = frames.get(frameIndex).armLength2;
                        pivotView.diagonalSeventh = frames.get(frameIndex).diagonalSeventh;

                        pivotView.anchorX2 = frames.get(frameIndex).anchorX;
                        pivotView.anchorY2 = frames.get(frameIndex).anchorY;
                        pivotView.boneAnchorX = frames.get(frameIndex).anchorX;
                        pivotView.boneAnchorY = frames.get(frameIndex).anchorY;

                        pivotView.elbowX = frames.get(frameIndex).elbowX;
                        pivotView.elbowY = frames.get(frameIndex).elbowY;
                        pivotView.boneElbowX = frames.get(frameIndex).elbowX;
                        pivotView.boneElbowY = frames.get(frameIndex).elbowY;

                        pivotView.handle3X = frames.get(frameIndex).handle3X;
                        pivotView.handle3Y = frames.get(frameIndex).handle3Y;
                        pivotView.boneHandle3X = frames.get(frameIndex).handle3X;
                        pivotView.boneHandle3Y = frames.get(frameIndex).handle3Y;

                        pivotView.handle4X = frames.get(frameIndex).handle4X;
                        pivotView.handle4Y = frames.get(frameIndex).handle4Y;
                        pivotView.boneHandle4X = frames.get(frameIndex).handle4X;
                        pivotView.boneHandle4Y = frames.get(frameIndex).handle4Y;

                        pivotView.handX = frames.get(frameIndex).handX;
                        pivotView.handY = frames.get(frameIndex).handY;
                        pivotView.boneHandX = frames.get(frameIndex).handX;
                        pivotView.boneHandY = frames.get(frameIndex).handY;

                        pivotView.handle6X = frames.get(frameIndex).handle6X;
                        pivotView.handle6Y = frames.get(frameIndex).handle6Y;
                        pivotView.boneHandle6X = frames.get(frameIndex).handle6X;
                        pivotView.boneHandle6Y = frames.get(frameIndex).handle6Y;

                        pivotView.handle7X = frames.get(frameIndex).handle7X;
                        pivotView.handle7Y = frames.get(frameIndex).handle7Y;
                        pivotView.boneHandle7X = frames.get(frameIndex).handle7X;
                        pivotView.boneHandle7Y = frames.get(frameIndex).handle7Y;

                        pivotView.ankleX = frames.get(frameIndex).ankleX;
                        pivotView.ankleY = frames.get(frameIndex).ankleY;
                        pivotView.boneAnkleX = frames.get(frameIndex).ankleX;
                        pivotView.boneAnkleY = frames.get(frameIndex).ankleY;

                        pivotView.handle9X = frames.get(frameIndex).handle9X;
                        pivotView.handle9Y = frames.get(frameIndex).handle9Y;
                        pivotView.boneHandle9X = frames.get(frameIndex).handle9X;
                        pivotView.boneHandle9Y = frames.get(frameIndex).handle9Y;

                        pivotView.handle10X = frames.get(frameIndex).handle10X;
                        pivotView.handle10Y = frames.get(frameIndex).handle10Y;
                        pivotView.boneHandle10X = frames.get(frameIndex).handle10X;
                        pivotView.boneHandle10Y = frames.get(frameIndex).handle10Y;

                        pivotView.handle11X = frames.get(frameIndex).handle11X;
                        pivotView.handle11Y = frames.get(frameIndex).handle11Y;
                        pivotView.copyPointJx = frames.get(frameIndex).handle11X;
                        pivotView.copyPointJy = frames.get(frameIndex).handle11Y;

                        pivotView.faceCenterX = frames.get(frameIndex).faceCenterX;
                        pivotView.faceCenterY = frames.get(frameIndex).faceCenterY;
                        pivotView.boneFaceCenterX = frames.get(frameIndex).faceCenterX;
                        pivotView.boneFaceCenterY = frames.get(frameIndex).faceCenterY;

                        pivotView.boneHalfUnit = (float) Math.hypot(frames.get(frameIndex).handle11Y - frames.get(frameIndex).handle6Y, frames.get(frameIndex).handle11X - frames.get(frameIndex).handle6X) / 2f;

                        pivotView.hitRegion1 = false;
                        pivotView.hitRegion2 = false;
                        pivotView.hitRegion3 = false;
                        pivotView.hitRegion4 = false;
                        pivotView.hitRegion5 = false;
                        pivotView.hitRegion6 = false;
                        pivotView.hitRegion7 = false;
                        pivotView.hitRegion8 = false;
                        pivotView.hitRegion9 = false;
                        pivotView.hitRegion10 = false;
                        pivotView.hitRegion11 = false;
                        pivotView.isZooming = false;
                        pivotView.isRotating = false;
                        pivotView.isDragging = false;
                        // needsRedraw is set here, while refreshRunnable clears it on every
                        // animation step.
                        pivotView.needsRedraw = true;

                        // Reset so that the next playback starts snapping at keyframe 1 again.
                        playIndex = 0;

                        isNextSave = false;
                        isEditSave = false;

                        Log.e("Before","Release Encoder");

                        if (Build.VERSION.SDK_INT >= 21) {
                            recorder.release();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("Before making Visible","By activity Thread");
                                    buttonsLayout.setVisibility(RelativeLayout.VISIBLE);
                                    backButtonLayout.setVisibility(ConstraintLayout.VISIBLE);
                                    helpButtonLayout.setVisibility(RelativeLayout.VISIBLE);
                                    toolTopPanel.setVisibility(View.VISIBLE);
                                    playButton.setImageResource(R.drawable.share);
                                    playState = 2;
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    playButton.setImageResource(R.drawable.share);
                                    playState = 2;
                                }
                            });
                        }
                        // Cancelling stops the ticks. canStep is still true at this point, so
                        // without the cancel this end branch would run again on every tick.
                        timer.cancel();
                    }
                }
            }
        }, 1, 1L);
    }

    /**
     * Colour picker callback: recolours the text and hint of the selected sticker and refreshes
     * the swatches. With no sticker selected, the tap has no effect.
     */
    @Override
    public void onColorSelected(int index, int color) {
        if (selectedTextView != null) {
            selectedTextView.textView.setTextColor(color);
            selectedTextView.textView.setHintTextColor(color);
            if (colorAdapter != null) {
                colorAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens the text input for a tapped sticker. It finds the view's index in textViewList and
     * selects the sticker at the same index in textViews. It loads that sticker's text, turning
     * the Tab to add text placeholder into an empty field, writes the sticker's position into the
     * input's margins, and forces the soft keyboard open with a Done action.
     */
    public void changeViewPosiNdText(View view) {
        if (view != null) {
            textInput.setVisibility(View.VISIBLE);
            int index = textViewList.indexOf(view);
            if (index > -1 && index < textViewList.size()) {
                selectedTextView = textViews.get(index);
                if (selectedTextView.getText().equals("Tab to add text")) {
                    textInput.setText("");
                }
                else
                {
                    textInput.setText(selectedTextView.getText());
                }
                // The cast requires the input's parent to be a RelativeLayout. The margins are
                // written into the existing params object taken from the input.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textInput.getLayoutParams();
                params.setMargins((int) selectedTextView.getX(), (int) selectedTextView.getY(), 0, 0);
                textInput.setSelection(textInput.getText().length());
                textInput.setFocusable(true);
                textInput.requestFocus();
                textInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(textInput, InputMethodManager.SHOW_FORCED);

            }
        }
    }


    /**
     * Creates a sticker of the given size with black, left-aligned text in the bundled font, sized
     * at 3.41 percent of the screen width (37 px on a 1080 px screen), up to 10 lines. It adds the
     * sticker to the base layout with the given margins and centre gravity, makes it the selection
     * and shows its controls.
     */
    public void addTextView(String text , float width , float height , float x , float y) {

        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "LeagueGothic-Regular.otf");
        selectedTextView = new TextSticker(this ,(int)width,(int)height,activityRef);
        selectedTextView.setGravity(Gravity.LEFT);
        selectedTextView.setTextColor(Color.parseColor("#000000"));
        selectedTextView.setTypeface(myCustomFont);
        selectedTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, percentOf(screenWidth, 3.41));
        selectedTextView.setMaxLines(10);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int) x;
        layoutParams.topMargin = (int) y;
        layoutParams.gravity = Gravity.CENTER;
        baseLayout.addView(selectedTextView,layoutParams);
        // Added to textViews. Its index there has to match the view's index in textViewList for
        // the lookups in the other sticker methods.
        textViews.add(selectedTextView);
        selectedTextView.setControlItemsHidden(false);
    }

    /**
     * Hides every sticker's controls, then selects the sticker that matches the given view. A view
     * that is not in textViewList leaves the selection unchanged.
     */
    public void selectedTextView(View view) {
        for( int i = 0; i < textViewList.size(); i++)
        {
            textViews.get(i).setControlItemsHidden(true);
        }
        int index = textViewList.indexOf(view);
        if (index > -1 && index < textViewList.size()) {
            selectedTextView = textViews.get(index);
        }
    }

    /**
     * Closes the keyboard and hides the controls of every sticker. The loop runs over
     * textViewList's size but indexes textViews, so the two lists must have the same length.
     */
    public void hideTextControls()
    {
        hideKeyboard();
        for( int i = 0; i < textViewList.size(); i++)
        {
            textViews.get(i).setControlItemsHidden(true);
        }
    }

    /**
     * Removes the view's entry from both parallel lists at the same index and clears the
     * selection. The view must be in textViewList: otherwise indexOf returns -1 and remove(-1)
     * throws IndexOutOfBoundsException.
     */
    public void setDeletedView(View view) {
        hideKeyboard();
        int index = textViewList.indexOf(view);
        textViewList.remove(index);
        textViews.remove(index);
        selectedTextView = null;
    }

    /**
     * Hides the navigation and status bars. The sticky immersive flag lets a swipe show them
     * briefly before they hide again.
     */
    public void hideSystemUi() {
        decorView = getWindow().getDecorView();
        systemUiFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        decorView.setSystemUiVisibility(systemUiFlags);
    }

    /**
     * Decodes a drawable resource off the main thread. onPreExecute shows the spinner, and
     * doInBackground stores the bitmap in a field and returns null. onPostExecute hides the
     * spinner and, if decoding produced a bitmap, sets it as the background of the GIF view.
     */
    public class BackgroundResourceLoader extends AsyncTask<Void, Void, Bitmap> {

        Bitmap bitmap;
        int resourceId;

        public BackgroundResourceLoader(int resourceId) {
            this.resourceId = resourceId;

        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // decodeResource returns null when the resource cannot be decoded, which onPostExecute
            // checks before using the field.
            bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap feed) {
            super.onPostExecute(feed);
            loadingSpinner.setVisibility(View.GONE);
            // The bitmap is read from the field set in doInBackground, not from the feed argument.
            if(bitmap!=null)
            {
                final BitmapDrawable background = new BitmapDrawable(bitmap);
                backgroundGif.setBackground(background);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingSpinner.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Same flow as BackgroundResourceLoader, but the bitmap is fetched from an address with
     * downloadBitmap on the background thread.
     */
    public class BackgroundUrlLoader extends AsyncTask<Void, Void, Bitmap> {

        Bitmap bitmap;
        String url;

        public BackgroundUrlLoader(String url) {
            this.url = url;

        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            bitmap = downloadBitmap(url);
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap feed) {
            super.onPostExecute(feed);
            loadingSpinner.setVisibility(View.GONE);
            if(bitmap!=null)
            {
                final BitmapDrawable background = new BitmapDrawable(bitmap);
                backgroundGif.setBackground(background);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingSpinner.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Opens an HttpURLConnection to the given address and decodes the response body into a bitmap.
     * It returns null when the address is malformed or the connection fails, both of which surface
     * as IOException; decodeStream also returns null for data that is not an image. The call
     * blocks, so it has to run off the main thread, as BackgroundUrlLoader does.
     */
    public Bitmap downloadBitmap(String str_url) {

        try {

            URL url = new URL(str_url);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;


        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }


    }

}
