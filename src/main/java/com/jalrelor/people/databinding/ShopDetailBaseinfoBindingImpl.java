/*
 * Concrete binding for the shop detail layout that finds its views in one pass and has nothing to
 * bind into them. mapBindings walks the root and fills an 18-slot array, using sViewsWithIds to
 * give each id its slot. Slot 0 holds the root NestedScrollView. The private constructor casts the
 * slots into the parent's fields in parameter order. Because the layout declares no variables or
 * observables, the dirty-flag cycle only sets and clears one bit.
 */
package com.jalrelor.people.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalrelor.people.R;

public class ShopDetailBaseinfoBindingImpl extends ShopDetailBaseinfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other binding layouts.
        sIncludes = null;
        // Each view id is given a fixed slot in the bindings array, and slot 0 is kept for the
        // root; for example R.id.line1 goes to slot 7, which the constructor casts into divider1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mBanner, 1);
        sViewsWithIds.put(R.id.mCompanyNameTv, 2);
        sViewsWithIds.put(R.id.mMachineVisiblyIv, 3);
        sViewsWithIds.put(R.id.mRatingBar, 4);
        sViewsWithIds.put(R.id.mGradeTextTv, 5);
        sViewsWithIds.put(R.id.mCommentTextTv, 6);
        sViewsWithIds.put(R.id.line1, 7);
        sViewsWithIds.put(R.id.mCompanyTypeTv, 8);
        sViewsWithIds.put(R.id.machine_detail_distance, 9);
        sViewsWithIds.put(R.id.mCompanyAreaTv, 10);
        sViewsWithIds.put(R.id.line2, 11);
        sViewsWithIds.put(R.id.mCompanyAddressTv, 12);
        sViewsWithIds.put(R.id.mNavigationTv, 13);
        sViewsWithIds.put(R.id.mBarrier, 14);
        sViewsWithIds.put(R.id.line3, 15);
        sViewsWithIds.put(R.id.mAuthMachineIntroTv, 16);
        sViewsWithIds.put(R.id.mIntroTv, 17);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ShopDetailBaseinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size, covering slot 0 for the root plus slots 1 to 17 from the table
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ShopDetailBaseinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable is tracked; each cast must match the view
        // type at that slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (com.youth.banner.Banner) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (net.evrirex.custom.RatingBar) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag on the root ScrollView after it has been mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, so hasPendingBindings is true right
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no variable or field needs its own flag.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; there are no expressions to evaluate or views to update.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll runs after this initializer
     * and replaces it with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
