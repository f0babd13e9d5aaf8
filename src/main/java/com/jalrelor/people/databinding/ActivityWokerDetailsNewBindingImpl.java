/*
 * Backs the worker details binding with concrete view lookup and change tracking. It resolves the
 * view tree into eleven slots: slot 0 is the root RelativeLayout, slot 1 the ConstraintLayout
 * holding the base info and bottom view includes at slots 2 and 3, and slots 4 to 10 the id-tagged
 * views. Because the layout has no binding expressions, executeBindings only clears mDirtyFlags
 * and runs the two included bindings. Bit 0x1 records a change in baseInfo, 0x2 one in bottomView,
 * and 0x4 a full invalidation.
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

public class ActivityWokerDetailsNewBindingImpl extends ActivityWokerDetailsNewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The index array {2, 3} decides which slot each include's binding lands in, matched by
        // position to the layout names.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"machine_detail_baseinfo", "certification_details_operation_bottom_view"},
            new int[] {2, 3},
            new int[] {com.jalrelor.people.R.layout.machine_detail_baseinfo,
                com.jalrelor.people.R.layout.certification_details_operation_bottom_view});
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

    public ActivityWokerDetailsNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the length of the bindings array, so every slot index in sIncludes and
        // sViewsWithIds must stay below it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityWokerDetailsNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 (mReportIv) becomes reportIcon and slot 8 (mReportImage) becomes reportImage;
        // arguments follow the superclass parameter order, not the slot numbers.
        super(bindingComponent, root, 2, (LineView) bindings[4], (AppTitleLayout) bindings[6],
                (NetLoadView) bindings[5], (CertificationDetailsOperationBottomViewBinding) bindings[3],
                (Group) bindings[10], (AppCompatImageView) bindings[8], (View) bindings[7],
                (TextView) bindings[9], (MachineDetailBaseinfoBinding) bindings[2]);
        // Both children are registered before invalidateAll below, so the rebind requests they
        // make inside it go through this binding.
        setContainedBinding(bottomView);
        setContainedBinding(baseInfo);
        rootRelativeLayout = (RelativeLayout) bindings[0];
        // Clears the mapping tag on both root views once they are held in fields.
        rootRelativeLayout.setTag(null);
        rootConstraintLayout = (ConstraintLayout) bindings[1];
        rootConstraintLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4 and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The reset happens before the children execute; a change that arrives during their
            // run sets a new bit for the next pass.
            mDirtyFlags = 0;
        }
        // baseInfo runs before bottomView, and each call executes only what that child has
        // pending.
        androidx.databinding.ViewDataBinding.executeBindingsOn(baseInfo);
        androidx.databinding.ViewDataBinding.executeBindingsOn(bottomView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own bits are checked first under the lock; the children are asked
            // only when the word is zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (baseInfo.hasPendingBindings()) {
            return true;
        }
        if (bottomView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets 0x4 alone, overwriting bits 0x1 and 0x2 because both children are fully
                // invalidated next.
                mDirtyFlags = 0x4L;
        }
        baseInfo.invalidateAll();
        bottomView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id: 0 is baseInfo and 1 is bottomView; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseInfo((MachineDetailBaseinfoBinding) object, fieldId);
            case 1 :
                return onChangeBottomView((CertificationDetailsOperationBottomViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseInfo(MachineDetailBaseinfoBinding changedBaseInfo, int fieldId) {
        // Only fieldId 0 counts: it sets bit 0x1, so flags of 0x2 become 0x3, and true asks the
        // framework for a rebind. Any other field id is ignored.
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
    private boolean onChangeBottomView(CertificationDetailsOperationBottomViewBinding changedBottomView, int fieldId) {
        // Same rule for the bottom view, using bit 0x2.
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
        // The owner is passed down so both includes observe under the same lifecycle as this
        // screen.
        super.setLifecycleOwner(lifecycleOwner);
        baseInfo.setLifecycleOwner(lifecycleOwner);
        bottomView.setLifecycleOwner(lifecycleOwner);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseInfo
        flag 1 (0x2L): bottomView
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
