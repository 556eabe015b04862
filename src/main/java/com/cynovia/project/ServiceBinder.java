/*
 * A ServiceConnection that passes the bound IBinder to a ServiceConnectedTask on a shared pool
 * when the service connects. A disconnect only reads the clock.
 */
package com.cynovia.project;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ServiceBinder implements ServiceConnection {

   public static final ThreadPoolExecutor executor;
   public boolean connected = false;
   /**
    * Capacity 1: this queue holds at most one element.
    */
   public final LinkedBlockingQueue queue = new LinkedBlockingQueue(1);

   static {
      // The pool runs at most three threads, and idle threads end after 60 s. Once 2048 tasks are
      // waiting, further tasks are dropped silently by DiscardPolicy.
      executor = new ThreadPoolExecutor(0, 3, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(2048), new ThreadPoolExecutor.DiscardPolicy());
   }

   public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
      executor.execute(new ServiceConnectedTask(0, this, iBinder));
   }

   public final void onServiceDisconnected(ComponentName componentName) {
      System.currentTimeMillis();
   }
}
