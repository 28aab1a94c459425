/*
 * Binds a list of remote control setting items to rows that show a channel label, a mapping code,
 * min and max values at ten times their stored value, and a reverse icon. Edits and taps leave the
 * row through the Delegate rather than changing the list. The one exception is the mapping picked
 * in SelectPathDialog, which is written straight into the item. Each holder keeps the item and
 * position from the last onBindViewHolder, and its text watchers run only while their field has
 * focus.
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
import com.galbedex.assistant.enums.MapEnum
import com.galbedex.assistant.ui.dialog.SelectPathDialog
import com.galbedex.basekit.base.BaseRecyclerViewHolder

open class RemoteControlSettingAdapter(private var mList: List<RemoteControlSettingItem>?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives row events; it stays null until setDelegate is called, and every callback is
     * skipped through ?. while it is null.
     */
    private var delegate: Delegate? = null

    interface Delegate {
        fun onItemSelectedListener(obj: Any, position: Int, selectPosition: Int)
        fun onEditMinListener(obj: Any, position: Int, min: String?)
        fun onEditMidListener(obj: Any, position: Int, mid: String?)
        fun onEditMaxListener(obj: Any, position: Int, max: String?)
        fun onReverseListener(obj: Any, position: Int)
    }

    fun setDelegate(delegate: Delegate?) {
        this.delegate = delegate
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val convertView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_remote_control_setting, parent, false)
        return RemoteControlSettingHolder(convertView, parent.context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseRecyclerViewHolder).apply {
            // The !! holds because RecyclerView binds only positions below getItemCount, which is
            // 0 while mList is null.
            this.itemData = this@RemoteControlSettingAdapter.mList!![position]
            // The holder passes this bind-time index back in every delegate call.
            this.position = position
            setData()
        }
    }

    fun setData(list: List<RemoteControlSettingItem>?) {
        this.mList = list
        // Rebinds every row, so each holder's setData refills its views from the new items.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    /**
     * 遥控设置holder
     */
    inner class RemoteControlSettingHolder(itemView: View?, private val context: Context) : BaseRecyclerViewHolder(itemView) {
        var tvIndex = itemView?.findViewById<TextView?>(R.id.tv_index)
        var mapping = itemView?.findViewById<TextView?>(R.id.mapping)
        var viewReverse = itemView?.findViewById<View>(R.id.view_reverse)
        var ivSelect = itemView?.findViewById<ImageView?>(R.id.iv_select)
        var editTextOOC = itemView?.findViewById<EditText?>(R.id.editTextOOC)

        var editTextMin = itemView?.findViewById<EditText?>(R.id.editTextMin)
        var editTextMax = itemView?.findViewById<EditText?>(R.id.editTextMax)
        var editTextMid = itemView?.findViewById<EditText?>(R.id.editTextMid)
        var textInputLayoutMin = itemView?.findViewById<TextInputLayout?>(R.id.textInputLayoutMin)
        var textInputLayoutMax = itemView?.findViewById<TextInputLayout?>(R.id.textInputLayoutMax)

        /**
         * Watchers are attached only while a field has focus, so the setText calls in setData do
         * not fire them and do not send bind-time values to the delegate. The lambdas read
         * maxListener and minListener only when focus changes, which is after those properties
         * below have been initialised.
         */
        init {
            editTextMax?.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    editTextMax?.addTextChangedListener(maxListener)
                } else {
                    editTextMax?.removeTextChangedListener(maxListener)
                }
            }

            editTextMin?.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    editTextMin?.addTextChangedListener(minListener)
                } else {
                    editTextMin?.removeTextChangedListener(minListener)
                }
            }
        }

        var maxListener: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text returns before the check, so an error already shown stays and the
                // delegate is not called.
                if (TextUtils.isEmpty(s?.toString())) {
                    return
                }

                // Digits too many for an Int count as out of range.
                (s?.toString()?.toIntOrNull() ?: Int.MAX_VALUE).let {
                    // Accepts 0 or 900..2100. For example, 1500 passes and is sent on, while 850
                    // and 2200 are flagged. Text that does not parse, such as a number too long
                    // for an Int, becomes Int.MAX_VALUE and is flagged.
                    val currentOOC = (it > 2100 || it < 900) && it != 0

                    // Setting this to false for a valid value clears any earlier error.
                    textInputLayoutMax?.isErrorEnabled = currentOOC
                    if (currentOOC) {
                        textInputLayoutMax?.error = context.getString(R.string.input_passageway_value_tip)
                    } else {
                        // Sends the typed text as it is, still at the tenfold scale the field
                        // shows.
                        delegate?.onEditMaxListener( itemData!!, position, s?.toString())
                    }
                }
            }
        }

        var minListener: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s?.toString())) {
                    return
                }

                // Digits too many for an Int count as out of range.
                (s?.toString()?.toIntOrNull() ?: Int.MAX_VALUE).let {
                    // Same rule as maxListener: 0 or 900..2100 goes to the delegate, and anything
                    // else shows the error.
                    val currentOOC = (it > 2100 || it < 900) && it != 0

                    textInputLayoutMin?.isErrorEnabled = currentOOC
                    if (currentOOC) {
                        textInputLayoutMin?.error = context.getString(R.string.input_passageway_value_tip)
                    } else {
                        delegate?.onEditMinListener(itemData!!, position, s?.toString())
                    }
                }
            }
        }

        override fun setData() {
            // If the item is not a RemoteControlSettingItem, the row's texts keep their previous
            // values, but the mapping click handler below is still replaced.
            val data = itemData as? RemoteControlSettingItem
            data?.let {
                tvIndex?.text = context.getString(R.string.channel) + data.index
                mapping?.text = MapEnum.valueOf(data.mapping).code

                // Shown at ten times the stored value, so the text later passed to the delegate is
                // at that scale too.
                editTextMin?.setText((data.min * 10).toString())
                editTextMax?.setText((data.max * 10).toString())

                // The click does not toggle the icon here; the icon follows data.reverse on the
                // next bind.
                viewReverse?.setOnClickListener {
                    delegate?.onReverseListener(data, position)
                }

                if (data.reverse) {
                    ivSelect?.setImageResource(R.mipmap.select)
                } else {
                    ivSelect?.setImageResource(R.mipmap.no_select)
                }
            }

            // Set again on every bind, so the choice is written into the item from the latest
            // bind. If data is null, the choice only changes the shown text.
            mapping?.setOnClickListener {
                val selectPathDialog = SelectPathDialog(context)
                selectPathDialog.setDelegate(object : SelectPathDialog.Delegate {
                    override fun onItemClick(obj: Any?, position: Int) {
                        val item = obj as? MapEnum
                        item?.let {
                            mapping?.text = item.code
                            // Updates the item directly and does not call the delegate. The next
                            // bind shows the mapping through MapEnum.valueOf.
                            data?.mapping = item.viewType
                        }
                    }
                })
                selectPathDialog.show()
            }
        }
    }
}
