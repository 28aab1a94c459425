/*
 * Maps an inflated activity_setting_baud_rate tree onto the view fields of
 * ActivitySettingBaudRateBinding. A static id table assigns six views to slots 1 to 6, mapBindings
 * fills a seven-slot array from the root, and the private constructor casts the slots into the
 * base parameter order. Since the layout declares no variables, binding only sets and clears a
 * single dirty bit.
 */
package com.galbedex.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galbedex.assistant.R;

/**
 * Binding for activity_setting_baud_rate with a LinearLayout root. It holds no variables, so binding only clears its
 * dirty flag.
 */
public class ActivitySettingBaudRateBindingImpl extends ActivitySettingBaudRateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order of the views in the table, not the id names; slot 0 is kept for
        // the root.
        sViewsWithIds.put(R.id.info_uart1_baud, 1);
        sViewsWithIds.put(R.id.info_uart2_baud, 2);
        sViewsWithIds.put(R.id.uart_info_lable, 3);
        sViewsWithIds.put(R.id.spinner_uart, 4);
        sViewsWithIds.put(R.id.et_baud_rate, 5);
        sViewsWithIds.put(R.id.btn_setting, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySettingBaudRateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBaudRateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are ordered by id name: btn_setting (6), et_baud_rate (5), info_uart1_baud
        // (1), info_uart2_baud (2), spinner_uart (4), uart_info_lable (3).
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (EditText) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (Spinner) bindings[4]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's mapping tag once the view is held in mboundView0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after all fields are set; it sets the flag to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because no expression or variable needs to be
            // applied.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
