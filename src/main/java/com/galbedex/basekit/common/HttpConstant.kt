/*
 * Shared HTTP settings: a timeout, a 50 MiB cache size and a cookie header name.
 */
package com.galbedex.basekit.common

object HttpConstant {

    const val DEFAULT_TIMEOUT = 15L
    const val MAX_CACHE_SIZE = 50L * 1024 * 1024
    const val COOKIE_NAME = "Cookie"

}
