/*
 * Reads and writes a single on/off key-tone setting on a serial device, using the socket-serial
 * base activity. Each request is built as a hex string: the C4 header, a length byte of 2, a
 * command byte, one value byte, and a checksum taken over everything before it. readParam runs
 * once on creation and again from the read button. The radio group only updates param, and
 * saveParam sends param when the save button is pressed. Replies arrive in received, which finds
 * the header, checks for the C4 marker and either toasts the save outcome or checks the matching
 * radio button.
 */
package com.galbedex.assistant.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.galbedex.assistant.R
import com.galbedex.assistant.databinding.ActivityKeyToneBinding
import com.galbedex.basekit.base.BaseSocketSerialActivity
import com.galbedex.basekit.common.Constants
import com.galbedex.basekit.utils.BusinessUtils
import com.galbedex.basekit.utils.LogUtils
import com.galbedex.basekit.utils.String2ByteArrayUtils
import com.galbedex.basekit.utils.ToastShow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KeyActivity : BaseSocketSerialActivity() {

    var mBind: ActivityKeyToneBinding? = null

    //0--关闭   1--开启
    var param = 1

    /**
     * Assigned in the initializer, so both codes already hold these values before any lifecycle
     * method, including the base onCreate, runs.
     */
    init {
        bindCode = "uart3app"
        connectCode = "uart3endpoint"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()

        readParam()
    }

    override fun onSerialConnectError(e: java.lang.Exception) {

    }

    private fun initView() {
        mBind = DataBindingUtil.setContentView<ActivityKeyToneBinding>(
            this,
            R.layout.activity_key_tone
        )


        // Selecting a radio button only changes param; nothing is sent until Save is pressed.
        mBind?.ketTone?.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rbtn_close) {
                param = 0
            } else if (checkedId == R.id.rbtn_open) {
                param = 1
            }
        }

        mBind?.buttonSave?.setOnClickListener {
            saveParam()
        }

        mBind?.buttonRead?.setOnClickListener {
            readParam()
        }
    }

    /**
     * Runs the parsing on the main thread, so it can show toasts and change views directly.
     */
    override suspend fun received(datas: ByteArray) {
        withContext(Dispatchers.Main) {
            if (datas == null) return@withContext
            val string2Hex = String2ByteArrayUtils.bytes2Hex(datas)
            LogUtils.test("读到的数据$string2Hex")
            // The header is searched in the hex text, not in the raw bytes, and a reply without it
            // is ignored.
            if (TextUtils.isEmpty(string2Hex) || !string2Hex.contains(Constants.PACKAGE_HEADER)) return@withContext
            val indexOf = string2Hex.indexOf(Constants.PACKAGE_HEADER)

            // Converts a hex-character position into a byte offset, at two characters per byte.
            // For example, a 4-character header found at position 0 gives (0+4)/2 = 2, the byte
            // right after the header.
            var index = (indexOf + Constants.PACKAGE_HEADER.length) / 2
            if (index < 0 || index >= datas.size) return@withContext

            val byte2Hex = String2ByteArrayUtils.byte2Hex(datas[index])

            //配置
            if (byte2Hex == "C4") {
                val result = ByteArray(2)
                // Skips the marker byte and the byte after it, so index points at the first of the
                // two payload bytes.
                index += 2
                // Drops a truncated reply instead of letting arraycopy throw.
                if (index + result.size > datas.size) return@withContext
                System.arraycopy(datas, index, result, 0, result.size)
                var stringResult = String2ByteArrayUtils.bytes2Hex(result)
                //保存成功
                if (stringResult == "4F4B") {
                    ToastShow.showMsg(getString(R.string.save_successful))
                } else if (stringResult == "4E4F") {
                    ToastShow.showMsg(getString(R.string.save_failed))
                } else {
                    //读取结果：1 开启，0 关闭
                    runOnUiThread {
                        // Only the first payload byte is checked. A value other than 0 or 1 leaves
                        // both radio buttons unchanged.
                        if (datas[index] == 1.toByte()) {
                            mBind?.rbtnOpen?.isChecked = true
                        } else if (datas[index] == 0.toByte()) {
                            mBind?.rbtnClose?.isChecked = true
                        }
                    }

                }
            }
        }
    }

    /**
     * 保存参数
     */
    private fun saveParam() {
        val builder = StringBuilder()
        builder.append(Constants.PACKAGE_HEADER_C4)
        //数据长度
        builder.append(String2ByteArrayUtils.byte2Hex(2.toByte()))
        //宏定义命令 'W'
        builder.append(String2ByteArrayUtils.byte2Hex(87.toByte()))

        //保存
        builder.append(String2ByteArrayUtils.byte2Hex(param.toByte()))
        //效验和
        builder.append(
            String2ByteArrayUtils.byte2Hex(
                BusinessUtils.getBCCLength(
                    builder.toString()
                )
            )
        )
        // Hands the finished hex frame to the base class's send function.
        send.invoke(builder.toString())
    }


    /**
     * 读取参数
     */
    private fun readParam() {

        val stringBuilder = StringBuilder()
        //包头
        stringBuilder.append(Constants.PACKAGE_HEADER_C4)
        //数据长度
        stringBuilder.append(String2ByteArrayUtils.byte2Hex(2.toByte()))
        //宏定义命令
        stringBuilder.append(String2ByteArrayUtils.bytes2Hex("R".toByteArray()))

        //读自定义参数
        val index = 1

        stringBuilder.append(String2ByteArrayUtils.byte2Hex(index.toByte()))

        //效验和
        stringBuilder.append(
            String2ByteArrayUtils.byte2Hex(
                BusinessUtils.getBCCLength(
                    stringBuilder.toString()
                )
            )
        )
        send.invoke(stringBuilder.toString())

    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, KeyActivity::class.java)
            context.startActivity(intent)
        }
    }
}
