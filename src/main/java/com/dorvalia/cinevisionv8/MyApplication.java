/*
 * Keeps a static reference to the running Application, set in onCreate, so code without a Context
 * can reach it. getInstance returns null until onCreate has run.
 */
package com.dorvalia.cinevisionv8;

import android.app.Application;

/**
 * The app's Application. Screens call onCreate() again on the instance; that only keeps it current.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
