/*
 * Builds the complaint binding by walking the inflated view tree once, placing views into an array
 * at fixed indexes, and handing them to the abstract class's constructor. The layout declares no
 * variables or expressions. Because of that, the dirty-flag methods only track whether a rebind is
 * pending, and executeBindings has nothing to apply beyond clearing the flags.
 */
package com.jalrelor.people.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrelor.people.R;
import com.makeramen.roundedimageview.RoundedImageView;

import net.evrirex.custom.AppTitleLayout;
import net.evrirex.custom.NetLoadView;
import net.evrirex.custom.component.SubmitButton;

public class ActivityComplaintBindingImpl extends ActivityComplaintBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to a slot in the bindings array. Slot 0 is kept for the root, so ids
        // start at 1, and the highest slot, 14, sets the array size of 15 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mTitleBar, 1);
        sViewsWithIds.put(R.id.activity_complaint_type, 2);
        sViewsWithIds.put(R.id.activity_complaint_type_ll, 3);
        sViewsWithIds.put(R.id.activity_complaint_type_item, 4);
        sViewsWithIds.put(R.id.activity_complaint_type_line, 5);
        sViewsWithIds.put(R.id.activity_complaint_reason, 6);
        sViewsWithIds.put(R.id.activity_complaint_content_ll, 7);
        sViewsWithIds.put(R.id.activity_complaint_content, 8);
        sViewsWithIds.put(R.id.activity_complaint_content_length, 9);
        sViewsWithIds.put(R.id.activity_complaint_img, 10);
        sViewsWithIds.put(R.id.activity_complaint_img_add, 11);
        sViewsWithIds.put(R.id.mDelIv, 12);
        sViewsWithIds.put(R.id.activity_complaint_send, 13);
        sViewsWithIds.put(R.id.mNetLoadView, 14);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityComplaintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 15-element array. The count must stay one above the highest index in
        // sViewsWithIds, or storing that view goes out of bounds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityComplaintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class at that slot in the layout. For example, slot 8
        // (activity_complaint_content) must be an EditText, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (EditText) bindings[8]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[10]
            , (RoundedImageView) bindings[11]
            , (TextView) bindings[6]
            , (SubmitButton) bindings[13]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (View) bindings[5]
            , (LinearLayout) bindings[3]
            , (AppTitleLayout) bindings[1]
            , (ImageView) bindings[12]
            , (NetLoadView) bindings[14]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root. setRootTag then attaches
        // this binding to the root view so it can be looked up from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this layout uses; setting it marks a full rebind as
                // pending.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No bound expressions exist, so clearing the flags is all that executing bindings
            // does.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set. The initializer runs right after super() returns, and the
     * constructor's invalidateAll then narrows the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
