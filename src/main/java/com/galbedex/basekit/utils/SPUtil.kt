/*
 * Reads and writes string, boolean, long and int values in one private SharedPreferences file
 * named by FILE_NAME, reopening it by name on every call. Setters use commit(), which blocks until
 * the write finishes; its success result is discarded. Missing keys give fixed defaults: "" for
 * strings, false (true via getBooleanTrue), and 0 for long and int, or the caller's default in the
 * three-argument getInt.
 */
package com.galbedex.basekit.utils

import android.content.Context

/**
 * 数据存储类
 *
 */
object SPUtil {
    const val FILE_NAME = "H16Tool"

    fun getData(key: String?): String {
        // Depends on LibKit.context being set, because of the !!.
        return getData(LibKit.context!!, key)
    }

    fun getData(context: Context, key: String?): String {
        val sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        // A key stored with another type makes SharedPreferences throw ClassCastException rather
        // than return the default.
        val result = sharedPreferences.getString(key, null)
        return result ?: ""
    }

    fun setData(context: Context, key: String?, value: String?) {
        val sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        editor.commit()
    }

    fun setBoolean(context: Context, key: String?, value: Boolean) {
        val sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean(key, value)
        editor.commit()
    }

    fun getBoolean(context: Context, key: String?): Boolean {
        val sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean(key, false)
    }

    fun getBooleanTrue(context: Context, key: String?): Boolean {
        val sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean(key, true)
    }

    fun setLong(context: Context, key: String?, value: Long) {
        val sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putLong(key, value)
        editor.commit()
    }

    fun getLong(context: Context, key: String?): Long {
        val sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        return sharedPreferences.getLong(key, 0L)
    }

    fun setInt(context: Context, key: String?, value: Int) {
        val sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putInt(key, value)
        editor.commit()
    }

    fun getInt(context: Context, key: String?): Int {
        val sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        return sharedPreferences.getInt(key, 0)
    }
    /**
     * Passing a default that is never stored lets a caller tell a missing key apart from a stored
     * 0.
     */
    fun getInt(context: Context,key:String?,defValue:Int): Int {
        val sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        return sharedPreferences.getInt(key, defValue)
    }
}
