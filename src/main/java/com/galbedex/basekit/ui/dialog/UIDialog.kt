/*
 * A Dialog base class that, for Activity contexts, hides the soft keyboard and delays the first
 * show by 100 ms before actually displaying. The isCanShowDialog flag records that the delay has
 * already run, and the shared handler holds the pending show so dismiss can cancel it.
 */
package com.galbedex.basekit.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import com.galbedex.basekit.utils.KeyBoardUtils
import com.galbedex.basekit.utils.LogUtils

open class UIDialog : Dialog, View.OnClickListener {
    protected var className = this::class.java.name
    protected var tagName: String? = null
    /**
     * The no-argument Handler binds to the looper of the thread constructing the dialog, so the
     * delayed show runs there.
     */
    private val handler = Handler()
    private var isCanShowDialog: Boolean = false

    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)
    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener) : super(context, cancelable, cancelListener)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a tag, toString (class name plus identity hash) is used so log lines still tell
        // instances apart.
        if (TextUtils.isEmpty(tagName))
            this.tagName = this.toString()
        LogUtils.router("$className,$tagName")
    }

    override fun show() {
        if (context == null || context !is Activity) {
            super.show()
            return
        }
        // The flag is never reset, so only the first show is delayed; later calls display
        // immediately.
        if (isCanShowDialog)
            super.show()
        else {
            KeyBoardUtils.hideInput(context)
            handler.postDelayed({
                this@UIDialog.isCanShowDialog = true
                show()
            }, 100)
        }
    }

    override fun dismiss() {
        // Drops any pending delayed show, so dismissing within the 100 ms window stops the dialog
        // from appearing afterwards.
        handler.removeCallbacksAndMessages(null)
        super.dismiss()
    }

    override fun onClick(v: View?) {

    }
}
