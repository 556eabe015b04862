/*
 * Runs Runnables on the Android main thread through one Handler bound to the main Looper, shared
 * by all callers.
 */
package com.garnelin.request.utils;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler {

	/**
	 * Built when the class loads, so the first use of this class can happen on any thread.
	 */
	private final static Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void post(Runnable command) {
		mainHandler.post(command);
	}

	public static void postDelayed(Runnable command, long delay) {
		// The delay is in milliseconds, as Handler.postDelayed takes.
		mainHandler.postDelayed(command, delay);
	}

	/**
	 * Removes only pending posts of this exact Runnable object, so callers must keep the instance
	 * they posted.
	 */
	public static void removeCallbacks(Runnable runnable) {
		mainHandler.removeCallbacks(runnable);
	}
}
