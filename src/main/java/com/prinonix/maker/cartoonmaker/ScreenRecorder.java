/*
 * Records the screen to an MP4 by mirroring a MediaProjection onto a virtual display. The virtual
 * display feeds an H.264 MediaCodec input surface, and the encoded frames are moved into a
 * MediaMuxer. The caller must set projection before calling startRecording. startRecording sizes
 * the capture, calls prepareEncoder to create the codec and its surface, opens the muxer, creates
 * the virtual display and runs the first drain. drainEncoder reposts itself on a main-thread
 * handler while SideEyesStickman.playbackActive is true. release cancels that loop and tears down
 * the muxer, encoder, surface and projection in that order.
 */
package com.prinonix.maker.cartoonmaker;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ScreenRecorder {

    int width;
    int height;
    int densityDpi;
    public MediaProjection projection;

    public MediaCodec encoder;
    public Surface inputSurface;
    public MediaMuxer muxer;
    public MediaCodec.BufferInfo bufferInfo;
    public boolean running;
    public boolean muxerStarted = false;
    /**
     * A value of -1 means no track has been added yet, and the format-change branch uses it to
     * detect a second format change.
     */
    public int trackIndex = -1;
    /**
     * The constructor replaces this shared static holder and reseeds ScaleHolder.scale, which
     * becomes the output file name.
     */
    public static ScaleHolder session;


    ScreenRecorder(Context context) {
        this.context = context;

        session = new ScaleHolder();
        // Math.random gives a double in [0,1), so each new recorder writes to a freshly named file
        // such as 0.5127.mp4.
        ScaleHolder.scale = Math.random();
    }

    // a handler that re-drains the encoder every 150 ms while recording
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable drainRunnable = new Runnable() {
        @Override
        public void run() {
            drainEncoder();
        }
    };
    Context context;

    /**
     * Pulls each ready output buffer from the encoder and writes it to the muxer until none is
     * ready or end of stream arrives, then queues another pass in 150 ms. It is synchronized
     * because startRecording calls it directly and the handler calls it later. It returns false on
     * every path except a null bufferInfo mid-loop, which returns true.
     */
    private synchronized boolean drainEncoder() {

        // Returning here skips postDelayed, which ends the polling chain until something calls
        // drainEncoder again.
        if (!SideEyesStickman.playbackActive) return false;

        Log.e("DRAIN ENCODER", "CALLED");

        // Clears any pending pass, so at most one pass is queued once this run reposts.
        handler.removeCallbacks(drainRunnable);

        while (true) {


            // This index stays 0 if dequeueing is skipped, so the loop then treats buffer 0 as
            // ready.
            int outputBufferIndex = 0;

            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN && SideEyesStickman.playbackActive) {
                try {
                    // A timeout of 0 makes the call non-blocking: it returns INFO_TRY_AGAIN_LATER
                    // at once when no output is ready.
                    outputBufferIndex = encoder.dequeueOutputBuffer(bufferInfo, 0);
                }
                catch (Exception e){
                    Log.e("caught exception","At deque encoder");
                    // The drain ends here without rescheduling.
                    return false;
                }
            }
                // Breaking here reaches the repost at the end, so the next attempt comes 150 ms
                // later.
                if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    // no output available yet
                    break;
                } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // The muxer carries a single video track, so a second format change is treated
                    // as fatal.
                    if (trackIndex >= 0) {
                        throw new RuntimeException("format changed twice");
                    }
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2)
                    trackIndex = muxer.addTrack(encoder.getOutputFormat());
                    // The muxer may start only after its track is added, and samples are written
                    // below only once muxerStarted is true.
                    if (!muxerStarted && trackIndex >= 0) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                            muxer.start();
                        muxerStarted = true;
                    }
                    continue;
                } else if (outputBufferIndex < 0) {
                    // ignore the rest
                    continue;
                }

                ByteBuffer encodedData = null;
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP && SideEyesStickman.playbackActive)
                encodedData = encoder.getOutputBuffer(outputBufferIndex);
                // This throws whenever playback is active and no buffer was obtained, which
                // includes API levels below Lollipop, where the fetch is skipped.
                if ((encodedData == null && SideEyesStickman.playbackActive)) {

                    throw new RuntimeException("couldn't fetch buffer at index " + outputBufferIndex);
                }



                // release sets bufferInfo to null, so reaching this point ends the drain with true
                // and without a repost.
                if(bufferInfo==null) return true;

                // This applies only while HeadFillStickman.playing is set; otherwise config bytes
                // continue to the size check below.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0 && HeadFillStickman.playing) {
                    // The codec config data was pulled out and fed to the muxer
                    // when we got the INFO_OUTPUT_FORMAT_CHANGED status. Ignore it.
                    bufferInfo.size = 0;

                }

                if (bufferInfo.size != 0 && muxerStarted && SideEyesStickman.playbackActive) {
                    // Position and limit restrict the buffer to the valid bytes; for example,
                    // offset 0 and size 4096 exposes bytes 0 through 4095 to the muxer.
                    encodedData.position(bufferInfo.offset);
                    encodedData.limit(bufferInfo.offset + bufferInfo.size);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && SideEyesStickman.playbackActive) {
                    try {
                        muxer.writeSampleData(trackIndex, encodedData, bufferInfo);
                    }
                    catch (Exception e){
                        // A failed write is logged and the loop carries on, so one bad sample does
                        // not stop the recording.
                        Log.e("Exception Caiught","Write Sample data");
                    }
                }
                }


                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN && SideEyesStickman.playbackActive) {
                try {
                    // The buffer is handed back to the codec only after the write, because the
                    // ByteBuffer belongs to the codec and is reused once released.
                    encoder.releaseOutputBuffer(outputBufferIndex, false);
                }
                catch (Exception e){
                    Log.e("Exception caught","inside release outpiut buyffer");
                }
            }

                // End of stream leaves the loop, and the code after the loop still schedules
                // another pass.
                if (bufferInfo != null && (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0 && SideEyesStickman.playbackActive) {
                    // when EOS comes.

                    break;      // out of while
                }

        }

        // Only a break reaches this line, so each pass that runs out of output or hits end of
        // stream queues the next one.
        handler.postDelayed(drainRunnable, 150);

        return false;
    }

    /**
     * Configures H.264 at the current width and height with surface input, creates the input
     * surface (API 18 and up) and starts the encoder. It must run after width and height are set
     * and before the virtual display is created, because that display draws into inputSurface. If
     * codec creation throws IOException, partial state is released and the error is rethrown.
     */
    private void prepareEncoder() {

        MediaFormat format = null;

        if( Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
            bufferInfo = new MediaCodec.BufferInfo();

        if( Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
        format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);

        if( Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);

        if( Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
        format.setInteger(MediaFormat.KEY_BIT_RATE, 3 * 2000 * 1000);   // video bitrate

        if( Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);       // video FPS

        if( Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
        format.setInteger(MediaFormat.KEY_CAPTURE_RATE, 30);     // will be same as the FPS

        if( Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
        format.setInteger(MediaFormat.KEY_REPEAT_PREVIOUS_FRAME_AFTER, 1000000 / 30); // repeat delay

        if( Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);

        if( Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1); // in seconds

        try {
            if( Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
            encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            if( Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            if( Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2)
            inputSurface = encoder.createInputSurface();

            if( Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
            encoder.start();
        } catch (IOException e) {
            release();
            throw new RuntimeException("MediaCodec creation failed", e);
        }
    }

    /**
     * The muxer is stopped first so the MP4 is finalized before its source encoder goes away.
     * muxer.stop is called only when the muxer has started, because stopping an unstarted
     * MediaMuxer throws.
     */
    public void release() {
        handler.removeCallbacks(drainRunnable);


        if (muxer != null && muxerStarted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            muxer.stop();
             muxer.release();
            muxer = null;
            muxerStarted = false;
        }

        if (encoder != null) {
            if( Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
            encoder.stop();
            if( Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
            encoder.release();
            encoder = null;
        }

        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }

        if (projection != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                projection.stop();
            }
            projection = null;
        }


        bufferInfo = null;
        drainRunnable = null;
        // Resetting the index lets a later format change add a track without tripping the
        // format-changed-twice check.
        trackIndex = -1;

        Log.e("After", "Encoder Released");
    }

    /**
     * projection must already be non-null, because registerCallback is called on it without a
     * check.
     */
    public void startRecording() {
        DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        Display defaultDisplay = null;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1)
             defaultDisplay = dm.getDisplay(Display.DEFAULT_DISPLAY);
        if (defaultDisplay == null) {
            throw new RuntimeException("No display found.");
        }

        // Get the display size and density.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // From API 26 the capture is fixed at 1280×720; on earlier versions it follows the screen
        // size, so a 1080×2340 screen records at 1080×2340.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            width = 1280;
            height = 720;
        }
        else {
             width = metrics.widthPixels;
             height = metrics.heightPixels;
        }

        densityDpi = metrics.densityDpi;

        prepareEncoder();



        Log.e("SavedLocation", SideEyesStickman.videoDir.getPath() + File.separator + ScaleHolder.scale + ".mp4");

        try {

            // The output file is the random scale value plus .mp4, placed in
            // SideEyesStickman.videoDir.
            muxer = new MediaMuxer(SideEyesStickman.videoDir.getPath() + File.separator + ScaleHolder.scale + ".mp4",
                    MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException ioe) {
            throw new RuntimeException("MediaMuxer creation failed", ioe);
        }

        // Start the video input.
        // Android 14 lets a projection capture only once a callback is registered.
        projection.registerCallback(new MediaProjection.Callback() { }, handler);
        // With flags 0 and inputSurface as the sink, each frame the virtual display composes goes
        // straight into the encoder.
        if( Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
            projection.createVirtualDisplay("Recording Display", width, height,
                densityDpi, 0 /* flags */, inputSurface,
                null /* callback */, null /* handler */);

        // Start draining the encoder
        drainEncoder();
    }
}
