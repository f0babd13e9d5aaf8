/*
 * Binds the tender details screen by resolving its view tree into eleven slots, handing two
 * included layouts and seven id-tagged views to the superclass, and tracking changes in one
 * dirty-flag word. Slot 0 is the root RelativeLayout and slot 1 the ConstraintLayout that hosts
 * both includes, whose bindings fill slots 2 and 3. The constructor ends with invalidateAll, so a
 * first rebind is always scheduled. executeBindings has no expressions of its own and only flushes
 * the two child bindings. Child changes arrive through onFieldChange and set bit 0x1 or 0x2, while
 * invalidateAll sets 0x4.
 */
package com.jalrelor.people.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.evrirex.custom.AppTitleLayout;
import net.evrirex.custom.NetLoadView;
import net.evrirex.custom.component.LineView;

public class ActivityTenderDetailsNewBindingImpl extends ActivityTenderDetailsNewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots in total; setIncludes(1, ...) places both included layouts under the view
        // in slot 1 and assigns their bindings to slots 2 and 3, in the same order as the layout
        // names.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"machine_detail_item_layout", "certification_details_operation_bottom_view"},
            new int[] {2, 3},
            new int[] {com.jalrelor.people.R.layout.machine_detail_item_layout,
                com.jalrelor.people.R.layout.certification_details_operation_bottom_view});
        // Each id maps to the slot it fills in the bindings array; the title layout id comes from
        // the common base module's R class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jalrelor.people.R.id.line, 4);
        sViewsWithIds.put(com.jalrelor.people.R.id.mNetLoadView, 5);
        sViewsWithIds.put(com.jalrelor.common.base.R.id.mAppTitleLayout, 6);
        sViewsWithIds.put(com.jalrelor.people.R.id.mReportIv, 7);
        sViewsWithIds.put(com.jalrelor.people.R.id.mReportImage, 8);
        sViewsWithIds.put(com.jalrelor.people.R.id.mReportText, 9);
        sViewsWithIds.put(com.jalrelor.people.R.id.mReportGroup, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootRelativeLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootConstraintLayout;

    public ActivityTenderDetailsNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills an Object[11] from sIncludes and sViewsWithIds;
        // the private constructor then reads that array by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityTenderDetailsNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count and matches the two cases in onFieldChange. Each slot is
        // cast to the type the superclass expects, so a view whose type changes in the layout must
        // change here too.
        super(bindingComponent, root, 2, (LineView) bindings[4], (AppTitleLayout) bindings[6],
                (NetLoadView) bindings[5], (CertificationDetailsOperationBottomViewBinding) bindings[3],
                (Group) bindings[10], (AppCompatImageView) bindings[8], (View) bindings[7],
                (TextView) bindings[9], (MachineDetailItemLayoutBinding) bindings[2]);
        // Makes both included bindings children of this one, so a rebind request from either child
        // is routed through this binding.
        setContainedBinding(bottomViewBinding);
        setContainedBinding(machineDetailItemBinding);
        rootRelativeLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        rootRelativeLayout.setTag(null);
        rootConstraintLayout = (ConstraintLayout) bindings[1];
        rootConstraintLayout.setTag(null);
        // Stores this binding on root so it can be found from the view later.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the children run, so a change arriving
            // meanwhile sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(machineDetailItemBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(bottomViewBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here even when this binding's own word is
        // zero.
        if (machineDetailItemBinding.hasPendingBindings()) {
            return true;
        }
        if (bottomViewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assignment rather than OR drops any child bits already set, which is fine
                // because both children are invalidated on the next two lines.
                mDirtyFlags = 0x4L;
        }
        machineDetailItemBinding.invalidateAll();
        bottomViewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the machine detail item binding and 1 is the bottom view binding; any
        // other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMachineDetailItemBinding((MachineDetailItemLayoutBinding) object, fieldId);
            case 1 :
                return onChangeBottomViewBinding((CertificationDetailsOperationBottomViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMachineDetailItemBinding(MachineDetailItemLayoutBinding machineDetailItem, int fieldId) {
        // Only fieldId 0, a change to the whole child, marks it dirty; with flags at 0x4 this
        // gives 0x5. Returning true makes the framework request a rebind, and any other field id
        // returns false.
        switch (fieldId) {
            // 0 is BR._all
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBottomViewBinding(CertificationDetailsOperationBottomViewBinding bottomView, int fieldId) {
        // Same rule as for the machine detail item, using bit 0x2; flags of 0x1 become 0x3.
        switch (fieldId) {
            // 0 is BR._all
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are held, so the value is discarded and the result is true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same owner, so any LiveData they observe follows this screen's
        // lifecycle.
        machineDetailItemBinding.setLifecycleOwner(lifecycleOwner);
        bottomViewBinding.setLifecycleOwner(lifecycleOwner);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): machineDetailItem
        flag 1 (0x2L): bottomView
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
