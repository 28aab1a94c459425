/*
 * Lists every MapEnum constant in a RecyclerView inside a centered dialog and reports the tapped
 * item to an optional Delegate. Construction inflates the layout, sizes the window and sets up the
 * list before it builds the data and adapter, so the RecyclerView exists when the adapter is
 * attached. A tap forwards the adapter's object and position, then closes the dialog.
 */
package com.galbedex.assistant.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galbedex.assistant.R
import com.galbedex.assistant.enums.MapEnum
import com.galbedex.assistant.ui.adapter.SelectPathMenuAdapter
import com.galbedex.basekit.ui.dialog.UIDialog
import com.galbedex.basekit.utils.ScreenUtils

class SelectPathDialog(context: Context) : UIDialog(context, R.style.dialog_20) {

    private var delegate: Delegate? = null

    fun setDelegate(delegate: Delegate?) {
        this.delegate = delegate
    }

    private var mAdapter: SelectPathMenuAdapter? = null
    private var mRyMenu: RecyclerView? = null

    private var datas: ArrayList<MapEnum>? = null

    init {
        setContentView(R.layout.popwindow_select_path)
        initView()
        initDatas()
    }

    private fun initView() {
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val lp: WindowManager.LayoutParams = window!!.attributes
        lp.gravity = Gravity.CENTER
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.width = (ScreenUtils.getScreenWidth(context) * 0.64).toInt()
        window!!.attributes = lp

        mRyMenu = findViewById<RecyclerView>(R.id.ry_menu)
        mRyMenu?.layoutManager = LinearLayoutManager(getContext())

        // Tapping outside the dialog closes it without reporting any item.
        setCanceledOnTouchOutside(true)
    }



    private fun initDatas() {
        datas = ArrayList()
        // Items keep the enum's declaration order, one entry per constant, so each list index
        // matches that constant's ordinal.
        for (mapEnum in MapEnum.values()) {
            datas?.add(mapEnum)
        }
        initAdapter()
    }

    private fun initAdapter() {
        if (mAdapter == null) {
            mAdapter = SelectPathMenuAdapter(datas)
            mRyMenu?.adapter = mAdapter

            mAdapter?.setDelegate(object : SelectPathMenuAdapter.Delegate {
                override fun onItemClick(obj: Any?, position: Int) {
                    delegate?.let {
                        it.onItemClick(obj, position)
                    }
                    // The dialog closes after every tap, even when no Delegate has been set.
                    dismiss()
                }
            })
        } else {
            // This branch runs only if initAdapter is called again, and it hands the rebuilt list
            // to the existing adapter instead of replacing it.
            mAdapter!!.setData(datas)
        }
    }

    interface Delegate {
        fun onItemClick(obj: Any?, position: Int)
    }

}
