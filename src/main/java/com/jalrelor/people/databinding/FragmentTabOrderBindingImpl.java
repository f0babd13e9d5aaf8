/*
 * Builds FragmentTabOrderBinding from a fragment_tab_order view tree in one pass. mapBindings
 * fills a seven-slot array using sViewsWithIds, and the private constructor casts each slot to the
 * type of its field. With nothing to bind, mDirtyFlags, guarded by synchronized(this), only
 * records whether a rebind is pending, and executeBindings just clears it.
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
import androidx.recyclerview.widget.RecyclerView;
import com.jalrelor.people.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import net.evrirex.custom.NetLoadView;

/**
 * fragment_tab_order declares no variables or expressions, so this binding only holds view references.
 */
public class FragmentTabOrderBindingImpl extends FragmentTabOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so ids start at
        // 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mNetLoadView, 1);
        // Taken from the com.jalrelor.common.base R class rather than this module's.
        sViewsWithIds.put(com.jalrelor.common.base.R.id.mSmartRefreshLayout, 2);
        sViewsWithIds.put(R.id.tab_dispatch_order_list, 3);
        sViewsWithIds.put(R.id.tab_order_divider, 4);
        sViewsWithIds.put(R.id.tab_order_tip_text, 5);
        sViewsWithIds.put(R.id.tab_order_tip_layout, 6);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public FragmentTabOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTabOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow sViewsWithIds; for example, tab_dispatch_order_list is 3, so bindings[3]
        // becomes the RecyclerView. A view of another type in a slot throws ClassCastException
        // here, and the 0 is the observable-field count.
        super(bindingComponent, root, 0
            , (NetLoadView) bindings[1]
            , (SmartRefreshLayout) bindings[2]
            , (RecyclerView) bindings[3]
            , (View) bindings[4]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[6]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings read to find the root; setRootTag then records this binding
        // on root so DataBindingUtil.getBinding can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
            // Returns true for any variableId and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1; either way
     * hasPendingBindings reports true.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
