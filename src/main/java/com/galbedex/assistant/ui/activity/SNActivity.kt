/*
 * Serial-number screen that exchanges frames with a device through send() and received(), both
 * from BaseSocketSerialActivity. The read button sends a read frame, and the save button sends the
 * edit field's contents as a write frame. Both frames are hex strings built as header, length,
 * payload and a trailing check byte that covers everything before it. received() parses replies on
 * the main thread and stores a read serial in snStr, which a long press on the text copies to the
 * clipboard. Five quick taps on the same text reveal the hidden save area.
 */
package com.galbedex.assistant.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import com.galbedex.assistant.R
import com.galbedex.assistant.databinding.ActivitySnBinding
import com.galbedex.basekit.base.BaseSocketSerialActivity
import com.galbedex.basekit.common.Constants
import com.galbedex.basekit.utils.BusinessUtils
import com.galbedex.basekit.utils.String2ByteArrayUtils
import com.galbedex.basekit.utils.ToastShow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SNActivity : BaseSocketSerialActivity() {
    companion object {
        fun start(context: Context) {
            val start = Intent(context, SNActivity::class.java)
            context.startActivity(start)
        }
    }

    /**
     * Set in the initializer, so both codes hold their values from construction, before onCreate
     * runs.
     */
    init {
        bindCode = "uart3app"
        connectCode = "uart3endpoint"
    }

    private lateinit var mBind: ActivitySnBinding
    /**
     * Hex text of the last serial that was read; it stays null until a read reply arrives, and the
     * long press does nothing while it is null or empty.
     */
    var snStr: String? = null

    //定义要点击的次数
    val COUNTS: Int = 5

    //连续点击的有效时间
    val DURATION: Long = 2000L

    //记录最近几次点击的时间
    var mHits = LongArray(COUNTS)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_sn)
        initView()
    }

    private fun initView() {
        mBind.buttonRead.setOnClickListener {
            // The frame is the read header, the value 2, the hex of "R", the value 1, then the
            // check byte. The check byte must be appended last because it is computed over all the
            // hex built before it.
            val cmd = StringBuilder()
            cmd.append(Constants.PACKAGE_HEADER_B4)
            cmd.append(String2ByteArrayUtils.byte2Hex(2))
            cmd.append(String2ByteArrayUtils.bytes2Hex("R".toByteArray()))
            cmd.append(String2ByteArrayUtils.byte2Hex(1))
            cmd.append(String2ByteArrayUtils.byte2Hex(BusinessUtils.getBCCLength(cmd.toString())))
            send(cmd.toString())
        }

        mBind.tvRead?.setOnClickListener {
            continuousClick(COUNTS, DURATION)
        }
        mBind.tvRead?.setOnLongClickListener {
            if (!TextUtils.isEmpty(snStr)) {
                val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                cmb.setPrimaryClip(ClipData.newPlainText("Label", snStr))
                Toast.makeText(
                    this,
                    String.format(
                        this.getString(R.string.copy_to_clipboard),
                        "\"${snStr}\""
                    ), Toast.LENGTH_SHORT
                ).show()
            }
            // Returning true consumes the long press, so releasing it does not also count as one
            // of the taps.
            true
        }

        mBind.buttonSave.setOnClickListener {
            val etSNText = mBind.etSn.text.toString().trim()
            if (TextUtils.isEmpty(etSNText)) {
                return@setOnClickListener
            }
            // The field text is turned into bytes by hexString2ByteArray. Their count goes ahead
            // of them, and the check byte covering the header, count and bytes goes last.
            val snByte = String2ByteArrayUtils.hexString2ByteArray(etSNText)
            val cmd = StringBuilder()
            cmd.append(Constants.PACKAGE_HEADER_B5)
            cmd.append(String2ByteArrayUtils.byte2Hex(snByte!!.size.toByte()))
            cmd.append(String2ByteArrayUtils.bytes2Hex(snByte))
            cmd.append(String2ByteArrayUtils.byte2Hex(BusinessUtils.getBCCLength(cmd.toString())))
            send(cmd.toString())
        }
    }

    /**
     * Keeps the last COUNTS tap times in a sliding window. If the oldest one is no more than
     * DURATION before now, all COUNTS taps fell inside the window. For example, taps at 0, 400,
     * 800, 1200 and 1600 ms leave mHits[0] = 0, which is ≥ 1600 − 2000, so the save area appears.
     * The window is then cleared, so any later reveal needs fresh taps.
     */
    private fun continuousClick(count: Int, time: Long) {
        //把从第二位至最后一位之间的数字复制到第一位至倒数第二位
        System.arraycopy(mHits, 1, mHits, 0, mHits.size - 1)
        //获得当前系统已经启动的时间
        mHits[mHits.size - 1] = SystemClock.uptimeMillis()
        if (mHits[0] >= SystemClock.uptimeMillis() - DURATION) {
            //初始化数组，会把COUNTS个元素都初始化为0
            mHits = LongArray(COUNTS)
            mBind.viewSave.visibility = View.VISIBLE
        }
    }

    /**
     * Parsing runs on the main thread because it updates views and shows toasts. The hex form is
     * used only to locate the header; values are read from datas at the byte offset computed
     * below.
     */
    override suspend fun received(datas: ByteArray) {
        withContext(Dispatchers.Main) {
            if (datas == null) {
                return@withContext
            }
            val valueV = String2ByteArrayUtils.bytes2Hex(datas)
            if (TextUtils.isEmpty(valueV)) {
                return@withContext
            }
            if (valueV!!.contains(Constants.PACKAGE_HEADER)) {
                // Hex offset of the header's end, halved to a byte offset: the byte after the
                // header, e.g. a 4-character header found at offset 2 gives index 3.
                val index = (valueV.indexOf(
                    Constants.PACKAGE_HEADER,
                    0,
                    false
                ) + Constants.PACKAGE_HEADER.length) / 2
                // Both the command byte and the length byte after it must be present.
                if (index < 0 || index + 1 >= datas.size) {
                    return@withContext
                }
                when (String2ByteArrayUtils.byte2Hex(datas[index])) {
                    "B4" -> {
                        //数据长度，数据长度为2说明读取SN数据失败
                        val len = datas[index + 1]
                        // Masking reads the length as 0–255, so a byte of 0x90 gives 144 rather
                        // than −112.
                        val dataLen = len.toInt() and 0xFF
                        // The payload starts two bytes past the command byte and must fit inside
                        // the reply.
                        if (index + 2 + dataLen > datas.size) {
                            return@withContext
                        }
                        if (len == 0x02.toByte()) {
                            val data = ByteArray(2)
                            System.arraycopy(datas, index + 2, data, 0, data.size)
                            val fault = String2ByteArrayUtils.bytes2Hex(data)
                            // Any other two-byte payload is ignored and no message is shown.
                            if (fault == "4E4F") {
                                //NO
                                ToastShow.showMsg(getString(R.string.empty_sn))
                            }
                        } else {
                            val data = ByteArray(dataLen)
                            System.arraycopy(datas, index + 2, data, 0, dataLen)
                            // The serial is kept as the hex of its payload bytes and shown with an
                            // "SN:" prefix.
                            snStr = String2ByteArrayUtils.bytes2Hex(data)
                            mBind.tvRead?.text = "SN:$snStr"
                        }
                    }
                    "B5" -> {
                        // A save reply needs the command byte, one byte after it and two status
                        // bytes. The byte after the command is not checked, and any status other
                        // than the two below is ignored.
                        if (index + 4 > datas.size) {
                            return@withContext
                        }
                        val data = ByteArray(2)
                        System.arraycopy(datas, index + 2, data, 0, data.size)
                        when (String2ByteArrayUtils.bytes2Hex(data)) {
                            "4F4B" -> {
                                ToastShow.showMsg(getString(R.string.save_successful))
                            }
                            "4E4F" -> {
                                ToastShow.showMsg(getString(R.string.save_failed))
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onSerialConnectError(e: Exception) {

    }
}
