/*
 * Groups device-protocol and app helpers. readVersion builds a request as a hex string, appends an
 * XOR check byte from getBCCLength and passes it to the caller's send function; raw reply bytes go
 * to parseVersion, which finds the header and decodes a hardware version and name. The rest covers
 * update checks through RetrofitHelper, USB probing, reading files and locating the cache
 * directory.
 */
package com.galbedex.basekit.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.widget.TextView
import com.hoho.android.usbserial.driver.CdcAcmSerialDriver
import com.hoho.android.usbserial.driver.ProbeTable
import com.hoho.android.usbserial.driver.UsbSerialProber
import com.galbedex.basekit.bean.AppVersionInfo
import com.galbedex.basekit.bean.LocalMCUFirmwareInfo
import com.galbedex.basekit.common.CommonCallBack
import com.galbedex.basekit.common.Constants
import com.galbedex.basekit.http.RetrofitHelper
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BusinessUtils {

    /**
     * 共用函数，读取版本
     */
    fun readVersion(send: (String) -> Unit) {
        val selectDeviceType: Byte
        selectDeviceType = 0x02
        //读取版本
        val sb =
            StringBuilder(Constants.PACKAGE_HEADER_A1)
        // Frame order is header, device type 0x02, the ASCII byte of "R" (0x52), then 0x01,
        // followed by the check byte.
        sb.append(String2ByteArrayUtils.byte2Hex(selectDeviceType))
        sb.append(String2ByteArrayUtils.bytes2Hex("R".toByteArray()))
        sb.append(String2ByteArrayUtils.byte2Hex(0x01.toByte()))
        val buf = String2ByteArrayUtils.hex2Bytes(sb.toString())!!
        // The check byte is the XOR of every byte already in the frame, so it must be computed
        // before being appended; 0x02, 0x52 and 0x01 alone XOR to 0x51, which is then XORed with
        // the header bytes.
        val length = getBCCLength(buf)
        sb.append(String2ByteArrayUtils.byte2Hex(length))
        //usb send
        send(sb.toString())
    }

    fun parseVersion(datas: ByteArray): LocalMCUFirmwareInfo? {
        val bytes: String = String2ByteArrayUtils.bytes2Hex(datas) ?: return null
        // The header is found in the hex text, so halving the character index gives its byte
        // offset.
        val b = bytes.indexOf(Constants.PACKAGE_HEADER) / 2

        if (datas.size < b + Constants.PACKAGE_HEADER_BUF.size + 2)
            return null
        // After the header comes one byte, then a length byte counting two version bytes plus the
        // name. For a 2-byte header at 0 with length 5: length at index 3, version at 4 and 5,
        // name at 6 to 8, and the frame needs 10 bytes.
        var offset = b + Constants.PACKAGE_HEADER_BUF.size + 1
        val lenPlaceholder = datas[offset]
        // The byte is signed, so values above 0x7F read as negative and are rejected along with
        // lengths under 2.
        if (lenPlaceholder < 2)
            return null
        val packageLen = b + Constants.PACKAGE_HEADER_BUF.size + 1 + 1 + lenPlaceholder + 1
        if (datas.size < packageLen)
            return null

        offset++
        val HWVersion = datas[offset].toString().plus(".").plus(datas[offset + 1])
        offset += 2

        val realLen = (lenPlaceholder - 2)
        val tmpBytes = ByteArray(realLen)
        for (i in 0 until realLen) {
            tmpBytes[i] = datas[offset++]
        }
        var HWName: String? = null
        try {
            HWName = String(tmpBytes, Charset.forName("utf-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        val sb = StringBuilder()
        sb.append("设备硬件信息:").append(HWName)
            .append("\n当前固件版本:").append(HWVersion).append("\n")
        LogUtils.test(sb.toString())
        return LocalMCUFirmwareInfo(HWName, HWVersion)
    }

    fun parseVersion(
        activity: Activity,
        data: ByteArray,
        funtionCode: String,
        call: CommonCallBack,
        textView: TextView? = null
    ) {
    }

    fun startMainActivity(context: Context) {
        // Relaunches the app's own launcher entry; returns silently when the package has none.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        // NEW_TASK lets this start from a non-Activity context such as an application or service.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * 是否处于当前Activity
     */
    fun isActivityTop(cls: Class<*>, context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val name = am.getRunningTasks(1)[0].topActivity!!
        // Compares the full class name of the first running task's top activity with cls.
        return name.className == cls.name
    }

    /**
     * 检测更新
     */
    fun checkUpdateVersion(commonCallBack: CommonCallBack) {
        RetrofitHelper.service.checkUpdateVersion().enqueue(object : retrofit2.Callback<List<AppVersionInfo>> {
            // Network failures are ignored, and so are responses with a null body; the callback
            // fires only with a parsed list.
            override fun onFailure(call: retrofit2.Call<List<AppVersionInfo>>, t: Throwable) {

            }

            override fun onResponse(call: retrofit2.Call<List<AppVersionInfo>>, response: retrofit2.Response<List<AppVersionInfo>>?) {
                val body = response?.body()
                if (body != null) {
                    // The result is posted through LibKit's handler instead of being delivered
                    // directly on Retrofit's callback thread.
                    LibKit.getHandler().post {
                        commonCallBack.call(body)
                    }
                }
            }
        })
    }

    fun getCustomProber(): UsbSerialProber {
        // The prober built here recognises only the one vendor/product pair registered below,
        // mapped to the CDC ACM driver.
        val customTable = ProbeTable()
        // 自定义的 VID/PID
        customTable.addProduct(0x16D0, 0x087E, CdcAcmSerialDriver::class.java)
        return UsbSerialProber(customTable)
    }

    /**
     * 获取异或校验值（带校验位校验，返回数据byte）
     *
     * @param data
     * @return
     */
    fun getBCC(data: ByteArray): Byte {
        // XORs every byte except the last, which is taken to be the check byte itself; for [0x01,
        // 0x02, 0x03] the result is 0x03. An empty array throws.
        var BCC = data[0]

        for (i in 1 until (data.size - 1))
            BCC = (BCC.toInt() xor data[i].toInt()).toByte()
        return BCC
    }

    /**
     * 校验(获取异或校验值（不带校验位校验，返回数据byte）)
     *
     * @param data
     * @return
     */
    fun getBCCLength(data: ByteArray): Byte {
        // XORs all bytes; [0x01, 0x02, 0x03] gives 0x00 and a single byte returns itself. An empty
        // array throws.
        var BCC = data[0]

        for (i in 1 until data.size)
            BCC = (BCC.toInt() xor data[i].toInt()).toByte()
        return BCC
    }

    /**
     * 校验(获取异或校验值（不带校验位校验，返回数据byte）)
     *
     * @param s
     * @return
     */
    fun getBCCLength(s: String): Byte {
        // The non-null assertion throws if the hex conversion yields null.
        val data = String2ByteArrayUtils.hex2Bytes(s)!!
        return getBCCLength(data)
    }

    @Throws(IOException::class)
    fun file2Bytes(filePath: String?): ByteArray? {
        // A null path makes the File constructor throw; a missing file has length 0 and then fails
        // on opening the stream.
        val file = File(filePath)
        val size = file.length()
        if (size > Integer.MAX_VALUE) {
            println("file too big...")
            return null
        }
        val fi = FileInputStream(file)
        val buffer = ByteArray(size.toInt())
        var offset = 0
        var numRead: Int
        fi.use {
            // read may return fewer bytes than asked, so reading loops until the buffer is full or
            // end of stream.
            while (offset < buffer.size) {
                numRead = fi.read(buffer, offset, buffer.size - offset)
                if (numRead < 0) break
                offset += numRead
            }
        }
        // 确保所有数据均被读取
        if (offset != buffer.size) {
            throw IOException("Could not completely read file " + file.getName())
        }

        return buffer
    }

    fun downloadUpdateInfo() {
    }

    fun getCacheDir(context: Context): String {
        // Prefers external cache storage when it is mounted or built in, falling back to internal
        // cache when externalCacheDir is null.
        return (if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            context.externalCacheDir?.getPath() ?: context.cacheDir.path
        } else context.cacheDir.path)
    }


    /**
     * 比较本地缓存目录中是否已有对应文件
     */
    suspend fun contrastFile(fileName: String, context: Context) = withContext(Dispatchers.IO) {
        var isDone = false
        try {
            // listFiles returns null for a missing directory; the resulting exception is caught,
            // so the result is false.
            File(getCacheDir(context)).listFiles().forEach {
                // Only an exact name match counts; the lookup runs on the IO dispatcher.
                if (it.name == fileName) {
                    isDone = true
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        isDone
    }

}
