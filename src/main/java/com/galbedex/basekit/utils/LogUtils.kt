/*
 * Wraps android.util.Log with a fixed tag per area. Every method does nothing until
 * setIsDebug(true) has been called. Most helpers go through logDebug, which writes one line;
 * debugCookie, httpAll and direct logAll calls take the splitting path for long messages. Null
 * exceptions are ignored and empty messages are replaced with a fixed placeholder line.
 */
package com.galbedex.basekit.utils

import android.text.TextUtils
import android.util.Log

/**
 * log日志工具集合
 */
object LogUtils {

    private val TAG = "test_log"
    private val WELCOME_TAG = "welcome_log"
    private val HTTP_TAG = "http_log"
    private val PERMISSION_TAG = "permission_log"
    private val ERROR_TAG = "error_tag"
    private val ERROR_catch_EXCEPTION = "error_catch_exception"
    private val ERROR_DB_TAG = "error_db_tag"
    /**
     * Chunk length, in characters, used by logAll; a message of exactly 3072 characters is still
     * written in one call.
     */
    private val SEGMENT_SIZE: Long = 3 * 1024

    /**
     * Shared flag read by every logging method; it starts false, so nothing is logged by default.
     */
    private var isDebug = false

    fun setIsDebug(isDebug: Boolean){
        this.isDebug = isDebug
    }

    fun http(msg: String) {
        logDebug(HTTP_TAG, msg)
    }

    fun pay(msg: String) {
        logDebug("fc_pay_tag", msg)
    }

    fun httpOverTime(msg: String) {
        logDebug("http_over", msg)
    }

    /**
     * Only toString() is logged, which gives the class and message but no stack trace.
     */
    fun errorCatch(e: Error?) {
        if (e != null) {
            logDebug(ERROR_TAG, e.toString())
        }
    }

    fun exceptionCatch(e: Exception?) {
        if (e != null) {
            logDebug(ERROR_catch_EXCEPTION, e.toString())
        }
    }

    fun exceptionCatchLog(e: Exception?) {
        if (e != null) {
            logDebug("catch_exception", e.toString())
        }
    }

    fun webLog(msg: String) {
        logDebug("webLog", msg)
    }

    fun errorLog(msg: String) {
        logDebug(ERROR_TAG, msg)
    }

    fun test(msg: String) {
        logDebug(TAG, msg)
    }

    fun dnsLog(msg: String) {
        logDebug("HttpDnsLog", msg)
    }

    fun cookie(msg: String) {
        logDebug("cookie_tag", msg)
    }

    fun IM(msg: String) {
        logDebug("nim_tag", msg)
    }

    fun image(msg: String) {
        logDebug("image_tag", msg)
    }

    fun network(msg: String) {
        logDebug("network_tag", msg)
    }

    fun db(msg: String) {
        logDebug(ERROR_DB_TAG, msg)
    }

    fun dbLog(msg: String) {
        logDebug("db_tag", msg)
    }

    fun d(tag: String, msg: String) {
        logDebug(tag, msg)
    }

    fun router(msg: String) {
        logDebug("fc_router_tag", msg)
    }

    fun miPush(msg: String) {
        logDebug("miPush_tag", msg)
    }

    fun printLog(msg: String) {
        logDebug("printLog", msg)
    }

    fun debugCookieAll(msg: String) {
        logDebug("debugCookie", msg)
    }

    /**
     * Uses logAll, so long messages are split; debugCookieAll writes through logDebug as a single
     * call with the same tag.
     */
    fun debugCookie(msg: String) {
        logAll("debugCookie", msg)
    }

    fun service(msg: String) {
        logDebug("service_tag", msg)
    }

    fun sophix(msg: String) {
        logDebug("Sophix_tag", msg)
    }

    fun httpAll(msg: String) {
        logAll(HTTP_TAG, msg)
    }

    fun fileUpload(msg: String) {
        logDebug("FileUpLoader", msg)
    }

    fun permissionLog(msg: String) {
        logDebug(PERMISSION_TAG, msg)
    }

    private fun logDebug(tag: String, msg: String) {
        if (!isDebug) {
            return
        }
        if (TextUtils.isEmpty(msg)) {
            Log.d(tag, "println needs a message")
            return
        }
        Log.d(tag, msg)
    }

    fun logAll(tag: String?, msg: String) {
        if (!isDebug) {
            return
        }
        if (TextUtils.isEmpty(msg)) {
            Log.d(tag, "println needs a message")
            return
        }
        // Cuts the message into 3072-character pieces, each logged separately. For 7000 characters
        // the loop logs [0, 3072) and [3072, 6144); end then becomes 9216, which stops the loop,
        // and the final call logs [6144, 7000).
        val strLength = msg.length.toLong()
        var start = 0
        var end: Int = (start + SEGMENT_SIZE).toInt()
        if (strLength <= SEGMENT_SIZE) {
            Log.d(tag, msg)
        } else {
            while (end < strLength) {
                Log.d(tag, msg.substring(start, end))
                start = end
                end += SEGMENT_SIZE.toInt()
            }
            Log.d(tag, msg.substring(start, strLength.toInt()))
        }
    }

    fun isDebug(): Boolean {
        return isDebug
    }

    fun paySecret(msg: String) {
        logDebug("fc_paysecret_tag", msg)
    }

    fun welcomeLog(msg: String) {
        logDebug(WELCOME_TAG, msg)
    }

}
