/*
 * Binds a LoginActivity. The constructor fills the phone, code and code-button fields from the
 * layout and attaches debouncing click listeners to the password-login, login and register views,
 * all forwarding to click. unbind may run once; it nulls the three fields and removes the three
 * listeners.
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

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View passwordLoginView;
    private View loginBtnView;
    private View registerView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        View view;
        target.userPhoneNumEdit = Utils.findRequiredViewAsType(source, R.id.user_phone_num, "field 'userPhoneNumEdit'", EditText.class);
        target.checkCodeEdit = Utils.findRequiredViewAsType(source, R.id.check_code, "field 'checkCodeEdit'", EditText.class);
        // get_check_code is bound only as a field; this binding attaches no click listener to it.
        target.getCodeText = Utils.findRequiredViewAsType(source, R.id.get_check_code, "field 'getCodeText'", TextView.class);
        // All three listeners call the same click, which picks the action from the view id, so
        // these ids must match its switch cases.
        view = Utils.findRequiredView(source, R.id.password_login, "method 'click'");
        passwordLoginView = view;
        // The debouncing listener drops a click that follows one it has just handled, until the
        // main thread resets it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn, "method 'click'");
        loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.register, "method 'click'");
        registerView = view;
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
        LoginActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userPhoneNumEdit = null;
        target.checkCodeEdit = null;
        target.getCodeText = null;

        // Removing the listeners before dropping the references leaves the views with no path back
        // to the activity.
        passwordLoginView.setOnClickListener(null);
        passwordLoginView = null;
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        registerView.setOnClickListener(null);
        registerView = null;
    }
}
