/*
 * Binds the ten annotated view fields of EditDesActivity to views found by id and clears them on
 * unbind. The one-argument constructor searches the activity's decor view; the two-argument one
 * searches any root it is given. Both need the layout already in place, since every lookup is
 * required.
 */
package com.jalrelor.people.publishpage.machine.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.people.R;

public class EditDesActivity_ViewBinding implements Unbinder {

    private EditDesActivity target;

    @UiThread
    public EditDesActivity_ViewBinding(EditDesActivity target) {

        // Delegates with the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditDesActivity_ViewBinding(EditDesActivity target, View source) {

        this.target = target;

        // Each lookup throws IllegalStateException when the id is missing or the view has another
        // type, and the quoted field name appears in that message.
        target.mAppTitleTv = Utils.findRequiredViewAsType(source, R.id.mAppTitleTv, "field 'mAppTitleTv'", TextView.class);
        target.mAppBackIb = Utils.findRequiredViewAsType(source, R.id.mAppBackIb, "field 'mAppBackIb'", ImageButton.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", AppCompatEditText.class);
        target.txCount = Utils.findRequiredViewAsType(source, R.id.tx_count, "field 'txCount'", TextView.class);
        target.editDesTitle = Utils.findRequiredViewAsType(source, R.id.editDesTitle, "field 'editDesTitle'", TextView.class);
        target.editDes = Utils.findRequiredViewAsType(source, R.id.editDes, "field 'editDes'", TextView.class);
        // titleLine and lineOne are typed as plain View, so only their presence is checked.
        target.titleLine = Utils.findRequiredView(source, R.id.titleLine, "field 'titleLine'");
        target.lineOne = Utils.findRequiredView(source, R.id.line_one, "field 'lineOne'");
        target.voiceText = Utils.findRequiredViewAsType(source, R.id.voiceText, "field 'voiceText'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {

        final EditDesActivity target = this.target;
        // A second unbind throws. target is cleared before the fields, so afterwards this binding
        // keeps no reference to the activity.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAppTitleTv = null;
        target.mAppBackIb = null;
        target.tvSave = null;
        target.edContent = null;
        target.txCount = null;
        target.editDesTitle = null;
        target.editDes = null;
        target.titleLine = null;
        target.lineOne = null;
        target.voiceText = null;
    }
}
