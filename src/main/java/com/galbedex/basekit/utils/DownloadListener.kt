/*
 * Callbacks reporting a download's start, progress, failure message and saved path.
 */
package com.galbedex.basekit.utils

interface DownloadListener {
    fun onStart()

    fun onProgress(progress: Int)

    fun onFail(errorInfo: String)

    fun onFinish(path: String)
}
