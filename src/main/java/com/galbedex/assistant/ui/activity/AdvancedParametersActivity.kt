/*
 * Serves as a menu of further settings screens. onCreate binds the layout and then calls initView,
 * which attaches one click listener per button, and each listener opens another activity. Most
 * listeners go through the target's start helper or an explicit Intent with mContext. The key-mode
 * button instead uses this activity's own startActivity.
 */
package com.galbedex.assistant.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.galbedex.assistant.R
import com.galbedex.assistant.databinding.ActivityAdvancedParametersBinding
import com.galbedex.basekit.base.BaseActivity

class AdvancedParametersActivity : BaseActivity() {

    private var mBind: ActivityAdvancedParametersBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before initView, because every listener is attached through
        // a safe call on mBind and none would be set while it is null.
        mBind = DataBindingUtil.setContentView(
            this,
            R.layout.activity_advanced_parameters
        )
        initView()
    }

    private fun initView() {
        mBind?.btnDeviceUpdate?.setOnClickListener {
            // Through the safe call on mContext, the device-update screen opens only when mContext
            // is non-null.
            mContext?.startActivity(
                Intent(
                    mContext,
                    DeviceUpdateActivity::class.java
                )
            )
        }
        mBind?.btnRemoteControlSetting?.setOnClickListener {
            RemoteControlSettingActivity.start(mContext)
        }
        mBind?.btnSettingBaudRate?.setOnClickListener {
            SettingBaudRateActivity.start(mContext)
        }
        mBind?.btnSn?.setOnClickListener {
            SNActivity.start(mContext)
        }
        mBind?.btnCoach?.setOnClickListener {
            CoachModeActivity.start(mContext)
        }
        mBind?.btnKeyTone?.setOnClickListener {
            KeyActivity.start(mContext)
        }
        mBind?.buttonKeyMode?.setOnClickListener {
            startActivity(Intent(mContext, KeyLockModeActivity::class.java))
        }
    }

    companion object {
        /**
         * Callers can open this screen from any Context without building the Intent themselves.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AdvancedParametersActivity::class.java))
        }
    }
}
