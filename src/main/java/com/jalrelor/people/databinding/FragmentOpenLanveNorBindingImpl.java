/*
 * Fills the view fields of FragmentOpenLanveNorBinding from an inflated fragment_open_gps_vip
 * layout. One mapping pass over the root yields 35 slots. Slot 0 is the root, slot 1 is a tagged
 * view with no id entry, and slots 2 to 34 come from the id table. The slots are cast into the
 * superclass constructor in its own parameter order. Afterwards the class only tracks a dirty flag
 * under this object's lock, which invalidateAll sets, hasPendingBindings reads and executeBindings
 * clears.
 */
package com.jalrelor.people.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrelor.people.R;

/**
 * Fills FragmentOpenLanveNorBinding from the layout. It has no variables or expressions, so only
 * dirty state is tracked.
 */
public class FragmentOpenLanveNorBindingImpl extends FragmentOpenLanveNorBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A new id needs the next free slot, 35, and the array size passed to mapBindings raised
        // to match.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.open_gps_vip_content_sl, 2);
        sViewsWithIds.put(R.id.open_gps_vip_pay_failed_tip, 3);
        sViewsWithIds.put(R.id.open_gps_vip_selected_manich_title, 4);
        sViewsWithIds.put(R.id.open_gps_vip_selected_machine_rw_fg, 5);
        sViewsWithIds.put(R.id.open_gps_vip_selected_machine_go, 6);
        sViewsWithIds.put(R.id.open_gps_vip_selected_machine_cl, 7);
        sViewsWithIds.put(R.id.open_gps_vip_selected_machine_rw, 8);
        sViewsWithIds.put(R.id.open_gps_vip_selected_machine_count, 9);
        sViewsWithIds.put(R.id.open_gps_vip_selected_machine_tip, 10);
        sViewsWithIds.put(R.id.open_gps_vip_selected_machine_line, 11);
        sViewsWithIds.put(R.id.open_gps_vip_packages_title, 12);
        sViewsWithIds.put(R.id.open_gps_vip_packages_rw, 13);
        sViewsWithIds.put(R.id.open_gps_vip_packages_line, 14);
        sViewsWithIds.put(R.id.open_gps_vip_packages_rights_title, 15);
        sViewsWithIds.put(R.id.open_gps_vip_packages_rights_rw, 16);
        sViewsWithIds.put(R.id.open_gps_vip_packages_rights_line, 17);
        sViewsWithIds.put(R.id.open_gps_vip_paytype_rw, 18);
        sViewsWithIds.put(R.id.mCouponRl, 19);
        sViewsWithIds.put(R.id.mCouponRlTv, 20);
        sViewsWithIds.put(R.id.mProgressCouponRlBar, 21);
        sViewsWithIds.put(R.id.mCouponDeductionTv, 22);
        sViewsWithIds.put(R.id.mPeoplePayRl, 23);
        sViewsWithIds.put(R.id.mPeoplePayTv, 24);
        sViewsWithIds.put(R.id.mProgressBar, 25);
        sViewsWithIds.put(R.id.mCoinDeductionTv, 26);
        sViewsWithIds.put(R.id.mPeoplePaySwitch, 27);
        sViewsWithIds.put(R.id.open_gps_vip_pay_line, 28);
        sViewsWithIds.put(R.id.open_gps_vip_pay_cl, 29);
        sViewsWithIds.put(R.id.open_gps_vip_pay_total_name, 30);
        sViewsWithIds.put(R.id.open_gps_vip_pay_total_unit, 31);
        sViewsWithIds.put(R.id.open_gps_vip_pay_total_value, 32);
        sViewsWithIds.put(R.id.open_gps_vip_pay_total_value_confirm, 33);
        sViewsWithIds.put(R.id.mNetLoadView, 34);
    }

    public FragmentOpenLanveNorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the highest slot, 34 for mNetLoadView, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentOpenLanveNorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow FragmentOpenLanveNorBinding's constructor order, not slot order; for
        // example coinDeductionTv comes first from slot 26, and selectedMachineTitle comes last
        // from slot 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (net.evrirex.custom.NetLoadView) bindings[34]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.Switch) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ProgressBar) bindings[25]
            , (android.widget.ProgressBar) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout.setTag(null);
        // contentLayout, slot 1, has its tag cleared too, because it is located by tag rather than
        // by id; the root is the only other such view.
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind; that pass only clears the flag.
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
        // Locked so that a read on one thread sees the value written by invalidateAll or
        // executeBindings on another.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and returns true; nothing is stored because the layout has no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields passed to the superclass, no field change can arrive here, and this
        // returns false unconditionally.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Also clears the initial all-ones value, so after the first pass hasPendingBindings
            // is false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
