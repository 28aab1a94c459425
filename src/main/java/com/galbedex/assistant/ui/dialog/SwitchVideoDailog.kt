/*
 * Lets the user pick a video source (HDMI, UART or a custom address) and returns a path and a type
 * string through a Delegate. setType and setPath pre-select a radio button from stored values, and
 * that selection shows or hides the custom-address field through the group's change listener. On
 * confirm, the checked button picks a fixed path and type, or the trimmed custom text. The dialog
 * closes only after the Delegate has been told, and it stays open when the custom address is
 * empty.
 */
package com.galbedex.assistant.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.galbedex.assistant.R
import com.galbedex.basekit.ui.dialog.UIDialog
import com.galbedex.basekit.utils.ScreenUtils
import com.galbedex.basekit.utils.ToastShow

class SwitchVideoDailog(context: Context): UIDialog(context, R.style.dialog_20) {

    private var delegate: Delegate? = null

    private var rgpVideoPath: RadioGroup? = null
    private var rbtnHdmi: RadioButton? = null
    private var rbtnUartVideo: RadioButton? = null
    private var rbtnCustom: RadioButton? = null
    private var etCustomPath: EditText? = null
    private var tvCancel: TextView? = null
    private var tvConfirm: TextView? = null

    init {
        setContentView(R.layout.dialog_switch_video)
        init()
    }

    fun setDelegate(delegate1: Delegate){
        this.delegate = delegate1
    }

    private fun init(){
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val lp: WindowManager.LayoutParams = window!!.attributes
        lp.gravity = Gravity.CENTER
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.width = (ScreenUtils.getScreenWidth(context) * 0.64).toInt()
        window!!.attributes = lp

        rgpVideoPath = findViewById<RadioGroup>(R.id.rgp_video_path)
        rbtnHdmi = findViewById<RadioButton>(R.id.rbtn_hdmi)
        rbtnUartVideo = findViewById<RadioButton>(R.id.rbtn_uart_video)
        rbtnCustom = findViewById<RadioButton>(R.id.rbtn_custom)
        // The custom address field is looked up by the et_passwd view id in this dialog's layout.
        etCustomPath = findViewById<EditText>(R.id.et_passwd)

        tvCancel = findViewById<TextView>(R.id.tv_cancel)
        tvConfirm = findViewById<TextView>(R.id.tv_confirm)

        tvCancel?.setOnClickListener {
            dismiss()
        }

        // Only the custom button shows the address field, and every other listed id hides it. An
        // id not listed here leaves the field as it was.
        rgpVideoPath?.setOnCheckedChangeListener { _, checkId ->
            when(checkId){
                R.id.rbtn_mipi -> {
                    etCustomPath?.visibility = View.GONE
                }
                R.id.rbtn_custom -> {
                    etCustomPath?.visibility = View.VISIBLE
                }
                R.id.rbtn_uart_video -> {
                    etCustomPath?.visibility = View.GONE
                }
                R.id.rbtn_hdmi -> {
                    etCustomPath?.visibility = View.GONE
                }
            }
        }

        tvConfirm?.setOnClickListener {
            var type: String? = null
            var path: String? = null
            // The checked id is read at tap time. With no button checked, no branch matches and
            // the Delegate receives an empty path and a null type.
            if(rgpVideoPath?.checkedRadioButtonId == R.id.rbtn_uart_video){
                type = "SP_VIDEO_TYPE_UART"
                path = "udp://@:13559"
            }else if(rgpVideoPath?.checkedRadioButtonId == R.id.rbtn_hdmi || rgpVideoPath?.checkedRadioButtonId == R.id.rbtn_mipi){
                type = "SP_VIDEO_TYPE_MIPI_HDMI"
                path = "rtsp://192.168.0.10:8554/H264Video"
            }else if(rgpVideoPath?.checkedRadioButtonId == R.id.rbtn_custom){
                path = etCustomPath?.text?.toString()?.trim()
                // An empty or whitespace-only address shows a toast and returns before the
                // Delegate or dismiss run, so the dialog stays open for correction.
                if(path.isNullOrEmpty()){
                    ToastShow.showMsg(context.getString(R.string.please_address))
                    return@setOnClickListener
                }
                type = "SP_VIDEO_TYPE_CUSTOM"
            }
            delegate?.confirm(path?:"", type)
            dismiss()
        }
    }

    /**
     * A type string not listed here leaves the current selection unchanged.
     */
    fun setType(type: String){
        when(type){
            "SP_VIDEO_TYPE_MIPI_HDMI" -> rbtnHdmi?.isChecked = true
            "SP_VIDEO_TYPE_UART" -> rbtnUartVideo?.isChecked = true
            "SP_VIDEO_TYPE_CUSTOM" -> rbtnCustom?.isChecked = true
        }
    }

    fun setPath(path: String){
        // Any path other than the two fixed ones selects the custom button, including an empty
        // path.
        when(path){
            "rtsp://192.168.0.10:8554/H264Video" -> rbtnHdmi?.isChecked = true
            "udp://@:13559" -> rbtnUartVideo?.isChecked = true
            else -> rbtnCustom?.isChecked = true
        }
        // The text is written even for the fixed paths, so the custom field is already filled if
        // the user switches to custom.
        etCustomPath?.setText(path)
    }

    interface Delegate{
        fun confirm(path: String, type: String?)
    }

}
