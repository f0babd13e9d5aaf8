/*
 * Binds the views of a dispatch order detail item layout that has no binding variables or
 * expressions. The constructor maps each view id in the static table to a slot of a 14-entry
 * array. It then casts the slots into the superclass fields and invalidates, so one rebind is
 * requested. The only state is a dirty flag guarded by this object's lock: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it without touching any view.
 */
package com.jalrelor.people.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrelor.people.R;

public class DispatchOrderDetailItemBaseOldBindingImpl extends DispatchOrderDetailItemBaseOldBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array; slot 0 is not listed
        // because it holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab_dispath_order_type_name_ll, 1);
        sViewsWithIds.put(R.id.tab_dispath_order_type_name, 2);
        sViewsWithIds.put(R.id.tab_dispath_order_info, 3);
        sViewsWithIds.put(R.id.tab_dispath_order_price, 4);
        sViewsWithIds.put(R.id.tab_dispath_order_income, 5);
        sViewsWithIds.put(R.id.tab_dispath_order_send, 6);
        sViewsWithIds.put(R.id.tab_dispath_order_transaction_type_title, 7);
        sViewsWithIds.put(R.id.tab_dispath_order_transaction_type, 8);
        sViewsWithIds.put(R.id.tab_dispath_order_date, 9);
        sViewsWithIds.put(R.id.tab_dispath_order_items_date, 10);
        sViewsWithIds.put(R.id.tab_dispath_order_address_title, 11);
        sViewsWithIds.put(R.id.tab_dispath_order_address, 12);
        sViewsWithIds.put(R.id.tab_dispath_order_Navigation, 13);
    }

    public DispatchOrderDetailItemBaseOldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 is the highest slot, 13, plus one, so an id entry added past 13 needs this
        // count raised too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DispatchOrderDetailItemBaseOldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order; for
        // example the first view passed is slot 12, the view with id tab_dispath_order_address.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (com.jalrelor.toolslib.view.flow.FlowTextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Clears the root's tag before setRootTag attaches this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables; any nonzero value makes
                // hasPendingBindings return true.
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
            // Nothing is bound, so executing only clears the flag; the field starts as all ones,
            // so a new binding reports pending work until its first execution.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
