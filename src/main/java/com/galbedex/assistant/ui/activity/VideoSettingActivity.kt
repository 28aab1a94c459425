/*
 * Shows and edits the video source and several overlay toggles. Values are read through SPUtil
 * when the screen opens, and each toggle both saves its key and posts an EventBus event so other
 * screens can react. Changes to the path and type go through SwitchVideoDailog: confirm saves both
 * values, posts PathTypeChangeEvent, refreshes the labels through setVideoType and sets an
 * activity result with path and type extras. That result reaches the caller that opened the screen
 * through start with a request code.
 */
package com.galbedex.assistant.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import com.galbedex.assistant.R
import com.galbedex.assistant.bean.event.EnableGuideViewEvent
import com.galbedex.assistant.bean.event.EnableRockerEvent
import com.galbedex.assistant.bean.event.EnableTakeAimViewEvent
import com.galbedex.assistant.bean.event.MediacodecChangeEvent
import com.galbedex.assistant.bean.event.PathTypeChangeEvent
import com.galbedex.assistant.databinding.ActivityVideoSettingBinding
import com.galbedex.assistant.ui.dialog.SwitchVideoDailog
import com.galbedex.basekit.base.BaseActivity
import com.galbedex.basekit.utils.CacheHelper
import com.galbedex.basekit.utils.SPUtil
import org.greenrobot.eventbus.EventBus

class VideoSettingActivity : BaseActivity() {

    private var binding: ActivityVideoSettingBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_setting)
        initView()
    }

    private fun initView() {
        var path = SPUtil.getData("VIDEO_PATH")
        if (TextUtils.isEmpty(path)) {
            // When no path is saved, a fixed default stream path is only displayed; it is not
            // written back to preferences.
            path = "rtsp://192.168.0.10:8554/H264Video"
        }
        var videoType = SPUtil.getData("SP_VIDEO_TYPE")
        // videoType may be null, in which case setVideoType only updates the path text.
        setVideoType(path!!, videoType)
        binding?.viewVideoPath?.setOnClickListener {
            // The dialog is prefilled with the last custom path rather than the current path, or
            // with an empty string when none is saved.
            var cusP = SPUtil.getData(mContext, "CUSTOM_VIDEO_PATH") ?: ""
            showDialog(cusP)
        }
        // The initial pan-tilt state was already applied above, before this listener existed, so
        // opening the screen does not fire it; a later setVideoType that changes isChecked does
        // fire it, which saves ENABLE_PANTILT and posts EnableRockerEvent.
        binding?.checkboxPanTilt?.setOnCheckedChangeListener { compoundButton, b ->
            sendEvent(b)
        }
        // The checked states are restored before the listeners below are attached, so restoring
        // them neither writes preferences nor posts events.
        binding?.checkboxMediacodec?.isChecked = SPUtil.getBoolean(mContext!!, "ENABLE_MEDIACODEC")
        binding?.checkboxEnableGuideView?.isChecked = SPUtil.getBoolean(mContext!!, "EnableGuideView")
        binding?.checkboxEnableTakeAimView?.isChecked = SPUtil.getBoolean(mContext!!, "EnableTakeAimView")
        // 是否启用 MediaCodec
        binding?.checkboxMediacodec?.setOnCheckedChangeListener { compoundButton, isChecked ->
            SPUtil.setBoolean(mContext, "ENABLE_MEDIACODEC", isChecked)
            // The event is posted after the preference is saved, so a receiver that reads
            // ENABLE_MEDIACODEC sees the new value.
            EventBus.getDefault().post(MediacodecChangeEvent(isChecked))
        }
        binding?.checkboxEnableGuideView?.setOnCheckedChangeListener { compoundButton, isChecked ->
            setEnableGuideView(isChecked)
        }
        binding?.checkboxEnableTakeAimView?.setOnCheckedChangeListener { compoundButton, isChecked ->
            setEnableTakeAimView(isChecked)
        }
    }

    private fun setEnableGuideView(isChecked: Boolean) {
        SPUtil.setBoolean(mContext, "EnableGuideView", isChecked)
        EventBus.getDefault().post(EnableGuideViewEvent(isChecked))
    }

    private fun setEnableTakeAimView(isChecked: Boolean) {
        SPUtil.setBoolean(mContext, "EnableTakeAimView", isChecked)
        EventBus.getDefault().post(EnableTakeAimViewEvent(isChecked))
    }

    private fun showDialog(path: String) {
        var dialog: SwitchVideoDailog = SwitchVideoDailog(mContext)
        dialog.setPath(path)
        var videoType = SPUtil.getData("SP_VIDEO_TYPE")
        dialog.setType(videoType ?: "")
        dialog.setDelegate(object : SwitchVideoDailog.Delegate {
            override fun confirm(path: String, type: String?) {
                // Only the custom type updates CUSTOM_VIDEO_PATH, which is the value the dialog is
                // prefilled with next time.
                if (type == "SP_VIDEO_TYPE_CUSTOM") {
                    SPUtil.setData(mContext, "CUSTOM_VIDEO_PATH", path)
                }

                SPUtil.setData(mContext, "VIDEO_PATH", path)
                SPUtil.setData(mContext, "SP_VIDEO_TYPE", type)
                // Both preferences are written before the event is posted.
                EventBus.getDefault().post(PathTypeChangeEvent(type))
                setVideoType(path, type)
                val intent = Intent()
                intent.putExtra("path", path)
                intent.putExtra("type", type)
                // The result is set but the activity is not finished here, so the caller receives
                // it only when the user leaves this screen.
                setResult(Activity.RESULT_OK, intent)

                CacheHelper.isVideoCheck = false
            }
        })
        dialog.show()
    }

    private fun setVideoType(path: String, type: String?) {
        if (type != null) {
            // An unrecognised type string matches no branch and leaves the label and pan-tilt
            // views as they were.
            when (type) {
                "SP_VIDEO_TYPE_CUSTOM" -> {
                    binding?.tvVideo?.text = "CUSTOM"
                    binding?.viewPanTilt?.visibility = View.GONE
                    binding?.viewPanTiltD?.visibility = View.GONE
                    binding?.checkboxPanTilt?.isChecked = false
                }

                "SP_VIDEO_TYPE_UART" -> {
                    binding?.tvVideo?.text = "UART VIDEO"
                    // The pan-tilt rows are shown only for the UART type, and that is the only
                    // case that restores the checkbox from ENABLE_PANTILT.
                    binding?.viewPanTilt?.visibility = View.VISIBLE
                    binding?.viewPanTiltD?.visibility = View.VISIBLE
                    binding?.checkboxPanTilt?.isChecked = SPUtil.getBoolean(mContext, "ENABLE_PANTILT")
                }

                "SP_VIDEO_TYPE_MIPI_HDMI" -> {
                    binding?.tvVideo?.text = "HDMI/MIPI"
                    binding?.viewPanTilt?.visibility = View.GONE
                    binding?.viewPanTiltD?.visibility = View.GONE
                    binding?.checkboxPanTilt?.isChecked = false
                }
            }
        }
        binding?.tvSwitchPath?.text = path
    }

    private fun sendEvent(isChecked: Boolean) {
        SPUtil.setBoolean(mContext, "ENABLE_PANTILT", isChecked)
        EventBus.getDefault().post(EnableRockerEvent(isChecked))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * The activity is opened for a result with the given request code, so the caller gets the
         * path and type extras set in confirm.
         */
        fun start(activity: Activity, code: Int) {
            val intent = Intent(activity, VideoSettingActivity::class.java)
            activity.startActivityForResult(intent, code)
        }
    }
}
