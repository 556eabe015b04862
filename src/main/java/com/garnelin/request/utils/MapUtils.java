package com.garnelin.request.utils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Map 工具类
 */
public class MapUtils {

    /** 按 key 升序排列的副本（LinkedHashMap，可当 HashMap 使用） */
    public static <K, V> Map<K, V> sort(Map<K, V> map) {
        // TreeMap sorts by natural key order, so keys must be Comparable and non-null. The
        // LinkedHashMap keeps that order.
        return new LinkedHashMap<>(new TreeMap<>(map));
    }
}
