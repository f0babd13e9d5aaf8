/*
 * Builds the concrete binding for activity_shop_details_new and keeps it in step with its two
 * included layouts. The static tables tell mapBindings which included layouts and id-bearing views
 * to place in an 11-slot array. The constructor casts the slots into the base fields and registers
 * both child bindings as contained. Dirty bits record pending work: a change in either child sets
 * that child's own bit, and invalidateAll sets a separate bit and cascades to the children.
 * executeBindings clears the flags before running the children's pending bindings.
 */
package com.jalrelor.people.databinding;

import android.util.SparseIntArray;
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
import androidx.lifecycle.LifecycleOwner;

import com.jalrelor.people.R;

import net.evrirex.custom.AppTitleLayout;
import net.evrirex.custom.NetLoadView;
import net.evrirex.custom.component.LineView;

public class ActivityShopDetailsNewBindingImpl extends ActivityShopDetailsNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 is the root, 1 the report container, 2 and 3 the includes, and 4 to 10
        // the views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The includes sit inside the view at slot 1, so the report container is their parent, and
        // they land in slots 2 and 3.
        sIncludes.setIncludes(1, 
            new String[] {"shop_detail_baseinfo", "certification_details_operation_bottom_view"},
            new int[] {2, 3},
            new int[] {R.layout.shop_detail_baseinfo, R.layout.certification_details_operation_bottom_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.mNetLoadView, 5);
        sViewsWithIds.put(com.jalrelor.common.base.R.id.mAppTitleLayout, 6);
        sViewsWithIds.put(R.id.mReportIv, 7);
        sViewsWithIds.put(R.id.mReportImage, 8);
        sViewsWithIds.put(R.id.mReportText, 9);
        sViewsWithIds.put(R.id.mReportGroup, 10);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ConstraintLayout reportContainer;

    /**
     * Bit 0x1 is the baseinfo child, 0x2 the bottom view child and 0x4 a full invalidation; -1
     * marks everything pending before the constructor runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityShopDetailsNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityShopDetailsNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (LineView) bindings[4]
            , (AppTitleLayout) bindings[6]
            , (NetLoadView) bindings[5]
            , (CertificationDetailsOperationBottomViewBinding) bindings[3]
            , (Group) bindings[10]
            , (AppCompatImageView) bindings[8]
            , (View) bindings[7]
            , (TextView) bindings[9]
            , (ShopDetailBaseinfoBinding) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.reportContainer = (ConstraintLayout) bindings[1];
        this.reportContainer.setTag(null);
        // Registering the children routes their rebind requests through this binding.
        setContainedBinding(this.bottomViewBinding);
        setContainedBinding(this.baseinfoBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
        }
        baseinfoBinding.invalidateAll();
        bottomViewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child also counts, so callers see the state of the whole tree.
        if (baseinfoBinding.hasPendingBindings()) {
            return true;
        }
        if (bottomViewBinding.hasPendingBindings()) {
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
        // Slot 0 is baseinfo and slot 1 is the bottom view, matching bits 0x1 and 0x2. For
        // example, a field-0 change reported by baseinfo ORs 0x1 into the flags, so
        // hasPendingBindings returns true until executeBindings clears them.
        switch (localFieldId) {
            case 0 :
                return onBaseinfoChange((ShopDetailBaseinfoBinding) object, fieldId);
            case 1 :
                return onBottomViewChange((CertificationDetailsOperationBottomViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onBaseinfoChange(ShopDetailBaseinfoBinding Baseinfo, int fieldId) {
        // Only field id 0 marks this binding dirty; any other id returns false and changes
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onBottomViewChange(CertificationDetailsOperationBottomViewBinding BottomView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The children get the same owner, so their lifecycle-aware observations share this
        // binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        baseinfoBinding.setLifecycleOwner(lifecycleOwner);
        bottomViewBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock first, so a change that arrives while the
            // children run sets new bits rather than being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(baseinfoBinding);
        executeBindingsOn(bottomViewBinding);
    }
}
