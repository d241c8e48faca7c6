/*
 * Records the screen into an MP4 file in HeadFillStickman.videoDir. A MediaProjection draws the
 * default display into a virtual display whose surface feeds an H.264 encoder, and a drain on the
 * main thread copies the encoded output into a MediaMuxer. projection must be assigned before
 * startRecording, which sizes the video, configures the encoder, opens the muxer, creates the
 * display and starts draining. The drain posts its next run 150 ms after it finds no ready output,
 * while HeadFillStickman.playing is true; release tears the chain down.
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

public class HeadFillStickmanRecorder {
    public MediaProjection projection;
    public MediaCodec encoder;
    public Surface inputSurface;
    public MediaMuxer muxer;
    /**
     * True once the muxer has started after its track was added. Writes and the muxer stop in
     * release both depend on it.
     */
    public boolean muxerStarted = false;
    public MediaCodec.BufferInfo bufferInfo;
    public boolean recording;
    /**
     * -1 until a track is added, and a second format change throws while it is non-negative.
     */
    public int trackIndex = -1;
    int width, height;
    int densityDpi;

    /**
     * Bound to the main looper, so posted drains run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable drainRunnable = new Runnable() {
        @Override
        public void run() {
            drainEncoder();
        }
    };
    Context context;
    ScaleHolder nameSeed;
    /**
     * Writes a new random double into the static ScaleHolder.scale, which names the output file
     * and is shared with every other user of that field.
     */
    HeadFillStickmanRecorder(Context context) {
        this.context = context;
        nameSeed = new ScaleHolder();
        ScaleHolder.scale = Math.random();
    }

    /**
     * Loops over ready output without waiting, and has no exit on end of stream. It leaves the
     * loop only when no output is ready (after posting the next drain in 150 ms), when a dequeue
     * fails, when bufferInfo is null (returning true), or when a RuntimeException is thrown. If
     * playing is false on entry it does nothing and posts nothing.
     */
    private synchronized boolean drainEncoder() {
        if(HeadFillStickman.playing) {
            int index = 0;
            Log.e("DRAIN ENCODER", "CALLED");

            // Clears any queued drain, so only the one posted on TRY_AGAIN_LATER remains.
            handler.removeCallbacks(drainRunnable);
            while (true) {
                if(Build.VERSION.SDK_INT >= 16 && HeadFillStickman.playing) {
                    try {
                        // A timeout of 0 polls without blocking. A negative result is a status,
                        // and a non-negative one is a buffer index.
                        index = encoder.dequeueOutputBuffer(bufferInfo, 0);
                    }catch (Exception e){
                        Log.e("caught exception", "At deque encoder");
                        // The drain ends here without rescheduling.
                        return false;
                    }
                }else
                    index = 0;
                if(index == MediaCodec.INFO_TRY_AGAIN_LATER){
                    {
                        // Nothing is ready, so the next poll is scheduled 150 ms later and this
                        // run returns.
                        handler.postDelayed(drainRunnable, 150);
                        return false;
                    }
                }else if(index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED){
                    // Tracks can only be added before the muxer starts, so a second format change
                    // throws.
                    if(trackIndex>=0){
                        throw new RuntimeException("format changed twice");
                    }
                    if(Build.VERSION.SDK_INT >= 18)
                        trackIndex = muxer.addTrack(encoder.getOutputFormat());
                    if(!muxerStarted && trackIndex >= 0){
                        if(Build.VERSION.SDK_INT >= 18)
                            muxer.start();
                        muxerStarted = true;
                    }
                }else if(index < 0){
                    // other negative status codes are ignored
                }else{
                    ByteBuffer buffer = null;
                    if(Build.VERSION.SDK_INT >= 21 && HeadFillStickman.playing)
                        buffer = encoder.getOutputBuffer(index);
                    if(buffer == null && HeadFillStickman.playing){
                        throw new RuntimeException("couldn't fetch buffer at index "+index);
                    }
                    // A cleared bufferInfo returns true at once, with no drain posted.
                    if(bufferInfo == null){
                        return true;
                    }
                    // Codec config data reaches the muxer through the track format, so a size of 0
                    // skips it here.
                    if((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0 && HeadFillStickman.playing){
                        bufferInfo.size = 0;
                    }
                    if(bufferInfo.size != 0){
                        if(muxerStarted && HeadFillStickman.playing){
                            // Restricts the buffer to the encoded bytes: offset 0 and size 2048
                            // give position 0 and limit 2048.
                            buffer.position(bufferInfo.offset);
                            buffer.limit(bufferInfo.offset + bufferInfo.size);
                            if(Build.VERSION.SDK_INT >= 18 && HeadFillStickman.playing) {
                                try {
                                    muxer.writeSampleData(trackIndex, buffer, bufferInfo);
                                } catch (Exception e) {
                                    Log.e("Exception Caiught", "Write Sample data");
                                }
                            }
                        }
                    }
                    if(Build.VERSION.SDK_INT >= 16 && HeadFillStickman.playing) {
                        try {
                            // Hands the buffer back so the codec can reuse it, without rendering
                            // it.
                            encoder.releaseOutputBuffer(index, false);
                        }catch (Exception e){
                            Log.e("Exception caught","inside release outpiut buyffer");
                        }
                    }
                    // After the buffer is returned, the loop goes straight on to the next dequeue.
                    // A cleared bufferInfo returns true here.
                    if(HeadFillStickman.playing){
                        if(bufferInfo == null){
                            return true;
                        }
                        if(((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) && HeadFillStickman.playing){
                            bufferInfo.size = 0;
                        }
                    }
                }
            }
        }
        return false;
    }


    /**
     * Builds a surface-input H.264 format of width x height, then creates, configures and starts
     * the encoder. The input surface has to be made after configure and before start, and width
     * and height must already be set.
     */
    private void configureEncoder() {
        if(Build.VERSION.SDK_INT >= 16)
            bufferInfo = new MediaCodec.BufferInfo();
        MediaFormat mediaFormat = null;
        if(Build.VERSION.SDK_INT >= 16)
            mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        if(Build.VERSION.SDK_INT >= 16)
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // 6,000,000 bits per second at 30 frames per second.
        if(Build.VERSION.SDK_INT >= 16)
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 6000000);
        if(Build.VERSION.SDK_INT >= 16)
            mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        if(Build.VERSION.SDK_INT >= 16)
            mediaFormat.setInteger(MediaFormat.KEY_CAPTURE_RATE, 30);
        // The last frame is repeated after 1000000 / 30 = 33333 microseconds without a new one, so
        // a still screen keeps producing output.
        if(Build.VERSION.SDK_INT >= 16)
            mediaFormat.setInteger(MediaFormat.KEY_REPEAT_PREVIOUS_FRAME_AFTER, 1000000/30);
        if(Build.VERSION.SDK_INT >= 16)
            mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
        // A key frame every second.
        if(Build.VERSION.SDK_INT >= 16)
            mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        try {
            if(Build.VERSION.SDK_INT >= 16)
                encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            if(Build.VERSION.SDK_INT >= 16)
                encoder.configure(mediaFormat, null, null,
                    MediaCodec.CONFIGURE_FLAG_ENCODE);
            if(Build.VERSION.SDK_INT >= 18)
                inputSurface = encoder.createInputSurface();
            if(Build.VERSION.SDK_INT >= 16)
                encoder.start();
        } catch (IOException exc) {
            // Frees what was created, then passes the failure on to the caller.
            release();
            throw new RuntimeException("MediaCodec creation failed", exc);
        }
    }



    /**
     * Cancels the queued drain, then stops and releases the muxer (only if it was started), which
     * finishes the MP4. The encoder, input surface and projection follow. trackIndex returns to
     * -1.
     */
    public void release() {
        handler.removeCallbacks(drainRunnable);
        if (muxer != null) {
            if (muxerStarted) {
                if( Build.VERSION.SDK_INT >= 18) {
                    muxer.stop();
                    muxer.release();
                    muxer = null;
                    muxerStarted = false;
                }
            }
        }
        if (encoder != null) {
            if( Build.VERSION.SDK_INT >= 16)
                encoder.stop();
            if( Build.VERSION.SDK_INT >= 16)
                encoder.release();
            encoder = null;
        }
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
        if (projection != null) {
            if ( Build.VERSION.SDK_INT >= 21)
                projection.stop();
            projection = null;
        }
        bufferInfo = null;
        drainRunnable = null;
        trackIndex = -1;
        Log.e("After", "Encoder Released");
    }


    /**
     * projection must already be assigned, since it is used without a check. Display 0 is the
     * default display, and a missing one throws. The encoder is set up before the virtual display
     * so that inputSurface exists when the display is created.
     */
    public void startRecording(){
        DisplayManager displayManager = (DisplayManager)context.getSystemService(Context.DISPLAY_SERVICE);
        Display display = null;
        if( Build.VERSION.SDK_INT >= 17)
            display = displayManager.getDisplay(0);
        if(display == null){
            throw new RuntimeException("No display found.");
        }

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // From API 26 the size is fixed at 1280 x 720. Earlier versions take the screen's pixels,
        // so 1080 x 1920 records at 1080 x 1920.
        if(Build.VERSION.SDK_INT >= 26){
            width = 1280; //the video size
            height = 720;
        }else {
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        densityDpi = metrics.densityDpi;
        configureEncoder();
        try{
            // The file is named ScaleHolder.scale followed by .mp4, inside
            // HeadFillStickman.videoDir.
            muxer= new MediaMuxer(HeadFillStickman.videoDir.getPath()+ File.separator+ScaleHolder.scale+".mp4",
                    MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        }catch (IOException exception){
            throw new RuntimeException("MediaMuxer creation failed", exception);
        }
        // Android 14 lets a projection capture only once a callback is registered.
        projection.registerCallback(new MediaProjection.Callback() { }, handler);
        // Mirrors the screen into the encoder's input surface at width x height and densityDpi.
        if( Build.VERSION.SDK_INT >= 21)
            projection.createVirtualDisplay("Recording Display", width, height,
                densityDpi, 0 /*flags*/, inputSurface, null, null);
        // The first drain starts the cycle, which continues while playing is true.
        drainEncoder();
    }
}
