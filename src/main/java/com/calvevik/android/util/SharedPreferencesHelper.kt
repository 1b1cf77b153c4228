package com.calvevik.android.util

import android.content.SharedPreferences

/**
 * Each put uses apply(), which updates the in-memory map at once and writes to disk
 * asynchronously, so a later get in this process sees the new value.
 */
object SharedPreferencesHelper {
    // If the specified key exists in the SharedPreferences, and has a boolean value, it is returned
    // If the specified key exists in the SharedPreferences, and does not have a boolean value, clears that key, and returns false...
    // If the specified key does not exist in the SharedPreferences, the defaultValue is returned.
    fun getBoolean(sharedPrefs: SharedPreferences, key: String, defaultValue: Boolean) : Boolean {
        return try {
            // SharedPreferences throws ClassCastException when the key holds another type; any
            // exception is caught here.
            sharedPrefs.getBoolean(key, defaultValue)
        } catch (e: Exception) {
            val editor: SharedPreferences.Editor = sharedPrefs.edit()
            // Removing the mismatched entry makes the next read find no key and return
            // defaultValue instead of failing again.
            editor.remove(key)
            editor.apply()
            // This fallback ignores defaultValue: getBoolean(prefs, k, true) on a mistyped key
            // yields false.
            false
        }
    }

    // If the specified key exists in the SharedPreferences, and has a float value, it is returned
    // If the specified key exists in the SharedPreferences, and does not have a float value, clears that key, and returns -1...
    // If the specified key does not exist in the SharedPreferences, the defaultValue is returned.
    fun getFloat(sharedPrefs: SharedPreferences, key: String, defaultValue: Float) : Float {
        // As in getBoolean, the catch returns -1 whatever defaultValue is, so a stored -1 reads
        // the same as a cleared mismatched key.
        return try {
            sharedPrefs.getFloat(key, defaultValue)
        } catch (e: Exception) {
            val editor: SharedPreferences.Editor = sharedPrefs.edit()
            editor.remove(key)
            editor.apply()
            -1f
        }
    }

    // If the specified key exists in the SharedPreferences, and has a int value, it is returned
    // If the specified key exists in the SharedPreferences, and does not have a int value, clears that key, and returns -1...
    // If the specified key does not exist in the SharedPreferences, the defaultValue is returned.
    fun getInt(sharedPrefs: SharedPreferences, key: String, defaultValue: Int) : Int {
        return try {
            sharedPrefs.getInt(key, defaultValue)
        } catch (e: Exception) {
            val editor: SharedPreferences.Editor = sharedPrefs.edit()
            editor.remove(key)
            editor.apply()
            -1
        }
    }

    // If the specified key exists in the SharedPreferences, and has a long value, it is returned
    // If the specified key exists in the SharedPreferences, and does not have a long value, clears that key, and returns -1...
    // If the specified key does not exist in the SharedPreferences, the defaultValue is returned.
    fun getLong(sharedPrefs: SharedPreferences, key: String, defaultValue: Long) : Long {
        return try {
            sharedPrefs.getLong(key, defaultValue)
        } catch (e: Exception) {
            val editor: SharedPreferences.Editor = sharedPrefs.edit()
            editor.remove(key)
            editor.apply()
            -1L
        }
    }

    // If the specified key exists in the SharedPreferences, and has a String value, it is returned
    // If the specified key exists in the SharedPreferences, and does not have a String value, clears that key, and returns null...
    // If the specified key does not exist in the SharedPreferences, the defaultValue is returned.
    fun getString(sharedPrefs: SharedPreferences, key: String, defaultValue: String?) : String? {
        return try {
            sharedPrefs.getString(key, defaultValue)
        } catch (e: Exception) {
            val editor: SharedPreferences.Editor = sharedPrefs.edit()
            editor.remove(key)
            editor.apply()
            // This null also ignores defaultValue, so callers get null here even when they pass a
            // non-null default.
            null
        }
    }

    fun putBoolean(sharedPrefs: SharedPreferences, key: String, value: Boolean) {
        val editor : SharedPreferences.Editor = sharedPrefs.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun putFloat(sharedPrefs: SharedPreferences, key: String, value: Float) {
        val editor : SharedPreferences.Editor = sharedPrefs.edit()
        editor.putFloat(key, value)
        editor.apply()
    }

    fun putInt(sharedPrefs: SharedPreferences, key: String, value: Int) {
        val editor : SharedPreferences.Editor = sharedPrefs.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun putLong(sharedPrefs: SharedPreferences, key: String, value: Long) {
        val editor : SharedPreferences.Editor = sharedPrefs.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    /**
     * A null value removes the key, per the SharedPreferences.Editor contract.
     */
    fun putString(sharedPrefs: SharedPreferences, key: String, value: String?) {
        val editor : SharedPreferences.Editor = sharedPrefs.edit()
        editor.putString(key, value)
        editor.apply()
    }
}
