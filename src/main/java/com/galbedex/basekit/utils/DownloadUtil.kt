package com.galbedex.basekit.utils

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

import okhttp3.ResponseBody

import retrofit2.Response

/**
 * 文件下载io流工具类
 */
object DownloadUtil {

/**
 * 将Response写入到本地
 *
 * @param path     写入到本地的路径
 * @param response Retrofit的Response对象
 */
   fun writeResponseToDisk(path: String, response: Response<ResponseBody>,
           downloadListener: DownloadListener) {
    // The body is read on a new thread, so every listener callback arrives off the main thread.
    Thread{
        val file = File(path)
        val inputStream = response.body()!!.byteStream()
        writeFileFromIS(file, inputStream, response.body()!!.contentLength(), downloadListener)
    }.start()
}

private val sBufferSize = 8192

private fun writeFileFromIS(file: File, inputStream: InputStream, totalLength: Long,
        downloadListener: DownloadListener) {
    downloadListener?.onStart()
    if (!file.exists()) {
        if (!file.parentFile.exists()) file.parentFile.mkdirs()
        try {
            file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
            downloadListener?.onFail("createNewFile IOException")
            inputStream.close()
            return
        }
    }
    var os: OutputStream? = null
    // Running byte count; progress is its percentage of totalLength, e.g. 4096 of 16384 bytes
    // reports 25. With no known length (-1) no progress is reported.
    var curLength: Long = 0
    try {
        os = BufferedOutputStream(FileOutputStream(file))
        val data = ByteArray(sBufferSize)
        var len: Int = inputStream.read(data, 0, sBufferSize)
        while (len != -1) {
            os.write(data, 0, len)
            curLength += len.toLong()
            if (totalLength > 0) downloadListener?.onProgress(((100 * curLength) / totalLength).toInt())
            len = inputStream.read(data, 0, sBufferSize)
        }
        // onFinish is sent only after the whole stream has been copied and flushed to the file
        // without an IOException.
        os.flush()
        downloadListener?.onFinish(file.absolutePath)
    } catch (e: IOException) {
        e.printStackTrace()
        downloadListener?.onFail("IOException")
    } finally {
        try {
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        try {
            os?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }
}
}
