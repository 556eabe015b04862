package com.garnelin.mobile;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读取工具类
 *
 * <p>通过 defaultValue 的类型自动选择对应的 SharedPreferences
 * 读取方法，支持 String、Integer、Long、Float、Boolean 五种基本类型。
 * 其他类型返回原样 defaultValue。
 *
 * <p>此类为抽象类且全部方法为静态方法。
 */
public abstract class PreferenceUtils {

    /**
     * 根据 defaultValue 的运行时类型从 SharedPreferences
     * 中读取对应类型的值
     *
     * <p>类型匹配逻辑：
     * <ul>
     *   <li>{@code String} — SharedPreferences.getString()</li>
     *   <li>{@code Integer} — SharedPreferences.getInt()</li>
     *   <li>{@code Long} — SharedPreferences.getLong()</li>
     *   <li>{@code Float} — SharedPreferences.getFloat()</li>
     *   <li>{@code Boolean} — SharedPreferences.getBoolean()</li>
     *   <li>其他类型 — 返回 defaultValue 原样</li>
     * </ul>
     *
     * @param context      Context
     * @param name         SharedPreferences 文件名
     * @param key          配置 key
     * @param defaultValue 默认值，同时决定返回值的类型
     * @return 读取到的值或 defaultValue
     */
    public static Object getPreferenceValue(Context context, String name, String key, Object defaultValue) {
        // The type is chosen by the simple class name, so defaultValue must not be null: calling
        // getClass on null throws NullPointerException. For example, passing 0 autoboxes to
        // Integer and reads with getInt.
        String defaultType = defaultValue.getClass().getSimpleName();
        // The file is opened in MODE_PRIVATE, so only this app can read it.
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        switch (defaultType) {
            case "String":
                return sharedPreferences.getString(key, (String) defaultValue);
            case "Integer":
                // If the stored value under key has a different type from defaultValue,
                // SharedPreferences throws ClassCastException; it is not caught here.
                return sharedPreferences.getInt(key, (Integer) defaultValue);
            case "Long":
                return sharedPreferences.getLong(key, (Long) defaultValue);
            case "Float":
                return sharedPreferences.getFloat(key, (Float) defaultValue);
            case "Boolean":
                return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
            // Any other type, such as Double or a Set, is not read and defaultValue is returned
            // unchanged.
            default:
                return defaultValue;
        }
    }
}
