package com.garnelin.mobile;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * OAID 适配器抽象基类
 *
 * <p>所有 {@link OaidSource} 实现的通用基类，提供
 * {@link PackageManager} 包信息查询的辅助方法。
 *
 * @see OaidSource
 */
public abstract class BaseImpl implements OaidSource {

    /** Android Context，用于访问系统服务和资源 */
    public final Context context;

    /**
     * 构造 BaseImpl
     *
     * @param context Context
     */
    public BaseImpl(Context context) {
        // Kept for the lifetime of the adapter. Each subclass builds on this Context.
        this.context = context;
    }

    /**
     * 加载指定包的 {@link PackageInfo}
     *
     * @param pkgName 包名
     * @return PackageInfo 包信息，加载失败返回 null
     */
    public final PackageInfo loadPackageInfo(String pkgName) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            // From Android 13 (TIRAMISU) the PackageInfoFlags overload is used in place of the
            // int-flag one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pi = pm.getPackageInfo(pkgName, PackageManager.PackageInfoFlags.of(0L));
            } else {
                pi = pm.getPackageInfo(pkgName, 0);
            }
        } catch (Exception e) {
            // Any failure, including a package that is not installed, is logged and returns null.
            // Callers must handle null.
            MobileLogger.getLogger().error("loadPackageInfo", e);
        }
        return pi;
    }

    /**
     * 加载指定包和 Flags 的 {@link PackageInfo}
     *
     * @param pkgName 包名
     * @param flags   PackageManager Flags
     * @return PackageInfo 包信息，加载失败返回 null
     */
    public final PackageInfo loadPackageInfo(String pkgName, int flags) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The int flags are widened to long for PackageInfoFlags, so their bit pattern is
                // unchanged.
                pi = pm.getPackageInfo(pkgName, PackageManager.PackageInfoFlags.of(flags));
            } else {
                pi = pm.getPackageInfo(pkgName, flags);
            }
        } catch (Exception e) {
            MobileLogger.getLogger().error("loadPackageInfo", e);
        }
        return pi;
    }
}
