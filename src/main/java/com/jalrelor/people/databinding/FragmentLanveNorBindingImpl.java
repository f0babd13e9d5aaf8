/*
 * Fills the view fields of FragmentLanveNorBinding from an inflated fragment_gps_vip layout. The
 * constructor walks the root once with the static id table, receiving a 20-slot array. It hands
 * the slots to the superclass in that constructor's parameter order. After that the class only
 * tracks whether a rebind is pending, using a dirty flag guarded by this object's lock.
 */
package com.jalrelor.people.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrelor.people.R;

/**
 * Fills FragmentLanveNorBinding from the layout. It has no variables or expressions.
 */
public class FragmentLanveNorBindingImpl extends FragmentLanveNorBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 19 come from this table; slot 0 is the root and has no entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_gps_vip_nsv, 1);
        sViewsWithIds.put(R.id.fragment_gps_vip_tip_ll, 2);
        sViewsWithIds.put(R.id.fragment_gps_vip_notice_tv, 3);
        sViewsWithIds.put(R.id.fragment_gps_vip_notice_line, 4);
        sViewsWithIds.put(R.id.fragment_gps_vip_expire_ll, 5);
        sViewsWithIds.put(R.id.fragment_gps_vip_expire_tv, 6);
        sViewsWithIds.put(R.id.fragment_gps_vip_buy_tv, 7);
        sViewsWithIds.put(R.id.fragment_gps_vip_tip_line, 8);
        sViewsWithIds.put(R.id.fragment_gps_vip_open_title, 9);
        sViewsWithIds.put(R.id.fragment_gps_vip_open_machine_fl, 10);
        sViewsWithIds.put(R.id.fragment_gps_vip_open_title_rw, 11);
        sViewsWithIds.put(R.id.fragment_gps_vip_open_title_rw_bottom, 12);
        sViewsWithIds.put(R.id.fragment_gps_vip_open_title_default, 13);
        sViewsWithIds.put(R.id.fragment_gps_vip_open_title_line, 14);
        sViewsWithIds.put(R.id.fragment_gps_vip_open_rights_title, 15);
        sViewsWithIds.put(R.id.fragment_gps_vip_rights_rw, 16);
        sViewsWithIds.put(R.id.rela, 17);
        sViewsWithIds.put(R.id.open_gps_vip_pay_total_value_confirm, 18);
        sViewsWithIds.put(R.id.mNetLoadView, 19);
    }

    public FragmentLanveNorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the highest id slot is 19, plus the root slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentLanveNorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match FragmentLanveNorBinding's constructor; for instance the
        // first argument, buyTv, is slot 7, and the last, contentLayout, is slot 17, the view with
        // id rela.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.view.View) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (net.evrirex.custom.NetLoadView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            );
        // Only the root's tag is cleared, since every other slot here is found through the id
        // table.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so a later executeBindings runs, which
        // here only clears the flag.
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
        // Returns true for every variableId without storing anything, since the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The field's initial all-ones value keeps hasPendingBindings true until this first
            // runs; invalidateAll later sets only bit 0.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
