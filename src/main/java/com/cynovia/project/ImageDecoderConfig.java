/*
 * Static helpers that build a DisplayCutout from safe insets and bounding rectangles, and set the
 * memory policy or allocator on an ImageDecoder by passing raw integer values.
 */
package com.cynovia.project;

import android.graphics.ImageDecoder;
import android.graphics.Rect;
import android.view.DisplayCutout;

import java.util.ArrayList;
import java.util.List;

/**
 * 图像解码器配置
 */
public abstract class ImageDecoderConfig {
    
    /**
     * 创建显示裁剪区域
     */
    public static DisplayCutout createDisplayCutout(Rect safeInsets, ArrayList boundingRects) {
        return new DisplayCutout(safeInsets, boundingRects);
    }
    
    /**
     * 从列表创建显示裁剪区域
     */
    public static DisplayCutout createDisplayCutoutFromList(Rect safeInsets, List boundingRects) {
        // Both overloads reach the same DisplayCutout constructor; the ArrayList version only
        // narrows which argument types callers may pass.
        return new DisplayCutout(safeInsets, boundingRects);
    }
    
    /**
     * 使用低内存策略
     */
    public static void useDefaultMemoryPolicy(ImageDecoder decoder) {
        decoder.setMemorySizePolicy(0);
    }
    
    /**
     * 使用软件内存分配器
     */
    public static void useSoftwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(1);
    }
    
    /**
     * 空操作方法
     */
    public static void noOp() {
    }
}
