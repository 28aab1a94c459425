/*
 * Shows a centered password prompt and passes the button taps to a caller-supplied Delegate, which
 * reads the entered text through getPasswd. Neither button closes the dialog, so the Delegate has
 * to dismiss it itself.
 */
package com.galbedex.assistant.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.galbedex.assistant.R
import com.galbedex.basekit.ui.dialog.UIDialog
import com.galbedex.basekit.utils.ScreenUtils

class InputPasswdDialog(context: Context): UIDialog(context, R.style.dialog_20) {

    private var delegate: Delegate? = null

    private var etPasswd: EditText? = null
    private var tvCancel: TextView? = null
    private var tvConfirm: TextView? = null

    init {
        setContentView(R.layout.dialog_input_passwd)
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
        // The width is 64% of the screen width, truncated, so a 1080-pixel-wide screen gives 691
        // pixels.
        lp.width = (ScreenUtils.getScreenWidth(context) * 0.64).toInt()
        window!!.attributes = lp

        etPasswd = findViewById(R.id.et_passwd)

        tvCancel = findViewById(R.id.tv_cancel)
        tvCancel?.setOnClickListener {
            delegate?.cancel()
        }

        tvConfirm = findViewById(R.id.tv_confirm)
        tvConfirm?.setOnClickListener {
            delegate?.confirm()
        }
    }

    /**
     * Returns the trimmed text, or an empty string when the field or its text is null, so
     * whitespace-only input also comes back empty.
     */
    fun getPasswd(): String{
        return etPasswd?.text?.toString()?.trim() ?: ""
    }

    interface Delegate{
        fun cancel();
        fun confirm()
    }
}
