/*
 * Reads and writes a coach, PPM or student mode setting, plus a switch channel, over the serial
 * link provided by BaseSocketSerialActivity. readParam and saveParam build hex request frames and
 * pass them to send. The base class hands each reply to received, which runs on the main thread
 * and either shows a save result or moves the radio buttons and spinner to match the device. A
 * read is sent once in onCreate and again whenever the read menu item is chosen. The write item
 * sends the current selection.
 */
package com.galbedex.assistant.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import com.galbedex.assistant.R
import com.galbedex.assistant.databinding.ActivityCoachModeBinding
import com.galbedex.basekit.base.BaseSocketSerialActivity
import com.galbedex.basekit.common.Constants
import com.galbedex.basekit.utils.BusinessUtils
import com.galbedex.basekit.utils.LogUtils
import com.galbedex.basekit.utils.String2ByteArrayUtils
import com.galbedex.basekit.utils.ToastShow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CoachModeActivity : BaseSocketSerialActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, CoachModeActivity::class.java)
            context.startActivity(intent)
        }
    }

    var mBind: ActivityCoachModeBinding? = null
    private var menu: Menu? = null

    /**
     * These codes are assigned in the instance initializer, so they are already set before
     * onCreate or any other base-class lifecycle code runs.
     */
    init {
        bindCode = "uart3app"
        connectCode = "uart3endpoint"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_coach_mode)
        initView()
        readParam()
    }


    /**
     * Hex text is used to find the header, and the raw bytes are used for the payload. Frames
     * without the header, and frames whose type byte is not B8, are dropped. A two-byte reply of
     * 4F4B or 4E4F is read as the save result. Otherwise the first reply byte is taken as the mode
     * character.
     */
    override suspend fun received(datas: ByteArray) = withContext(Dispatchers.Main) {
        datas ?: return@withContext
        val hexStr = String2ByteArrayUtils.bytes2Hex(datas)
        LogUtils.test("读到的数据$hexStr")
        if (TextUtils.isEmpty(hexStr)) return@withContext
        if (!hexStr!!.contains(Constants.PACKAGE_HEADER)) return@withContext
        // This turns a position in the hex string, two characters per byte, into a byte index just
        // past the header. For example, a header found at hex offset 0 and spanning 4 characters
        // gives startIndex 2. This only lines up if the header starts at an even hex offset.
        val startIndex =
            (hexStr.indexOf(Constants.PACKAGE_HEADER) + Constants.PACKAGE_HEADER.length) / 2
        val dataType = String2ByteArrayUtils.byte2Hex(datas[startIndex])
        if (dataType == "B8") {
            val responseData = ByteArray(2)
            // The reply begins two bytes after the type byte, so the byte in between is skipped.
            val index = startIndex + 2
            // A frame with fewer than index+2 bytes holds no reply and is passed over.
            if (datas.size < index + 2) return@withContext
            System.arraycopy(datas, index, responseData, 0, responseData.size)
            val checkData = String2ByteArrayUtils.bytes2Hex(responseData)
            if (checkData == "4F4B") {
                ToastShow.showMsg(getString(R.string.save_successful))
                return@withContext
            }
            if (checkData == "4E4F") {
                ToastShow.showMsg(getString(R.string.save_failed))
                return@withContext
            }
            // This byte is the same byte as responseData[0]. The size check above guarantees it
            // exists.
            val mode = datas[index].toInt().toChar()
            if (mode == 'P') {
                mBind?.rbtnPpm?.isChecked = true
                ToastShow.showMsg(getString(R.string.read_successful))
            } else if (mode == 'M') {
                mBind?.rbtnCoach?.isChecked = true
                // startIndex + 3 equals index + 1, the second reply byte, so it is covered by the
                // same size check. Values 9 to 12 map to spinner positions 0 to 3. Any other value
                // leaves the spinner as it is.
                val switchChannelIndex = startIndex + 3
                val switchChannel = datas[switchChannelIndex]
                when (switchChannel.toInt()) {
                    9 -> mBind?.spinnerSw?.setSelection(0)
                    10 -> mBind?.spinnerSw?.setSelection(1)
                    11 -> mBind?.spinnerSw?.setSelection(2)
                    12 -> mBind?.spinnerSw?.setSelection(3)
                }
                ToastShow.showMsg(getString(R.string.read_successful))
            } else if (mode == 'S') {
                mBind?.rbtnStudent?.isChecked = true
                ToastShow.showMsg(getString(R.string.read_successful))
            }
        }
    }

    override fun onSerialConnectError(e: Exception) {

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_coach_mode, menu)
        this.menu = menu
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.item_read -> {
                readParam()
                true
            }
            R.id.item_write -> {
                saveParam()
                true
            }
            else -> {
                false
            }
        }
    }

    private fun initView() {
        // The switch-channel row is visible only while the coach button is checked. Every other
        // choice hides it.
        mBind?.rgp?.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rbtn_coach && (mBind?.rbtnCoach?.isChecked == true)) {
                mBind?.viewSw?.visibility = View.VISIBLE
            } else {
                mBind?.viewSw?.visibility = View.GONE
            }
        }
    }


    //读教练模式相关配置
    private fun readParam() {
        // The frame is laid out as header, length byte 2, the ASCII byte of "R", a byte 1, and
        // then a check byte. The check byte is computed by getBCCLength over the hex text built so
        // far, so it must be appended last.
        val stringBuilder = StringBuilder()
        stringBuilder.append(Constants.PACKAGE_HEADER_B8)
        stringBuilder.append(String2ByteArrayUtils.byte2Hex(2.toByte()))
        stringBuilder.append(String2ByteArrayUtils.bytes2Hex("R".toByteArray()))
        stringBuilder.append(String2ByteArrayUtils.byte2Hex(1.toByte()))
        val substring = stringBuilder.toString()
        stringBuilder.append(String2ByteArrayUtils.byte2Hex(BusinessUtils.getBCCLength(substring)))
        send(stringBuilder.toString())
    }

    //保存教练模式相关配置
    private fun saveParam() {
        val stringBuilder = StringBuilder()
        stringBuilder.append(Constants.PACKAGE_HEADER_B8)
        stringBuilder.append(String2ByteArrayUtils.byte2Hex(2.toByte()))
        val checkId = mBind?.rgp?.checkedRadioButtonId
        // 80, 77 and 83 are the character codes of 'P', 'M' and 'S', the same values received
        // matches. If no button is checked, the code falls back to 80.
        val mode = if (checkId == mBind?.rbtnPpm?.id) {
            80
        } else if (checkId == mBind?.rbtnCoach?.id) {
            77
        } else if (checkId == mBind?.rbtnStudent?.id) {
            83
        } else {
            80
        }
        stringBuilder.append(String2ByteArrayUtils.byte2Hex(mode.toByte()))
        // This is the inverse of the mapping in received: positions 0 to 3 are sent as 9 to 12.
        // Other positions are sent unchanged, and a null position becomes 0.
        var command = mBind?.spinnerSw?.selectedItemPosition
        if (command == 0) {
            command = 9
        } else if (command == 1) {
            command = 10
        } else if (command == 2) {
            command = 11
        } else if (command == 3) {
            command = 12
        }
        stringBuilder.append(String2ByteArrayUtils.byte2Hex((command ?: 0).toByte()))
        val substring = stringBuilder.toString()
        stringBuilder.append(String2ByteArrayUtils.byte2Hex(BusinessUtils.getBCCLength(substring)))
        send(stringBuilder.toString())
    }
}
