/*
 * Glide target that stores the loaded bitmap, then posts itself to a Handler as message 1 at a
 * fixed time, so the handler can read the bitmap from the message object. onLoadCleared nulls the
 * field so the cleared bitmap is no longer referenced.
 */
package com.cynovia.project;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class FrameBitmapTarget extends CustomTarget<Bitmap> {
    public final long deliveryTime;
    public final int messageWhat;
    public Bitmap bitmap;
    public final Handler handler;

    public FrameBitmapTarget(Handler handler, int messageWhat, long deliveryTime) {
        this.handler = handler;
        this.messageWhat = messageWhat;
        this.deliveryTime = deliveryTime;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        this.bitmap = null;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition transition) {
        this.bitmap = resource;
        Handler handler = this.handler;
        Message message = handler.obtainMessage(1, this);
        // sendMessageAtTime treats deliveryTime as an absolute SystemClock.uptimeMillis value, not
        // as a delay.
        handler.sendMessageAtTime(message, this.deliveryTime);
    }
}
