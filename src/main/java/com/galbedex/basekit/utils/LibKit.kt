/*
 * Holds the application Context and a lazily created main-thread Handler for library code; init
 * must run before context or getStringByRecouse is used, or the lateinit access throws.
 */
package com.galbedex.basekit.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * （Library-Kit）
 * 需要在ApplicationContext里面初始化
 */
object LibKit {

    @SuppressLint("StaticFieldLeak")
    lateinit var context: Context
        private set

    private var handler: Handler? = null

    fun getHandler(): Handler {
        if (handler == null) {
            // Created on the first call and reused afterwards; work posted to it runs on the main
            // looper.
            handler = Handler(Looper.getMainLooper())
        }
        return handler!!
    }

    fun init(context: Context) {
        LibKit.context = context.applicationContext
    }

    /**
     * 获取字符串的接口
     */
    fun getStringByRecouse(id: Int): String {
        return context.getString(id)
    }



}
