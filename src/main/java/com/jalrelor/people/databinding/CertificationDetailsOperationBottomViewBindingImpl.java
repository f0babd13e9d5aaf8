/*
 * Implements the bottom bar binding by resolving the root ConstraintLayout and nine id-tagged
 * views into ten slots and passing the views to the superclass. With no includes and no observed
 * fields, onFieldChange always returns false and the dirty word only ever carries the
 * invalidate-all bit 0x1. executeBindings just clears that bit, since no view is bound from data;
 * the binding's use is to give callers typed view references.
 */
package com.jalrelor.people.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CertificationDetailsOperationBottomViewBindingImpl extends CertificationDetailsOperationBottomViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings needs only the id map.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jalrelor.people.R.id.mShareImage, 1);
        sViewsWithIds.put(com.jalrelor.people.R.id.mShareText, 2);
        sViewsWithIds.put(com.jalrelor.people.R.id.mShareGroup, 3);
        sViewsWithIds.put(com.jalrelor.people.R.id.mMessageImage, 4);
        sViewsWithIds.put(com.jalrelor.people.R.id.mMessageText, 5);
        sViewsWithIds.put(com.jalrelor.people.R.id.mMessageGroup, 6);
        sViewsWithIds.put(com.jalrelor.people.R.id.sendOrder, 7);
        sViewsWithIds.put(com.jalrelor.people.R.id.callPhone, 8);
        sViewsWithIds.put(com.jalrelor.people.R.id.mShareSingle, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootConstraintLayout;

    public CertificationDetailsOperationBottomViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Ten slots: the root at 0 plus the nine mapped ids at 1 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CertificationDetailsOperationBottomViewBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Zero local fields. Slot 8 (callPhone) comes first because the superclass orders its
        // parameters differently from the slots.
        super(bindingComponent, root, 0, (TextView) bindings[8], (Group) bindings[6],
                (AppCompatImageView) bindings[4], (TextView) bindings[5], (Group) bindings[3],
                (AppCompatImageView) bindings[1], (TextView) bindings[9], (TextView) bindings[2],
                (TextView) bindings[7]);
        rootConstraintLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root.
        rootConstraintLayout.setTag(null);
        setRootTag(root);
        // Sets 0x1 and requests a rebind, which only clears the flag again.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own word matters; there are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change is reported as not handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are held, so the value is discarded and the result is true for every id.
        boolean variableSet = true;
            return variableSet;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
