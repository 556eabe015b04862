package com.cynovia.project;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.request.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A class for tracking, canceling, and restarting in progress requests.
 */
public final class RequestTracker {

    public boolean isPaused;
    /**
     * Weakly held: a request that nothing else references can drop out of this set without being
     * removed here.
     */
    public final Set requests = Collections.newSetFromMap(new WeakHashMap());
    /**
     * Strongly held, so requests waiting to be restarted are not collected while paused.
     */
    public final HashSet pendingRequests = new HashSet();

    /**
     * Stops tracking the given request, clears it, and returns {@code true} if the
     * request was removed or was invalid or {@code false} if the request was not found.
     *
     * @param request The request to remove.
     */
    public final boolean removeRequest(Request request) {
        if (request == null) {
            return true;
        }
        // Removed from both collections, because a request can be in either one or in both.
        boolean isOwnedByUs = requests.remove(request);
        // Avoid short circuiting.
        isOwnedByUs = pendingRequests.remove(request) || isOwnedByUs;
        if (isOwnedByUs) {
            // Only cleared when this tracker held it. A request that was not found is left
            // unchanged and false is returned.
            request.clear();
        }
        return isOwnedByUs;
    }

    /**
     * Cancels and restarts requests that are neither complete nor cleared.
     */
    public final void restartRequests() {
        // Iterates over a snapshot because the set is weak and may change while the loop runs.
        for (Request request : (ArrayList<Request>) Util.getSnapshot(requests)) {
            // Complete or cleared requests are skipped, so a request that finished or was
            // cancelled is not restarted.
            if (!request.isComplete() && !request.isCleared()) {
                request.clear();
                if (!isPaused) {
                    request.begin();
                } else {
                    // While paused, keep the request as pending instead of starting it.
                    pendingRequests.add(request);
                }
            }
        }
    }

    /**
     * Returns a string containing the number of tracked requests and the paused state.
     */
    @Override
    public final String toString() {
        return super.toString() + "{numRequests=" + requests.size() + ", isPaused=" + isPaused + "}";
    }
}
