/*
 * Runs a frame-by-frame stick figure animation editor. The figure view supplies joint coordinates,
 * next() and saveFrame() store them as FrameData entries in frames, and back() and next() load a
 * stored frame back into the view for editing. Whenever a frame is stored, the addSegment,
 * computeDeltas and computeAngles methods give it twelve drawStates entries. These hold direction
 * flags, per-step offsets and arm angles, all measured against the frame just before it. play()
 * may first request screen capture and then calls startAnimation(), whose timer jumps the view to
 * each stored frame while stepAnimation and resetRunnable move it toward the next frame on the UI
 * thread. currentIndex and previousIndex pick the frame pair that all of these methods read, so
 * they must point at the right frames before any of them runs.
 */
package com.prinonix.maker.cartoonmaker;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

/**
 * Receives color picks from ColorPickerAdapter and applies them to the active text sticker. Its
 * state lives in instance fields that are shared by UI callbacks, the playback Timer thread and
 * the two AsyncTask classes at the end. Several fields are static, so they outlive a single
 * instance of the activity.
 */
public class HeadFillStickman extends Activity implements ColorPickerAdapter.OnColorSelectedListener {
    /**
     * Set to true on every play() press and set to false when playback reaches the last frame.
     * Because it is static, it keeps its value across activity instances.
     */
    public static boolean playing = true;
    /**
     * Help overlay shown and hidden by helpIcon and set to GONE by next(). onCreate assigns it, so
     * this static field refers to the view of the most recently created instance.
     */
    public static RelativeLayout gifIconLayout;

    /**
     * Views of the on-screen text stickers. The sticker methods treat an index in this list as the
     * same index in textViews, so the two lists must stay aligned. Whole-list clear() calls happen
     * only on the two exit paths, and setDeletedView removes single entries.
     */
    public static ArrayList<View> textViewList = new ArrayList<>();
    /**
     * Measured size of the figure view, written once in onGlobalLayout. Both values stay 0 until
     * the first layout pass.
     */
    public static int measuredWidth = 0;
    public static int measuredHeight = 0;
    /**
     * Set in onGlobalLayout to measuredWidth and measuredHeight scaled by the
     * percentageSensitivity integer resource, read as a percentage.
     */
    public static float xSensitivity;
    public static float ySensitivity;
    /**
     * Read from the TutorialShow preference in onCreate. It defaults to true when the key has
     * never been written.
     */
    public static boolean tutorialShown = false;
    /**
     * Video and Gif output folders under the public Movies directory, created in onCreate when
     * missing.
     */
    public static File videoDir, gifDir;
    /**
     * Default shared preferences, loaded in onCreate.
     */
    public static SharedPreferences preferences;
    /**
     * Figure view whose live, outline and saved coordinate fields are read by saveFrame and
     * overwritten by back(), next(), onCreate and playback.
     */
    public PivotRotation_HeadFillStickman stickmanView;
    public EditText textInput;
    /**
     * Movies/StickMannn folder. It is created with mkdirs so that missing parent folders are made
     * too.
     */
    public File projectDir;
    /**
     * A new recorder is created by play() before each capture request, and it is released when
     * playback ends on API 21 and up.
     */
    public HeadFillStickmanRecorder screenRecorder;
    /**
     * Selected pager item minus one, written by the page listener that addPage installs.
     */
    public int currentPage;
    /**
     * Controls what play() does. 1 starts playback and 2 opens the result page. Playback sets it
     * to 2 when it finishes, and saveFrame sets it back to 1.
     */
    public int mode = 1;
    /**
     * Adapter over pageIds. addPage builds a new one each time it appends a page id.
     */
    SliderPagerAdapter frameAdapter;
    /**
     * Window decor view, captured by hideSystemUi before the immersive flags are applied.
     */
    View decorView;
    int systemUiFlags;
    /**
     * Each addSegmentN creates one of these slots and appends it to currentFrame. The pairing is
     * fixed: addSegment0 uses currentSegment, addSegment1 to 7 use segmentFifth to
     * segmentEleventh, and addSegment8 to 11 use segmentFirst to segmentFourth.
     */
    DrawState segmentFirst, segmentSecond, segmentThird, segmentFourth, segmentFifth, segmentSixth, segmentSeventh, segmentEighth, segmentNinth, segmentTenth, segmentEleventh, currentSegment;
    /**
     * Frame under construction. onCreate and saveFrame's append path assign a new FrameData here,
     * and every addSegment call appends one DrawState to its drawStates list.
     */
    FrameData currentFrame;
    /**
     * Screen-capture consent intent from the projection manager, started with request code 1234.
     */
    Intent captureIntent;
    /**
     * Flags that choose the saveFrame path. Both false appends a frame. editSave alone rewrites
     * the frame at currentIndex. nextSave alone rewrites it with the chest moved to the layout
     * centre. Both true saves nothing.
     */
    boolean editSave = false;
    boolean nextSave = false;
    /**
     * Stored frames. Index 0 is the pose captured in onCreate, and the offsets and angle changes
     * of each later frame are measured from the frame before it.
     */
    ArrayList<FrameData> frames = new ArrayList<>();
    /**
     * Ten percent of the physical screen height in pixels, read once when the activity is built.
     * onGlobalLayout passes it to IsometricLayout as an int. For example, 1920 px gives 192.
     */
    double minGap = Resources.getSystem().getDisplayMetrics().heightPixels * 0.1;
    /**
     * Main-thread handler created in onCreate. stepAnimation posts resetRunnable to it, so each
     * interpolation step is a separate message.
     */
    Handler uiHandler;
    /**
     * Index of the frame being edited. It starts at -1, and onCreate raises it to 0 for the
     * initial pose. Every change to it moves previousIndex by the same amount, so previousIndex ==
     * currentIndex - 1 holds after each update.
     */
    int currentIndex = -1;
    int previousIndex = -2;
    /**
     * Angles copied from the frame that playback jumps to: the origin-to-elbow angle from
     * computeAngles1 and the two wrist angles from computeAngles2.
     */
    double firstAngle, secondAngle, thirdAngle;
    /**
     * Index of the frame that playback last jumped to. Stepping moves toward frame animFrame + 1,
     * and the closing block of startAnimation resets it to 0.
     */
    int animFrame = 0;
    /**
     * Gate between the playback timer and stepAnimation. The timer posts the next jump only while
     * this is true and clears it when posting. stepAnimation sets it again once the origin has
     * passed its target.
     */
    boolean animating = true;
    /**
     * Page slider state. After addPage appends a page, pageIndex is one past the item it selected.
     * pageCounter is the last page id added. pendingScroll marks that addPage ran since the last
     * back step, and pageFlipping lets updatePageSlider move the pager.
     */
    boolean pageFlipping = false;
    int pageIndex = 1;
    int pageCounter = -1;
    boolean pendingScroll = false;
    /**
     * Path string of the same Movies/StickMannn folder as projectDir, used to build videoDir and
     * gifDir.
     */
    String projectPath;
    /**
     * Page ids backing the slider adapter, one per page. The list starts as [0] in onCreate.
     */
    ArrayList<Integer> pageIds;
    /**
     * Scroll container that addPage scrolls to the bottom after each page change.
     */
    ScrollView scrollView;
    RelativeLayout backIcon;
    RelativeLayout helpIcon;
    ConstraintLayout colorLayout;
    ConstraintLayout toolTopPanel;
    /**
     * Shows currentIndex after every back() and next().
     */
    TextView frameCounter;
    /**
     * Play button. Its icon switches between play and share to match mode.
     */
    ImageView playButton;
    /**
     * Last text that fitted in four lines. The TextWatcher restores it when an edit goes past four
     * lines.
     */
    String lastText;
    /**
     * Obtained only on API 21 and up. play() uses it only in branches guarded by the same version
     * check.
     */
    private MediaProjectionManager projectionManager;
    /**
     * Color list adapter. It is refreshed after a color is applied so it can redraw its items.
     */
    private ColorPickerAdapter colorAdapter;
    /**
     * Sticker that color and text edits apply to. setDeletedView sets it to null, and it stays
     * null until a sticker is selected or added.
     */
    private TextSticker activeText;
    /**
     * Controls container that play() hides during capture and that the end of playback or a
     * refused capture shows again.
     */
    private RelativeLayout buttonsLayout;
    private ConstraintLayout textPanel, toolColorPanel;
    private RecyclerView colorList;
    /**
     * This activity, passed to each new TextSticker.
     */
    private Activity activityRef;

    /**
     * Container for the page dots, rebuilt on every page selection.
     */
    private LinearLayout dotsLayout;
    private ViewPager framePager;
    /**
     * One bullet TextView per page id, recreated by updatePageDots.
     */
    private TextView[] dotViews;
    /**
     * Display width in pixels from onCreate, used to scale sticker text.
     */
    private int screenWidth;
    /**
     * Stickers created by addTextView, in the order their views are expected to appear in
     * textViewList.
     */
    private ArrayList<TextSticker> textViews = new ArrayList<>();
    /**
     * Canvas into which addTextView places new stickers.
     */
    private FrameLayout canvasLayout;
    /**
     * Background view. setImageResource shows a bundled GIF, while the two load tasks set a
     * decoded bitmap as its background instead.
     */
    GifImageView backgroundGif;
    /**
     * Spinner shown from onPreExecute until onPostExecute of either load task.
     */
    SpinKitView loadingSpinner;

    // Clears the touch state and advances the playback by one interpolation step.
    Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on uiHandler's thread before every step, so any moving, dragging, zooming or
            // rotating flag set on the view between steps is cleared again before the next one.
            PivotRotation_HeadFillStickman view = HeadFillStickman.this.stickmanView;
            view.drawPose = false;
            view.movingBody = false;
            view.movingElbow1 = false;
            view.movingHand1 = false;
            view.movingElbow2 = false;
            view.movingHand2 = false;
            view.movingChest = false;
            view.movingKnee1 = false;
            view.movingFoot1 = false;
            view.movingKnee2 = false;
            view.movingFoot2 = false;
            view.movingHeadTop = false;
            view.draggingFigure = false;
            view.zooming = false;
            view.rotating = false;
            view.draggingFigureLeft = false;
            view.zoomingLeft = false;
            view.rotatingLeft = false;
            // showSavedPose is set and drawPose cleared before stepping. The closing block of
            // startAnimation reverses both when playback stops.
            view.showSavedPose = true;
            HeadFillStickman.this.stepAnimation();
        }
    };

    /**
     * Returns number * percent / 100 rounded to the nearest whole value. For example, 1080 and
     * 3.41 give 36.828, which rounds to 37. The Double wrappers only box the intermediate results.
     */
    @SuppressLint("UseValueOf")
    private float percentOf(float number, Double percent) {

        double percentValue = percent;
        percentValue = new Double(percentValue / 100.00);
        percentValue = new Double(percentValue * number);
        return Math.round(percentValue);
    }

    /**
     * Hides the soft keyboard using the window token of textInput.
     */
    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(textInput.getWindowToken(), 0);
    }

    /**
     * Switches the color tool panel between VISIBLE and INVISIBLE. A panel set to GONE by next()
     * counts as not visible, so it becomes VISIBLE.
     */
    private void toggleToolColor(View view) {
        toolColorPanel.setVisibility((toolColorPanel.getVisibility() == View.VISIBLE) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Adds a sticker sized to the full display with zero margins. addTextView's centred gravity
     * then decides where the sticker appears.
     */
    private void showTextDialog(View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        addTextView("Enter text here", displayMetrics.widthPixels, displayMetrics.heightPixels, 0, 0);
    }

    /**
     * Advances the frame slider after next(). When pageIndex equals the page count, it appends a
     * page id, builds a new adapter and selects the new page. When back() has left pageIndex below
     * the count, it moves forward one page without adding one. Starting from onCreate's single
     * page, the first call adds id 1, selects item 1 and leaves pageIndex at 2.
     */
    private void addPage() {
        if (pageIndex == pageIds.size()) {
            Log.e("if", "if");
            pageCounter++;
            pageIds.add(pageCounter);
            // A new adapter is built over the same pageIds list for every appended page, and the
            // page listener is installed again with it.
            frameAdapter = new SliderPagerAdapter(this, pageIds);
            framePager.setAdapter(frameAdapter);
            framePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }

                @Override
                public void onPageSelected(int i) {
                    // The dot to highlight is the selected item minus one. Item 0 gives -1, which
                    // leaves the dots unchanged.
                    currentPage = i;
                    currentPage--;
                    if (currentPage >= 0) {
                        updatePageDots(currentPage);
                    }
                }
            });

            // The new page is at position pageIndex. pageIndex then moves one past it, which is
            // the state updatePageSlider expects.
            framePager.setCurrentItem(pageIndex, true);
            pageIndex++;
        } else if (pageIndex < pageIds.size()) {
            pageCounter++;
            pageIndex++;
            framePager.setCurrentItem(pageIndex, true);
        }
        // Moves pageIndex and pageCounter one further when pageIndex lands on the second-to-last
        // position. This gives the same one-past state the append branch leaves. For example, with
        // ids [0, 1, 2] and pageIndex 1, the branch above selects item 2 and this step sets
        // pageIndex to 3.
        if (pageIndex == pageIds.size() - 1) {
            pageIndex++;
            pageCounter++;
        }
        // pendingScroll tells updatePageSlider that the next back step must jump two positions.
        // The scroll to the bottom is posted to the UI thread as a separate message.
        pendingScroll = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
        pageFlipping = true;
    }

    /**
     * Rebuilds one white bullet per page id, then colours dot i red and removes dot i + 1 from the
     * layout. Because i is the selected item minus one, dot i + 1 belongs to the selected item
     * itself. This requires pageIds to hold at least i + 2 ids.
     */
    private void updatePageDots(int i) {
        this.dotViews = new TextView[pageIds.size()];
        dotsLayout.removeAllViews();
        for (int i2 = 0; i2 < this.dotViews.length; i2++) {
            this.dotViews[i2] = new TextView(this);
            this.dotViews[i2].setText(Html.fromHtml("&#8226;"));
            // setTextSize(float) reads the resource integer as scaled pixels.
            this.dotViews[i2].setTextSize((float) getResources().getInteger(R.integer.sizei40));
            this.dotViews[i2].setTextColor(Color.parseColor("#ffffff"));
            dotsLayout.addView(this.dotViews[i2]);
        }

        // With at least one dot this branch always runs, so the index limits noted above are the
        // only guard.
        if (dotViews.length > 0) {
            dotViews[i].setTextColor(Color.parseColor("#FFFF0000"));
            dotsLayout.removeView(this.dotViews[i + 1]);
        }
    }

    /**
     * Per-step offsets for drawStates entry 1, taken from the elbow fields of the current and
     * previous frames. startX and endX are the X and Y changes divided by 50, and startY and endY
     * are their negatives. For example, an elbow moving from x 100 to 150 gives startX 1.0 and
     * startY -1.0. stepAnimation applies whichever member of each pair matches the origin's
     * direction, and every combination moves the joint by the same amount.
     */
    public void computeDeltasPart1() {
        this.frames.get(this.currentIndex).drawStates.get(1).startX = (this.frames.get(this.currentIndex).elbowX - this.frames.get(this.previousIndex).elbowX) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(1).startY = (this.frames.get(this.previousIndex).elbowX - this.frames.get(this.currentIndex).elbowX) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(1).endX = (this.frames.get(this.currentIndex).elbowY - this.frames.get(this.previousIndex).elbowY) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(1).endY = (this.frames.get(this.previousIndex).elbowY - this.frames.get(this.currentIndex).elbowY) / 50.0f;
    }

    /**
     * Entry 2 offsets from wristX and wristY, which hold the view's handX and handY. They follow
     * the same divide-by-50 rule as entry 1. For example, a wrist that falls from y 400 to 350
     * gives endX -1.0 and endY 1.0.
     */
    public void computeDeltasPart2() {
        this.frames.get(this.currentIndex).drawStates.get(2).startX = (this.frames.get(this.currentIndex).wristX - this.frames.get(this.previousIndex).wristX) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(2).startY = (this.frames.get(this.previousIndex).wristX - this.frames.get(this.currentIndex).wristX) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(2).endX = (this.frames.get(this.currentIndex).wristY - this.frames.get(this.previousIndex).wristY) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(2).endY = (this.frames.get(this.previousIndex).wristY - this.frames.get(this.currentIndex).wristY) / 50.0f;
    }

    /**
     * Entry 3 offsets from handX and handY, which hold the view's elbow2 coordinates.
     * stepAnimation adds them to savedElbow2X and savedElbow2Y.
     */
    public void computeDeltasPart3() {
        this.frames.get(this.currentIndex).drawStates.get(3).startX = (this.frames.get(this.currentIndex).handX - this.frames.get(this.previousIndex).handX) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(3).startY = (this.frames.get(this.previousIndex).handX - this.frames.get(this.currentIndex).handX) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(3).endX = (this.frames.get(this.currentIndex).handY - this.frames.get(this.previousIndex).handY) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(3).endY = (this.frames.get(this.previousIndex).handY - this.frames.get(this.currentIndex).handY) / 50.0f;
    }

    /**
     * Entry 4 offsets from hipX and hipY, which hold the view's hand2 coordinates. stepAnimation
     * applies them to savedHand2X and savedHand2Y.
     */
    public void computeDeltasPart4() {
        this.frames.get(this.currentIndex).drawStates.get(4).startX = (this.frames.get(this.currentIndex).hipX - this.frames.get(this.previousIndex).hipX) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(4).startY = (this.frames.get(this.previousIndex).hipX - this.frames.get(this.currentIndex).hipX) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(4).endX = (this.frames.get(this.currentIndex).hipY - this.frames.get(this.previousIndex).hipY) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(4).endY = (this.frames.get(this.previousIndex).hipY - this.frames.get(this.currentIndex).hipY) / 50.0f;
    }

    /**
     * Entry 5 offsets from kneeX and kneeY, which hold the view's chest coordinates. stepAnimation
     * applies them to savedChestX and savedChestY.
     */
    public void computeDeltasPart5() {
        this.frames.get(this.currentIndex).drawStates.get(5).startX = (this.frames.get(this.currentIndex).kneeX - this.frames.get(this.previousIndex).kneeX) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(5).startY = (this.frames.get(this.previousIndex).kneeX - this.frames.get(this.currentIndex).kneeX) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(5).endX = (this.frames.get(this.currentIndex).kneeY - this.frames.get(this.previousIndex).kneeY) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(5).endY = (this.frames.get(this.previousIndex).kneeY - this.frames.get(this.currentIndex).kneeY) / 50.0f;
    }

    /**
     * Entry 6 offsets from footX and footY, which hold the view's knee1 coordinates. stepAnimation
     * applies them to savedKnee1X and savedKnee1Y.
     */
    public void computeDeltasPart6() {
        this.frames.get(this.currentIndex).drawStates.get(6).startX = (this.frames.get(this.currentIndex).footX - this.frames.get(this.previousIndex).footX) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(6).startY = (this.frames.get(this.previousIndex).footX - this.frames.get(this.currentIndex).footX) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(6).endX = (this.frames.get(this.currentIndex).footY - this.frames.get(this.previousIndex).footY) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(6).endY = (this.frames.get(this.previousIndex).footY - this.frames.get(this.currentIndex).footY) / 50.0f;
    }

    /**
     * Entry 7 offsets from neckX and neckY, which hold the view's foot1 coordinates. stepAnimation
     * applies them to savedFoot1X and savedFoot1Y.
     */
    public void computeDeltasPart7() {
        this.frames.get(this.currentIndex).drawStates.get(7).startX = (this.frames.get(this.currentIndex).neckX - this.frames.get(this.previousIndex).neckX) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(7).startY = (this.frames.get(this.previousIndex).neckX - this.frames.get(this.currentIndex).neckX) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(7).endX = (this.frames.get(this.currentIndex).neckY - this.frames.get(this.previousIndex).neckY) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(7).endY = (this.frames.get(this.previousIndex).neckY - this.frames.get(this.currentIndex).neckY) / 50.0f;
    }

    /**
     * Entry 8 offsets from headX and headY, which hold the view's knee2 coordinates. stepAnimation
     * applies them to savedKnee2X and savedKnee2Y.
     */
    public void computeDeltasPart8() {
        this.frames.get(this.currentIndex).drawStates.get(8).startX = (this.frames.get(this.currentIndex).headX - this.frames.get(this.previousIndex).headX) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(8).startY = (this.frames.get(this.previousIndex).headX - this.frames.get(this.currentIndex).headX) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(8).endX = (this.frames.get(this.currentIndex).headY - this.frames.get(this.previousIndex).headY) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(8).endY = (this.frames.get(this.previousIndex).headY - this.frames.get(this.currentIndex).headY) / 50.0f;
    }

    /**
     * Entry 11 offsets from chestX and chestY, which hold the view's headCenter coordinates. In
     * the nextSave path the chest is the layout centre, so the offsets there measure movement
     * relative to that centre.
     */
    public void computeDeltasPart11() {
        this.frames.get(this.currentIndex).drawStates.get(11).startX = (this.frames.get(this.currentIndex).chestX - this.frames.get(this.previousIndex).chestX) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(11).startY = (this.frames.get(this.previousIndex).chestX - this.frames.get(this.currentIndex).chestX) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(11).endX = (this.frames.get(this.currentIndex).chestY - this.frames.get(this.previousIndex).chestY) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(11).endY = (this.frames.get(this.previousIndex).chestY - this.frames.get(this.currentIndex).chestY) / 50.0f;
    }

    /**
     * Opens an HttpURLConnection to url and decodes the response body into a Bitmap. An
     * IOException is logged and gives null, and BitmapFactory also returns null for data it cannot
     * decode. The call blocks, so within this class only UrlLoadTask calls it, from its background
     * thread.
     */
    public Bitmap downloadBitmap(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.connect();
            return BitmapFactory.decodeStream(connection.getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Hides the keyboard and the control handles of every sticker. The loop runs to the size of
     * textViewList but reads textViews, so textViews must hold at least that many entries.
     */
    public void hideControls() {
        hideKeyboard();
        for (int i = 0; i < textViewList.size(); i++) {
            textViews.get(i).setControlItemsHidden(true);
        }
    }

    /**
     * Applies immersive sticky fullscreen with the navigation bar hidden. onResume calls it, so
     * the flags are applied again each time the activity returns to the foreground.
     */
    public void hideSystemUi() {
        decorView = getWindow().getDecorView();
        systemUiFlags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(systemUiFlags);
    }

    // Moves the figure one step toward the next frame; resetRunnable calls it again until the target is reached.
    public void stepAnimation() {

        // The branch depends only on entry 0 (the origin) of the target frame. selected means the
        // origin's X rose or stayed equal, locked means it fell, visible means Y rose or stayed
        // equal, and dirty means Y fell. Because startY = -startX and endY = -endX, all four
        // branches add (target - start) / 50 to every saved coordinate and differ only in their
        // stop test.
        if (this.frames.get(this.animFrame + 1).drawStates.get(0).selected) {
            // addSegment0 sets exactly one of selected and locked and exactly one of visible and
            // dirty, so for frames it has processed these early returns are not reached.
            if (!this.frames.get(this.animFrame + 1).drawStates.get(0).visible) {
                if (!this.frames.get(this.animFrame + 1).drawStates.get(0).dirty) {
                    return;
                }
                // Stop test for X rising and Y falling. Stepping continues while the saved
                // origin's X is still at or below the target and its Y is still above it.
                if (this.stickmanView.originSaveX <= this.frames.get(this.animFrame + 1).originX && this.stickmanView.originSaveY > this.frames.get(this.animFrame + 1).originY) {
                    this.stickmanView.originSaveX += (double) this.frames.get(this.animFrame + 1).drawStates.get(0).startX;
                    this.stickmanView.originSaveY -= (double) this.frames.get(this.animFrame + 1).drawStates.get(0).endY;
                    this.stickmanView.savedElbowX += (double) this.frames.get(this.animFrame + 1).drawStates.get(1).startX;
                    this.stickmanView.savedElbowY -= (double) this.frames.get(this.animFrame + 1).drawStates.get(1).endY;
                    this.stickmanView.savedHandX += (double) this.frames.get(this.animFrame + 1).drawStates.get(2).startX;
                    this.stickmanView.savedHandY -= (double) this.frames.get(this.animFrame + 1).drawStates.get(2).endY;
                    this.stickmanView.savedElbow2X += (double) this.frames.get(this.animFrame + 1).drawStates.get(3).startX;
                    this.stickmanView.savedElbow2Y -= (double) this.frames.get(this.animFrame + 1).drawStates.get(3).endY;
                    this.stickmanView.savedHand2X += (double) this.frames.get(this.animFrame + 1).drawStates.get(4).startX;
                    this.stickmanView.savedHand2Y -= (double) this.frames.get(this.animFrame + 1).drawStates.get(4).endY;
                    this.stickmanView.savedChestX += (double) this.frames.get(this.animFrame + 1).drawStates.get(5).startX;
                    this.stickmanView.savedChestY -= (double) this.frames.get(this.animFrame + 1).drawStates.get(5).endY;
                    this.stickmanView.savedKnee1X += (double) this.frames.get(this.animFrame + 1).drawStates.get(6).startX;
                    this.stickmanView.savedKnee1Y -= (double) this.frames.get(this.animFrame + 1).drawStates.get(6).endY;
                    this.stickmanView.savedFoot1X += (double) this.frames.get(this.animFrame + 1).drawStates.get(7).startX;
                    this.stickmanView.savedFoot1Y -= (double) this.frames.get(this.animFrame + 1).drawStates.get(7).endY;
                    this.stickmanView.savedKnee2X += (double) this.frames.get(this.animFrame + 1).drawStates.get(8).startX;
                    this.stickmanView.savedKnee2Y -= (double) this.frames.get(this.animFrame + 1).drawStates.get(8).endY;
                    this.stickmanView.savedFoot2X += (double) this.frames.get(this.animFrame + 1).drawStates.get(9).startX;
                    this.stickmanView.savedFoot2Y -= (double) this.frames.get(this.animFrame + 1).drawStates.get(9).endY;
                    this.stickmanView.savedHeadTopX += (double) this.frames.get(this.animFrame + 1).drawStates.get(10).startX;
                    this.stickmanView.savedHeadTopY -= (double) this.frames.get(this.animFrame + 1).drawStates.get(10).endY;
                    this.stickmanView.savedHeadCenterX += (double) this.frames.get(this.animFrame + 1).drawStates.get(11).startX;
                    this.stickmanView.savedHeadCenterY -= (double) this.frames.get(this.animFrame + 1).drawStates.get(11).endY;
                    // Redraws with the new saved coordinates, then queues resetRunnable, which
                    // calls this method again. The loop runs one step per message until the stop
                    // test fails.
                    this.stickmanView.invalidate();
                    this.uiHandler.post(this.resetRunnable);
                    return;
                }
            } else if (this.stickmanView.originSaveX <= this.frames.get(this.animFrame + 1).originX && this.stickmanView.originSaveY <= this.frames.get(this.animFrame + 1).originY) {
                this.stickmanView.originSaveX += (double) this.frames.get(this.animFrame + 1).drawStates.get(0).startX;
                this.stickmanView.originSaveY += (double) this.frames.get(this.animFrame + 1).drawStates.get(0).endX;
                this.stickmanView.savedElbowX += (double) this.frames.get(this.animFrame + 1).drawStates.get(1).startX;
                this.stickmanView.savedElbowY += (double) this.frames.get(this.animFrame + 1).drawStates.get(1).endX;
                this.stickmanView.savedHandX += (double) this.frames.get(this.animFrame + 1).drawStates.get(2).startX;
                this.stickmanView.savedHandY += (double) this.frames.get(this.animFrame + 1).drawStates.get(2).endX;
                this.stickmanView.savedElbow2X += (double) this.frames.get(this.animFrame + 1).drawStates.get(3).startX;
                this.stickmanView.savedElbow2Y += (double) this.frames.get(this.animFrame + 1).drawStates.get(3).endX;
                this.stickmanView.savedHand2X += (double) this.frames.get(this.animFrame + 1).drawStates.get(4).startX;
                this.stickmanView.savedHand2Y += (double) this.frames.get(this.animFrame + 1).drawStates.get(4).endX;
                this.stickmanView.savedChestX += (double) this.frames.get(this.animFrame + 1).drawStates.get(5).startX;
                this.stickmanView.savedChestY += (double) this.frames.get(this.animFrame + 1).drawStates.get(5).endX;
                this.stickmanView.savedKnee1X += (double) this.frames.get(this.animFrame + 1).drawStates.get(6).startX;
                this.stickmanView.savedKnee1Y += (double) this.frames.get(this.animFrame + 1).drawStates.get(6).endX;
                this.stickmanView.savedFoot1X += (double) this.frames.get(this.animFrame + 1).drawStates.get(7).startX;
                this.stickmanView.savedFoot1Y += (double) this.frames.get(this.animFrame + 1).drawStates.get(7).endX;
                this.stickmanView.savedKnee2X += (double) this.frames.get(this.animFrame + 1).drawStates.get(8).startX;
                this.stickmanView.savedKnee2Y += (double) this.frames.get(this.animFrame + 1).drawStates.get(8).endX;
                this.stickmanView.savedFoot2X += (double) this.frames.get(this.animFrame + 1).drawStates.get(9).startX;
                this.stickmanView.savedFoot2Y += (double) this.frames.get(this.animFrame + 1).drawStates.get(9).endX;
                this.stickmanView.savedHeadTopX += (double) this.frames.get(this.animFrame + 1).drawStates.get(10).startX;
                this.stickmanView.savedHeadTopY += (double) this.frames.get(this.animFrame + 1).drawStates.get(10).endX;
                this.stickmanView.savedHeadCenterX += (double) this.frames.get(this.animFrame + 1).drawStates.get(11).startX;
                this.stickmanView.savedHeadCenterY += (double) this.frames.get(this.animFrame + 1).drawStates.get(11).endX;
                this.stickmanView.invalidate();
                this.uiHandler.post(this.resetRunnable);
                return;
            }
        } else {
            // Reached when the origin's X fell. Like the entry-0 flags above, locked is always set
            // opposite to selected by addSegment0.
            if (!this.frames.get(this.animFrame + 1).drawStates.get(0).locked) {
                return;
            }
            // Same Y split as the rising-X branch, now paired with a falling X.
            if (!this.frames.get(this.animFrame + 1).drawStates.get(0).visible) {
                if (!this.frames.get(this.animFrame + 1).drawStates.get(0).dirty) {
                    return;
                }
                // Stop test for X and Y both falling. Stepping continues while both are still
                // strictly above the target. A frame saved with an unmoved origin comes here,
                // because saveFrame moves such an origin by -0.505 on both axes.
                if (this.stickmanView.originSaveX > this.frames.get(this.animFrame + 1).originX && this.stickmanView.originSaveY > this.frames.get(this.animFrame + 1).originY) {
                    this.stickmanView.originSaveX -= (double) this.frames.get(this.animFrame + 1).drawStates.get(0).startY;
                    this.stickmanView.originSaveY -= (double) this.frames.get(this.animFrame + 1).drawStates.get(0).endY;
                    this.stickmanView.savedElbowX -= (double) this.frames.get(this.animFrame + 1).drawStates.get(1).startY;
                    this.stickmanView.savedElbowY -= (double) this.frames.get(this.animFrame + 1).drawStates.get(1).endY;
                    this.stickmanView.savedHandX -= (double) this.frames.get(this.animFrame + 1).drawStates.get(2).startY;
                    this.stickmanView.savedHandY -= (double) this.frames.get(this.animFrame + 1).drawStates.get(2).endY;
                    this.stickmanView.savedElbow2X -= (double) this.frames.get(this.animFrame + 1).drawStates.get(3).startY;
                    this.stickmanView.savedElbow2Y -= (double) this.frames.get(this.animFrame + 1).drawStates.get(3).endY;
                    this.stickmanView.savedHand2X -= (double) this.frames.get(this.animFrame + 1).drawStates.get(4).startY;
                    this.stickmanView.savedHand2Y -= (double) this.frames.get(this.animFrame + 1).drawStates.get(4).endY;
                    this.stickmanView.savedChestX -= (double) this.frames.get(this.animFrame + 1).drawStates.get(5).startY;
                    this.stickmanView.savedChestY -= (double) this.frames.get(this.animFrame + 1).drawStates.get(5).endY;
                    this.stickmanView.savedKnee1X -= (double) this.frames.get(this.animFrame + 1).drawStates.get(6).startY;
                    this.stickmanView.savedKnee1Y -= (double) this.frames.get(this.animFrame + 1).drawStates.get(6).endY;
                    this.stickmanView.savedFoot1X -= (double) this.frames.get(this.animFrame + 1).drawStates.get(7).startY;
                    this.stickmanView.savedFoot1Y -= (double) this.frames.get(this.animFrame + 1).drawStates.get(7).endY;
                    this.stickmanView.savedKnee2X -= (double) this.frames.get(this.animFrame + 1).drawStates.get(8).startY;
                    this.stickmanView.savedKnee2Y -= (double) this.frames.get(this.animFrame + 1).drawStates.get(8).endY;
                    this.stickmanView.savedFoot2X -= (double) this.frames.get(this.animFrame + 1).drawStates.get(9).startY;
                    this.stickmanView.savedFoot2Y -= (double) this.frames.get(this.animFrame + 1).drawStates.get(9).endY;
                    this.stickmanView.savedHeadTopX -= (double) this.frames.get(this.animFrame + 1).drawStates.get(10).startY;
                    this.stickmanView.savedHeadTopY -= (double) this.frames.get(this.animFrame + 1).drawStates.get(10).endY;
                    this.stickmanView.savedHeadCenterX -= (double) this.frames.get(this.animFrame + 1).drawStates.get(11).startY;
                    this.stickmanView.savedHeadCenterY -= (double) this.frames.get(this.animFrame + 1).drawStates.get(11).endY;
                    // Redraws and posts the next step, as in the first branch.
                    this.stickmanView.invalidate();
                    this.uiHandler.post(this.resetRunnable);
                    return;
                }
            } else if (this.stickmanView.originSaveX > this.frames.get(this.animFrame + 1).originX && this.stickmanView.originSaveY <= this.frames.get(this.animFrame + 1).originY) {
                this.stickmanView.originSaveX -= (double) this.frames.get(this.animFrame + 1).drawStates.get(0).startY;
                this.stickmanView.originSaveY += (double) this.frames.get(this.animFrame + 1).drawStates.get(0).endX;
                this.stickmanView.savedElbowX -= (double) this.frames.get(this.animFrame + 1).drawStates.get(1).startY;
                this.stickmanView.savedElbowY += (double) this.frames.get(this.animFrame + 1).drawStates.get(1).endX;
                this.stickmanView.savedHandX -= (double) this.frames.get(this.animFrame + 1).drawStates.get(2).startY;
                this.stickmanView.savedHandY += (double) this.frames.get(this.animFrame + 1).drawStates.get(2).endX;
                this.stickmanView.savedElbow2X -= (double) this.frames.get(this.animFrame + 1).drawStates.get(3).startY;
                this.stickmanView.savedElbow2Y += (double) this.frames.get(this.animFrame + 1).drawStates.get(3).endX;
                this.stickmanView.savedHand2X -= (double) this.frames.get(this.animFrame + 1).drawStates.get(4).startY;
                this.stickmanView.savedHand2Y += (double) this.frames.get(this.animFrame + 1).drawStates.get(4).endX;
                this.stickmanView.savedChestX -= (double) this.frames.get(this.animFrame + 1).drawStates.get(5).startY;
                this.stickmanView.savedChestY += (double) this.frames.get(this.animFrame + 1).drawStates.get(5).endX;
                this.stickmanView.savedKnee1X -= (double) this.frames.get(this.animFrame + 1).drawStates.get(6).startY;
                this.stickmanView.savedKnee1Y += (double) this.frames.get(this.animFrame + 1).drawStates.get(6).endX;
                this.stickmanView.savedFoot1X -= (double) this.frames.get(this.animFrame + 1).drawStates.get(7).startY;
                this.stickmanView.savedFoot1Y += (double) this.frames.get(this.animFrame + 1).drawStates.get(7).endX;
                this.stickmanView.savedKnee2X -= (double) this.frames.get(this.animFrame + 1).drawStates.get(8).startY;
                this.stickmanView.savedKnee2Y += (double) this.frames.get(this.animFrame + 1).drawStates.get(8).endX;
                this.stickmanView.savedFoot2X -= (double) this.frames.get(this.animFrame + 1).drawStates.get(9).startY;
                this.stickmanView.savedFoot2Y += (double) this.frames.get(this.animFrame + 1).drawStates.get(9).endX;
                this.stickmanView.savedHeadTopX -= (double) this.frames.get(this.animFrame + 1).drawStates.get(10).startY;
                this.stickmanView.savedHeadTopY += (double) this.frames.get(this.animFrame + 1).drawStates.get(10).endX;
                this.stickmanView.savedHeadCenterX -= (double) this.frames.get(this.animFrame + 1).drawStates.get(11).startY;
                this.stickmanView.savedHeadCenterY += (double) this.frames.get(this.animFrame + 1).drawStates.get(11).endX;
                // Redraws and posts the next step for this last direction case.
                this.stickmanView.invalidate();
                this.uiHandler.post(this.resetRunnable);
                return;
            }
        }
        // Reached when the stop test fails. This lets the playback timer post the jump to the next
        // frame.
        this.animating = true;
    }

    // Plays the saved frames one after another, polling every millisecond until the last frame is reached.
    public void startAnimation() {
        // Created on the calling thread, which is the UI thread for both callers: play()'s posted
        // runnable and onActivityResult. The jump runnable and resetRunnable therefore run there,
        // while the Timer thread decides when to post them.
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Jump: advances animFrame and sets every saved coordinate to that frame's stored
                // pose, so rounding left over from the previous stepping loop does not carry over.
                // resetRunnable then starts stepping toward frame animFrame + 1.
                HeadFillStickman.this.animFrame++;
                HeadFillStickman.this.firstAngle = HeadFillStickman.this.frames.get(HeadFillStickman.this.animFrame).drawStates.get(1).scaleY;
                HeadFillStickman.this.secondAngle = HeadFillStickman.this.frames.get(HeadFillStickman.this.animFrame).drawStates.get(2).pivotX;
                HeadFillStickman.this.thirdAngle = HeadFillStickman.this.frames.get(HeadFillStickman.this.animFrame).drawStates.get(2).pivotY;
                // The saved coordinates follow the same field mapping as saveFrame, reversed:
                // wristX goes to savedHandX, handX to savedElbow2X, and so on up to chestX to
                // savedHeadCenterX.
                HeadFillStickman.this.stickmanView.originSaveX = HeadFillStickman.this.frames.get(HeadFillStickman.this.animFrame).originX;
                HeadFillStickman.this.stickmanView.originSaveY = HeadFillStickman.this.frames.get(HeadFillStickman.this.animFrame).originY;
                HeadFillStickman.this.stickmanView.savedElbowX = HeadFillStickman.this.frames.get(HeadFillStickman.this.animFrame).elbowX;
                HeadFillStickman.this.stickmanView.savedElbowY = HeadFillStickman.this.frames.get(HeadFillStickman.this.animFrame).elbowY;
                HeadFillStickman.this.stickmanView.savedHandX = HeadFillStickman.this.frames.get(HeadFillStickman.this.animFrame).wristX;
                HeadFillStickman.this.stickmanView.savedHandY = HeadFillStickman.this.frames.get(HeadFillStickman.this.animFrame).wristY;
                HeadFillStickman.this.stickmanView.savedElbow2X = HeadFillStickman.this.frames.get(HeadFillStickman.this.animFrame).handX;
                HeadFillStickman.this.stickmanView.savedElbow2Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.animFrame).handY;
                HeadFillStickman.this.stickmanView.savedHand2X = HeadFillStickman.this.frames.get(HeadFillStickman.this.animFrame).hipX;
                HeadFillStickman.this.stickmanView.savedHand2Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.animFrame).hipY;
                HeadFillStickman.this.stickmanView.savedChestX = HeadFillStickman.this.frames.get(HeadFillStickman.this.animFrame).kneeX;
                HeadFillStickman.this.stickmanView.savedChestY = HeadFillStickman.this.frames.get(HeadFillStickman.this.animFrame).kneeY;
                HeadFillStickman.this.stickmanView.savedKnee1X = HeadFillStickman.this.frames.get(HeadFillStickman.this.animFrame).footX;
                HeadFillStickman.this.stickmanView.savedKnee1Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.animFrame).footY;
                HeadFillStickman.this.stickmanView.savedFoot1X = HeadFillStickman.this.frames.get(HeadFillStickman.this.animFrame).neckX;
                HeadFillStickman.this.stickmanView.savedFoot1Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.animFrame).neckY;
                HeadFillStickman.this.stickmanView.savedKnee2X = HeadFillStickman.this.frames.get(HeadFillStickman.this.animFrame).headX;
                HeadFillStickman.this.stickmanView.savedKnee2Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.animFrame).headY;
                HeadFillStickman.this.stickmanView.savedFoot2X = HeadFillStickman.this.frames.get(HeadFillStickman.this.animFrame).shoulderX;
                HeadFillStickman.this.stickmanView.savedFoot2Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.animFrame).shoulderY;
                HeadFillStickman.this.stickmanView.savedHeadTopX = HeadFillStickman.this.frames.get(HeadFillStickman.this.animFrame).tailX;
                HeadFillStickman.this.stickmanView.savedHeadTopY = HeadFillStickman.this.frames.get(HeadFillStickman.this.animFrame).tailY;
                HeadFillStickman.this.stickmanView.savedHeadCenterX = HeadFillStickman.this.frames.get(HeadFillStickman.this.animFrame).chestX;
                HeadFillStickman.this.stickmanView.savedHeadCenterY = HeadFillStickman.this.frames.get(HeadFillStickman.this.animFrame).chestY;
                // Starts the stepping loop for this frame pair on the same handler.
                handler.post(HeadFillStickman.this.resetRunnable);
            }
        };
        // Fires every 1 ms on the Timer's background thread after an initial 1 ms delay.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Another jump is posted only while animFrame is below size - 2, because stepping
                // reads frame animFrame + 1. With 4 frames, the jumps go to frames 1 and 2,
                // stepping targets frames 2 and 3, and once animFrame is 2 and stepping has
                // finished, the closing block runs. With only 2 frames, no jump happens and the
                // closing block runs on the first tick.
                if (HeadFillStickman.this.animFrame < HeadFillStickman.this.frames.size() - 2) {
                    if (HeadFillStickman.this.animating) {
                        handler.post(runnable);
                        HeadFillStickman.this.animating = false;
                    }
                } else if (HeadFillStickman.this.animating) {
                    playing = false;
                    HeadFillStickman.this.currentIndex = HeadFillStickman.this.animFrame + 1;
                    HeadFillStickman.this.previousIndex = HeadFillStickman.this.currentIndex - 1;
                    // saveFrame stores the same value in bodyLength and armLength, so either
                    // source gives the view the same armLength.
                    HeadFillStickman.this.stickmanView.armLength = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).bodyLength;
                    HeadFillStickman.this.stickmanView.armLength = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).armLength;
                    HeadFillStickman.this.stickmanView.hand1Length = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).rightPointLength;
                    HeadFillStickman.this.stickmanView.hand2Length = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).leftPointLength;
                    HeadFillStickman.this.stickmanView.knee1FromOriginLength = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).bottomLeftLength;
                    HeadFillStickman.this.stickmanView.foot1FromOriginLength = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).bottomLeftPointLength;
                    HeadFillStickman.this.stickmanView.knee2FromOriginLength = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).bottomRightLength;
                    HeadFillStickman.this.stickmanView.foot2FromOriginLength = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).bottomRightPointLength;
                    HeadFillStickman.this.stickmanView.foot1FromChestLength = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).topLength;
                    HeadFillStickman.this.stickmanView.foot2FromChestLength = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).topPointLength;
                    HeadFillStickman.this.stickmanView.headTopFromOriginLength = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).centerLength;
                    // The live coordinates are loaded with the reverse of saveFrame's field
                    // mapping, so the view resumes editing exactly the last stored pose.
                    HeadFillStickman.this.stickmanView.originX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).originX;
                    HeadFillStickman.this.stickmanView.originY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).originY;
                    HeadFillStickman.this.stickmanView.elbowX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).elbowX;
                    HeadFillStickman.this.stickmanView.elbowY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).elbowY;
                    HeadFillStickman.this.stickmanView.handX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).wristX;
                    HeadFillStickman.this.stickmanView.handY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).wristY;
                    HeadFillStickman.this.stickmanView.elbow2X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).handX;
                    HeadFillStickman.this.stickmanView.elbow2Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).handY;
                    HeadFillStickman.this.stickmanView.hand2X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).hipX;
                    HeadFillStickman.this.stickmanView.hand2Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).hipY;
                    HeadFillStickman.this.stickmanView.chestX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).kneeX;
                    HeadFillStickman.this.stickmanView.chestY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).kneeY;
                    HeadFillStickman.this.stickmanView.knee1X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).footX;
                    HeadFillStickman.this.stickmanView.knee1Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).footY;
                    HeadFillStickman.this.stickmanView.foot1X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).neckX;
                    HeadFillStickman.this.stickmanView.foot1Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).neckY;
                    HeadFillStickman.this.stickmanView.knee2X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).headX;
                    HeadFillStickman.this.stickmanView.knee2Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).headY;
                    HeadFillStickman.this.stickmanView.foot2X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).shoulderX;
                    HeadFillStickman.this.stickmanView.foot2Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).shoulderY;
                    HeadFillStickman.this.stickmanView.headTopX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).tailX;
                    HeadFillStickman.this.stickmanView.headTopY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).tailY;
                    HeadFillStickman.this.stickmanView.headCenterX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).chestX;
                    HeadFillStickman.this.stickmanView.headCenterY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).chestY;
                    // The outline coordinates get the same values as the live ones, so the outline
                    // and the figure start out on top of each other.
                    HeadFillStickman.this.stickmanView.outlineOriginX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).originX;
                    HeadFillStickman.this.stickmanView.outlineOriginY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).originY;
                    HeadFillStickman.this.stickmanView.outlineElbowX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).elbowX;
                    HeadFillStickman.this.stickmanView.outlineElbowY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).elbowY;
                    HeadFillStickman.this.stickmanView.outlineHandX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).wristX;
                    HeadFillStickman.this.stickmanView.outlineHandY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).wristY;
                    HeadFillStickman.this.stickmanView.outlineElbow2X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).handX;
                    HeadFillStickman.this.stickmanView.outlineElbow2Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).handY;
                    HeadFillStickman.this.stickmanView.outlineHand2X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).hipX;
                    HeadFillStickman.this.stickmanView.outlineHand2Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).hipY;
                    HeadFillStickman.this.stickmanView.outlineChestX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).kneeX;
                    HeadFillStickman.this.stickmanView.outlineChestY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).kneeY;
                    HeadFillStickman.this.stickmanView.outlineKnee1X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).footX;
                    HeadFillStickman.this.stickmanView.outlineKnee1Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).footY;
                    HeadFillStickman.this.stickmanView.outlineFoot1X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).neckX;
                    HeadFillStickman.this.stickmanView.outlineFoot1Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).neckY;
                    HeadFillStickman.this.stickmanView.outlineKnee2X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).headX;
                    HeadFillStickman.this.stickmanView.outlineKnee2Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).headY;
                    HeadFillStickman.this.stickmanView.outlineFoot2X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).shoulderX;
                    HeadFillStickman.this.stickmanView.outlineFoot2Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).shoulderY;
                    HeadFillStickman.this.stickmanView.outlineHeadTopX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).tailX;
                    HeadFillStickman.this.stickmanView.outlineHeadTopY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).tailY;
                    HeadFillStickman.this.stickmanView.outlineHeadX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).chestX;
                    HeadFillStickman.this.stickmanView.outlineHeadY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).chestY;
                    // The head radius is half the distance between the frame's tail and knee
                    // points, which hold the view's headTop and chest. For example, points 100 px
                    // apart give 50.
                    HeadFillStickman.this.stickmanView.outlineHeadRadius = (float) (Math.hypot((double) (HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).tailY - HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).kneeY), (double) (HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).tailX - HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).kneeX)) / 2.0d);
                    HeadFillStickman.this.stickmanView.movingBody = false;
                    HeadFillStickman.this.stickmanView.movingElbow1 = false;
                    HeadFillStickman.this.stickmanView.movingHand1 = false;
                    HeadFillStickman.this.stickmanView.movingElbow2 = false;
                    HeadFillStickman.this.stickmanView.movingHand2 = false;
                    HeadFillStickman.this.stickmanView.movingChest = false;
                    HeadFillStickman.this.stickmanView.movingKnee1 = false;
                    HeadFillStickman.this.stickmanView.movingFoot1 = false;
                    HeadFillStickman.this.stickmanView.movingKnee2 = false;
                    HeadFillStickman.this.stickmanView.movingFoot2 = false;
                    HeadFillStickman.this.stickmanView.movingHeadTop = false;
                    // Clears the pose overlays and sets drawPose, reversing what resetRunnable set
                    // during playback.
                    HeadFillStickman.this.stickmanView.showJointsPose = false;
                    HeadFillStickman.this.stickmanView.showPlainPose = false;
                    HeadFillStickman.this.stickmanView.showSavedPose = false;
                    HeadFillStickman.this.stickmanView.drawPose = true;
                    // animFrame returns to 0 so the next playback starts from the beginning, and
                    // both save flags are cleared so the next next() appends.
                    HeadFillStickman.this.animFrame = 0;
                    HeadFillStickman.this.nextSave = false;
                    HeadFillStickman.this.editSave = false;
                    Log.e("Before", "Release Encoder");
                    // The recorder is released only on API 21 and up, where play() created it. The
                    // controls shown again here are the ones play() hid before capture.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        screenRecorder.release();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("Before making Visible", "By activity Thread");
                                HeadFillStickman.this.buttonsLayout.setVisibility(View.VISIBLE);
                                HeadFillStickman.this.backIcon.setVisibility(View.VISIBLE);
                                HeadFillStickman.this.helpIcon.setVisibility(View.VISIBLE);
                                toolTopPanel.setVisibility(View.VISIBLE);
                                // mode 2 makes the next play() press open the result page instead
                                // of playing again.
                                playButton.setImageResource(R.drawable.share);
                                mode = 2;
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                playButton.setImageResource(R.drawable.share);
                                mode = 2;
                            }
                        });
                    }
                    // cancel() inside the task stops further runs, and the task already in
                    // progress completes.
                    timer.cancel();
                }
            }
        }, 1, 1);
    }

    /**
     * Applies the picked color to both the text and the hint of the active sticker. With no active
     * sticker the pick is ignored. The adapter is then refreshed so it can redraw its items.
     */
    @Override
    public void onColorSelected(int position, int color) {
        if (activeText != null) {
            activeText.textView.setTextColor(color);
            activeText.textView.setHintTextColor(color);
            if (colorAdapter != null)
                colorAdapter.notifyDataSetChanged();

        }
    }

    /**
     * After a 300 ms delay, loads the previous frame into the view for editing. Index 0 does
     * nothing and index 1 only shows a toast, so frame 0, the initial pose, is never loaded here.
     * The counter and the page slider are updated in every case.
     */
    public void back(View view) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // currentIndex 0 can only occur before any frame has been added beyond the initial
                // pose.
                if (currentIndex != 0) {
                    if (currentIndex != 1) {
                        editSave = true;
                        nextSave = false;
                        Log.e("Back clicked", ":");

                        // The current pose is not saved before stepping back, so unsaved changes
                        // to the frame being left are replaced by the loaded frame.
                        HeadFillStickman.this.currentIndex--;
                        HeadFillStickman.this.previousIndex--;
                        HeadFillStickman.this.stickmanView.armLength = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).bodyLength;
                        HeadFillStickman.this.stickmanView.armLength = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).armLength;
                        HeadFillStickman.this.stickmanView.hand1Length = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).rightPointLength;
                        HeadFillStickman.this.stickmanView.hand2Length = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).leftPointLength;
                        HeadFillStickman.this.stickmanView.knee1FromOriginLength = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).bottomLeftLength;
                        HeadFillStickman.this.stickmanView.foot1FromOriginLength = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).bottomLeftPointLength;
                        HeadFillStickman.this.stickmanView.knee2FromOriginLength = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).bottomRightLength;
                        HeadFillStickman.this.stickmanView.foot2FromOriginLength = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).bottomRightPointLength;
                        HeadFillStickman.this.stickmanView.foot1FromChestLength = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).topLength;
                        HeadFillStickman.this.stickmanView.foot2FromChestLength = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).topPointLength;
                        HeadFillStickman.this.stickmanView.headTopFromOriginLength = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).centerLength;
                        HeadFillStickman.this.stickmanView.originX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).originX;
                        HeadFillStickman.this.stickmanView.originY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).originY;
                        HeadFillStickman.this.stickmanView.outlineOriginX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).originX;
                        HeadFillStickman.this.stickmanView.outlineOriginY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).originY;
                        HeadFillStickman.this.stickmanView.elbowX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).elbowX;
                        HeadFillStickman.this.stickmanView.elbowY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).elbowY;
                        HeadFillStickman.this.stickmanView.outlineElbowX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).elbowX;
                        HeadFillStickman.this.stickmanView.outlineElbowY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).elbowY;
                        HeadFillStickman.this.stickmanView.handX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).wristX;
                        HeadFillStickman.this.stickmanView.handY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).wristY;
                        HeadFillStickman.this.stickmanView.outlineHandX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).wristX;
                        HeadFillStickman.this.stickmanView.outlineHandY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).wristY;
                        HeadFillStickman.this.stickmanView.elbow2X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).handX;
                        HeadFillStickman.this.stickmanView.elbow2Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).handY;
                        HeadFillStickman.this.stickmanView.outlineElbow2X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).handX;
                        HeadFillStickman.this.stickmanView.outlineElbow2Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).handY;
                        HeadFillStickman.this.stickmanView.hand2X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).hipX;
                        HeadFillStickman.this.stickmanView.hand2Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).hipY;
                        HeadFillStickman.this.stickmanView.outlineHand2X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).hipX;
                        HeadFillStickman.this.stickmanView.outlineHand2Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).hipY;
                        HeadFillStickman.this.stickmanView.chestX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).kneeX;
                        HeadFillStickman.this.stickmanView.chestY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).kneeY;
                        HeadFillStickman.this.stickmanView.outlineChestX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).kneeX;
                        HeadFillStickman.this.stickmanView.outlineChestY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).kneeY;
                        HeadFillStickman.this.stickmanView.knee1X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).footX;
                        HeadFillStickman.this.stickmanView.knee1Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).footY;
                        HeadFillStickman.this.stickmanView.outlineKnee1X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).footX;
                        HeadFillStickman.this.stickmanView.outlineKnee1Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).footY;
                        HeadFillStickman.this.stickmanView.foot1X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).neckX;
                        HeadFillStickman.this.stickmanView.foot1Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).neckY;
                        HeadFillStickman.this.stickmanView.outlineFoot1X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).neckX;
                        HeadFillStickman.this.stickmanView.outlineFoot1Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).neckY;
                        HeadFillStickman.this.stickmanView.knee2X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).headX;
                        HeadFillStickman.this.stickmanView.knee2Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).headY;
                        HeadFillStickman.this.stickmanView.outlineKnee2X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).headX;
                        HeadFillStickman.this.stickmanView.outlineKnee2Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).headY;
                        HeadFillStickman.this.stickmanView.foot2X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).shoulderX;
                        HeadFillStickman.this.stickmanView.foot2Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).shoulderY;
                        HeadFillStickman.this.stickmanView.outlineFoot2X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).shoulderX;
                        HeadFillStickman.this.stickmanView.outlineFoot2Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).shoulderY;
                        HeadFillStickman.this.stickmanView.headTopX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).tailX;
                        HeadFillStickman.this.stickmanView.headTopY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).tailY;
                        HeadFillStickman.this.stickmanView.outlineHeadTopX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).tailX;
                        HeadFillStickman.this.stickmanView.outlineHeadTopY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).tailY;
                        HeadFillStickman.this.stickmanView.headCenterX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).chestX;
                        HeadFillStickman.this.stickmanView.headCenterY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).chestY;
                        HeadFillStickman.this.stickmanView.outlineHeadX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).chestX;
                        HeadFillStickman.this.stickmanView.outlineHeadY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).chestY;
                        HeadFillStickman.this.stickmanView.outlineHeadRadius = (float) (Math.hypot((double) (HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).tailY - HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).kneeY), (double) (HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).tailX - HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).kneeX)) / 2.0d);
                        // back() sets showJointsPose, while next() sets showPlainPose when it
                        // loads a frame.
                        HeadFillStickman.this.stickmanView.showJointsPose = true;
                        HeadFillStickman.this.stickmanView.showPlainPose = false;
                        HeadFillStickman.this.stickmanView.movingBody = false;
                        HeadFillStickman.this.stickmanView.movingElbow1 = false;
                        HeadFillStickman.this.stickmanView.movingHand1 = false;
                        HeadFillStickman.this.stickmanView.movingElbow2 = false;
                        HeadFillStickman.this.stickmanView.movingHand2 = false;
                        HeadFillStickman.this.stickmanView.movingChest = false;
                        HeadFillStickman.this.stickmanView.movingKnee1 = false;
                        HeadFillStickman.this.stickmanView.movingFoot1 = false;
                        HeadFillStickman.this.stickmanView.movingKnee2 = false;
                        HeadFillStickman.this.stickmanView.movingFoot2 = false;
                        HeadFillStickman.this.stickmanView.movingHeadTop = false;
                        HeadFillStickman.this.stickmanView.showSavedPose = false;
                        HeadFillStickman.this.stickmanView.showPlainPose = false;
                        HeadFillStickman.this.stickmanView.invalidate();
                    } else {
                        Toast.makeText(HeadFillStickman.this, "No Frames!! Back", Toast.LENGTH_SHORT).show();
                    }
                }
                // The counter is set even when nothing was loaded, so it always matches
                // currentIndex.
                Log.e("FrameCount", HeadFillStickman.this.currentIndex + "");
                Log.e("Size", HeadFillStickman.this.frames.size() + "");
                HeadFillStickman.this.frameCounter.setText(HeadFillStickman.this.currentIndex + "");
                // Moves the page slider back in step with the frame counter.
                HeadFillStickman.this.updatePageSlider();
            }
        }, 300);

    }

    /**
     * Opens textInput over the sticker whose view was tapped. It finds the view in textViewList,
     * takes the sticker at the same index in textViews, copies that sticker's text into the input,
     * places the input at the sticker's position and forces the keyboard open. A non-null view
     * that is not in the list only makes the input visible.
     */
    public void changeViewPosiNdText(View view) {
        if (view != null) {
            textInput.setVisibility(View.VISIBLE);
            int indexOf = textViewList.indexOf(view);
            // The upper bound check is always true for an index returned by indexOf. The lower
            // bound rejects -1, which indexOf returns for a view not in the list.
            if (indexOf > -1 && indexOf < textViewList.size()) {
                activeText = textViews.get(indexOf);
                // The placeholder text becomes an empty input, so typing starts fresh instead of
                // editing the placeholder.
                if (activeText.getText().equals("Tab to add text")) {
                    textInput.setText("");
                } else {
                    textInput.setText(activeText.getText());
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textInput.getLayoutParams();
                // The margins are written into the input's existing LayoutParams object, with the
                // sticker's x and y truncated to whole pixels.
                layoutParams.setMargins((int) activeText.getX(), (int) activeText.getY(), 0, 0);
                textInput.setSelection(textInput.getText().length());
                textInput.setFocusable(true);
                textInput.requestFocus();
                // IME_ACTION_DONE gives the keyboard a Done key. The editor listener in onCreate
                // answers it by hiding the input.
                textInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(textInput, InputMethodManager.SHOW_FORCED);
            }
        }
    }

    /**
     * Creates a TextSticker sized f by f2 with black League Gothic text, at most 10 lines, and
     * adds it centred in canvasLayout with margins f3 and f4. The sticker becomes activeText and
     * is appended to textViews, while its view is not added to textViewList in this method.
     */
    public void addTextView(String text, float f, float f2, float f3, float f4) {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "LeagueGothic-Regular.otf");
        activeText = new TextSticker(this, (int) f, (int) f2, activityRef);
        activeText.setGravity(3);
        activeText.setTextColor(Color.parseColor("#000000"));
        activeText.setTypeface(typeface);
        // Text size is 3.41 percent of the screen width, rounded. For example, a 1080 px wide
        // screen gives 37.
        activeText.setTextSize(0, percentOf(screenWidth, 3.41));
        activeText.setMaxLines(10);

        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        frameLayoutParams.leftMargin = (int) f3;
        frameLayoutParams.topMargin = (int) f4;
        frameLayoutParams.gravity = Gravity.CENTER;
        // The WRAP_CONTENT params let the sticker size itself to its text inside the canvas.
        canvasLayout.addView(activeText, frameLayoutParams);
        textViews.add(activeText);
        activeText.setControlItemsHidden(false);
    }

    /**
     * Stores the view's current pose in frames by one of three paths chosen by editSave and
     * nextSave, then refreshes the motion data. Appending adds a new FrameData after the last
     * frame. Editing overwrites the frame at currentIndex and then recomputes both that frame and
     * the one after it, because the next frame's offsets are measured from it. The nextSave path
     * does the same overwrite with the chest reset, and recomputes the next frame only when one
     * exists.
     */
    public void saveFrame() {
        // Append path. next() takes it only when currentIndex is the last index.
        if (!this.editSave && !this.nextSave) {
            Log.e("Just-Before: NormalSave", "boolean_edit_save" + this.editSave);
            Log.e("Just-Before: NormalSave", "boolean_next_save" + this.nextSave);
            // The view's fields are copied into differently named frame fields: handX goes to
            // wristX, elbow2X to handX, hand2X to hipX, chestX to kneeX, knee1X to footX, foot1X
            // to neckX, knee2X to headX, foot2X to shoulderX, headTopX to tailX and headCenterX to
            // chestX. Every loader in this class reverses the same mapping.
            this.currentFrame = new FrameData();
            this.currentFrame.originX = (float) this.stickmanView.originX;
            this.currentFrame.originY = (float) this.stickmanView.originY;
            this.currentFrame.elbowX = (float) this.stickmanView.elbowX;
            this.currentFrame.elbowY = (float) this.stickmanView.elbowY;
            this.currentFrame.wristX = (float) this.stickmanView.handX;
            this.currentFrame.wristY = (float) this.stickmanView.handY;
            this.currentFrame.handX = (float) this.stickmanView.elbow2X;
            this.currentFrame.handY = (float) this.stickmanView.elbow2Y;
            this.currentFrame.hipX = (float) this.stickmanView.hand2X;
            this.currentFrame.hipY = (float) this.stickmanView.hand2Y;
            this.currentFrame.kneeX = (float) this.stickmanView.chestX;
            this.currentFrame.kneeY = (float) this.stickmanView.chestY;
            this.currentFrame.footX = (float) this.stickmanView.knee1X;
            this.currentFrame.footY = (float) this.stickmanView.knee1Y;
            this.currentFrame.neckX = (float) this.stickmanView.foot1X;
            this.currentFrame.neckY = (float) this.stickmanView.foot1Y;
            this.currentFrame.headX = (float) this.stickmanView.knee2X;
            this.currentFrame.headY = (float) this.stickmanView.knee2Y;
            this.currentFrame.shoulderX = (float) this.stickmanView.foot2X;
            this.currentFrame.shoulderY = (float) this.stickmanView.foot2Y;
            this.currentFrame.tailX = (float) this.stickmanView.headTopX;
            this.currentFrame.tailY = (float) this.stickmanView.headTopY;
            this.currentFrame.chestX = (float) this.stickmanView.headCenterX;
            this.currentFrame.chestY = (float) this.stickmanView.headCenterY;
            // Segment lengths are stored so that a reload can restore them to the view. Most are
            // distances from the origin, and two are measured from the chest. For example, elbow
            // (130, 140) and origin (100, 100) give bodyLength 50, which is also copied into
            // armLength.
            this.currentFrame.bodyLength = Math.hypot((double) (this.stickmanView.elbowY - this.stickmanView.originY), (double) (this.stickmanView.elbowX - this.stickmanView.originX));
            this.currentFrame.armLength = this.currentFrame.bodyLength;
            this.currentFrame.rightPointLength = Math.hypot((double) (this.stickmanView.handY - this.stickmanView.originY), (double) (this.stickmanView.handX - this.stickmanView.originX));
            this.currentFrame.leftPointLength = Math.hypot((double) (this.stickmanView.hand2Y - this.stickmanView.originY), (double) (this.stickmanView.hand2X - this.stickmanView.originX));
            this.currentFrame.bottomLeftLength = Math.hypot((double) (this.stickmanView.knee1Y - this.stickmanView.originY), (double) (this.stickmanView.knee1X - this.stickmanView.originX));
            this.currentFrame.bottomLeftPointLength = Math.hypot((double) (this.stickmanView.foot1Y - this.stickmanView.originY), (double) (this.stickmanView.foot1X - this.stickmanView.originX));
            this.currentFrame.bottomRightLength = Math.hypot((double) (this.stickmanView.knee2Y - this.stickmanView.originY), (double) (this.stickmanView.knee2X - this.stickmanView.originX));
            this.currentFrame.bottomRightPointLength = Math.hypot((double) (this.stickmanView.foot2Y - this.stickmanView.originY), (double) (this.stickmanView.foot2X - this.stickmanView.originX));
            this.currentFrame.topLength = Math.hypot((double) (this.stickmanView.foot1Y - this.stickmanView.chestY), (double) (this.stickmanView.foot1X - this.stickmanView.chestX));
            this.currentFrame.topPointLength = Math.hypot((double) (this.stickmanView.foot2Y - this.stickmanView.chestY), (double) (this.stickmanView.foot2X - this.stickmanView.chestX));
            this.currentFrame.centerLength = Math.hypot((double) (this.stickmanView.headTopY - this.stickmanView.originY), (double) (this.stickmanView.headTopX - this.stickmanView.originX));
            // Half the distance from headTop to chest, using the same formula the loaders apply.
            this.stickmanView.outlineHeadRadius = Math.hypot((double) (this.currentFrame.tailX - this.currentFrame.kneeX), (double) (this.currentFrame.tailY - this.currentFrame.kneeY)) / 2.0d;
            this.frames.add(this.currentFrame);
            // The new frame is last in the list, so currentIndex becomes its index and
            // previousIndex the old last frame. This is correct only because currentIndex was the
            // last index before the call.
            this.currentIndex++;
            this.previousIndex++;
            // An origin that moved on neither axis is shifted by -0.505 on both, so the new frame
            // has a nonzero origin change and stepAnimation has a direction and a stop point. For
            // example, (200, 300) after (200, 300) becomes (199.495, 299.495), which gives steps
            // of -0.0101.
            if (this.frames.get(this.currentIndex).originX == this.frames.get(this.previousIndex).originX && this.frames.get(this.currentIndex).originY == this.frames.get(this.previousIndex).originY) {
                ArrayList<FrameData> arrayList = this.frames;
                int i = this.currentIndex;
                arrayList.get(i).originX = arrayList.get(i).originX - 0.505f;
                arrayList = this.frames;
                i = this.currentIndex;
                arrayList.get(i).originY = arrayList.get(i).originY - 0.505f;
            }
            // speed is the absolute difference between the two frames' offset values, divided by
            // 30.
            this.frames.get(this.currentIndex).speed = Math.abs(this.frames.get(this.currentIndex).offset - this.frames.get(this.previousIndex).offset) / 30.0f;
            // The outline fields now show the pose just stored.
            this.stickmanView.outlineOriginX = this.frames.get(this.currentIndex).originX;
            this.stickmanView.outlineOriginY = this.frames.get(this.currentIndex).originY;
            this.stickmanView.outlineElbowX = this.frames.get(this.currentIndex).elbowX;
            this.stickmanView.outlineElbowY = this.frames.get(this.currentIndex).elbowY;
            this.stickmanView.outlineHandX = this.frames.get(this.currentIndex).wristX;
            this.stickmanView.outlineHandY = this.frames.get(this.currentIndex).wristY;
            this.stickmanView.outlineElbow2X = this.frames.get(this.currentIndex).handX;
            this.stickmanView.outlineElbow2Y = this.frames.get(this.currentIndex).handY;
            this.stickmanView.outlineHand2X = this.frames.get(this.currentIndex).hipX;
            this.stickmanView.outlineHand2Y = this.frames.get(this.currentIndex).hipY;
            this.stickmanView.outlineChestX = this.frames.get(this.currentIndex).kneeX;
            this.stickmanView.outlineChestY = this.frames.get(this.currentIndex).kneeY;
            this.stickmanView.outlineKnee1X = this.frames.get(this.currentIndex).footX;
            this.stickmanView.outlineKnee1Y = this.frames.get(this.currentIndex).footY;
            this.stickmanView.outlineFoot1X = this.frames.get(this.currentIndex).neckX;
            this.stickmanView.outlineFoot1Y = this.frames.get(this.currentIndex).neckY;
            this.stickmanView.outlineKnee2X = this.frames.get(this.currentIndex).headX;
            this.stickmanView.outlineKnee2Y = this.frames.get(this.currentIndex).headY;
            this.stickmanView.outlineFoot2X = this.frames.get(this.currentIndex).shoulderX;
            this.stickmanView.outlineFoot2Y = this.frames.get(this.currentIndex).shoulderY;
            this.stickmanView.outlineHeadTopX = this.frames.get(this.currentIndex).tailX;
            this.stickmanView.outlineHeadTopY = this.frames.get(this.currentIndex).tailY;
            this.stickmanView.outlineHeadX = this.frames.get(this.currentIndex).chestX;
            this.stickmanView.outlineHeadY = this.frames.get(this.currentIndex).chestY;
            // Fills drawStates entries 0 to 11 of the new frame in order. Each addSegmentN appends
            // to currentFrame and then writes entry N, so the call order must match the entry
            // indices. On this path currentFrame is the frame at currentIndex.
            addSegment0();
            addSegment1();
            addSegment2();
            addSegment3();
            addSegment4();
            addSegment5();
            addSegment6();
            addSegment7();
            addSegment8();
            addSegment9();
            addSegment10();
            addSegment11();
            // The angle methods write into entries 1 and 2, so they must run after addSegment1 and
            // addSegment2 have created those entries.
            computeAngles1();
            computeAngles2();
            this.nextSave = false;
            this.editSave = false;
            Log.e("Just-After: NormalSave", "boolean_edit_save" + this.editSave);
            Log.e("Just-After: NormalSave", "boolean_next_save" + this.nextSave);
        } else if (this.editSave && !this.nextSave) {
            Log.e("Just-Before: EditSave", "FrameCount" + this.currentIndex);
            Log.e("Just-Before: EditSave", "size" + this.frames.size());
            // Overwrites the frame at currentIndex in place using the append path's field mapping.
            // currentFrame is not reassigned, so the addSegment calls below append their
            // DrawStates to whichever frame it last referred to.
            this.frames.get(this.currentIndex).originX = (float) this.stickmanView.originX;
            this.frames.get(this.currentIndex).originY = (float) this.stickmanView.originY;
            this.frames.get(this.currentIndex).elbowX = (float) this.stickmanView.elbowX;
            this.frames.get(this.currentIndex).elbowY = (float) this.stickmanView.elbowY;
            this.frames.get(this.currentIndex).wristX = (float) this.stickmanView.handX;
            this.frames.get(this.currentIndex).wristY = (float) this.stickmanView.handY;
            this.frames.get(this.currentIndex).handX = (float) this.stickmanView.elbow2X;
            this.frames.get(this.currentIndex).handY = (float) this.stickmanView.elbow2Y;
            this.frames.get(this.currentIndex).hipX = (float) this.stickmanView.hand2X;
            this.frames.get(this.currentIndex).hipY = (float) this.stickmanView.hand2Y;
            this.frames.get(this.currentIndex).kneeX = (float) this.stickmanView.chestX;
            this.frames.get(this.currentIndex).kneeY = (float) this.stickmanView.chestY;
            this.frames.get(this.currentIndex).footX = (float) this.stickmanView.knee1X;
            this.frames.get(this.currentIndex).footY = (float) this.stickmanView.knee1Y;
            this.frames.get(this.currentIndex).neckX = (float) this.stickmanView.foot1X;
            this.frames.get(this.currentIndex).neckY = (float) this.stickmanView.foot1Y;
            this.frames.get(this.currentIndex).headX = (float) this.stickmanView.knee2X;
            this.frames.get(this.currentIndex).headY = (float) this.stickmanView.knee2Y;
            this.frames.get(this.currentIndex).shoulderX = (float) this.stickmanView.foot2X;
            this.frames.get(this.currentIndex).shoulderY = (float) this.stickmanView.foot2Y;
            this.frames.get(this.currentIndex).tailX = (float) this.stickmanView.headTopX;
            this.frames.get(this.currentIndex).tailY = (float) this.stickmanView.headTopY;
            this.frames.get(this.currentIndex).chestX = (float) this.stickmanView.headCenterX;
            this.frames.get(this.currentIndex).chestY = (float) this.stickmanView.headCenterY;
            // Lengths are recomputed from the frame's own stored fields. Under the field mapping
            // these are the same distances the append path takes from the view.
            this.frames.get(this.currentIndex).bodyLength = Math.hypot((double) (this.frames.get(this.currentIndex).elbowY - this.frames.get(this.currentIndex).originY), (double) (this.frames.get(this.currentIndex).elbowX - this.frames.get(this.currentIndex).originX));
            this.frames.get(this.currentIndex).armLength = this.frames.get(this.currentIndex).bodyLength;
            this.frames.get(this.currentIndex).rightPointLength = Math.hypot((double) (this.frames.get(this.currentIndex).wristY - this.frames.get(this.currentIndex).originY), (double) (this.frames.get(this.currentIndex).wristX - this.frames.get(this.currentIndex).originX));
            this.frames.get(this.currentIndex).leftPointLength = Math.hypot((double) (this.frames.get(this.currentIndex).hipY - this.frames.get(this.currentIndex).originY), (double) (this.frames.get(this.currentIndex).hipX - this.frames.get(this.currentIndex).originX));
            this.frames.get(this.currentIndex).bottomLeftLength = Math.hypot((double) (this.frames.get(this.currentIndex).footY - this.frames.get(this.currentIndex).originY), (double) (this.frames.get(this.currentIndex).footX - this.frames.get(this.currentIndex).originX));
            this.frames.get(this.currentIndex).bottomLeftPointLength = Math.hypot((double) (this.frames.get(this.currentIndex).neckY - this.frames.get(this.currentIndex).originY), (double) (this.frames.get(this.currentIndex).neckX - this.frames.get(this.currentIndex).originX));
            this.frames.get(this.currentIndex).bottomRightLength = Math.hypot((double) (this.frames.get(this.currentIndex).headY - this.frames.get(this.currentIndex).originY), (double) (this.frames.get(this.currentIndex).headX - this.frames.get(this.currentIndex).originX));
            this.frames.get(this.currentIndex).bottomRightPointLength = Math.hypot((double) (this.frames.get(this.currentIndex).shoulderY - this.frames.get(this.currentIndex).originY), (double) (this.frames.get(this.currentIndex).shoulderX - this.frames.get(this.currentIndex).originX));
            this.frames.get(this.currentIndex).topLength = Math.hypot((double) (this.frames.get(this.currentIndex).neckY - this.frames.get(this.currentIndex).kneeY), (double) (this.frames.get(this.currentIndex).neckX - this.frames.get(this.currentIndex).kneeX));
            this.frames.get(this.currentIndex).topPointLength = Math.hypot((double) (this.frames.get(this.currentIndex).shoulderY - this.frames.get(this.currentIndex).kneeY), (double) (this.frames.get(this.currentIndex).shoulderX - this.frames.get(this.currentIndex).kneeX));
            this.frames.get(this.currentIndex).centerLength = Math.hypot((double) (this.frames.get(this.currentIndex).tailY - this.frames.get(this.currentIndex).originY), (double) (this.frames.get(this.currentIndex).tailX - this.frames.get(this.currentIndex).originX));
            // Recomputes flags, offsets and angles of the edited frame against the frame before
            // it.
            addSegment0();
            addSegment1();
            addSegment2();
            addSegment3();
            addSegment4();
            addSegment5();
            addSegment6();
            addSegment7();
            addSegment8();
            addSegment9();
            addSegment10();
            addSegment11();
            computeAngles1();
            computeAngles2();
            // Shifts the pair forward so the frame after the edited one is recomputed against the
            // new pose, then shifts back. This needs a frame at currentIndex + 1, which next()
            // guarantees by taking this path only below the last index.
            this.currentIndex++;
            this.previousIndex++;
            addSegment0();
            addSegment1();
            addSegment2();
            addSegment3();
            addSegment4();
            addSegment5();
            addSegment6();
            addSegment7();
            addSegment8();
            addSegment9();
            addSegment10();
            addSegment11();
            computeAngles1();
            computeAngles2();
            this.currentIndex--;
            this.previousIndex--;
            // Returns without clearing editSave. next() sets both flags before every call, so the
            // value left here is not carried into the next save.
            playButton.setImageResource(R.drawable.play);
            mode = 1;
            return;
        } else if (this.nextSave && !this.editSave) {
            Log.e("Just-Before: NextSave", "boolean_edit_save" + this.editSave);
            Log.e("Just-Before: NextSave", "boolean_next_save" + this.nextSave);
            this.frames.get(this.currentIndex).originX = (float) this.stickmanView.originX;
            this.frames.get(this.currentIndex).originY = (float) this.stickmanView.originY;
            this.frames.get(this.currentIndex).elbowX = (float) this.stickmanView.elbowX;
            this.frames.get(this.currentIndex).elbowY = (float) this.stickmanView.elbowY;
            this.frames.get(this.currentIndex).wristX = (float) this.stickmanView.handX;
            this.frames.get(this.currentIndex).wristY = (float) this.stickmanView.handY;
            this.frames.get(this.currentIndex).handX = (float) this.stickmanView.elbow2X;
            this.frames.get(this.currentIndex).handY = (float) this.stickmanView.elbow2Y;
            this.frames.get(this.currentIndex).hipX = (float) this.stickmanView.hand2X;
            this.frames.get(this.currentIndex).hipY = (float) this.stickmanView.hand2Y;
            this.frames.get(this.currentIndex).kneeX = (float) this.stickmanView.chestX;
            this.frames.get(this.currentIndex).kneeY = (float) this.stickmanView.chestY;
            this.frames.get(this.currentIndex).footX = (float) this.stickmanView.knee1X;
            this.frames.get(this.currentIndex).footY = (float) this.stickmanView.knee1Y;
            this.frames.get(this.currentIndex).neckX = (float) this.stickmanView.foot1X;
            this.frames.get(this.currentIndex).neckY = (float) this.stickmanView.foot1Y;
            this.frames.get(this.currentIndex).headX = (float) this.stickmanView.knee2X;
            this.frames.get(this.currentIndex).headY = (float) this.stickmanView.knee2Y;
            this.frames.get(this.currentIndex).shoulderX = (float) this.stickmanView.foot2X;
            this.frames.get(this.currentIndex).shoulderY = (float) this.stickmanView.foot2Y;
            this.frames.get(this.currentIndex).tailX = (float) this.stickmanView.headTopX;
            this.frames.get(this.currentIndex).tailY = (float) this.stickmanView.headTopY;
            // The chest is reset to the canvas centre rather than taken from the view. This
            // requires onGlobalLayout to have created the view's layout already.
            this.frames.get(this.currentIndex).chestX = (float) PivotRotation_HeadFillStickman.layout.centerPointX;
            this.frames.get(this.currentIndex).chestY = (float) PivotRotation_HeadFillStickman.layout.midY;
            // Lengths are rebuilt from the stored fields. topLength and topPointLength are
            // measured from kneeX and kneeY, which keep the view's chest value even though chestX
            // was replaced above.
            this.frames.get(this.currentIndex).bodyLength = Math.hypot((double) (this.frames.get(this.currentIndex).elbowY - this.frames.get(this.currentIndex).originY), (double) (this.frames.get(this.currentIndex).elbowX - this.frames.get(this.currentIndex).originX));
            this.frames.get(this.currentIndex).armLength = this.frames.get(this.currentIndex).bodyLength;
            this.frames.get(this.currentIndex).rightPointLength = Math.hypot((double) (this.frames.get(this.currentIndex).wristY - this.frames.get(this.currentIndex).originY), (double) (this.frames.get(this.currentIndex).wristX - this.frames.get(this.currentIndex).originX));
            this.frames.get(this.currentIndex).leftPointLength = Math.hypot((double) (this.frames.get(this.currentIndex).hipY - this.frames.get(this.currentIndex).originY), (double) (this.frames.get(this.currentIndex).hipX - this.frames.get(this.currentIndex).originX));
            this.frames.get(this.currentIndex).bottomLeftLength = Math.hypot((double) (this.frames.get(this.currentIndex).footY - this.frames.get(this.currentIndex).originY), (double) (this.frames.get(this.currentIndex).footX - this.frames.get(this.currentIndex).originX));
            this.frames.get(this.currentIndex).bottomLeftPointLength = Math.hypot((double) (this.frames.get(this.currentIndex).neckY - this.frames.get(this.currentIndex).originY), (double) (this.frames.get(this.currentIndex).neckX - this.frames.get(this.currentIndex).originX));
            this.frames.get(this.currentIndex).bottomRightLength = Math.hypot((double) (this.frames.get(this.currentIndex).headY - this.frames.get(this.currentIndex).originY), (double) (this.frames.get(this.currentIndex).headX - this.frames.get(this.currentIndex).originX));
            this.frames.get(this.currentIndex).bottomRightPointLength = Math.hypot((double) (this.frames.get(this.currentIndex).shoulderY - this.frames.get(this.currentIndex).originY), (double) (this.frames.get(this.currentIndex).shoulderX - this.frames.get(this.currentIndex).originX));
            this.frames.get(this.currentIndex).topLength = Math.hypot((double) (this.frames.get(this.currentIndex).neckY - this.frames.get(this.currentIndex).kneeY), (double) (this.frames.get(this.currentIndex).neckX - this.frames.get(this.currentIndex).kneeX));
            this.frames.get(this.currentIndex).topPointLength = Math.hypot((double) (this.frames.get(this.currentIndex).shoulderY - this.frames.get(this.currentIndex).kneeY), (double) (this.frames.get(this.currentIndex).shoulderX - this.frames.get(this.currentIndex).kneeX));
            this.frames.get(this.currentIndex).centerLength = Math.hypot((double) (this.frames.get(this.currentIndex).tailY - this.frames.get(this.currentIndex).originY), (double) (this.frames.get(this.currentIndex).tailX - this.frames.get(this.currentIndex).originX));
            addSegment0();
            addSegment1();
            addSegment2();
            addSegment3();
            addSegment4();
            addSegment5();
            addSegment6();
            addSegment7();
            addSegment8();
            addSegment9();
            addSegment10();
            addSegment11();
            computeAngles1();
            computeAngles2();
            // The following frame is recomputed only if one exists. At the last frame there is
            // nothing after it.
            if (this.currentIndex < this.frames.size() - 1) {
                this.currentIndex++;
                this.previousIndex++;
                Log.e("Inside Next Save", "Current Frame Count : " + this.currentIndex);
                addSegment0();
                addSegment1();
                addSegment2();
                addSegment3();
                addSegment4();
                addSegment5();
                addSegment6();
                addSegment7();
                addSegment8();
                addSegment9();
                addSegment10();
                addSegment11();
                computeAngles1();
                computeAngles2();
            }
            // Both flags are cleared so the next save defaults to appending unless next() sets
            // them again.
            this.nextSave = false;
            this.editSave = false;
            Log.e("Just-After: NextSave", "boolean_edit_save" + this.editSave);
            Log.e("Just-After: NextSave", "boolean_next_save" + this.nextSave);
        } else {
            return;
        }
        // After an append or a nextSave, the play button shows play and mode is 1, so the next
        // press plays instead of sharing.
        playButton.setImageResource(R.drawable.play);
        mode = 1;
    }

    /**
     * Moves the page slider one step back for back(). The first back after addPage subtracts 2
     * from pageIndex, because addPage leaves pageIndex one past the item it selected. Later backs
     * subtract 1 and also lower pageCounter. For example, after pages 1 and 2 are added pageIndex
     * is 3, a back selects item 1 and leaves pageIndex at 1, and a further back fails the > 1 test
     * and only clears pageFlipping.
     */
    public void updatePageSlider() {
        if (this.pageFlipping && this.pageIndex > 1) {
            if (this.pageIndex > 0 && this.pendingScroll) {
                // Jumps from one past the current item to the item before it. For example, 3
                // becomes 1.
                this.pageIndex -= 2;
                this.framePager.setCurrentItem(this.pageIndex, true);
                this.pendingScroll = false;
            } else if (!this.pendingScroll && this.pageIndex != 0) {
                // Consecutive back steps move one item at a time and also lower pageCounter, so
                // that addPage's forward branch counts up from the same place.
                this.pageIndex--;
                this.pageCounter--;
                this.framePager.setCurrentItem(this.pageIndex, true);
            }
        } else if (this.pageFlipping) {
            this.pageFlipping = false;
        }
    }

    /**
     * Stores the angle of the current frame's origin-to-elbow vector in entry 1's scaleY and picks
     * colorIndex from its quadrant. sizeY gets the shortest angular change from the previous
     * frame's entry 1, divided by 30.
     */
    public void computeAngles1() {

        double cur = Math.atan2((double) (this.frames.get(this.currentIndex).elbowY - this.frames.get(this.currentIndex).originY), (double) (this.frames.get(this.currentIndex).elbowX - this.frames.get(this.currentIndex).originX));
        this.frames.get(this.currentIndex).drawStates.get(1).scaleY = cur;
        // atan2 returns values in [-π, π], so this test always passes. [0, π/2) gives 4, [π/2, π)
        // gives 3, [-π/2, 0) gives 1 and [-π, -π/2) gives 2. Exactly π matches neither inner
        // branch and leaves colorIndex unchanged. For example, an elbow 30 right of and 30 below
        // the origin gives π/4, so colorIndex 4.
        if (cur <= 3.141592653589793d && cur >= -3.141592653589793d) {
            if (this.frames.get(this.currentIndex).drawStates.get(1).scaleY >= 0.0d && this.frames.get(this.currentIndex).drawStates.get(1).scaleY < 3.141592653589793d) {
                if (this.frames.get(this.currentIndex).drawStates.get(1).scaleY < 0.0d || this.frames.get(this.currentIndex).drawStates.get(1).scaleY >= 1.5707963267948966d) {
                    this.frames.get(this.currentIndex).drawStates.get(1).colorIndex = 3;
                } else {
                    this.frames.get(this.currentIndex).drawStates.get(1).colorIndex = 4;
                }
            } else if (this.frames.get(this.currentIndex).drawStates.get(1).scaleY < 0.0d && this.frames.get(this.currentIndex).drawStates.get(1).scaleY >= -3.141592653589793d) {
                if (this.frames.get(this.currentIndex).drawStates.get(1).scaleY < 0.0d && this.frames.get(this.currentIndex).drawStates.get(1).scaleY >= -1.5707963267948966d) {
                    this.frames.get(this.currentIndex).drawStates.get(1).colorIndex = 1;
                } else {
                    this.frames.get(this.currentIndex).drawStates.get(1).colorIndex = 2;
                }
            }
        }
        // A difference above π is folded to 2π minus the difference, so the change is measured the
        // short way round. For example, previous 3.0 and current -3.0 differ by 6.0, which folds
        // to about 0.283 and is stored as about 0.0094.
        double sizeY = 0.0d + Math.abs(this.frames.get(this.currentIndex).drawStates.get(1).scaleY - this.frames.get(this.previousIndex).drawStates.get(1).scaleY);
        if (sizeY > 3.141592653589793d) {
            sizeY = 3.141592653589793d - (sizeY - 3.141592653589793d);
        }
        this.frames.get(this.currentIndex).drawStates.get(1).sizeY = sizeY / 30.0d;
    }

    /**
     * Works on entry 2. pivotX is the angle from elbow to wrist and pivotY the angle from origin
     * to wrist, both in atan2 range. angle and scaleX hold their folded changes since the previous
     * frame divided by 30, and sizeX is the origin-to-wrist distance.
     */
    public void computeAngles2() {
        this.frames.get(this.currentIndex).drawStates.get(2).pivotX = Math.atan2((double) (this.frames.get(this.currentIndex).wristY - this.frames.get(this.currentIndex).elbowY), (double) (this.frames.get(this.currentIndex).wristX - this.frames.get(this.currentIndex).elbowX));
        this.frames.get(this.currentIndex).drawStates.get(2).pivotY = Math.atan2((double) (this.frames.get(this.currentIndex).wristY - this.frames.get(this.currentIndex).originY), (double) (this.frames.get(this.currentIndex).wristX - this.frames.get(this.currentIndex).originX));
        // As in computeAngles1, a non-negative pivotX below π/2 gives colorIndex 4 and one from
        // π/2 up to but not including π gives 3. Negative values get 1 or 2.
        if (this.frames.get(this.currentIndex).drawStates.get(2).pivotX <= 3.141592653589793d && this.frames.get(this.currentIndex).drawStates.get(2).pivotX >= -3.141592653589793d) {
            if (this.frames.get(this.currentIndex).drawStates.get(2).pivotX >= 0.0d && this.frames.get(this.currentIndex).drawStates.get(2).pivotX < 3.141592653589793d) {
                if (this.frames.get(this.currentIndex).drawStates.get(2).pivotX < 0.0d || this.frames.get(this.currentIndex).drawStates.get(2).pivotX >= 1.5707963267948966d) {
                    this.frames.get(this.currentIndex).drawStates.get(2).colorIndex = 3;
                } else {
                    this.frames.get(this.currentIndex).drawStates.get(2).colorIndex = 4;
                }
            } else if (this.frames.get(this.currentIndex).drawStates.get(2).pivotX < 0.0d && this.frames.get(this.currentIndex).drawStates.get(1).pivotX >= -3.141592653589793d) {
                if (this.frames.get(this.currentIndex).drawStates.get(2).pivotX < 0.0d && this.frames.get(this.currentIndex).drawStates.get(1).pivotX >= -1.5707963267948966d) {
                    this.frames.get(this.currentIndex).drawStates.get(2).colorIndex = 1;
                } else {
                    this.frames.get(this.currentIndex).drawStates.get(2).colorIndex = 2;
                }
            }
        }
        // Fold and scale as in computeAngles1. For example, pivotX going from 0.5 to 1.1 changes
        // by 0.6, which is stored as 0.02.
        double angle = 0.0d + Math.abs(this.frames.get(this.currentIndex).drawStates.get(2).pivotX - this.frames.get(this.previousIndex).drawStates.get(2).pivotX);
        if (angle > 3.141592653589793d) {
            angle = 3.141592653589793d - (angle - 3.141592653589793d);
        }
        this.frames.get(this.currentIndex).drawStates.get(2).angle = angle / 30.0d;
        // The same fold for the origin-to-wrist angle, stored in scaleX.
        double scaleX = 0.0d + Math.abs(this.frames.get(this.currentIndex).drawStates.get(2).pivotY - this.frames.get(this.previousIndex).drawStates.get(2).pivotY);
        if (scaleX > 3.141592653589793d) {
            scaleX = 3.141592653589793d - (scaleX - 3.141592653589793d);
        }
        this.frames.get(this.currentIndex).drawStates.get(2).scaleX = scaleX / 30.0d;
        // For example, a wrist 60 right of and 80 below the origin gives sizeX 100.
        this.frames.get(this.currentIndex).drawStates.get(2).sizeX = Math.hypot((double) (this.frames.get(this.currentIndex).wristY - this.frames.get(this.currentIndex).originY), (double) (this.frames.get(this.currentIndex).wristX - this.frames.get(this.currentIndex).originX));
    }

    /**
     * Builds entry 0, the origin, for the current frame. It appends a new DrawState to
     * currentFrame, sets selected or locked by whether origin X rose or fell and visible or dirty
     * by Y, then computes the entry's per-step offsets. Ties count as rising. The get(0) lookups
     * go to the frame at currentIndex, which is the same object as currentFrame on the append
     * path.
     */
    public void addSegment0() {
        this.currentSegment = new DrawState();
        this.currentFrame.drawStates.add(this.currentSegment);
        // Example: previous origin (100, 200) and current (150, 180). X rose, so selected is true
        // and locked false. Y fell, so visible is false and dirty true, which sends stepAnimation
        // to its first branch.
        if (this.frames.get(this.currentIndex).originX >= this.frames.get(this.previousIndex).originX) {
            this.frames.get(this.currentIndex).drawStates.get(0).selected = true;
            this.frames.get(this.currentIndex).drawStates.get(0).locked = false;
        } else if (this.frames.get(this.currentIndex).originX < this.frames.get(this.previousIndex).originX) {
            this.frames.get(this.currentIndex).drawStates.get(0).selected = false;
            this.frames.get(this.currentIndex).drawStates.get(0).locked = true;
        }
        // An unchanged Y counts as rising, so visible is true and the stop test in stepAnimation
        // depends on the X comparison.
        if (this.frames.get(this.currentIndex).originY >= this.frames.get(this.previousIndex).originY) {
            this.frames.get(this.currentIndex).drawStates.get(0).visible = true;
            this.frames.get(this.currentIndex).drawStates.get(0).dirty = false;
        } else if (this.frames.get(this.currentIndex).originY < this.frames.get(this.previousIndex).originY) {
            this.frames.get(this.currentIndex).drawStates.get(0).visible = false;
            this.frames.get(this.currentIndex).drawStates.get(0).dirty = true;
        }
        computeDeltasPart0();
    }

    /**
     * Entry 1 from elbowX and elbowY, with the same flag rules as addSegment0. computeAngles1
     * later adds the angle fields to this same entry.
     */
    public void addSegment1() {
        this.segmentFifth = new DrawState();
        this.currentFrame.drawStates.add(this.segmentFifth);
        if (this.frames.get(this.currentIndex).elbowX >= this.frames.get(this.previousIndex).elbowX) {
            this.frames.get(this.currentIndex).drawStates.get(1).selected = true;
            this.frames.get(this.currentIndex).drawStates.get(1).locked = false;
        } else if (this.frames.get(this.currentIndex).elbowX < this.frames.get(this.previousIndex).elbowX) {
            this.frames.get(this.currentIndex).drawStates.get(1).selected = false;
            this.frames.get(this.currentIndex).drawStates.get(1).locked = true;
        }
        if (this.frames.get(this.currentIndex).elbowY >= this.frames.get(this.previousIndex).elbowY) {
            this.frames.get(this.currentIndex).drawStates.get(1).visible = true;
            this.frames.get(this.currentIndex).drawStates.get(1).dirty = false;
        } else if (this.frames.get(this.currentIndex).elbowY < this.frames.get(this.previousIndex).elbowY) {
            this.frames.get(this.currentIndex).drawStates.get(1).visible = false;
            this.frames.get(this.currentIndex).drawStates.get(1).dirty = true;
        }
        computeDeltasPart1();
    }

    /**
     * Entry 2 from wristX and wristY, the view's hand coordinates. computeAngles2 later stores the
     * wrist angles and distance in this entry.
     */
    public void addSegment2() {
        this.segmentSixth = new DrawState();
        this.currentFrame.drawStates.add(this.segmentSixth);
        if (this.frames.get(this.currentIndex).wristX >= this.frames.get(this.previousIndex).wristX) {
            this.frames.get(this.currentIndex).drawStates.get(2).selected = true;
            this.frames.get(this.currentIndex).drawStates.get(2).locked = false;
        } else if (this.frames.get(this.currentIndex).wristX < this.frames.get(this.previousIndex).wristX) {
            this.frames.get(this.currentIndex).drawStates.get(2).selected = false;
            this.frames.get(this.currentIndex).drawStates.get(2).locked = true;
        }
        if (this.frames.get(this.currentIndex).wristY >= this.frames.get(this.previousIndex).wristY) {
            this.frames.get(this.currentIndex).drawStates.get(2).visible = true;
            this.frames.get(this.currentIndex).drawStates.get(2).dirty = false;
        } else if (this.frames.get(this.currentIndex).wristY < this.frames.get(this.previousIndex).wristY) {
            this.frames.get(this.currentIndex).drawStates.get(2).visible = false;
            this.frames.get(this.currentIndex).drawStates.get(2).dirty = true;
        }
        computeDeltasPart2();
    }

    /**
     * Entry 3 from handX and handY, the view's elbow2 coordinates. A hand moving from x 80 to 60
     * sets selected false and locked true.
     */
    public void addSegment3() {
        this.segmentSeventh = new DrawState();
        this.currentFrame.drawStates.add(this.segmentSeventh);
        if (this.frames.get(this.currentIndex).handX >= this.frames.get(this.previousIndex).handX) {
            this.frames.get(this.currentIndex).drawStates.get(3).selected = true;
            this.frames.get(this.currentIndex).drawStates.get(3).locked = false;
        } else if (this.frames.get(this.currentIndex).handX < this.frames.get(this.previousIndex).handX) {
            this.frames.get(this.currentIndex).drawStates.get(3).selected = false;
            this.frames.get(this.currentIndex).drawStates.get(3).locked = true;
        }
        if (this.frames.get(this.currentIndex).handY >= this.frames.get(this.previousIndex).handY) {
            this.frames.get(this.currentIndex).drawStates.get(3).visible = true;
            this.frames.get(this.currentIndex).drawStates.get(3).dirty = false;
        } else if (this.frames.get(this.currentIndex).handY < this.frames.get(this.previousIndex).handY) {
            this.frames.get(this.currentIndex).drawStates.get(3).visible = false;
            this.frames.get(this.currentIndex).drawStates.get(3).dirty = true;
        }
        computeDeltasPart3();
    }

    /**
     * Entry 4 from hipX and hipY, the view's hand2 coordinates. The flags follow the rise-or-fall
     * rule of addSegment0.
     */
    public void addSegment4() {
        this.segmentEighth = new DrawState();
        this.currentFrame.drawStates.add(this.segmentEighth);
        if (this.frames.get(this.currentIndex).hipX >= this.frames.get(this.previousIndex).hipX) {
            this.frames.get(this.currentIndex).drawStates.get(4).selected = true;
            this.frames.get(this.currentIndex).drawStates.get(4).locked = false;
        } else if (this.frames.get(this.currentIndex).hipX < this.frames.get(this.previousIndex).hipX) {
            this.frames.get(this.currentIndex).drawStates.get(4).selected = false;
            this.frames.get(this.currentIndex).drawStates.get(4).locked = true;
        }
        if (this.frames.get(this.currentIndex).hipY >= this.frames.get(this.previousIndex).hipY) {
            this.frames.get(this.currentIndex).drawStates.get(4).visible = true;
            this.frames.get(this.currentIndex).drawStates.get(4).dirty = false;
        } else if (this.frames.get(this.currentIndex).hipY < this.frames.get(this.previousIndex).hipY) {
            this.frames.get(this.currentIndex).drawStates.get(4).visible = false;
            this.frames.get(this.currentIndex).drawStates.get(4).dirty = true;
        }
        computeDeltasPart4();
    }

    /**
     * Entry 5 from kneeX and kneeY, the view's chest coordinates. On the nextSave path these keep
     * the view's chest while chestX and chestY are replaced.
     */
    public void addSegment5() {
        this.segmentNinth = new DrawState();
        this.currentFrame.drawStates.add(this.segmentNinth);
        if (this.frames.get(this.currentIndex).kneeX >= this.frames.get(this.previousIndex).kneeX) {
            this.frames.get(this.currentIndex).drawStates.get(5).selected = true;
            this.frames.get(this.currentIndex).drawStates.get(5).locked = false;
        } else if (this.frames.get(this.currentIndex).kneeX < this.frames.get(this.previousIndex).kneeX) {
            this.frames.get(this.currentIndex).drawStates.get(5).selected = false;
            this.frames.get(this.currentIndex).drawStates.get(5).locked = true;
        }
        if (this.frames.get(this.currentIndex).kneeY >= this.frames.get(this.previousIndex).kneeY) {
            this.frames.get(this.currentIndex).drawStates.get(5).visible = true;
            this.frames.get(this.currentIndex).drawStates.get(5).dirty = false;
        } else if (this.frames.get(this.currentIndex).kneeY < this.frames.get(this.previousIndex).kneeY) {
            this.frames.get(this.currentIndex).drawStates.get(5).visible = false;
            this.frames.get(this.currentIndex).drawStates.get(5).dirty = true;
        }
        computeDeltasPart5();
    }

    /**
     * Entry 6 from footX and footY, the view's knee1 coordinates. A foot that keeps its y value
     * counts as rising, so visible is true.
     */
    public void addSegment6() {
        this.segmentTenth = new DrawState();
        this.currentFrame.drawStates.add(this.segmentTenth);
        if (this.frames.get(this.currentIndex).footX >= this.frames.get(this.previousIndex).footX) {
            this.frames.get(this.currentIndex).drawStates.get(6).selected = true;
            this.frames.get(this.currentIndex).drawStates.get(6).locked = false;
        } else if (this.frames.get(this.currentIndex).footX < this.frames.get(this.previousIndex).footX) {
            this.frames.get(this.currentIndex).drawStates.get(6).selected = false;
            this.frames.get(this.currentIndex).drawStates.get(6).locked = true;
        }
        if (this.frames.get(this.currentIndex).footY >= this.frames.get(this.previousIndex).footY) {
            this.frames.get(this.currentIndex).drawStates.get(6).visible = true;
            this.frames.get(this.currentIndex).drawStates.get(6).dirty = false;
        } else if (this.frames.get(this.currentIndex).footY < this.frames.get(this.previousIndex).footY) {
            this.frames.get(this.currentIndex).drawStates.get(6).visible = false;
            this.frames.get(this.currentIndex).drawStates.get(6).dirty = true;
        }
        computeDeltasPart6();
    }

    /**
     * Entry 7 from neckX and neckY, the view's foot1 coordinates. stepAnimation moves savedFoot1X
     * and savedFoot1Y by this entry's offsets.
     */
    public void addSegment7() {
        this.segmentEleventh = new DrawState();
        this.currentFrame.drawStates.add(this.segmentEleventh);
        if (this.frames.get(this.currentIndex).neckX >= this.frames.get(this.previousIndex).neckX) {
            this.frames.get(this.currentIndex).drawStates.get(7).selected = true;
            this.frames.get(this.currentIndex).drawStates.get(7).locked = false;
        } else if (this.frames.get(this.currentIndex).neckX < this.frames.get(this.previousIndex).neckX) {
            this.frames.get(this.currentIndex).drawStates.get(7).selected = false;
            this.frames.get(this.currentIndex).drawStates.get(7).locked = true;
        }
        if (this.frames.get(this.currentIndex).neckY >= this.frames.get(this.previousIndex).neckY) {
            this.frames.get(this.currentIndex).drawStates.get(7).visible = true;
            this.frames.get(this.currentIndex).drawStates.get(7).dirty = false;
        } else if (this.frames.get(this.currentIndex).neckY < this.frames.get(this.previousIndex).neckY) {
            this.frames.get(this.currentIndex).drawStates.get(7).visible = false;
            this.frames.get(this.currentIndex).drawStates.get(7).dirty = true;
        }
        computeDeltasPart7();
    }

    /**
     * Entry 8 from headX and headY, the view's knee2 coordinates. It is stored in segmentFirst,
     * the slot that onCreate also adds ninth.
     */
    public void addSegment8() {
        this.segmentFirst = new DrawState();
        this.currentFrame.drawStates.add(this.segmentFirst);
        if (this.frames.get(this.currentIndex).headX >= this.frames.get(this.previousIndex).headX) {
            this.frames.get(this.currentIndex).drawStates.get(8).selected = true;
            this.frames.get(this.currentIndex).drawStates.get(8).locked = false;
        } else if (this.frames.get(this.currentIndex).headX < this.frames.get(this.previousIndex).headX) {
            this.frames.get(this.currentIndex).drawStates.get(8).selected = false;
            this.frames.get(this.currentIndex).drawStates.get(8).locked = true;
        }
        if (this.frames.get(this.currentIndex).headY >= this.frames.get(this.previousIndex).headY) {
            this.frames.get(this.currentIndex).drawStates.get(8).visible = true;
            this.frames.get(this.currentIndex).drawStates.get(8).dirty = false;
        } else if (this.frames.get(this.currentIndex).headY < this.frames.get(this.previousIndex).headY) {
            this.frames.get(this.currentIndex).drawStates.get(8).visible = false;
            this.frames.get(this.currentIndex).drawStates.get(8).dirty = true;
        }
        computeDeltasPart8();
    }

    /**
     * Entry 9 from shoulderX and shoulderY, the view's foot2 coordinates. Its offsets come from
     * computeDeltasPart9, defined further down.
     */
    public void addSegment9() {
        this.segmentSecond = new DrawState();
        this.currentFrame.drawStates.add(this.segmentSecond);
        if (this.frames.get(this.currentIndex).shoulderX >= this.frames.get(this.previousIndex).shoulderX) {
            this.frames.get(this.currentIndex).drawStates.get(9).selected = true;
            this.frames.get(this.currentIndex).drawStates.get(9).locked = false;
        } else if (this.frames.get(this.currentIndex).shoulderX < this.frames.get(this.previousIndex).shoulderX) {
            this.frames.get(this.currentIndex).drawStates.get(9).selected = false;
            this.frames.get(this.currentIndex).drawStates.get(9).locked = true;
        }
        if (this.frames.get(this.currentIndex).shoulderY >= this.frames.get(this.previousIndex).shoulderY) {
            this.frames.get(this.currentIndex).drawStates.get(9).visible = true;
            this.frames.get(this.currentIndex).drawStates.get(9).dirty = false;
        } else if (this.frames.get(this.currentIndex).shoulderY < this.frames.get(this.previousIndex).shoulderY) {
            this.frames.get(this.currentIndex).drawStates.get(9).visible = false;
            this.frames.get(this.currentIndex).drawStates.get(9).dirty = true;
        }
        computeDeltasPart9();
    }

    /**
     * Entry 10 from tailX and tailY, the view's headTop coordinates. These are also the points the
     * head radius is measured from.
     */
    public void addSegment10() {
        this.segmentThird = new DrawState();
        this.currentFrame.drawStates.add(this.segmentThird);
        if (this.frames.get(this.currentIndex).tailX >= this.frames.get(this.previousIndex).tailX) {
            this.frames.get(this.currentIndex).drawStates.get(10).selected = true;
            this.frames.get(this.currentIndex).drawStates.get(10).locked = false;
        } else if (this.frames.get(this.currentIndex).tailX < this.frames.get(this.previousIndex).tailX) {
            this.frames.get(this.currentIndex).drawStates.get(10).selected = false;
            this.frames.get(this.currentIndex).drawStates.get(10).locked = true;
        }
        if (this.frames.get(this.currentIndex).tailY >= this.frames.get(this.previousIndex).tailY) {
            this.frames.get(this.currentIndex).drawStates.get(10).visible = true;
            this.frames.get(this.currentIndex).drawStates.get(10).dirty = false;
        } else if (this.frames.get(this.currentIndex).tailY < this.frames.get(this.previousIndex).tailY) {
            this.frames.get(this.currentIndex).drawStates.get(10).visible = false;
            this.frames.get(this.currentIndex).drawStates.get(10).dirty = true;
        }
        computeDeltasPart10();
    }

    /**
     * Entry 11 from chestX and chestY, the view's headCenter coordinates. It is the last entry, so
     * the frame holds twelve entries once this call returns.
     */
    public void addSegment11() {
        this.segmentFourth = new DrawState();
        this.currentFrame.drawStates.add(this.segmentFourth);
        if (this.frames.get(this.currentIndex).chestX >= this.frames.get(this.previousIndex).chestX) {
            this.frames.get(this.currentIndex).drawStates.get(11).selected = true;
            this.frames.get(this.currentIndex).drawStates.get(11).locked = false;
        } else if (this.frames.get(this.currentIndex).chestX < this.frames.get(this.previousIndex).chestX) {
            this.frames.get(this.currentIndex).drawStates.get(11).selected = false;
            this.frames.get(this.currentIndex).drawStates.get(11).locked = true;
        }
        if (this.frames.get(this.currentIndex).chestY >= this.frames.get(this.previousIndex).chestY) {
            this.frames.get(this.currentIndex).drawStates.get(11).visible = true;
            this.frames.get(this.currentIndex).drawStates.get(11).dirty = false;
        } else if (this.frames.get(this.currentIndex).chestY < this.frames.get(this.previousIndex).chestY) {
            this.frames.get(this.currentIndex).drawStates.get(11).visible = false;
            this.frames.get(this.currentIndex).drawStates.get(11).dirty = true;
        }
        computeDeltasPart11();
    }

    /**
     * Saves the pose and moves one frame forward after a 300 ms delay. At the last frame it
     * appends a new frame. Earlier in the list it saves edits into the current frame and then
     * loads the following frame into the view. In both cases the page slider advances and the
     * counter shows currentIndex.
     */
    public void next(View view) {
        // The help overlay, the color panel and the sticker handles are hidden before the delayed
        // save runs.
        gifIconLayout.setVisibility(View.GONE);
        toolColorPanel.setVisibility(View.GONE);
        hideControls();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // currentIndex == size - 1 is the precondition of saveFrame's append path, and
                // both flags are cleared to select it.
                if (HeadFillStickman.this.currentIndex == HeadFillStickman.this.frames.size() - 1) {
                    HeadFillStickman.this.editSave = false;
                    HeadFillStickman.this.nextSave = false;
                    HeadFillStickman.this.saveFrame();
                    Log.e("FrameCount", HeadFillStickman.this.currentIndex + "");
                    Log.e("Size", HeadFillStickman.this.frames.size() + "");
                } else if (HeadFillStickman.this.currentIndex < HeadFillStickman.this.frames.size() - 1) {
                    HeadFillStickman.this.editSave = true;
                    HeadFillStickman.this.nextSave = false;
                    HeadFillStickman.this.saveFrame();
                    HeadFillStickman.this.currentIndex++;
                    HeadFillStickman.this.previousIndex++;
                    // Loads the next frame into the view's live and outline fields using the
                    // reverse of saveFrame's field mapping.
                    HeadFillStickman.this.stickmanView.armLength = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).bodyLength;
                    HeadFillStickman.this.stickmanView.armLength = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).armLength;
                    HeadFillStickman.this.stickmanView.hand1Length = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).rightPointLength;
                    HeadFillStickman.this.stickmanView.hand2Length = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).leftPointLength;
                    HeadFillStickman.this.stickmanView.knee1FromOriginLength = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).bottomLeftLength;
                    HeadFillStickman.this.stickmanView.foot1FromOriginLength = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).bottomLeftPointLength;
                    HeadFillStickman.this.stickmanView.knee2FromOriginLength = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).bottomRightLength;
                    HeadFillStickman.this.stickmanView.foot2FromOriginLength = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).bottomRightPointLength;
                    HeadFillStickman.this.stickmanView.foot1FromChestLength = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).topLength;
                    HeadFillStickman.this.stickmanView.foot2FromChestLength = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).topPointLength;
                    HeadFillStickman.this.stickmanView.headTopFromOriginLength = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).centerLength;
                    HeadFillStickman.this.stickmanView.originX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).originX;
                    HeadFillStickman.this.stickmanView.originY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).originY;
                    HeadFillStickman.this.stickmanView.outlineOriginX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).originX;
                    HeadFillStickman.this.stickmanView.outlineOriginY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).originY;
                    HeadFillStickman.this.stickmanView.elbowX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).elbowX;
                    HeadFillStickman.this.stickmanView.elbowY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).elbowY;
                    HeadFillStickman.this.stickmanView.outlineElbowX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).elbowX;
                    HeadFillStickman.this.stickmanView.outlineElbowY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).elbowY;
                    HeadFillStickman.this.stickmanView.handX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).wristX;
                    HeadFillStickman.this.stickmanView.handY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).wristY;
                    HeadFillStickman.this.stickmanView.outlineHandX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).wristX;
                    HeadFillStickman.this.stickmanView.outlineHandY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).wristY;
                    HeadFillStickman.this.stickmanView.elbow2X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).handX;
                    HeadFillStickman.this.stickmanView.elbow2Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).handY;
                    HeadFillStickman.this.stickmanView.outlineElbow2X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).handX;
                    HeadFillStickman.this.stickmanView.outlineElbow2Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).handY;
                    HeadFillStickman.this.stickmanView.hand2X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).hipX;
                    HeadFillStickman.this.stickmanView.hand2Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).hipY;
                    HeadFillStickman.this.stickmanView.outlineHand2X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).hipX;
                    HeadFillStickman.this.stickmanView.outlineHand2Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).hipY;
                    HeadFillStickman.this.stickmanView.chestX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).kneeX;
                    HeadFillStickman.this.stickmanView.chestY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).kneeY;
                    HeadFillStickman.this.stickmanView.outlineChestX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).kneeX;
                    HeadFillStickman.this.stickmanView.outlineChestY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).kneeY;
                    HeadFillStickman.this.stickmanView.knee1X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).footX;
                    HeadFillStickman.this.stickmanView.knee1Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).footY;
                    HeadFillStickman.this.stickmanView.outlineKnee1X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).footX;
                    HeadFillStickman.this.stickmanView.outlineKnee1Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).footY;
                    HeadFillStickman.this.stickmanView.foot1X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).neckX;
                    HeadFillStickman.this.stickmanView.foot1Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).neckY;
                    HeadFillStickman.this.stickmanView.outlineFoot1X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).neckX;
                    HeadFillStickman.this.stickmanView.outlineFoot1Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).neckY;
                    HeadFillStickman.this.stickmanView.knee2X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).headX;
                    HeadFillStickman.this.stickmanView.knee2Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).headY;
                    HeadFillStickman.this.stickmanView.outlineKnee2X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).headX;
                    HeadFillStickman.this.stickmanView.outlineKnee2Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).headY;
                    HeadFillStickman.this.stickmanView.foot2X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).shoulderX;
                    HeadFillStickman.this.stickmanView.foot2Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).shoulderY;
                    HeadFillStickman.this.stickmanView.outlineFoot2X = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).shoulderX;
                    HeadFillStickman.this.stickmanView.outlineFoot2Y = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).shoulderY;
                    HeadFillStickman.this.stickmanView.headTopX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).tailX;
                    HeadFillStickman.this.stickmanView.headTopY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).tailY;
                    HeadFillStickman.this.stickmanView.outlineHeadTopX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).tailX;
                    HeadFillStickman.this.stickmanView.outlineHeadTopY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).tailY;
                    HeadFillStickman.this.stickmanView.headCenterX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).chestX;
                    HeadFillStickman.this.stickmanView.headCenterY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).chestY;
                    HeadFillStickman.this.stickmanView.outlineHeadX = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).chestX;
                    HeadFillStickman.this.stickmanView.outlineHeadY = HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).chestY;
                    // Same half-distance head radius as in the other loaders, taken from the
                    // frame's tail and knee points.
                    HeadFillStickman.this.stickmanView.outlineHeadRadius = (float) (Math.hypot((double) (HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).tailY - HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).kneeY), (double) (HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).tailX - HeadFillStickman.this.frames.get(HeadFillStickman.this.currentIndex).kneeX)) / 2.0d);
                    HeadFillStickman.this.stickmanView.showPlainPose = true;
                    HeadFillStickman.this.stickmanView.showJointsPose = false;
                    HeadFillStickman.this.stickmanView.showSavedPose = false;
                    HeadFillStickman.this.stickmanView.movingBody = false;
                    HeadFillStickman.this.stickmanView.movingElbow1 = false;
                    HeadFillStickman.this.stickmanView.movingHand1 = false;
                    HeadFillStickman.this.stickmanView.movingElbow2 = false;
                    HeadFillStickman.this.stickmanView.movingHand2 = false;
                    HeadFillStickman.this.stickmanView.movingChest = false;
                    HeadFillStickman.this.stickmanView.movingKnee1 = false;
                    HeadFillStickman.this.stickmanView.movingFoot1 = false;
                    HeadFillStickman.this.stickmanView.movingKnee2 = false;
                    HeadFillStickman.this.stickmanView.movingFoot2 = false;
                    HeadFillStickman.this.stickmanView.movingHeadTop = false;
                    HeadFillStickman.this.stickmanView.invalidate();
                    Log.e("FrameCount", HeadFillStickman.this.currentIndex + "");
                    Log.e("Size", HeadFillStickman.this.frames.size() + "");
                }
                // addPage runs in both branches, including when no new frame was appended.
                HeadFillStickman.this.addPage();
                HeadFillStickman.this.frameCounter.setText(HeadFillStickman.this.currentIndex + "");
            }
        }, 300);

    }

    /**
     * Entry 0 offsets from the origin. startX and endX are the X and Y changes to the current
     * frame divided by 50, and startY and endY are their negatives. For example, origin (199.495,
     * 299.495) after (200, 300) gives startX -0.0101, startY 0.0101, endX -0.0101 and endY 0.0101.
     */
    public void computeDeltasPart0() {
        this.frames.get(this.currentIndex).drawStates.get(0).startX = (this.frames.get(this.currentIndex).originX - this.frames.get(this.previousIndex).originX) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(0).startY = (this.frames.get(this.previousIndex).originX - this.frames.get(this.currentIndex).originX) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(0).endX = (this.frames.get(this.currentIndex).originY - this.frames.get(this.previousIndex).originY) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(0).endY = (this.frames.get(this.previousIndex).originY - this.frames.get(this.currentIndex).originY) / 50.0f;
    }

    /**
     * Entry 9 offsets from shoulderX and shoulderY, the view's foot2 coordinates. stepAnimation
     * applies them to savedFoot2X and savedFoot2Y.
     */
    public void computeDeltasPart9() {
        this.frames.get(this.currentIndex).drawStates.get(9).startX = (this.frames.get(this.currentIndex).shoulderX - this.frames.get(this.previousIndex).shoulderX) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(9).startY = (this.frames.get(this.previousIndex).shoulderX - this.frames.get(this.currentIndex).shoulderX) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(9).endX = (this.frames.get(this.currentIndex).shoulderY - this.frames.get(this.previousIndex).shoulderY) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(9).endY = (this.frames.get(this.previousIndex).shoulderY - this.frames.get(this.currentIndex).shoulderY) / 50.0f;
    }

    /**
     * Entry 10 offsets from tailX and tailY, the view's headTop coordinates. stepAnimation applies
     * them to savedHeadTopX and savedHeadTopY.
     */
    public void computeDeltasPart10() {
        this.frames.get(this.currentIndex).drawStates.get(10).startX = (this.frames.get(this.currentIndex).tailX - this.frames.get(this.previousIndex).tailX) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(10).startY = (this.frames.get(this.previousIndex).tailX - this.frames.get(this.currentIndex).tailX) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(10).endX = (this.frames.get(this.currentIndex).tailY - this.frames.get(this.previousIndex).tailY) / 50.0f;
        this.frames.get(this.currentIndex).drawStates.get(10).endY = (this.frames.get(this.previousIndex).tailY - this.frames.get(this.currentIndex).tailY) / 50.0f;
    }

    /**
     * Handles two requests: 1234, the screen-capture consent from play(), and 321, the result page
     * opened in share mode. When capture is granted, recording starts before playback so the whole
     * animation runs while capture is active. When it is refused, a toast is shown and the
     * controls that play() hid are restored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Consent is requested only on API 21 and up, and the inner version check repeats that
        // bound before the projection manager is used.
        if (requestCode == 1234) {
            if (resultCode == RESULT_OK) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The MediaProjection is built from this result's code and data and handed to
                    // the recorder before recording starts.
                    screenRecorder.projection = projectionManager.getMediaProjection(resultCode, data);
                    screenRecorder.startRecording();
                    startAnimation();
                }
            } else {
                Toast.makeText(this, "Please Grant Permission!! To get your Video Recorded", Toast.LENGTH_LONG).show();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HeadFillStickman.this.buttonsLayout.setVisibility(View.VISIBLE);
                        HeadFillStickman.this.backIcon.setVisibility(View.VISIBLE);
                        HeadFillStickman.this.helpIcon.setVisibility(View.VISIBLE);
                        HeadFillStickman.this.toolTopPanel.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
        // Checked separately from the capture branch. A result of 123 for request 321 clears the
        // sticker list and closes this activity, and any other result from the result page leaves
        // the editor open.
        if (resultCode == 123 && requestCode == 321) {
            textViewList.clear();
            finish();
        }
    }

    /**
     * Replaces the default back behaviour with a confirmation dialog. The No button has no
     * listener, so it only dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        // The static sticker list is cleared only when the user chooses to exit.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setMessage("Do you want to exit?");
        // The Yes listener finishes the activity from the dialog's click callback.
        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                textViewList.clear();
                HeadFillStickman.this.finish();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.no), null);
        builder.show();
    }

    /**
     * Sets up the window, views, background, output folders and the frame list, storing the
     * initial pose as frame 0. Sizing work that needs measured views is deferred to the first
     * layout pass. The launching intent must carry extras, because getExtras() is dereferenced
     * directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the content view.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        // FLAG_FULLSCREEN hides the status bar here. hideSystemUi later also hides the navigation
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Log.e("Before", "SetContentView");
        // The content view must be set before any findViewById call below.
        setContentView(R.layout.headfillstickman);
        activityRef = this;
        // preferences is static, so it is replaced on each onCreate.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        tutorialShown = preferences.getBoolean("TutorialShow", true);
        // Display width comes from getSize on API 14 and up, and from the older getWidth below
        // that.
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        int sdkInt = Build.VERSION.SDK_INT;
        int width;
        if (sdkInt >= 14) {
            Point point = new Point();
            defaultDisplay.getSize(point);
            width = point.x;
        } else {
            width = defaultDisplay.getWidth();
        }
        screenWidth = width;
        gifIconLayout = (RelativeLayout) findViewById(R.id.gif_icon);
        helpIcon = (RelativeLayout) findViewById(R.id.help_icon);
        colorLayout = (ConstraintLayout) findViewById(R.id.cl_color);
        textPanel = (ConstraintLayout) findViewById(R.id.cl_newText);
        toolColorPanel = (ConstraintLayout) findViewById(R.id.tool_color);
        toolTopPanel = (ConstraintLayout) findViewById(R.id.tool_top);
        colorList = (RecyclerView) findViewById(R.id.rv_colors);
        textInput = (EditText) findViewById(R.id.et_hud);
        canvasLayout = (FrameLayout) findViewById(R.id.fl_base);
        colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorAdapter = new ColorPickerAdapter(this);
        colorList.setAdapter(colorAdapter);
        getIntent().getExtras().getInt("background");
        backgroundGif = (GifImageView) findViewById(R.id.setBackground_headfilleyes);
        loadingSpinner = (SpinKitView) findViewById(R.id.spin_kit);
        backIcon = (RelativeLayout) findViewById(R.id.back_icon);
        Intent intent = getIntent();
        int gifIndex = intent.getExtras().getInt("gif_index");
        int position = intent.getIntExtra("Position", 0);
        // gif_index 0 loads a background item: the first three list positions are bundled
        // resources and later ones are fetched by URL, and an index beyond the list falls back to
        // the resource table entry at gifIndex, which is 0. Any other gif_index shows that story's
        // GIF.
        if (gifIndex == 0) {
            ArrayList<BackgroundItem> items = StickmanTypes.backgroundItems;
            if (items != null) {
                if (items.size() > 0 && StickmanTypes.backgroundItems.size() > position) {
                    BackgroundItem item = StickmanTypes.backgroundItems.get(position);
                    if (position <= 2) {
                        // Decoding runs off the UI thread, and the spinner stays visible until the
                        // task's onPostExecute.
                        new ResourceLoadTask(item.getCategory()).execute(new Void[0]);
                    } else {
                        // A position past the bundled entries is loaded over the network, using
                        // the item's title as the URL.
                        new UrlLoadTask(item.getTitle()).execute(new Void[0]);
                    }
                } else {
                    backgroundGif.setImageResource(BackgroundOptions.gifImages[gifIndex]);
                }
            }
        } else {
            backgroundGif.setImageResource(BackgroundOptions.gifImages[gifIndex]);
        }
        stickmanView = (PivotRotation_HeadFillStickman) findViewById(R.id.pr11);
        Log.e("After", "SetContentView");
        // Output layout is Movies/StickMannn with Video and Gif subfolders.
        projectDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "StickMannn");
        projectPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/StickMannn";
        videoDir = new File(projectPath, "Video");
        gifDir = new File(projectPath, "Gif");
        frameCounter = (TextView) findViewById(R.id.framecounterid);
        buttonsLayout = (RelativeLayout) findViewById(R.id.LLbuttonsID);
        framePager = (ViewPager) findViewById(R.id.vp_slider);
        dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);
        scrollView = (ScrollView) findViewById(R.id.scrollView1);
        // The slider starts with the single page id 0, as pageCounter goes from -1 to 0.
        pageIds = new ArrayList<>();
        pageIds.add(++pageCounter);
        // onCreate installs a page listener that ignores every event. addPage replaces it with one
        // that updates the dots.
        frameAdapter = new SliderPagerAdapter(this, pageIds);
        framePager.setAdapter(frameAdapter);
        framePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        Log.e("vp_counter", "" + pageCounter);
        Log.e("New Array size", "" + pageIds.size());
        // With one page, ViewPager clamps the requested item 2 to item 0.
        framePager.setCurrentItem(pageIndex + 1, true);
        framePager.setCurrentItem(pageIndex + 1, true);
        // mkdirs creates any missing parents of the project folder. The subfolders then need only
        // mkdir, because their parent exists by then.
        if (!projectDir.exists()) {
            projectDir.mkdirs();
            Log.e("File", "Crfeated");
        } else {
            Log.e("File", "Already Existed");
        }
        if (!videoDir.exists()) {
            videoDir.mkdir();
            Log.e("File1", "Crfeated");
        } else {
            Log.e("File1", "Already Existed");
        }
        if (!gifDir.exists()) {
            gifDir.mkdir();
            Log.e("File2", "Crfeated");
        } else {
            Log.e("File2", "Already Existed");
        }
        // uiHandler is bound to the main thread here, so stepAnimation's posts run on it.
        uiHandler = new Handler();
        // API 21 is the first level with MediaProjectionManager. Below it projectionManager stays
        // null.
        if (sdkInt >= 21) {
            projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        }
        ImageView backButton = (ImageView) findViewById(R.id.back);
        ImageView nextButton = (ImageView) findViewById(R.id.next);
        playButton = (ImageView) findViewById(R.id.play);
        // frames is replaced by a new list here, so the initial pose is entry 0 of that list.
        frames = new ArrayList<>();
        currentFrame = new FrameData();
        // The initial pose is read before the first layout, so it is whatever the view holds after
        // inflation. It is stored with the same field mapping as saveFrame.
        currentFrame.originX = (float) stickmanView.originX;
        currentFrame.originY = (float) stickmanView.originY;
        currentFrame.elbowX = (float) stickmanView.elbowX;
        currentFrame.elbowY = (float) stickmanView.elbowY;
        currentFrame.wristX = (float) stickmanView.handX;
        currentFrame.wristY = (float) stickmanView.handY;
        currentFrame.handX = (float) stickmanView.elbow2X;
        currentFrame.handY = (float) stickmanView.elbow2Y;
        currentFrame.hipX = (float) stickmanView.hand2X;
        currentFrame.hipY = (float) stickmanView.hand2Y;
        currentFrame.kneeX = (float) stickmanView.chestX;
        currentFrame.kneeY = (float) stickmanView.chestY;
        currentFrame.footX = (float) stickmanView.knee1X;
        currentFrame.footY = (float) stickmanView.knee1Y;
        currentFrame.neckX = (float) stickmanView.foot1X;
        currentFrame.neckY = (float) stickmanView.foot1Y;
        currentFrame.headX = (float) stickmanView.knee2X;
        currentFrame.headY = (float) stickmanView.knee2Y;
        currentFrame.shoulderX = (float) stickmanView.foot2X;
        currentFrame.shoulderY = (float) stickmanView.foot2Y;
        currentFrame.tailX = (float) stickmanView.headTopX;
        currentFrame.tailY = (float) stickmanView.headTopY;
        currentFrame.chestX = (float) stickmanView.headCenterX;
        currentFrame.chestY = (float) stickmanView.headCenterY;
        // Twelve empty DrawStates give frame 0 entries 0 to 11. computeAngles1 and computeAngles2
        // read entries 1 and 2 of frame 0 when frame 1 is saved.
        currentSegment = new DrawState();
        segmentFifth = new DrawState();
        segmentSixth = new DrawState();
        segmentSeventh = new DrawState();
        segmentEighth = new DrawState();
        segmentNinth = new DrawState();
        segmentTenth = new DrawState();
        segmentEleventh = new DrawState();
        segmentFirst = new DrawState();
        segmentSecond = new DrawState();
        segmentThird = new DrawState();
        segmentFourth = new DrawState();
        // Add order fixes the entry index. currentSegment is entry 0, segmentFifth to
        // segmentEleventh are 1 to 7, and segmentFirst to segmentFourth are 8 to 11, the same
        // pairing the addSegment methods use.
        currentFrame.drawStates.add(currentSegment);
        currentFrame.drawStates.add(segmentFifth);
        currentFrame.drawStates.add(segmentSixth);
        currentFrame.drawStates.add(segmentSeventh);
        currentFrame.drawStates.add(segmentEighth);
        currentFrame.drawStates.add(segmentNinth);
        currentFrame.drawStates.add(segmentTenth);
        currentFrame.drawStates.add(segmentEleventh);
        currentFrame.drawStates.add(segmentFirst);
        currentFrame.drawStates.add(segmentSecond);
        currentFrame.drawStates.add(segmentThird);
        currentFrame.drawStates.add(segmentFourth);
        frames.add(currentFrame);
        // currentIndex becomes 0 and previousIndex -1, so the first append compares frame 1 with
        // frame 0.
        currentIndex++;
        previousIndex++;
        // Frame 0 gets absolute angles and zero changes because it has no predecessor. Its
        // colorIndex values are fixed at 1 and 3 instead of being taken from the quadrants.
        if (frames.size() > currentIndex) {
            frames.get(currentIndex).drawStates.get(1).scaleY = Math.atan2(frames.get(currentIndex).elbowY - frames.get(currentIndex).originY, frames.get(currentIndex).elbowX - frames.get(currentIndex).originX);
            frames.get(currentIndex).drawStates.get(1).sizeY = 0.0;
            frames.get(currentIndex).drawStates.get(1).pivotY = Math.atan2(frames.get(currentIndex).wristY - frames.get(currentIndex).originY, frames.get(currentIndex).wristX - frames.get(currentIndex).originX);
            frames.get(currentIndex).drawStates.get(2).pivotX = Math.atan2(frames.get(currentIndex).wristY - frames.get(currentIndex).elbowY, frames.get(currentIndex).wristX - frames.get(currentIndex).elbowX);
            frames.get(currentIndex).drawStates.get(2).angle = 0.0;
            frames.get(currentIndex).drawStates.get(2).scaleX = 0.0;
            frames.get(currentIndex).drawStates.get(1).colorIndex = 1;
            frames.get(currentIndex).drawStates.get(2).colorIndex = 3;
        }
        // The saved coordinates start at frame 0's pose, using the same field mapping as the
        // playback jump.
        stickmanView.originSaveX = frames.get(0).originX;
        stickmanView.originSaveY = frames.get(0).originY;
        stickmanView.savedElbowX = frames.get(0).elbowX;
        stickmanView.savedElbowY = frames.get(0).elbowY;
        stickmanView.savedHandX = frames.get(0).wristX;
        stickmanView.savedHandY = frames.get(0).wristY;
        stickmanView.savedElbow2X = frames.get(0).handX;
        stickmanView.savedElbow2Y = frames.get(0).handY;
        stickmanView.savedHand2X = frames.get(0).hipX;
        stickmanView.savedHand2Y = frames.get(0).hipY;
        stickmanView.savedChestX = frames.get(0).kneeX;
        stickmanView.savedChestY = frames.get(0).kneeY;
        stickmanView.savedKnee1X = frames.get(0).footX;
        stickmanView.savedKnee1Y = frames.get(0).footY;
        stickmanView.savedFoot1X = frames.get(0).neckX;
        stickmanView.savedFoot1Y = frames.get(0).neckY;
        stickmanView.savedKnee2X = frames.get(0).headX;
        stickmanView.savedKnee2Y = frames.get(0).headY;
        stickmanView.savedFoot2X = frames.get(0).shoulderX;
        stickmanView.savedFoot2Y = frames.get(0).shoulderY;
        stickmanView.savedHeadTopX = frames.get(0).tailX;
        stickmanView.savedHeadTopY = frames.get(0).tailY;
        stickmanView.savedHeadCenterX = frames.get(0).chestX;
        stickmanView.savedHeadCenterY = frames.get(0).chestY;
        // Origin-to-wrist distance for frame 0, the same quantity computeAngles2 stores for later
        // frames.
        frames.get(currentIndex).drawStates.get(2).sizeX = Math.hypot(frames.get(currentIndex).wristY - frames.get(currentIndex).originY, frames.get(currentIndex).wristX - frames.get(currentIndex).originX);
        // Sensitivity and the IsometricLayout need the measured size of the figure view, so they are
        // computed once after the first layout, and the listener is then removed. For example, a
        // width of 1000 and percentageSensitivity of 5 give an xSensitivity of 50.
        stickmanView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeGlobalOnLayoutListener is the name of the same call before API 16.
                if (Build.VERSION.SDK_INT < 16) {
                    HeadFillStickman.this.stickmanView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    HeadFillStickman.this.stickmanView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // Measured sizes are static, so they reflect the last instance that was laid out.
                measuredWidth = HeadFillStickman.this.stickmanView.getMeasuredWidth();
                measuredHeight = HeadFillStickman.this.stickmanView.getMeasuredHeight();
                Log.e("Layout__width", "" + measuredWidth);
                Log.e("Layout__height", "" + measuredHeight);
                xSensitivity = measuredWidth * (HeadFillStickman.this.getResources().getInteger(R.integer.percentageSensitivity) / 100.0F);
                ySensitivity = measuredHeight * (HeadFillStickman.this.getResources().getInteger(R.integer.percentageSensitivity) / 100.0F);
                Log.e("Xsensitivity", "" + xSensitivity);
                Log.e("Ysensitivity", "" + ySensitivity);
                // Stored in a static field of the view class. saveFrame's nextSave path reads
                // centerPointX and midY from it.
                PivotRotation_HeadFillStickman.layout = new IsometricLayout(measuredWidth, measuredHeight, (int) HeadFillStickman.this.minGap);
            }
        });
        // The on-screen back icon shows the same exit dialog as the system back key.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HeadFillStickman.this.onBackPressed();
            }
        });
        helpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the help overlay. An overlay that next() has set to GONE counts as not
                // visible, so it becomes VISIBLE.
                gifIconLayout.setVisibility((gifIconLayout.getVisibility() == View.VISIBLE) ? View.INVISIBLE : View.VISIBLE);
            }
        });
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the input to at most four lines by restoring the last accepted text.
                if (HeadFillStickman.this.textInput.getLineCount() > 4) {
                    HeadFillStickman.this.textInput.setText(HeadFillStickman.this.lastText);
                    HeadFillStickman.this.textInput.setSelection(HeadFillStickman.this.textInput.getText().length());
                } else {
                    HeadFillStickman.this.lastText = HeadFillStickman.this.textInput.getText().toString();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Mirrors every keystroke into the active sticker's text. With no active sticker,
                // the input is not copied anywhere.
                TextSticker sticker = HeadFillStickman.this.activeText;
                if (sticker != null) {
                    sticker.textView.setText(sequence.toString());
                }
            }
        });
        // Tapping the color area toggles the color tool panel, and tapping the text panel adds a
        // new sticker.
        colorLayout.setOnClickListener(view2 -> toggleToolColor(view2));
        textPanel.setOnClickListener(view2 -> showTextDialog(view2));
        // Runs for any editor action, including the Done key set in changeViewPosiNdText.
        textInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Hides the input. Returning false leaves the action unconsumed, so the default
                // handling still runs.
                HeadFillStickman.this.textInput.setVisibility(View.INVISIBLE);
                return false;
            }
        });
    }

    /**
     * Consumes the volume up and volume down keys so they do nothing in this activity. All other
     * keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();
    }

    /**
     * Posted with no delay, then acts on mode. Mode 1 needs currentIndex of at least 1, that is, a
     * frame beyond the initial pose. On API 21 and up it hides the controls and requests capture
     * consent, and playback starts in onActivityResult. Older versions play without recording.
     * Mode 2 opens the result page on API 21 and up. Any other mode returns without doing
     * anything.
     */
    public void play(View view) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int duration = Toast.LENGTH_LONG;
                // playing is set on every press, including presses that end in a toast.
                playing = true;
                int currentMode = HeadFillStickman.this.mode;
                String message;
                // Mode 1 is the play state that saveFrame restores.
                if (currentMode == 1) {
                    Log.e("Inside", "play");
                    if (HeadFillStickman.this.currentIndex >= 1) {
                        int sdk = Build.VERSION.SDK_INT;
                        // Capture needs API 21. The controls and sticker handles are hidden first
                        // so they are not visible during playback.
                        if (sdk >= 21) {
                            HeadFillStickman.this.buttonsLayout.setVisibility(View.GONE);
                            HeadFillStickman.this.backIcon.setVisibility(View.GONE);
                            HeadFillStickman.this.helpIcon.setVisibility(View.GONE);
                            HeadFillStickman.this.toolTopPanel.setVisibility(View.GONE);
                            HeadFillStickman.this.hideControls();
                            // API 29 and up: ScreenRecordService is started as a foreground
                            // service first, and the consent request is posted as a separate
                            // message so it runs after this one.
                            if (sdk >= 29) {
                                Intent serviceIntent = new Intent(HeadFillStickman.this, ScreenRecordService.class);
                                HeadFillStickman.this.startForegroundService(serviceIntent);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A new recorder is created and marked as recording before
                                        // consent is requested.
                                        HeadFillStickman.this.screenRecorder = new HeadFillStickmanRecorder(HeadFillStickman.this);
                                        HeadFillStickman.this.screenRecorder.recording = true;
                                        HeadFillStickman.this.captureIntent = HeadFillStickman.this.projectionManager.createScreenCaptureIntent();
                                        HeadFillStickman.this.startActivityForResult(HeadFillStickman.this.captureIntent, 1234);
                                    }
                                }, 0L);
                                return;
                            }
                            // API 21 to 28: the same recorder setup and consent request, without
                            // the service.
                            HeadFillStickman.this.screenRecorder = new HeadFillStickmanRecorder(HeadFillStickman.this);
                            HeadFillStickman.this.screenRecorder.recording = true;
                            HeadFillStickman.this.captureIntent = HeadFillStickman.this.projectionManager.createScreenCaptureIntent();
                            HeadFillStickman.this.startActivityForResult(HeadFillStickman.this.captureIntent, 1234);
                            return;
                        }
                        // Below API 21 there is no capture, so playback starts immediately.
                        HeadFillStickman.this.startAnimation();
                        return;
                    }
                    // currentIndex 0 means only the initial pose exists, so there is nothing to
                    // play.
                    duration = Toast.LENGTH_SHORT;
                    message = "No Frames!! To Play";
                } else {
                    // Mode 2 is set when playback finishes.
                    if (currentMode != 2) {
                        return;
                    }
                    // Sharing goes through ResultPage with request code 321. Its result is handled
                    // in onActivityResult.
                    if (Build.VERSION.SDK_INT >= 21) {
                        Log.e("Inside", "share");
                        Intent resultIntent = new Intent(HeadFillStickman.this, ResultPage.class);
                        HeadFillStickman.this.startActivityForResult(resultIntent, 321);
                        return;
                    }
                    message = "Please Upgrade!! Android Version";
                }
                Toast.makeText(HeadFillStickman.this, message, duration).show();
            }
        }, 0L);
    }

    /**
     * Hides every sticker's handles, then makes the sticker matching view active if view is in
     * textViewList. Otherwise activeText keeps its previous value. The loop runs to the size of
     * textViewList and reads textViews, so textViews must be at least as long.
     */
    public void selectedTextView(View view) {
        int i = 0;
        while (true) {
            if (i >= textViewList.size()) {
                break;
            }
            this.textViews.get(i).setControlItemsHidden(true);
            i++;
        }
        // The list index of the view selects the sticker at the same position in textViews.
        int indexOf = textViewList.indexOf(view);
        if (indexOf > -1 && indexOf < textViewList.size()) {
            this.activeText = this.textViews.get(indexOf);
        }
    }

    /**
     * Removes the sticker at view's index from both lists and clears activeText. view must be in
     * textViewList, because indexOf returns -1 otherwise and remove(-1) throws. The sticker is not
     * detached from canvasLayout in this method.
     */
    public void setDeletedView(View view) {
        hideKeyboard();
        int indexOf = textViewList.indexOf(view);
        textViewList.remove(indexOf);
        textViews.remove(indexOf);
        activeText = null;
    }

    /**
     * Decodes a bundled drawable off the UI thread and sets it as the background of the background
     * view. The bitmap is passed through the decodedBitmap field rather than the task result, so
     * doInBackground returns null. onPostExecute, on the UI thread, hides the spinner even when
     * decoding gave null.
     */
    public class ResourceLoadTask extends AsyncTask<Void, Void, Bitmap> {
        Bitmap decodedBitmap;
        int resId;

        /**
         * resourceId is the background item's category value, used directly as a resource id.
         */
        public ResourceLoadTask(int resourceId) {
            resId = resourceId;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            // Runs on the worker thread. decodeResource returns null when the data cannot be
            // decoded, and the background is then left unchanged.
            decodedBitmap = BitmapFactory.decodeResource(HeadFillStickman.this.getResources(), this.resId);

            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            loadingSpinner.setVisibility(View.GONE);
            if (decodedBitmap != null) {
                BitmapDrawable backgroundImage = new BitmapDrawable(decodedBitmap);
                backgroundGif.setBackground(backgroundImage);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingSpinner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as ResourceLoadTask, but downloads url (the item's title) with downloadBitmap. A
     * failed download hides the spinner and leaves the background unchanged.
     */
    public class UrlLoadTask extends AsyncTask<Void, Void, Bitmap> {
        Bitmap decodedBitmap;
        String url;

        public UrlLoadTask(String url) {
            this.url = url;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // Blocking network call on the worker thread, so the UI thread is not held while the
            // image downloads.
            this.decodedBitmap = HeadFillStickman.this.downloadBitmap(this.url);

            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            loadingSpinner.setVisibility(View.GONE);
            if (decodedBitmap != null) {
                BitmapDrawable backgroundImage = new BitmapDrawable(decodedBitmap);
                backgroundGif.setBackground(backgroundImage);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingSpinner.setVisibility(View.VISIBLE);
        }
    }
}
