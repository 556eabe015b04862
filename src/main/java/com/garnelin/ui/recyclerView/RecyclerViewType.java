package com.garnelin.ui.recyclerView;

/**
 * 說明 : RecyclerView BaseAdapter Position ( Header , Content , Footer )
 */
public enum RecyclerViewType {
    /**
     * The ordinals are used as RecyclerView view type ids, so order matters.
     */
    HEADER, CONTENT, FOOTER
}
