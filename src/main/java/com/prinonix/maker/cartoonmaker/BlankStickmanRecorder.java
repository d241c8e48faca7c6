/*
 * Records the device screen into an MP4 file. A MediaProjection mirrors the default display into a
 * virtual display, and that display draws into the input surface of an H.264 MediaCodec encoder; a
 * drain loop on the main thread copies the encoded output into a MediaMuxer. The caller must
 * assign projection and then call startRecording, which picks the video size, configures the
 * encoder, opens the muxer, creates the virtual display and runs the first drain. Draining keeps
 * rescheduling itself while BlankStickman.playbackActive is true, and release tears the whole
 * chain down.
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

public class BlankStickmanRecorder {
    public MediaProjection projection;


    int width;
    int height;
    int densityDpi;

    public MediaCodec encoder;
    public Surface inputSurface;
    public MediaMuxer muxer;
    /**
     * Becomes true once the muxer has started after the track was added. Samples are written only
     * while it is true, and release stops the muxer only when it is set.
     */
    public boolean muxerStarted = false;
    /**
     * Each dequeueOutputBuffer call fills this with the offset, size, timestamp and flags of the
     * buffer it returns. It is null before configureEncoder and after release.
     */
    public MediaCodec.BufferInfo bufferInfo;
    public boolean recording;
    /**
     * -1 means no track yet. The first format change sets it from addTrack, and any later format
     * change while it is non-negative throws.
     */
    public int trackIndex = -1;
    /**
     * The H.264 MIME type, used both to build the format and to create the encoder.
     */
    public String mimeType = "video/avc";

    /**
     * Bound to the main looper, so every posted drain runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * drainEncoder posts this to poll the encoder again. Each drain first removes any queued copy,
     * so at most one waits in the queue.
     */
    public Runnable drainRunnable = new Runnable() {
        @Override
        public void run() {
            drainEncoder();
        }
    };
    Context context;

    ScaleHolder nameSeed;

    /**
     * Stores a new random double in the static ScaleHolder.scale, which startRecording turns into
     * the file name: a value of 0.25 gives 0.25.mp4. Because the field is static, any recorder
     * created later overwrites the name this one will use.
     */
    BlankStickmanRecorder(Context context) {
        this.context = context;

        nameSeed = new ScaleHolder();

        ScaleHolder.scale = Math.random();

    }


    /**
     * Takes every output buffer the encoder has ready without waiting, then posts itself again 1
     * ms later. When playbackActive is false it neither drains nor posts, which ends the cycle,
     * and a failed dequeue also ends it. It returns true only when bufferInfo has been cleared,
     * otherwise false.
     */
    private synchronized boolean drainEncoder() {
        if (BlankStickman.playbackActive) {
            int index = 0;
            Log.e("DRAIN ENCODER", "CALLED");
            // Clears any drain already queued, so this call and the one it posts at the end leave
            // a single pending run.
            handler.removeCallbacks(drainRunnable);
            while (true) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && BlankStickman.playbackActive) {
                    try {
                        // A timeout of 0 makes this a poll that does not block. A negative result
                        // is a status code, and a non-negative one is a buffer index.
                        index = encoder.dequeueOutputBuffer(bufferInfo, 0);
                    } catch (Exception e) {
                        Log.e("caught exception", "At deque encoder");
                        // The drain ends here without rescheduling.
                        return false;
                    }
                } else
                    index = 0;
                // Nothing more is ready, so the loop exits and the next poll is scheduled below.
                if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    break;
                } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // The muxer accepts tracks only before it starts, so a second format change
                    // cannot join the running file.
                    if (trackIndex >= 0) {
                        throw new RuntimeException("format changed twice");
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                        trackIndex = muxer.addTrack(encoder.getOutputFormat());
                    if (!muxerStarted && trackIndex >= 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                            muxer.start();
                        muxerStarted = true;
                    }
                } else if (index < 0) {
                    // other negative status codes are ignored
                } else {
                    ByteBuffer buffer = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && BlankStickman.playbackActive)
                        buffer = encoder.getOutputBuffer(index);
                    // Buffers are fetched only on API 21 and up; while playback is active, a
                    // missing buffer aborts the drain with an exception.
                    if (buffer == null && BlankStickman.playbackActive) {
                        throw new RuntimeException("couldn't fetch buffer at index " + index);
                    }
                    // If release has cleared bufferInfo, the drain returns at once without posting
                    // another run.
                    if (bufferInfo == null) {
                        return true;
                    }
                    // The codec config data already reached the muxer through the track format, so
                    // a size of 0 keeps it out of the sample stream.
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0 && BlankStickman.playbackActive) {
                        bufferInfo.size = 0;
                    }
                    if (bufferInfo.size != 0) {
                        if (muxerStarted && BlankStickman.playbackActive) {
                            // Limits the buffer to the encoded bytes: offset 0 and size 4096 give
                            // position 0 and limit 4096, the range writeSampleData reads.
                            buffer.position(bufferInfo.offset);
                            buffer.limit(bufferInfo.offset + bufferInfo.size);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && BlankStickman.playbackActive) {
                                try {
                                    // A failed write is only logged, and the buffer is still
                                    // handed back below.
                                    muxer.writeSampleData(trackIndex, buffer, bufferInfo);
                                } catch (Exception e) {
                                    Log.e("Exception Caiught", "Write Sample data");
                                }
                            }
                        }
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && BlankStickman.playbackActive) {
                        try {
                            // Each dequeued buffer must go back to the codec, or the codec runs
                            // out of output buffers. The false means nothing is rendered to a
                            // surface.
                            encoder.releaseOutputBuffer(index, false);
                        } catch (Exception e) {
                            Log.e("Exception caught", "inside release outpiut buyffer");
                        }
                    }
                    // End of stream ends this pass, and the code below still schedules the next
                    // one.
                    if (BlankStickman.playbackActive && ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0)) {

                        break;
                    }

                }
            }

            // Polls again in 1 ms, which keeps draining until playback stops or release removes
            // the callback.
            handler.postDelayed(drainRunnable, 1);
            return false;
        }

        return false;
    }


    /**
     * Builds a surface-input H.264 format of width x height, then creates, configures and starts
     * the encoder. width and height must already be set, which startRecording does first.
     * createInputSurface has to come after configure and before start.
     */
    private void configureEncoder() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            bufferInfo = new MediaCodec.BufferInfo();
        MediaFormat mediaFormat = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            mediaFormat = MediaFormat.createVideoFormat(mimeType, width, height);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 30000000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 40);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            mediaFormat.setInteger(MediaFormat.KEY_CAPTURE_RATE, 40);
        // With surface input, the encoder repeats the last frame when no new one arrives within
        // 1000000 / 40 = 25000 microseconds, so a still screen keeps producing frames.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            mediaFormat.setInteger(MediaFormat.KEY_REPEAT_PREVIOUS_FRAME_AFTER, 1000000 / 40);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
        // A key frame every 2 seconds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                encoder = MediaCodec.createEncoderByType(mimeType);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                encoder.configure(mediaFormat, null, null,
                        MediaCodec.CONFIGURE_FLAG_ENCODE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                inputSurface = encoder.createInputSurface();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                encoder.start();
        } catch (IOException exc) {
            // Frees whatever was created before the failure, then passes the failure on to the
            // caller.
            release();
            throw new RuntimeException("MediaCodec creation failed", exc);
        }
    }

    /**
     * Stops scheduled drains, then tears down in order: the muxer first, then the encoder, its
     * input surface and the projection. It resets trackIndex to -1, so a later format change is
     * not taken as a second one.
     */
    public void release() {
        handler.removeCallbacks(drainRunnable);
        if (muxer != null) {
            if (muxerStarted) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // Stopping the muxer finishes the MP4 file.
                    muxer.stop();
                    muxer.release();
                    muxer = null;
                    muxerStarted = false;
                }
            }
        }
        if (encoder != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                encoder.stop();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                encoder.release();
            encoder = null;
        }
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
        if (projection != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                projection.stop();
            projection = null;
        }
        bufferInfo = null;
        drainRunnable = null;
        trackIndex = -1;
        Log.e("After", "Encoder Released");
    }


    /**
     * The entry point. projection must already be assigned, because it is used without a null
     * check. Display 0 is the default display, and its absence throws. The encoder is built before
     * the virtual display so that inputSurface exists when the display is created.
     */
    public void startRecording() {
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        Display display = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            display = displayManager.getDisplay(0);
        if (display == null) {
            throw new RuntimeException("No display found.");
        }

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // From API 26 the video is a fixed 1280 x 720. Before that it matches the screen's pixels,
        // so a 1080 x 2340 screen records at 1080 x 2340.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            width = 1280; //the video size
            height = 720;
        } else {
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        densityDpi = metrics.densityDpi;
        configureEncoder();
        try {
            // The file goes into BlankStickman.videoDirectory and is named after ScaleHolder.scale
            // followed by .mp4.
            muxer = new MediaMuxer(BlankStickman.videoDirectory.getPath() + File.separator + ScaleHolder.scale + ".mp4",
                    MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException exception) {
            throw new RuntimeException("MediaMuxer creation failed", exception);
        }
        // Android 14 lets a projection capture only once a callback is registered.
        projection.registerCallback(new MediaProjection.Callback() { }, handler);
        // The virtual display mirrors the screen into the encoder's input surface at width x
        // height and the screen's density.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            projection.createVirtualDisplay("Recording Display", width, height,
                    densityDpi, 0 /*flags*/, inputSurface, null, null);
        // Starts the drain loop that reschedules itself.
        drainEncoder();
    }
}
