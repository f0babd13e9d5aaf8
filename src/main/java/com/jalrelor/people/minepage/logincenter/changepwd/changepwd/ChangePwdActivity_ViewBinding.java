/*
 * Connects ChangePwdActivity's annotated fields to views in its layout and sends clicks on three
 * of them to onViewClicked. The constructor looks up each required id and casts it to the field's
 * type. If an id is missing or has the wrong type, ButterKnife's Utils throws, using the
 * description string in the message. The three clickable views are kept here so unbind can remove
 * their listeners. unbind may run only once, because a second call finds target null and throws.
 */
package com.jalrelor.people.minepage.logincenter.changepwd.changepwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.people.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
    private ChangePwdActivity target;

    private View finishIconView;
    private View mesHaveView;
    private View registButtonView;

    @UiThread
    public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
        // The window's decor view is used as the search root so every id in the activity's content
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the method, so a failed lookup reports
        // everything that depends on this id.
        view = Utils.findRequiredView(source, R.id.finish_icon, "field 'finishIcon' and method 'onViewClicked'");
        target.finishIcon = Utils.castView(view, R.id.finish_icon, "field 'finishIcon'", ImageView.class);
        // The view is kept so unbind can take its listener off again; the target field alone is
        // cleared.
        finishIconView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
        target.emsNumber = Utils.findRequiredViewAsType(source, R.id.ems_number, "field 'emsNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.mes_have, "field 'mesHave' and method 'onViewClicked'");
        target.mesHave = Utils.castView(view, R.id.mes_have, "field 'mesHave'", TextView.class);
        mesHaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.pwdNew = Utils.findRequiredViewAsType(source, R.id.pwd_new, "field 'pwdNew'", EditText.class);
        target.pwdNewAgain = Utils.findRequiredViewAsType(source, R.id.pwd_new_again, "field 'pwdNewAgain'", EditText.class);
        view = Utils.findRequiredView(source, R.id.regist_button, "field 'registButton' and method 'onViewClicked'");
        target.registButton = Utils.castView(view, R.id.regist_button, "field 'registButton'", Button.class);
        registButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.handLine = Utils.findRequiredViewAsType(source, R.id.hand_line, "field 'handLine'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local and then set to null before the clearing below, so a second
        // call hits the IllegalStateException.
        ChangePwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields keeps the activity from holding views after unbinding.
        target.finishIcon = null;
        target.phoneNumber = null;
        target.emsNumber = null;
        target.mesHave = null;
        target.pwdNew = null;
        target.pwdNewAgain = null;
        target.registButton = null;
        target.handLine = null;

        // Each listener captures target, so removing it stops the views from reaching the activity
        // after unbind.
        finishIconView.setOnClickListener(null);
        finishIconView = null;
        mesHaveView.setOnClickListener(null);
        mesHaveView = null;
        registButtonView.setOnClickListener(null);
        registButtonView = null;
    }
}
