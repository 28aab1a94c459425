/*
 * Lets the user choose one of up to two UART ports, type a baud rate, send it to the AirController
 * and see each port's current rate. onCreate binds the layout, loads the port names, wires the
 * spinner and button, and then creates the controller with the listener. onResume starts the
 * controller and onPause stops it. The controller calls back onUartReady, which fills the rate
 * labels, and onSetUartBaudrateDone, which shows a toast with the result and refreshes the labels.
 * The spinner writes the uart field, and the button reads it when it sends.
 */
package com.galbedex.assistant.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.jalravo.sdk.aircontrol.AirControlListener
import com.jalravo.sdk.aircontrol.AirController
import com.galbedex.assistant.R
import com.galbedex.assistant.databinding.ActivitySettingBaudRateBinding
import com.galbedex.basekit.base.BaseActivity
import com.galbedex.basekit.utils.ToastShow

class SettingBaudRateActivity : BaseActivity() {
    private var binding: ActivitySettingBaudRateBinding? = null
    private var airController: AirController? = null
    /**
     * The port number passed to setUartBaudrate counts from 1; spinner position 0 maps to 1 and
     * position 1 maps to 2, and the starting value matches the first spinner item.
     */
    private var uart:Int = 1
    private lateinit var array:Array<String>

    var airControlListener: AirControlListener = object : AirControlListener {
        override fun onCaptureModeChanged(captureMode: AirController.CaptureMode) {
        }

        override fun onUartReady(ready: Boolean) {
            // uartCount decides how many labels get filled: with a count of 1 only the first label
            // is set, and with 2 or more the second label is also made visible and set.
            val uartCount = airController!!.uartCount
            if (uartCount > 0) {
                binding?.infoUart1Baud?.let {
                    var uart0Baudrate = getString(R.string.uart0_baudrate)
                    // The prefix string and the returned rate are joined with nothing between
                    // them, so a rate of 115200 appears directly after the prefix text.
                    it.text = uart0Baudrate + airController!!.getUartBaudrate(1)
                }
            }
            if (uartCount > 1) {
                binding?.infoUart2Baud?.visibility = View.VISIBLE
                binding?.infoUart2Baud?.let {
                    var uart1Baudrate = getString(R.string.uart1_baudrate)
                    it.text =
                        uart1Baudrate + airController!!.getUartBaudrate(2)
                }
            }
        }

        override fun onVideoStreamIdChanged(id: Int) {
        }

        override fun onVideoRecordingStatusChanged(inVideoRecording: Boolean) {
        }


        // The Callback of the execution result of the setting baud rate
        override fun onSetUartBaudrateDone(result: AirController.Result) {
            var setting_uart = getString(R.string.prompt_setting_uart)
            showResult(result, setting_uart)
            // Calling onUartReady reuses its label refresh so the labels show the rate just
            // applied; its ready argument is not read.
            onUartReady(true)
        }

        // Display the execution result
        private fun showResult(r: AirController.Result, baseString: String) {
            // Any Result value other than these three falls to the empty branch, and no toast is
            // shown.
            when (r) {
                AirController.Result.SUCCESS -> ToastShow.showMsg(baseString + getString(R.string.success))
                AirController.Result.FAIL -> ToastShow.showMsg(baseString + getString(R.string.fail))
                AirController.Result.TIMEOUT ->ToastShow.showMsg(baseString + getString(R.string.timeout))
                else -> {}
            }
        }

        override fun onCameraReady(ready: Boolean) {
        }

        override fun onCaptureReady(ready: Boolean) {
        }

        override fun onTakePhotoDone(result: AirController.Result) {
        }

        override fun onToggleCaptureModeDone(result: AirController.Result) {
        }

        override fun onSetVideoStreamIdDone(result:AirController.Result) {

        }

        override fun onStartVideoRecordingDone(result: AirController.Result) {
        }

        override fun onStopVideoRecordingDone(result: AirController.Result) {
        }

        override fun onFreeSpaceChanged(freeSpace: Int) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set before initView, because every view access goes through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_baud_rate)
        // array must be loaded before initView builds the adapter from it, or the lateinit
        // property would throw.
        array = resources.getStringArray(R.array.uart_lisy)
        initView()
        // init runs after the views are wired, so the controller exists before onResume calls
        // start on it.
        init()
    }

    private fun initView(){

        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, array)
        binding?.spinnerUart?.adapter = adapter
        binding?.spinnerUart?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val tvV = view as? TextView
                tvV?.setTextColor(resources.getColor(R.color.text_color_white))

                // Any position other than 0 or 1 leaves uart unchanged.
                when(position){
                    0 -> uart = 1
                    1 -> uart = 2
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }

        binding?.btnSetting?.setOnClickListener {
            val unitRate = binding?.etBaudRate?.text?.toString()?.trim()
            // The text is trimmed first, so whitespace-only input counts as empty and is rejected
            // here, as is text that is not a number that fits an Int.
            if (TextUtils.isEmpty(unitRate) || unitRate?.toIntOrNull() == null) {
                ToastShow.showMsg(getString(R.string.please_enter_baud_rate))
                return@setOnClickListener
            }
            // Input has already been validated, so for " 9600 " the call is setUartBaudrate(uart,
            // 9600) and the 0 fallback is not reached; if airController is null, nothing is sent.
            airController?.setUartBaudrate(uart, unitRate?.toInt() ?: 0)
        }
    }

    companion object {
        fun start(mContext: Context) {
            val intent = Intent(mContext, SettingBaudRateActivity::class.java)
            mContext.startActivity(intent)
        }
    }

    private fun init() {
        airController = AirController(this, airControlListener)
    }

    override fun onResume() {
        super.onResume()
        // start and stop are paired with resume and pause, and both rely on init having created
        // the controller in onCreate.
        airController!!.start()
    }

    override fun onPause() {
        super.onPause()
        airController!!.stop()
    }
}
