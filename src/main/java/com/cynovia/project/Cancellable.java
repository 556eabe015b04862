/*
 * Contract for work that can be cancelled and asked whether it has been.
 */
package com.cynovia.project;

public interface Cancellable {
    boolean isCancelled();

    void cancel();
}
