/*
 * Lists MapEnum values as rows that show each value's code, and reports a tapped row to its
 * Delegate with the bound value and its position. onBindViewHolder stores the item and index on
 * the holder, and the holder's setData and click handler read them back from there.
 */
package com.galbedex.assistant.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galbedex.assistant.R
import com.galbedex.assistant.enums.MapEnum
import com.galbedex.basekit.base.BaseRecyclerViewHolder

class SelectPathMenuAdapter(private var mList: List<MapEnum>?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until setDelegate is called; taps are ignored while it is null.
     */
    private var delegate: Delegate? = null

    interface Delegate {
        fun onItemClick(obj: Any?, position: Int)
    }

    fun setDelegate(delegate: Delegate?) {
        this.delegate = delegate
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val convertView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_selectpath_menu, parent, false)
        return SelectPathMenuHolder(convertView, parent.context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseRecyclerViewHolder).apply {
            // The !! holds because getItemCount is 0 while mList is null, so no row is bound then.
            this.itemData = this@SelectPathMenuAdapter.mList!![position]
            this.position = position
            setData()
        }
    }

    fun setData(list: List<MapEnum>?) {
        this.mList = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    /**
     * 通道映射选择菜单holder
     */
    inner class SelectPathMenuHolder(itemView: View?, context: Context) : BaseRecyclerViewHolder(itemView) {
        private var tvContent = itemView?.findViewById<TextView?>(R.id.tv_content)

        init {
            // Set once per holder, but it reads itemData and position at tap time, so a recycled
            // row reports the item it currently shows.
            itemView?.setOnClickListener {
                delegate?.onItemClick(this.itemData, this.position)
            }
        }

        override fun setData() {
            val item = itemData as? MapEnum
            // An item that is not a MapEnum sets the text to null, which shows an empty row.
            tvContent?.text = item?.code
        }
    }
}
