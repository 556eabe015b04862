/*
 * Drives GIF playback one frame at a time. It advances a GifDecoder, requests each frame as a
 * Bitmap through a Glide request builder, and passes decoded frames to the registered callbacks.
 * scheduleNextFrame starts a single load, guarded by the loading flag. onFrameDecoded takes the
 * result, swaps it into currentFrame and asks for the next frame, so the two methods loop while
 * started is true. A frame that arrives while stopped is kept in deferredFrame and replayed on the
 * next schedule, and frames that are replaced or arrive after clearing go to the main-thread
 * handler with message code 2.
 */
package com.cynovia.project;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.gif.GifFrameLoader;

import java.util.ArrayList;

public final class GifFrameScheduler {
    public final RequestManager requestManager;
    public final BitmapPool bitmapPool;
    public final ArrayList frameCallbacks;
    public final Handler handler;
    public final GifDecoder decoder;
    public RequestBuilder requestBuilder;
    public FrameBitmapTarget currentFrame;
    public boolean cleared;
    public boolean started;
    public boolean loading;
    public Bitmap firstFrame;
    public FrameBitmapTarget deferredFrame;
    public Transformation transformation;
    public FrameBitmapTarget loadingFrame;
    public int byteSize;
    public int width;
    public int height;

    
    /**
     * Builds one Bitmap request template sized to i by j that skips the memory cache and uses the
     * animation pool, then applies the first frame's transformation to it.
     */
    public GifFrameScheduler(Glide glideObj, StandardGifDecoder gifDecoder, int i, int j, FrameTransformation transformation, Bitmap bitmap) {
        BitmapPool bitmapPool1 = glideObj.a;
        ContextWrapper glideContext = glideObj.c;
        Context baseContext = glideContext.getBaseContext();
        RequestManager requestmanager = Glide.c(baseContext).c(baseContext);
        Context bitmapContext = glideContext.getBaseContext();
        RequestManager bitmapManager = Glide.c(bitmapContext).c(bitmapContext);
        RequestBuilder bitmapBuilder = new RequestBuilder(bitmapManager.a, bitmapManager, Bitmap.class, bitmapManager.b).h(RequestManager.k);
        RequestBuilder requestbuilder = bitmapBuilder.h(((StreamBuilder)((StreamBuilder)((StreamBuilder)(new StreamBuilder()).diskCacheStrategy(DiskCacheStrategy.a)).useAnimationPool(true)).skipMemoryCache(true)).override(i, j));
        frameCallbacks = new ArrayList();
        requestManager = requestmanager;
        // Frame messages are handled on the main looper by FrameMessageCallback.
        handler = new Handler(Looper.getMainLooper(), new FrameMessageCallback(this));
        bitmapPool = bitmapPool1;
        requestBuilder = requestbuilder;
        decoder = gifDecoder;
        setTransformation(transformation, bitmap);
    }

    /**
     * Each call either replays a deferred frame or starts exactly one decode.
     */
    public final void scheduleNextFrame() {
        if(!started || loading) {
            return;
        }
        if(deferredFrame != null) {
            FrameBitmapTarget gifframe = deferredFrame;
            deferredFrame = null;
            onFrameDecoded(gifframe);
            return;
        }
        loading = true;
        GifDecoder gifDecoder = decoder;
        // The target time is the current uptime plus the next frame delay: for example, uptime
        // 5000 ms and delay 100 ms give 5100. The delay is read before the decoder advances.
        int i = gifDecoder.getNextDelay();
        long targetTime = SystemClock.uptimeMillis() + i;
        gifDecoder.advance();
        loadingFrame = new FrameBitmapTarget(handler, decoder.getCurrentFrameIndex(), targetTime);
        RequestBuilder requestbuilder = requestBuilder;
        // A random signature gives each frame request its own cache key, so Glide does not reuse
        // the previous frame's result.
        ObjectKey objectKey = new ObjectKey(Math.random());
        requestbuilder = requestbuilder.h((StreamBuilder) new StreamBuilder().signature(objectKey));
        requestbuilder = requestbuilder.n(decoder);
        FrameBitmapTarget loadingFrame1 = loadingFrame;
        requestbuilder.l(loadingFrame1, requestbuilder);
    }

    public final void onFrameDecoded(FrameBitmapTarget frameBitmapTarget) {
        loading = false;
        // After clearing, a finished frame is not shown and goes straight to the handler.
        if(cleared) {
            handler.obtainMessage(2, frameBitmapTarget).sendToTarget();
            return;
        }
        // While stopped, the frame is held, and scheduleNextFrame replays it once playback starts
        // again.
        if(!started) {
            deferredFrame = frameBitmapTarget;
            return;
        }
        // A null bitmap skips publishing, but the next frame is still scheduled.
        if(frameBitmapTarget.bitmap != null) {
            if(firstFrame != null) {
                // The first frame bitmap goes back to the pool only once, when the first decoded
                // frame arrives.
                bitmapPool.put(firstFrame);
                firstFrame = null;
            }
            FrameBitmapTarget framebitmaptarget = currentFrame;
            currentFrame = frameBitmapTarget;
            ArrayList arraylist = frameCallbacks;
            // Walking from the end means a callback that removes itself from the list does not
            // cause the next callback to be skipped.
            for(int i = arraylist.size() - 1; i >= 0; i--) {
                GifFrameLoader.FrameCallback framecallback = (GifFrameLoader.FrameCallback)arraylist.get(i);
                framecallback.onFrameReady();
            }

            // The old frame is released only after the callbacks have seen the new one.
            if(framebitmaptarget != null) {
                handler.obtainMessage(2, framebitmaptarget).sendToTarget();
            }
        }
        scheduleNextFrame();
    }

    public final void setTransformation(Transformation transformation, Bitmap bitmap) {
        Preconditions.q(transformation);
        this.transformation = transformation;
        Preconditions.q(bitmap);
        firstFrame = bitmap;
        requestBuilder = requestBuilder.
                h((StreamBuilder) (new StreamBuilder()).transform(transformation));
        // The size and dimensions come from the given bitmap, which must be non-null for getWidth
        // and getHeight.
        byteSize = BitmapSizer.c(bitmap);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }

}
