/*
 * Runs a screen where the user poses a stick figure, stores each pose as a frame, plays the frames
 * back as an in-between animation, and can record that playback to video. The custom view holds
 * the live joint coordinates; saveFrame copies them into FrameData entries of the frames list and
 * derives, for each joint, a direction and a per-step move of one fiftieth of the change from the
 * previous frame, plus torso and arm angle steps. next, back and play are button handlers that
 * wait briefly, then save, load or play frames, keeping frameIndex and prevFrameIndex one apart.
 * Playback is a handshake: a 1 ms Timer posts the next frame when canAdvance is set, animateStep
 * moves the view's playback coordinates step by step through the main looper, and it sets
 * canAdvance again once the root joint reaches its target. Text stickers, a colour picker, a
 * background image or GIF, and a slider with a dot indicator run alongside, driven by the same
 * buttons.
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
import android.view.ViewGroup;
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

public class SideEyesStickman extends Activity implements ColorPickerAdapter.OnColorSelectedListener {
    /**
     * Static flag set to true when play runs and set to false only when playback reaches its last
     * frame; being static, it is shared by every instance and readable from other classes.
     */
    public static boolean playbackActive = true;
    /**
     * Measured size of the stick figure view, filled once by the global layout listener in
     * onCreate; both stay zero until that first layout pass has run.
     */
    public static int layoutWidth;
    public static int layoutHeight;
    /**
     * Pixel thresholds derived from the measured view size and the percentageSensitivity integer
     * resource; for example a 1000 px wide view with a resource value of 5 would give 50 px.
     */
    public static float xSensitivity;
    public static float ySensitivity;
    /**
     * Default shared preferences, assigned in onCreate; the only key read here is TutorialShow.
     */
    public static SharedPreferences prefs;

    /**
     * Created in play on API 21 and later, given its media projection in onActivityResult, and
     * released when playback finishes.
     */
    public ScreenRecorder recorder;

    /**
     * Folder under the public Movies directory, created in onCreate if missing; videoDir and
     * gifDir are subfolders built from the same location held in appDirPath.
     */
    public File appDir;
    public static File videoDir;
    String appDirPath;
    public static File gifDir;

    /**
     * Shows frameIndex after each next or back, so the number seen is the index of the frame being
     * edited.
     */
    TextView frameCounterView;
    int uiFlags;
    View decorView;

    RelativeLayout backIconLayout;

    RelativeLayout buttonsLayout;
    PivotRotation_SideEyesStickman stickmanView;
    ImageView playButtonView;
    RelativeLayout helpIconLayout;
    public static RelativeLayout gifIconLayout;
    /**
     * colorToolbar holds the colour list and is toggled by taps on colorPanel; topToolbar is
     * hidden while a recorded playback runs and shown again when it ends or capture is refused.
     */
    ConstraintLayout colorToolbar, colorPanel, newTextPanel, topToolbar;

    GifImageView backgroundGif_cat;
    private FrameLayout baseLayout;
    /**
     * Stickers created by addTextView. Several methods find a sticker by taking a view's position
     * in the static textViews list and using that position as the index here, so the two lists
     * have to stay in the same order and length.
     */
    private ArrayList<TextSticker> textItems = new ArrayList<>();

    SpinKitView loadingSpinner;

    /**
     * Single shared editor; every change to its text is mirrored into whichever sticker is held in
     * selectedText.
     */
    public EditText textInput;

    /**
     * Display width in pixels, read in onCreate and used to size the text of new stickers.
     */
    private int screenWidth;

    private RecyclerView colorList;
    private ColorPickerAdapter colorAdapter;

    /**
     * Read from the launching intent's background extra in onCreate.
     */
    int backgroundIndex = 0;

    /**
     * Last editor content that fitted within four lines; the text watcher restores it when an edit
     * goes beyond that limit.
     */
    String lastText;

   /**
    * Static, so its contents outlive this activity instance; it is cleared only when the user
    * confirms exit or ResultPage returns result code 123.
    */
   public static ArrayList<View> textViews = new ArrayList<>();
    /**
     * Target of editor text and colour changes; it becomes null after a sticker is deleted, and
     * the text and colour handlers then do nothing until another sticker is selected.
     */
    TextSticker selectedText;
    private Activity activity;

    /**
     * Created in onCreate on the main thread; animateStep posts each following step through it.
     */
    Handler uiHandler;
    /**
     * Scratch references used while building a frame; each add method replaces one with a new
     * DrawState before appending it to currentFrame. Their positions 0 to 11 in this declaration
     * order are the segment indices used throughout: root 0, torso 1, arm 2 and so on up to head
     * 11.
     */
    DrawState rootSegment, torsoSegment, armSegment, forearmSegment, handSegment, thighSegment, shinSegment, footSegment, kneeSegment, hipSegment, ankleSegment, headSegment;

    /**
     * Read from the TutorialShow preference, defaulting to true when the key has never been
     * written.
     */
    public static boolean showTutorial;

    /**
     * 1 means the play button starts playback; 2 means it opens ResultPage. The end of playback
     * sets 2, and a save that writes frame data sets it back to 1.
     */
    public int playMode = 1;
    /**
     * One tenth of the system display height in pixels, for example 192 on a 1920 px tall screen;
     * it is computed when the instance is built and passed to IsometricLayout once the view is
     * measured.
     */
    double tenthHeight = Resources.getSystem().getDisplayMetrics().heightPixels * 0.1;
    /**
     * All saved poses in order. Index 0 is the starting pose built in onCreate; back stops at
     * frame 1, so frame 0 is never loaded back into the editor.
     */
    ArrayList<FrameData> frames;
    /**
     * Most recently created frame; the add segment methods append their new DrawState to its
     * segment list.
     */
    FrameData currentFrame;
    /**
     * Together with nextSave this selects the saveFrame mode: both false appends a new frame,
     * editSave alone overwrites the frame at frameIndex and refreshes the one after it, nextSave
     * alone overwrites and refreshes a later frame if one exists, and both true saves nothing.
     */
    boolean editSave = false;
    boolean nextSave = false;
    /**
     * Index of the frame being edited and of the one before it. Starting at -1 and -2, onCreate
     * moves them to 0 and -1 when it adds the first frame; every later change moves both together,
     * so prevFrameIndex stays frameIndex - 1.
     */
    int frameIndex = -1;
    int prevFrameIndex = -2;
    /**
     * Copied from the played frame's torso angle and its two arm angles each time playback loads a
     * frame.
     */
    double torsoAngle;
    double armAngle;
    double armAngleAlt;
    /**
     * Frame that the current in-between starts from; animateStep moves towards frame playIndex +
     * 1. It is reset to 0 when playback ends.
     */
    int playIndex = 0;
    /**
     * Handshake between the Timer thread and animateStep: the Timer loads the next frame only
     * while this is true and then clears it, and animateStep sets it again when the root joint has
     * arrived.
     */
    boolean canAdvance = true;
    private MediaProjectionManager projectionManager;
    /**
     * Request code for the screen capture permission dialog, matched in onActivityResult.
     */
    private static final int REQ_CODE_CAPTURE_REQUEST = 1234;
    Intent captureIntent;

    private ViewPager viewPager;
    ScrollView scrollContainer;
    private LinearLayout dotsLayout;
    /**
     * One entry per slider page; each new entry is the next vpCounter value, so the list starts as
     * [0] and grows by one per appended page.
     */
    ArrayList<Integer> pageIds;
    SliderPagerAdapter pagerAdapter;
    /**
     * Rebuilt by updateDots on every page change, one text view per page.
     */
    private TextView[] dotViews;
    /**
     * Selected slider page minus one, set by the listener installed in addPage.
     */
    public int currentPage;
    /**
     * Set by addPage; syncPagerPosition moves the slider back only while this is true and clears
     * it once pageIndex is 1 or less.
     */
    boolean scrollPending = false;
    /**
     * After addPage this sits one past the slider item being shown; addPage appends a page when it
     * equals pageIds.size().
     */
    int pageIndex = 1;
    public int vpCounter = -1;
    /**
     * True right after addPage, telling syncPagerPosition that its first step back must subtract
     * two from pageIndex instead of one.
     */
    boolean justScrolled = false;

    // Clears the view's touch state, then advances the in-between animation by one step.
    Runnable resetPivotTask = new Runnable() {
        @Override
        public void run() {
            // Runs on the main thread, either from the handler created in startPlayback or from
            // uiHandler in animateStep.
            stickmanView.isIdle = false;
            stickmanView.draggingEndpoint1 = false;
            stickmanView.draggingEndpoint2 = false;
            stickmanView.draggingEndpoint3 = false;
            stickmanView.draggingEndpoint4 = false;
            stickmanView.draggingEndpoint5 = false;
            stickmanView.draggingEndpoint6 = false;
            stickmanView.draggingEndpoint7 = false;
            stickmanView.draggingEndpoint8 = false;
            stickmanView.draggingEndpoint9 = false;
            stickmanView.draggingEndpoint10 = false;
            stickmanView.draggingEndpoint11 = false;
            stickmanView.draggingRightMid = false;
            stickmanView.draggingRightTop = false;
            stickmanView.draggingRightBottom = false;
            stickmanView.draggingLeftMid = false;
            stickmanView.draggingLeftBottom = false;
            stickmanView.draggingLeftTop = false;
            stickmanView.showGuides = true;
            // animateStep posts this task again after each step, so steps chain one message at a
            // time and other main-thread work, such as drawing the invalidated view, can run
            // between them.
            animateStep();
        }
    };


    /**
     * Returns p percent of s rounded to a whole number; for example s 1080 and p 3.41 give 36.828,
     * which rounds to 37.
     */
    @SuppressLint("UseValueOf")
    private float scaleByPercent(float s, Double p) {
        return Math.round(new Double(p / 100) * s);

    }

    /**
     * Hides the soft keyboard for the window that holds textInput; used before sticker controls
     * are hidden and after a sticker is deleted.
     */
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(textInput.getWindowToken(),
                0);
    }

    /**
     * Click handler for colorPanel. INVISIBLE keeps the toolbar's space in the layout; next sets
     * it to GONE, and the next tap here then makes it VISIBLE again because any state other than
     * VISIBLE counts as hidden.
     */
    private void toggleColorPanel(View view) {

        if (colorToolbar.getVisibility() == View.VISIBLE) {
            colorToolbar.setVisibility(View.INVISIBLE);
        } else {
            colorToolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Click handler for newTextPanel; adds a 480 by 480 sticker with zero margins, which the
     * CENTER gravity set in addTextView places in the middle of baseLayout.
     */
    private void addDefaultText(View v) {

        addTextView("Enter text here", 480, 480, 0, 0);
    }


    /**
     * Advances the slider one page after next. When pageIndex has reached the end of pageIds it
     * appends a page and rebuilds the adapter; otherwise it moves to an existing page. Trace from
     * the start: pageIds is [0] and pageIndex 1, so the first call appends 1, shows item 1 and
     * leaves pageIndex at 2, one past the shown item. It then scrolls the outer ScrollView to the
     * bottom and marks a pending scroll for syncPagerPosition.
     */
    private void addPage() {

        if (pageIndex == pageIds.size()) {
            Log.e("if", "if");

            vpCounter++;
            pageIds.add(vpCounter);

            // A new adapter over the grown list lets the pager see the added page; the page
            // listener is installed again alongside it.
            pagerAdapter = new SliderPagerAdapter(SideEyesStickman.this, pageIds);
            viewPager.setAdapter(pagerAdapter);

            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }

                @Override
                public void onPageSelected(int i) {

                    currentPage = i;
                    // The highlighted dot lags one behind the page: selecting page 0 gives -1, and
                    // the dots are then left as they were.
                    currentPage -= 1;
                    if (currentPage >= 0) {

                        updateDots(currentPage);
                    }
                }
            });

            viewPager.setCurrentItem(pageIndex, true);
            pageIndex++;
        } else if (pageIndex < pageIds.size()) {

            // Moving forward again after back: pageIndex points at an existing page, so the pager
            // just moves one item on without adding a page.
            vpCounter++;
            pageIndex++;
            viewPager.setCurrentItem(pageIndex, true);
        }
        // When moving forward lands on the item before the last, pageIndex is pushed one further,
        // back to pageIds.size(), so the following call appends. Example: after going back,
        // pageIndex 1 with three pages becomes 2 above and then 3 here.
        if (pageIndex == pageIds.size() - 1) {
            pageIndex++;
            vpCounter += 1;
        }
        justScrolled = true;

        // runOnUiThread runs the block at once when already on the main thread, which is the case
        // when next's delayed runnable calls addPage.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                scrollContainer.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });

        scrollPending = true;


    }

    /**
     * Rebuilds the indicator with one bullet per page, colours the dot at currentPage red and
     * removes the dot just after it from the layout. The listener passes i - 1 for selected page
     * i, so currentPage + 1 equals i and is always a valid index. Example with three pages and
     * page 2 selected: dots 0 and 1 remain, with dot 1 red.
     */
    private void updateDots(int currentPage) {
        dotViews = new TextView[pageIds.size()];
        dotsLayout.removeAllViews();

        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i] = new TextView(this);
            dotViews[i].setText(Html.fromHtml("&#8226;"));
            // The size comes from an integer resource and is applied as the text size of the
            // bullet character.
            int dotSize = getResources().getInteger(R.integer.sizei40);
            dotViews[i].setTextSize(dotSize);
            dotViews[i].setTextColor(Color.parseColor("#ffffff"));
            dotsLayout.addView(dotViews[i]);
        }
        if (dotViews.length > 0) {
            dotViews[currentPage].setTextColor(Color.parseColor("#FFFF0000"));


            dotsLayout.removeView(dotViews[currentPage + 1]);

        }

    }



    /**
     * Stores the arm joint's per-step motion in segment 2 of frame frameIndex. startX and endX are
     * the signed X and Y moves; startY and endY hold the same moves negated, which lets
     * animateStep subtract them in some branches and still move the same way.
     */
    public void updateArmSpeed(){
        // Each step is 1/50 of the change between the previous frame and this one. Example:
        // point2X going from 100 to 200 gives startX 2 and startY -2. This needs
        // prevFrameIndex to be a valid frame.
        frames.get(frameIndex).segments.get(2).startX=(frames.get(frameIndex).point2X-frames.get(prevFrameIndex).point2X)/50;
        frames.get(frameIndex).segments.get(2).startY=(frames.get(prevFrameIndex).point2X-frames.get(frameIndex).point2X)/50;
        frames.get(frameIndex).segments.get(2).endX=(frames.get(frameIndex).point2Y-frames.get(prevFrameIndex).point2Y)/50;
        frames.get(frameIndex).segments.get(2).endY=(frames.get(prevFrameIndex).point2Y-frames.get(frameIndex).point2Y)/50;

    }
    /**
     * Same split as updateArmSpeed, for point3 into segment 3; like every speed method it needs
     * frameIndex and prevFrameIndex to name existing frames, and the frame at frameIndex must
     * already have a segment at that index.
     */
    public void updateForearmSpeed(){
        frames.get(frameIndex).segments.get(3).startX=(frames.get(frameIndex).point3X-frames.get(prevFrameIndex).point3X)/50;
        frames.get(frameIndex).segments.get(3).startY=(frames.get(prevFrameIndex).point3X-frames.get(frameIndex).point3X)/50;
        frames.get(frameIndex).segments.get(3).endX=(frames.get(frameIndex).point3Y-frames.get(prevFrameIndex).point3Y)/50;
        frames.get(frameIndex).segments.get(3).endY=(frames.get(prevFrameIndex).point3Y-frames.get(frameIndex).point3Y)/50;

    }
    /**
     * Per-step split for point4 into segment 4. Example: point4 going from y 400 to 350 gives endX
     * -1 and endY 1.
     */
    public void updateHandSpeed(){
        frames.get(frameIndex).segments.get(4).startX=(frames.get(frameIndex).point4X-frames.get(prevFrameIndex).point4X)/50;
        frames.get(frameIndex).segments.get(4).startY=(frames.get(prevFrameIndex).point4X-frames.get(frameIndex).point4X)/50;
        frames.get(frameIndex).segments.get(4).endX=(frames.get(frameIndex).point4Y-frames.get(prevFrameIndex).point4Y)/50;
        frames.get(frameIndex).segments.get(4).endY=(frames.get(prevFrameIndex).point4Y-frames.get(frameIndex).point4Y)/50;

    }
    /**
     * Per-step split for point1 into segment 1, called from addTorsoSegment once that segment has
     * been appended.
     */
    public void updateTorsoSpeed(){
        frames.get(frameIndex).segments.get(1).startX=(frames.get(frameIndex).point1X-frames.get(prevFrameIndex).point1X)/50;
        frames.get(frameIndex).segments.get(1).startY=(frames.get(prevFrameIndex).point1X-frames.get(frameIndex).point1X)/50;
        frames.get(frameIndex).segments.get(1).endX=(frames.get(frameIndex).point1Y-frames.get(prevFrameIndex).point1Y)/50;
        frames.get(frameIndex).segments.get(1).endY=(frames.get(prevFrameIndex).point1Y-frames.get(frameIndex).point1Y)/50;




    }
    /**
     * Per-step split for point5 into segment 5; a point that did not move gives zero in all four
     * fields, so that joint stays still during the in-between.
     */
    public void updateThighSpeed() {
        frames.get(frameIndex).segments.get(5).startX=(frames.get(frameIndex).point5X-frames.get(prevFrameIndex).point5X)/50;
        frames.get(frameIndex).segments.get(5).startY=(frames.get(prevFrameIndex).point5X-frames.get(frameIndex).point5X)/50;
        frames.get(frameIndex).segments.get(5).endX=(frames.get(frameIndex).point5Y-frames.get(prevFrameIndex).point5Y)/50;
        frames.get(frameIndex).segments.get(5).endY=(frames.get(prevFrameIndex).point5Y-frames.get(frameIndex).point5Y)/50;

    }
    /**
     * Per-step split for point6 into segment 6.
     */
    public void updateShinSpeed() {
        frames.get(frameIndex).segments.get(6).startX=(frames.get(frameIndex).point6X-frames.get(prevFrameIndex).point6X)/50;
        frames.get(frameIndex).segments.get(6).startY=(frames.get(prevFrameIndex).point6X-frames.get(frameIndex).point6X)/50;
        frames.get(frameIndex).segments.get(6).endX=(frames.get(frameIndex).point6Y-frames.get(prevFrameIndex).point6Y)/50;
        frames.get(frameIndex).segments.get(6).endY=(frames.get(prevFrameIndex).point6Y-frames.get(frameIndex).point6Y)/50;

    }
    /**
     * Per-step split for point7 into segment 7.
     */
    public void updateFootSpeed() {
        frames.get(frameIndex).segments.get(7).startX=(frames.get(frameIndex).point7X-frames.get(prevFrameIndex).point7X)/50;
        frames.get(frameIndex).segments.get(7).startY=(frames.get(prevFrameIndex).point7X-frames.get(frameIndex).point7X)/50;
        frames.get(frameIndex).segments.get(7).endX=(frames.get(frameIndex).point7Y-frames.get(prevFrameIndex).point7Y)/50;
        frames.get(frameIndex).segments.get(7).endY=(frames.get(prevFrameIndex).point7Y-frames.get(frameIndex).point7Y)/50;

    }
    /**
     * Per-step split for point8 into segment 8.
     */
    public void updateKneeSpeed() {
        frames.get(frameIndex).segments.get(8).startX=(frames.get(frameIndex).point8X-frames.get(prevFrameIndex).point8X)/50;
        frames.get(frameIndex).segments.get(8).startY=(frames.get(prevFrameIndex).point8X-frames.get(frameIndex).point8X)/50;
        frames.get(frameIndex).segments.get(8).endX=(frames.get(frameIndex).point8Y-frames.get(prevFrameIndex).point8Y)/50;
        frames.get(frameIndex).segments.get(8).endY=(frames.get(prevFrameIndex).point8Y-frames.get(frameIndex).point8Y)/50;

    }
    /**
     * Per-step split for the head centre into segment 11; the head is stored as centerX and
     * centerY rather than a numbered point. Example: the centre moving from x 300 to 250 gives
     * startX -1 and startY 1.
     */
    public void updateHeadSpeed() {
        frames.get(frameIndex).segments.get(11).startX=(frames.get(frameIndex).centerX-frames.get(prevFrameIndex).centerX)/50;
        frames.get(frameIndex).segments.get(11).startY=(frames.get(prevFrameIndex).centerX-frames.get(frameIndex).centerX)/50;
        frames.get(frameIndex).segments.get(11).endX=(frames.get(frameIndex).centerY-frames.get(prevFrameIndex).centerY)/50;
        frames.get(frameIndex).segments.get(11).endY=(frames.get(prevFrameIndex).centerY-frames.get(frameIndex).centerY)/50;

    }
    /**
     * Per-step split for point9 into segment 9.
     */
    public void updateHipSpeed(){
        frames.get(frameIndex).segments.get(9).startX=(frames.get(frameIndex).point9X-frames.get(prevFrameIndex).point9X)/50;
        frames.get(frameIndex).segments.get(9).startY=(frames.get(prevFrameIndex).point9X-frames.get(frameIndex).point9X)/50;
        frames.get(frameIndex).segments.get(9).endX=(frames.get(frameIndex).point9Y-frames.get(prevFrameIndex).point9Y)/50;
        frames.get(frameIndex).segments.get(9).endY=(frames.get(prevFrameIndex).point9Y-frames.get(frameIndex).point9Y)/50;

    }
    /**
     * Per-step split for point10 into segment 10.
     */
    public void updateAnkleSpeed(){
        frames.get(frameIndex).segments.get(10).startX=(frames.get(frameIndex).point10X-frames.get(prevFrameIndex).point10X)/50;
        frames.get(frameIndex).segments.get(10).startY=(frames.get(prevFrameIndex).point10X-frames.get(frameIndex).point10X)/50;
        frames.get(frameIndex).segments.get(10).endX=(frames.get(frameIndex).point10Y-frames.get(prevFrameIndex).point10Y)/50;
        frames.get(frameIndex).segments.get(10).endY=(frames.get(prevFrameIndex).point10Y-frames.get(frameIndex).point10Y)/50;

    }
    /**
     * Per-step split for the pivot into segment 0. The root's steps are the ones animateStep
     * compares against the target pivot to decide when a transition is over, so every other joint
     * moves for as many steps as the root needs.
     */
    public void updateRootSpeed(){
        frames.get(frameIndex).segments.get(0).startX=(frames.get(frameIndex).pivotX-frames.get(prevFrameIndex).pivotX)/50;
        frames.get(frameIndex).segments.get(0).startY=(frames.get(prevFrameIndex).pivotX-frames.get(frameIndex).pivotX)/50;
        frames.get(frameIndex).segments.get(0).endX=(frames.get(frameIndex).pivotY-frames.get(prevFrameIndex).pivotY)/50;
        frames.get(frameIndex).segments.get(0).endY=(frames.get(prevFrameIndex).pivotY-frames.get(frameIndex).pivotY)/50;

    }


    /**
     * Fetches url over HTTP and decodes the body into a Bitmap. It returns null when the
     * connection or the read throws IOException, and BitmapFactory also returns null for data it
     * cannot decode. It blocks while downloading, so it is called from UrlBitmapTask's background
     * work; Android rejects network access on the main thread.
     */
    public Bitmap downloadBitmap(String url) {
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
            urlConnection.setDoInput(true);
            urlConnection.connect();
            return BitmapFactory.decodeStream(urlConnection.getInputStream());

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }


    /**
     * Hides the keyboard and the handles of every sticker in textItems; next calls it, and play
     * does on API 21 and later, so the controls are off before a save or a recording.
     */
    public void hideTextControls() {

        hideKeyboard();

        // The loop runs over the stickers added on this screen.
        for (int i = 0; i < textItems.size(); i++) {
            textItems.get(i).setControlItemsHidden(true);

        }


    }

    /**
     * Hides the status and navigation bars in sticky immersive mode, where a swipe shows them only
     * for a moment. onResume calls it, so the mode is reapplied whenever the activity returns to
     * the front.
     */
    public void hideSystemUi() {
        decorView = getWindow().getDecorView();
        uiFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiFlags);
    }


    // Moves every joint one step towards the next frame; once the root has arrived, playback may advance.
    public void animateStep() {
        // Only the root's direction flags on the target frame choose the branch. Because every
        // startY is the negation of its startX and every endY of its endX, all four branches move
        // each joint by the same signed amount; they differ only in the test that decides whether
        // the root still has distance to cover. Example: root from x 100 to 200 with y fixed at
        // 300 gives startX 2 and endX 0, and this branch runs 50 steps until altStartX reaches
        // 200.
        if (frames.get(playIndex + 1).segments.get(0).selected) {
            if (frames.get(playIndex + 1).segments.get(0).visible) {
                // The step goes on while the root is still short of the target pivot on either
                // axis. Once both axes reach or pass it, canAdvance is set so the
                // timer can load the next frame.
                if (stickmanView.altStartX < frames.get(playIndex + 1).pivotX || stickmanView.altStartY < frames.get(playIndex + 1).pivotY) {
                    stickmanView.altStartX = stickmanView.altStartX + frames.get(playIndex + 1).segments.get(0).startX;
                    stickmanView.altStartY = stickmanView.altStartY + frames.get(playIndex + 1).segments.get(0).endX;
                    stickmanView.altJoint1X = stickmanView.altJoint1X + frames.get(playIndex + 1).segments.get(1).startX;
                    stickmanView.altJoint1Y = stickmanView.altJoint1Y + frames.get(playIndex + 1).segments.get(1).endX;
                    stickmanView.altJoint2X = stickmanView.altJoint2X + frames.get(playIndex + 1).segments.get(2).startX;
                    stickmanView.altJoint2Y = stickmanView.altJoint2Y + frames.get(playIndex + 1).segments.get(2).endX;
                    stickmanView.altJoint3X = stickmanView.altJoint3X + frames.get(playIndex + 1).segments.get(3).startX;
                    stickmanView.altJoint3Y = stickmanView.altJoint3Y + frames.get(playIndex + 1).segments.get(3).endX;
                    stickmanView.altJoint4X = stickmanView.altJoint4X + frames.get(playIndex + 1).segments.get(4).startX;
                    stickmanView.altJoint4Y = stickmanView.altJoint4Y + frames.get(playIndex + 1).segments.get(4).endX;
                    stickmanView.altJoint5X = stickmanView.altJoint5X + frames.get(playIndex + 1).segments.get(5).startX;
                    stickmanView.altJoint5Y = stickmanView.altJoint5Y + frames.get(playIndex + 1).segments.get(5).endX;
                    stickmanView.altJoint6X = stickmanView.altJoint6X + frames.get(playIndex + 1).segments.get(6).startX;
                    stickmanView.altJoint6Y = stickmanView.altJoint6Y + frames.get(playIndex + 1).segments.get(6).endX;
                    stickmanView.altJoint7X = stickmanView.altJoint7X + frames.get(playIndex + 1).segments.get(7).startX;
                    stickmanView.altJoint7Y = stickmanView.altJoint7Y + frames.get(playIndex + 1).segments.get(7).endX;
                    stickmanView.altJoint8X = stickmanView.altJoint8X + frames.get(playIndex + 1).segments.get(8).startX;
                    stickmanView.altJoint8Y = stickmanView.altJoint8Y + frames.get(playIndex + 1).segments.get(8).endX;
                    stickmanView.altJoint9X = stickmanView.altJoint9X + frames.get(playIndex + 1).segments.get(9).startX;
                    stickmanView.altJoint9Y = stickmanView.altJoint9Y + frames.get(playIndex + 1).segments.get(9).endX;
                    stickmanView.altEndX = stickmanView.altEndX + frames.get(playIndex + 1).segments.get(10).startX;
                    stickmanView.altEndY = stickmanView.altEndY + frames.get(playIndex + 1).segments.get(10).endX;
                    stickmanView.altCircleCenterX = stickmanView.altCircleCenterX + frames.get(playIndex + 1).segments.get(11).startX;
                    stickmanView.altCircleCenterY = stickmanView.altCircleCenterY + frames.get(playIndex + 1).segments.get(11).endX;
                    stickmanView.invalidate();
                    uiHandler.post(resetPivotTask);
                } else {
                    // Arrival only reopens the handshake; the Timer thread then sees the flag and
                    // either posts the next frame or ends playback.
                    canAdvance = true;

                }
            } else if (frames.get(playIndex + 1).segments.get(0).dirty) {

                // Y is falling in this branch. endY holds prev - current, which is
                // negative here, so subtracting it moves Y down towards the target.
                if (stickmanView.altStartX < frames.get(playIndex + 1).pivotX || stickmanView.altStartY > frames.get(playIndex + 1).pivotY) {
                    stickmanView.altStartX = stickmanView.altStartX + frames.get(playIndex + 1).segments.get(0).startX;
                    stickmanView.altStartY = stickmanView.altStartY - frames.get(playIndex + 1).segments.get(0).endY;
                    stickmanView.altJoint1X = stickmanView.altJoint1X + frames.get(playIndex + 1).segments.get(1).startX;
                    stickmanView.altJoint1Y = stickmanView.altJoint1Y - frames.get(playIndex + 1).segments.get(1).endY;
                    stickmanView.altJoint2X = stickmanView.altJoint2X + frames.get(playIndex + 1).segments.get(2).startX;
                    stickmanView.altJoint2Y = stickmanView.altJoint2Y - frames.get(playIndex + 1).segments.get(2).endY;
                    stickmanView.altJoint3X = stickmanView.altJoint3X + frames.get(playIndex + 1).segments.get(3).startX;
                    stickmanView.altJoint3Y = stickmanView.altJoint3Y - frames.get(playIndex + 1).segments.get(3).endY;
                    stickmanView.altJoint4X = stickmanView.altJoint4X + frames.get(playIndex + 1).segments.get(4).startX;
                    stickmanView.altJoint4Y = stickmanView.altJoint4Y - frames.get(playIndex + 1).segments.get(4).endY;
                    stickmanView.altJoint5X = stickmanView.altJoint5X + frames.get(playIndex + 1).segments.get(5).startX;
                    stickmanView.altJoint5Y = stickmanView.altJoint5Y - frames.get(playIndex + 1).segments.get(5).endY;
                    stickmanView.altJoint6X = stickmanView.altJoint6X + frames.get(playIndex + 1).segments.get(6).startX;
                    stickmanView.altJoint6Y = stickmanView.altJoint6Y - frames.get(playIndex + 1).segments.get(6).endY;
                    stickmanView.altJoint7X = stickmanView.altJoint7X + frames.get(playIndex + 1).segments.get(7).startX;
                    stickmanView.altJoint7Y = stickmanView.altJoint7Y - frames.get(playIndex + 1).segments.get(7).endY;
                    stickmanView.altJoint8X = stickmanView.altJoint8X + frames.get(playIndex + 1).segments.get(8).startX;
                    stickmanView.altJoint8Y = stickmanView.altJoint8Y - frames.get(playIndex + 1).segments.get(8).endY;
                    stickmanView.altJoint9X = stickmanView.altJoint9X + frames.get(playIndex + 1).segments.get(9).startX;
                    stickmanView.altJoint9Y = stickmanView.altJoint9Y - frames.get(playIndex + 1).segments.get(9).endY;
                    stickmanView.altEndX = stickmanView.altEndX + frames.get(playIndex + 1).segments.get(10).startX;
                    stickmanView.altEndY = stickmanView.altEndY - frames.get(playIndex + 1).segments.get(10).endY;
                    stickmanView.altCircleCenterX = stickmanView.altCircleCenterX + frames.get(playIndex + 1).segments.get(11).startX;
                    stickmanView.altCircleCenterY = stickmanView.altCircleCenterY - frames.get(playIndex + 1).segments.get(11).endY;
                    stickmanView.invalidate();
                    uiHandler.post(resetPivotTask);
                } else {
                    canAdvance = true;

                }
            }

        } else if (frames.get(playIndex + 1).segments.get(0).locked) {
            if (frames.get(playIndex + 1).segments.get(0).visible) {
                if (stickmanView.altStartX > frames.get(playIndex + 1).pivotX || stickmanView.altStartY < frames.get(playIndex + 1).pivotY) {
                    // X is falling in this branch. startY is prev - current and is negative
                    // here, so subtracting it still moves X towards the target pivot.
                    stickmanView.altStartX = stickmanView.altStartX - frames.get(playIndex + 1).segments.get(0).startY;
                    stickmanView.altStartY = stickmanView.altStartY + frames.get(playIndex + 1).segments.get(0).endX;
                    stickmanView.altJoint1X = stickmanView.altJoint1X - frames.get(playIndex + 1).segments.get(1).startY;
                    stickmanView.altJoint1Y = stickmanView.altJoint1Y + frames.get(playIndex + 1).segments.get(1).endX;
                    stickmanView.altJoint2X = stickmanView.altJoint2X - frames.get(playIndex + 1).segments.get(2).startY;
                    stickmanView.altJoint2Y = stickmanView.altJoint2Y + frames.get(playIndex + 1).segments.get(2).endX;
                    stickmanView.altJoint3X = stickmanView.altJoint3X - frames.get(playIndex + 1).segments.get(3).startY;
                    stickmanView.altJoint3Y = stickmanView.altJoint3Y + frames.get(playIndex + 1).segments.get(3).endX;
                    stickmanView.altJoint4X = stickmanView.altJoint4X - frames.get(playIndex + 1).segments.get(4).startY;
                    stickmanView.altJoint4Y = stickmanView.altJoint4Y + frames.get(playIndex + 1).segments.get(4).endX;
                    stickmanView.altJoint5X = stickmanView.altJoint5X - frames.get(playIndex + 1).segments.get(5).startY;
                    stickmanView.altJoint5Y = stickmanView.altJoint5Y + frames.get(playIndex + 1).segments.get(5).endX;
                    stickmanView.altJoint6X = stickmanView.altJoint6X - frames.get(playIndex + 1).segments.get(6).startY;
                    stickmanView.altJoint6Y = stickmanView.altJoint6Y + frames.get(playIndex + 1).segments.get(6).endX;
                    stickmanView.altJoint7X = stickmanView.altJoint7X - frames.get(playIndex + 1).segments.get(7).startY;
                    stickmanView.altJoint7Y = stickmanView.altJoint7Y + frames.get(playIndex + 1).segments.get(7).endX;
                    stickmanView.altJoint8X = stickmanView.altJoint8X - frames.get(playIndex + 1).segments.get(8).startY;
                    stickmanView.altJoint8Y = stickmanView.altJoint8Y + frames.get(playIndex + 1).segments.get(8).endX;
                    stickmanView.altJoint9X = stickmanView.altJoint9X - frames.get(playIndex + 1).segments.get(9).startY;
                    stickmanView.altJoint9Y = stickmanView.altJoint9Y + frames.get(playIndex + 1).segments.get(9).endX;
                    stickmanView.altEndX = stickmanView.altEndX - frames.get(playIndex + 1).segments.get(10).startY;
                    stickmanView.altEndY = stickmanView.altEndY + frames.get(playIndex + 1).segments.get(10).endX;
                    stickmanView.altCircleCenterX = stickmanView.altCircleCenterX - frames.get(playIndex + 1).segments.get(11).startY;
                    stickmanView.altCircleCenterY = stickmanView.altCircleCenterY + frames.get(playIndex + 1).segments.get(11).endX;
                    stickmanView.invalidate();
                    uiHandler.post(resetPivotTask);
                } else {
                    canAdvance = true;
                }
            } else if (frames.get(playIndex + 1).segments.get(0).dirty) {
                // In this branch both root coordinates must still be above the target for another
                // step, and the transition ends as soon as either one reaches it; the other three
                // branches keep stepping while either axis is still short.
                if (stickmanView.altStartX > frames.get(playIndex + 1).pivotX && stickmanView.altStartY > frames.get(playIndex + 1).pivotY) {
                    stickmanView.altStartX = stickmanView.altStartX - frames.get(playIndex + 1).segments.get(0).startY;
                    stickmanView.altStartY = stickmanView.altStartY - frames.get(playIndex + 1).segments.get(0).endY;
                    stickmanView.altJoint1X = stickmanView.altJoint1X - frames.get(playIndex + 1).segments.get(1).startY;
                    stickmanView.altJoint1Y = stickmanView.altJoint1Y - frames.get(playIndex + 1).segments.get(1).endY;
                    stickmanView.altJoint2X = stickmanView.altJoint2X - frames.get(playIndex + 1).segments.get(2).startY;
                    stickmanView.altJoint2Y = stickmanView.altJoint2Y - frames.get(playIndex + 1).segments.get(2).endY;
                    stickmanView.altJoint3X = stickmanView.altJoint3X - frames.get(playIndex + 1).segments.get(3).startY;
                    stickmanView.altJoint3Y = stickmanView.altJoint3Y - frames.get(playIndex + 1).segments.get(3).endY;
                    stickmanView.altJoint4X = stickmanView.altJoint4X - frames.get(playIndex + 1).segments.get(4).startY;
                    stickmanView.altJoint4Y = stickmanView.altJoint4Y - frames.get(playIndex + 1).segments.get(4).endY;
                    stickmanView.altJoint5X = stickmanView.altJoint5X - frames.get(playIndex + 1).segments.get(5).startY;
                    stickmanView.altJoint5Y = stickmanView.altJoint5Y - frames.get(playIndex + 1).segments.get(5).endY;
                    stickmanView.altJoint6X = stickmanView.altJoint6X - frames.get(playIndex + 1).segments.get(6).startY;
                    stickmanView.altJoint6Y = stickmanView.altJoint6Y - frames.get(playIndex + 1).segments.get(6).endY;
                    stickmanView.altJoint7X = stickmanView.altJoint7X - frames.get(playIndex + 1).segments.get(7).startY;
                    stickmanView.altJoint7Y = stickmanView.altJoint7Y - frames.get(playIndex + 1).segments.get(7).endY;
                    stickmanView.altJoint8X = stickmanView.altJoint8X - frames.get(playIndex + 1).segments.get(8).startY;
                    stickmanView.altJoint8Y = stickmanView.altJoint8Y - frames.get(playIndex + 1).segments.get(8).endY;
                    stickmanView.altJoint9X = stickmanView.altJoint9X - frames.get(playIndex + 1).segments.get(9).startY;
                    stickmanView.altJoint9Y = stickmanView.altJoint9Y - frames.get(playIndex + 1).segments.get(9).endY;
                    stickmanView.altEndX = stickmanView.altEndX - frames.get(playIndex + 1).segments.get(10).startY;
                    stickmanView.altEndY = stickmanView.altEndY - frames.get(playIndex + 1).segments.get(10).endY;
                    stickmanView.altCircleCenterX = stickmanView.altCircleCenterX - frames.get(playIndex + 1).segments.get(11).startY;

                    stickmanView.altCircleCenterY = stickmanView.altCircleCenterY - frames.get(playIndex + 1).segments.get(11).endY;
                    stickmanView.invalidate();
                    uiHandler.post(resetPivotTask);
                } else {
                    canAdvance = true;
                }

            }

        }

        }


    /**
     * Plays frames 1 onward by pairing a 1 ms Timer with the main-thread Handler created here;
     * both callers run on the main thread, so r and resetPivotTask run there. Each time canAdvance
     * is set, r increments playIndex, loads that frame into the view's playback coordinates and
     * starts an in-between towards the frame after it. With three frames, r loads frame 1 and
     * animates to frame 2, then the next tick finds playIndex 1 equal to size - 2 and ends
     * playback.
     */
    public void startPlayback() {

        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {

                // Incrementing first means the frame loaded is one past the one played before;
                // playIndex 0 at the start makes frame 1 the first pose shown.
                playIndex += 1;
                torsoAngle=frames.get(playIndex).segments.get(1).angle;
                armAngle = frames.get(playIndex).segments.get(2).pivotX;
                armAngleAlt = frames.get(playIndex).segments.get(2).pivotY;

                stickmanView.altStartX = frames.get(playIndex).pivotX;
                stickmanView.altStartY = frames.get(playIndex).pivotY;
                stickmanView.altJoint1X = frames.get(playIndex).point1X;
                stickmanView.altJoint1Y = frames.get(playIndex).point1Y;
                stickmanView.altJoint2X = frames.get(playIndex).point2X;
                stickmanView.altJoint2Y = frames.get(playIndex).point2Y;
                stickmanView.altJoint3X = frames.get(playIndex).point3X;
                stickmanView.altJoint3Y = frames.get(playIndex).point3Y;
                stickmanView.altJoint4X = frames.get(playIndex).point4X;
                stickmanView.altJoint4Y = frames.get(playIndex).point4Y;
                stickmanView.altJoint5X = frames.get(playIndex).point5X;
                stickmanView.altJoint5Y = frames.get(playIndex).point5Y;
                stickmanView.altJoint6X = frames.get(playIndex).point6X;
                stickmanView.altJoint6Y = frames.get(playIndex).point6Y;
                stickmanView.altJoint7X = frames.get(playIndex).point7X;
                stickmanView.altJoint7Y = frames.get(playIndex).point7Y;
                stickmanView.altJoint8X = frames.get(playIndex).point8X;
                stickmanView.altJoint8Y = frames.get(playIndex).point8Y;
                stickmanView.altJoint9X = frames.get(playIndex).point9X;
                stickmanView.altJoint9Y = frames.get(playIndex).point9Y;
                stickmanView.altEndX = frames.get(playIndex).point10X;
                stickmanView.altEndY = frames.get(playIndex).point10Y;
                stickmanView.altCircleCenterX = frames.get(playIndex).centerX;
                stickmanView.altCircleCenterY = frames.get(playIndex).centerY;
                // resetPivotTask starts the chain of animateStep calls for the transition from
                // this frame to the next.
                handler.post(resetPivotTask);




            }
        };
        // The Timer only polls: with a 1 ms delay and period it checks canAdvance about a thousand
        // times a second, while all stepping happens on the main thread.
        Timer t = new Timer();
        t.schedule(new TimerTask() {
            public void run() {


                // Runs on the Timer's own thread. Frames remain while playIndex is below size - 2,
                // because r moves playIndex on and animateStep then reads frame playIndex + 1,
                // which must exist.
                if (playIndex < frames.size() - 2) {
                    if (canAdvance) {

                        handler.post(r);

                        // animateStep on the main thread sets the flag again when this transition
                        // ends.
                        canAdvance = false;
                    }
                } else if (canAdvance) {


                    playbackActive = false;
                    // playIndex + 1 is the last frame here, for example 2 with three frames, so
                    // editing resumes on the final pose.
                    frameIndex = playIndex + 1;
                    prevFrameIndex = frameIndex - 1;
                    stickmanView.pivotDistance = frames.get(frameIndex).point1Distance;
                    stickmanView.pivotDistance = frames.get(frameIndex).baseDistance;
                    stickmanView.point2PivotDistance = frames.get(frameIndex).point2Distance;
                    stickmanView.point4PivotDistance = frames.get(frameIndex).point4Distance;
                    stickmanView.point6PivotDistance = frames.get(frameIndex).point6Distance;
                    stickmanView.point7PivotDistance = frames.get(frameIndex).point7Distance;
                    stickmanView.point8PivotDistance = frames.get(frameIndex).point8Distance;
                    stickmanView.point9PivotDistance = frames.get(frameIndex).point9Distance;

                    stickmanView.point7Distance = frames.get(frameIndex).point5To7Distance;
                    stickmanView.point9Distance = frames.get(frameIndex).point5To9Distance;
                    stickmanView.point10PivotDistance = frames.get(frameIndex).point10Distance;
                    // Both the live point fields and the anchor fields receive the final frame's
                    // coordinates, so the figure is shown and edited from that pose.
                    stickmanView.pivotX = frames.get(frameIndex).pivotX;
                    stickmanView.pivotY = frames.get(frameIndex).pivotY;
                    stickmanView.point1X = frames.get(frameIndex).point1X;
                    stickmanView.point1Y = frames.get(frameIndex).point1Y;
                    stickmanView.point2X = frames.get(frameIndex).point2X;
                    stickmanView.point2Y = frames.get(frameIndex).point2Y;
                    stickmanView.point3X = frames.get(frameIndex).point3X;
                    stickmanView.point3Y = frames.get(frameIndex).point3Y;
                    stickmanView.point4X = frames.get(frameIndex).point4X;
                    stickmanView.point4Y = frames.get(frameIndex).point4Y;
                    stickmanView.point5X = frames.get(frameIndex).point5X;
                    stickmanView.point5Y = frames.get(frameIndex).point5Y;
                    stickmanView.point6X = frames.get(frameIndex).point6X;
                    stickmanView.point6Y = frames.get(frameIndex).point6Y;
                    stickmanView.point7X = frames.get(frameIndex).point7X;
                    stickmanView.point7Y = frames.get(frameIndex).point7Y;
                    stickmanView.point8X = frames.get(frameIndex).point8X;
                    stickmanView.point8Y = frames.get(frameIndex).point8Y;
                    stickmanView.point9X = frames.get(frameIndex).point9X;
                    stickmanView.point9Y = frames.get(frameIndex).point9Y;
                    stickmanView.point10X = frames.get(frameIndex).point10X;
                    stickmanView.point10Y = frames.get(frameIndex).point10Y;

                    stickmanView.centerX2 = frames.get(frameIndex).centerX;
                    stickmanView.centerY2 = frames.get(frameIndex).centerY;

                    stickmanView.anchorX2 = frames.get(frameIndex).pivotX;
                    stickmanView.anchorY12 = frames.get(frameIndex).pivotY;

                    stickmanView.anchorX22 = frames.get(frameIndex).point1X;
                    stickmanView.anchorY2 = frames.get(frameIndex).point1Y;

                    stickmanView.anchorX3 = frames.get(frameIndex).point2X;
                    stickmanView.anchorY3 = frames.get(frameIndex).point2Y;

                    stickmanView.anchorX4 = frames.get(frameIndex).point3X;
                    stickmanView.anchorY4 = frames.get(frameIndex).point3Y;

                    stickmanView.anchorX5 = frames.get(frameIndex).point4X;
                    stickmanView.anchorY5 = frames.get(frameIndex).point4Y;

                    stickmanView.anchorX6 = frames.get(frameIndex).point5X;
                    stickmanView.anchorY6 = frames.get(frameIndex).point5Y;

                    stickmanView.anchorX7 = frames.get(frameIndex).point6X;
                    stickmanView.anchorY7 = frames.get(frameIndex).point6Y;

                    stickmanView.anchorX8 = frames.get(frameIndex).point7X;
                    stickmanView.anchorY8 = frames.get(frameIndex).point7Y;

                    stickmanView.anchorX9 = frames.get(frameIndex).point8X;
                    stickmanView.anchorY9 = frames.get(frameIndex).point8Y;

                    stickmanView.anchorX10 = frames.get(frameIndex).point9X;
                    stickmanView.anchorY10 = frames.get(frameIndex).point9Y;

                    stickmanView.anchorX = frames.get(frameIndex).point10X;
                    stickmanView.anchorY = frames.get(frameIndex).point10Y;
                    stickmanView.anchorX11 = frames.get(frameIndex).centerX;
                    stickmanView.anchorY11 = frames.get(frameIndex).centerY;

                    // halfBaseSize is half the distance from point5 to point10; for example
                    // offsets of 60 px on X and 80 px on Y give 100, halved to 50.
                    stickmanView.halfBaseSize = (float) Math.hypot(frames.get(frameIndex).point10Y - frames.get(frameIndex).point5Y, frames.get(frameIndex).point10X - frames.get(frameIndex).point5X) / 2;
                    stickmanView.draggingEndpoint1=false;
                    stickmanView.draggingEndpoint2=false;
                    stickmanView.draggingEndpoint3=false;
                    stickmanView.draggingEndpoint4=false;
                    stickmanView.draggingEndpoint5=false;
                    stickmanView.draggingEndpoint6=false;
                    stickmanView.draggingEndpoint7=false;
                    stickmanView.draggingEndpoint8=false;
                    stickmanView.draggingEndpoint9=false;
                    stickmanView.draggingEndpoint10=false;
                    stickmanView.draggingEndpoint11=false;
                    stickmanView.previewMode=false;
                    stickmanView.copyMode = false;
                    stickmanView.showGuides = false;
                    stickmanView.isIdle = true;
                    // playIndex returns to 0 so a later play starts from frame 1 again.
                    playIndex = 0;
                    nextSave=false;
                    editSave=false;

                    Log.e("Before","Release Encoder");
                    // This code runs on the Timer thread, so the visibility and button changes are
                    // handed to the main thread; on API 21 and later the recorder created in play
                    // is released first.
                    if (Build.VERSION.SDK_INT>=21){
                        recorder.release();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("Before making Visible","By activity Thread");
                                buttonsLayout.setVisibility(View.VISIBLE);
                                backIconLayout.setVisibility(View.VISIBLE);
                                helpIconLayout.setVisibility(View.VISIBLE);
                                topToolbar.setVisibility(View.VISIBLE);
                                playButtonView.setImageResource(R.drawable.share);
                                playMode = 2;
                            }
                            });

                    }
                    else {
                        // Below API 21 play neither hid the controls nor created a recorder, so
                        // only the button changes here.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                playButtonView.setImageResource(R.drawable.share);
                                playMode = 2;
                            }
                        });
                    }

                    // Cancelling stops further ticks; it is reached only after the final
                    // transition has set canAdvance.
                    t.cancel();
                }

            }

        }, 1, 1);


    }

    /**
     * Button handler that, after 300 ms, steps the editor to the previous frame and loads its pose
     * into both the view's point fields and its anchor fields. At frameIndex 1 it only shows a
     * toast, and at 0 the pose is left unchanged. It sets editSave, marking the frame as one being
     * edited rather than appended, and moves the slider back through syncPagerPosition.
     */
    public void back(View v) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (frameIndex == 1) {
                    Toast.makeText(SideEyesStickman.this,"No Frames!! Back",Toast.LENGTH_SHORT).show();

                } else if (frameIndex != 0) {


                    editSave = true;
                    nextSave = false;
                    Log.e("Back clicked", ":");
                    frameIndex -= 1;
                    prevFrameIndex-= 1;
                    stickmanView.pivotDistance = frames.get(frameIndex).point1Distance;
                    stickmanView.pivotDistance = frames.get(frameIndex).baseDistance;
                    stickmanView.point2PivotDistance = frames.get(frameIndex).point2Distance;
                    stickmanView.point4PivotDistance = frames.get(frameIndex).point4Distance;

                    stickmanView.point6PivotDistance = frames.get(frameIndex).point6Distance;

                    stickmanView.point7PivotDistance = frames.get(frameIndex).point7Distance;
                    stickmanView.point8PivotDistance = frames.get(frameIndex).point8Distance;
                    stickmanView.point9PivotDistance = frames.get(frameIndex).point9Distance;
                    stickmanView.point7Distance = frames.get(frameIndex).point5To7Distance;
                    stickmanView.point9Distance = frames.get(frameIndex).point5To9Distance;
                    stickmanView.point10PivotDistance = frames.get(frameIndex).point10Distance;
                    stickmanView.pivotX = frames.get(frameIndex).pivotX;
                    stickmanView.pivotY = frames.get(frameIndex).pivotY;

                    stickmanView.anchorX2 = frames.get(frameIndex).pivotX;
                    stickmanView.anchorY12 = frames.get(frameIndex).pivotY;

                    stickmanView.point1X = frames.get(frameIndex).point1X;
                    stickmanView.point1Y = frames.get(frameIndex).point1Y;

                    stickmanView.anchorX22 = frames.get(frameIndex).point1X;
                    stickmanView.anchorY2 = frames.get(frameIndex).point1Y;

                    stickmanView.point2X = frames.get(frameIndex).point2X;
                    stickmanView.point2Y = frames.get(frameIndex).point2Y;

                    stickmanView.anchorX3 = frames.get(frameIndex).point2X;
                    stickmanView.anchorY3 = frames.get(frameIndex).point2Y;


                    stickmanView.point3X = frames.get(frameIndex).point3X;
                    stickmanView.point3Y = frames.get(frameIndex).point3Y;

                    stickmanView.anchorX4 = frames.get(frameIndex).point3X;
                    stickmanView.anchorY4 = frames.get(frameIndex).point3Y;

                    stickmanView.point4X = frames.get(frameIndex).point4X;
                    stickmanView.point4Y = frames.get(frameIndex).point4Y;

                    stickmanView.anchorX5 = frames.get(frameIndex).point4X;
                    stickmanView.anchorY5 = frames.get(frameIndex).point4Y;

                    stickmanView.point5X = frames.get(frameIndex).point5X;
                    stickmanView.point5Y = frames.get(frameIndex).point5Y;

                    stickmanView.anchorX6 = frames.get(frameIndex).point5X;
                    stickmanView.anchorY6 = frames.get(frameIndex).point5Y;

                    stickmanView.point6X = frames.get(frameIndex).point6X;
                    stickmanView.point6Y = frames.get(frameIndex).point6Y;

                    stickmanView.anchorX7 = frames.get(frameIndex).point6X;
                    stickmanView.anchorY7 = frames.get(frameIndex).point6Y;

                    stickmanView.point7X = frames.get(frameIndex).point7X;
                    stickmanView.point7Y = frames.get(frameIndex).point7Y;

                    stickmanView.anchorX8 = frames.get(frameIndex).point7X;
                    stickmanView.anchorY8 = frames.get(frameIndex).point7Y;

                    stickmanView.point8X = frames.get(frameIndex).point8X;
                    stickmanView.point8Y = frames.get(frameIndex).point8Y;

                    stickmanView.anchorX9 = frames.get(frameIndex).point8X;
                    stickmanView.anchorY9 = frames.get(frameIndex).point8Y;

                    stickmanView.point9X = frames.get(frameIndex).point9X;
                    stickmanView.point9Y = frames.get(frameIndex).point9Y;

                    stickmanView.anchorX10 = frames.get(frameIndex).point9X;
                    stickmanView.anchorY10 = frames.get(frameIndex).point9Y;

                    stickmanView.point10X = frames.get(frameIndex).point10X;
                    stickmanView.point10Y = frames.get(frameIndex).point10Y;

                    stickmanView.anchorX = frames.get(frameIndex).point10X;
                    stickmanView.anchorY = frames.get(frameIndex).point10Y;

                    stickmanView.centerX2 = frames.get(frameIndex).centerX;
                    stickmanView.centerY2 = frames.get(frameIndex).centerY;

                    stickmanView.anchorX11 = frames.get(frameIndex).centerX;
                    stickmanView.anchorY11 = frames.get(frameIndex).centerY;

                    stickmanView.halfBaseSize = (float) Math.hypot(frames.get(frameIndex).point10Y - frames.get(frameIndex).point5Y, frames.get(frameIndex).point10X - frames.get(frameIndex).point5X) / 2;

                    // previewMode is set to true only by back; next and the end of playback set it
                    // to false.
                    stickmanView.previewMode=true;
                    stickmanView.copyMode = false;
                    stickmanView.draggingEndpoint1=false;
                    stickmanView.draggingEndpoint2=false;
                    stickmanView.draggingEndpoint3=false;
                    stickmanView.draggingEndpoint4=false;
                    stickmanView.draggingEndpoint5=false;
                    stickmanView.draggingEndpoint6=false;
                    stickmanView.draggingEndpoint7=false;
                    stickmanView.draggingEndpoint8=false;
                    stickmanView.draggingEndpoint9=false;
                    stickmanView.draggingEndpoint10=false;
                    stickmanView.draggingEndpoint11=false;
                    stickmanView.showGuides = false;
                    stickmanView.copyMode = false;
                    stickmanView.invalidate();
                }
                Log.e("FrameCount", "" + frameIndex);
                Log.e("Size","" + frames.size());
                // The counter is refreshed even when the toast case left frameIndex unchanged.
                frameCounterView.setText("" + frameIndex);
                syncPagerPosition();
            }
        }, 300);

    }
    /**
     * Opens the shared editor over a sticker: it finds the view's position in textViews, selects
     * the sticker at the same position in textItems, loads its text unless it equals the
     * placeholder, and shows the keyboard. A view that is not in textViews gives index -1, and
     * then only the editor is made visible.
     */
    public void changeViewPosiNdText(View view) {

        if (view != null) {

            textInput.setVisibility(View.VISIBLE);

            int index = textViews.indexOf(view);
            if (index > -1 && index < textViews.size()) {

                selectedText = textItems.get(index);

                if (selectedText.getText().equals("Tab to add text"))
                    textInput.setText("");
                else
                    textInput.setText(selectedText.getText());

                // The margins are changed on the editor's existing RelativeLayout params object,
                // moving it to the sticker's x and y.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textInput
                        .getLayoutParams();
                params.setMargins((int) selectedText.getX(), (int) selectedText.getY()

                        , 0, 0);
                // Putting the cursor at the end lets typing continue after the current text.
                textInput.setSelection(textInput.getText().length());
                textInput.setFocusable(true);
                textInput.requestFocus();
                textInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(textInput, InputMethodManager.SHOW_FORCED);
            }
        }
    }

    /**
     * Creates a sticker of the given size, styled with the bundled LeagueGothic font in black at
     * 3.41 percent of the screen width, adds it to baseLayout with x and y as margins, and leaves
     * it selected with its controls shown. Only textItems is updated here; the index lookups in
     * other methods assume textViews holds the matching view at the same position.
     */
    public void addTextView(String text, float wid, float h, float x, float y) {
        FrameLayout.LayoutParams lp;
        Typeface tf = Typeface.createFromAsset(getAssets(), "LeagueGothic-Regular.otf");

        selectedText = new TextSticker(SideEyesStickman.this, (int) wid, (int) h, activity);
        selectedText.setGravity(Gravity.LEFT);
        selectedText.setTextColor(Color.parseColor("#000000"));
        selectedText.setTypeface(tf);
        // Example: on a 1080 px wide screen the text is 37 px.
        selectedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleByPercent(screenWidth, 3.41));
        selectedText.setMaxLines(10);
        lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = (int) x;
        lp.topMargin = (int) y;
        // With CENTER gravity in a FrameLayout the child starts in the middle, and the left and
        // top margins shift it right and down by x and y from there.
        lp.gravity = Gravity.CENTER;

        baseLayout.addView(selectedText, lp);
        textItems.add(selectedText);

        selectedText.setControlItemsHidden(false);

}



    // Stores the current pose as a new frame, or writes it back into the frame being edited.
    public void saveFrame() {
        // Append mode: copies the view's live points into a new FrameData, measures each joint's
        // distance from the pivot, adds the frame, advances both indices and derives the step data
        // against the previous frame.
        if (!editSave && !nextSave) {

            Log.e("Just-Before: NormalSave","boolean_edit_save"+editSave);
            Log.e("Just-Before: NormalSave","boolean_next_save"+nextSave);
            currentFrame = new FrameData();
            currentFrame.pivotX = (float) stickmanView.pivotX;
            currentFrame.pivotY = (float) stickmanView.pivotY;
            currentFrame.point1X = (float) stickmanView.point1X;
            currentFrame.point1Y = (float) stickmanView.point1Y;
            currentFrame.point2X = (float) stickmanView.point2X;
            currentFrame.point2Y = (float) stickmanView.point2Y;
            currentFrame.point3X = (float) stickmanView.point3X;
            currentFrame.point3Y = (float) stickmanView.point3Y;
            currentFrame.point4X = (float) stickmanView.point4X;
            currentFrame.point4Y = (float) stickmanView.point4Y;
            currentFrame.point5X = (float) stickmanView.point5X;
            currentFrame.point5Y = (float) stickmanView.point5Y;
            currentFrame.point6X = (float) stickmanView.point6X;
            currentFrame.point6Y = (float) stickmanView.point6Y;
            currentFrame.point7X = (float) stickmanView.point7X;
            currentFrame.point7Y = (float) stickmanView.point7Y;
            currentFrame.point8X = (float) stickmanView.point8X;
            currentFrame.point8Y = (float) stickmanView.point8Y;
            currentFrame.point9X = (float) stickmanView.point9X;
            currentFrame.point9Y = (float) stickmanView.point9Y;
            currentFrame.point10X = (float) stickmanView.point10X;
            currentFrame.point10Y = (float) stickmanView.point10Y;
            currentFrame.centerX = (float) stickmanView.centerX2;
            currentFrame.centerY = (float) stickmanView.centerY2;
            // Distances are measured from the pivot, except point5To7 and point5To9, which are
            // measured from point5.
            currentFrame.point1Distance = Math.hypot(stickmanView.point1Y - stickmanView.pivotY, stickmanView.point1X - stickmanView.pivotX);
            currentFrame.baseDistance = currentFrame.point1Distance;
            currentFrame.point2Distance = Math.hypot(stickmanView.point2Y - stickmanView.pivotY, stickmanView.point2X - stickmanView.pivotX);
            currentFrame.point4Distance = Math.hypot(stickmanView.point4Y - stickmanView.pivotY, stickmanView.point4X - stickmanView.pivotX);

            currentFrame.point6Distance = Math.hypot(stickmanView.point6Y - stickmanView.pivotY, stickmanView.point6X - stickmanView.pivotX);
            currentFrame.point7Distance = Math.hypot(stickmanView.point7Y - stickmanView.pivotY, stickmanView.point7X - stickmanView.pivotX);
            currentFrame.point8Distance = Math.hypot(stickmanView.point8Y - stickmanView.pivotY, stickmanView.point8X - stickmanView.pivotX);
            currentFrame.point9Distance = Math.hypot(stickmanView.point9Y - stickmanView.pivotY, stickmanView.point9X - stickmanView.pivotX);
            currentFrame.point5To7Distance = Math.hypot(stickmanView.point7Y - stickmanView.point5Y, stickmanView.point7X - stickmanView.point5X);
            currentFrame.point5To9Distance = Math.hypot(stickmanView.point9Y - stickmanView.point5Y, stickmanView.point9X - stickmanView.point5X);
            currentFrame.point10Distance = Math.hypot(stickmanView.point10Y - stickmanView.pivotY, stickmanView.point10X - stickmanView.pivotX);
            stickmanView.halfBaseSize = Math.hypot(currentFrame.point10X - currentFrame.point5X, currentFrame.point10Y - currentFrame.point5Y) / 2.0;

            frames.add(currentFrame);

            // Both indices move on together, so the step data below compares the new frame with
            // the one just before it.
            frameIndex += 1;
            prevFrameIndex += 1;

            // Nudge the root so that two frames never share the exact same pivot.
            if (frames.get(frameIndex).pivotX == frames.get(prevFrameIndex).pivotX && frames.get(frameIndex).pivotY == frames.get(prevFrameIndex).pivotY) {
                // With an unchanged root the stop test in animateStep would pass at once and no
                // joint would move. The nudge gives the root 0.505 to cover on each axis, about
                // 0.0101 per step, so the other joints get about 50 steps to reach their targets.
                frames.get(frameIndex).pivotX = frames.get(frameIndex).pivotX - 0.505f;
                frames.get(frameIndex).pivotY = frames.get(frameIndex).pivotY - 0.505f;
            }
            // rotationStep is a thirtieth of the change in rotation from the previous frame, taken
            // as a positive value; for example 0 to 90 gives 3.
            frames.get(frameIndex).rotationStep = Math.abs((frames.get(frameIndex).rotation - frames.get(prevFrameIndex).rotation) / 30);

            // The anchors take the stored frame values, including any nudged pivot, rather than
            // the view's live ones.
            stickmanView.anchorX2 = frames.get(frameIndex).pivotX;
            stickmanView.anchorY12 = frames.get(frameIndex).pivotY;
            stickmanView.anchorX22 = frames.get(frameIndex).point1X;
            stickmanView.anchorY2 = frames.get(frameIndex).point1Y;
            stickmanView.anchorX3 = frames.get(frameIndex).point2X;
            stickmanView.anchorY3 = frames.get(frameIndex).point2Y;
            stickmanView.anchorX4 = frames.get(frameIndex).point3X;
            stickmanView.anchorY4 = frames.get(frameIndex).point3Y;
            stickmanView.anchorX5 = frames.get(frameIndex).point4X;
            stickmanView.anchorY5 = frames.get(frameIndex).point4Y;
            stickmanView.anchorX6 = frames.get(frameIndex).point5X;
            stickmanView.anchorY6 = frames.get(frameIndex).point5Y;
            stickmanView.anchorX7 = frames.get(frameIndex).point6X;
            stickmanView.anchorY7 = frames.get(frameIndex).point6Y;
            stickmanView.anchorX8 = frames.get(frameIndex).point7X;
            stickmanView.anchorY8 = frames.get(frameIndex).point7Y;
            stickmanView.anchorX9 = frames.get(frameIndex).point8X;
            stickmanView.anchorY9 = frames.get(frameIndex).point8Y;
            stickmanView.anchorX10 = frames.get(frameIndex).point9X;
            stickmanView.anchorY10 = frames.get(frameIndex).point9Y;
            stickmanView.anchorX = frames.get(frameIndex).point10X;
            stickmanView.anchorY = frames.get(frameIndex).point10Y;
            stickmanView.anchorX11 = frames.get(frameIndex).centerX;
            stickmanView.anchorY11 = frames.get(frameIndex).centerY;

            // These must run in this order: each one appends one segment to currentFrame and then
            // writes to the next index from 0 to 11, which only exists once the earlier calls have
            // appended theirs.
            addRootSegment();
            addTorsoSegment();
            addArmSegment();
            addForearmSegment();
            addHandSegment();
            addThighSegment();
            addShinSegment();
            addFootSegment();
            addKneeSegment();
            addHipSegment();
            addAnkleSegment();
            addHeadSegment();

            // The angle updates come after the segments exist, because they write into segments 1
            // and 2.
            updateTorsoAngle();
            updateArmAngle();
            nextSave = false;
            editSave = false;
            Log.e("Just-After: NormalSave","boolean_edit_save"+editSave);
            Log.e("Just-After: NormalSave","boolean_next_save"+nextSave);

        } else if (editSave && !nextSave) {


            // Edit mode: writes the live pose over the frame at frameIndex, recomputes its step
            // data against the frame before it, and also recomputes the following frame against
            // this one. next only uses this mode when a later frame exists, which the recompute at
            // frameIndex + 1 needs.
            Log.e("Just-Before: EditSave","FrameCount"+frameIndex);
            Log.e("Just-Before: EditSave","size"+frames.size());
            frames.get(frameIndex).pivotX = (float) stickmanView.pivotX;
            frames.get(frameIndex).pivotY = (float) stickmanView.pivotY;
            frames.get(frameIndex).point1X = (float) stickmanView.point1X;
            frames.get(frameIndex).point1Y = (float) stickmanView.point1Y;
            frames.get(frameIndex).point2X = (float) stickmanView.point2X;
            frames.get(frameIndex).point2Y = (float) stickmanView.point2Y;
            frames.get(frameIndex).point3X = (float) stickmanView.point3X;
            frames.get(frameIndex).point3Y = (float) stickmanView.point3Y;
            frames.get(frameIndex).point4X = (float) stickmanView.point4X;
            frames.get(frameIndex).point4Y = (float) stickmanView.point4Y;
            frames.get(frameIndex).point5X = (float) stickmanView.point5X;
            frames.get(frameIndex).point5Y = (float) stickmanView.point5Y;
            frames.get(frameIndex).point6X = (float) stickmanView.point6X;
            frames.get(frameIndex).point6Y = (float) stickmanView.point6Y;
            frames.get(frameIndex).point7X = (float) stickmanView.point7X;
            frames.get(frameIndex).point7Y = (float) stickmanView.point7Y;
            frames.get(frameIndex).point8X = (float) stickmanView.point8X;
            frames.get(frameIndex).point8Y = (float) stickmanView.point8Y;
            frames.get(frameIndex).point9X = (float) stickmanView.point9X;
            frames.get(frameIndex).point9Y = (float) stickmanView.point9Y;
            frames.get(frameIndex).point10X = (float) stickmanView.point10X;
            frames.get(frameIndex).point10Y = (float) stickmanView.point10Y;
            frames.get(frameIndex).centerX = (float) stickmanView.centerX2;
            frames.get(frameIndex).centerY = (float) stickmanView.centerY2;
            // In this mode the distances are computed from the values just stored in the frame
            // rather than from the view's fields.
            frames.get(frameIndex).point1Distance = Math.hypot(frames.get(frameIndex).point1Y - frames.get(frameIndex).pivotY, frames.get(frameIndex).point1X - frames.get(frameIndex).pivotX);
            frames.get(frameIndex).baseDistance = frames.get(frameIndex).point1Distance;
            frames.get(frameIndex).point2Distance = Math.hypot(frames.get(frameIndex).point2Y - frames.get(frameIndex).pivotY, frames.get(frameIndex).point2X - frames.get(frameIndex).pivotX);
            frames.get(frameIndex).point4Distance = Math.hypot(frames.get(frameIndex).point4Y - frames.get(frameIndex).pivotY, frames.get(frameIndex).point4X - frames.get(frameIndex).pivotX);
            frames.get(frameIndex).point6Distance = Math.hypot(frames.get(frameIndex).point6Y - frames.get(frameIndex).pivotY, frames.get(frameIndex).point6X - frames.get(frameIndex).pivotX);
            frames.get(frameIndex).point7Distance = Math.hypot(frames.get(frameIndex).point7Y - frames.get(frameIndex).pivotY, frames.get(frameIndex).point7X - frames.get(frameIndex).pivotX);
            frames.get(frameIndex).point8Distance = Math.hypot(frames.get(frameIndex).point8Y - frames.get(frameIndex).pivotY, frames.get(frameIndex).point8X - frames.get(frameIndex).pivotX);
            frames.get(frameIndex).point9Distance = Math.hypot(frames.get(frameIndex).point9Y - frames.get(frameIndex).pivotY, frames.get(frameIndex).point9X - frames.get(frameIndex).pivotX);
            frames.get(frameIndex).point5To7Distance = Math.hypot(frames.get(frameIndex).point7Y - frames.get(frameIndex).point5Y, frames.get(frameIndex).point7X - frames.get(frameIndex).point5X);

            frames.get(frameIndex).point5To9Distance = Math.hypot(frames.get(frameIndex).point9Y - frames.get(frameIndex).point5Y, frames.get(frameIndex).point9X - frames.get(frameIndex).point5X);
            frames.get(frameIndex).point10Distance = Math.hypot(frames.get(frameIndex).point10Y - frames.get(frameIndex).pivotY, frames.get(frameIndex).point10X - frames.get(frameIndex).pivotX);

            addRootSegment();
            addTorsoSegment();
            addArmSegment();
            addForearmSegment();
            addHandSegment();
            addThighSegment();
            addShinSegment();
            addFootSegment();
            addKneeSegment();
            addHipSegment();
            addAnkleSegment();
            addHeadSegment();
            updateTorsoAngle();
            updateArmAngle();

            // The following frame is recomputed as well, since its steps depend on this one.
            frameIndex++;
            prevFrameIndex++;
            addRootSegment();
            addTorsoSegment();
            addArmSegment();
            addForearmSegment();
            addHandSegment();
            addThighSegment();
            addShinSegment();
            addFootSegment();
            addKneeSegment();
            addHipSegment();
            addAnkleSegment();
            addHeadSegment();
            updateTorsoAngle();
            updateArmAngle();
            // Both indices go back so the caller still sees the edited frame; next then advances
            // them itself.
            frameIndex--;
            prevFrameIndex--;
            // editSave is left as it was; next assigns both flags before each save, so the
            // leftover value does not steer a later save.
            playButtonView.setImageResource(R.drawable.play);
            playMode = 1;
            return;

        } else if (nextSave && !editSave) {
            // Next mode: like edit mode, but the head centre is taken from the static layoutConfig
            // built after the first layout rather than from the view, and the following frame is
            // recomputed only when one exists, leaving both indices one further on in that case.
            Log.e("Just-Before: NextSave","boolean_edit_save"+editSave);
            Log.e("Just-Before: NextSave","boolean_next_save"+nextSave);
            frames.get(frameIndex).pivotX = (float) stickmanView.pivotX;
            frames.get(frameIndex).pivotY = (float) stickmanView.pivotY;
            frames.get(frameIndex).point1X = (float) stickmanView.point1X;
            frames.get(frameIndex).point1Y = (float) stickmanView.point1Y;
            frames.get(frameIndex).point2X = (float) stickmanView.point2X;
            frames.get(frameIndex).point2Y = (float) stickmanView.point2Y;
            frames.get(frameIndex).point3X = (float) stickmanView.point3X;
            frames.get(frameIndex).point3Y = (float) stickmanView.point3Y;
            frames.get(frameIndex).point4X = (float) stickmanView.point4X;
            frames.get(frameIndex).point4Y = (float) stickmanView.point4Y;
            frames.get(frameIndex).point5X = (float) stickmanView.point5X;
            frames.get(frameIndex).point5Y = (float) stickmanView.point5Y;
            frames.get(frameIndex).point6X = (float) stickmanView.point6X;
            frames.get(frameIndex).point6Y = (float) stickmanView.point6Y;
            frames.get(frameIndex).point7X = (float) stickmanView.point7X;
            frames.get(frameIndex).point7Y = (float) stickmanView.point7Y;
            frames.get(frameIndex).point8X = (float) stickmanView.point8X;
            frames.get(frameIndex).point8Y = (float) stickmanView.point8Y;
            frames.get(frameIndex).point9X = (float) stickmanView.point9X;
            frames.get(frameIndex).point9Y = (float) stickmanView.point9Y;
            frames.get(frameIndex).point10X = (float) stickmanView.point10X;
            frames.get(frameIndex).point10Y = (float) stickmanView.point10Y;
            frames.get(frameIndex).centerX = (float) PivotRotation_SideEyesStickman.layoutConfig.centerPointX;
            frames.get(frameIndex).centerY = (float) PivotRotation_SideEyesStickman.layoutConfig.midY;
            frames.get(frameIndex).point1Distance = Math.hypot(frames.get(frameIndex).point1Y - frames.get(frameIndex).pivotY, frames.get(frameIndex).point1X - frames.get(frameIndex).pivotX);
            frames.get(frameIndex).baseDistance = frames.get(frameIndex).point1Distance;
            frames.get(frameIndex).point2Distance = Math.hypot(frames.get(frameIndex).point2Y - frames.get(frameIndex).pivotY, frames.get(frameIndex).point2X - frames.get(frameIndex).pivotX);
            frames.get(frameIndex).point4Distance = Math.hypot(frames.get(frameIndex).point4Y - frames.get(frameIndex).pivotY, frames.get(frameIndex).point4X - frames.get(frameIndex).pivotX);
            frames.get(frameIndex).point6Distance = Math.hypot(frames.get(frameIndex).point6Y - frames.get(frameIndex).pivotY, frames.get(frameIndex).point6X - frames.get(frameIndex).pivotX);
            frames.get(frameIndex).point7Distance = Math.hypot(frames.get(frameIndex).point7Y - frames.get(frameIndex).pivotY, frames.get(frameIndex).point7X - frames.get(frameIndex).pivotX);
            frames.get(frameIndex).point8Distance = Math.hypot(frames.get(frameIndex).point8Y - frames.get(frameIndex).pivotY, frames.get(frameIndex).point8X - frames.get(frameIndex).pivotX);
            frames.get(frameIndex).point9Distance = Math.hypot(frames.get(frameIndex).point9Y - frames.get(frameIndex).pivotY, frames.get(frameIndex).point9X - frames.get(frameIndex).pivotX);
            frames.get(frameIndex).point5To7Distance = Math.hypot(frames.get(frameIndex).point7Y - frames.get(frameIndex).point5Y, frames.get(frameIndex).point7X - frames.get(frameIndex).point5X);

            frames.get(frameIndex).point5To9Distance = Math.hypot(frames.get(frameIndex).point9Y - frames.get(frameIndex).point5Y, frames.get(frameIndex).point9X - frames.get(frameIndex).point5X);
            frames.get(frameIndex).point10Distance = Math.hypot(frames.get(frameIndex).point10Y - frames.get(frameIndex).pivotY, frames.get(frameIndex).point10X - frames.get(frameIndex).pivotX);

            addRootSegment();
            addTorsoSegment();
            addArmSegment();
            addForearmSegment();
            addHandSegment();
            addThighSegment();
            addShinSegment();
            addFootSegment();
            addKneeSegment();
            addHipSegment();
            addAnkleSegment();
            addHeadSegment();
            updateTorsoAngle();
            updateArmAngle();
            // At the last frame there is no following frame whose step data depends on this one.
            if (frameIndex < frames.size() - 1) {
                frameIndex++;
                prevFrameIndex++;
            Log.e("Inside Next Save","Current Frame Count : "+frameIndex);
            addRootSegment();
            addTorsoSegment();
            addArmSegment();
            addForearmSegment();
            addHandSegment();
            addThighSegment();
            addShinSegment();
            addFootSegment();
            addKneeSegment();
            addHipSegment();
            addAnkleSegment();
            addHeadSegment();
            updateTorsoAngle();
            updateArmAngle();
            }




            nextSave = false;
            editSave = false;
            Log.e("Just-After: NextSave","boolean_edit_save"+editSave);
            Log.e("Just-After: NextSave","boolean_next_save"+nextSave);
        } else {
            // Both flags set: nothing is stored and the play button is left as it is.
            return;
        }
        // After a save that wrote frame data, the button starts playback again instead of sharing.
        playButtonView.setImageResource(R.drawable.play);
        playMode = 1;
    }


    /**
     * Moves the slider back after back. The first call after addPage subtracts 2, because
     * pageIndex sits one past the shown item; later calls step back by one and also lower
     * vpCounter. Example: after addPage shows item 2, pageIndex is 3, so this shows item 1 and
     * leaves pageIndex 1. Once pageIndex is 1 or less, it only clears scrollPending.
     */
    public void syncPagerPosition() {
        if (scrollPending) {
            if (pageIndex > 1) {
                if (pageIndex > 0) {
                    if (justScrolled) {
                        pageIndex -= 2;
                        viewPager.setCurrentItem(pageIndex, true);
                        justScrolled = false;
                    } else if (!justScrolled && pageIndex != 0) {
                       --pageIndex;
                       vpCounter--;
                        viewPager.setCurrentItem(pageIndex, true);
                    }

                }
            } else {
                scrollPending = false;
            }
        }
    }


    /**
     * Appends a fresh DrawState to currentFrame, then records the root's direction against the
     * previous frame in segment 0: selected when X grew or stayed equal, locked when it shrank;
     * visible when Y grew or stayed equal, dirty when it shrank. animateStep reads these four
     * flags on the target frame to choose its stop test.
     */
    public void addRootSegment(){
        rootSegment=new DrawState();
        currentFrame.segments.add(rootSegment);
        if (frames.get(frameIndex).pivotX>=frames.get(prevFrameIndex).pivotX){
            frames.get(frameIndex).segments.get(0).selected=true;
            frames.get(frameIndex).segments.get(0).locked=false;

        } else if (frames.get(frameIndex).pivotX<frames.get(prevFrameIndex).pivotX){
            frames.get(frameIndex).segments.get(0).selected=false;
            frames.get(frameIndex).segments.get(0).locked=true;

        }
        if (frames.get(frameIndex).pivotY>=frames.get(prevFrameIndex).pivotY){
            frames.get(frameIndex).segments.get(0).visible=true;
            frames.get(frameIndex).segments.get(0).dirty=false;

        } else if (frames.get(frameIndex).pivotY<frames.get(prevFrameIndex).pivotY){
            frames.get(frameIndex).segments.get(0).visible=false;
            frames.get(frameIndex).segments.get(0).dirty=true;
        }
        updateRootSpeed();

    }

    /**
     * Stores the torso direction, from pivot to point1, as an atan2 angle in segment 1, sorts it
     * into a quadrant code and sets sizeY to the per-step turn. Codes: 4 for 0 up to π/2, 3 for
     * π/2 up to π, 1 for -π/2 up to 0, 2 for -π up to -π/2. An angle of exactly π matches none of
     * the inner tests, so its colorIndex keeps the value it had.
     */
    public void updateTorsoAngle()  {
        frames.get(frameIndex).segments.get(1).angle=Math.atan2(frames.get(frameIndex).point1Y - frames.get(frameIndex).pivotY, frames.get(frameIndex).point1X - frames.get(frameIndex).pivotX);
        if ((frames.get(frameIndex).segments.get(1).angle <=Math.PI) && (frames.get(frameIndex).segments.get(1).angle>=-Math.PI)) {
            if ((frames.get(frameIndex).segments.get(1).angle >= 0) && (frames.get(frameIndex).segments.get(1).angle < Math.PI)) {
                if ((frames.get(frameIndex).segments.get(1).angle >= 0) && (frames.get(frameIndex).segments.get(1).angle < Math.PI / 2)) {
                    frames.get(frameIndex).segments.get(1).colorIndex = 4;
                } else
                    frames.get(frameIndex).segments.get(1).colorIndex = 3;

            } else if ((frames.get(frameIndex).segments.get(1).angle < 0) && (frames.get(frameIndex).segments.get(1).angle >= -Math.PI)) {
                if ((frames.get(frameIndex).segments.get(1).angle < 0) && (frames.get(frameIndex).segments.get(1).angle >= -Math.PI / 2)) {
                    frames.get(frameIndex).segments.get(1).colorIndex = 1;
                } else
                    frames.get(frameIndex).segments.get(1).colorIndex = 2;
            }

        }
        // Shortest angular distance to the previous frame, spread over 30 steps.
        double abs=Math.abs(frames.get(frameIndex).segments.get(1).angle-frames.get(prevFrameIndex).segments.get(1).angle);
        // Differences above π are folded to the shorter way round, 2π minus the difference.
        // Example: 170° and -170° differ by 340°, folded to 20°, which gives a step of about
        // 0.0116 radians.
        frames.get(frameIndex).segments.get(1).sizeY=abs>Math.PI?(Math.PI-(abs-Math.PI)):abs;

        frames.get(frameIndex).segments.get(1).sizeY=frames.get(frameIndex).segments.get(1).sizeY/30;

    }
    /**
     * Arm counterpart of updateTorsoAngle working on segment 2, with two angles instead of one and
     * the arm's length from the pivot stored in sizeX.
     */
    public void updateArmAngle(){
        // pivotX is measured from point1 to point2. pivotY is measured from the pivot to
        // point2. Each gets its own 30-step increment below.
        frames.get(frameIndex).segments.get(2).pivotX=Math.atan2(frames.get(frameIndex).point2Y - frames.get(frameIndex).point1Y, frames.get(frameIndex).point2X - frames.get(frameIndex).point1X);
        frames.get(frameIndex).segments.get(2).pivotY=Math.atan2(frames.get(frameIndex).point2Y - frames.get(frameIndex).pivotY, frames.get(frameIndex).point2X - frames.get(frameIndex).pivotX);
        // Quadrant codes for the arm follow the same scheme as the torso's.
        if ((frames.get(frameIndex).segments.get(2).pivotX <=Math.PI) && (frames.get(frameIndex).segments.get(2).pivotX>=-Math.PI)) {
            if ((frames.get(frameIndex).segments.get(2).pivotX >= 0) && (frames.get(frameIndex).segments.get(2).pivotX < Math.PI)) {
                if ((frames.get(frameIndex).segments.get(2).pivotX >= 0) && (frames.get(frameIndex).segments.get(2).pivotX < Math.PI / 2)) {
                    frames.get(frameIndex).segments.get(2).colorIndex = 4;
                } else
                    frames.get(frameIndex).segments.get(2).colorIndex = 3;

            } else if (frames.get(frameIndex).segments.get(2).pivotX<0) {
                if (frames.get(frameIndex).segments.get(1).pivotX >= -Math.PI) {

                if ((frames.get(frameIndex).segments.get(2).pivotX< 0) && (frames.get(frameIndex).segments.get(1).pivotX >= -Math.PI / 2)) {
                    frames.get(frameIndex).segments.get(2).colorIndex = 1;
                } else
                    frames.get(frameIndex).segments.get(2).colorIndex = 2;
            }}

        }

        // This reads the previous frame's segment 2, which must already hold a pivotX. For the
        // first frame, onCreate sets it.
        double abs=Math.abs(frames.get(frameIndex).segments.get(2).pivotX-frames.get(prevFrameIndex).segments.get(2).pivotX);
        // angle holds the folded per-step change of pivotX, and scaleX below does the same for
        // pivotY. Example: pivotX going from 0.3 to 0.9 gives 0.02 per step.
        frames.get(frameIndex).segments.get(2).angle=abs>Math.PI?(Math.PI-(abs-Math.PI)):abs;
        frames.get(frameIndex).segments.get(2).angle=frames.get(frameIndex).segments.get(2).angle/30;
        abs=Math.abs(frames.get(frameIndex).segments.get(2).pivotY-frames.get(prevFrameIndex).segments.get(2).pivotY);
        frames.get(frameIndex).segments.get(2).scaleX=abs>Math.PI?(Math.PI-(abs-Math.PI)):abs;

        frames.get(frameIndex).segments.get(2).scaleX=frames.get(frameIndex).segments.get(2).scaleX/30;
        // sizeX is the straight-line distance from the pivot to point2; for example offsets of 30
        // and 40 px give 50.
        frames.get(frameIndex).segments.get(2).sizeX=Math.hypot(frames.get(frameIndex).point2Y - frames.get(frameIndex).pivotY, frames.get(frameIndex).point2X- frames.get(frameIndex).pivotX);

    }
    /**
     * Same pattern as addRootSegment for point1, written to segment 1 and followed by its speed
     * split.
     */
    public void addTorsoSegment(){
        torsoSegment=new DrawState();
        currentFrame.segments.add(torsoSegment);
        if (frames.get(frameIndex).point1X>=frames.get(prevFrameIndex).point1X){
            frames.get(frameIndex).segments.get(1).selected=true;
            frames.get(frameIndex).segments.get(1).locked=false;
        }
        else if (frames.get(frameIndex).point1X<frames.get(prevFrameIndex).point1X){
            frames.get(frameIndex).segments.get(1).selected=false;
            frames.get(frameIndex).segments.get(1).locked=true;
        }
        if (frames.get(frameIndex).point1Y>=frames.get(prevFrameIndex).point1Y){
            frames.get(frameIndex).segments.get(1).visible=true;
            frames.get(frameIndex).segments.get(1).dirty=false;
        }
        else if (frames.get(frameIndex).point1Y<frames.get(prevFrameIndex).point1Y){
            frames.get(frameIndex).segments.get(1).visible=false;
            frames.get(frameIndex).segments.get(1).dirty=true;
        }

        updateTorsoSpeed();

    }
    /**
     * Appends segment 2 and records point2's direction. Example: point2 moving from (100, 200) to
     * (90, 220) sets locked, since X fell, and visible, since Y rose.
     */
    public void addArmSegment(){
        armSegment=new DrawState();
        currentFrame.segments.add(armSegment);
        if (frames.get(frameIndex).point2X>=frames.get(prevFrameIndex).point2X){
            frames.get(frameIndex).segments.get(2).selected=true;
            frames.get(frameIndex).segments.get(2).locked=false;
        }
        else if (frames.get(frameIndex).point2X<frames.get(prevFrameIndex).point2X){
            frames.get(frameIndex).segments.get(2).selected=false;
            frames.get(frameIndex).segments.get(2).locked=true;
        }
        if (frames.get(frameIndex).point2Y>=frames.get(prevFrameIndex).point2Y){
            frames.get(frameIndex).segments.get(2).visible=true;
            frames.get(frameIndex).segments.get(2).dirty=false;
        }
        else if (frames.get(frameIndex).point2Y<frames.get(prevFrameIndex).point2Y){
            frames.get(frameIndex).segments.get(2).visible=false;
            frames.get(frameIndex).segments.get(2).dirty=true;
        }

        updateArmSpeed();

    }


    /**
     * Appends segment 3 and records point3's direction. An unchanged point3 counts as growth on
     * both axes, so selected and visible are set and all four steps come out zero.
     */
    public void addForearmSegment(){
        forearmSegment=new DrawState();
        currentFrame.segments.add(forearmSegment);
        if (frames.get(frameIndex).point3X>=frames.get(prevFrameIndex).point3X){
            frames.get(frameIndex).segments.get(3).selected=true;
            frames.get(frameIndex).segments.get(3).locked=false;
        }
        else if (frames.get(frameIndex).point3X<frames.get(prevFrameIndex).point3X){
            frames.get(frameIndex).segments.get(3).selected=false;
            frames.get(frameIndex).segments.get(3).locked=true;
        }
        if (frames.get(frameIndex).point3Y>=frames.get(prevFrameIndex).point3Y){
            frames.get(frameIndex).segments.get(3).visible=true;
            frames.get(frameIndex).segments.get(3).dirty=false;
        }
        else if (frames.get(frameIndex).point3Y<frames.get(prevFrameIndex).point3Y){
            frames.get(frameIndex).segments.get(3).visible=false;
            frames.get(frameIndex).segments.get(3).dirty=true;
        }


        updateForearmSpeed();

    }
    /**
     * Appends segment 4 and records point4's direction before its speed split.
     */
    public void addHandSegment(){
        handSegment=new DrawState();
        currentFrame.segments.add(handSegment);
        if (frames.get(frameIndex).point4X>=frames.get(prevFrameIndex).point4X){
            frames.get(frameIndex).segments.get(4).selected=true;
            frames.get(frameIndex).segments.get(4).locked=false;
        }
        else if (frames.get(frameIndex).point4X<frames.get(prevFrameIndex).point4X){
            frames.get(frameIndex).segments.get(4).selected=false;
            frames.get(frameIndex).segments.get(4).locked=true;
        }
        if (frames.get(frameIndex).point4Y>=frames.get(prevFrameIndex).point4Y){
            frames.get(frameIndex).segments.get(4).visible=true;
            frames.get(frameIndex).segments.get(4).dirty=false;
        }
        else if (frames.get(frameIndex).point4Y<frames.get(prevFrameIndex).point4Y){
            frames.get(frameIndex).segments.get(4).visible=false;
            frames.get(frameIndex).segments.get(4).dirty=true;
        }

        updateHandSpeed();

    }
    /**
     * Appends segment 5 and records point5's direction before its speed split.
     */
    public void addThighSegment(){
        thighSegment=new DrawState();
        currentFrame.segments.add(thighSegment);
        if (frames.get(frameIndex).point5X>=frames.get(prevFrameIndex).point5X){
            frames.get(frameIndex).segments.get(5).selected=true;
            frames.get(frameIndex).segments.get(5).locked=false;
        }
        else if (frames.get(frameIndex).point5X<frames.get(prevFrameIndex).point5X){
            frames.get(frameIndex).segments.get(5).selected=false;
            frames.get(frameIndex).segments.get(5).locked=true;
        }
        if (frames.get(frameIndex).point5Y>=frames.get(prevFrameIndex).point5Y){
            frames.get(frameIndex).segments.get(5).visible=true;
            frames.get(frameIndex).segments.get(5).dirty=false;
        }
        else if (frames.get(frameIndex).point5Y<frames.get(prevFrameIndex).point5Y){
            frames.get(frameIndex).segments.get(5).visible=false;
            frames.get(frameIndex).segments.get(5).dirty=true;
        }

        updateThighSpeed();

    }
    /**
     * Appends segment 6 and records point6's direction before its speed split.
     */
    public void addShinSegment(){
        shinSegment=new DrawState();
        currentFrame.segments.add(shinSegment);
        if (frames.get(frameIndex).point6X>=frames.get(prevFrameIndex).point6X){
            frames.get(frameIndex).segments.get(6).selected=true;
            frames.get(frameIndex).segments.get(6).locked=false;
        }
        else if (frames.get(frameIndex).point6X<frames.get(prevFrameIndex).point6X){
            frames.get(frameIndex).segments.get(6).selected=false;
            frames.get(frameIndex).segments.get(6).locked=true;
        }
        if (frames.get(frameIndex).point6Y>=frames.get(prevFrameIndex).point6Y){
            frames.get(frameIndex).segments.get(6).visible=true;
            frames.get(frameIndex).segments.get(6).dirty=false;
        }
        else if (frames.get(frameIndex).point6Y<frames.get(prevFrameIndex).point6Y){
            frames.get(frameIndex).segments.get(6).visible=false;
            frames.get(frameIndex).segments.get(6).dirty=true;
        }

        updateShinSpeed();

    }
    /**
     * Appends segment 7 and records point7's direction before its speed split.
     */
    public void addFootSegment(){
        footSegment=new DrawState();
        currentFrame.segments.add(footSegment);
        if (frames.get(frameIndex).point7X>=frames.get(prevFrameIndex).point7X){
            frames.get(frameIndex).segments.get(7).selected=true;
            frames.get(frameIndex).segments.get(7).locked=false;
        }
        else if (frames.get(frameIndex).point7X<frames.get(prevFrameIndex).point7X){
            frames.get(frameIndex).segments.get(7).selected=false;
            frames.get(frameIndex).segments.get(7).locked=true;
        }
        if (frames.get(frameIndex).point7Y>=frames.get(prevFrameIndex).point7Y){
            frames.get(frameIndex).segments.get(7).visible=true;
            frames.get(frameIndex).segments.get(7).dirty=false;
        }
        else if (frames.get(frameIndex).point7Y<frames.get(prevFrameIndex).point7Y){
            frames.get(frameIndex).segments.get(7).visible=false;
            frames.get(frameIndex).segments.get(7).dirty=true;
        }

        updateFootSpeed();

    }
    /**
     * Appends segment 8 and records point8's direction before its speed split.
     */
    public void addKneeSegment(){
        kneeSegment=new DrawState();
        currentFrame.segments.add(kneeSegment);
        if (frames.get(frameIndex).point8X>=frames.get(prevFrameIndex).point8X){
            frames.get(frameIndex).segments.get(8).selected=true;
            frames.get(frameIndex).segments.get(8).locked=false;
        }
        else if (frames.get(frameIndex).point8X<frames.get(prevFrameIndex).point8X){
            frames.get(frameIndex).segments.get(8).selected=false;
            frames.get(frameIndex).segments.get(8).locked=true;
        }
        if (frames.get(frameIndex).point8Y>=frames.get(prevFrameIndex).point8Y){
            frames.get(frameIndex).segments.get(8).visible=true;
            frames.get(frameIndex).segments.get(8).dirty=false;
        }
        else if (frames.get(frameIndex).point8Y<frames.get(prevFrameIndex).point8Y){
            frames.get(frameIndex).segments.get(8).visible=false;
            frames.get(frameIndex).segments.get(8).dirty=true;
        }

        updateKneeSpeed();

    }
    /**
     * Appends the head segment, index 11; saveFrame calls it last so that the eleven earlier
     * appends have already filled indices 0 to 10.
     */
    public void addHeadSegment(){
        headSegment=new DrawState();
        currentFrame.segments.add(headSegment);
        if (frames.get(frameIndex).centerX>=frames.get(prevFrameIndex).centerX){
            frames.get(frameIndex).segments.get(11).selected=true;
            frames.get(frameIndex).segments.get(11).locked=false;
        }
        else if (frames.get(frameIndex).centerX<frames.get(prevFrameIndex).centerX){
            frames.get(frameIndex).segments.get(11).selected=false;
            frames.get(frameIndex).segments.get(11).locked=true;
        }
        if (frames.get(frameIndex).centerY>=frames.get(prevFrameIndex).centerY){
            frames.get(frameIndex).segments.get(11).visible=true;
            frames.get(frameIndex).segments.get(11).dirty=false;
        }
        else if (frames.get(frameIndex).centerY<frames.get(prevFrameIndex).centerY){
            frames.get(frameIndex).segments.get(11).visible=false;
            frames.get(frameIndex).segments.get(11).dirty=true;
        }
        updateHeadSpeed();

    }
    /**
     * Appends segment 9 for point9; it is called after addKneeSegment so that the hip entry lands
     * at index 9.
     */
    public void addHipSegment(){
        hipSegment=new DrawState();
        currentFrame.segments.add(hipSegment);
        if (frames.get(frameIndex).point9X>=frames.get(prevFrameIndex).point9X){
            frames.get(frameIndex).segments.get(9).selected=true;
            frames.get(frameIndex).segments.get(9).locked=false;
        }
        else if (frames.get(frameIndex).point9X<frames.get(prevFrameIndex).point9X){
            frames.get(frameIndex).segments.get(9).selected=false;
            frames.get(frameIndex).segments.get(9).locked=true;
        }
        if (frames.get(frameIndex).point9Y>=frames.get(prevFrameIndex).point9Y){
            frames.get(frameIndex).segments.get(9).visible=true;
            frames.get(frameIndex).segments.get(9).dirty=false;
        }
        else if (frames.get(frameIndex).point9Y<frames.get(prevFrameIndex).point9Y){
            frames.get(frameIndex).segments.get(9).visible=false;
            frames.get(frameIndex).segments.get(9).dirty=true;
        }
        updateHipSpeed();


    }
    /**
     * Appends segment 10 for point10 before its speed split.
     */
    public void addAnkleSegment(){
        ankleSegment=new DrawState();
        currentFrame.segments.add(ankleSegment);
        if (frames.get(frameIndex).point10X >= frames.get(prevFrameIndex).point10X) {
            frames.get(frameIndex).segments.get(10).selected = true;
            frames.get(frameIndex).segments.get(10).locked = false;
        }
        else if (frames.get(frameIndex).point10X < frames.get(prevFrameIndex).point10X) {
            frames.get(frameIndex).segments.get(10).selected = false;
            frames.get(frameIndex).segments.get(10).locked = true;
        }
        if (frames.get(frameIndex).point10Y >= frames.get(prevFrameIndex).point10Y) {
            frames.get(frameIndex).segments.get(10).visible = true;
            frames.get(frameIndex).segments.get(10).dirty = false;
        }
        else if (frames.get(frameIndex).point10Y < frames.get(prevFrameIndex).point10Y) {
            frames.get(frameIndex).segments.get(10).visible = false;
            frames.get(frameIndex).segments.get(10).dirty = true;
        }
        updateAnkleSpeed();

    }


    /**
     * Handles two kinds of return. For the screen capture request, approval hands the projection
     * to the recorder, starts recording and then starts playback, so the recording begins before
     * the first frame moves; refusal shows a toast and restores the controls that play hid.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (REQ_CODE_CAPTURE_REQUEST == requestCode ) {
            if (resultCode == RESULT_OK) {
                // Projection calls need API 21, and play only asks for capture on API 21 and
                // later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    recorder.projection=projectionManager.getMediaProjection(resultCode, data);
                    recorder.startRecording();
                    startPlayback();
                }
            }
            else {
                Toast.makeText(this,"Please Grant Permission!! To get your Video Recorded", Toast.LENGTH_LONG).show();
                // onActivityResult already runs on the main thread, so runOnUiThread runs this
                // block straight away.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        buttonsLayout.setVisibility(View.VISIBLE);
                        backIconLayout.setVisibility(View.VISIBLE);
                        helpIconLayout.setVisibility(View.VISIBLE);
                        topToolbar.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
        // 321 is the request code play uses for ResultPage; a result code of 123 from it clears
        // the static text-view list and closes this screen as well.
        if (123==resultCode&&321==requestCode){
            textViews.clear();
            finish();
        }

    }


    /**
     * Hides the controls of the stickers, then makes the sticker at view's position in textViews
     * the selected one. The loop bound is textViews.size() but it indexes textItems, so textItems
     * must hold at least that many stickers.
     */
    public void selectedTextView(View view) {



        for (int i = 0; i < textViews.size(); i++) {
            textItems.get(i).setControlItemsHidden(true);

        }


        int index = textViews.indexOf(view);
        if (index > -1 && index < textViews.size()) {
            selectedText = textItems.get(index

            );
        }
    }
    /**
     * Removes the entries at v's position from both lists and clears the selection. v must be
     * present in textViews: indexOf returns -1 otherwise, and remove(-1) throws.
     */
    public void setDeletedView(View v) {
        hideKeyboard();
        int index = textViews.indexOf(v);
        textViews.remove(index);
        textItems.remove(index);
        selectedText = null;
    }

    /**
     * Colour picker callback: applies the chosen colour to the selected sticker's text and hint,
     * then notifies the adapter so the picker redraws its items; with no sticker selected nothing
     * happens.
     */
    @Override
    public void onColorSelected(int previousColor, int currentColor) {
        if (selectedText != null) {

            selectedText.textView.setTextColor(currentColor);
            selectedText.textView.setHintTextColor(currentColor);
            if (colorAdapter != null) {
                colorAdapter.notifyDataSetChanged();

            }
        }
    }




    /**
     * Button handler: hides the GIF icon, the colour toolbar and the sticker controls, then saves
     * after 300 ms. On the last frame the save appends a copy of the current pose as a new frame;
     * on an earlier frame it overwrites that frame, moves to the following one and loads its pose
     * with copyMode set. Either way it then advances the slider and shows the new frameIndex.
     */
    public void next(View v) {
        gifIconLayout.setVisibility(View.GONE);

        colorToolbar.setVisibility(View.GONE);
        hideTextControls();

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // frameIndex is the last index, so the save appends. Example: with frames 0 to 2
                // and frameIndex 2, the save adds frame 3 and frameIndex becomes 3.
                if (frameIndex == frames.size() - 1) {
                    editSave = false;
                    nextSave = false;
                    saveFrame();
                    Log.e("FrameCount", "" + frameIndex);
                    Log.e("Size","" + frames.size());

                } else if (frameIndex < frames.size() - 1) {

                    // Earlier frame: edit mode returns with frameIndex unchanged, so the
                    // increments below move the editor to the following frame.
                    editSave = true;
                    nextSave = false;
                    saveFrame();

                    frameIndex += 1;
                    prevFrameIndex += 1;
                    stickmanView.pivotDistance = frames.get(frameIndex).point1Distance;

                    stickmanView.pivotDistance = frames.get(frameIndex).baseDistance;

                    stickmanView.point2PivotDistance = frames.get(frameIndex).point2Distance;

                    stickmanView.point4PivotDistance = frames.get(frameIndex).point4Distance;

                    stickmanView.point6PivotDistance = frames.get(frameIndex).point6Distance;
                    stickmanView.point7PivotDistance = frames.get(frameIndex).point7Distance;
                    stickmanView.point8PivotDistance = frames.get(frameIndex).point8Distance;
                    stickmanView.point9PivotDistance = frames.get(frameIndex).point9Distance;
                    stickmanView.point7Distance = frames.get(frameIndex).point5To7Distance;
                    stickmanView.point9Distance = frames.get(frameIndex).point5To9Distance;
                    stickmanView.point10PivotDistance = frames.get(frameIndex).point10Distance;

                    stickmanView.pivotX = frames.get(frameIndex).pivotX;
                    stickmanView.pivotY = frames.get(frameIndex).pivotY;

                    stickmanView.anchorX2 = frames.get(frameIndex).pivotX;
                    stickmanView.anchorY12 = frames.get(frameIndex).pivotY;

                    stickmanView.point1X = frames.get(frameIndex).point1X;
                    stickmanView.point1Y = frames.get(frameIndex).point1Y;

                    stickmanView.anchorX22 = frames.get(frameIndex).point1X;
                    stickmanView.anchorY2 = frames.get(frameIndex).point1Y;

                    stickmanView.point2X = frames.get(frameIndex).point2X;
                    stickmanView.point2Y = frames.get(frameIndex).point2Y;

                    stickmanView.anchorX3 = frames.get(frameIndex).point2X;
                    stickmanView.anchorY3 = frames.get(frameIndex).point2Y;

                    stickmanView.point3X = frames.get(frameIndex).point3X;
                    stickmanView.point3Y = frames.get(frameIndex).point3Y;

                    stickmanView.anchorX4 = frames.get(frameIndex).point3X;
                    stickmanView.anchorY4 = frames.get(frameIndex).point3Y;

                    stickmanView.point4X = frames.get(frameIndex).point4X;
                    stickmanView.point4Y = frames.get(frameIndex).point4Y;

                    stickmanView.anchorX5 = frames.get(frameIndex).point4X;
                    stickmanView.anchorY5 = frames.get(frameIndex).point4Y;

                    stickmanView.point5X = frames.get(frameIndex).point5X;
                    stickmanView.point5Y = frames.get(frameIndex).point5Y;

                    stickmanView.anchorX6 = frames.get(frameIndex).point5X;
                    stickmanView.anchorY6 = frames.get(frameIndex).point5Y;

                    stickmanView.point6X = frames.get(frameIndex).point6X;
                    stickmanView.point6Y = frames.get(frameIndex).point6Y;

                    stickmanView.anchorX7 = frames.get(frameIndex).point6X;
                    stickmanView.anchorY7 = frames.get(frameIndex).point6Y;

                    stickmanView.point7X = frames.get(frameIndex).point7X;
                    stickmanView.point7Y = frames.get(frameIndex).point7Y;

                    stickmanView.anchorX8 = frames.get(frameIndex).point7X;
                    stickmanView.anchorY8 = frames.get(frameIndex).point7Y;

                    stickmanView.point8X = frames.get(frameIndex).point8X;
                    stickmanView.point8Y = frames.get(frameIndex).point8Y;

                    stickmanView.anchorX9 = frames.get(frameIndex).point8X;
                    stickmanView.anchorY9 = frames.get(frameIndex).point8Y;

                    stickmanView.point9X = frames.get(frameIndex).point9X;
                    stickmanView.point9Y = frames.get(frameIndex).point9Y;

                    stickmanView.anchorX10 = frames.get(frameIndex).point9X;
                    stickmanView.anchorY10 = frames.get(frameIndex).point9Y;

                    stickmanView.point10X = frames.get(frameIndex).point10X;
                    stickmanView.point10Y = frames.get(frameIndex).point10Y;



                    stickmanView.anchorX = frames.get(frameIndex).point10X;
                    stickmanView.anchorY = frames.get(frameIndex).point10Y;

                    stickmanView.anchorX11 = frames.get(frameIndex).centerX;
                    stickmanView.anchorY11 = frames.get(frameIndex).centerY;

                    stickmanView.centerX2 = frames.get(frameIndex).centerX;
                    stickmanView.centerY2 = frames.get(frameIndex).centerY;

                    stickmanView.halfBaseSize = (float) Math.hypot(frames.get(frameIndex).point10Y - frames.get(frameIndex).point5Y, frames.get(frameIndex).point10X - frames.get(frameIndex).point5X) / 2;

                    // copyMode is set to true only on this path; back and the end of playback set
                    // it to false.
                    stickmanView.copyMode = true;
                    stickmanView.previewMode=false;
                    stickmanView.showGuides = false;
                    stickmanView.draggingEndpoint1=false;
                    stickmanView.draggingEndpoint2=false;
                    stickmanView.draggingEndpoint3=false;
                    stickmanView.draggingEndpoint4=false;
                    stickmanView.draggingEndpoint5=false;
                    stickmanView.draggingEndpoint6=false;
                    stickmanView.draggingEndpoint7=false;
                    stickmanView.draggingEndpoint8=false;
                    stickmanView.draggingEndpoint9=false;
                    stickmanView.draggingEndpoint10=false;
                    stickmanView.draggingEndpoint11=false;
                    stickmanView.invalidate();

                    Log.e("FrameCount", "" + frameIndex);
                    Log.e("Size","" + frames.size());
                }
                addPage();
                frameCounterView.setText("" + frameIndex);
            }
        }, 300);
    }

    /**
     * Returning true for either volume key marks the event as handled, so those keys do not reach
     * the default handling; every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) || (keyCode == KeyEvent.KEYCODE_VOLUME_UP))
        {

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Loads a drawable resource into a Bitmap off the main thread and sets it as the background of
     * the GIF view. The bitmap travels through the bitmap_cat field rather than the task result;
     * onPostExecute can read it because it runs after doInBackground has finished. The spinner
     * shows from onPreExecute until onPostExecute.
     */
    public class ResourceBitmapTask extends AsyncTask<Void, Void, Bitmap> {
        Bitmap bitmap_cat;
        int resourceId;

        public ResourceBitmapTask(int resourceId) {
            this.resourceId = resourceId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            loadingSpinner.setVisibility(View.VISIBLE);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // resourceId comes from the background item's getCategory value in onCreate; a null
            // from decoding leaves the background unchanged.
            bitmap_cat = BitmapFactory.decodeResource(SideEyesStickman.this.getResources(), resourceId);
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            loadingSpinner.setVisibility(View.GONE);

            if (bitmap_cat != null) {
                BitmapDrawable backgroundDrawable = new BitmapDrawable(bitmap_cat);
                backgroundGif_cat.setBackground(backgroundDrawable);
            }
        }
    }

    /**
     * Same flow as ResourceBitmapTask, but the bitmap is downloaded with downloadBitmap; a failed
     * download leaves bitmap_url null and the background as it was.
     */
    public class UrlBitmapTask extends AsyncTask<Void, Void, Bitmap> {
        Bitmap bitmap_url;
        String url;

        public UrlBitmapTask(String url) {
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            loadingSpinner.setVisibility(View.VISIBLE);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            bitmap_url = downloadBitmap(url);
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            loadingSpinner.setVisibility(View.GONE);

            if (bitmap_url != null) {
                BitmapDrawable backgroundDrawable = new BitmapDrawable(bitmap_url);
                backgroundGif_cat.setBackground(backgroundDrawable);
            }
        }
    }

    /**
     * Replaces the default back action with a yes or no dialog; the back icon's click handler
     * calls this as well.
     */
    @Override
    public void onBackPressed() {
        // The static list of text views is cleared only when the user chooses to exit.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setMessage("Do you want to exit?");
        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                textViews.clear();
                finish();
            }
        });
        // A null listener makes the negative button just dismiss the dialog.
        builder.setNegativeButton(getResources().getString(R.string.no), null);
        builder.show();
    }


    /**
     * Builds the editor: reads the background choice and screen width, binds the views, loads the
     * background, creates the output folders, sets up the slider, stores the starting pose as
     * frame 0 and wires the listeners. The frame 0 set-up must come before any save, because the
     * first save compares its pose and angles against that frame.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen window flag works alongside the immersive flags applied in onResume.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Log.e("Before","SetContentView");
        setContentView(R.layout.sideeyesstickman);

        activity = this;
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        showTutorial = prefs.getBoolean("TutorialShow", true);
        Display display = getWindowManager().getDefaultDisplay();

        int width;

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

            Point size = new Point();
            display.getSize(size);
            width = size.x;

        } else {

            width = display.getWidth();

        }
        screenWidth = width;

        // getExtras returns null when the intent carries no extras, so this activity must be
        // started with them or this line throws.
        backgroundIndex= getIntent().getExtras().getInt("background");
        Log.e("Background", "" + backgroundIndex);

        backgroundGif_cat = (GifImageView) findViewById(R.id.setBackground_sideeyes);
        stickmanView = (PivotRotation_SideEyesStickman) findViewById(R.id.pr13);
        backIconLayout = (RelativeLayout) findViewById(R.id.back_icon);

        loadingSpinner = (SpinKitView) findViewById(R.id.spin_kit);
        gifIconLayout = (RelativeLayout) findViewById(R.id.gif_icon);
        helpIconLayout = (RelativeLayout) findViewById(R.id.help_icon);
        colorPanel =findViewById(R.id.cl_color);
        newTextPanel = findViewById(R.id.cl_newText);

        colorToolbar = (ConstraintLayout) findViewById(R.id.tool_color);
        topToolbar= (ConstraintLayout) findViewById(R.id.tool_top);

        colorList = (RecyclerView) findViewById(R.id.rv_colors);
        textInput = (EditText) findViewById(R.id.et_hud);

        baseLayout = (FrameLayout) findViewById(R.id.fl_base);


        colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorAdapter = new ColorPickerAdapter(this);
        colorList.setAdapter(colorAdapter);

        Intent intent= getIntent();
        Bundle bundle = intent.getExtras();
        // gif_index 0 selects a still background from StickmanTypes.backgroundItems at the
        // Position extra, which defaults to 0; any other value indexes BackgroundOptions.gifImages
        // and shows that drawable in the GIF view.
        int gif_index=bundle.getInt("gif_index");
        int position=intent.getIntExtra("Position",0);
        if(gif_index==0){
            BackgroundItem backgroundItem = StickmanTypes.backgroundItems.get(position);
            // Positions 0 to 2 are decoded from the resource id held in the item's category; later
            // positions are fetched from the URL held in its title.
            if(position<=2){


                ResourceBitmapTask resourceBitmapTask = new ResourceBitmapTask(backgroundItem.getCategory());
                resourceBitmapTask.execute();
            }
            else {
                UrlBitmapTask urlBitmapTask = new UrlBitmapTask(backgroundItem.getTitle());
                urlBitmapTask.execute();
            }}
        else {
            backgroundGif_cat.setImageResource(BackgroundOptions.gifImages[gif_index]);
        }


        // Output folders: a StickMannn folder in the public Movies directory, with Video and Gif
        // inside it.
        appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),"StickMannn");
        appDirPath=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) +"/StickMannn";

        videoDir = new File(appDirPath,"Video");
        gifDir=new File(appDirPath,"Gif");


        frameCounterView = (TextView) findViewById(R.id.framecounterid);
        buttonsLayout = (RelativeLayout) findViewById(R.id.LLbuttonsID);

        viewPager = (ViewPager) findViewById(R.id.vp_slider);
        dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);
        scrollContainer = (ScrollView) findViewById(R.id.scrollView1);
        pageIds = new ArrayList<>();
        // vpCounter starts at -1, so the first page id is 0.
        pageIds.add(++vpCounter);
        pagerAdapter = new SliderPagerAdapter(SideEyesStickman.this, pageIds);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {


            }
        });
        Log.e("page position", "" + pageIndex);
        Log.e("vp_counter", "" + vpCounter);
        Log.e("New Array size", "" + pageIds.size());

        // The requested item is beyond the single page the adapter holds; ViewPager clamps it to
        // the last valid index.
        viewPager.setCurrentItem(pageIndex + 1, true);

        viewPager.setCurrentItem(pageIndex + 1, true);


        // mkdirs creates any missing parents; the subfolders use mkdir, which needs appDir to
        // exist already, so this order matters.
        if (!appDir.exists()) {
            appDir.mkdirs();
            Log.e("File","Crfeated");
        }
        else {
            Log.e("File","Already Existed");
        }
        if (!videoDir.exists()) {
            videoDir.mkdir();
            Log.e("File1","Crfeated");
        }
        else {
            Log.e("File1","Already Existed");
        }

        if (!gifDir.exists()) {
            gifDir.mkdir();
            Log.e("File2","Crfeated");
        }
        else {
            Log.e("File2","Already Existed");
        }


        // onCreate runs on the main thread, so uiHandler posts to the main looper.
        uiHandler=new Handler();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MediaProjectionManager exists from API 21, so the field stays null below that; play
            // uses it only on 21 and later.
            projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        }

        ImageView back = (ImageView) findViewById(R.id.back);
        ImageView next = (ImageView) findViewById(R.id.next);
        playButtonView = (ImageView) findViewById(R.id.play);

        // Frame 0 is the view's starting pose. It gets all 12 segments at once rather than through
        // the add methods, since there is no earlier frame to compare with.
        frames=new ArrayList<>();
        currentFrame=new FrameData();
        currentFrame.pivotX=(float)stickmanView.pivotX;
        currentFrame.pivotY=(float)stickmanView.pivotY;
        currentFrame.point1X=(float)stickmanView.point1X;
        currentFrame.point1Y=(float)stickmanView.point1Y;
        currentFrame.point2X=(float)stickmanView.point2X;
        currentFrame.point2Y=(float)stickmanView.point2Y;
        currentFrame.point3X=(float)stickmanView.point3X;
        currentFrame.point3Y=(float)stickmanView.point3Y;
        currentFrame.point4X=(float)stickmanView.point4X;
        currentFrame.point4Y=(float)stickmanView.point4Y;
        currentFrame.point5X=(float)stickmanView.point5X;
        currentFrame.point5Y=(float)stickmanView.point5Y;
        currentFrame.point6X=(float)stickmanView.point6X;
        currentFrame.point6Y=(float)stickmanView.point6Y;
        currentFrame.point7X=(float)stickmanView.point7X;
        currentFrame.point7Y=(float)stickmanView.point7Y;
        currentFrame.point8X=(float)stickmanView.point8X;
        currentFrame.point8Y=(float)stickmanView.point8Y;
        currentFrame.point9X=(float)stickmanView.point9X;
        currentFrame.point9Y=(float)stickmanView.point9Y;
        currentFrame.point10X=(float)stickmanView.point10X;
        currentFrame.point10Y=(float)stickmanView.point10Y;
        currentFrame.centerX=(float)stickmanView.centerX2;
        currentFrame.centerY=(float)stickmanView.centerY2;

        rootSegment=new DrawState();
        torsoSegment=new DrawState();
        armSegment=new DrawState();
        forearmSegment=new DrawState();
        handSegment=new DrawState();
        thighSegment=new DrawState();
        shinSegment=new DrawState();
        footSegment=new DrawState();
        kneeSegment=new DrawState();
        hipSegment=new DrawState();
        ankleSegment=new DrawState();
        headSegment=new DrawState();

        currentFrame.segments.add(rootSegment);
        currentFrame.segments.add(torsoSegment);
        currentFrame.segments.add(armSegment);
        currentFrame.segments.add(forearmSegment);
        currentFrame.segments.add(handSegment);
        currentFrame.segments.add(thighSegment);
        currentFrame.segments.add(shinSegment);
        currentFrame.segments.add(footSegment);
        currentFrame.segments.add(kneeSegment);
        currentFrame.segments.add(hipSegment);
        currentFrame.segments.add(ankleSegment);
        currentFrame.segments.add(headSegment);

        frames.add(currentFrame);
        // frameIndex goes from -1 to 0 and prevFrameIndex from -2 to -1.
        frameIndex=frameIndex+1;
        prevFrameIndex=prevFrameIndex+1;
        // These seed the angles that updateTorsoAngle and updateArmAngle read from the previous
        // frame when frame 1 is saved; the per-step values are zero because frame 0 has nothing
        // before it.
        frames.get(frameIndex).segments.get(1).angle=Math.atan2(frames.get(frameIndex).point1Y - frames.get(frameIndex).pivotY, frames.get(frameIndex).point1X - frames.get(frameIndex).pivotX);
        frames.get(frameIndex).segments.get(1).sizeY=0;
        frames.get(frameIndex).segments.get(1).pivotY=Math.atan2(frames.get(frameIndex).point2Y - frames.get(frameIndex).pivotY, frames.get(frameIndex).point2X - frames.get(frameIndex).pivotX);
        frames.get(frameIndex).segments.get(2).pivotX=Math.atan2(frames.get(frameIndex).point2Y - frames.get(frameIndex).point1Y, frames.get(frameIndex).point2X - frames.get(frameIndex).point1X);
        frames.get(frameIndex).segments.get(2).angle=0;
        frames.get(frameIndex).segments.get(2).scaleX=0;
        frames.get(frameIndex).segments.get(1).colorIndex=1;
        frames.get(frameIndex).segments.get(2).colorIndex=3;
        // The playback coordinates start at frame 0's pose.
        stickmanView.altStartX = frames.get(0).pivotX;
        stickmanView.altStartY = frames.get(0).pivotY;
        stickmanView.altJoint1X = frames.get(0).point1X;
        stickmanView.altJoint1Y = frames.get(0).point1Y;
        stickmanView.altJoint2X = frames.get(0).point2X;
        stickmanView.altJoint2Y = frames.get(0).point2Y;
        stickmanView.altJoint3X = frames.get(0).point3X;
        stickmanView.altJoint3Y = frames.get(0).point3Y;
        stickmanView.altJoint4X = frames.get(0).point4X;
        stickmanView.altJoint4Y = frames.get(0).point4Y;
        stickmanView.altJoint5X = frames.get(0).point5X;
        stickmanView.altJoint5Y = frames.get(0).point5Y;
        stickmanView.altJoint6X = frames.get(0).point6X;
        stickmanView.altJoint6Y = frames.get(0).point6Y;
        stickmanView.altJoint7X = frames.get(0).point7X;
        stickmanView.altJoint7Y = frames.get(0).point7Y;
        stickmanView.altJoint8X = frames.get(0).point8X;
        stickmanView.altJoint8Y = frames.get(0).point8Y;
        stickmanView.altJoint9X = frames.get(0).point9X;
        stickmanView.altJoint9Y = frames.get(0).point9Y;
        stickmanView.altEndX = frames.get(0).point10X;
        stickmanView.altEndY = frames.get(0).point10Y;
        stickmanView.altCircleCenterX = frames.get(0).centerX;
        stickmanView.altCircleCenterY = frames.get(0).centerY;
        frames.get(frameIndex).segments.get(2).sizeX=Math.hypot(frames.get(frameIndex).point2Y - frames.get(frameIndex).pivotY, frames.get(frameIndex).point2X- frames.get(frameIndex).pivotX);

       // Runs once after the first layout: it removes itself, then records the view size and the
       // sensitivities and builds the shared IsometricLayout that the next mode of saveFrame reads
       // for the head centre.
       stickmanView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {

                    stickmanView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {

                    stickmanView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                layoutWidth = stickmanView.getMeasuredWidth();
                layoutHeight = stickmanView.getMeasuredHeight();

                Log.e("Layout__width", "" + layoutWidth);
                Log.e("Layout__height", "" + layoutHeight);
                // percentageSensitivity is read as a whole percentage; dividing by a float keeps
                // the fraction, so 5 over 100 gives 0.05 instead of the 0 that integer division
                // would give.
                xSensitivity = layoutWidth * (getResources().getInteger(R.integer.percentageSensitivity) / (float) 100);
                ySensitivity = layoutHeight* (getResources().getInteger(R.integer.percentageSensitivity) / (float) 100);
                Log.e("Xsensitivity", "" + xSensitivity);
                Log.e("Ysensitivity", "" + ySensitivity);
                PivotRotation_SideEyesStickman.layoutConfig = new IsometricLayout(layoutWidth, layoutHeight, (int) tenthHeight);

            }

        });
        // The back icon leads to the same exit dialog as the back key.
        backIconLayout.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {


                onBackPressed();
            }

        });

        // The help icon toggles the GIF icon layout between visible and invisible.
        helpIconLayout.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {


                if(gifIconLayout.getVisibility()==View.VISIBLE){
                    gifIconLayout.setVisibility(View.INVISIBLE);

                }
                else {
                    gifIconLayout.setVisibility(View.VISIBLE);

                }

            }

        });
        textInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {

                // Reject edits that would exceed four lines.
                if (textInput.getLineCount() > 4) {
                    // setText here re-enters this watcher; the restored text fits in four lines,
                    // so the nested call just stores it again. onTextChanged also fires for it, so
                    // the sticker ends up showing the restored text.
                    textInput.setText(lastText);
                    textInput.setSelection(textInput.getText().length());
                } else {
                    lastText = textInput.getText().toString();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Each change is copied into the selected sticker right away, before
                // afterTextChanged decides whether to keep it.
                if (selectedText != null)

                {
                    selectedText.textView.setText(s.toString());
                }
            }
        });


        // Method references send taps on the colour panel and the new-text panel to the two
        // handlers defined earlier.
        colorPanel.setOnClickListener(this::toggleColorPanel);

        newTextPanel.setOnClickListener(this::addDefaultText);


        textInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Any editor action hides the editor; returning false leaves the action to the
                // default handling as well.
                textInput.setVisibility(View.INVISIBLE);
                return false;
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The immersive flags are reapplied each time the activity resumes.
        hideSystemUi();

    }



    /**
     * Play button with two modes. In mode 1 it needs at least one saved frame after frame 0; on
     * API 21 and later it hides the controls and asks for screen capture, and playback then starts
     * from onActivityResult once capture is granted, while older versions play straight away
     * without recording. In mode 2 it opens ResultPage on API 21 and later and shows a toast below
     * that.
     */
    public void play(View v) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // playbackActive is set here before it is known whether playback will start; only
                // the end of startPlayback sets it back to false.
                playbackActive = true;
                if (playMode==1) {
                    Log.e("Inside", "play");
                    if (frameIndex >= 1) {
                        if (Build.VERSION.SDK_INT>=21){
                            buttonsLayout.setVisibility(View.GONE);
                            backIconLayout.setVisibility(View.GONE);
                            helpIconLayout.setVisibility(View.GONE);
                            topToolbar.setVisibility(View.GONE);
                            hideTextControls();
                            // On Android 10 and later ScreenRecordService is started in the
                            // foreground before the capture request, since Android requires such a
                            // service to be running while a media projection is in use.
                            if (android.os.Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.Q) {
                                final Intent intent = new Intent(SideEyesStickman.this, ScreenRecordService.class);
                                startForegroundService(intent);

                                // A zero delay posts the request to the end of the message queue
                                // instead of running it inline.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // recorder.running is set before the permission dialog
                                        // appears; onActivityResult later gives the recorder its
                                        // projection and starts it.
                                        recorder=new ScreenRecorder(SideEyesStickman.this);
                                        recorder.running=true;
                                        captureIntent = projectionManager.createScreenCaptureIntent();

                                        startActivityForResult(captureIntent, REQ_CODE_CAPTURE_REQUEST);

                                    }
                                }, 0);
                            }
                            else {
                                recorder=new ScreenRecorder(SideEyesStickman.this);
                                recorder.running=true;
                                captureIntent = projectionManager.createScreenCaptureIntent();
                                startActivityForResult(captureIntent, REQ_CODE_CAPTURE_REQUEST);
                            }



                        }else {
                            startPlayback();
                        }

                    } else {
                        Toast.makeText(SideEyesStickman.this,"No Frames!! To Play",Toast.LENGTH_SHORT).show();
                    }
                }
                else if (playMode==2){
                    if (android.os.Build.VERSION.SDK_INT >=21){
                        Log.e("Inside","share");
                        // Request code 321 is what onActivityResult matches, together with result
                        // code 123, to close this screen when ResultPage asks for it.
                        Intent ii =new Intent(SideEyesStickman.this,ResultPage.class);
                        startActivityForResult(ii, 321);
                    }
                    else {
                        Toast.makeText(SideEyesStickman.this,"Please Upgrade!! Android Version",Toast.LENGTH_LONG).show();
                    }

                }



            }
        }, 0);


    }

}
