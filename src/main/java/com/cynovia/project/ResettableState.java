/*
 * Overrides an inherited no-argument method to reset three inherited fields.
 */
package com.cynovia.project;

public final class ResettableState extends com.alipay.sdk.m.h.b {
   @Override
   public final void a() {
      this.a = 2;
      this.c = new byte[0];
      this.b = 0;
   }
}
