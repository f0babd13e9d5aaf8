/*
 * Builds MachineDetailItemLayoutBinding from a machine_detail_item_layout view tree. mapBindings
 * fills a twenty-four-slot array by view id, and the private constructor casts slots 1 to 23 to
 * the types of the base constructor's parameters, in order. Slot 0, the LinearLayout root, stays
 * private here. mDirtyFlags, locked on this, records a pending rebind; with nothing to bind,
 * executeBindings only clears it.
 */
package com.jalrelor.people.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jalrelor.people.R;
import com.jalrelor.toolslib.view.TextColorSpanView;
import com.youth.banner.Banner;
import net.evrirex.custom.RatingBar;

/**
 * machine_detail_item_layout declares no variables or expressions, so this binding only holds view references.
 */
public class MachineDetailItemLayoutBindingImpl extends MachineDetailItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 23 follow the base constructor's parameter order, so slot n feeds its nth
        // view argument.
        sViewsWithIds.put(R.id.machine_detail_auth_text, 1);
        sViewsWithIds.put(R.id.machine_detail_address_text, 2);
        // addressBg takes slot 3, which the constructor passes as addressLayout; the id and the
        // field name differ.
        sViewsWithIds.put(R.id.addressBg, 3);
        sViewsWithIds.put(R.id.machine_detail_brand_model_text, 4);
        sViewsWithIds.put(R.id.machine_detail_brand_model_label, 5);
        sViewsWithIds.put(R.id.machine_detail_more_params_text, 6);
        sViewsWithIds.put(R.id.machine_detail_price_text, 7);
        sViewsWithIds.put(R.id.machine_detail_status_text, 8);
        sViewsWithIds.put(R.id.machine_detail_delivery_time_text, 9);
        sViewsWithIds.put(R.id.machine_detail_delivery_time_label, 10);
        sViewsWithIds.put(R.id.machine_detail_type_model_text, 11);
        sViewsWithIds.put(R.id.machine_detail_distance_text, 12);
        sViewsWithIds.put(R.id.machine_detail_badge_first, 13);
        sViewsWithIds.put(R.id.machine_detail_badge_second, 14);
        sViewsWithIds.put(R.id.machine_detail_badge_third, 15);
        sViewsWithIds.put(R.id.machine_detail_intro_text, 16);
        sViewsWithIds.put(R.id.machine_detail_banner, 17);
        sViewsWithIds.put(R.id.machine_detail_rating_star, 18);
        sViewsWithIds.put(R.id.machine_detail_auth_code_text, 19);
        sViewsWithIds.put(R.id.machine_detail_name_text, 20);
        sViewsWithIds.put(R.id.machine_detail_extra_label, 21);
        sViewsWithIds.put(R.id.machine_detail_extra_text, 22);
        sViewsWithIds.put(R.id.machine_detail_grade_comment_text, 23);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public MachineDetailItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-four slots: twenty-three ids plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private MachineDetailItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[7] must be a TextColorSpanView, [17] a Banner and [18] the custom RatingBar, or
        // the cast throws ClassCastException; slots 13 to 15 only need to be a View, so any view
        // type passes.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextColorSpanView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (View) bindings[13]
            , (View) bindings[14]
            , (View) bindings[15]
            , (TextView) bindings[16]
            , (Banner) bindings[17]
            , (RatingBar) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used for the root; setRootTag then records this binding on
        // root so DataBindingUtil.getBinding can return it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Comes last in the constructor so the first scheduled rebind sees every field set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so assigning it marks a full rebind.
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
        // Returns true for every variableId and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock that invalidateAll takes.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, so hasPendingBindings is true even before invalidateAll narrows it
     * to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
