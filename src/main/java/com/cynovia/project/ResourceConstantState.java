/*
 * Drawable.ConstantState wrapping a GifFrameScheduler. Both newDrawable variants ignore Resources
 * and return a ResourceDrawable built from this same state object.
 */
package com.cynovia.project;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ResourceConstantState extends Drawable.ConstantState {
   public final GifFrameScheduler source;

   public ResourceConstantState(GifFrameScheduler source) {
      this.source = source;
   }

   /**
    * Reports that no configuration changes affect this state.
    */
   public final int getChangingConfigurations() {
      return 0;
   }

   public final Drawable newDrawable() {
      return new ResourceDrawable(this);
   }

   public final Drawable newDrawable(Resources resources) {
      return new ResourceDrawable(this);
   }
}
