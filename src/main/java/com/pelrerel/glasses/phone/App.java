/*
 * Application subclass that publishes itself through static fields at start and initializes two
 * helpers. It tracks the activity most recently created or resumed through weak references, which
 * do not keep that activity from being collected.
 */
package com.pelrerel.glasses.phone;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.pelrerel.glasses.phone.utils.TypefaceManager;
import com.pelrerel.glasses.phone.utils.WtContextSpUtil;

import java.lang.ref.WeakReference;

/**
 * The application. The code reads the application context under several static names; all of
 * them are this instance. activityRef and currentActivityRef follow the activity in front.
 */
public class App extends Application {
    /**
     * Set in onCreate; null until it runs.
     */
    public static App instance;
    public static Context context;
    public static Context appContext;
    public static Context app;
    public static Context mContext;
    public static WeakReference<Activity> activityRef;
    public static WeakReference<Activity> currentActivityRef;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        appContext = this;
        app = this;
        mContext = this;
        // Runs once per process, before any activity of the app is created.
        WtContextSpUtil.getDefault().init(this);
        TypefaceManager.getInstance().loadTypeAssest();
        // Both created and resumed record the activity, so after returning from another screen the
        // resumed one is current again.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                setCurrent(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                setCurrent(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only if the destroyed activity is the one recorded; destroying an older
                // activity lower in the stack leaves the current reference intact.
                if (activityRef != null && activityRef.get() == activity) {
                    activityRef = null;
                    currentActivityRef = null;
                }
            }
        });
    }

    /**
     * Both fields share one WeakReference, so they always point at the same activity and are
     * cleared together.
     */
    private static void setCurrent(Activity activity) {
        activityRef = new WeakReference<>(activity);
        currentActivityRef = activityRef;
    }
}
