/*
 * Drives pairing and link monitoring through a D2dController. The controller is created in
 * onCreate, started in onResume and stopped in onPause, so it only runs while the screen is in the
 * foreground. Its listener callbacks write the connection state, the signal levels and the pairing
 * result into text views. The pair button asks the controller to pair and shows a waiting message,
 * which onPairAirDone later replaces with success or failure text.
 */
package com.galbedex.assistant.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.jalravo.sdk.d2dcontrol.D2dControlListener
import com.jalravo.sdk.d2dcontrol.D2dController
import com.galbedex.assistant.R
import com.galbedex.assistant.databinding.ActivityContrabandBinding
import com.galbedex.basekit.base.BaseActivity

class ContrabandActivity : BaseActivity() {

    private var mBind: ActivityContrabandBinding? = null
    private var mD2dController: D2dController? = null

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ContrabandActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_contraband)
        initView()
        init()
    }

    private fun initView() {
        // The controller is created by init after this listener is registered. A tap before that
        // would do nothing, because of the safe call.
        mBind?.pair?.setOnClickListener {
            mD2dController?.requestPairAir()
            mBind?.pairPrompt?.text = getString(R.string.prompt_result_d2d_pair_waiting)
        }
    }

    private fun init() {
        // Each callback turns its value into a localized label. The signal callbacks format the
        // integer through the info_dbm format string before prefixing it with their label.
        mD2dController = D2dController(this, object : D2dControlListener {
            override fun onLinkConnectionChanged(isConnect: Boolean) {
                val s = if (isConnect) getString(R.string.connected)
                else getString(R.string.disconnected)
                mBind?.d2dConnection?.text = getString(R.string.connection_status) + s
            }

            override fun onAirSignalChanged(signal: Int) {
                val s = getString(R.string.info_dbm)
                val signalStr = String.format(s, signal)
                mBind?.d2dSignalAir?.text = getString(R.string.air_signal) + signalStr
            }

            override fun onControllerSignalChanged(signal: Int) {
                val s = getString(R.string.info_dbm)
                val signalStr = String.format(s, signal)
                mBind?.d2dSignalController?.text = getString(R.string.signal_controller) + signalStr
            }

            override fun onPairAirDone(success: Boolean) {
                val s = if (success) getString(R.string.contraband_successful)
                else getString(R.string.contraband_failed)
                mBind?.pairPrompt?.text = s
            }
        })
    }

    /**
     * mD2dController already exists at this point, because onCreate always runs before onResume.
     */
    override fun onResume() {
        super.onResume()
        mD2dController?.start()
    }

    override fun onPause() {
        super.onPause()
        mD2dController?.stop()
    }
}
