/*
 * Base activity that stores itself in mContext during onCreate, so reading it earlier throws, and
 * serves as the click listener with an empty onClick.
 */
package com.galbedex.basekit.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {

    lateinit var mContext : Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
    }

    //当一个控件需要实现点击时只需要在处理类重写此方法即可
    override fun onClick(v: View?) {}
}
