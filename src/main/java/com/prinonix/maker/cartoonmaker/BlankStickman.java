/*
 * Runs a pose-by-pose stickman animation editor on top of a PivotRotation view. Each Next tap
 * snapshots the view's joint coordinates into a FrameData, either appended to frames or written
 * over an existing entry, and fills twelve DrawState tracks with per-joint step sizes and
 * direction flags measured against the previous frame; Back and Next reload the view from the
 * chosen frame. Play can start screen capture, then a timer walks frame pairs while handler
 * messages nudge the view's start positions step by step. Background loading, text stickers edited
 * through one shared EditText, and a ViewPager of step pages run alongside.
 */
package com.prinonix.maker.cartoonmaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.util.DisplayMetrics;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;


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
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

/**
 * Frames live in frames with two cursors, currentIndex and previousIndex; every track computation
 * reads frames.get(previousIndex) as the baseline for frames.get(currentIndex), so the two must
 * stay one apart. editMode and nextSaveRequested pick the saveCurrentFrame branch, and playMode
 * decides whether the play button plays (and records) or opens ResultPage.
 */
public class BlankStickman extends Activity implements BannerAdapter.OnBannerClickListener, ColorPickerAdapter.OnColorSelectedListener  {

    //Recording Initializations
    public BlankStickmanRecorder screenRecorder;
    /**
     * Obtained in onCreate on API 21 and above; play() builds the capture intent from it, and
     * onActivityResult turns the granted result into the projection of screenRecorder, so the
     * recorder must already exist when that result arrives.
     */
    private MediaProjectionManager projectionManager;
    /**
     * RECORDSTART is static, so it is set when the class loads, before this instance field reads
     * it; playMode therefore starts at 1. Playback completion switches it to SAVENULL so the next
     * play tap opens ResultPage, and saveCurrentFrame switches it back whenever it stores a frame.
     */
    public int playMode = RECORDSTART;
    private static int RECORDSTART = 1;
    private static int SAVENULL = 2;
    /**
     * Set true on every play tap and false when the playback timer reaches its finishing branch;
     * static, so it is readable without an instance of this activity.
     */
    public static boolean playbackActive = true;

    //AddStepItem
    private ViewPager stepPager;
    /**
     * Holds one dot view per step page; updateDots clears and refills it on each page change.
     */
    private LinearLayout dotsLayout;
    private TextView[] dotViews;
    SliderPagerAdapter stepAdapter;
    /**
     * One entry per step page; addPage appends the advanced stepCounter and builds a new
     * SliderPagerAdapter over the list, so the pager sees the new count.
     */
    ArrayList<Integer> stepIndices;

    /**
     * Scrolled to its end through runOnUiThread after each addPage.
     */
    ScrollView scrollView;

    //Help Page Reference
    public static RelativeLayout gifIconLayout;
    /**
     * Toggles the static gifIconLayout between visible and invisible; next() hides that layout
     * with GONE before saving.
     */
    RelativeLayout helpLayout;

    /**
     * Created in onCreate on the main thread, so it posts to the main looper; animateStep re-posts
     * animationRunnable through it, one playback step per message.
     */
    Handler handler;
    String rootDirectoryPath;
    public File rootDirectory;
    /**
     * Static, so these keep the File objects made by the latest onCreate: the Video and Gif
     * folders under the StickMannn folder in public Movies storage.
     */
    public static File videoDirectory;
    public static File gifDirectory;

    //Layout Input Parameters
    public static int canvasWidth, canvasHeight;

    /**
     * Read by saveCurrentFrame: both false appends a new frame, editMode alone rewrites the
     * current frame and re-derives the next frame's tracks, nextSaveRequested alone rewrites the
     * current frame and re-derives the following one if present, and both true saves nothing.
     */
    boolean editMode, nextSaveRequested;
    PivotRotation stickmanView;
    /**
     * Every add...Track method appends its fresh DrawState to this object's track list, even when
     * currentIndex points at another frame; the flags and deltas themselves are written through
     * frames.get(currentIndex).
     */
    FrameData currentFrame;   //for newly recorded frame only
    ArrayList<FrameData> frames;
    /**
     * They start one below the first valid index, so the increments after frame 0 is added in
     * onCreate leave currentIndex 0 and previousIndex -1; every later change moves both together,
     * keeping previousIndex equal to currentIndex - 1.
     */
    int currentIndex = -1, previousIndex = -2;
    /**
     * Most recently created DrawState for each track index: 0 is the pivot, and 1 to 11 follow
     * elbow1, hand1, elbow2, hand2, knee1, foot1, foot2, knee2, tail, handle and the centre point,
     * in that order.
     */
    DrawState segmentTrack0, segmentTrack1, segmentTrack2, segmentTrack3;
    DrawState segmentTrack4, segmentTrack5, segmentTrack6, segmentTrack7;
    DrawState segmentTrack8, segmentTrack9, segmentTrack10, segmentTrack11;
    /**
     * Copied from the track 1 and track 2 angle fields of frame playIndex each time playback loads
     * a frame.
     */
    double segmentAngle1, segmentAngle2, segmentAngle2Alt;
    TextView frameCounterText;
    RelativeLayout buttonsLayout, backLayout;

    //Playback state
    int playIndex = 0;
    /**
     * Handshake with playIndex, the frame playback starts from: the timer loads a new frame only
     * while this is true and clears it at once, and animateStep sets it back when the pivot has
     * passed the next frame's position. It starts true so the first timer tick can load.
     */
    boolean frameReady = true;

    //Hide system bars
    View decorView;
    int uiVisibilityFlags;
    GifImageView backgroundGif;
    ListView backgroundList;

    //Activity other UI Initialization
    ImageView playButton;

    //Hiding Keyboard
    private void hideKeyboard() {
        // Needs textInput to be inflated; the flags value 0 requests no extra hide conditions.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
    }

    //Color Initializations

    ConstraintLayout colorLayout, newTextLayout, toolColorLayout, toolTopLayout;
    /**
     * One editor shared by every sticker: the TextWatcher copies its text into selectedOverlay,
     * and changeViewPosiNdText loads the chosen sticker's text into it and places it at the
     * sticker's position.
     */
    public EditText textInput;
    private ColorPickerAdapter colorAdapter;

    private RecyclerView colorRecycler;
    private FrameLayout baseLayout;
    /**
     * Target of text and colour edits; createTextOverlay and the selection methods set it,
     * setDeletedView clears it, and while it is null typing only shows a prompt toast.
     */
    TextSticker selectedOverlay;
    /**
     * Last text that fitted the four-line limit, restored when an edit goes past it.
     */
    String lastText;
    private Activity selfActivity;

    private void toggleColorTools(View v) {
        // INVISIBLE keeps the strip's layout space; next() closes it with GONE instead.
        if (toolColorLayout.getVisibility() == View.VISIBLE) {
            toolColorLayout.setVisibility(View.INVISIBLE);
        } else {
            toolColorLayout.setVisibility(View.VISIBLE);
        }
    }

    private void addTextAtCenter(View v) {
        // Sizes the new sticker to the whole display in pixels with zero margins;
        // createTextOverlay then centres it in baseLayout by gravity.
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        createTextOverlay("Tab to add text", displayMetrics.widthPixels, height, 0, 0);
    }

    //Stick Views on Screen
    public static ArrayList<View> textViews = new ArrayList<>();
    /**
     * Display width in pixels, measured in onCreate; sticker text is sized at 3.41 percent of it.
     */
    private int screenWidth;

    /**
     * Scales mainValue by percent / 100 and rounds to a whole number, widened back to float; for a
     * 1080-pixel width and 3.41 this is 36.828, rounded to 37.
     */
    @SuppressLint("UseValueOf")
    private float percentOf(float mainValue, Double percent) {
        Double newV1 = new Double(percent.doubleValue() / 100.0d);
        return Math.round(new Double(newV1.doubleValue() * ((double) mainValue)).doubleValue());
    }


    /**
     * Stickers in creation order, parallel to the static textViews list: lookups take an index
     * from textViews and read overlays at that index, so both must hold matching entries in the
     * same order. textViews is static and outlives this activity; the exit confirmation and the
     * ResultPage result both clear it.
     */
    private ArrayList<TextSticker> overlays= new ArrayList<>();

    /**
     * Read in onCreate from default shared preferences under the FRAGMENT_1 key, true when the key
     * is absent.
     */
    public static boolean tutorialShown;
    public static SharedPreferences preferences;

    /**
     * Applies the picked colour to both the text and the hint of the selected sticker, then
     * refreshes the palette; with no sticker selected the pick is ignored. The parameter named
     * Color shadows android.graphics.Color inside this method.
     */
    @Override
    public void onColorSelected(int position, int Color) {
        if (this.selectedOverlay != null) {
            this.selectedOverlay.textView.setTextColor(Color);
            this.selectedOverlay.textView.setHintTextColor(Color);
            if (this.colorAdapter != null) {
                this.colorAdapter.notifyDataSetChanged();
            }
        }
    }

    // Rendering Layout Parameters
    public static float sensitivityX, sensitivityY;
    /**
     * A tenth of the display height taken from system resources; at 1920 pixels it is 192.0, cast
     * to int as the IsometricLayout margin.
     */
    double pixelMargin = (1 * 0.1) * Resources.getSystem().getDisplayMetrics().heightPixels;

    // Advances the stickman one step towards the next frame during playback
    Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            // Clears every drag and zoom flag on the view and sets showTopLeft before calling
            // animateStep, which re-posts this runnable on handler while the pivot still has
            // distance to cover; each step is a separate main-thread message, so the view is
            // invalidated and drawn between steps.
            stickmanView.redraw = false;
            stickmanView.draggingPivot = false;
            stickmanView.draggingElbow1 = false;
            stickmanView.draggingHand1 = false;
            stickmanView.draggingElbow2 = false;
            stickmanView.draggingHand2 = false;
            stickmanView.draggingKnee1 = false;
            stickmanView.draggingFoot1 = false;
            stickmanView.draggingFoot2 = false;
            stickmanView.draggingKnee2 = false;
            stickmanView.draggingTail = false;
            stickmanView.draggingHandle = false;
            stickmanView.zoomLeftTopMode = false;
            stickmanView.zoomLeftMid = false;
            stickmanView.draggingZoomHandle = false;
            stickmanView.zoomLeftTop = false;
            stickmanView.zoomLeftBottom = false;
            stickmanView.zoomRightTop = false;
            stickmanView.showTopLeft = true;
            animateStep();
        }
    };

    /**
     * Decodes a drawable resource on the AsyncTask worker thread and sets it as the background of
     * backgroundGif, with the spinner shown meanwhile. The bitmap travels through the field rather
     * than the task result, so onPostExecute reads the field.
     */
    public class ResourceBackgroundLoader extends AsyncTask<Void, Void, Bitmap> {

        int resourceId;
        Bitmap bitmap;

        public ResourceBackgroundLoader(int resId) {
            resourceId = resId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingSpinner.setVisibility(View.VISIBLE);
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            // A resource that cannot be decoded leaves bitmap null.
            bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap aVoid) {
            super.onPostExecute(aVoid);
            loadingSpinner.setVisibility(View.GONE);
            // A null bitmap leaves the current background as it was; the spinner is hidden either
            // way.
            if (bitmap != null) {
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                backgroundGif.setBackground(drawable);
            }
        }
    }

    /**
     * Blocking HTTP fetch that decodes the response body into a bitmap; returns null on any
     * IOException, and decodeStream also returns null for data it cannot decode. Android throws on
     * network calls from the main thread, so this runs from the worker thread of
     * UrlBackgroundLoader.
     */
    public Bitmap loadBitmapFromUrl(String str) {
        try {
            HttpURLConnection uRLConnection = (HttpURLConnection) new URL(str).openConnection();
            uRLConnection.setDoInput(true);
            uRLConnection.connect();
            return BitmapFactory.decodeStream(uRLConnection.getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same flow as ResourceBackgroundLoader, but the worker thread fetches imageUrl with
     * loadBitmapFromUrl; a failed download leaves the background unchanged.
     */
    public class UrlBackgroundLoader extends AsyncTask<Void, Void, Bitmap> {

        Bitmap bitmap;
        String imageUrl;

        public UrlBackgroundLoader(String str) {
            imageUrl = str;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingSpinner.setVisibility(View.VISIBLE);
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            bitmap = loadBitmapFromUrl(imageUrl);
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap aVoid) {
            super.onPostExecute(aVoid);
            loadingSpinner.setVisibility(View.GONE);
            if (bitmap != null) {
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                backgroundGif.setBackground(drawable);
            }
        }
    }

    @Override
    public void onBannerClick(int pos) {
        Toast.makeText(this, "changeBackgroungImage function called", Toast.LENGTH_SHORT).show();
    }

    /**
     * Made visible by both background loaders before their work and hidden after it.
     */
    SpinKitView loadingSpinner;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the lock screen engage while this window is shown and the screen is on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

        // Hides the status bar at window level; hideSystemUi in onResume also hides navigation.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Log.e("Before", "SetContentView");
        setContentView(R.layout.activity_main);
        // Kept for inner classes that need the activity, such as the TextWatcher's toast and
        // createTextOverlay.
        selfActivity = this;

        Log.e("After", "SetContentView");

        gifIconLayout = findViewById(R.id.gif_icon);

        helpLayout = findViewById(R.id.help_icon);

        RelativeLayout relativeLayout = findViewById(R.id.mainid);
        stickmanView = findViewById(R.id.pr);
        // Static, so other classes read the same preferences object once this has run.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        tutorialShown = preferences.getBoolean(FRAGMENT_1, true);

        Display display = getWindowManager().getDefaultDisplay();
        // Pixel width of the default display: getSize from API 14, the older getWidth below it.
        if (Build.VERSION.SDK_INT >= 14) {
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
        } else {
            screenWidth = display.getWidth();
        }

        getIntent().getExtras().getInt("background");

        backgroundList = findViewById(R.id.listview);
        backgroundGif = findViewById(R.id.setBackground);
        loadingSpinner = findViewById(R.id.spin_kit);

        backLayout = findViewById(R.id.back_icon);
        colorLayout = findViewById(R.id.cl_color);
        newTextLayout = findViewById(R.id.cl_newText);

        toolColorLayout = findViewById(R.id.tool_color);
        toolTopLayout = findViewById(R.id.tool_top);

        colorRecycler = findViewById(R.id.rv_colors);
        textInput = findViewById(R.id.et_hud);
        baseLayout = findViewById(R.id.fl_base);

        // Horizontal colour palette; the adapter is given this activity, which implements its
        // OnColorSelectedListener, so picks arrive in onColorSelected.
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        colorRecycler.setLayoutManager(linearLayoutManager2);
        colorAdapter = new ColorPickerAdapter(this);
        colorRecycler.setAdapter(colorAdapter);

        //Display Backgrounds
        Intent intent = getIntent();
        // The launching intent must carry extras, or getExtras() returns null here. gif_index 0
        // chooses a BackgroundItem from StickmanTypes by Position; any other value indexes
        // BackgroundOptions.gifImages.
        int gIndex = intent.getExtras().getInt("gif_index");
        int s = intent.getIntExtra("Position", 0);

        if (gIndex == 0) {
            BackgroundItem backgroundItem = StickmanTypes.backgroundItems.get(s);
            // Positions 0 to 2 are decoded from a resource id taken from getCategory(); higher
            // positions treat getTitle() as a URL and download it.
            if (s <= 2) {
                ResourceBackgroundLoader loader = new ResourceBackgroundLoader(backgroundItem.getCategory());
                loader.execute();
            } else {
                UrlBackgroundLoader loader = new UrlBackgroundLoader(backgroundItem.getTitle());
                loader.execute();
            }
        } else {
            // Animated background set as the image resource, with the banner list filled only on
            // this path.
            backgroundGif.setImageResource(BackgroundOptions.gifImages[gIndex]);
            backgroundList.setAdapter(new BannerAdapter(this));
        }

        // The File and the path string name the same folder; the string is used as the parent of
        // the Video and Gif subfolders.
        rootDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "StickMannn");
        rootDirectoryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/StickMannn";

        videoDirectory = new File(rootDirectoryPath, "Video");
        gifDirectory = new File(rootDirectoryPath, "Gif");

        frameCounterText = findViewById(R.id.framecounterid);
        buttonsLayout = findViewById(R.id.LLbuttonsID);

        //AddStepAdapter_Functions
        stepPager = findViewById(R.id.vp_slider);
        dotsLayout = findViewById(R.id.ll_dots);
        scrollView = findViewById(R.id.scrollView1);

        // stepCounter starts at -1, so the pre-increment stores 0 as the first page and leaves the
        // counter at 0.
        stepIndices = new ArrayList<Integer>();
        stepIndices.add(++stepCounter);

        stepAdapter = new SliderPagerAdapter(this, stepIndices);

        stepPager.setAdapter(stepAdapter);

        stepPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
            }
        });

        Log.e("page position", "" + stepCursor);
        Log.e("vp_counter", "" + stepCounter);
        Log.e("New Array size", "" + stepIndices.size());
        // stepCursor is 1 here, so this asks for item 2 while the adapter holds one page;
        // ViewPager clamps out-of-range items to the last page.
        stepPager.setCurrentItem(stepCursor + 1, true);
        stepPager.setCurrentItem(stepCursor + 1, true);

        //Initialize Files
        if (!rootDirectory.exists()) {
            // The root chain is created with mkdirs first, because the plain mkdir calls for Video
            // and Gif below only succeed when their parent already exists.
            rootDirectory.mkdirs();
            Log.e("File", "Crfeated");
        } else {
            Log.e("File", "Already Existed");
        }
        if (!videoDirectory.exists()) {
            videoDirectory.mkdir();
            Log.e("File1", "Crfeated");
        } else {
            Log.e("File1", "Already Existed");
        }
        if (!gifDirectory.exists()) {
            gifDirectory.mkdir();
            Log.e("File2", "Crfeated");
        } else {
            Log.e("File2", "Already Existed");
        }

        handler = new Handler();

        //play option recording
        if (Build.VERSION.SDK_INT >= 21) {
            // MediaProjectionManager exists only from API 21; play() and onActivityResult use it
            // only under the same check.
            projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        }

        ImageView back = findViewById(R.id.back);
        ImageView next = findViewById(R.id.next);
        playButton = findViewById(R.id.play);

        frames = new ArrayList<>();
        // Frame 0 is a snapshot of the view's starting pose, each coordinate narrowed to float;
        // its centre point is the view's arc centre.
        currentFrame = new FrameData();

        currentFrame.pivotX = (float) stickmanView.pivotX;
        currentFrame.pivotY = (float) stickmanView.pivotY;

        currentFrame.elbow1X = (float) stickmanView.elbow1X;
        currentFrame.elbow1Y = (float) stickmanView.elbow1Y;

        currentFrame.hand1X = (float) stickmanView.hand1X;
        currentFrame.hand1Y = (float) stickmanView.hand1Y;

        currentFrame.elbow2X = (float) stickmanView.elbow2X;
        currentFrame.elbow2Y = (float) stickmanView.elbow2Y;

        currentFrame.hand2X = (float) stickmanView.hand2X;
        currentFrame.hand2Y = (float) stickmanView.hand2Y;

        currentFrame.knee1X = (float) stickmanView.knee1X;
        currentFrame.knee1Y = (float) stickmanView.knee1Y;

        currentFrame.foot1X = (float) stickmanView.foot1X;
        currentFrame.foot1Y = (float) stickmanView.foot1Y;

        currentFrame.foot2X = (float) stickmanView.foot2X;
        currentFrame.foot2Y = (float) stickmanView.foot2Y;

        currentFrame.knee2X = (float) stickmanView.knee2X;
        currentFrame.knee2Y = (float) stickmanView.knee2Y;

        currentFrame.tailX = (float) stickmanView.tailX;
        currentFrame.tailY = (float) stickmanView.tailY;

        currentFrame.handleX = (float) stickmanView.handleX;
        currentFrame.handleY = (float) stickmanView.handleY;

        currentFrame.centerPointX = (float) stickmanView.arcCenterX;
        currentFrame.midY = (float) stickmanView.arcCenterY;

        //Load Motion Tracks - Translate, Rotate, Scale for each Part of Stickman
        segmentTrack0 = new DrawState();
        segmentTrack1 = new DrawState();
        segmentTrack2 = new DrawState();
        segmentTrack3 = new DrawState();
        segmentTrack4 = new DrawState();
        segmentTrack5 = new DrawState();
        segmentTrack6 = new DrawState();
        segmentTrack7 = new DrawState();
        segmentTrack8 = new DrawState();
        segmentTrack9 = new DrawState();
        segmentTrack10 = new DrawState();
        segmentTrack11 = new DrawState();


        // Appended in index order, so tracks.get(k) is track k for frame 0, the index every add,
        // update and compute method uses.
        currentFrame.tracks.add(segmentTrack0);
        currentFrame.tracks.add(segmentTrack1);
        currentFrame.tracks.add(segmentTrack2);
        currentFrame.tracks.add(segmentTrack3);
        currentFrame.tracks.add(segmentTrack4);
        currentFrame.tracks.add(segmentTrack5);
        currentFrame.tracks.add(segmentTrack6);
        currentFrame.tracks.add(segmentTrack7);
        currentFrame.tracks.add(segmentTrack8);
        currentFrame.tracks.add(segmentTrack9);
        currentFrame.tracks.add(segmentTrack10);
        currentFrame.tracks.add(segmentTrack11);

        // Frame 0 enters first; the increments below move the cursors from -1 and -2 to 0 and -1.
        frames.add(currentFrame);

        currentIndex++;
        previousIndex++;

        // Seeds frame 0's arm angles with zero step sizes: track 1 scaleY is the pivot-to-elbow1
        // angle and pivotY the pivot-to-hand1 angle, track 2 pivotX the elbow1-to-hand1 angle.
        // computeAngleTrack1 and computeAngleTrack2 subtract these previous-frame values when
        // frame 1 is saved.
        frames.get(currentIndex).tracks.get(1).scaleY = Math.atan2((frames.get(currentIndex).elbow1Y - frames.get(currentIndex).pivotY), (frames.get(currentIndex).elbow1X - frames.get(currentIndex).pivotX));
        frames.get(currentIndex).tracks.get(1).sizeY = 0;
        frames.get(currentIndex).tracks.get(1).pivotY = Math.atan2((frames.get(currentIndex).hand1Y - frames.get(currentIndex).pivotY), (frames.get(currentIndex).hand1X - frames.get(currentIndex).pivotX));

        frames.get(currentIndex).tracks.get(2).pivotX = Math.atan2((frames.get(currentIndex).hand1Y - frames.get(currentIndex).elbow1Y), (frames.get(currentIndex).hand1X - frames.get(currentIndex).elbow1X));
        frames.get(currentIndex).tracks.get(2).angle = 0;
        frames.get(currentIndex).tracks.get(2).scaleX = 0;

        //color index for arm1
        frames.get(currentIndex).tracks.get(1).colorIndex = 1;
        frames.get(currentIndex).tracks.get(2).colorIndex = 3;

        //Initialise Start Positions
        stickmanView.startPivotX = frames.get(0).pivotX;
        // Playback animates the view's start positions, so they begin at frame 0's pose.
        stickmanView.startPivotY = frames.get(0).pivotY;
        stickmanView.startElbow1X = frames.get(0).elbow1X;
        stickmanView.startElbow1Y = frames.get(0).elbow1Y;
        stickmanView.startHand1X = frames.get(0).hand1X;
        stickmanView.startHand1Y = frames.get(0).hand1Y;
        stickmanView.startElbow2X = frames.get(0).elbow2X;
        stickmanView.startElbow2Y = frames.get(0).elbow2Y;
        stickmanView.startHand2X = frames.get(0).hand2X;
        stickmanView.startHand2Y = frames.get(0).hand2Y;
        stickmanView.startKnee1X = frames.get(0).knee1X;
        stickmanView.startKnee1Y = frames.get(0).knee1Y;
        stickmanView.startFoot1X = frames.get(0).foot1X;
        stickmanView.startFoot1Y = frames.get(0).foot1Y;
        stickmanView.startFoot2X = frames.get(0).foot2X;
        stickmanView.startFoot2Y = frames.get(0).foot2Y;
        stickmanView.startKnee2X = frames.get(0).knee2X;
        stickmanView.startKnee2Y = frames.get(0).knee2Y;
        stickmanView.startTailX = frames.get(0).tailX;
        stickmanView.startTailY = frames.get(0).tailY;
        stickmanView.startHandleX = frames.get(0).handleX;
        stickmanView.startHandleY = frames.get(0).handleY;

        // The blend point starts at frame 0's centre point; track 11's steps move it during
        // playback.
        stickmanView.midBlendX = frames.get(0).centerPointX;
        stickmanView.midBlendY = frames.get(0).midY;


        // Distance from the pivot to hand1; computeAngleTrack2 stores the same measure for later
        // frames.
        frames.get(currentIndex).tracks.get(2).sizeX =
                Math.hypot((frames.get(currentIndex).hand1Y - frames.get(currentIndex).pivotY),
                        (frames.get(currentIndex).hand1X - frames.get(currentIndex).pivotX));

        //Measure the stickman view to compute the layout sensitivity values
        Log.e("Inside Function", "InitialiseStickmanWithLayoutParameters");
        // Measured sizes are only known after layout, so this waits for the first global layout
        // and removes itself before doing the work, which then runs once; API levels below 16 only
        // have the older removal method.
        stickmanView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < 16) {
                    stickmanView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    stickmanView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                // Zero until this listener runs; the static fields are readable without an
                // instance.
                canvasWidth = stickmanView.getMeasuredWidth();
                canvasHeight = stickmanView.getMeasuredHeight();
                Log.e("Layout__width", canvasWidth + "");
                Log.e("Layout__height", canvasHeight + "");

                // Resource percentage of the canvas size; the float cast keeps the division from
                // truncating to zero. With a 1080-pixel width and a resource value of 10,
                // sensitivityX is 108.
                sensitivityX = ((canvasWidth) * ((float) getResources().getInteger(R.integer.percentageSensitivity) / 100));
                sensitivityY = ((canvasHeight) * ((float) getResources().getInteger(R.integer.percentageSensitivity) / 100));

                Log.e("Xsensitivity", sensitivityX + "");
                Log.e("Ysensitivity", sensitivityY + "");
                // Static layout reached through PivotRotation; the next-save branch of
                // saveCurrentFrame reads its centerPointX and midY, so that branch depends on this
                // listener having run.
                PivotRotation.layout = new IsometricLayout(canvasWidth, canvasHeight, (int) pixelMargin);

            }
        });
        // Routes through onBackPressed, so leaving needs the same confirmation as the system back
        // key.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        helpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gifIconLayout.getVisibility() == View.VISIBLE) {
                    gifIconLayout.setVisibility(View.INVISIBLE);
                } else {
                    gifIconLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Keeps the selected sticker in step with the shared editor.
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Copies each change before afterTextChanged checks the line count.
                if (selectedOverlay != null)
                    selectedOverlay.textView.setText(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (selectedOverlay != null) {
                    // Past four lines, the sticker goes back to lastText and the editor cursor
                    // moves to the length of that text; otherwise the current text becomes the new
                    // lastText.
                    if (selectedOverlay.textView.getLineCount() > 4) {
                        selectedOverlay.textView.setText(lastText);
                        textInput.setSelection(selectedOverlay.textView.getText().length());
                    } else {
                        lastText = selectedOverlay.textView.getText().toString();
                    }
                } else {
                    // With no sticker selected, any change to the editor only shows a prompt.
                    Toast.makeText(selfActivity, "Please! write something", Toast.LENGTH_SHORT).show();
                }
            }
        });

        colorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleColorTools(view);
            }
        });

        newTextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addTextAtCenter(view);
            }
        });

        // Any editor action, including the DONE set in changeViewPosiNdText, hides the input;
        // returning false lets the framework run its default handling too.
        textInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                textInput.setVisibility(View.INVISIBLE);
                return false;
            }
        });
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Key codes 24 and 25 are consumed by returning true, so default handling never sees them;
        // all other keys go to the superclass.
        if ((keyCode == 25) || (keyCode == 24)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //Hide System UI
    public void hideSystemUi() {
        // Immersive-sticky flags hide the status and navigation bars and let an edge swipe show
        // them only briefly.
        decorView = getWindow().getDecorView();

        uiVisibilityFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiVisibilityFlags);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the system-bar flags each time the activity returns to the foreground.
        hideSystemUi();

    }

    @Override
    public void onBackPressed() {
        // Asks before leaving; the negative button has no listener, so it only closes the dialog
        // and the activity stays.
        androidx.appcompat.app.AlertDialog.Builder exitDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        exitDialog.setIcon(android.R.drawable.ic_dialog_alert);
        exitDialog.setMessage("Do you want to exit?");
        exitDialog.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Clears the static sticker list only when the user confirms exit.
                textViews.clear();
                finish();
            }
        });
        exitDialog.setNegativeButton(getResources().getString(R.string.no), null);
        exitDialog.show();
    }

    /**
     * Stores in track 1's scaleY the angle of the pivot-to-elbow1 segment and picks colorIndex by
     * range: [0, π/2) gives 4, [π/2, π) gives 3, [-π/2, 0) gives 1 and [-π, -π/2) gives 2. sizeY
     * then holds the per-step turn, a thirtieth of the shorter angular distance from the previous
     * frame's scaleY.
     */
    public void computeAngleTrack1() {
        frames.get(currentIndex).tracks.get(1).scaleY = Math.atan2(
                (frames.get(currentIndex).elbow1Y - frames.get(currentIndex).pivotY),
                (frames.get(currentIndex).elbow1X - frames.get(currentIndex).pivotX));

        // atan2 returns values in [-π, π], so the outer test passes for any non-NaN result;
        // exactly π fails both inner tests and leaves colorIndex unchanged.
        if (frames.get(currentIndex).tracks.get(1).scaleY <= Math.PI &&
                frames.get(currentIndex).tracks.get(1).scaleY >= -Math.PI) {
            if (frames.get(currentIndex).tracks.get(1).scaleY >= 0 &&
                    frames.get(currentIndex).tracks.get(1).scaleY < Math.PI) {
                if (frames.get(currentIndex).tracks.get(1).scaleY >= 0 &&
                        frames.get(currentIndex).tracks.get(1).scaleY < (Math.PI / 2)) {
                    frames.get(currentIndex).tracks.get(1).colorIndex = 4;
                } else {
                    frames.get(currentIndex).tracks.get(1).colorIndex = 3;
                }

            } else if (frames.get(currentIndex).tracks.get(1).scaleY < 0 &&
                    frames.get(currentIndex).tracks.get(1).scaleY >= -Math.PI) {
                if (frames.get(currentIndex).tracks.get(1).scaleY < 0 &&
                        frames.get(currentIndex).tracks.get(1).scaleY >= -(Math.PI / 2)) {
                    frames.get(currentIndex).tracks.get(1).colorIndex = 1;
                } else {
                    frames.get(currentIndex).tracks.get(1).colorIndex = 2;
                }
            }
        }

        // Takes the short way round: from 3.0 to -3.0 the raw gap is 6.0, above π, so it becomes
        // 2π - 6.0 ≈ 0.283, and sizeY ≈ 0.0094 per step.
        double absDifferenceY = Math.abs(frames.get(currentIndex).tracks.get(1).scaleY -
                frames.get(previousIndex).tracks.get(1).scaleY);
        if (absDifferenceY > Math.PI) {
            absDifferenceY = Math.PI - (absDifferenceY - Math.PI);
        }
        frames.get(currentIndex).tracks.get(1).sizeY = absDifferenceY / 30;
    }

    //Track Transformation Computation
    public void computeAngleTrack2() {
        // Track 2 records two angles for frame currentIndex: pivotX is the direction from elbow1
        // to hand1 and pivotY the direction from the pivot to hand1. angle and scaleX then hold a
        // thirtieth of the short-way change of each since the previous frame, and sizeX the
        // pivot-to-hand1 distance.
        frames.get(currentIndex).tracks.get(2).pivotX =
                Math.atan2((frames.get(currentIndex).hand1Y - frames.get(currentIndex).elbow1Y), (frames.get(currentIndex).hand1X - frames.get(currentIndex).elbow1X));

        frames.get(currentIndex).tracks.get(2).pivotY = Math.atan2((frames.get(currentIndex).hand1Y - frames.get(currentIndex).pivotY), (frames.get(currentIndex).hand1X - frames.get(currentIndex).pivotX));

        // Non-negative elbow1-to-hand1 angles below π/2 give colour 4, and those from π/2 up to π
        // give 3.
        if (frames.get(currentIndex).tracks.get(2).pivotX <= Math.PI &&
                frames.get(currentIndex).tracks.get(2).pivotX >= -Math.PI) {
            if (frames.get(currentIndex).tracks.get(2).pivotX >= 0 &&
                    frames.get(currentIndex).tracks.get(2).pivotX < Math.PI) {
                if (frames.get(currentIndex).tracks.get(2).pivotX >= 0 &&
                        frames.get(currentIndex).tracks.get(2).pivotX < (Math.PI / 2)) {
                    frames.get(currentIndex).tracks.get(2).colorIndex = 4;
                } else {
                    frames.get(currentIndex).tracks.get(2).colorIndex = 3;
                }

            } else if (frames.get(currentIndex).tracks.get(2).pivotX < 0 &&
                    frames.get(currentIndex).tracks.get(1).pivotX >= -Math.PI) {
                if (frames.get(currentIndex).tracks.get(2).pivotX < 0 &&
                        frames.get(currentIndex).tracks.get(1).pivotX >= -(Math.PI / 2)) {
                    frames.get(currentIndex).tracks.get(2).colorIndex = 1;
                } else {
                    frames.get(currentIndex).tracks.get(2).colorIndex = 2;
                }
            }
        }

        // Short-way change of the elbow1-to-hand1 angle, wrapped as in computeAngleTrack1; a
        // thirtieth of it goes into angle.
        double absDifferenceX =
                Math.abs(frames.get(currentIndex).tracks.get(2).pivotX -
                        frames.get(previousIndex).tracks.get(2).pivotX);
        if (absDifferenceX > Math.PI) {
            absDifferenceX = Math.PI - (absDifferenceX - Math.PI);
        }
        frames.get(currentIndex).tracks.get(2).angle = absDifferenceX / 30;

        // The same for the pivot-to-hand1 angle, with a thirtieth of it stored in scaleX.
        double absDifferenceY =
                Math.abs(frames.get(currentIndex).tracks.get(2).pivotY -
                        frames.get(previousIndex).tracks.get(2).pivotY);
        if (absDifferenceY > Math.PI) {
            absDifferenceY = Math.PI - (absDifferenceY - Math.PI);
        }
        frames.get(currentIndex).tracks.get(2).scaleX = absDifferenceY / 30;
        // Pivot-to-hand1 distance of the current frame.
        frames.get(currentIndex).tracks.get(2).sizeX = Math.hypot((frames.get(currentIndex).hand1Y - frames.get(currentIndex).pivotY), (frames.get(currentIndex).hand1X - frames.get(currentIndex).pivotX));
    }

    /**
     * Grows or advances the step pager after Next. When stepCursor equals the page count it
     * appends a page and rebuilds the adapter, otherwise it only moves forward. From the start:
     * stepCursor 1 and one page, so a page is added (stepCounter 0 to 1, list [0, 1]), item 1 is
     * shown and stepCursor becomes 2; the next call finds two pages and adds a third.
     */
    private void addPage() {
        if (stepCursor == stepIndices.size()) {
            Log.e("if", "if");
            stepCounter += 1;
            stepIndices.add(stepCounter);
            // A new adapter over the grown list makes the pager pick up the new count, and the
            // page listener is registered again with it.
            stepAdapter = new SliderPagerAdapter(this, stepIndices);
            stepPager.setAdapter(stepAdapter);
            stepPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float v, int i1) {

                }

                @Override
                public void onPageScrollStateChanged(int position) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Dots are indexed one below the page position, so selecting page 0 leaves the
                    // dots untouched.
                    pageIndex = position;
                    pageIndex = pageIndex - 1;
                    if (pageIndex >= 0) {
                        updateDots(pageIndex);
                    }
                }
            });

            // Shows the page at the old cursor, then moves the cursor one past it.
            stepPager.setCurrentItem(stepCursor, true);
            stepCursor++;
        } else if (stepCursor < stepIndices.size()) {
            // Cursor behind the page count: only the cursor and counter advance and that page is
            // shown.
            stepCounter++;
            stepCursor = stepCursor + 1;
            stepPager.setCurrentItem(stepCursor, true);
        }
        // A cursor that ends one short of the page count is pushed to the count, so the next call
        // appends a page.
        if (stepCursor == stepIndices.size() - 1) {
            stepCursor++;
            stepCounter++;
        }
        // Tells syncPager the cursor sits past the shown page, so its next back step moves by two.
        pendingPageJump = true;
        // Scrolls the step area to its end after every call.
        runOnUiThread(new Runnable() {
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
        // Lets syncPager act; it stays true until a back step finds the cursor at 1 or below.
        hasPages = true;
    }

    boolean hasPages = false;
    /**
     * Cursor into the step pages, kept separately from the pager's own current item.
     */
    int stepCursor = 1;
    /**
     * Counts step pages; pre-incremented to 0 in onCreate.
     */
    public int stepCounter = -1;
    /**
     * Pager position minus one, set by the page listener that addPage registers.
     */
    public int pageIndex;
    boolean pendingPageJump = false;


    /**
     * Rebuilds the dots from scratch, one white bullet per entry in stepIndices, with the dot at
     * pos turned red; the page listener passes the page position minus one.
     */
    private void updateDots(int pos) {
        dotViews = new TextView[stepIndices.size()];
        dotsLayout.removeAllViews();

        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i] = new TextView(this);
            dotViews[i].setText(Html.fromHtml("&#8226;"));
            dotViews[i].setTextSize(getResources().getInteger(R.integer.sizei40));
            dotViews[i].setTextColor(Color.parseColor("#ffffff"));
            dotsLayout.addView(dotViews[i]);
        }
        if (dotViews.length > 0) {
            dotViews[pos].setTextColor(Color.parseColor("#FFFF0000"));
            dotsLayout.removeView(dotViews[pos + 1]);
        }
    }

    /**
     * Opens the shared editor on the tapped sticker: finds its index in textViews, selects the
     * overlay at that index, loads its text, places the editor at the sticker's x and y and forces
     * the soft keyboard. A view not in textViews only makes the editor visible; a null view does
     * nothing.
     */
    public void changeViewPosiNdText(View view) {
        if (view != null) {
            textInput.setVisibility(View.VISIBLE);
            int positionInList = textViews.indexOf(view);
            if (positionInList > -1 && positionInList < textViews.size()) {
                this.selectedOverlay = overlays.get(positionInList);
                // A sticker still holding the placeholder "Tab to add text" opens with an empty
                // editor.
                textInput.setText(selectedOverlay.getText().equals("Tab to add text") ? "" : selectedOverlay.getText());

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textInput.getLayoutParams();
                // The margins are written into the editor's existing layout params, so the editor
                // must sit in a RelativeLayout for this cast to hold.
                layoutParams.setMargins((int) selectedOverlay.getX(), (int) selectedOverlay.getY(), 0, 0);

                textInput.setSelection(textInput.getText().length());
                // Focus, the DONE action and a forced keyboard let the user type straight away.
                textInput.setFocusable(true);
                textInput.requestFocus();
                textInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(textInput, InputMethodManager.SHOW_FORCED);
            }
        }
    }

    /**
     * Builds a sticker with the given pixel size and margins, styles it, adds it centred to
     * baseLayout, appends it to overlays and selects it with its controls shown. The typeface is
     * loaded from assets on every call.
     */
    public void createTextOverlay(String text, float width, float height, float leftMargin, float topMargin) {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "LeagueGothic-Regular.otf");
        selectedOverlay = new TextSticker(this, (int) width, (int) height, selfActivity);
        selectedOverlay.setGravity(Gravity.LEFT);
        selectedOverlay.setTextColor(Color.parseColor("#000000"));
        selectedOverlay.setTypeface(typeface);
        // Text size in raw pixels: 3.41 percent of screen width, 37 on a 1080-pixel screen.
        selectedOverlay.setTextSize(TypedValue.COMPLEX_UNIT_PX, percentOf(screenWidth, 3.41));
        selectedOverlay.setMaxLines(2);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) leftMargin;
        params.topMargin = (int) topMargin;
        // Centre gravity inside baseLayout; the margins offset from that position.
        params.gravity = Gravity.CENTER;
        baseLayout.addView(selectedOverlay, params);
        // Appended at the end, so its index must match the index of its view in textViews.
        overlays.add(selectedOverlay);
        selectedOverlay.setControlItemsHidden(false);
    }

    /**
     * Hides controls on every sticker, then selects the one whose view was tapped and raises the
     * shared editor above the stickers.
     */
    public void selectedTextView(View view) {
        for (int i = 0; i < textViews.size(); i++) {
            overlays.get(i).setControlItemsHidden(true);
        }
        int overlyPosition = textViews.indexOf(view);
        if (overlyPosition > -1 && overlyPosition < textViews.size()) {
            this.selectedOverlay = overlays.get(overlyPosition);
            this.textInput.bringToFront();
        }
    }

    /**
     * Expects view to be in textViews: its index removes the matching entries from both parallel
     * lists, then the selection is cleared so the editor stops writing to the removed sticker.
     */
    public void setDeletedView(View view) {
        hideKeyboard();
        int overlyPosition = textViews.indexOf(view);
        textViews.remove(overlyPosition);
        overlays.remove(overlyPosition);
        this.selectedOverlay=null;
    }

    /**
     * Shows the keyboard only when the view actually took focus.
     */
    public void showSoftKeyboard(View view) {
        if (view.requestFocus()) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // Add Motion Track Translation, Rotation and Scaling Arrays to currently saved Frame
    public void addTranslateTrack() {
        // Track 0 follows the pivot: selected or locked record whether pivotX stayed or grew
        // versus shrank, visible or dirty whether pivotY stayed or grew versus shrank, so for
        // non-NaN values exactly one of each pair is true. animateStep chooses its branch from
        // these four flags; updateTranslateDelta then fills the step sizes.
        segmentTrack0 = new DrawState();
        currentFrame.tracks.add(segmentTrack0);

        if(frames.get(currentIndex).pivotX >= frames.get(previousIndex).pivotX
                ){
            frames.get(currentIndex).tracks.get(0).selected = true;
            frames.get(currentIndex).tracks.get(0).locked = false;
        }else if(frames.get(currentIndex).pivotX < frames.get(previousIndex).pivotX
                ) {
            frames.get(currentIndex).tracks.get(0).selected = false;
            frames.get(currentIndex).tracks.get(0).locked = true;
        }
        if(frames.get(currentIndex).pivotY >= frames.get(previousIndex).pivotY
                ){
            frames.get(currentIndex).tracks.get(0).visible = true;
            frames.get(currentIndex).tracks.get(0).dirty = false;
        }else if(frames.get(currentIndex).pivotY < frames.get(previousIndex).pivotY
                ) {
            frames.get(currentIndex).tracks.get(0).visible = false;
            frames.get(currentIndex).tracks.get(0).dirty = true;
        }

        updateTranslateDelta();
    }

    /**
     * Track 5 follows knee1 with the same rules as track 0: selected when knee1X did not decrease,
     * locked when it did, visible when knee1Y did not decrease, dirty when it did;
     * updateTrackDelta5 then stores its steps.
     */
    public void addSegmentTrack5() {
        segmentTrack5 = new DrawState();
        currentFrame.tracks.add(segmentTrack5);
        if(frames.get(currentIndex).knee1X >= frames.get(previousIndex).knee1X
                ){
            frames.get(currentIndex).tracks.get(5).selected = true;
            frames.get(currentIndex).tracks.get(5).locked = false;
        }else if(frames.get(currentIndex).knee1X < frames.get(previousIndex).knee1X
                ) {
            frames.get(currentIndex).tracks.get(5).selected = false;
            frames.get(currentIndex).tracks.get(5).locked = true;
        }
        if(frames.get(currentIndex).knee1Y >= frames.get(previousIndex).knee1Y
                ){
            frames.get(currentIndex).tracks.get(5).visible = true;
            frames.get(currentIndex).tracks.get(5).dirty = false;
        }else if(frames.get(currentIndex).knee1Y < frames.get(previousIndex).knee1Y
                ) {
            frames.get(currentIndex).tracks.get(5).visible = false;
            frames.get(currentIndex).tracks.get(5).dirty = true;
        }

        updateTrackDelta5();
    }

    /**
     * Track 6 follows foot1; a foot that moved from x 120 to 100 gets selected false and locked
     * true.
     */
    public void addSegmentTrack6() {
        segmentTrack6 = new DrawState();
        currentFrame.tracks.add(segmentTrack6);
        if(frames.get(currentIndex).foot1X >= frames.get(previousIndex).foot1X
            ){
            frames.get(currentIndex).tracks.get(6).selected = true;
            frames.get(currentIndex).tracks.get(6).locked = false;
        }else if(frames.get(currentIndex).foot1X < frames.get(previousIndex).foot1X
                ) {
            frames.get(currentIndex).tracks.get(6).selected = false;
            frames.get(currentIndex).tracks.get(6).locked = true;
        }
        if(frames.get(currentIndex).foot1Y >= frames.get(previousIndex).foot1Y
                ){
            frames.get(currentIndex).tracks.get(6).visible = true;
            frames.get(currentIndex).tracks.get(6).dirty = false;
        }else if(frames.get(currentIndex).foot1Y < frames.get(previousIndex).foot1Y
                ) {
            frames.get(currentIndex).tracks.get(6).visible = false;
            frames.get(currentIndex).tracks.get(6).dirty = true;
        }

        updateTrackDelta6();
    }

    /**
     * Track 7 follows foot2, with flags and deltas as for track 0.
     */
    public void addSegmentTrack7() {
        segmentTrack7 = new DrawState();
        currentFrame.tracks.add(segmentTrack7);
        if(frames.get(currentIndex).foot2X >= frames.get(previousIndex).foot2X
                ){
            frames.get(currentIndex).tracks.get(7).selected = true;
            frames.get(currentIndex).tracks.get(7).locked = false;
        }else if(frames.get(currentIndex).foot2X < frames.get(previousIndex).foot2X
                ) {
            frames.get(currentIndex).tracks.get(7).selected = false;
            frames.get(currentIndex).tracks.get(7).locked = true;
        }
        if(frames.get(currentIndex).foot2Y >= frames.get(previousIndex).foot2Y
                ){
            frames.get(currentIndex).tracks.get(7).visible = true;
            frames.get(currentIndex).tracks.get(7).dirty = false;
        }else if(frames.get(currentIndex).foot2Y < frames.get(previousIndex).foot2Y
                ) {
            frames.get(currentIndex).tracks.get(7).visible = false;
            frames.get(currentIndex).tracks.get(7).dirty = true;
        }

        updateTrackDelta7();
    }

    /**
     * Track 8 follows knee2, with flags and deltas as for track 0.
     */
    public void addSegmentTrack8() {
        segmentTrack8 = new DrawState();
        currentFrame.tracks.add(segmentTrack8);
        if(frames.get(currentIndex).knee2X >= frames.get(previousIndex).knee2X
                ){
            frames.get(currentIndex).tracks.get(8).selected = true;
            frames.get(currentIndex).tracks.get(8).locked = false;
        }else if(frames.get(currentIndex).knee2X < frames.get(previousIndex).knee2X
                ) {
            frames.get(currentIndex).tracks.get(8).selected = false;
            frames.get(currentIndex).tracks.get(8).locked = true;
        }
        if(frames.get(currentIndex).knee2Y >= frames.get(previousIndex).knee2Y
                ){
            frames.get(currentIndex).tracks.get(8).visible = true;
            frames.get(currentIndex).tracks.get(8).dirty = false;
        }else if(frames.get(currentIndex).knee2Y < frames.get(previousIndex).knee2Y
                ) {
            frames.get(currentIndex).tracks.get(8).visible = false;
            frames.get(currentIndex).tracks.get(8).dirty = true;
        }

        updateTrackDelta8();
    }

    /**
     * Track 9 follows the tail point; animateStep reads only track 0's flags, so the pivot decides
     * the branch for every joint and these flags are recorded per joint.
     */
    public void addSegmentTrack9() {
        segmentTrack9 = new DrawState();
        currentFrame.tracks.add(segmentTrack9);
        if(frames.get(currentIndex).tailX >= frames.get(previousIndex).tailX
                ){
            frames.get(currentIndex).tracks.get(9).selected = true;
            frames.get(currentIndex).tracks.get(9).locked = false;
        }else if(frames.get(currentIndex).tailX < frames.get(previousIndex).tailX
                ) {
            frames.get(currentIndex).tracks.get(9).selected = false;
            frames.get(currentIndex).tracks.get(9).locked = true;
        }
        if(frames.get(currentIndex).tailY >= frames.get(previousIndex).tailY
                ){
            frames.get(currentIndex).tracks.get(9).visible = true;
            frames.get(currentIndex).tracks.get(9).dirty = false;
        }else if(frames.get(currentIndex).tailY < frames.get(previousIndex).tailY
                ) {
            frames.get(currentIndex).tracks.get(9).visible = false;
            frames.get(currentIndex).tracks.get(9).dirty = true;
        }

        updateTrackDelta9();
    }

    /**
     * Track 10 follows the handle point, with flags and deltas as for track 0.
     */
    public void addSegmentTrack10() {
        segmentTrack10 = new DrawState();
        currentFrame.tracks.add(segmentTrack10);
        if(frames.get(currentIndex).handleX >= frames.get(previousIndex).handleX
                ){
            frames.get(currentIndex).tracks.get(10).selected = true;
            frames.get(currentIndex).tracks.get(10).locked = false;
        }else if(frames.get(currentIndex).handleX < frames.get(previousIndex).handleX
                ) {
            frames.get(currentIndex).tracks.get(10).selected = false;
            frames.get(currentIndex).tracks.get(10).locked = true;
        }
        if(frames.get(currentIndex).handleY >= frames.get(previousIndex).handleY
                ){
            frames.get(currentIndex).tracks.get(10).visible = true;
            frames.get(currentIndex).tracks.get(10).dirty = false;
        }else if(frames.get(currentIndex).handleY < frames.get(previousIndex).handleY
                ) {
            frames.get(currentIndex).tracks.get(10).visible = false;
            frames.get(currentIndex).tracks.get(10).dirty = true;
        }

        updateTrackDelta10();
    }

    /**
     * Track 11 follows the centre point, comparing centerPointX for the X flags and midY for the Y
     * flags; its deltas drive midBlendX and midBlendY during playback.
     */
    public void addSegmentTrack11() {
        segmentTrack11 = new DrawState();
        currentFrame.tracks.add(segmentTrack11);
        if(frames.get(currentIndex).centerPointX >= frames.get(previousIndex).centerPointX
                ){
            frames.get(currentIndex).tracks.get(11).selected = true;
            frames.get(currentIndex).tracks.get(11).locked = false;
        }else if(frames.get(currentIndex).centerPointX < frames.get(previousIndex).centerPointX
                ) {
            frames.get(currentIndex).tracks.get(11).selected = false;
            frames.get(currentIndex).tracks.get(11).locked = true;
        }
        if(frames.get(currentIndex).midY >= frames.get(previousIndex).midY
                ){
            frames.get(currentIndex).tracks.get(11).visible = true;
            frames.get(currentIndex).tracks.get(11).dirty = false;
        }else if(frames.get(currentIndex).midY < frames.get(previousIndex).midY
                ) {
            frames.get(currentIndex).tracks.get(11).visible = false;
            frames.get(currentIndex).tracks.get(11).dirty = true;
        }

        updateTrackDelta11();
    }

    /**
     * Track 1 follows elbow1; computeAngleTrack1 later writes its angle and colour fields on the
     * same track.
     */
    public void addSegmentTrack1() {
        segmentTrack1 = new DrawState();
        currentFrame.tracks.add(segmentTrack1);
        if(frames.get(currentIndex).elbow1X >= frames.get(previousIndex).elbow1X
                ){
            frames.get(currentIndex).tracks.get(1).selected = true;
            frames.get(currentIndex).tracks.get(1).locked = false;
        }else if(frames.get(currentIndex).elbow1X < frames.get(previousIndex).elbow1X
                ) {
            frames.get(currentIndex).tracks.get(1).selected = false;
            frames.get(currentIndex).tracks.get(1).locked = true;
        }
        if(frames.get(currentIndex).elbow1Y >= frames.get(previousIndex).elbow1Y
                ){
            frames.get(currentIndex).tracks.get(1).visible = true;
            frames.get(currentIndex).tracks.get(1).dirty = false;
        }else if(frames.get(currentIndex).elbow1Y < frames.get(previousIndex).elbow1Y
                ) {
            frames.get(currentIndex).tracks.get(1).visible = false;
            frames.get(currentIndex).tracks.get(1).dirty = true;
        }

        updateTrackDelta1();
    }

    /**
     * Track 2 follows hand1; computeAngleTrack2 later writes its angle fields on the same track.
     */
    public void addSegmentTrack2() {
        segmentTrack2 = new DrawState();
        currentFrame.tracks.add(segmentTrack2);
        if(frames.get(currentIndex).hand1X >= frames.get(previousIndex).hand1X
                ){
            frames.get(currentIndex).tracks.get(2).selected = true;
            frames.get(currentIndex).tracks.get(2).locked = false;
        }else if(frames.get(currentIndex).hand1X < frames.get(previousIndex).hand1X
                ) {
            frames.get(currentIndex).tracks.get(2).selected = false;
            frames.get(currentIndex).tracks.get(2).locked = true;
        }
        if(frames.get(currentIndex).hand1Y >= frames.get(previousIndex).hand1Y
                ){
            frames.get(currentIndex).tracks.get(2).visible = true;
            frames.get(currentIndex).tracks.get(2).dirty = false;
        }else if(frames.get(currentIndex).hand1Y < frames.get(previousIndex).hand1Y
                ) {
            frames.get(currentIndex).tracks.get(2).visible = false;
            frames.get(currentIndex).tracks.get(2).dirty = true;
        }

        updateTrackDelta2();
    }
    /**
     * Track 3 follows elbow2, with flags and deltas as for track 0.
     */
    public void addSegmentTrack3() {
        segmentTrack3 = new DrawState();
        currentFrame.tracks.add(segmentTrack3);
        if(frames.get(currentIndex).elbow2X >= frames.get(previousIndex).elbow2X
                ){
            frames.get(currentIndex).tracks.get(3).selected = true;
            frames.get(currentIndex).tracks.get(3).locked = false;
        }else if(frames.get(currentIndex).elbow2X < frames.get(previousIndex).elbow2X
                ) {
            frames.get(currentIndex).tracks.get(3).selected = false;
            frames.get(currentIndex).tracks.get(3).locked = true;
        }
        if(frames.get(currentIndex).elbow2Y >= frames.get(previousIndex).elbow2Y
                ){
            frames.get(currentIndex).tracks.get(3).visible = true;
            frames.get(currentIndex).tracks.get(3).dirty = false;
        }else if(frames.get(currentIndex).elbow2Y < frames.get(previousIndex).elbow2Y
                ) {
            frames.get(currentIndex).tracks.get(3).visible = false;
            frames.get(currentIndex).tracks.get(3).dirty = true;
        }

        updateTrackDelta3();
    }
    /**
     * Track 4 follows hand2, with flags and deltas as for track 0.
     */
    public void addSegmentTrack4() {
        segmentTrack4 = new DrawState();
        currentFrame.tracks.add(segmentTrack4);
        if(frames.get(currentIndex).hand2X >= frames.get(previousIndex).hand2X
                ){
            frames.get(currentIndex).tracks.get(4).selected = true;
            frames.get(currentIndex).tracks.get(4).locked = false;
        }else if(frames.get(currentIndex).hand2X < frames.get(previousIndex).hand2X
                ) {
            frames.get(currentIndex).tracks.get(4).selected = false;
            frames.get(currentIndex).tracks.get(4).locked = true;
        }
        if(frames.get(currentIndex).hand2Y >= frames.get(previousIndex).hand2Y
                ){
            frames.get(currentIndex).tracks.get(4).visible = true;
            frames.get(currentIndex).tracks.get(4).dirty = false;
        }else if(frames.get(currentIndex).hand2Y < frames.get(previousIndex).hand2Y
                ) {
            frames.get(currentIndex).tracks.get(4).visible = false;
            frames.get(currentIndex).tracks.get(4).dirty = true;
        }

        updateTrackDelta4();
    }

    /**
     * moving the elbow1
     */
    public void updateTrackDelta1() {
        // Per-step movement over 50 steps: startX and endX are the X and Y changes since the
        // previous frame divided by 50, startY and endY the same values negated. Moving from x 200
        // to 150 gives startX -1 and startY 1. Adding startX and subtracting startY move by the
        // same amount, so whichever branch animateStep takes from the pivot's flags, each joint
        // moves one fiftieth of its own change per step.
        frames.get(currentIndex).tracks.get(1).startX = (frames.get(currentIndex).elbow1X - frames.get(previousIndex).elbow1X)/50;
        frames.get(currentIndex).tracks.get(1).startY = (frames.get(previousIndex).elbow1X - frames.get(currentIndex).elbow1X)/50;
        frames.get(currentIndex).tracks.get(1).endX = (frames.get(currentIndex).elbow1Y - frames.get(previousIndex).elbow1Y)/50;
        frames.get(currentIndex).tracks.get(1).endY = (frames.get(previousIndex).elbow1Y - frames.get(currentIndex).elbow1Y)/50;
    }

    /**
     * Hand1 steps; a hand moving from y 300 to 400 gets endX 2 and endY -2 per step.
     */
    public void updateTrackDelta2() {
        frames.get(currentIndex).tracks.get(2).startX = (frames.get(currentIndex).hand1X - frames.get(previousIndex).hand1X)/50;
        frames.get(currentIndex).tracks.get(2).startY = (frames.get(previousIndex).hand1X - frames.get(currentIndex).hand1X)/50;
        frames.get(currentIndex).tracks.get(2).endX = (frames.get(currentIndex).hand1Y - frames.get(previousIndex).hand1Y)/50;
        frames.get(currentIndex).tracks.get(2).endY = (frames.get(previousIndex).hand1Y - frames.get(currentIndex).hand1Y)/50;
    }

    /**
     * Elbow2 steps with the same layout: X change over 50 in startX and its negation in startY, Y
     * change over 50 in endX and its negation in endY.
     */
    public void updateTrackDelta3() {
        frames.get(currentIndex).tracks.get(3).startX = (frames.get(currentIndex).elbow2X - frames.get(previousIndex).elbow2X)/50;
        frames.get(currentIndex).tracks.get(3).startY = (frames.get(previousIndex).elbow2X - frames.get(currentIndex).elbow2X)/50;
        frames.get(currentIndex).tracks.get(3).endX = (frames.get(currentIndex).elbow2Y - frames.get(previousIndex).elbow2Y)/50;
        frames.get(currentIndex).tracks.get(3).endY = (frames.get(previousIndex).elbow2Y - frames.get(currentIndex).elbow2Y)/50;
    }

    /**
     * Hand2 steps over the same 50 steps.
     */
    public void updateTrackDelta4() {
        frames.get(currentIndex).tracks.get(4).startX = (frames.get(currentIndex).hand2X - frames.get(previousIndex).hand2X)/50;
        frames.get(currentIndex).tracks.get(4).startY = (frames.get(previousIndex).hand2X - frames.get(currentIndex).hand2X)/50;
        frames.get(currentIndex).tracks.get(4).endX = (frames.get(currentIndex).hand2Y - frames.get(previousIndex).hand2Y)/50;
        frames.get(currentIndex).tracks.get(4).endY = (frames.get(previousIndex).hand2Y - frames.get(currentIndex).hand2Y)/50;
    }

    /**
     * Knee1 steps; a knee that did not move gets all four at zero and stays put during playback.
     */
    public void updateTrackDelta5() {
        frames.get(currentIndex).tracks.get(5).startX = (frames.get(currentIndex).knee1X - frames.get(previousIndex).knee1X)/50;
        frames.get(currentIndex).tracks.get(5).startY = (frames.get(previousIndex).knee1X - frames.get(currentIndex).knee1X)/50;
        frames.get(currentIndex).tracks.get(5).endX = (frames.get(currentIndex).knee1Y - frames.get(previousIndex).knee1Y)/50;
        frames.get(currentIndex).tracks.get(5).endY = (frames.get(previousIndex).knee1Y - frames.get(currentIndex).knee1Y)/50;
    }

    /**
     * Foot1 steps over 50 steps.
     */
    public void updateTrackDelta6() {
        frames.get(currentIndex).tracks.get(6).startX = (frames.get(currentIndex).foot1X - frames.get(previousIndex).foot1X)/50;
        frames.get(currentIndex).tracks.get(6).startY = (frames.get(previousIndex).foot1X - frames.get(currentIndex).foot1X)/50;
        frames.get(currentIndex).tracks.get(6).endX = (frames.get(currentIndex).foot1Y - frames.get(previousIndex).foot1Y)/50;
        frames.get(currentIndex).tracks.get(6).endY = (frames.get(previousIndex).foot1Y - frames.get(currentIndex).foot1Y)/50;
    }

    /**
     * Foot2 steps over 50 steps.
     */
    public void updateTrackDelta7() {
        frames.get(currentIndex).tracks.get(7).startX = (frames.get(currentIndex).foot2X - frames.get(previousIndex).foot2X)/50;
        frames.get(currentIndex).tracks.get(7).startY = (frames.get(previousIndex).foot2X - frames.get(currentIndex).foot2X)/50;
        frames.get(currentIndex).tracks.get(7).endX = (frames.get(currentIndex).foot2Y - frames.get(previousIndex).foot2Y)/50;
        frames.get(currentIndex).tracks.get(7).endY = (frames.get(previousIndex).foot2Y - frames.get(currentIndex).foot2Y)/50;
    }

    /**
     * Knee2 steps over 50 steps.
     */
    public void updateTrackDelta8() {
        frames.get(currentIndex).tracks.get(8).startX = (frames.get(currentIndex).knee2X - frames.get(previousIndex).knee2X)/50;
        frames.get(currentIndex).tracks.get(8).startY = (frames.get(previousIndex).knee2X - frames.get(currentIndex).knee2X)/50;
        frames.get(currentIndex).tracks.get(8).endX = (frames.get(currentIndex).knee2Y - frames.get(previousIndex).knee2Y)/50;
        frames.get(currentIndex).tracks.get(8).endY = (frames.get(previousIndex).knee2Y - frames.get(currentIndex).knee2Y)/50;
    }

    /**
     * Tail steps over 50 steps.
     */
    public void updateTrackDelta9() {
        frames.get(currentIndex).tracks.get(9).startX = (frames.get(currentIndex).tailX - frames.get(previousIndex).tailX)/50;
        frames.get(currentIndex).tracks.get(9).startY = (frames.get(previousIndex).tailX - frames.get(currentIndex).tailX)/50;
        frames.get(currentIndex).tracks.get(9).endX = (frames.get(currentIndex).tailY - frames.get(previousIndex).tailY)/50;
        frames.get(currentIndex).tracks.get(9).endY = (frames.get(previousIndex).tailY - frames.get(currentIndex).tailY)/50;
    }

    /**
     * Handle steps over 50 steps.
     */
    public void updateTrackDelta10() {
        frames.get(currentIndex).tracks.get(10).startX = (frames.get(currentIndex).handleX - frames.get(previousIndex).handleX)/50;
        frames.get(currentIndex).tracks.get(10).startY = (frames.get(previousIndex).handleX - frames.get(currentIndex).handleX)/50;
        frames.get(currentIndex).tracks.get(10).endX = (frames.get(currentIndex).handleY - frames.get(previousIndex).handleY)/50;
        frames.get(currentIndex).tracks.get(10).endY = (frames.get(previousIndex).handleY - frames.get(currentIndex).handleY)/50;
    }

    /**
     * Centre-point steps from centerPointX and midY, applied to midBlendX and midBlendY.
     */
    public void updateTrackDelta11() {
        frames.get(currentIndex).tracks.get(11).startX = (frames.get(currentIndex).centerPointX - frames.get(previousIndex).centerPointX)/50;
        frames.get(currentIndex).tracks.get(11).startY = (frames.get(previousIndex).centerPointX - frames.get(currentIndex).centerPointX)/50;
        frames.get(currentIndex).tracks.get(11).endX = (frames.get(currentIndex).midY - frames.get(previousIndex).midY)/50;
        frames.get(currentIndex).tracks.get(11).endY = (frames.get(previousIndex).midY - frames.get(currentIndex).midY)/50;
    }

    /**
     * Pivot steps, which also set when animateStep stops: playback steps until the pivot reaches
     * the next frame, so after about 50 equal steps every other joint lands near its own target
     * too.
     */
    public void updateTranslateDelta() {
        frames.get(currentIndex).tracks.get(0).startX =
                (frames.get(currentIndex).pivotX - frames.get(previousIndex).pivotX)/50;
        frames.get(currentIndex).tracks.get(0).startY =
                (frames.get(previousIndex).pivotX - frames.get(currentIndex).pivotX)/50;
        frames.get(currentIndex).tracks.get(0).endX =
                (frames.get(currentIndex).pivotY - frames.get(previousIndex).pivotY)/50;
        frames.get(currentIndex).tracks.get(0).endY =
                (frames.get(previousIndex).pivotY - frames.get(currentIndex).pivotY)/50;
    }

    // Moves the start positions one step towards the next frame; marks the frame as done when reached
    public void animateStep() {
        // Needs frames to hold playIndex + 1. While the view's start pivot has not passed the next
        // frame's pivot in the flagged directions, every start position moves one step, the view
        // is invalidated and animationRunnable is re-posted; once the test fails it falls through
        // and sets frameReady. Example: pivot from (100, 200) to (150, 150) gives startX 1 and
        // endY 1, so after 50 steps the pivot is at (150, 150), the Y test fails and the
        // transition is done.
        FrameData nextFrame = frames.get(playIndex + 1);
        // X did not decrease: the inner branch depends on whether Y decreased.
        if (nextFrame.tracks.get(0).selected) {
            if (!nextFrame.tracks.get(0).visible) {
                if (!nextFrame.tracks.get(0).dirty) {
                    return;
                }
                // Pivot moving to the right or straight, and to lower Y: stepping continues until
                // X passes the target or Y reaches it.
                if (stickmanView.startPivotX <= nextFrame.pivotX && stickmanView.startPivotY > nextFrame.pivotY) {
                    stickmanView.startPivotX += nextFrame.tracks.get(0).startX;
                    stickmanView.startPivotY -= nextFrame.tracks.get(0).endY;
                    stickmanView.startElbow1X += nextFrame.tracks.get(1).startX;
                    stickmanView.startElbow1Y -= nextFrame.tracks.get(1).endY;
                    stickmanView.startHand1X += nextFrame.tracks.get(2).startX;
                    stickmanView.startHand1Y -= nextFrame.tracks.get(2).endY;
                    stickmanView.startElbow2X += nextFrame.tracks.get(3).startX;
                    stickmanView.startElbow2Y -= nextFrame.tracks.get(3).endY;
                    stickmanView.startHand2X += nextFrame.tracks.get(4).startX;
                    stickmanView.startHand2Y -= nextFrame.tracks.get(4).endY;
                    stickmanView.startKnee1X += nextFrame.tracks.get(5).startX;
                    stickmanView.startKnee1Y -= nextFrame.tracks.get(5).endY;
                    stickmanView.startFoot1X += nextFrame.tracks.get(6).startX;
                    stickmanView.startFoot1Y -= nextFrame.tracks.get(6).endY;
                    stickmanView.startFoot2X += nextFrame.tracks.get(7).startX;
                    stickmanView.startFoot2Y -= nextFrame.tracks.get(7).endY;
                    stickmanView.startKnee2X += nextFrame.tracks.get(8).startX;
                    stickmanView.startKnee2Y -= nextFrame.tracks.get(8).endY;
                    stickmanView.startTailX += nextFrame.tracks.get(9).startX;
                    stickmanView.startTailY -= nextFrame.tracks.get(9).endY;
                    stickmanView.startHandleX += nextFrame.tracks.get(10).startX;
                    stickmanView.startHandleY -= nextFrame.tracks.get(10).endY;
                    // The centre point moves through the midBlend fields by track 11's steps.
                    stickmanView.midBlendX = stickmanView.midBlendX + nextFrame.tracks.get(11).startX;
                    stickmanView.midBlendY = stickmanView.midBlendY - nextFrame.tracks.get(11).endY;
                    // Redraws now and queues the next step; returning here skips the frameReady
                    // update.
                    stickmanView.invalidate();
                    handler.post(animationRunnable);
                    return;
                }
            } else if (stickmanView.startPivotX <= nextFrame.pivotX && stickmanView.startPivotY <= nextFrame.pivotY) {
                // Pivot moving right or straight and to equal or higher Y: both coordinates step
                // by the signed changes until either exceeds the target.
                stickmanView.startPivotX += nextFrame.tracks.get(0).startX;
                stickmanView.startPivotY += nextFrame.tracks.get(0).endX;
                stickmanView.startElbow1X += nextFrame.tracks.get(1).startX;
                stickmanView.startElbow1Y += nextFrame.tracks.get(1).endX;
                stickmanView.startHand1X += nextFrame.tracks.get(2).startX;
                stickmanView.startHand1Y += nextFrame.tracks.get(2).endX;
                stickmanView.startElbow2X += nextFrame.tracks.get(3).startX;
                stickmanView.startElbow2Y += nextFrame.tracks.get(3).endX;
                stickmanView.startHand2X += nextFrame.tracks.get(4).startX;
                stickmanView.startHand2Y += nextFrame.tracks.get(4).endX;
                stickmanView.startKnee1X += nextFrame.tracks.get(5).startX;
                stickmanView.startKnee1Y += nextFrame.tracks.get(5).endX;
                stickmanView.startFoot1X += nextFrame.tracks.get(6).startX;
                stickmanView.startFoot1Y += nextFrame.tracks.get(6).endX;
                stickmanView.startFoot2X += nextFrame.tracks.get(7).startX;
                stickmanView.startFoot2Y += nextFrame.tracks.get(7).endX;
                stickmanView.startKnee2X += nextFrame.tracks.get(8).startX;
                stickmanView.startKnee2Y += nextFrame.tracks.get(8).endX;
                stickmanView.startTailX += nextFrame.tracks.get(9).startX;
                stickmanView.startTailY += nextFrame.tracks.get(9).endX;
                stickmanView.startHandleX += nextFrame.tracks.get(10).startX;
                stickmanView.startHandleY += nextFrame.tracks.get(10).endX;
                stickmanView.midBlendX = stickmanView.midBlendX + nextFrame.tracks.get(11).startX;
                stickmanView.midBlendY = stickmanView.midBlendY + nextFrame.tracks.get(11).endX;
                stickmanView.invalidate();
                handler.post(animationRunnable);
                return;
            }
        } else {
            // For non-NaN pivots this branch means X decreased, for which addTranslateTrack set
            // locked.
            if (!nextFrame.tracks.get(0).locked) {
                return;
            }
            if (!nextFrame.tracks.get(0).visible) {
                if (!nextFrame.tracks.get(0).dirty) {
                    return;
                }
                // Pivot moving to lower X and lower Y: subtracting the previous-minus-current
                // fiftieths moves both down until either reaches the target.
                if (stickmanView.startPivotX > nextFrame.pivotX && stickmanView.startPivotY > nextFrame.pivotY) {
                    stickmanView.startPivotX -= nextFrame.tracks.get(0).startY;
                    stickmanView.startPivotY -= nextFrame.tracks.get(0).endY;
                    stickmanView.startElbow1X -= nextFrame.tracks.get(1).startY;
                    stickmanView.startElbow1Y -= nextFrame.tracks.get(1).endY;
                    stickmanView.startHand1X -= nextFrame.tracks.get(2).startY;
                    stickmanView.startHand1Y -= nextFrame.tracks.get(2).endY;
                    stickmanView.startElbow2X -= nextFrame.tracks.get(3).startY;
                    stickmanView.startElbow2Y -= nextFrame.tracks.get(3).endY;
                    stickmanView.startHand2X -= nextFrame.tracks.get(4).startY;
                    stickmanView.startHand2Y -= nextFrame.tracks.get(4).endY;
                    stickmanView.startKnee1X -= nextFrame.tracks.get(5).startY;
                    stickmanView.startKnee1Y -= nextFrame.tracks.get(5).endY;
                    stickmanView.startFoot1X -= nextFrame.tracks.get(6).startY;
                    stickmanView.startFoot1Y -= nextFrame.tracks.get(6).endY;
                    stickmanView.startFoot2X -= nextFrame.tracks.get(7).startY;
                    stickmanView.startFoot2Y -= nextFrame.tracks.get(7).endY;
                    stickmanView.startKnee2X -= nextFrame.tracks.get(8).startY;
                    stickmanView.startKnee2Y -= nextFrame.tracks.get(8).endY;
                    stickmanView.startTailX -= nextFrame.tracks.get(9).startY;
                    stickmanView.startTailY -= nextFrame.tracks.get(9).endY;
                    stickmanView.startHandleX -= nextFrame.tracks.get(10).startY;
                    stickmanView.startHandleY -= nextFrame.tracks.get(10).endY;
                    stickmanView.midBlendX = stickmanView.midBlendX - nextFrame.tracks.get(11).startY;
                    stickmanView.midBlendY = stickmanView.midBlendY - nextFrame.tracks.get(11).endY;
                    stickmanView.invalidate();
                    handler.post(animationRunnable);
                    return;
                }
            } else if (stickmanView.startPivotX > nextFrame.pivotX && stickmanView.startPivotY <= nextFrame.pivotY) {
                // Pivot moving to lower X and to equal or higher Y.
                stickmanView.startPivotX -= nextFrame.tracks.get(0).startY;
                stickmanView.startPivotY += nextFrame.tracks.get(0).endX;
                stickmanView.startElbow1X -= nextFrame.tracks.get(1).startY;
                stickmanView.startElbow1Y += nextFrame.tracks.get(1).endX;
                stickmanView.startHand1X -= nextFrame.tracks.get(2).startY;
                stickmanView.startHand1Y += nextFrame.tracks.get(2).endX;
                stickmanView.startElbow2X -= nextFrame.tracks.get(3).startY;
                stickmanView.startElbow2Y += nextFrame.tracks.get(3).endX;
                stickmanView.startHand2X -= nextFrame.tracks.get(4).startY;
                stickmanView.startHand2Y += nextFrame.tracks.get(4).endX;
                stickmanView.startKnee1X -= nextFrame.tracks.get(5).startY;
                stickmanView.startKnee1Y += nextFrame.tracks.get(5).endX;
                stickmanView.startFoot1X -= nextFrame.tracks.get(6).startY;
                stickmanView.startFoot1Y += nextFrame.tracks.get(6).endX;
                stickmanView.startFoot2X -= nextFrame.tracks.get(7).startY;
                stickmanView.startFoot2Y += nextFrame.tracks.get(7).endX;
                stickmanView.startKnee2X -= nextFrame.tracks.get(8).startY;
                stickmanView.startKnee2Y += nextFrame.tracks.get(8).endX;
                stickmanView.startTailX -= nextFrame.tracks.get(9).startY;
                stickmanView.startTailY += nextFrame.tracks.get(9).endX;
                stickmanView.startHandleX -= nextFrame.tracks.get(10).startY;
                stickmanView.startHandleY += nextFrame.tracks.get(10).endX;
                stickmanView.midBlendX = stickmanView.midBlendX - nextFrame.tracks.get(11).startY;
                stickmanView.midBlendY = stickmanView.midBlendY + nextFrame.tracks.get(11).endX;
                stickmanView.invalidate();
                handler.post(animationRunnable);
                return;
            }
        }
        // Reached once the pivot has met or passed the target in one axis; the timer may now load
        // the next frame.
        frameReady = true;
    }

    // Plays the recorded frames one after another and restores the editor when done
    public void startPlayback() {
        // A Timer thread ticks every millisecond and, while playIndex is below frames.size() - 2
        // and frameReady holds, posts loadNextFrame, which advances playIndex, snaps the view to
        // that frame and starts stepping toward the next. With three frames, one load animates
        // frame 1 to frame 2; the following tick takes the finishing branch, which restores the
        // editor on the last frame and cancels the timer.
        final Handler playHandler = new Handler();
        final Runnable loadNextFrame = new Runnable() {
            @Override
            public void run() {
                // startPlayback is called from main-thread callbacks, so playHandler posts this to
                // the main thread.
                playIndex++;
                // Records this frame's arm angles and snaps the start positions to frame
                // playIndex, so each transition begins exactly at its stored pose whatever the
                // previous stepping left.
                segmentAngle1 = frames.get(playIndex).tracks.get(1).scaleY;
                segmentAngle2 = frames.get(playIndex).tracks.get(2).pivotX;
                segmentAngle2Alt = frames.get(playIndex).tracks.get(2).pivotY;
                stickmanView.startPivotX = frames.get(playIndex).pivotX;
                stickmanView.startPivotY = frames.get(playIndex).pivotY;
                stickmanView.startElbow1X = frames.get(playIndex).elbow1X;
                stickmanView.startElbow1Y = frames.get(playIndex).elbow1Y;
                stickmanView.startHand1X = frames.get(playIndex).hand1X;
                stickmanView.startHand1Y = frames.get(playIndex).hand1Y;
                stickmanView.startElbow2X = frames.get(playIndex).elbow2X;
                stickmanView.startElbow2Y = frames.get(playIndex).elbow2Y;
                stickmanView.startHand2X = frames.get(playIndex).hand2X;
                stickmanView.startHand2Y = frames.get(playIndex).hand2Y;
                stickmanView.startKnee1X = frames.get(playIndex).knee1X;
                stickmanView.startKnee1Y = frames.get(playIndex).knee1Y;
                stickmanView.startFoot1X = frames.get(playIndex).foot1X;
                stickmanView.startFoot1Y = frames.get(playIndex).foot1Y;
                stickmanView.startFoot2X = frames.get(playIndex).foot2X;
                stickmanView.startFoot2Y = frames.get(playIndex).foot2Y;
                stickmanView.startKnee2X = frames.get(playIndex).knee2X;
                stickmanView.startKnee2Y = frames.get(playIndex).knee2Y;
                stickmanView.startTailX = frames.get(playIndex).tailX;
                stickmanView.startTailY = frames.get(playIndex).tailY;
                stickmanView.startHandleX = frames.get(playIndex).handleX;
                stickmanView.startHandleY = frames.get(playIndex).handleY;
                stickmanView.midBlendX = frames.get(playIndex).centerPointX;
                stickmanView.midBlendY = frames.get(playIndex).midY;
                // Stepping toward frame playIndex + 1 starts on the main thread.
                playHandler.post(animationRunnable);
            }
        };
        // Background Timer with a one-millisecond period; frameReady keeps it from loading a frame
        // while the previous transition is still stepping.
        final Timer playbackTimer = new Timer();
        playbackTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // frames.size() - 2 leaves room for the increment in loadNextFrame and the + 1
                // that animateStep reads.
                if (playIndex < frames.size() - 2) {
                    if (frameReady) {
                        playHandler.post(loadNextFrame);
                        frameReady = false;
                    }
                } else if (frameReady) {
                    // Finishing branch, taken once the last transition has set frameReady: the
                    // editor is restored on frame playIndex + 1, the last frame reached.
                    playbackActive = false;
                    // previousIndex is derived from currentIndex, so the one-apart rule holds
                    // again.
                    currentIndex = playIndex + 1;
                    previousIndex = currentIndex - 1;

                    // Restores the view's segment lengths from the stored frame, with the same
                    // mapping next() and back() use.
                    stickmanView.handleKnee1Length = frames.get(currentIndex).baseLength;
                    stickmanView.segmentLength = frames.get(currentIndex).segmentLength;
                    stickmanView.armLength = frames.get(currentIndex).armLength;

                    stickmanView.hand2Length = frames.get(currentIndex).sideLength1;
                    stickmanView.foot1PivotLength = frames.get(currentIndex).sideLength2;
                    stickmanView.foot2PivotLength = frames.get(currentIndex).sideLength3;
                    stickmanView.knee2PivotLength = frames.get(currentIndex).sideLength4;
                    stickmanView.tailPivotLength = frames.get(currentIndex).sideLength5;
                    stickmanView.foot2Length = frames.get(currentIndex).sideLength6;
                    stickmanView.tailLength = frames.get(currentIndex).sideLength7;
                    stickmanView.handlePivotLength = frames.get(currentIndex).sideLength8;

                    stickmanView.pivotX = frames.get(currentIndex).pivotX;
                    stickmanView.pivotY = frames.get(currentIndex).pivotY;
                    stickmanView.elbow1X = frames.get(currentIndex).elbow1X;
                    stickmanView.elbow1Y = frames.get(currentIndex).elbow1Y;
                    stickmanView.hand1X = frames.get(currentIndex).hand1X;
                    stickmanView.hand1Y = frames.get(currentIndex).hand1Y;
                    stickmanView.elbow2X = frames.get(currentIndex).elbow2X;
                    stickmanView.elbow2Y = frames.get(currentIndex).elbow2Y;
                    stickmanView.hand2X = frames.get(currentIndex).hand2X;
                    stickmanView.hand2Y = frames.get(currentIndex).hand2Y;
                    stickmanView.knee1X = frames.get(currentIndex).knee1X;
                    stickmanView.knee1Y = frames.get(currentIndex).knee1Y;
                    stickmanView.foot1X = frames.get(currentIndex).foot1X;
                    stickmanView.foot1Y = frames.get(currentIndex).foot1Y;
                    stickmanView.foot2X = frames.get(currentIndex).foot2X;
                    stickmanView.foot2Y = frames.get(currentIndex).foot2Y;
                    stickmanView.knee2X = frames.get(currentIndex).knee2X;
                    stickmanView.knee2Y = frames.get(currentIndex).knee2Y;
                    stickmanView.tailX = frames.get(currentIndex).tailX;
                    stickmanView.tailY = frames.get(currentIndex).tailY;
                    stickmanView.handleX = frames.get(currentIndex).handleX;
                    stickmanView.handleY = frames.get(currentIndex).handleY;
                    stickmanView.arcCenterX = frames.get(currentIndex).centerPointX;
                    stickmanView.arcCenterY = frames.get(currentIndex).midY;

                    stickmanView.origPivotX = frames.get(currentIndex).pivotX;
                    stickmanView.origPivotY = frames.get(currentIndex).pivotY;
                    stickmanView.origElbow1X = frames.get(currentIndex).elbow1X;
                    stickmanView.origElbow1Y = frames.get(currentIndex).elbow1Y;
                    stickmanView.origHand1X = frames.get(currentIndex).hand1X;
                    stickmanView.origHand1Y = frames.get(currentIndex).hand1Y;
                    stickmanView.origElbow2X = frames.get(currentIndex).elbow2X;
                    stickmanView.origElbow2Y = frames.get(currentIndex).elbow2Y;
                    stickmanView.origHand2X = frames.get(currentIndex).hand2X;
                    stickmanView.origHand2Y = frames.get(currentIndex).hand2Y;
                    stickmanView.origKnee1X = frames.get(currentIndex).knee1X;
                    stickmanView.origKnee1Y = frames.get(currentIndex).knee1Y;
                    stickmanView.origFoot1X = frames.get(currentIndex).foot1X;
                    stickmanView.origFoot1Y = frames.get(currentIndex).foot1Y;
                    stickmanView.origFoot2X = frames.get(currentIndex).foot2X;
                    stickmanView.origFoot2Y = frames.get(currentIndex).foot2Y;
                    stickmanView.origKnee2X = frames.get(currentIndex).knee2X;
                    stickmanView.origKnee2Y = frames.get(currentIndex).knee2Y;
                    stickmanView.origTailX = frames.get(currentIndex).tailX;
                    stickmanView.origTailY = frames.get(currentIndex).tailY;
                    // rotateMid takes the handle point and the origHandle fields take the centre
                    // point, matching next() and back().
                    stickmanView.rotateMidX = frames.get(currentIndex).handleX;
                    stickmanView.rotateMidY = frames.get(currentIndex).handleY;
                    stickmanView.origHandleX = frames.get(currentIndex).centerPointX;
                    stickmanView.origHandleY = frames.get(currentIndex).midY;

                    // Half the handle-to-knee1 distance; saveCurrentFrame computes the same radius
                    // when it appends a frame.
                    stickmanView.origHandleRadius = (float) (Math.hypot((frames.get(currentIndex).handleY - frames.get(currentIndex).knee1Y), (frames.get(currentIndex).handleX - frames.get(currentIndex).knee1X))) / 2;

                    // Drops any drag mode and corner markers, then sets redraw, which
                    // animationRunnable cleared during playback.
                    stickmanView.draggingPivot = false;
                    stickmanView.draggingElbow1 = false;
                    stickmanView.draggingHand1 = false;
                    stickmanView.draggingElbow2 = false;
                    stickmanView.draggingHand2 = false;
                    stickmanView.draggingKnee1 = false;
                    stickmanView.draggingFoot1 = false;
                    stickmanView.draggingFoot2 = false;
                    stickmanView.draggingKnee2 = false;
                    stickmanView.draggingTail = false;
                    stickmanView.draggingHandle = false;
                    stickmanView.showBottomLeft = false;
                    stickmanView.showBottomRight = false;
                    stickmanView.showTopLeft = false;
                    stickmanView.redraw = true;

                    // Resets playIndex for the next playback and clears both save flags.
                    playIndex = 0;
                    nextSaveRequested = false;
                    editMode = false;
                    Log.e("Before", "Release Encoder");
                    // Releases the recorder on API 21 and above, where play() created it; the UI
                    // restore is posted to the main thread because this runs on the Timer thread.
                    if (Build.VERSION.SDK_INT >= 21) {
                        screenRecorder.release();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("Before making Visible", "By activity Thread");
                                buttonsLayout.setVisibility(View.VISIBLE);
                                backLayout.setVisibility(View.VISIBLE);
                                helpLayout.setVisibility(View.VISIBLE);
                                toolTopLayout.setVisibility(View.VISIBLE);
                                // The play button becomes the share button, and playMode SAVENULL
                                // sends the next tap to ResultPage.
                                playButton.setImageResource(R.drawable.share);
                                playMode = SAVENULL;
                            }
                        });
                    } else {
                        // Below API 21 play() hid no layouts, so only the button changes.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                playButton.setImageResource(R.drawable.share);
                                playMode = SAVENULL;
                            }
                        });
                    }
                    // Stops further ticks of this task.
                    playbackTimer.cancel();
                }
            }
        }, 1L, 1L);
    }

    /**
     * After 300 ms, with tool panels and sticker controls hidden, saves the pose. On the last
     * frame it appends a new frame through the normal save branch; on an earlier frame it saves
     * edits through the edit branch, moves both cursors forward and loads the following frame into
     * the view. Either way a step page is added and the counter shows currentIndex.
     */
    public void next(View view) {
        gifIconLayout.setVisibility(View.GONE);
        toolColorLayout.setVisibility(View.GONE);
        hideOverlayControls();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (frames.size() > 0) {
                    // On the last frame the pose is appended as a new frame; saveCurrentFrame
                    // advances the cursors onto it, and the view keeps its pose as the start of
                    // the next one.
                    if (currentIndex == frames.size() - 1) {
                        editMode = false;
                        nextSaveRequested = false;
                        saveCurrentFrame();
                        Log.e("FrameCount", currentIndex + "");
                        Log.e("Size", frames.size() + "");
                    } else if (currentIndex < frames.size() - 1) {
                        editMode = true;
                        nextSaveRequested = false;
                        // The edit branch rewrites frame currentIndex from the view and re-derives
                        // the tracks of the frame after it, which exists because currentIndex is
                        // below the last index.
                        saveCurrentFrame();
                        currentIndex++;
                        previousIndex++;

                        // Loads the following frame into the view: lengths, live joint positions
                        // and the orig copies all come from it.
                        stickmanView.handleKnee1Length = frames.get(currentIndex).baseLength;
                        stickmanView.segmentLength = frames.get(currentIndex).segmentLength;
                        stickmanView.armLength = frames.get(currentIndex).armLength;

                        stickmanView.hand2Length = frames.get(currentIndex).sideLength1;
                        stickmanView.foot1PivotLength = frames.get(currentIndex).sideLength2;
                        stickmanView.foot2PivotLength = frames.get(currentIndex).sideLength3;
                        stickmanView.knee2PivotLength = frames.get(currentIndex).sideLength4;
                        stickmanView.tailPivotLength = frames.get(currentIndex).sideLength5;
                        stickmanView.foot2Length = frames.get(currentIndex).sideLength6;
                        stickmanView.tailLength = frames.get(currentIndex).sideLength7;
                        stickmanView.handlePivotLength = frames.get(currentIndex).sideLength8;

                        stickmanView.pivotX = frames.get(currentIndex).pivotX;
                        stickmanView.pivotY = frames.get(currentIndex).pivotY;
                        stickmanView.origPivotX = frames.get(currentIndex).pivotX;
                        stickmanView.origPivotY = frames.get(currentIndex).pivotY;

                        stickmanView.elbow1X = frames.get(currentIndex).elbow1X;
                        stickmanView.elbow1Y = frames.get(currentIndex).elbow1Y;
                        stickmanView.origElbow1X = frames.get(currentIndex).elbow1X;
                        stickmanView.origElbow1Y = frames.get(currentIndex).elbow1Y;

                        stickmanView.hand1X = frames.get(currentIndex).hand1X;
                        stickmanView.hand1Y = frames.get(currentIndex).hand1Y;
                        stickmanView.origHand1X = frames.get(currentIndex).hand1X;
                        stickmanView.origHand1Y = frames.get(currentIndex).hand1Y;

                        stickmanView.elbow2X = frames.get(currentIndex).elbow2X;
                        stickmanView.elbow2Y = frames.get(currentIndex).elbow2Y;
                        stickmanView.origElbow2X = frames.get(currentIndex).elbow2X;
                        stickmanView.origElbow2Y = frames.get(currentIndex).elbow2Y;

                        stickmanView.hand2X = frames.get(currentIndex).hand2X;
                        stickmanView.hand2Y = frames.get(currentIndex).hand2Y;
                        stickmanView.origHand2X = frames.get(currentIndex).hand2X;
                        stickmanView.origHand2Y = frames.get(currentIndex).hand2Y;

                        stickmanView.knee1X = frames.get(currentIndex).knee1X;
                        stickmanView.knee1Y = frames.get(currentIndex).knee1Y;
                        stickmanView.origKnee1X = frames.get(currentIndex).knee1X;
                        stickmanView.origKnee1Y = frames.get(currentIndex).knee1Y;

                        stickmanView.foot1X = frames.get(currentIndex).foot1X;
                        stickmanView.foot1Y = frames.get(currentIndex).foot1Y;
                        stickmanView.origFoot1X = frames.get(currentIndex).foot1X;
                        stickmanView.origFoot1Y = frames.get(currentIndex).foot1Y;

                        stickmanView.foot2X = frames.get(currentIndex).foot2X;
                        stickmanView.foot2Y = frames.get(currentIndex).foot2Y;
                        stickmanView.origFoot2X = frames.get(currentIndex).foot2X;
                        stickmanView.origFoot2Y = frames.get(currentIndex).foot2Y;

                        stickmanView.knee2X = frames.get(currentIndex).knee2X;
                        stickmanView.knee2Y = frames.get(currentIndex).knee2Y;
                        stickmanView.origKnee2X = frames.get(currentIndex).knee2X;
                        stickmanView.origKnee2Y = frames.get(currentIndex).knee2Y;

                        stickmanView.tailX = frames.get(currentIndex).tailX;
                        stickmanView.tailY = frames.get(currentIndex).tailY;
                        stickmanView.origTailX = frames.get(currentIndex).tailX;
                        stickmanView.origTailY = frames.get(currentIndex).tailY;

                        stickmanView.handleX = frames.get(currentIndex).handleX;
                        stickmanView.handleY = frames.get(currentIndex).handleY;
                        stickmanView.rotateMidX = frames.get(currentIndex).handleX;
                        stickmanView.rotateMidY = frames.get(currentIndex).handleY;

                        stickmanView.arcCenterX = frames.get(currentIndex).centerPointX;
                        stickmanView.arcCenterY = frames.get(currentIndex).midY;
                        stickmanView.origHandleX = frames.get(currentIndex).centerPointX;
                        stickmanView.origHandleY = frames.get(currentIndex).midY;


                        stickmanView.origHandleRadius = (float) (Math.hypot((frames.get(currentIndex).handleY - frames.get(currentIndex).knee1Y), (frames.get(currentIndex).handleX - frames.get(currentIndex).knee1X))) / 2;

                        // next() turns on showBottomRight; back() turns on showBottomLeft instead.
                        stickmanView.showBottomRight = true;
                        stickmanView.showBottomLeft = false;
                        stickmanView.showTopLeft = false;

                        //disable all dragging
                        stickmanView.draggingPivot = false;
                        stickmanView.draggingElbow1 = false;
                        stickmanView.draggingHand1 = false;
                        stickmanView.draggingElbow2 = false;
                        stickmanView.draggingHand2 = false;
                        stickmanView.draggingKnee1 = false;
                        stickmanView.draggingFoot1 = false;
                        stickmanView.draggingFoot2 = false;
                        stickmanView.draggingKnee2 = false;
                        stickmanView.draggingTail = false;
                        stickmanView.draggingHandle = false;

                        // Redraws the view in the loaded pose.
                        stickmanView.invalidate();

                        Log.e("FrameCount", currentIndex + "");
                        Log.e("Size", frames.size() + "");
                    }
                    // A page is added on both paths, one per Next tap.
                    addPage();
                    frameCounterText.setText(currentIndex + "");
                }
            }
        }, 300);
    }


    /**
     * Request code for the screen-capture consent activity, matched in onActivityResult.
     */
    static final int RECORD_REQUEST_CODE = 1234;
    Intent captureIntent;

    /**
     * Preference key for the tutorial flag read in onCreate.
     */
    private static final String FRAGMENT_1 = "TutorialShow";

    /**
     * After 300 ms, steps back one frame and loads it into the view without saving the current
     * pose. Frame 1 is the lowest it reaches: from frame 1 it only shows a toast, and from frame 0
     * it does nothing. The step pager is synced in every case.
     */
    public void back(View view) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (currentIndex != 0) {
                    if (currentIndex != 1) {
                        editMode = true;
                        nextSaveRequested = false;
                        Log.e("Back clicked", ":");

                        // Moving both cursors keeps previousIndex one below currentIndex.
                        currentIndex--;
                        previousIndex--;

                        stickmanView.handleKnee1Length = frames.get(currentIndex).baseLength;
                        stickmanView.segmentLength = frames.get(currentIndex).segmentLength;
                        stickmanView.armLength = frames.get(currentIndex).armLength;

                        stickmanView.hand2Length = frames.get(currentIndex).sideLength1;
                        stickmanView.foot1PivotLength = frames.get(currentIndex).sideLength2;
                        stickmanView.foot2PivotLength = frames.get(currentIndex).sideLength3;
                        stickmanView.knee2PivotLength = frames.get(currentIndex).sideLength4;
                        stickmanView.tailPivotLength = frames.get(currentIndex).sideLength5;
                        stickmanView.foot2Length = frames.get(currentIndex).sideLength6;
                        stickmanView.tailLength = frames.get(currentIndex).sideLength7;
                        stickmanView.handlePivotLength = frames.get(currentIndex).sideLength8;

                        stickmanView.pivotX = frames.get(currentIndex).pivotX;
                        stickmanView.pivotY = frames.get(currentIndex).pivotY;
                        stickmanView.origPivotX = frames.get(currentIndex).pivotX;
                        stickmanView.origPivotY = frames.get(currentIndex).pivotY;

                        stickmanView.elbow1X = frames.get(currentIndex).elbow1X;
                        stickmanView.elbow1Y = frames.get(currentIndex).elbow1Y;
                        stickmanView.origElbow1X = frames.get(currentIndex).elbow1X;
                        stickmanView.origElbow1Y = frames.get(currentIndex).elbow1Y;

                        stickmanView.hand1X = frames.get(currentIndex).hand1X;
                        stickmanView.hand1Y = frames.get(currentIndex).hand1Y;
                        stickmanView.origHand1X = frames.get(currentIndex).hand1X;
                        stickmanView.origHand1Y = frames.get(currentIndex).hand1Y;

                        stickmanView.elbow2X = frames.get(currentIndex).elbow2X;
                        stickmanView.elbow2Y = frames.get(currentIndex).elbow2Y;
                        stickmanView.origElbow2X = frames.get(currentIndex).elbow2X;
                        stickmanView.origElbow2Y = frames.get(currentIndex).elbow2Y;

                        stickmanView.hand2X = frames.get(currentIndex).hand2X;
                        stickmanView.hand2Y = frames.get(currentIndex).hand2Y;
                        stickmanView.origHand2X = frames.get(currentIndex).hand2X;
                        stickmanView.origHand2Y = frames.get(currentIndex).hand2Y;

                        stickmanView.knee1X = frames.get(currentIndex).knee1X;
                        stickmanView.knee1Y = frames.get(currentIndex).knee1Y;
                        stickmanView.origKnee1X = frames.get(currentIndex).knee1X;
                        stickmanView.origKnee1Y = frames.get(currentIndex).knee1Y;

                        stickmanView.foot1X = frames.get(currentIndex).foot1X;
                        stickmanView.foot1Y = frames.get(currentIndex).foot1Y;
                        stickmanView.origFoot1X = frames.get(currentIndex).foot1X;
                        stickmanView.origFoot1Y = frames.get(currentIndex).foot1Y;

                        stickmanView.foot2X = frames.get(currentIndex).foot2X;
                        stickmanView.foot2Y = frames.get(currentIndex).foot2Y;
                        stickmanView.origFoot2X = frames.get(currentIndex).foot2X;
                        stickmanView.origFoot2Y = frames.get(currentIndex).foot2Y;

                        stickmanView.knee2X = frames.get(currentIndex).knee2X;
                        stickmanView.knee2Y = frames.get(currentIndex).knee2Y;
                        stickmanView.origKnee2X = frames.get(currentIndex).knee2X;
                        stickmanView.origKnee2Y = frames.get(currentIndex).knee2Y;

                        stickmanView.tailX = frames.get(currentIndex).tailX;
                        stickmanView.tailY = frames.get(currentIndex).tailY;
                        stickmanView.origTailX = frames.get(currentIndex).tailX;
                        stickmanView.origTailY = frames.get(currentIndex).tailY;

                        stickmanView.handleX = frames.get(currentIndex).handleX;
                        stickmanView.handleY = frames.get(currentIndex).handleY;
                        stickmanView.rotateMidX = frames.get(currentIndex).handleX;
                        stickmanView.rotateMidY = frames.get(currentIndex).handleY;

                        stickmanView.arcCenterX = frames.get(currentIndex).centerPointX;
                        stickmanView.arcCenterY = frames.get(currentIndex).midY;
                        stickmanView.origHandleX = frames.get(currentIndex).centerPointX;
                        stickmanView.origHandleY = frames.get(currentIndex).midY;

                        stickmanView.origHandleRadius = (float) (Math.hypot((frames.get(currentIndex).handleY - frames.get(currentIndex).knee1Y), (frames.get(currentIndex).handleX - frames.get(currentIndex).knee1X))) / 2;

                        //disable all dragging
                        stickmanView.showBottomLeft = true;
                        stickmanView.showBottomRight = false;

                        stickmanView.draggingPivot = false;
                        stickmanView.draggingElbow1 = false;
                        stickmanView.draggingHand1 = false;
                        stickmanView.draggingElbow2 = false;
                        stickmanView.draggingHand2 = false;
                        stickmanView.draggingKnee1 = false;
                        stickmanView.draggingFoot1 = false;
                        stickmanView.draggingFoot2 = false;
                        stickmanView.draggingKnee2 = false;
                        stickmanView.draggingTail = false;
                        stickmanView.draggingHandle = false;

                        stickmanView.showTopLeft = false;
                        stickmanView.showBottomRight = false;
                        stickmanView.invalidate();
                    } else {
                        Toast.makeText(BlankStickman.this, "No Frames!! Back", Toast.LENGTH_SHORT).show();
                    }
                }

                Log.e("FrameCount", currentIndex + "");
                Log.e("Size", frames.size() + "");
                // The counter shows currentIndex whether or not it moved.
                frameCounterText.setText(currentIndex + "");

                // syncPager runs after every back tap, including those that did not move.
                syncPager();
            }
        }, 300);
    }

    /**
     * With playMode RECORDSTART and currentIndex at least 1, API 21 and above hide the editor
     * chrome, create a recorder and ask for screen-capture consent, and playback starts in
     * onActivityResult; older versions play without recording. With playMode SAVENULL the tap
     * opens ResultPage on API 21 and above and shows a dialog below.
     */
    public void play(View view) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playbackActive = true;
                if (playMode == RECORDSTART) {
                    // currentIndex 0 leaves no transition to play.
                    if (currentIndex >= 1) {
                        if (Build.VERSION.SDK_INT >= 21) {

                            buttonsLayout.setVisibility(View.GONE);
                            backLayout.setVisibility(View.GONE);
                            helpLayout.setVisibility(View.GONE);

                            toolTopLayout.setVisibility(View.GONE);


                            // Sticker controls are hidden before capture starts, so they stay out
                            // of the recording.
                            hideOverlayControls();

                            //Start the recording service, then request screen capture
                            if (Build.VERSION.SDK_INT >= 29) {
                                // From API 29 media projection needs a running foreground service,
                                // so the service starts before the recorder is created and consent
                                // is requested.
                                Intent i  = new Intent(BlankStickman.this, ScreenRecordService.class);
                                startForegroundService(i);
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        screenRecorder = new BlankStickmanRecorder(BlankStickman.this);
                                        // The recording flag is set before consent; the projection
                                        // is attached only in onActivityResult.
                                        screenRecorder.recording = true;

                                        captureIntent = projectionManager.createScreenCaptureIntent();
                                        startActivityForResult(captureIntent, RECORD_REQUEST_CODE);
                                    }
                                }, 0);
                            } else {
                                // Below API 29 the recorder and the consent request follow
                                // directly.
                                screenRecorder = new BlankStickmanRecorder(BlankStickman.this);
                                screenRecorder.recording = true;

                                captureIntent = projectionManager.createScreenCaptureIntent();
                                startActivityForResult(captureIntent, RECORD_REQUEST_CODE);
                            }
                        } else {
                            // Below API 21 there is no media projection, so playback starts at
                            // once without recording.
                            startPlayback();
                        }
                    } else {
                        Toast.makeText(BlankStickman.this, "No Frames!! To Play", Toast.LENGTH_SHORT).show();
                    }
                } else if (playMode == SAVENULL) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        Log.e("Inside", "share");
                        Intent myself = new Intent(BlankStickman.this, ResultPage.class);
                        // Request code 321 comes back to onActivityResult, where result code 123
                        // closes this activity.
                        startActivityForResult(myself, 321);
                    } else {
                        //show a message indicating phone version is not compatible
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(BlankStickman.this);
                        alertDialogBuilder.setMessage("Requires min 5.0(Lollipop) Android Version. Please Upgrade!")
                                .setCancelable(true)
                                .setPositiveButton("Ok", null);

                        AlertDialog alert = alertDialogBuilder.create();
                        alert.show();
                    }
                }
            }
        }, 0);
    }

    /**
     * Moves the step pager back after a back tap. Right after addPage (pendingPageJump set) the
     * cursor sits one past the shown page, so it steps back by two; later taps step back by one
     * and decrement stepCounter. Once the cursor is at 1 or below, hasPages is cleared and calls
     * do nothing until addPage sets it again. After one addPage the cursor is 2, so the first back
     * shows page 0.
     */
    public void syncPager() {
        if (hasPages) {
            if (stepCursor > 1) {
                if (stepCursor > 0) {
                    if (pendingPageJump) {
                        pendingPageJump = false;
                        stepCursor = stepCursor - 1;
                        stepCursor = stepCursor - 1;
                        stepPager.setCurrentItem(stepCursor, true);
                    } else if (!pendingPageJump && stepCursor != 0) {
                        stepCursor = stepCursor - 1;
                        stepCounter--;
                        stepPager.setCurrentItem(stepCursor, true);
                    }
                }
            } else {
                hasPages = false;
            }
        }
    }

    /**
     * Hides the keyboard and every sticker's controls; the loop counts textViews but reads
     * overlays, so the two lists must be the same length.
     */
    public void hideOverlayControls() {
        hideKeyboard();
        for (int i = 0; i < textViews.size(); i++) {
            overlays.get(i).setControlItemsHidden(true);
        }
    }

    /**
     * Consent granted: attaches the projection to the recorder made in play(), starts recording,
     * then playback. Denied: a toast, and the chrome play() hid comes back while playMode stays
     * RECORDSTART. A result code 123 from ResultPage clears the static sticker list and closes
     * this activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (RECORD_REQUEST_CODE == requestCode) {
            if (resultCode == RESULT_OK) {
                if (Build.VERSION.SDK_INT >= 21) {
                    screenRecorder.projection = projectionManager.getMediaProjection(resultCode, data);

                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);

                    // Recording starts before playback so the first steps are captured.
                    screenRecorder.startRecording();
                    startPlayback();
                }
            } else {
                Toast.makeText(BlankStickman.this, "Please Grant Permission!! To get your Video Recorded", Toast.LENGTH_LONG).show();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        buttonsLayout.setVisibility(View.VISIBLE);
                        backLayout.setVisibility(View.VISIBLE);
                        helpLayout.setVisibility(View.VISIBLE);

                        //permission denied so cancel
                        toolTopLayout.setVisibility(View.VISIBLE);

                    }
                });
            }
        }
        // Checked independently of the capture branch above.
        if ((resultCode == 123) && requestCode == 321) {
            textViews.clear();
            finish();
        }
    }

    /**
     * Three branches chosen by editMode and nextSaveRequested, each measuring joints from the view
     * and deriving tracks against the previous frame. Normal: append a new frame and advance both
     * cursors. Edit: rewrite frame currentIndex, re-derive its tracks and those of the next frame,
     * and return with the cursors where they were. Next-save: rewrite frame currentIndex, then
     * re-derive the following frame if there is one, leaving the cursors on it. Both flags true
     * saves nothing.
     */
    public void saveCurrentFrame() {
        //Check Boolean logic
        if (!editMode && !nextSaveRequested) {
            Log.e("Just-Before: NormalSave", "boolean_edit_save" + editMode);
            Log.e("Just-Before: NormalSave", "boolean_next_save" + nextSaveRequested);
            // A new FrameData, so the object already stored for the previous frame is left as it
            // was.
            currentFrame = new FrameData();
            currentFrame.pivotX = (float) stickmanView.pivotX;
            currentFrame.pivotY = (float) stickmanView.pivotY;

            currentFrame.elbow1X = (float) stickmanView.elbow1X;
            currentFrame.elbow1Y = (float) stickmanView.elbow1Y;

            currentFrame.hand1X = (float) stickmanView.hand1X;
            currentFrame.hand1Y = (float) stickmanView.hand1Y;

            currentFrame.elbow2X = (float) stickmanView.elbow2X;
            currentFrame.elbow2Y = (float) stickmanView.elbow2Y;

            currentFrame.hand2X = (float) stickmanView.hand2X;
            currentFrame.hand2Y = (float) stickmanView.hand2Y;

            currentFrame.knee1X = (float) stickmanView.knee1X;
            currentFrame.knee1Y = (float) stickmanView.knee1Y;

            currentFrame.foot1X = (float) stickmanView.foot1X;
            currentFrame.foot1Y = (float) stickmanView.foot1Y;

            currentFrame.foot2X = (float) stickmanView.foot2X;
            currentFrame.foot2Y = (float) stickmanView.foot2Y;

            currentFrame.knee2X = (float) stickmanView.knee2X;
            currentFrame.knee2Y = (float) stickmanView.knee2Y;

            currentFrame.tailX = (float) stickmanView.tailX;
            currentFrame.tailY = (float) stickmanView.tailY;

            currentFrame.handleX = (float) stickmanView.handleX;
            currentFrame.handleY = (float) stickmanView.handleY;

            currentFrame.centerPointX = (float) stickmanView.arcCenterX;
            currentFrame.midY = (float) stickmanView.arcCenterY;

            // Segment lengths measured from the view: baseLength from pivot to elbow1, armLength
            // from pivot to hand1, and the side lengths from the pivot or knee1 to the other
            // joints; next(), back() and playback copy them back into the view.
            currentFrame.baseLength = Math.hypot((stickmanView.elbow1Y - stickmanView.pivotY), (stickmanView.elbow1X - stickmanView.pivotX));
            currentFrame.segmentLength = currentFrame.baseLength;
            currentFrame.armLength = Math.hypot((stickmanView.hand1Y - stickmanView.pivotY), (stickmanView.hand1X - stickmanView.pivotX));

            currentFrame.sideLength1 = Math.hypot((stickmanView.hand2Y - stickmanView.pivotY), (stickmanView.hand2X - stickmanView.pivotX));
            currentFrame.sideLength2 = Math.hypot((stickmanView.foot1Y - stickmanView.pivotY), (stickmanView.foot1X - stickmanView.pivotX));
            currentFrame.sideLength3 = Math.hypot((stickmanView.foot2Y - stickmanView.pivotY), (stickmanView.foot2X - stickmanView.pivotX));
            currentFrame.sideLength4 = Math.hypot((stickmanView.knee2Y - stickmanView.pivotY), (stickmanView.knee2X - stickmanView.pivotX));
            currentFrame.sideLength5 = Math.hypot((stickmanView.tailY - stickmanView.pivotY), (stickmanView.tailX - stickmanView.pivotX));
            currentFrame.sideLength6 = Math.hypot((stickmanView.foot2Y - stickmanView.knee1Y), (stickmanView.foot2X - stickmanView.knee1X));
            currentFrame.sideLength7 = Math.hypot((stickmanView.tailY - stickmanView.knee1Y), (stickmanView.tailX - stickmanView.knee1X));
            currentFrame.sideLength8 = Math.hypot((stickmanView.handleY - stickmanView.pivotY), (stickmanView.handleX - stickmanView.pivotX));

            // Half the distance from knee1 to the handle.
            stickmanView.origHandleRadius = Math.hypot((currentFrame.handleX - currentFrame.knee1X), (currentFrame.handleY - currentFrame.knee1Y)) / 2;

            // The new frame becomes frame currentIndex once the cursors advance below.
            frames.add(currentFrame);

            currentIndex++;
            previousIndex++;

            // An unmoved pivot would give track 0 the selected and visible flags with zero steps,
            // so animateStep's test would stay true and the pose would never advance. Moving it
            // 0.505 lower in both axes sends playback to the locked and dirty branch with steps of
            // 0.0101, which ends after about 50 steps. This must run before addTranslateTrack
            // reads the pivot.
            if ((frames.get(currentIndex).pivotX == frames.get(previousIndex).pivotX) &&
                    (frames.get(currentIndex).pivotY == frames.get(previousIndex).pivotY)) {
                frames.get(currentIndex).pivotX = frames.get(currentIndex).pivotX - ((float) 0.505);
                frames.get(currentIndex).pivotY = frames.get(currentIndex).pivotY - ((float) 0.505);
            }

            // A thirtieth of the absolute zoomValue change since the previous frame.
            frames.get(currentIndex).zoomStep = Math.abs(frames.get(currentIndex).zoomValue - frames.get(previousIndex).zoomValue) / 30;

            // The view's orig fields take the stored frame, including any nudged pivot; rotateMid
            // takes the handle and origHandle the centre point.
            stickmanView.origPivotX = frames.get(currentIndex).pivotX;
            stickmanView.origPivotY = frames.get(currentIndex).pivotY;

            stickmanView.origElbow1X = frames.get(currentIndex).elbow1X;
            stickmanView.origElbow1Y = frames.get(currentIndex).elbow1Y;

            stickmanView.origHand1X = frames.get(currentIndex).hand1X;
            stickmanView.origHand1Y = frames.get(currentIndex).hand1Y;

            stickmanView.origElbow2X = frames.get(currentIndex).elbow2X;
            stickmanView.origElbow2Y = frames.get(currentIndex).elbow2Y;

            stickmanView.origHand2X = frames.get(currentIndex).hand2X;
            stickmanView.origHand2Y = frames.get(currentIndex).hand2Y;

            stickmanView.origKnee1X = frames.get(currentIndex).knee1X;
            stickmanView.origKnee1Y = frames.get(currentIndex).knee1Y;

            stickmanView.origFoot1X = frames.get(currentIndex).foot1X;
            stickmanView.origFoot1Y = frames.get(currentIndex).foot1Y;

            stickmanView.origFoot2X = frames.get(currentIndex).foot2X;
            stickmanView.origFoot2Y = frames.get(currentIndex).foot2Y;

            stickmanView.origKnee2X = frames.get(currentIndex).knee2X;
            stickmanView.origKnee2Y = frames.get(currentIndex).knee2Y;

            stickmanView.origTailX = frames.get(currentIndex).tailX;
            stickmanView.origTailY = frames.get(currentIndex).tailY;

            stickmanView.rotateMidX = frames.get(currentIndex).handleX;
            stickmanView.rotateMidY = frames.get(currentIndex).handleY;

            stickmanView.origHandleX = frames.get(currentIndex).centerPointX;
            stickmanView.origHandleY = frames.get(currentIndex).midY;

            // Called in index order; when the new frame's track list starts empty, the twelve
            // appends land at indices 0 to 11, which the writes through tracks.get(k) rely on.
            addTranslateTrack();
            addSegmentTrack1();
            addSegmentTrack2();
            addSegmentTrack3();
            addSegmentTrack4();
            addSegmentTrack5();
            addSegmentTrack6();
            addSegmentTrack7();
            addSegmentTrack8();
            addSegmentTrack9();
            addSegmentTrack10();
            addSegmentTrack11();
            // Angle steps come last, after tracks 1 and 2 exist for the new frame.
            computeAngleTrack1();
            computeAngleTrack2();

            // Both flags are already false here; setting them again keeps the next call on the
            // appending branch.
            nextSaveRequested = false;
            editMode = false;

            Log.e("Just-After: NormalSave", "boolean_edit_save" + editMode);
            Log.e("Just-After: NormalSave", "boolean_next_save" + nextSaveRequested);
        }
        else if (editMode && !nextSaveRequested) {
            //Refresh current frame with the pivotRotation Data Elements For animation tracks
            Log.e("Just-Before: EditSave", "FrameCount" + currentIndex);
            // Reached from next() only when a frame after currentIndex exists, which the second
            // pass below reads.
            Log.e("Just-Before: EditSave", "size" + frames.size() + "");
            // Rewrites the frame in place, with the centre point from the view's arc centre.
            frames.get(currentIndex).pivotX = (float) stickmanView.pivotX;
            frames.get(currentIndex).pivotY = (float) stickmanView.pivotY;

            frames.get(currentIndex).elbow1X = (float) stickmanView.elbow1X;
            frames.get(currentIndex).elbow1Y = (float) stickmanView.elbow1Y;

            frames.get(currentIndex).hand1X = (float) stickmanView.hand1X;
            frames.get(currentIndex).hand1Y = (float) stickmanView.hand1Y;

            frames.get(currentIndex).elbow2X = (float) stickmanView.elbow2X;
            frames.get(currentIndex).elbow2Y = (float) stickmanView.elbow2Y;

            frames.get(currentIndex).hand2X = (float) stickmanView.hand2X;
            frames.get(currentIndex).hand2Y = (float) stickmanView.hand2Y;

            frames.get(currentIndex).knee1X = (float) stickmanView.knee1X;
            frames.get(currentIndex).knee1Y = (float) stickmanView.knee1Y;

            frames.get(currentIndex).foot1X = (float) stickmanView.foot1X;
            frames.get(currentIndex).foot1Y = (float) stickmanView.foot1Y;

            frames.get(currentIndex).foot2X = (float) stickmanView.foot2X;
            frames.get(currentIndex).foot2Y = (float) stickmanView.foot2Y;

            frames.get(currentIndex).knee2X = (float) stickmanView.knee2X;
            frames.get(currentIndex).knee2Y = (float) stickmanView.knee2Y;

            frames.get(currentIndex).tailX = (float) stickmanView.tailX;
            frames.get(currentIndex).tailY = (float) stickmanView.tailY;

            frames.get(currentIndex).handleX = (float) stickmanView.handleX;
            frames.get(currentIndex).handleY = (float) stickmanView.handleY;

            frames.get(currentIndex).centerPointX = (float) stickmanView.arcCenterX;
            frames.get(currentIndex).midY = (float) stickmanView.arcCenterY;

            // Lengths are recomputed from the stored float coordinates.
            frames.get(currentIndex).baseLength = Math.hypot((frames.get(currentIndex).elbow1Y - frames.get(currentIndex).pivotY), (frames.get(currentIndex).elbow1X - frames.get(currentIndex).pivotX));
            frames.get(currentIndex).segmentLength = frames.get(currentIndex).baseLength;
            frames.get(currentIndex).armLength = Math.hypot((frames.get(currentIndex).hand1Y - frames.get(currentIndex).pivotY), (frames.get(currentIndex).hand1X - frames.get(currentIndex).pivotX));

            frames.get(currentIndex).sideLength1 = Math.hypot((frames.get(currentIndex).hand2Y - frames.get(currentIndex).pivotY), (frames.get(currentIndex).hand2X - frames.get(currentIndex).pivotX));
            frames.get(currentIndex).sideLength2 = Math.hypot((frames.get(currentIndex).foot1Y - frames.get(currentIndex).pivotY), (frames.get(currentIndex).foot1X - frames.get(currentIndex).pivotX));
            frames.get(currentIndex).sideLength3 = Math.hypot((frames.get(currentIndex).foot2Y - frames.get(currentIndex).pivotY), (frames.get(currentIndex).foot2X - frames.get(currentIndex).pivotX));
            frames.get(currentIndex).sideLength4 = Math.hypot((frames.get(currentIndex).knee2Y - frames.get(currentIndex).pivotY), (frames.get(currentIndex).knee2X - frames.get(currentIndex).pivotX));
            frames.get(currentIndex).sideLength5 = Math.hypot((frames.get(currentIndex).tailY - frames.get(currentIndex).pivotY), (frames.get(currentIndex).tailX - frames.get(currentIndex).pivotX));
            frames.get(currentIndex).sideLength6 = Math.hypot((frames.get(currentIndex).foot2Y - frames.get(currentIndex).knee1Y), (frames.get(currentIndex).foot2X - frames.get(currentIndex).knee1X));
            frames.get(currentIndex).sideLength7 = Math.hypot((frames.get(currentIndex).tailY - frames.get(currentIndex).knee1Y), (frames.get(currentIndex).tailX - frames.get(currentIndex).knee1X));
            frames.get(currentIndex).sideLength8 = Math.hypot((frames.get(currentIndex).handleY - frames.get(currentIndex).pivotY), (frames.get(currentIndex).handleX - frames.get(currentIndex).pivotX));

            // Re-derives this frame's tracks against the one before it.
            addTranslateTrack();
            addSegmentTrack1();
            addSegmentTrack2();
            addSegmentTrack3();
            addSegmentTrack4();
            addSegmentTrack5();
            addSegmentTrack6();
            addSegmentTrack7();
            addSegmentTrack8();
            addSegmentTrack9();
            addSegmentTrack10();
            addSegmentTrack11();

            computeAngleTrack1();
            computeAngleTrack2();

            //Recompute the tracks of the following frame as well
            currentIndex++;
            // The next frame's steps are measured from the frame just changed, so they are
            // re-derived too; the cursors move there and then back.
            previousIndex++;

            addTranslateTrack();
            addSegmentTrack1();  //elbow1 arm
            addSegmentTrack2();  //hand1 arm
            addSegmentTrack3();  //elbow2 arm
            addSegmentTrack4();  //hand2
            addSegmentTrack5();  //knee1
            addSegmentTrack6();  //foot1
            addSegmentTrack7();  //foot2
            addSegmentTrack8();  //knee2
            addSegmentTrack9();  //tail
            addSegmentTrack10(); //handle
            addSegmentTrack11();

            computeAngleTrack1();
            computeAngleTrack2();

            // Cursors return to the edited frame; next() then advances them itself.
            currentIndex--;
            previousIndex--;
            // This branch returns early, so it sets the play icon and mode itself.
            playButton.setImageResource(R.drawable.play);
            playMode = RECORDSTART;
            return;
        } else if (nextSaveRequested && !editMode) {
            // Reached with nextSaveRequested set and editMode clear.
            Log.e("Just-Before: NextSave", "boolean_edit_save" + editMode);
            Log.e("Just-Before: NextSave", "boolean_next_save" + nextSaveRequested);
            //Save any modification to the currentIndex frame
            frames.get(currentIndex).pivotX = (float) stickmanView.pivotX;
            frames.get(currentIndex).pivotY = (float) stickmanView.pivotY;

            frames.get(currentIndex).elbow1X = (float) stickmanView.elbow1X;
            frames.get(currentIndex).elbow1Y = (float) stickmanView.elbow1Y;

            frames.get(currentIndex).hand1X = (float) stickmanView.hand1X;
            frames.get(currentIndex).hand1Y = (float) stickmanView.hand1Y;

            frames.get(currentIndex).elbow2X = (float) stickmanView.elbow2X;
            frames.get(currentIndex).elbow2Y = (float) stickmanView.elbow2Y;

            frames.get(currentIndex).hand2X = (float) stickmanView.hand2X;
            frames.get(currentIndex).hand2Y = (float) stickmanView.hand2Y;

            frames.get(currentIndex).knee1X = (float) stickmanView.knee1X;
            frames.get(currentIndex).knee1Y = (float) stickmanView.knee1Y;

            frames.get(currentIndex).foot1X = (float) stickmanView.foot1X;
            frames.get(currentIndex).foot1Y = (float) stickmanView.foot1Y;

            frames.get(currentIndex).foot2X = (float) stickmanView.foot2X;
            frames.get(currentIndex).foot2Y = (float) stickmanView.foot2Y;

            frames.get(currentIndex).knee2X = (float) stickmanView.knee2X;
            frames.get(currentIndex).knee2Y = (float) stickmanView.knee2Y;

            frames.get(currentIndex).tailX = (float) stickmanView.tailX;
            frames.get(currentIndex).tailY = (float) stickmanView.tailY;

            frames.get(currentIndex).handleX = (float) stickmanView.handleX;
            frames.get(currentIndex).handleY = (float) stickmanView.handleY;

            // Unlike the other branches, the centre point comes from the shared
            // PivotRotation.layout, which exists only after the first global layout.
            frames.get(currentIndex).centerPointX = (float) PivotRotation.layout.centerPointX;
            frames.get(currentIndex).midY = (float) PivotRotation.layout.midY;

            frames.get(currentIndex).baseLength = Math.hypot((frames.get(currentIndex).elbow1Y - frames.get(currentIndex).pivotY), (frames.get(currentIndex).elbow1X - frames.get(currentIndex).pivotX));
            frames.get(currentIndex).segmentLength = frames.get(currentIndex).baseLength;
            frames.get(currentIndex).armLength = Math.hypot((frames.get(currentIndex).hand1Y - frames.get(currentIndex).pivotY), (frames.get(currentIndex).hand1X - frames.get(currentIndex).pivotX));

            frames.get(currentIndex).sideLength1 = Math.hypot((frames.get(currentIndex).hand2Y - frames.get(currentIndex).pivotY), (frames.get(currentIndex).hand2X - frames.get(currentIndex).pivotX));
            frames.get(currentIndex).sideLength2 = Math.hypot((frames.get(currentIndex).foot1Y - frames.get(currentIndex).pivotY), (frames.get(currentIndex).foot1X - frames.get(currentIndex).pivotX));
            frames.get(currentIndex).sideLength3 = Math.hypot((frames.get(currentIndex).foot2Y - frames.get(currentIndex).pivotY), (frames.get(currentIndex).foot2X - frames.get(currentIndex).pivotX));
            frames.get(currentIndex).sideLength4 = Math.hypot((frames.get(currentIndex).knee2Y - frames.get(currentIndex).pivotY), (frames.get(currentIndex).knee2X - frames.get(currentIndex).pivotX));
            frames.get(currentIndex).sideLength5 = Math.hypot((frames.get(currentIndex).tailY - frames.get(currentIndex).pivotY), (frames.get(currentIndex).tailX - frames.get(currentIndex).pivotX));
            frames.get(currentIndex).sideLength6 = Math.hypot((frames.get(currentIndex).foot2Y - frames.get(currentIndex).knee1Y), (frames.get(currentIndex).foot2X - frames.get(currentIndex).knee1X));
            frames.get(currentIndex).sideLength7 = Math.hypot((frames.get(currentIndex).tailY - frames.get(currentIndex).knee1Y), (frames.get(currentIndex).tailX - frames.get(currentIndex).knee1X));
            frames.get(currentIndex).sideLength8 = Math.hypot((frames.get(currentIndex).handleY - frames.get(currentIndex).pivotY), (frames.get(currentIndex).handleX - frames.get(currentIndex).pivotX));

            addTranslateTrack();
            addSegmentTrack1();
            addSegmentTrack2();
            addSegmentTrack3();
            addSegmentTrack4();
            addSegmentTrack5();
            addSegmentTrack6();
            addSegmentTrack7();
            addSegmentTrack8();
            addSegmentTrack9();
            addSegmentTrack10();
            addSegmentTrack11();

            computeAngleTrack1();
            computeAngleTrack2();

            //Recompute the tracks of the following frame, if there is one
            if (currentIndex < frames.size() - 1) {
                // The following frame, if any, is re-derived against the rewritten one, and the
                // cursors stay on it.
                currentIndex++;
                previousIndex++;

                Log.e("Inside Next Save", "Current Frame Count : " + currentIndex);

                addTranslateTrack();
                addSegmentTrack1();  //elbow1 arm
                addSegmentTrack2();  //hand1 arm
                addSegmentTrack3();  //elbow2 arm
                addSegmentTrack4();  //hand2
                addSegmentTrack5();  //knee1
                addSegmentTrack6();  //foot1
                addSegmentTrack7();  //foot2
                addSegmentTrack8();  //knee2
                addSegmentTrack9();  //tail
                addSegmentTrack10(); //handle
                addSegmentTrack11();

                computeAngleTrack1();
                computeAngleTrack2();
            }

            nextSaveRequested = false;
            editMode = false;

            Log.e("Just-After: NextSave", "boolean_edit_save" + editMode);
            Log.e("Just-After: NextSave", "boolean_next_save" + nextSaveRequested);
        } else {
            // Both flags set: nothing is saved and the play mode stays as it was.
            return;
        }
        // Any stored change means the play button plays and records again.
        playButton.setImageResource(R.drawable.play);
        playMode = RECORDSTART;
    }
}
