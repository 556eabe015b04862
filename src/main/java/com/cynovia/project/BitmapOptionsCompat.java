/*
 * Provides static one-line wrappers that set or clear BitmapFactory.Options config and color space
 * fields, build an adaptive icon and enqueue job work, so callers reach these platform members
 * through one class.
 */
package com.cynovia.project;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;

public abstract class BitmapOptionsCompat {
    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static AdaptiveIconDrawable toAdaptiveIcon(BitmapDrawable bitmapDrawable) {
        // The bitmap drawable becomes the foreground layer, and the background is null.
        return new AdaptiveIconDrawable(null, bitmapDrawable);
    }

    public static void noOp() {
    }

    public static void enqueueWork(JobScheduler scheduler, JobInfo jobInfo, JobWorkItem jobWorkItem) {
        // Adds the work item to the queue of the job described by jobInfo.
        scheduler.enqueue(jobInfo, jobWorkItem);
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    /**
     * Passing null has the same effect as clearPreferredColorSpace.
     */
    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }
}
