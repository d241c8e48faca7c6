/*
 * Records the screen into an MP4 file in FrontEyesStickman.videoDir. A MediaProjection draws the
 * default display into a virtual display backed by the input surface of an H.264 encoder, and a
 * drain loop on the main thread copies the encoded output into a MediaMuxer. projection must be
 * assigned before startRecording, which sizes the video, configures the encoder, opens the muxer,
 * creates the display and runs the first drain. While FrontEyesStickman.canPlay is true the drain
 * repeats every 150 ms, and release stops the muxer, encoder, surface and projection.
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

public class FrontEyesStickmanRecorder {
    public MediaProjection projection;
    public MediaCodec encoder;
    public Surface inputSurface;
    public MediaMuxer muxer;
    /**
     * Set after the track is added and the muxer started. Samples are written, and release stops
     * the muxer, only when it is true.
     */
    public boolean muxerStarted = false;
    public MediaCodec.BufferInfo bufferInfo;
    public boolean recording;
    /**
     * -1 until the first format change adds the track. A later format change while it is
     * non-negative throws.
     */
    public int trackIndex = -1;
    int width;
    int height;
    int densityDpi;
    /**
     * Bound to the main looper, so every posted drain runs on the main thread.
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
     * Puts a new random double into the static ScaleHolder.scale, which names the output file. A
     * later recorder of any kind overwrites it.
     */
    FrontEyesStickmanRecorder(Context context) {
        this.context = context;
        nameSeed = new ScaleHolder();
        ScaleHolder.scale = Math.random();
    }

    /**
     * Drains all ready encoder output without blocking, then posts itself again after 150 ms,
     * whether the loop ended because no output was ready or because of end of stream. When canPlay
     * is false it neither drains nor posts, which stops the cycle, and a failed dequeue also stops
     * it. It returns false on every path.
     */
    private synchronized boolean drainEncoder() {
        if(FrontEyesStickman.canPlay) {
            int index = 0;
            // Clears any queued drain, so only the one posted at the end stays pending.
            handler.removeCallbacks(drainRunnable);
            while (true) {
                if(Build.VERSION.SDK_INT >= 16 && FrontEyesStickman.canPlay) {
                    try {
                        // A timeout of 0 polls without waiting. A negative result is a status, and
                        // a non-negative one is a buffer index.
                        index = encoder.dequeueOutputBuffer(bufferInfo, 0);
                    }catch (Exception e){
                        Log.e("caught exception", "At deque encoder");
                        // The drain ends here without rescheduling.
                        return false;
                    }
                }else
                    index = 0;
                if(index == MediaCodec.INFO_TRY_AGAIN_LATER){
                    break;
                }else if(index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED){
                    // The muxer takes tracks only before it starts, so a second format change
                    // cannot be added.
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
                    if(Build.VERSION.SDK_INT >= 21 && FrontEyesStickman.canPlay)
                        buffer = encoder.getOutputBuffer(index);
                    if(buffer == null && FrontEyesStickman.canPlay){
                        throw new RuntimeException("couldn't fetch buffer at index "+index);
                    }
                    // Config data reaches the muxer through the track format, so a size of 0 keeps
                    // it out of the samples.
                    if((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0 && FrontEyesStickman.canPlay){
                        bufferInfo.size = 0;
                    }
                    if(bufferInfo.size != 0){
                        if(muxerStarted && FrontEyesStickman.canPlay){
                            // Narrows the buffer to the encoded bytes: offset 16 and size 1000
                            // give position 16 and limit 1016.
                            buffer.position(bufferInfo.offset);
                            buffer.limit(bufferInfo.offset + bufferInfo.size);
                            if(Build.VERSION.SDK_INT >= 18 && FrontEyesStickman.canPlay) {
                                try {
                                    muxer.writeSampleData(trackIndex, buffer, bufferInfo);
                                } catch (Exception e) {
                                    Log.e("Exception Caiught", "Write Sample data");
                                }
                            }
                        }
                    }
                    if(Build.VERSION.SDK_INT >= 16 && FrontEyesStickman.canPlay) {
                        try {
                            // The dequeued buffer is returned so the codec can reuse it. Nothing
                            // is rendered.
                            encoder.releaseOutputBuffer(index, false);
                        }catch (Exception e){
                            Log.e("Exception caught","inside release output buffer");
                        }
                    }
                    // End of stream ends the pass, and the code after the loop still posts the
                    // next drain.
                    if(FrontEyesStickman.canPlay && (bufferInfo != null && ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0))){
                        break;
                    }
                }
            }
            // The next poll runs 150 ms later on the main thread.
            handler.postDelayed(drainRunnable, 150);

        }
        return false;
    }


    /**
     * Builds a surface-input H.264 format of width x height, then creates, configures and starts
     * the encoder. The input surface must be created after configure and before start. width and
     * height have to be set beforehand.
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
        if(Build.VERSION.SDK_INT >= 16)
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 6000000);
        if(Build.VERSION.SDK_INT >= 16)
            mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 30);

        if(Build.VERSION.SDK_INT >= 16)
            mediaFormat.setInteger(MediaFormat.KEY_CAPTURE_RATE, 30);
        // Repeats the last frame if no new one arrives within 1000000 / 30 = 33333 microseconds
        // (integer division), so an unchanged screen still yields frames.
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
            // Frees what was created so far, then passes the failure on.
            release();
            throw new RuntimeException("MediaCodec creation failed", exc);
        }
    }



    /**
     * Removes the scheduled drain, stops and releases the muxer (only if started) so the MP4 is
     * finished, then the encoder, the input surface and the projection. trackIndex goes back to -1
     * for a later format change.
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
     * projection must already be assigned, as it is used directly. Display 0 is the default
     * display, and a missing one throws. The encoder is configured before the virtual display so
     * that inputSurface exists when the display is created.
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
        Log.e("screenWidth", metrics.widthPixels+"="+metrics.heightPixels);
        // API 26 and later record a fixed 1280 x 720. Older versions use the screen's pixel size,
        // so 720 x 1280 records at 720 x 1280.
        if(Build.VERSION.SDK_INT >= 26){
            width = 1280; //the video size
            height = 720;
        }else {
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        densityDpi = metrics.densityDpi;
        Log.e("screenWidth", width+"="+height);
        configureEncoder();
        try{
            // The output path is FrontEyesStickman.videoDir, then ScaleHolder.scale, then .mp4.
            muxer= new MediaMuxer(FrontEyesStickman.videoDir.getPath()+ File.separator+ScaleHolder.scale+".mp4",
                    MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        }catch (IOException exception){
            throw new RuntimeException("MediaMuxer creation failed", exception);
        }
        // Android 14 lets a projection capture only once a callback is registered.
        projection.registerCallback(new MediaProjection.Callback() { }, handler);
        // The virtual display mirrors the screen at width x height and densityDpi into the
        // encoder's input surface.
        if( Build.VERSION.SDK_INT >= 21)
            projection.createVirtualDisplay("Recording Display", width, height,
                densityDpi, 0 /*flags*/, inputSurface, null, null);
        // The first drain starts the 150 ms polling cycle.
        drainEncoder();
    }
}
