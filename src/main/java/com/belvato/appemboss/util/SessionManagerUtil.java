package com.belvato.appemboss.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wrapper over the private "belvato" preferences file. Each instance holds a single shared
 * editor.
 */
public class SessionManagerUtil {

    private SharedPreferences objPreferences;

    private SharedPreferences.Editor objEditor;

    public SessionManagerUtil(Context context) {
        objPreferences = context.getSharedPreferences("belvato", Context.MODE_PRIVATE);
        objEditor = objPreferences.edit();
    }

    /**
     * @param key - Unique Key for saving preferences
     * @return : return true if contains same key
     */
    public boolean isContain(String key) {
        return objPreferences.contains(key);
    }


    /**
     * @param key   - Unique key for save preferences.
     * @param value - Boolean value which you want to store.
     */
    public void setBooleanDetail(String key, Boolean value) {
        objEditor.putBoolean(key, value);
        // commit writes synchronously on the calling thread. Its success result is discarded.
        objEditor.commit();
    }

    /**
     * @param key - Get saved value using key.
     * @return - it will return saved value.
     */
    public boolean getBooleanDetail(String key) {
        // Missing keys read as false.
        return objPreferences.getBoolean(key, false);
    }

    /**
     * @param key   - Unique key for save preferences.
     * @param value - Integer value which you want to store.
     */
    public void setIntegerDetails(String key, int value) {
        objEditor.putInt(key, value);
        objEditor.commit();
    }

    /**
     * @param key - Get saved value using key.
     * @return - it will return saved value.
     */
    public int getIntegerDetail(String key) {
        // Missing keys read as 0, so the first increment of "count" stores 1.
        return objPreferences.getInt(key, 0);
    }

    /**
     * @param key   - Unique key for save preferences.
     * @param value - String value which you want to store.
     */
    public void setStringDetail(String key, String value) {
        objEditor.putString(key, value);
        objEditor.commit();
    }

    /**
     * @param key - Get saved value using key.
     * @return - it will return saved value.
     */
    public String getStringDetail(String key) {
        // Missing keys read as an empty string.
        return objPreferences.getString(key, "");
    }

    public void clearAllSP() {
        // Removes every key in the file, not only those written through this class.
        objEditor.clear();
        objEditor.commit();

    }

    /**
     * The setters already commit, so this only matters for edits left pending on the editor.
     */
    public void commitPref() {
        objEditor.commit();
    }


}
