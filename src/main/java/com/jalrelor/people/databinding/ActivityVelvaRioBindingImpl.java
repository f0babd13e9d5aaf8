/*
 * Fills the binding from one walk of the activity_machine_select view tree and passes the four
 * views to the abstract class by slot index. No variables exist, so the dirty flag only signals
 * that a rebind is pending.
 */
package com.jalrelor.people.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrelor.people.R;

import net.evrirex.custom.AppTitleLayout;

public class ActivityVelvaRioBindingImpl extends ActivityVelvaRioBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_machine_select_titlebar, 1);
        sViewsWithIds.put(R.id.line12, 2);
        // The container FrameLayout takes slot 3, which is the highest slot and so fixes the array
        // size at 4.
        sViewsWithIds.put(R.id.activity_machine_select, 3);
    }

    public ActivityVelvaRioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must stay one above the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityVelvaRioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the layout's view classes at each slot, for example slot 1 must be
        // an AppTitleLayout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (AppTitleLayout) bindings[1]
            , (View) bindings[2]
            , (LinearLayout) bindings[0]
            );
        // Clears the root's lookup tag, then attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; setting it marks a full rebind as pending.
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
            // With nothing bound, executing only clears the pending flags.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits stay set until the constructor's invalidateAll narrows the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
