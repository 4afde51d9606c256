/*
 * Reads and writes the night-mode flag in a private preferences file. MainActivity flips the flag
 * and then recreates itself, so the next build of the screens reads the new value.
 */
package com.belsaza.Ayurveda.beans;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in its SharedPreferences.
 */
public class PrefManager {
    private static final String PREF_NAME = "ayurveda";
    private static final String NIGHT_MODE = "night_mode";
    private SharedPreferences pref;

    public PrefManager(Context context) {
        this.pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean isNightModeEnable() {
        // Reads false when the key has never been written, so night mode starts off.
        return this.pref.getBoolean(NIGHT_MODE, false);
    }

    public void setNightModeEnable(boolean enable) {
        // apply() updates the in-memory preferences at once and writes to disk later, so an
        // immediate read sees the new value.
        this.pref.edit().putBoolean(NIGHT_MODE, enable).apply();
    }
}
