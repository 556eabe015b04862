/*
 * Wraps an RxJava Disposable in a Runnable so that disposal can be handed to an executor or
 * handler; running it disposes the held Disposable whatever its kind.
 */
package com.cynovia.project;

import io.reactivex.rxjava3.disposables.Disposable;

public final class DisposeRunnable implements Runnable {
    public final int kind;

    public final Disposable disposable;

    public DisposeRunnable(Disposable disposable, int kind) {
        this.kind = kind;
        this.disposable = disposable;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                disposable.dispose();
                break;
            default:
                disposable.dispose();
                break;
        }
    }
}
