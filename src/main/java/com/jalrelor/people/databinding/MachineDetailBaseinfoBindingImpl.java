/*
 * Builds MachineDetailBaseinfoBinding from a machine_detail_baseinfo view tree. mapBindings fills
 * a twelve-slot array by view id, and the private constructor casts each slot to its field's type,
 * in the same order as the base constructor. mDirtyFlags, guarded by synchronized(this), is the
 * pending-rebind marker; with nothing to bind, executeBindings only clears it.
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
import com.youth.banner.Banner;
import net.evrirex.custom.RatingBar;

/**
 * machine_detail_baseinfo declares no variables or expressions, so this binding only holds view references.
 */
public class MachineDetailBaseinfoBindingImpl extends MachineDetailBaseinfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 11 in the base constructor's parameter order, so slot n feeds the
        // nth view argument.
        sViewsWithIds.put(R.id.machine_baseinfo_auth_code_text, 1);
        sViewsWithIds.put(R.id.machine_baseinfo_banner, 2);
        sViewsWithIds.put(R.id.machine_baseinfo_craft_type_text, 3);
        sViewsWithIds.put(R.id.machine_baseinfo_craft_years_text, 4);
        sViewsWithIds.put(R.id.machine_baseinfo_distance_text, 5);
        sViewsWithIds.put(R.id.machine_baseinfo_grade_comment_text, 6);
        sViewsWithIds.put(R.id.machine_baseinfo_intro_text, 7);
        sViewsWithIds.put(R.id.machine_baseinfo_name_text, 8);
        sViewsWithIds.put(R.id.machine_baseinfo_price_text, 9);
        sViewsWithIds.put(R.id.machine_baseinfo_proficiency_text, 10);
        sViewsWithIds.put(R.id.machine_baseinfo_rating_star, 11);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public MachineDetailBaseinfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: eleven ids plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MachineDetailBaseinfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] must be a Banner and bindings[11] the custom RatingBar; a mismatched view
        // type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (Banner) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (RatingBar) bindings[11]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the tag mapBindings used to find the root; setRootTag then stores this binding on
        // root for DataBindingUtil.getBinding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the scheduled rebind sees a complete binding.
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
            // True from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // True for every variableId; nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Locked because invalidateAll can set the flag from another thread while this clears
            // it.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
