/*
 * Concrete binding for activity_tender_details, which has one included layout and no variables.
 * Static tables let mapBindings fill a 17-slot array: slot 0 is the root RelativeLayout, slot 1
 * the include, and slots 2 to 16 the views with ids. The constructor casts these into the base
 * fields in the order the base constructor expects. Dirty bit 0x1 tracks a change reported by the
 * included binding and 0x2 a full invalidation, and both invalidation and execution are passed on
 * to the child.
 */
package com.jalrelor.people.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.jalrelor.people.R;
import com.youth.banner.Banner;

import net.evrirex.custom.AppTitleLayout;
import net.evrirex.custom.NetLoadView;
import net.evrirex.custom.RatingBar;

public class ActivityTenderDetailsBindingImpl extends ActivityTenderDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The include is a direct child of the root at slot 0 and lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"machine_include_detail_more"},
            new int[] {1},
            new int[] {R.layout.machine_include_detail_more});
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its array slot; for example, R.id.call_phone goes to 13,
        // which the constructor reads as callButton.
        sViewsWithIds.put(R.id.mBanner, 2);
        sViewsWithIds.put(R.id.man_hour_cost, 3);
        sViewsWithIds.put(R.id.tender_details, 4);
        sViewsWithIds.put(R.id.tender_address, 5);
        sViewsWithIds.put(R.id.type_name, 6);
        sViewsWithIds.put(R.id.delivery_time, 7);
        sViewsWithIds.put(R.id.brand_name, 8);
        sViewsWithIds.put(R.id.status, 9);
        sViewsWithIds.put(R.id.machine_rating, 10);
        sViewsWithIds.put(R.id.intro, 11);
        sViewsWithIds.put(R.id.message, 12);
        sViewsWithIds.put(R.id.call_phone, 13);
        sViewsWithIds.put(R.id.machine_detail_titlebar, 14);
        sViewsWithIds.put(com.jalrelor.common.base.R.id.mAppTitleLayout, 15);
        sViewsWithIds.put(R.id.mNetLoadView, 16);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * -1 leaves every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityTenderDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityTenderDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: slot 8 becomes brandName
        // first and slot 13 callButton second.
        super(bindingComponent, root, 1
            , (TextView) bindings[8]
            , (Button) bindings[13]
            , (TextView) bindings[7]
            , (TextView) bindings[11]
            , (AppTitleLayout) bindings[15]
            , (Banner) bindings[2]
            , (NetLoadView) bindings[16]
            , (MachineIncludeDetailMoreBinding) bindings[1]
            , (AppTitleLayout) bindings[14]
            , (RatingBar) bindings[10]
            , (TextView) bindings[3]
            , (Button) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Making the child contained routes its rebind requests through this binding.
        setContainedBinding(this.machineDetailMoreBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        // The child is invalidated too, so a full refresh reaches the included layout and not only
        // this level.
        machineDetailMoreBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work counts as this binding's pending work.
        if (machineDetailMoreBinding.hasPendingBindings()) {
            return true;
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
        // Only local field 0, the included binding, is observed; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onMachineDetailChange((MachineIncludeDetailMoreBinding) object, fieldId);
        }
        return false;
    }
    private boolean onMachineDetailChange(MachineIncludeDetailMoreBinding MachineDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the child observe lifecycle-aware data with the same owner.
        machineDetailMoreBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before running the child means a change arriving meanwhile sets a fresh bit
            // rather than being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(machineDetailMoreBinding);
    }
}
