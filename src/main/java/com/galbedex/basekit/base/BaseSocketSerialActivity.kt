/*
 * An abstract activity that opens a datagram LocalSocket when it is created, binding it to
 * bindCode and connecting it to connectCode when these are set, then reads from it in an IO
 * coroutine tied to the activity's job. Each chunk read goes straight to received, or, when
 * needDealData is set, into a cache that dealBytes scans for a header, length byte and BCC check
 * byte before handing on whole packets. send writes to the socket in slices of at most 1024 bytes,
 * and only while isConnect is true. Subclasses must set bindCode and connectCode before
 * super.onCreate runs, since that is when the socket connects.
 */
package com.galbedex.basekit.base

import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.galbedex.basekit.common.Constants
import com.galbedex.basekit.utils.BusinessUtils
import com.galbedex.basekit.utils.LogUtils
import com.galbedex.basekit.utils.String2ByteArrayUtils
import com.galbedex.basekit.utils.ToastShow
import java.io.IOException
import java.nio.ByteBuffer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 说明: 基类Activity
 */
abstract class BaseSocketSerialActivity : BaseActivity(), CoroutineScope {
    /**
     * Created in onCreate and read by coroutineContext, so launching a coroutine before onCreate
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var job: Job
    protected var isConnect = false
    protected var mReadTimeout = 120
    protected var needDealData = true
    /**
     * inputStream.read fills the backing array directly, so one read takes at most 4096 bytes.
     */
    protected var mReadBuffer: ByteBuffer = ByteBuffer.allocate(4096)
    protected var localSocket: LocalSocket? = null
    protected var connectCode: String? = null
    protected var bindCode: String? = null
    val mainHanlder by lazy { Handler(Looper.getMainLooper()) }
    /**
     * A String argument to send resolves to this property; the hex string becomes bytes and goes
     * to the ByteArray overload of send.
     */
    protected var send: (String) -> Unit = {
        send(String2ByteArrayUtils.hex2Bytes(it))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
        connectDevice()
    }
    fun connectDevice() {
        createSocket()
    }
    /**
     * 创建socket并连接
     */
    protected fun createSocket() {
        try {
            localSocket = LocalSocket(LocalSocket.SOCKET_DGRAM)
            if (!bindCode.isNullOrBlank()) localSocket!!.bind(LocalSocketAddress(bindCode))
            if (!connectCode.isNullOrBlank()) localSocket!!.connect(LocalSocketAddress(connectCode))
            // Stays false when bind or connect throws, and send then refuses to write.
            isConnect =  localSocket!!.isConnected
        } catch (e: Exception) {
            e.printStackTrace()
            onSerialConnectError(e)
        }
        // Runs even after a failed connect; the loop breaks once the socket or its stream is null.
        read()
    }
    /**
     * 读数据线程
     */
    open fun read() {
        launch(Dispatchers.IO) {
            while (true) {
                try {
                    // Stops once the socket or its input stream is gone
                    localSocket?.inputStream?.let { inputStream ->
                        val read = inputStream.read(mReadBuffer.array())
                        // -1: the stream has ended and no more data will come.
                        if (read < 0) return@launch
                        if (read > 0) {
                            val datas = ByteArray(read)
                            // read does not move the buffer's position, which clear keeps at 0, so
                            // get copies exactly the bytes just read.
                            mReadBuffer.get(datas, 0, read)
                            if(needDealData) dealBytes(datas)
                            else received(datas)
                            mReadBuffer.clear()
                        }
                    } ?: break
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 解析数据包
     */
    internal var cacheBytes = ByteArray(1024)
     var index = 0
    /**
     * Expected packet layout is header, one byte, length byte, content, then BCC. For example, a
     * 2-byte header at offset 0 puts the length byte at 3; a length of 4 puts content at 4..7 and
     * the BCC at 8, giving a 9-byte packet.
     */
    private suspend fun dealBytes(datas: ByteArray): Unit = withContext(Dispatchers.IO) {
        // Drops the cache when the new chunk would overflow it.
        if (index < 0 || index + datas.size > cacheBytes.size) {
            cacheBytes = ByteArray(1024)
            index = 0
        }
        // Chunks longer than the cache (reads can reach 4096 bytes) skip parsing entirely.
        if (datas.size > cacheBytes.size) {
            received(datas)
            return@withContext
        }
        System.arraycopy(datas, 0, cacheBytes, index, datas.size)
        index += datas.size
        // Two hex digits per byte, so an even hex offset divided by 2 gives the byte offset in the
        // cache.
        val hex = String2ByteArrayUtils.bytes2Hex(cacheBytes)!!
        if (!hex.contains(Constants.PACKAGE_HEADER)) {
            received(datas)
            return@withContext
        }
        // A match at an odd hex digit straddles two bytes and is no header; the next one is taken,
        // and with none the cache waits for more data.
        var hexHeader = hex.indexOf(Constants.PACKAGE_HEADER)
        while (hexHeader % 2 == 1) hexHeader = hex.indexOf(Constants.PACKAGE_HEADER, hexHeader + 1)
        if (hexHeader < 0) return@withContext
        val indexHeader = hexHeader / 2
        val headerLen = Constants.PACKAGE_HEADER.length / 2
        val length = (hexHeader + Constants.PACKAGE_HEADER.length) / 2 + 1
        // The length byte has not arrived yet.
        if (length >= index) {
            return@withContext
        }
        // Bytes of 0x80 or above become negative here, and the check below resets the cache.
        val dataContentLen: Int = cacheBytes[length].toInt()
        val bccIndex = indexHeader + headerLen + 1 + 1 + dataContentLen
        if (dataContentLen < 0 || bccIndex >= cacheBytes.size) {
            cacheBytes = ByteArray(1024)
            index = 0
            return@withContext
        }
        // Check byte not received yet; keep the cache and wait for more data.
        if (bccIndex >= index) return@withContext
        val bcc = cacheBytes[bccIndex]
        val validData = ByteArray(headerLen + 1 + 1 + dataContentLen + 1)
        for (i in 0 until validData.size - 1) {
            validData[i] = cacheBytes[indexHeader + i]
        }
        // The computed BCC fills the last slot and is compared with the received byte.
        validData[validData.size - 1] = BusinessUtils.getBCC(validData)
        if (bcc == validData[validData.size - 1]) {
            LogUtils.test("数据包完整")
            LogUtils.test("bcc校验后："+String2ByteArrayUtils.bytes2Hex(validData))
            received(validData)
            // The cache is cleared only on a matching BCC; otherwise later chunks append to it.
            // Bytes after this packet, such as the next packet or its start, are parsed again.
            val rest = cacheBytes.copyOfRange(bccIndex + 1, index)
            cacheBytes = ByteArray(1024)
            index = 0
            if (rest.isNotEmpty()) dealBytes(rest)
        }
    }

    /**
     * 发生数据
     *
     * @param bytes 字节数组
     */
    protected fun send(bytes: ByteArray?) {
        LogUtils.test(String2ByteArrayUtils.bytes2Hex(bytes)!!)
        if(!isConnect)
        {
            ToastShow.showMsg("设备未连接")
            return
        }
        try {
            if (localSocket != null) {
                // For 2500 bytes this gives ceil(2.44) = 3 slices of 1024, 1024 and 452 bytes.
                val packageCount = Math.ceil((bytes!!.size / 1024.0)).toInt()
                val os = localSocket!!.outputStream
                if (packageCount > 0) {
                    for (i in 0 until packageCount) {
                        if (bytes.size - i * 1024 > 1024) {
                            os.write(bytes, i * 1024, 1024)
                        } else {
                            os.write(bytes, i * 1024, bytes.size - i * 1024)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 读取到的数据
     *
     * @param datas 返回的数据
     */
    protected abstract suspend fun received(datas: ByteArray)

    /**
     * 端口连接异常
     */
    protected abstract fun onSerialConnectError(e: Exception)

    override fun onDestroy() {
        // Each shutdown and close is caught on its own, so one failing step does not skip the
        // rest.
        job.cancel()
        try {
            localSocket?.shutdownInput()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            localSocket?.shutdownOutput()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            localSocket?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            localSocket?.inputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            localSocket?.outputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        localSocket = null
        super.onDestroy()
    }

    /**
     * Coroutines default to the main thread, but read runs on IO, so received is called from an IO
     * thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
}
