/*
 * A Runnable whose run method does nothing.
 */
package com.cynovia.project;

public final class EmptyRunnable implements Runnable {
   public final void run() {}
}
