/*
 * Maps the dispatch order detail layout's root ConstraintLayout and thirteen id-tagged views,
 * among them tab_dispath_order_navigation, into fourteen slots and passes them to the superclass.
 * The slot numbers differ from the item layout binding's (the info view is slot 3 here rather than
 * 6), so indices cannot be copied between the two. With no includes and nothing observed, the
 * binding tracks only bit 0x1 for a full invalidation, which invalidateAll sets and
 * executeBindings clears.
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

public class DispatchOrderDetailItemBaseDetailBindingImpl extends DispatchOrderDetailItemBaseDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings uses the id map alone.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id's number is its index in the bindings array read by the private constructor.
        sViewsWithIds.put(com.jalrelor.people.R.id.tab_dispath_order_type_name_ll, 1);
        sViewsWithIds.put(com.jalrelor.people.R.id.tab_dispath_order_type_name, 2);
        sViewsWithIds.put(com.jalrelor.people.R.id.tab_dispath_order_info, 3);
        sViewsWithIds.put(com.jalrelor.people.R.id.tab_dispath_order_price, 4);
        sViewsWithIds.put(com.jalrelor.people.R.id.tab_dispath_order_income, 5);
        sViewsWithIds.put(com.jalrelor.people.R.id.tab_dispath_order_send, 6);
        sViewsWithIds.put(com.jalrelor.people.R.id.tab_dispath_order_transaction_type_title, 7);
        sViewsWithIds.put(com.jalrelor.people.R.id.tab_dispath_order_transaction_type, 8);
        sViewsWithIds.put(com.jalrelor.people.R.id.tab_dispath_order_date, 9);
        sViewsWithIds.put(com.jalrelor.people.R.id.tab_dispath_order_items_date, 10);
        sViewsWithIds.put(com.jalrelor.people.R.id.tab_dispath_order_address_title, 11);
        sViewsWithIds.put(com.jalrelor.people.R.id.tab_dispath_order_address, 12);
        sViewsWithIds.put(com.jalrelor.people.R.id.tab_dispath_order_navigation, 13);
    }

    public DispatchOrderDetailItemBaseDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 14 is the array length: the root at 0 plus thirteen mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private DispatchOrderDetailItemBaseDetailBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Zero observed fields. Arguments follow the superclass parameter order: slot 12 (address)
        // is first, slot 13 (navigation) is eighth, and slot 3 is cast to FlowTextViewEnd. Apart
        // from the two layouts at slots 0 and 1, every other slot is a TextView.
        super(bindingComponent, root, 0, (TextView) bindings[12], (TextView) bindings[11],
                (ConstraintLayout) bindings[0], (TextView) bindings[9], (TextView) bindings[5],
                (FlowTextViewEnd) bindings[3], (TextView) bindings[10], (TextView) bindings[13],
                (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[8],
                (TextView) bindings[7], (TextView) bindings[2], (RelativeLayout) bindings[1]);
        // Clears the mapping tag on the superclass's rootLayout field.
        rootLayout.setTag(null);
        setRootTag(root);
        // Sets 0x1 and schedules the first pass, which only clears it.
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
            // There are no child bindings, so this word alone decides the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assignment drops the all-ones initial value, leaving only the defined bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change returns false.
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
