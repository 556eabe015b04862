/*
 * Loads a bundled native library by name. compareAndSet lets only one caller at a time through to
 * the load, and the flag is reset once loading returns.
 */
package com.cynovia.project;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NativeLibLoader {
   public static final AtomicBoolean loaded = new AtomicBoolean(false);

   public static void loadNativeLibrary() {
      AtomicBoolean flag = loaded;
      if (flag.compareAndSet(false, true)) {
         System.loadLibrary("pns-2.13.10-LogOnlineStandardCuumRelease_alijtca_plus");
         flag.set(false);
      }

   }
}
