/*
 * Lets the user read and change seven mode settings, labelled A to F and O, over the serial link
 * that BaseSocketSerialActivity provides. On creation the layout is bound and a read request is
 * sent. The device's B9 reply comes into received, which either fills the seven spinners from a
 * 7-byte payload or shows a toast for a 2-byte OK/NO acknowledgement. The save button collects the
 * spinner positions and sends them as a B9 frame ending in a BCC check byte. Spinner positions are
 * one more than the values on the wire, so position 0 means nothing is chosen.
 */
package com.galbedex.assistant.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.galbedex.assistant.R
import com.galbedex.assistant.databinding.ActivityKeyLockModeBinding
import com.galbedex.basekit.base.BaseSocketSerialActivity
import com.galbedex.basekit.common.Constants
import com.galbedex.basekit.utils.BusinessUtils
import com.galbedex.basekit.utils.LogUtils
import com.galbedex.basekit.utils.String2ByteArrayUtils
import com.galbedex.basekit.utils.ToastShow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KeyLockModeActivity : BaseSocketSerialActivity() {


    /**
     * Null until initView binds the layout, and every use goes through ?., so calls made before
     * binding do nothing.
     */
    private var mBind: ActivityKeyLockModeBinding? = null

    /**
     * These seven hold spinner positions, that is, the device value plus one; 0 means no mode is
     * chosen, and saveParam refuses to send that.
     */
    private var modeA: Byte = 0 //第一位
    private var modeB: Byte = 0 //第二位
    private var modeC: Byte = 0 //第三位
    private var modeD: Byte = 0 //第四位
    private var modeE: Byte = 0 //第五位
    private var modeF: Byte = 0 //第六位
    private var modeO: Byte = 0 //第七位

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, KeyLockModeActivity::class.java)
            context.startActivity(starter)
        }
    }

    init {
        // Set during construction, so both codes are in place before any lifecycle callback of the
        // base class runs.
        bindCode = "uart3app"
        connectCode = "uart3endpoint"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must run first, because the reply to readParam is written into the spinners
        // through mBind, and a reply that arrives before binding would be dropped by the null-safe
        // calls.
        initView()
        readParam()
    }

    override suspend fun received(datas: ByteArray) {
        // Runs on the main thread because the handler updates views and shows toasts.
        withContext(Dispatchers.Main) {
            datas ?: return@withContext
            val data = String2ByteArrayUtils.bytes2Hex(datas)
            LogUtils.test("读到的数据${data}")
            if (TextUtils.isEmpty(data)) {
                return@withContext
            }
            if (!data!!.contains(Constants.PACKAGE_HEADER)) {
                return@withContext
            }
            val indexOf = data.indexOf(Constants.PACKAGE_HEADER)
            // The header is found in the hex text, where each byte takes two characters, so the
            // character offset just past the header is halved to give a byte offset; for example,
            // a 4-character header found at character 0 gives byte index 2.
            val index = (indexOf + Constants.PACKAGE_HEADER.length) / 2
            val protocolType: String = String2ByteArrayUtils.byte2Hex(datas[index])
            if (protocolType == "B9") {
                // The length byte and the payload are read at fixed offsets from the start of the
                // buffer, one and two bytes past PACKAGE_HEADER_BUF.size.
                val b = datas[Constants.PACKAGE_HEADER_BUF.size + 1]
                // A length of 2 is the save acknowledgement; a length of 7 is the read reply, with
                // one byte for each mode in the order A to F, then O.
                if (b == 2.toByte()) {
                    //控制命令以2个字节作为返回，OK表示设置成功，NO表示设置失败。
                    val returnPack = ByteArray(2)
                    System.arraycopy(
                        datas, Constants.PACKAGE_HEADER_BUF.size + 2, returnPack, 0, returnPack.size
                    )
                    if (returnPack[0] == 0x4f.toByte() && returnPack[1] == 0x4b.toByte()) {
                        val string = getString(R.string.save_successful)
                        ToastShow.showMsg(string)
                    } else if (returnPack[0] == 0x4e.toByte() && returnPack[1] == 0x4f.toByte()) {
                        val string = getString(R.string.save_failed)
                        ToastShow.showMsg(string)
                    }

                } else if (b == 7.toByte()) {
                    //表明在读数
                    val returnData = ByteArray(7)
                    System.arraycopy(
                        datas, Constants.PACKAGE_HEADER_BUF.size + 2, returnData, 0, returnData.size
                    )
                    // Adding one turns a device value into a spinner position; for example, value
                    // 2 selects position 3, and saveParam reverses this.
                    modeA = returnData[0].plus(1).toByte()
                    modeB = returnData[1].plus(1).toByte()
                    modeC = returnData[2].plus(1).toByte()
                    modeD = returnData[3].plus(1).toByte()
                    modeE = returnData[4].plus(1).toByte()
                    modeF = returnData[5].plus(1).toByte()
                    modeO = returnData[6].plus(1).toByte()
                    mBind?.spinnerA?.setSelection(modeA.toInt())
                    mBind?.spinnerB?.setSelection(modeB.toInt())
                    mBind?.spinnerC?.setSelection(modeC.toInt())
                    mBind?.spinnerD?.setSelection(modeD.toInt())
                    mBind?.spinnerE?.setSelection(modeE.toInt())
                    mBind?.spinnerF?.setSelection(modeF.toInt())
                    mBind?.spinnerO?.setSelection(modeO.toInt())
                }
            }
        }

    }

    override fun onSerialConnectError(e: Exception) {
    }

    private fun initView() {
        // After binding, every spinner is reset to position 0, the unchosen state, until a read
        // reply fills it.
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_key_lock_mode)
        //初始化页面的信息
        mBind?.spinnerA?.setSelection(0)
        mBind?.spinnerB?.setSelection(0)
        mBind?.spinnerC?.setSelection(0)
        mBind?.spinnerD?.setSelection(0)
        mBind?.spinnerE?.setSelection(0)
        mBind?.spinnerF?.setSelection(0)
        mBind?.spinnerO?.setSelection(0)

        //注册监听器
        mBind?.buttonSave?.setOnClickListener { saveParam() }
        mBind?.buttonRead?.setOnClickListener { readParam() }

    }

    /**
     * 保存参数
     */
    private fun saveParam() {
        modeA = mBind?.spinnerA?.selectedItemPosition?.toByte() ?: 0
        modeB = mBind?.spinnerB?.selectedItemPosition?.toByte() ?: 0
        modeC = mBind?.spinnerC?.selectedItemPosition?.toByte() ?: 0
        modeD = mBind?.spinnerD?.selectedItemPosition?.toByte() ?: 0
        modeE = mBind?.spinnerE?.selectedItemPosition?.toByte() ?: 0
        modeF = mBind?.spinnerF?.selectedItemPosition?.toByte() ?: 0
        modeO = mBind?.spinnerO?.selectedItemPosition?.toByte() ?: 0

        // The checks run in the order A to F, then O, and stop at the first spinner still at
        // position 0, so each click shows one message and sends nothing.
        if (modeA == 0.toByte()) {
            ToastShow.showMsg("请选择\"A\"的模式")
            return
        } else if (modeB == 0.toByte()) {
            ToastShow.showMsg("请选择\"B\"的模式")
            return
        } else if (modeC == 0.toByte()) {
            ToastShow.showMsg("请选择\"C\"的模式")
            return
        } else if (modeD == 0.toByte()) {
            ToastShow.showMsg("请选择\"D\"的模式")
            return
        } else if (modeE == 0.toByte()) {
            ToastShow.showMsg("请选择\"E\"的模式")
            return
        } else if (modeF == 0.toByte()) {
            ToastShow.showMsg("请选择\"F\"的模式")
            return
        } else if (modeO == 0.toByte()) {
            ToastShow.showMsg("请选择\"O\"的模式")
            return
        }
        // The frame holds the header, the 0xB9 type byte, the 0x07 length, seven mode bytes and
        // one BCC byte, so a 2-byte header gives a 12-byte buffer.
        val modeBuf = ByteArray(Constants.PACKAGE_HEADER_BUF.size + 1 + 1 + 7 + 1)
        var index = 0
        System.arraycopy(Constants.PACKAGE_HEADER_BUF, 0, modeBuf, 0, Constants.PACKAGE_HEADER_BUF.size)

        index += Constants.PACKAGE_HEADER_BUF.size
        modeBuf[index++] = 0xB9.toByte()
        modeBuf[index++] = 0x07
        // Subtracting one turns a spinner position back into the device value; for example,
        // position 3 is sent as 2.
        modeBuf[index++] = modeA.minus(1).toByte()
        modeBuf[index++] = modeB.minus(1).toByte()
        modeBuf[index++] = modeC.minus(1).toByte()
        modeBuf[index++] = modeD.minus(1).toByte()
        modeBuf[index++] = modeE.minus(1).toByte()
        modeBuf[index++] = modeF.minus(1).toByte()
        modeBuf[index++] = modeO.minus(1).toByte()
        // 计算并填充BCC校验位
        val bcc = BusinessUtils.getBCC(modeBuf)
        // getBCC runs over the whole buffer while this last slot still holds 0, and its result
        // then fills that slot.
        modeBuf[index] = bcc
        send(modeBuf);
    }

    /**
     * 读取参入信息
     */
    private fun readParam() {
        // The read request is built as hex text: PACKAGE_HEADER_B9, a 0x02 length, the hex of "R"
        // and a 0x01 byte, with the getBCCLength result over that text added at the end.
        val paramString = "" + Constants.PACKAGE_HEADER_B9 + String2ByteArrayUtils.byte2Hex(
            0x02.toByte()
        ) +
                String2ByteArrayUtils.bytes2Hex("R".toByteArray()) +
                String2ByteArrayUtils.byte2Hex(0x01.toByte())
        send.invoke(paramString + String2ByteArrayUtils.byte2Hex(BusinessUtils.getBCCLength(paramString)))
    }
}
