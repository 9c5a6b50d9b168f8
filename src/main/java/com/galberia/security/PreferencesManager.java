package com.galberia.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Display;

/**
 * PreferenceManager Static Factory Class
 *
 */
public class PreferencesManager {

    private static PreferencesManager instance = null;

    private float scale = 0;
    private Context context = null;
    private Display display = null;
    private SharedPreferences preferences = null;
    private SharedPreferences.Editor editor = null;

    private PreferencesManager(Context appcontext) {
        this.context = appcontext;
    }

    /**
     * static instance.
     *
     * @param context context to be passed.
     * @return PreferenceManager static Instance.
     */
    public static PreferencesManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferencesManager.class) {
                if (instance == null) {
                    // Only the first caller's context is kept. Later calls ignore their argument.
                    instance = new PreferencesManager(context);
                }
            }
        }

        return instance;
    }


    /**
     * set string in SharedPreference.
     *
     * @param key   key.
     * @param value value.
     */
    public void putString(String key, String value) {
        // Each key lives in its own preferences file named after the key. Put, get and remove must
        // therefore use the same key for both the file and the entry.
        preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the value is on disk before this returns.
        editor.commit();
    }

    /**
     * remove string in SharedPreference.
     *
     * @param key key.
     */
    public void remove(String key) {
        preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * get string from SharedPreference.
     *
     * @param key key.
     * @return SharedPreference string
     */
    public String getString(String key) {
        preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        // Returns null when the key was never stored. ServerConfig treats that as absent via
        // TextUtils.isEmpty.
        return preferences.getString(key, null);
    }

}
