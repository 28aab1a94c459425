/*
 * Base RecyclerView holder that keeps the item's data, an extra argument and its position in
 * public fields. Subclasses bind these in setData, which takes no arguments, so the fields must be
 * assigned before it is called.
 */
package com.galbedex.basekit.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 基础recyclerview holder
 */
public abstract class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    /** 父类TAG */
    protected String Tag = this.getClass().getName();
    /** 父类view */
    protected View myItemView;
    /** 传入的数据 */
    public Object itemData;
    /** 其他传入参数 */
    public Object extra;
    /** 所在position*/
    public int position;

    /** 构造 */
    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 设置数据到view里
     */
    public abstract void setData();

}
