package app.fragment;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionMediator;

public abstract class PermissionHelper {

    /**
     * This checks the app-level notification setting, which is separate from runtime permissions.
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 创建 Fragment 权限的请求助手。
     *
     * @param fragment 当前 Fragment
     * @return 权限请求助手
     */
    public static PermissionMediator createFragmentHelper(Fragment fragment) {
        return new PermissionMediator(fragment);
    }

    /**
     * 创建 Activity 权限的请求助手。
     *
     * @param activity 当前 Activity
     * @return 权限请求助手
     */
    public static PermissionMediator createActivityHelper(FragmentActivity activity) {
        return new PermissionMediator(activity);
    }

    /**
     * 检查对应的操作权限是否获取
     *
     * @param context    上下文对象
     * @param permission 运行时权限
     */
    public static boolean hasPermission(Context context, String permission) {
        // Only PERMISSION_GRANTED counts, so any denied permission yields false.
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED;
    }
}
