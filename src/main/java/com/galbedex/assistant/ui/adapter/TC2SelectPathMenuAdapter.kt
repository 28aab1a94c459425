/*
 * Lists TC2MapEnum entries as text rows and reports a tapped row to a Delegate. onBindViewHolder
 * stores each entry and its position in the holder, and setData shows the entry's code. The click
 * listener, set once per holder, hands over whatever was stored at the latest bind.
 */
package com.galbedex.assistant.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galbedex.assistant.R
import com.galbedex.assistant.enums.TC2MapEnum
import com.galbedex.basekit.base.BaseRecyclerViewHolder

class TC2SelectPathMenuAdapter(private var mList: List<TC2MapEnum>?,) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var delegate: Delegate? = null

    fun setDelegate(delegate: Delegate?) {
        this.delegate = delegate
    }

    interface Delegate {
        fun onItemClick(data: Any?, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SelectPathMenuHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_selectpath_menu, parent, false), parent.context
        )
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BaseRecyclerViewHolder
        // getItemCount returns zero for a null list, so this assertion is only reached while a
        // list is set.
        viewHolder.itemData = mList!![position]
        viewHolder.position = position
        viewHolder.setData()
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    fun setData(list: List<TC2MapEnum>?) {
        mList = list
        notifyDataSetChanged()
    }

    inner class SelectPathMenuHolder(itemView: View?, context: Context) : BaseRecyclerViewHolder(itemView) {
        private var tvContent:TextView?=null
        init {
            tvContent = itemView?.findViewById(R.id.tv_content)


            // Registered once in init but reads itemData and position at tap time, so a reused
            // holder reports its current row; taps are ignored while no delegate is set.
            itemView?.setOnClickListener {
                delegate?.onItemClick(itemData, position)
            }
        }
        override fun setData() {
            val menu = itemData as? TC2MapEnum
            // If itemData is null or not a TC2MapEnum, the text is set to null and the row shows
            // empty text.
            tvContent?.text = menu?.code
        }
    }
}
