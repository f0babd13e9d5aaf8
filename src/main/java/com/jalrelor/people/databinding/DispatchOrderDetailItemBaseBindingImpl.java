/*
 * Resolves the dispatch order detail item layout into fourteen slots and hands them to the
 * superclass: the root ConstraintLayout at slot 0 and thirteen id-tagged views at slots 1 to 13.
 * The layout has no includes and no observed fields, so the binding's only state is a dirty word
 * whose single bit, 0x1, marks a full invalidation. invalidateAll sets that bit and requests a
 * rebind, and executeBindings clears it without touching any view.
 */
package com.jalrelor.people.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrelor.toolslib.view.flow.FlowTextViewEnd;

public class DispatchOrderDetailItemBaseBindingImpl extends DispatchOrderDetailItemBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so only the id map drives mapBindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers fix where each view lands in the array that the private constructor
        // reads by index.
        sViewsWithIds.put(com.jalrelor.people.R.id.tab_dispath_order_type_name_ll, 1);
        sViewsWithIds.put(com.jalrelor.people.R.id.tab_dispath_order_type_name, 2);
        sViewsWithIds.put(com.jalrelor.people.R.id.tab_dispath_order_income, 3);
        sViewsWithIds.put(com.jalrelor.people.R.id.tab_dispath_order_send, 4);
        sViewsWithIds.put(com.jalrelor.people.R.id.tab_dispath_order_type_name_line, 5);
        sViewsWithIds.put(com.jalrelor.people.R.id.tab_dispath_order_info, 6);
        sViewsWithIds.put(com.jalrelor.people.R.id.tab_dispath_order_price, 7);
        sViewsWithIds.put(com.jalrelor.people.R.id.tab_dispath_order_transaction_type_title, 8);
        sViewsWithIds.put(com.jalrelor.people.R.id.tab_dispath_order_transaction_type, 9);
        sViewsWithIds.put(com.jalrelor.people.R.id.tab_dispath_order_date, 10);
        sViewsWithIds.put(com.jalrelor.people.R.id.tab_dispath_order_items_date, 11);
        sViewsWithIds.put(com.jalrelor.people.R.id.tab_dispath_order_address_title, 12);
        sViewsWithIds.put(com.jalrelor.people.R.id.tab_dispath_order_address, 13);
    }

    public DispatchOrderDetailItemBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length: the root plus thirteen mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private DispatchOrderDetailItemBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Arguments follow the superclass parameter order, so slot 13
        // (tab_dispath_order_address) comes first and slot 1 (tab_dispath_order_type_name_ll)
        // last. Slot 6 is cast to FlowTextViewEnd and slot 5 to a plain View, so the layout must
        // declare matching types.
        super(bindingComponent, root, 0, (TextView) bindings[13], (TextView) bindings[12],
                (ConstraintLayout) bindings[0], (TextView) bindings[10], (TextView) bindings[3],
                (FlowTextViewEnd) bindings[6], (TextView) bindings[11], (TextView) bindings[7],
                (TextView) bindings[4], (TextView) bindings[9], (TextView) bindings[8],
                (TextView) bindings[2], (View) bindings[5], (RelativeLayout) bindings[1]);
        // Clears the mapping tag on the superclass's rootLayout field.
        rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites whatever was set with the one defined bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change returns false and triggers no rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are held, so the value is discarded and the result is true for every id.
        boolean variableSet = true;
            return variableSet;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
