/*
 * Glide TransitionFactory that builds one transition lazily and reuses it on later calls. Only the
 * first resource of a load that did not come from the memory cache gets it; otherwise the default
 * com.bumptech.glide.request.transition.b.a is returned.
 */
package com.cynovia.project;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.request.transition.ViewPropertyTransition;

public final class TransitionFactoryImpl implements TransitionFactory {
    public Transition cachedTransition;
    public final Object factoryArg;
    /**
     * Kind 0 expects factoryArg to be a ViewAnimation; any other kind expects a
     * ViewPropertyTransition.Animator. A mismatch fails with a ClassCastException on the first
     * build.
     */
    public int kind;

    public TransitionFactoryImpl(int i) {
        // The int is wrapped in a ViewAnimation and paired with kind 0.
        this(0, new ViewAnimation(i));
    }

    public TransitionFactoryImpl(int i, Object obj) {
        this.kind = i;
        this.factoryArg = obj;
    }

    public final Transition build(DataOrigin dataSource, boolean isFirstResource) {
        Transition transition = com.bumptech.glide.request.transition.b.a;
        DataOrigin memoryCache = DataOrigin.MEMORY_CACHE;
        // only the first resource not served from the memory cache is animated
        switch (this.kind) {
            case 0:
                if (dataSource != memoryCache && isFirstResource) {
                    if (this.cachedTransition == null) {
                        // Created once from factoryArg and cached in cachedTransition; later
                        // qualifying calls return the same instance.
                        this.cachedTransition = new com.bumptech.glide.request.transition.d((ViewAnimation) this.factoryArg);
                    }

                    transition = this.cachedTransition;
                }

                return transition;
            default:
                if (dataSource != memoryCache && isFirstResource) {
                    if (this.cachedTransition == null) {
                        // Same lazy caching for other kinds, built from the Animator.
                        this.cachedTransition = new com.bumptech.glide.request.transition.c((ViewPropertyTransition.Animator) this.factoryArg);
                    }

                    transition = this.cachedTransition;
                }

                return transition;
        }
    }
}
