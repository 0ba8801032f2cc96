/*
 * Wraps the private preferences file "settings" with typed getters and setters that screens, ads
 * and tests share by key. apply writes to disk later but updates memory at once, so a get straight
 * after a set sees the new value. getInt on a key stored as a string throws.
 */
package com.dorvalia.cinevisionv8.Provider;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in its SharedPreferences. A string never set reads as "", an int as 0.
 */
public class PrefManager {
    private final SharedPreferences sharedPreferences;

    public PrefManager(Context context) {
        sharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public void setString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void setInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public int getInt(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }
}
