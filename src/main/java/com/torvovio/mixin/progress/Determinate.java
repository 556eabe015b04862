package com.torvovio.mixin.progress;

/**
 * 有确定进度的进度视图
 */
public interface Determinate {
}
