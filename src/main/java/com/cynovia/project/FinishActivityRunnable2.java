/*
 * Calls finish() on the host's a field when run, so the call can be posted for later.
 */
package com.cynovia.project;

public final class FinishActivityRunnable2 implements Runnable {

   public final com.alipay.sdk.m.x.d host;

   public FinishActivityRunnable2(com.alipay.sdk.m.x.d host) {
      this.host = host;
   }

   @Override
   public final void run() {
      this.host.a.finish();
   }
}
