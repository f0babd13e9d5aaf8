/*
 * Looks up the activity's seven bound views by id, assigns them to its fields, and clears them
 * again in unbind. Each lookup is required and typed, so a missing id or a view of the wrong class
 * fails during binding rather than later in initView.
 */
package com.jalrelor.people.minepage.identity_certification.expert;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.people.R;

import net.evrirex.custom.NetLoadView;

public class ExpertCertificationActivity_ViewBinding implements Unbinder {
    private ExpertCertificationActivity target;

    @UiThread
    public ExpertCertificationActivity_ViewBinding(ExpertCertificationActivity target) {
        // Uses the window decor view as the search root, which covers the whole content of the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExpertCertificationActivity_ViewBinding(ExpertCertificationActivity target, View source) {
        this.target = target;

        target.mUserNameEt = Utils.findRequiredViewAsType(source, R.id.mUserNameEt, "field 'mUserNameEt'", EditText.class);
        target.mSchoolEt = Utils.findRequiredViewAsType(source, R.id.mSchoolEt, "field 'mSchoolEt'", EditText.class);
        target.mTitleEt = Utils.findRequiredViewAsType(source, R.id.mTitleEt, "field 'mTitleEt'", EditText.class);
        target.mResumeTv = Utils.findRequiredViewAsType(source, R.id.mResumeTv, "field 'mResumeTv'", TextView.class);
        target.mSubmitTv = Utils.findRequiredViewAsType(source, R.id.mSubmitTv, "field 'mSubmitTv'", TextView.class);
        // This id comes from the common base module's R rather than this module's, so the layout
        // must use that shared id.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.jalrelor.common.base.R.id.mRecyclerView,
                "field 'mRecyclerView'", RecyclerView.class);
        target.mNetLoadView = Utils.findRequiredViewAsType(source, R.id.mNetLoadView, "field 'mNetLoadView'", NetLoadView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpertCertificationActivity target = this.target;
        // Reading target into a local first lets the fields be nulled after the binding's own
        // reference is dropped. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserNameEt = null;
        target.mSchoolEt = null;
        target.mTitleEt = null;
        target.mResumeTv = null;
        target.mSubmitTv = null;
        target.mRecyclerView = null;
        target.mNetLoadView = null;
    }
}
