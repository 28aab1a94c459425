/*
 * Shows sixteen read-only seek bars, one per channel, and fills them from data read off a local
 * socket. read runs a background thread that copies each chunk out of mReadBuffer and launches
 * received for it. received moves to the main thread, finds the package header in the hex form of
 * the chunk and parses a B1 frame into two-byte channel values. setSeekBar turns each pair into a
 * ppm value and shows it. Bars and labels are matched by list position, so entry n of each list is
 * channel n+1.
 */
package com.galbedex.assistant.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.galbedex.assistant.R
import com.galbedex.assistant.databinding.ActivityChannelCheckBinding
import com.galbedex.basekit.base.BaseSocketSerialActivity
import com.galbedex.basekit.common.Constants
import com.galbedex.basekit.utils.LogUtils
import com.galbedex.basekit.utils.String2ByteArrayUtils
import com.zhouyou.view.seekbar.SignSeekBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChannelCheckActivity : BaseSocketSerialActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ChannelCheckActivity::class.java))
        }
    }

    /**
     * Null until setContentView in onCreate, so every use goes through safe calls.
     */
    private var mBind: ActivityChannelCheckBinding? = null
    /**
     * Filled in item order by initView together with mTVList; an entry is null if the binding was
     * not set.
     */
    private val mSeekBarList = arrayListOf<SignSeekBar?>()
    private val mTVList = arrayListOf<TextView?>()

    init {
        bindCode = "uart0app"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_channel_check)
        initView()
    }

    private fun initView() {
        mSeekBarList.add(mBind?.item1?.searchBar)
        mSeekBarList.add(mBind?.item2?.searchBar)
        mSeekBarList.add(mBind?.item3?.searchBar)
        mSeekBarList.add(mBind?.item4?.searchBar)
        mSeekBarList.add(mBind?.item5?.searchBar)
        mSeekBarList.add(mBind?.item6?.searchBar)
        mSeekBarList.add(mBind?.item7?.searchBar)
        mSeekBarList.add(mBind?.item8?.searchBar)
        mSeekBarList.add(mBind?.item9?.searchBar)
        mSeekBarList.add(mBind?.item10?.searchBar)
        mSeekBarList.add(mBind?.item11?.searchBar)
        mSeekBarList.add(mBind?.item12?.searchBar)
        mSeekBarList.add(mBind?.item13?.searchBar)
        mSeekBarList.add(mBind?.item14?.searchBar)
        mSeekBarList.add(mBind?.item15?.searchBar)
        mSeekBarList.add(mBind?.item16?.searchBar)

        mTVList.add(mBind?.item1?.tv)
        mTVList.add(mBind?.item2?.tv)
        mTVList.add(mBind?.item3?.tv)
        mTVList.add(mBind?.item4?.tv)
        mTVList.add(mBind?.item5?.tv)
        mTVList.add(mBind?.item6?.tv)
        mTVList.add(mBind?.item7?.tv)
        mTVList.add(mBind?.item8?.tv)
        mTVList.add(mBind?.item9?.tv)
        mTVList.add(mBind?.item10?.tv)
        mTVList.add(mBind?.item11?.tv)
        mTVList.add(mBind?.item12?.tv)
        mTVList.add(mBind?.item13?.tv)
        mTVList.add(mBind?.item14?.tv)
        mTVList.add(mBind?.item15?.tv)
        mTVList.add(mBind?.item16?.tv)

        // Disabled so the user cannot drag them; they only display received values.
        for (bar in mSeekBarList) {
            bar?.isClickable = false
            bar?.isEnabled = false
            bar?.isFocusable = false
        }


    }

    override fun read() {
        val readThread = Thread(Runnable {
            try {
                while (true) {
                    // A null socket or stream ends the loop through the Elvis break. The read
                    // writes straight into the backing array, so the buffer's position stays at
                    // the start for the get below.
                    val available: Int = localSocket?.inputStream?.read(mReadBuffer.array()) ?: break
                    // -1: the stream has ended and no more data will come.
                    if (available < 0) break
                    if (available > 0) {
                        // Copied because mReadBuffer is cleared and refilled by the next read
                        // while received may still be running.
                        val datas = ByteArray(available)
                        mReadBuffer.get(datas, 0, available)

                        launch {
                            received(datas)
                        }
                        mReadBuffer.clear()
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        })
        readThread.start()

    }

    /**
     * Runs on the main thread because it updates views.
     */
    override suspend fun received(datas: ByteArray) = withContext(Dispatchers.Main){
        if (datas != null) {
            val hexString = String2ByteArrayUtils.bytes2Hex(datas)
            LogUtils.test("读到的数据$hexString")

            if (TextUtils.isEmpty(hexString) || !hexString!!.contains(Constants.GALBEDEX_PACKAGE_HEADER)) {
                return@withContext
            }

            // hex offset of the byte after the header, converted to a byte offset
            var index = (hexString.indexOf(Constants.GALBEDEX_PACKAGE_HEADER) + Constants.GALBEDEX_PACKAGE_HEADER.length) / 2
            // The type byte and the length byte must both follow the header. For example, a
            // 4-character hex header found at hex offset 0 gives byte index 2, so datas needs at
            // least 4 bytes.
            if (index + 1 >= datas.size) {
                return@withContext
            }
            if (String2ByteArrayUtils.byte2Hex(datas[index]) == "B1") {
                // B1, length byte, then two bytes per channel
                index++
                val dataLen = datas[index]

                // dataLen is a signed byte, so a length above 0x7F is negative; this check then
                // passes, but the loop below runs zero times.
                if (datas.size < (index + dataLen + 1)) {
                    return@withContext
                }
                index++
                val sb = StringBuilder()

                // For example, dataLen 6 gives i = 0, 2, 4, which is three channels. An odd length
                // drops its last byte.
                for(i in 0 until dataLen - 1 step 2) {
                    // Stops after the sixteen channels that have views.
                    if (i / 2 >= mSeekBarList.size || i / 2 >= mTVList.size) {
                        break
                    }
                    sb.append("CH${i/2+1}：")
                    sb.append(setSeekBar(i/2, datas[index+i],datas[index+i+1]))
                    sb.append("  ")
                }
                LogUtils.test("ppm sum:$sb")
            }
        }
    }

    internal fun setSeekBar(index:Int, h: Byte, l: Byte): Int {
        val bt = byteArrayOf(0, 0, h, l)
        // The pair is zero-padded to four bytes for bytes2int. For example, a combined value of
        // 800 gives 800*5/8 = 500 (integer division) and a ppm of 1374.
        val ppm = (String2ByteArrayUtils.bytes2int(bt) * 5 / 8) + 874
        mSeekBarList[index]?.setProgress(ppm)
        mTVList[index]?.text = "CH${index+1}"
        return ppm
    }

    override fun onSerialConnectError(e: Exception) {

    }

}
