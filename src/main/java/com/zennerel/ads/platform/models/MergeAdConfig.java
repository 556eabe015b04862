package com.zennerel.ads.platform.models;

import java.util.List;

/**
 * One rewarded video request: the ad beans the server chose and how many load in parallel.
 */
public class MergeAdConfig {
    /**
     * Neither zero nor a count larger than the list is rejected here.
     */
    private int parallelCount;
    private List<MergeAdBean> mergeAdBeanList;

    public int getParallelCount() {
        return parallelCount;
    }

    public void setParallelCount(int parallelCount) {
        this.parallelCount = parallelCount;
    }

    public List<MergeAdBean> getMergeAdBeanList() {
        return mergeAdBeanList;
    }

    public void setMergeAdBeanList(List<MergeAdBean> mergeAdBeanList) {
        // The list is kept by reference, so later changes to it show through.
        this.mergeAdBeanList = mergeAdBeanList;
    }

    @Override
    public String toString() {
        return "{parallelCount=" + parallelCount + ", mergeAdBeanList=" + mergeAdBeanList + '}';
    }
}
