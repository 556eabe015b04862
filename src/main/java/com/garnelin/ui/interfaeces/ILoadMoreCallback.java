/*
 * Callback with a single method, invoked to trigger loading more content.
 */
package com.garnelin.ui.interfaeces;

public interface ILoadMoreCallback {
    /**
     * 触发加载更多事件。
     */
    void callLoadMore();
}
