/*
 * Wraps the default SharedPreferences in a process-wide lazy singleton, with typed get and put
 * methods that share one editor. init must run before any other call, because preferences and
 * editor stay null until then. Calling init again rebinds both to the given context's defaults.
 */
package com.elbenia.ueihub.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferenceUtils {

	private static SharedPreferenceUtils ourInstance ;

	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	private SharedPreferenceUtils() {
	}

	public static SharedPreferenceUtils getInstance() {
		if (ourInstance == null) {
			ourInstance = new SharedPreferenceUtils();
		}
		return ourInstance;
	}

	public void init(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		editor = preferences.edit();
	}

	public String getString(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public void putString(String key, String value) {
		// Each put commits synchronously, so the value is written when the call returns; the one
		// shared editor is reused across all puts.
		editor.putString(key, value).commit();
	}

	public int getInt(String key, int defaultValue) {
		return preferences.getInt(key, defaultValue);
	}

	public void putInt(String key, int value) {
		editor.putInt(key, value).commit();
	}

	public long getLong(String key, long defaultValue) {
		return preferences.getLong(key, defaultValue);
	}

	public void putLong(String key, long value) {
		editor.putLong(key, value).commit();
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return preferences.getBoolean(key, defaultValue);
	}

	public void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value).commit();
	}

	public float getFloat(String key, float defaultValue) {
		return preferences.getFloat(key, defaultValue);
	}

	public void putFloat(String key, float value) {
		editor.putFloat(key, value).commit();
	}

	/**
	 * Checks only that the key exists, so this is true even when the stored value has a different
	 * type from the one later read.
	 */
	public boolean hasKey(String key){
		return preferences.contains(key);
	}

}
