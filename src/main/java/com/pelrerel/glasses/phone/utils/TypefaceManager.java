/*
 * Loads three font weights from bundled assets and hands them out by name from one shared
 * instance. loadTypeAssest fills the fields on a background thread, so getTypeface returns null
 * for every weight until that thread has run.
 */
package com.pelrerel.glasses.phone.utils;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.pelrerel.glasses.phone.App;

public class TypefaceManager {
    /**
     * The nested holder class is initialised only on first access, so the single instance is
     * created lazily and exactly once by the class loader.
     */
    public static TypefaceManager getInstance(){
        return SingleHolder._instance;
    }
    public static class SingleHolder{
        private static final TypefaceManager _instance = new TypefaceManager();

        private SingleHolder() {
        }
    }
    private Typeface regular;

    public Typeface getTypeface(String name){
        if ("medium".equals(name)) {
            return medium;
        }
        if ("regular".equals(name)) {
            return regular;
        }
        if ("semibold".equals(name)) {
            return semibold;
        }
        // Any other name, including null, falls back to medium.
        return medium;
    }
    private Typeface medium;

    public void loadTypeAssest(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // App.context must already be set, or this background thread fails and no font
                // gets assigned.
                AssetManager assets = App.context.getAssets();
                medium = Typeface.createFromAsset(assets,"fonts/MiSans-Medium.ttf");
                regular = Typeface.createFromAsset(assets,"fonts/MiSans-Regular.ttf");
                semibold = Typeface.createFromAsset(assets,"fonts/MiSans-Semibold.ttf");
            }
        }).start();
    }
    private Typeface semibold;
}
