/*
 * Posts a short toast through LibKit's handler using LibKit's context. A null message is passed on
 * as it is.
 */
package com.galbedex.basekit.utils

import android.widget.Toast

/**
 * 吐司提示，可在任意线程调用，统一在主线程显示
 */
object ToastShow {
    fun showMsg(msg: String?) {
        LibKit.getHandler().post {
            Toast.makeText(LibKit.context, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
