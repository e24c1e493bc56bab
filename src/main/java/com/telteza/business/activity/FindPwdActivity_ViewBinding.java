/*
 * Connects a FindPwdActivity to the views of its inflated layout. The constructor looks up the two
 * text inputs and the code button, stores them in the activity's fields, and attaches click
 * listeners that forward to the activity's click and back methods. The three clickable views are
 * kept here so unbind can detach their listeners. unbind may run once, and afterwards the
 * activity's view fields are null.
 */
package com.telteza.business.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telteza.business.R;

public class FindPwdActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as the sign that bindings were
     * already cleared.
     */
    private FindPwdActivity target;

    private View getCheckCodeView;
    private View backBtnView;
    private View nextStepBtnView;

    @UiThread
    public FindPwdActivity_ViewBinding(FindPwdActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an IllegalStateException naming the field if the id is
        // absent or the view has the wrong type, so a layout missing any of these views fails at
        // bind time.
        target.userPhoneNumEdit = Utils.findRequiredViewAsType(source, R.id.user_phone_num, "field 'userPhoneNumEdit'", EditText.class);
        target.checkCodeText = Utils.findRequiredViewAsType(source, R.id.check_code, "field 'checkCodeText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.get_check_code, "field 'getCheckCodeBtn' and method 'click'");
        target.getCheckCodeBtn = Utils.castView(view, R.id.get_check_code, "field 'getCheckCodeBtn'", TextView.class);
        getCheckCodeView = view;
        // The debouncing listener drops a click that follows one it has just handled, until the
        // main thread resets it, so a double tap reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });
        // This view and the check-code view both forward to click, so click has to tell them apart
        // by view id.
        view = Utils.findRequiredView(source, R.id.next_step_btn, "method 'click'");
        nextStepBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FindPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so a second unbind throws above instead of running on
        // nulled fields.
        this.target = null;

        target.userPhoneNumEdit = null;
        target.checkCodeText = null;
        target.getCheckCodeBtn = null;

        // Detaching the listeners stops the views from holding the anonymous listeners, which hold
        // the activity.
        getCheckCodeView.setOnClickListener(null);
        getCheckCodeView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        nextStepBtnView.setOnClickListener(null);
        nextStepBtnView = null;
    }
}
