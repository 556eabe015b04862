/*
 * Checks permissions and fans a grant result out to receivers. hasPermissions answers true below
 * API 23 and otherwise needs every listed permission granted. onRequestPermissionsResult first
 * builds the list of denied permissions. Then, depending on each receiver's type, it passes the
 * raw arrays on, calls the manager's access-or-refused callback, or, when everything was granted,
 * runs the receiver's matching annotated methods.
 */
package com.garnelin.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 权限检查与授权结果分发
 */
public class PermissionUtils {

    /** 是否已获得全部权限；Android 6.0 以下安装即授予 */
    public static boolean hasPermissions(Context context, String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // An empty perms array skips the loop and returns true.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 把授权结果交给每个接收者：PermissionResultCallback 转给其 PermissionManager 的回调（全部授予或被拒绝的列表），
     * 其他接收者在全部授予时调用其标注了同一请求码的 {@link RequestCode2} 方法。
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> denied = new ArrayList<>();
        // grantResults is indexed by the permissions index, so it must be at least as long as
        // permissions.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        PermissionLog.getLogger().debug("onRequestPermissionsResult --> Request Code : " + requestCode + " , Denied : " + denied);
        // An empty permissions array, which the platform reports when a request was interrupted,
        // counts as not granted. For example, permissions [A, B] with results [GRANTED, DENIED]
        // give denied [B] and granted false.
        boolean granted = permissions.length > 0 && denied.isEmpty();
        for (Object receiver : receivers) {
            // This check is separate from the next one, so a receiver of both kinds gets the raw
            // result and also its handling below.
            if (receiver instanceof ActivityCompat.OnRequestPermissionsResultCallback) {
                ((ActivityCompat.OnRequestPermissionsResultCallback) receiver).onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
            if (receiver instanceof PermissionResultCallback) {
                PermissionResultCallback callback = (PermissionResultCallback) receiver;
                // With no manager callback set, a PermissionResultCallback receiver gets nothing
                // further.
                if (callback.manager.callback != null) {
                    if (granted) {
                        callback.manager.callback.onPermissionsAccess();
                    } else {
                        // On an empty result this list is empty too.
                        callback.manager.callback.onPermissionsRefused(denied);
                    }
                }
            } else if (granted) {
                // Annotated methods run only on a full grant; a denial leaves them uncalled.
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        // getDeclaredMethods sees the receiver class's own methods, private ones included, but not
        // inherited ones, and in no set order.
        for (Method method : receiver.getClass().getDeclaredMethods()) {
            RequestCode2 annotation = method.getAnnotation(RequestCode2.class);
            // Only parameterless methods run, and the annotation is visible here only if
            // RequestCode2 is retained at runtime.
            if (annotation != null && annotation.value() == requestCode && method.getParameterTypes().length == 0) {
                try {
                    method.setAccessible(true);
                    method.invoke(receiver);
                } catch (Exception e) {
                    // A method that throws is logged, and the loop goes on to the next match.
                    PermissionLog.getLogger().error(e);
                }
            }
        }
    }
}
