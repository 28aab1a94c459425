/*
 * Runs a device firmware upgrade over the serial link: it reads the device's version, checks it
 * against an online list or takes a local .bin file, then streams the file in 2048-byte frames.
 * Commands go out through send as hex strings or raw bytes. Every reply comes back through
 * received, which passes framed packets to dealCMD and handles single-byte replies that pace the
 * transfer. The check button sends readVersion; the device's A0 or A1 answer may start the online
 * lookup, and a match reaches updateUI, which finds or downloads the file and enables the upgrade
 * button. The upgrade button sends the BOOT command or guide, after which E5, C5 and 55 replies
 * drive the length and frame sends, and AA clears frame, total and the cached file.
 */
package com.galbedex.assistant.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.galbedex.assistant.R
import com.galbedex.assistant.databinding.ActivityDeviceUpdateBinding
import com.galbedex.basekit.base.BaseSocketSerialActivity
import com.galbedex.basekit.bean.LocalMCUFirmwareInfo
import com.galbedex.basekit.bean.MCUFirmwareInfo
import com.galbedex.basekit.common.Constants.PACKAGE_HEADER
import com.galbedex.basekit.common.Constants.PACKAGE_HEADER_A1
import com.galbedex.basekit.common.Constants.PACKAGE_HEADER_A5
import com.galbedex.basekit.common.Constants.PACKAGE_HEADER_EA
import com.galbedex.basekit.http.RetrofitHelper
import com.galbedex.basekit.utils.BusinessUtils
import com.galbedex.basekit.utils.DownloadListener
import com.galbedex.basekit.utils.DownloadUtil
import com.galbedex.basekit.utils.LibKit
import com.galbedex.basekit.utils.LogUtils.test
import com.galbedex.basekit.utils.String2ByteArrayUtils.byte2Hex
import com.galbedex.basekit.utils.String2ByteArrayUtils.bytes2Hex
import com.galbedex.basekit.utils.String2ByteArrayUtils.hex2Bytes
import com.galbedex.basekit.utils.ToastShow
import com.zlylib.fileselectorlib.FileSelector
import com.zlylib.fileselectorlib.bean.EssFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 固件升级
 *
 */
class DeviceUpdateActivity : BaseSocketSerialActivity() {
    /**
     * Request code given to the file picker and matched in onActivityResult; its value is 0.
     */
    private var REQUEST_FILE_CONTENT: Int = 0
    /**
     * Index of the next frame for sendFile; received advances it after each send, and AA sets it
     * back to 0.
     */
    internal var frame: Int = 0//当前发送的帧
    /**
     * Set by sendFileData to the file length divided by 2048, rounded up; sendFile stops once
     * frame passes total - 1.
     */
    internal var total: Int = 0//总共有多少帧
    /**
     * Holds 2048 payload bytes plus a check byte at index 2048; it is reused for every frame and
     * replaced after a finished upgrade.
     */
    internal var currentArray = ByteArray(2049)
    /**
     * The whole firmware file, read when frame 0 is sent and dropped on AA.
     */
    internal var totalArray: ByteArray? = null
    /**
     * Set by a picked local file, an already cached file, or a finished download.
     */
    internal var filePath: String = ""
    /**
     * Cache directory with a trailing separator; firmwareFile resolves names against it.
     */
    private var savePath: String = BusinessUtils.getCacheDir(LibKit.context) + File.separator
    @Volatile
    private var isEnterUpdate: Boolean = false//处于升级模式
    @Volatile
    private var isEnterupgrade: Boolean = false//手动进入升级模式
    internal lateinit var mBind: ActivityDeviceUpdateBinding
    /**
     * 0 for the online check and 1 after a local file is picked; with 1, version replies don't
     * start the online lookup.
     */
    private var upadteType: Int = 0
    private var fileName: String = ""
    private var mLocalMCUFirmwareInfo: LocalMCUFirmwareInfo? = null
    private var mMCUFirmwareInfo: MCUFirmwareInfo? = null

    /**
     * Assigned in the initializer, so the base class has both values before onCreate runs.
     */
    init {
        bindCode = "uart3app"
        connectCode = "uart3endpoint"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        needDealData = false
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_device_update)
        initView()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_update, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.item_local_firmware) {
            FileSelector.from(this)
                .isSingle()
                .setFileTypes("bin")
                .setSortType(0)
                .requestCode(REQUEST_FILE_CONTENT)
                .start()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initView() {
        // Switches back to the online path, so the version reply also calls
        // requestFirmwareVersion.
        mBind.btnCheckUpdate.setOnClickListener {
            mBind.processBar?.visibility = View.VISIBLE
            upadteType = 0
            readVersion()
        }
        mBind.btnUpgradeNow.setOnClickListener {
            // Taps are ignored while the serial link is down.
            if(!isConnect){
                return@setOnClickListener
            }
            if (isEnterUpdate) {
                enterUpdate1()
            } else {
                guide()
            }
        }
    }

    /**
     * 读取版本
     */
    fun readVersion() {
        // The A1 header, length 2, the bytes of "R" and 1 are written as hex, and then the BCC
        // over the bytes of that prefix is appended.
        val cmd = StringBuilder()
        cmd.append(PACKAGE_HEADER_A1)
        cmd.append(byte2Hex(2))
        cmd.append(bytes2Hex("R".toByteArray()))
        cmd.append(byte2Hex(1))
        val bCmds = hex2Bytes(cmd.toString())!!
        val bcc = BusinessUtils.getBCCLength(bCmds)
        cmd.append(byte2Hex(bcc))
        send(cmd.toString())
    }

    /**
     * 解析版本信息
     */
    private fun parseVersion(datas: ByteArray) {
        val localMCUFirmwareInfo = BusinessUtils.parseVersion(datas)
        if (localMCUFirmwareInfo != null) {
            val sb = StringBuilder()
            sb.append("设备硬件信息:").append(localMCUFirmwareInfo.productName).append("\n")
            sb.append("当前固件版本:").append(localMCUFirmwareInfo.version).append("\n")
            mBind.tvUpadteData?.text = sb.toString()
            mLocalMCUFirmwareInfo = localMCUFirmwareInfo
        }
    }

    /**
     * 从网络上获取最新固件版本
     */
    private fun requestFirmwareVersion() {
        RetrofitHelper.service.firmwareVersionJson().enqueue(object : Callback<List<MCUFirmwareInfo>> {
            override fun onResponse(
                call: Call<List<MCUFirmwareInfo>>,
                response: Response<List<MCUFirmwareInfo>>
            ) {
                val mcuFirmwareInfos = response.body()
                // Hidden whatever the answer, so an error, an empty list or no matching entry
                // still ends the wait.
                runOnUiThread { mBind.processBar?.visibility = View.GONE }
                // Entries are matched by name against the product name read from the device. Each
                // match stores the entry and calls updateUI, so every match appends its own text.
                // If no version was read, productName is null and only an entry with a null name
                // matches.
                mcuFirmwareInfos?.forEach { mcufirmwareInfo ->
                    if (mLocalMCUFirmwareInfo?.productName.equals(mcufirmwareInfo.name)) {
                        mMCUFirmwareInfo = mcufirmwareInfo
                        runOnUiThread {
                            mBind.processBar?.visibility = View.GONE
                            updateUI(mcufirmwareInfo)
                        }
                    }
                }

            }

            override fun onFailure(call: Call<List<MCUFirmwareInfo>>, t: Throwable) {
                runOnUiThread {
                    mBind.processBar?.visibility = View.GONE
                }
            }
        })
    }


    /**
     * 解析命令
     */
    internal fun dealCMD(datas: ByteArray, index: Int) {
        // index points just past the packet header, so code is the command byte.
        val code = byte2Hex(datas[index])
        when (code) {
            "A0" -> {
                // Both update paths parse the version here, but only the online path fetches the
                // online list.
                isEnterUpdate = true
                if (upadteType == 1) {
                    parseVersion(datas)
                } else {
                    parseVersion(datas)
                    requestFirmwareVersion()
                }
            }
            "A1" -> {
                if (upadteType == 1) {
                    if (isEnterupgrade) {
                        isEnterupgrade = false
                        guide()
                    } else {
                        parseVersion(datas)
                    }
                } else {
                    // On the online path, a plain version answer also clears isEnterUpdate, so the
                    // upgrade button then calls guide.
                    if (isEnterupgrade) {
                        isEnterupgrade = false
                        guide()
                    } else {
                        parseVersion(datas)
                        requestFirmwareVersion()
                        isEnterUpdate = false
                    }
                }
            }
            "A5" -> {
                // The byte after the command code selects the case; for 0x02 the next two bytes
                // are a status word.
                val type = datas[index + 1]
                when (type) {
                    0x02.toByte() -> {
                        val content = ByteArray(2)
                        System.arraycopy(datas, index + 2, content, 0, 2)
                        val value = bytes2Hex(content)
                        when (value) {
                            "4F4B" -> {
                                // After a one-second delay the flags switch and a new version read
                                // goes out, whose A1 answer then reaches guide.
                                mBind.processBar.visibility = View.VISIBLE
                                LibKit.getHandler()?.postDelayed({
                                    test("进入升级模式成功")
                                    isEnterUpdate = false
                                    isEnterupgrade = true
                                    readVersion()
                                    mBind.processBar.visibility = View.GONE
                                }, 1000)
                            }
                            "4E4F" -> {
                                // Only logged; no retry is sent.
                                test("进入升级模式失败")
                            }
                        }
                    }
                    0x08.toByte() -> {
                        // Answered with the EA-header command from enterUpdate2.
                        enterUpdate2()
                    }
                }
            }
        }
    }

    private fun updateUI(mcuFirmwareInfo: MCUFirmwareInfo) {
        val text = StringBuilder()
        text.append("是否需要升级:")
        if ((mLocalMCUFirmwareInfo?.version?.toDouble() ?: 0.0) < (mcuFirmwareInfo.versionCode ?: 0.0)) {
            text.append("是")
            text.append("\n")
            launch {
                // A name that firmwareFile rejects ends the coroutine without a download.
                val target = firmwareFile(mcuFirmwareInfo.versionName ?: "") ?: return@launch
                // Only the file name is compared, so an existing cached file of that name is
                // reused without checking its contents.
                val contrast = contrastFile(mcuFirmwareInfo.versionName ?: "")
                if (!contrast) {
                    downloadUpdateFirmware(mcuFirmwareInfo.downloadUrl ?: "", target.path)
                } else {
                    filePath = target.path
                    mBind.btnUpgradeNow.isEnabled = true
                    mBind.btnUpgradeNow.setTextColor(resources.getColor(R.color.text_color_white))
                }
            }
        } else {
            text.append("否")
            text.append("\n")
            mBind.btnUpgradeNow.isEnabled = false
        }
        text.append("在线固件版本:").append(mcuFirmwareInfo.versionCode).append("\n")
        text.append("在线固件信息:").append("\n").append(mcuFirmwareInfo.brief)
        // Appended, so the device info written by parseVersion stays above it.
        mBind.tvUpadteData.append(text.toString())
    }

    /**
     * 固件在缓存目录中的存放位置，名称须直接位于缓存目录下
     */
    private fun firmwareFile(versionName: String): File? {
        // Canonical paths collapse ".." and resolve links, so only a name directly inside the
        // cache directory passes. "fw.bin" gives cache/fw.bin, while "../fw.bin" or "a/fw.bin"
        // ends in another parent and returns null. Path errors also return null.
        return try {
            val base = File(savePath).canonicalFile
            val target = File(base, versionName).canonicalFile
            if (target.parentFile == base) target else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 进入boot模式 主动复位
     */
    private fun enterUpdate1() {
        val cmd = StringBuilder()
        cmd.append(PACKAGE_HEADER_A5)
        cmd.append(byte2Hex(4))
        cmd.append(bytes2Hex("BOOT".toByteArray()))
        val cmdPre = cmd.toString()
        // The BCC here comes from the String overload of getBCCLength over the hex text, whereas
        // readVersion passes bytes.
        cmd.append(byte2Hex(BusinessUtils.getBCCLength(cmdPre)))
        send(cmd.toString())
    }

    /**
     * 进入boot模式 被动复位
     */
    private fun enterUpdate2() {
        val cmd = StringBuilder()
        // Same layout as enterUpdate1, with the EA header and the bytes of "ABCD".
        cmd.append(PACKAGE_HEADER_EA)
        cmd.append(byte2Hex(4))
        cmd.append(bytes2Hex("ABCD".toByteArray()))
        val cmdPre = cmd.toString()
        cmd.append(byte2Hex(BusinessUtils.getBCCLength(cmdPre)))
        send(cmd.toString())
    }

    /**
     * 开始传输文件之前的指令
     */
    private fun guide() {
        val cmd = StringBuilder()
        // A fixed four-byte command with no length or check byte; the transfer continues when
        // received later sees E5.
        cmd.append("5F").append("00").append("00").append("F5")
        send(cmd.toString())
    }

    override suspend fun received(datas: ByteArray) {
        // Switches to the main thread, so dealCMD and the view updates below can touch views.
        withContext(Dispatchers.Main){
            test("读到的数据：" + bytes2Hex(datas))
            val s = bytes2Hex(datas)
            if (TextUtils.isEmpty(s)) {
                return@withContext
            }
            if (s?.contains(PACKAGE_HEADER) == true) {
                // Hex has two characters per byte, so both lengths are halved: a 4-character
                // header found at character 6 gives 6/2 + 4/2 = 5, the byte index of the command
                // code.
                val startIndex = PACKAGE_HEADER.length / 2 + s.indexOf(PACKAGE_HEADER) / 2
                dealCMD(datas, startIndex)
                return@withContext
            }
            // Without a header, the whole reply must be exactly one byte to match here.
            when (s) {
                "55" -> {
                    // frame already points past the frame last sent, so it is stepped back, that
                    // frame is sent again, and frame is restored.
                    frame--
                    sendFile()
                    frame++
                }
                "C5" -> {
                    // Sends the current frame and then advances; with total 3, the first C5 sends
                    // frame 0 and shows 33%.
                    sendFile()
                    frame++
                    test("p:" + (frame.toDouble() / total * 100.0).toInt())
                    mBind.pbUpdate.progress = (frame.toDouble() / total * 100.0).toInt()
                }
                "E5" -> {
                    // The device asks for the length, which sets total before any frame is sent.
                    sendFileData()
                }
                "AA" -> {
                    test("升级成功")
                    ToastShow.showMsg(getString(R.string.upgrade_successful))
                    // Resets transfer state, so a later upgrade starts again from frame 0 and
                    // rereads the file.
                    frame = 0
                    total = 0
                    totalArray = null
                    currentArray = ByteArray(2049)
                }
            }
        }
    }

    /**
     * 发送文件长度
     */
    internal fun sendFileData() {
        try {
            val length = File(filePath).length()
            // For 5000 bytes: total = ceil(2.44) = 3, lengthByte = 5000 / 2048 = 2, hH = 5000 >> 8
            // = 0x13 and hL = 0x88, so the message is 5E138802E5. hH keeps only bits 8 to 15 of
            // the length.
            this.total = Math.ceil(length.toDouble() / 2048).toInt()
            val lengthByte = (length / 2048).toInt().toByte()
            val hH = (length.ushr(8)).toByte()
            val hL = (length and 0xffL).toByte()
            val len = byte2Hex(hH) + byte2Hex(hL) + byte2Hex(lengthByte)
            send("5E$len" + "E5")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    internal fun sendFile() {
        // Past the last frame, only the bar is set to 100 and nothing is sent.
        if (frame > total - 1) {
            //升级完成
            mBind.pbUpdate.progress = 100
            return
        }
        // The file is read once at frame 0 and reused for later frames; if the read throws,
        // totalArray keeps its old value.
        if (frame == 0) {
            try {
                totalArray = BusinessUtils.file2Bytes(filePath)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // Bytes beyond the file end are zero: with 5000 bytes, frame 2 starts at 4096, copies 904
        // bytes and pads 1144 zeros.
        if (totalArray != null) {
            val start = frame * 2048
            for (i in 0 until 2048) {
                if (i + start > totalArray!!.size - 1) {
                    currentArray[i] = 0
                } else {
                    currentArray[i] = totalArray!![i + start]
                }
            }
        }
        // getBCC over the array gives the check byte, stored in the last slot; all 2049 bytes are
        // sent raw, not as hex.
        currentArray[2048] = BusinessUtils.getBCC(currentArray)
        bytes2Hex(currentArray)
        test("Bcc校验位：" + byte2Hex(currentArray[2048]))
        send(currentArray)
    }

    /**
     * 下载固件
     * @param fileUrl    下载连接
     * @param savePath 储存下载文件的路径
     */
    fun downloadUpdateFirmware(fileUrl: String, savePath: String) {
        val call = RetrofitHelper.downloadService.downloadFileWithDynamicUrlSync(fileUrl) as Call<ResponseBody>?
        call?.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // The savePath parameter shadows the field. The listener may run off the main
                // thread, so each UI change goes through runOnUiThread. When the file is written,
                // its path becomes filePath and the upgrade button is enabled.
                DownloadUtil.writeResponseToDisk(savePath, response, object : DownloadListener {
                    override fun onStart() {
                        //避免在子线程更新ui
                        runOnUiThread { Toast.makeText(mContext, "开始下载", Toast.LENGTH_SHORT).show() }
                    }

                    override fun onProgress(progress: Int) {
                        Log.e("MainActivity", "progress:$progress")
                    }

                    override fun onFinish(path: String) {
                        Log.e("MainActivity", path)
                        runOnUiThread {
                            Toast.makeText(mContext, "下载完成", Toast.LENGTH_SHORT).show()
                            mBind.btnUpgradeNow.isEnabled = true
                            mBind.btnUpgradeNow.setTextColor(resources.getColor(R.color.text_color_white))
                            filePath = path ?: ""
                        }
                    }

                    override fun onFail(errorInfo: String) {
                        Log.e("MainActivity", errorInfo)
                        runOnUiThread { Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show() }
                    }
                })
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                runOnUiThread { Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show() }
            }
        })
    }

    /**
     * 判断文件名是否相同，如果相同不需要下载
     */
    private suspend fun contrastFile(fileName: String) = withContext(Dispatchers.IO)  {
        // Runs on the IO dispatcher and is true if any cache file has exactly this name. If
        // listFiles returns null, the loop throws, the catch handles it, and the result is false.
        var isExit = false
        try {
            val listFiles = File(BusinessUtils.getCacheDir(mContext)).listFiles()
            for (file in listFiles) {
                if (file.name == fileName) {
                    isExit = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return@withContext isExit
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick changes nothing.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_FILE_CONTENT -> {
                // Setting 1 keeps the following version reply from starting the online lookup.
                upadteType = 1
                mBind.pbUpdate.progress = 0
                val selectedFiles = data!!.getParcelableArrayListExtra<EssFile>("extra_result_selection")
                if (!selectedFiles.isNullOrEmpty()){
                    val file = selectedFiles[0]
                    filePath = file.absolutePath
                    fileName = file.name
                    mBind.buttonOpen.text = fileName
                    mBind.btnUpgradeNow.isEnabled = true
                    mBind.btnUpgradeNow.setTextColor(resources.getColor(R.color.text_color_white))
                }
                ToastShow.showMsg("已选择:$fileName")
                // The device version is read even when nothing was picked, so the info text
                // refreshes.
                readVersion()
            }
            else -> {}
        }

    }

    override fun onSerialConnectError(e: Exception) {
        // A serial error only shows a message; frame, total and the flags keep their values.
        ToastShow.showMsg(getString(R.string.serial_communication_is_abnormal))
    }
}
