/*
 * Static factories for platform objects: one builds a RemoteAction straight from its four
 * arguments, one builds a one-shot vibration effect, and noOp does nothing.
 */
package com.cynovia.project;

import android.app.PendingIntent;
import android.app.RemoteAction;
import android.graphics.drawable.Icon;
import android.os.VibrationEffect;

public abstract class ActionUtils
{
    
    public static RemoteAction createRemoteAction(final Icon icon, final CharSequence charSequence, final CharSequence charSequence2, final PendingIntent pendingIntent) {
        return new RemoteAction(icon, charSequence, charSequence2, pendingIntent);
    }
    
    
    public static VibrationEffect createVibrationEffect() {
        // The vibration lasts 300 ms. Amplitude -1 is VibrationEffect.DEFAULT_AMPLITUDE, which
        // uses the device's default strength.
        return VibrationEffect.createOneShot(300L, -1);
    }

    public static void noOp() {
    }
}
