/*
 * Shows one row per remote-control channel item, with its channel label, mapping code, reverse
 * mark and min/max values, and passes user edits out through a Delegate. onBindViewHolder stores
 * the item and its position in the holder and calls its setData, which fills the views and wires
 * the click handlers. Min and max edits are checked by TextWatchers that are attached only while
 * their field has focus, and only in-range values reach the delegate. Picking a mapping in
 * TC2SelectPathDialog writes the chosen viewType straight into the item.
 */
package com.galbedex.assistant.ui.adapter

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.galbedex.assistant.R
import com.galbedex.assistant.bean.RemoteControlSettingItem
import com.galbedex.assistant.enums.TC2MapEnum
import com.galbedex.assistant.ui.dialog.TC2SelectPathDialog
import com.galbedex.basekit.base.BaseRecyclerViewHolder

/**
 * mList may be null; getItemCount then reports zero rows, so the non-null assertion in
 * onBindViewHolder is only reached while a list is set.
 */
class TC2RemoteControlSettingAdapter(private var mList: List<RemoteControlSettingItem>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One listener serves every row; while it is null, reverse taps and valid min/max values are
     * dropped without notice.
     */
    private var delegate: Delegate? = null

    fun setDelegate(delegate: Delegate?) {
        this.delegate = delegate
    }

    /**
     * Callbacks receive the row's item and the position stored at its last bind; value is the text
     * exactly as typed, so it carries the tenfold scale that setData applies to the shown numbers.
     */
    interface Delegate {
        fun onItemSelectedListener(data: Any, position: Int, selectPosition: Int)
        fun onEditMinListener(data: Any, position: Int,value:String?)
        fun onEditMaxListener(data: Any, position: Int,value:String?)
        fun onEditMidListener(data: Any, position: Int,value:String?)
        fun onReverseListener(data: Any?, position: Int)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RemoteControlSettingHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_item_remote_control_setting, parent, false), parent.context
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on every holder coming from onCreateViewHolder; itemData and position
        // stored here are read later by the holder's click handlers and watchers.
        val viewHolder = holder as BaseRecyclerViewHolder
        viewHolder.itemData = mList!![position]
        viewHolder.position = position
        viewHolder.setData()
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    /**
     * Replaces the list reference and redraws every row; passing null empties the list.
     */
    fun setData(list: List<RemoteControlSettingItem>?) {
        mList = list
        notifyDataSetChanged()
    }

    /**
     * Each view is looked up once in init; an id missing from the layout leaves its field null,
     * and the ?. calls below then skip it.
     */
    inner class RemoteControlSettingHolder(itemView: View?, private val context: Context) : BaseRecyclerViewHolder(itemView) {
        var tvIndex:TextView?=null
        var mapping:TextView?=null
        var viewReverse:View?=null
        var ivSelect:ImageView?=null
        var editTextOOC:EditText?=null
        var editTextMin:EditText?=null
        var editTextMax:EditText?=null
        var editTextMid:EditText?=null
        var textInputLayoutMin:TextInputLayout?=null
        var textInputLayoutMax:TextInputLayout?=null
        init {
            tvIndex = itemView?.findViewById(R.id.tv_index)
            mapping = itemView?.findViewById(R.id.mapping)
            viewReverse = itemView?.findViewById(R.id.view_reverse)
            ivSelect = itemView?.findViewById(R.id.iv_select)
            editTextOOC = itemView?.findViewById(R.id.editTextOOC)
            editTextMin = itemView?.findViewById(R.id.editTextMin)
            editTextMax = itemView?.findViewById(R.id.editTextMax)
            editTextMid = itemView?.findViewById(R.id.editTextMid)
            textInputLayoutMin = itemView?.findViewById(R.id.textInputLayoutMin)
            textInputLayoutMax = itemView?.findViewById(R.id.textInputLayoutMax)

            // The watchers are only attached while the field has focus, so setText in setData does not trigger them
            editTextMax?.onFocusChangeListener = View.OnFocusChangeListener{v, hasFoucs ->
                if (hasFoucs) {
                    editTextMax?.addTextChangedListener(maxListener)
                } else {
                    editTextMax?.removeTextChangedListener(maxListener)
                }
            }

            editTextMin?.onFocusChangeListener = View.OnFocusChangeListener{v, hasFoucs ->
                if (hasFoucs) {
                    editTextMin?.addTextChangedListener(minListener)
                } else {
                    editTextMin?.removeTextChangedListener(minListener)
                }
            }
        }

        /**
         * The focus lambdas in init run only after construction, by which time this property is
         * set even though it is declared below the init block, and add and remove always get this
         * same instance.
         */
        var maxListener: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text returns before validation, so an error shown earlier stays visible
                // and nothing is sent.
                if (TextUtils.isEmpty(s?.toString()))return
                // Digits too many for an Int count as out of range.
                var value = s.toString().toIntOrNull() ?: Int.MAX_VALUE
                // Valid values are 900..2100, or 0
                var errorTips = ((value > 2100 || value < 900) && value !=0)

                // A valid value clears isErrorEnabled, which also hides an earlier error. Typing
                // 2000 passes through 2, 20 and 200, each of which shows the error, before 2000
                // itself is sent.
                textInputLayoutMax?.isErrorEnabled = errorTips

                if (errorTips){
                    textInputLayoutMax?.error = context.getString(R.string.input_passageway_value_tip)
                }else{
                    delegate?.onEditMaxListener(itemData,position,s?.toString())
                }

            }
        }

        var minListener: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Same checks as maxListener, applied to the min field: 1500 is sent, 899 shows
                // the error, and 0 is sent.
                if (TextUtils.isEmpty(s?.toString()))return
                // Digits too many for an Int count as out of range.
                var value = s.toString().toIntOrNull() ?: Int.MAX_VALUE
                // Valid values are 900..2100, or 0
                var errorTips = (value > 2100 || value < 900)&& value !=0

                textInputLayoutMin?.isErrorEnabled = errorTips

                if (errorTips){
                    textInputLayoutMin?.error = context.getString(R.string.input_passageway_value_tip)
                }else{
                    delegate?.onEditMinListener(itemData,position,s?.toString())
                }

            }
        }


        /**
         * Runs on every bind, so views reused from another row are overwritten here; the mapping
         * click handler is set even when itemData is not a RemoteControlSettingItem.
         */
        override fun setData() {
            val item = itemData as? RemoteControlSettingItem
            if (item != null) {
                tvIndex?.text = context.getString(R.string.channel)+item.index

                // valueOf finds the TC2MapEnum whose viewType is item.mapping, the value the dialog
                // below stores; an unknown value shows CH1.
                mapping?.text = TC2MapEnum.valueOf(item.mapping).code

                // Stored values are shown multiplied by ten, so a min of 150 displays as 1500.
                editTextMin?.setText((item.min * 10).toString())
                editTextMax?.setText((item.max * 10).toString())

                // The tap only notifies the delegate; the adapter does not change item.reverse
                // itself, so the mark below follows the flag as it was at bind time.
                viewReverse?.setOnClickListener {
                    delegate?.onReverseListener(item,position)
                }
                if (item.reverse){
                    ivSelect?.setImageResource(R.mipmap.select)
                }else{
                    ivSelect?.setImageResource(R.mipmap.no_select)
                }
            }

            mapping?.setOnClickListener {
                // A new dialog is built on each tap.
                val dialog = TC2SelectPathDialog(context)
                dialog.setDelegate(object : TC2SelectPathDialog.Delegate{
                    override fun onItemClick(data: Any?, position: Int) {
                        val mapEnum = data as? TC2MapEnum
                        mapEnum?.let {
                            mapping?.text = it.code
                            // The choice updates the label and the item directly and calls no
                            // Delegate method; if item is null, only the label changes.
                            item?.mapping = it.viewType
                        }
                    }

                })
                dialog.show()
            }
        }


    }
}
