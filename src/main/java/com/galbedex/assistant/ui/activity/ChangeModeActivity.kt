/*
 * Reads and writes a hand-mode setting over a serial link. onCreate binds the layout and sends a
 * read request, and the menu's read and write items call readParam or saveParam again. Both build
 * a hex-string frame: header, 0x02, payload, then a check byte from BusinessUtils.getBCCLength
 * over the hex built so far. That frame goes out through send. Replies arrive in received, which
 * finds the first byte after the header and acts only on A9. It checks the radio button matching
 * the two value bytes or shows a save result toast.
 */
package com.galbedex.assistant.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import com.galbedex.assistant.R
import com.galbedex.assistant.databinding.ActivityChangeModeBinding
import com.galbedex.basekit.base.BaseSocketSerialActivity
import com.galbedex.basekit.common.Constants
import com.galbedex.basekit.utils.BusinessUtils
import com.galbedex.basekit.utils.LogUtils
import com.galbedex.basekit.utils.String2ByteArrayUtils
import com.galbedex.basekit.utils.ToastShow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChangeModeActivity : BaseSocketSerialActivity() {

    var mBind: ActivityChangeModeBinding? = null

    /**
     * The init block runs during construction, so both codes are already set when super.onCreate
     * runs.
     */
    init {
        bindCode = "uart3app"
        connectCode = "uart3endpoint"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding happens before the first read is sent. A reply can then reach the radio buttons,
        // since received writes to them only through mBind.
        mBind = DataBindingUtil.setContentView(
            this,
            R.layout.activity_change_mode
        )
        //读取数据
        readParam()
    }

    private var menu: Menu? = null

    override fun onSerialConnectError(e: Exception) {
        //串口连接异常
    }

    override suspend fun received(datas: ByteArray) {
        // The work moves to the main dispatcher because the reply updates radio buttons and shows
        // toasts.
        withContext(Dispatchers.Main) {
            datas ?: return@withContext
            val bytesString = String2ByteArrayUtils.bytes2Hex(datas)
            LogUtils.test("读到的数据$bytesString")
            // An empty hex string means nothing was read, so the reply is dropped.
            if (TextUtils.isEmpty(bytesString)) {
                return@withContext
            }
            if (bytesString?.contains(Constants.PACKAGE_HEADER) == true) {
                // The hex offset of the header's end is halved to turn hex characters into bytes;
                // e.g. a 4-character header found at offset 2 gives index 3, the first byte after it.
                val index =
                    (bytesString.indexOf(Constants.PACKAGE_HEADER) + Constants.PACKAGE_HEADER.length) / 2
                // The byte right after the header is the reply key. Replies with any key but A9
                // are ignored.
                val key = String2ByteArrayUtils.byte2Hex(datas[index])
                if (key == "A9") {
                    val open = ByteArray(2)
                    // The value is the two bytes after the byte that follows A9. A buffer shorter
                    // than index + 4 bytes holds no value and is passed over.
                    if (datas.size < index + 4) return@withContext
                    System.arraycopy(datas, index + 2, open, 0, 2)
                    // 0100, 0101, 0000 and 0001 are the same high/low pairs that saveParam writes
                    // for USA, JPN-R, USA-R and JPN, so a read after a save re-checks the button
                    // that was saved. 4F4B and 4E4F carry the save outcome, and any other pair is
                    // ignored.
                    when (String2ByteArrayUtils.bytes2Hex(open)) {
                        "0100" -> {
                            mBind?.rbtnHandUsa?.isChecked = true
                            ToastShow.showMsg(getString(R.string.read_successful))
                        }

                        "0101" -> {
                            mBind?.rbtnHandJpnR?.isChecked = true
                            ToastShow.showMsg(getString(R.string.read_successful))
                        }

                        "0000" -> {
                            mBind?.rbtnHandUsaR?.isChecked = true
                            ToastShow.showMsg(getString(R.string.read_successful))
                        }

                        "0001" -> {
                            mBind?.rbtnHandJpn?.isChecked = true
                            ToastShow.showMsg(getString(R.string.read_successful))
                        }

                        "4F4B" -> {
                            //保存成功
                            ToastShow.showMsg(getString(R.string.save_successful))
                        }

                        "4E4F" -> {
                            //保存失败
                            ToastShow.showMsg(getString(R.string.save_failed))
                        }

                        else -> {

                        }
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_change_mode, menu)
        this.menu = menu
        return true
    }

    /**
     * Returning true marks the read or write item as handled, and any other item returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.item_read -> {
            readParam()
            true
        }

        R.id.item_write -> {
            saveParam()
            true
        }

        else -> false
    }

    /**
     * R
     */
    private fun readParam() {
        // The read frame is the A9 header, 0x02, then "R" as its byte 52, then 0x01, followed by
        // the check byte.
        val builder = StringBuilder()
        builder.append(Constants.PACKAGE_HEADER_A9)
        builder.append(String2ByteArrayUtils.byte2Hex(0x02))
        builder.append(String2ByteArrayUtils.bytes2Hex("R".toByteArray()))
        builder.append(String2ByteArrayUtils.byte2Hex(0x01))
        val str = builder.toString()
        // The check byte is computed over the string before it is appended, so it never covers
        // itself.
        builder.append(String2ByteArrayUtils.byte2Hex(BusinessUtils.getBCCLength(str)))
        send(builder.toString())
    }

    /**
     * 手型模式写入两个字节：高字节、低字节
     */
    private fun saveParam() {
        val builder = StringBuilder()
        builder.append(Constants.PACKAGE_HEADER_A9)
        builder.append(String2ByteArrayUtils.byte2Hex(0x02))

        // The high byte is 0x01 for USA and JPN-R and 0x00 otherwise. This includes no selection,
        // where checkedRadioButtonId matches no button and the else branch is taken.
        val high = when (mBind?.rgpHand?.checkedRadioButtonId) {
            mBind?.rbtnHandUsa?.id -> {
                0x01
            }

            mBind?.rbtnHandJpn?.id -> {
                0x00
            }

            mBind?.rbtnHandUsaR?.id -> {
                0x00
            }

            mBind?.rbtnHandJpnR?.id -> {
                0x01
            }

            else ->
                0x00
        }
        builder.append(String2ByteArrayUtils.byte2Hex(high.toByte()))

        // The low byte is 0x01 for JPN and JPN-R. Together with the high byte, this gives USA
        // 0100, JPN 0001, USA-R 0000 and JPN-R 0101. With no selection the frame carries 0000, the
        // same as USA-R.
        val low = when (mBind?.rgpHand?.checkedRadioButtonId) {
            mBind?.rbtnHandUsa?.id -> {
                0x00
            }

            mBind?.rbtnHandJpn?.id -> {
                0x01
            }

            mBind?.rbtnHandUsaR?.id -> {
                0x00
            }

            mBind?.rbtnHandJpnR?.id -> {
                0x01
            }

            else ->
                0x00
        }
        builder.append(String2ByteArrayUtils.byte2Hex(low.toByte()))
        val str = builder.toString()
        // As in readParam, the check byte covers everything from the header through the low byte.
        builder.append(String2ByteArrayUtils.byte2Hex(BusinessUtils.getBCCLength(str)))
        send(builder.toString())
    }

    companion object {
        /**
         * Callers can open this screen from any Context without building the Intent themselves.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ChangeModeActivity::class.java))
        }
    }
}
