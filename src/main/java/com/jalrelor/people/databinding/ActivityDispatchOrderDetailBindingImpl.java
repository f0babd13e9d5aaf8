/*
 * Builds the order-detail binding from one walk of the view tree and wires in the binding of an
 * included layout so the two act as one unit. Invalidation, pending checks, lifecycle owner and
 * execution are each forwarded to baseDetail, and a change reported by the child sets a dirty bit
 * here. The layout has no variables or expressions, so executeBindings only clears its own flags
 * and then runs the child's bindings.
 */
package com.jalrelor.people.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.jalrelor.people.R;
import com.makeramen.roundedimageview.RoundedImageView;

import net.evrirex.custom.NetLoadView;
import net.evrirex.custom.RatingBar;

public class ActivityDispatchOrderDetailBindingImpl extends ActivityDispatchOrderDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Describes the includes for a 23-slot array. The view at slot 1 contains
        // dispatch_order_detail_item_base_detail, and that layout's binding is stored at slot 3
        // instead of its root view.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1
            , new String[] {"dispatch_order_detail_item_base_detail"}
            , new int[] {3}
            , new int[] {R.layout.dispatch_order_detail_item_base_detail});
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 3 are absent from this map. Slot 1 is found by its layout tag and slot 3
        // comes from the include table, so the id map runs from 2 to 22.
        sViewsWithIds.put(R.id.order_details_tilebar, 2);
        sViewsWithIds.put(R.id.order_details_main_cl, 4);
        sViewsWithIds.put(R.id.order_details_contact_cl, 5);
        sViewsWithIds.put(R.id.order_details_contact, 6);
        sViewsWithIds.put(R.id.order_details_header, 7);
        sViewsWithIds.put(R.id.order_details_score, 8);
        sViewsWithIds.put(R.id.order_details_score_str, 9);
        sViewsWithIds.put(R.id.order_details_name, 10);
        sViewsWithIds.put(R.id.order_details_real_name, 11);
        sViewsWithIds.put(R.id.order_details_phone, 12);
        sViewsWithIds.put(R.id.order_details_state, 13);
        sViewsWithIds.put(R.id.order_details_contact_line, 14);
        sViewsWithIds.put(R.id.order_details_project, 15);
        sViewsWithIds.put(R.id.fragment_order_detail_createtime, 16);
        sViewsWithIds.put(R.id.fragment_order_detail_createtime_value, 17);
        sViewsWithIds.put(R.id.order_details_des_cl, 18);
        sViewsWithIds.put(R.id.order_details_des, 19);
        sViewsWithIds.put(R.id.fragment_order_detail_content, 20);
        sViewsWithIds.put(R.id.fragment_order_detail_get, 21);
        sViewsWithIds.put(R.id.mNetLoadView, 22);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityDispatchOrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 23 must stay one above the highest slot, which is 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityDispatchOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count so the base class has room for one observed field, the
        // included binding.
        super(bindingComponent, root, 1
            , (TextView) bindings[20]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (Button) bindings[21]
            , (NetLoadView) bindings[22]
            , (TextView) bindings[6]
            , (ConstraintLayout) bindings[5]
            , (View) bindings[14]
            , (TextView) bindings[19]
            , (ConstraintLayout) bindings[18]
            , (RoundedImageView) bindings[7]
            , (NestedScrollView) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[11]
            , (RatingBar) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            , (View) bindings[2]
            , (DispatchOrderDetailItemBaseDetailBinding) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 was found through a tag rather than an id, so its tag is cleared just like the
        // root's.
        this.titlebarLayout.setTag(null);
        // Makes this binding the container of baseDetail, so a rebind requested by the child is
        // passed on to this binding.
        setContainedBinding(this.baseDetail);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means invalidate everything. Bit 0x1 is kept for a change in the
                // included binding and is set in onChildChange.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind refreshes both layouts.
        baseDetail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so a caller waiting on this binding
        // also waits on the included layout.
        if (baseDetail.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same owner, so both observe the same lifecycle.
        baseDetail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field; any other local field id reports no change.
                return onChildChange((DispatchOrderDetailItemBaseDetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChildChange(DispatchOrderDetailItemBaseDetailBinding binding, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for a change to the whole child. It sets 0x1 and returns true so
            // the base class schedules a rebind; other field ids return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings after clearing the flags here, so the included views
        // update in the same pass.
        executeBindingsOn(baseDetail);
    }
    /**
     * All bits stay set until the constructor's invalidateAll narrows the value to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
