/*
 * Wraps one private SharedPreferences file in a lazily created singleton that stores and reads
 * primitive and String values by key. The file is opened by init or, failing that, on first use by
 * checkNull from App.context. Each accessor calls checkNull first and returns null, false, nothing
 * or the given default when opening fails. put and get pick the typed SharedPreferences method
 * from the runtime class of the value or default passed in.
 */
package com.pelrerel.glasses.phone.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelrerel.glasses.phone.App;

import java.util.Map;

/**
 * SharedPreferences管理类
 */
public class WtContextSpUtil {

    /**
     * 保存在手机里面的文件名
     */
    private static final String FILE_NAME = "wt_context_sp";
    private static Context mContext;
    private static final String TAG ="WtContextSpUtil";

    private SharedPreferences sp;
    public static final String KEY_IS_CONNECTED = "isConnected";
    /**
     * 用户登录的 accessToken
     **/
    public static final String SP_ACCESS_TOKEN = "accessToken";

    /**
     * 账号的头像地址
     **/
    public static final String SP_ACCOUNT_LOGO_URL = "accountLogoUrl";

    /**
     * 登录账号的昵称
     **/
    public static final String SP_USER_NAME = "userName";

    /**
     * 设备序列号
     **/
    public static final String SP_DEVICE_SERIAL_NO = "deviceSerialNo";
    /**
     * 上次保存到用户
     **/
    public static final String SAVED_USER = "saved_user";
    /**
     * 上次保存到输入框的内容
     */
    public static final String SAVED_AI_INPUT_TEXT = "saved_ai_massage";

    // 是否首次启动
    public static final String IS_FIRST_START = "is_first_start";
    public static final String SAVED_BLE_DEVICES_KEY = "saved_ble_devices";

    public static final String ENABLED_CLOUD_SYNC = "enabled_cloud_sync";
    public static final String ENABLED_AI_CLOUD = "enabled_ai_cloud";
    public static final String IS_ARGREE_XIEYI = "is_argree_xieyi";
    public static final String OTA_STATE_INFO ="ota_state_info";

    private static WtContextSpUtil instance = null;

    /**
     * Opens sp on demand and returns true only if opening threw, for example because App.context
     * is still null; callers read true as no storage and bail out.
     */
    private boolean checkNull() {
        try {
            if (sp == null) {
                if (null == mContext) {
                    mContext = App.context.getApplicationContext();
                }
                sp = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            NLog.e(TAG, " ##  checkNull ### sp 对象为空");
            return true;
        }
        return false;
    }

    private WtContextSpUtil() {
    }

    /**
     * 单例模式，获取instance实例
     */
    public static WtContextSpUtil getDefault() {
        // Double-checked creation: the outer test skips locking once the instance exists, and the
        // inner test stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (WtContextSpUtil.class) {
                if (instance == null) {
                    instance = new WtContextSpUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 存储
     */
    public void put(String key, Object object) {

        try {
            if (checkNull()) {
                return;
            }
            SharedPreferences.Editor editor = sp.edit();
            // A null value or any other type matches no branch, so nothing is stored for the key,
            // though apply still runs.
            if (object instanceof Boolean) {
                editor.putBoolean(key, (Boolean) object);
            } else if (object instanceof Float) {
                editor.putFloat(key, (Float) object);
            } else if (object instanceof Integer) {
                editor.putInt(key, (Integer) object);
            } else if (object instanceof Long) {
                editor.putLong(key, (Long) object);
            } else if (object instanceof String) {
                editor.putString(key, (String) object);
            }

            // apply writes to disk in the background, while clear and remove use commit, which
            // blocks until the write finishes.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The default's class picks the getter, so get(key, 0) reads an int; a null or unsupported
     * default gives null, as does a stored value of another type, whose ClassCastException is
     * caught.
     */
    public Object get(String key, Object defaultObject) {

        if (checkNull()) {
            return null;
        }
        try {
            if (defaultObject instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof Float) {
                return sp.getFloat(key, (Float) defaultObject);
            } else if (defaultObject instanceof Integer) {
                return sp.getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Long) {
                return sp.getLong(key, (Long) defaultObject);
            } else if (defaultObject instanceof String) {
                return sp.getString(key, (String) defaultObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 清除所有数据
     */
    public void clear() {
        if (checkNull()) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 查询某个key是否存在
     */
    public boolean contains(String key) {
        if (checkNull()) {
            return false;
        }
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public Map<String, ?> getAll(Context context) {
        if (checkNull()) {
            return null;
        }
        return sp.getAll();
    }

    /**
     * 移除
     */
    public void remove(String key) {
        if (checkNull()) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Unlike get, nothing catches a stored value of another type here, so the getter's
     * ClassCastException reaches the caller.
     */
    public boolean getBoolean(String key, boolean defValue) {
        if (checkNull()) {
            return defValue;
        }
        return sp.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        if (checkNull()) {
            return defValue;
        }
        return sp.getString(key, defValue);
    }

    /**
     * Can run before or after first use; either way it replaces the context and file handle that
     * checkNull may have set up.
     */
    public void init(Context applicationContext) {
        if (null == applicationContext) {
            throw new IllegalArgumentException("WtContextSpUtil初始化参数上下文不能为空");
        }
        // The application context is kept because this static field lives as long as the process.
        mContext = applicationContext.getApplicationContext();
        sp = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
