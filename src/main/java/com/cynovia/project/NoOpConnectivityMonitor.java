/*
 * A Glide ConnectivityMonitor whose lifecycle callbacks all do nothing, so no connectivity changes
 * are watched.
 */
package com.cynovia.project;

import com.bumptech.glide.manager.ConnectivityMonitor;

public final class NoOpConnectivityMonitor implements ConnectivityMonitor {
   public final void onDestroy() {
   }

   public final void onStart() {
   }

   public final void onStop() {
   }
}
