/*
 * Hides the soft keyboard for whichever view holds focus in an Activity.
 */
package com.galbedex.basekit.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object KeyBoardUtils {
    /**
     * 隐藏软键盘
     */
    fun hideInput(context: Context) {
        // Returns without effect when the context is not an Activity or nothing has focus.
        val view = (context as? Activity)?.currentFocus ?: return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
