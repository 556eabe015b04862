/*
 * Reads static fields by name through reflection.
 */
package com.sdk.common.utils;

import java.lang.reflect.Field;

/**
 * 反射工具类
 */
public class ReflectionUtils {

    /** 读取类的静态字段并转为指定类型 */
    public static <T> T getClassStaticFiledWithType(Class<?> clazz, Class<T> type, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        Field field = clazz.getDeclaredField(fieldName);
        // Allows reading private fields as well.
        field.setAccessible(true);
        // A null receiver reads the static value; a wrong type throws ClassCastException, and a
        // null value returns null.
        return type.cast(field.get(null));
    }
}
