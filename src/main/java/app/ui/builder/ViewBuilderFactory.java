/*
 * Maps a setting's clazz to an IViewBuilder and uses it to build a view. The map is filled once,
 * when the class is initialized, by reflectively calling a static fill(Map) on
 * GeneratedViewBuilderRegistry. If that call fails, class initialization fails and no view can be
 * created. createView throws IllegalArgumentException for any clazz that has no registered
 * builder.
 */
package app.ui.builder;

import android.content.Context;
import android.util.Log;

import com.pelrerel.glasses.phone.core.IViewBuilder;
import com.pelrerel.glasses.phone.generated.GeneratedViewBuilderRegistry;
import com.pelrerel.glasses.phone.ui.custom.callback.IDataCallback;


import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public abstract class ViewBuilderFactory {

    /**
     * Filled by the generated registry's fill method, mapping setting.clazz (the option's server
     * "class") to an IViewBuilder.
     */
    public static final Map builders = new HashMap<>();

    static {
        try {
            // 反射调用生成的初始化函数 fill(Map)
            Method m = GeneratedViewBuilderRegistry.class.getDeclaredMethod("fill", Map.class);
            Log.i("ViewBuilderFactory", "method is " + m);
            // A null receiver works only because fill is static; the shared map is passed in for
            // it to fill.
            m.invoke(null, builders);
        } catch (Exception e) {
            // Throwing from a static initializer fails the class's initialization with
            // ExceptionInInitializerError, and later uses of the class fail with
            // NoClassDefFoundError.
            throw new RuntimeException("Init registry failed", e);
        }
    }

    public static BuiltView createView(Context context, ExpertSetting setting, IDataCallback dataCallback) {
        IViewBuilder builder = (IViewBuilder) builders.get(setting.clazz);
        if (builder == null) {
            throw new IllegalArgumentException("No builder for type: " + setting.clazz);
        }
        return builder.build(context, setting, dataCallback);
    }
}
