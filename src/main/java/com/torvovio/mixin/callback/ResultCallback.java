/*
 * Callback shape for receiving a QueryResult, matching the payment activity's onResult.
 */
package com.torvovio.mixin.callback;

import com.cynovia.project.QueryResult;

public interface ResultCallback{
    void onResult(QueryResult result);
}
