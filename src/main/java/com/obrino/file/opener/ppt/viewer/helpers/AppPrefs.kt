/*
 * Wraps one private SharedPreferences file named from the package name plus MY_PREF, storing
 * strings, booleans and an int under CHECK_NUM.
 */
package com.obrino.file.opener.ppt.viewer.helpers

import android.content.Context
import android.content.SharedPreferences

class AppPrefs(val context: Context) {
    val MY_PREF: String = "PPT_VIEWER_PREFS"
    private var sharedPreferences: SharedPreferences
    /**
     * Editor created in init; setString and both clear overloads reuse it, setBoolean replaces it,
     * and SavePreferences_permission uses its own.
     */
    private var editor: SharedPreferences.Editor


    init {
        sharedPreferences = context.getSharedPreferences(
            context.packageName + MY_PREF,
            Context.MODE_PRIVATE
        )
        editor = sharedPreferences.edit()
    }

    fun setString(key: String?, value: String?) {
        editor.putString(key, value)
        // commit writes synchronously, so the value is persisted when setString returns.
        editor.commit()
        editor.apply()
    }

    fun getString(key: String?): String? {
        return sharedPreferences.getString(key, "")
    }

    fun clear(key: String?) {
        editor.remove(key)
        editor.apply()
    }

    fun clear() {
        editor.clear()
        editor.apply()
    }

    fun getBoolean(key: String?): Boolean {
        // Absent keys read as false.
        return sharedPreferences.getBoolean(key, false)
    }

    fun setBoolean(key: String?, value: Boolean) {
        editor = sharedPreferences.edit()
        editor.putBoolean(key, value)
        editor.commit()
    }

    fun SavePreferences_permission(check: Int) {
        val editor = sharedPreferences.edit()
        editor.putInt("CHECK_NUM", check)
        editor.apply()
    }

    fun showPreferences_permission(): Int {
        // Returns 0 until SavePreferences_permission has stored a value.
        return sharedPreferences.getInt("CHECK_NUM", 0)
    }
}
