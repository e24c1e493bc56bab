/*
 * Binds ModifyPwdActivity's title and three password fields by id, routes back and submit clicks
 * to its click method, and undoes both on unbind.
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

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  private View backBtnView;

  private View commitBtnView;

  @UiThread
  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'titleText'", TextView.class);
    target.currentPwdText = Utils.findRequiredViewAsType(source, R.id.current_pwd_input, "field 'currentPwdText'", EditText.class);
    target.newPwdText = Utils.findRequiredViewAsType(source, R.id.new_pwd_input, "field 'newPwdText'", EditText.class);
    target.confirmPwdText = Utils.findRequiredViewAsType(source, R.id.confirm_pwd_input, "field 'confirmPwdText'", EditText.class);
    // The back and submit views are kept in fields so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'click'");
    backBtnView = view;
    // Clicks pass through Butter Knife's debouncing listener, which drops a click arriving before
    // the previous one has finished, and then reach click(v).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_phone_commit, "method 'click'");
    commitBtnView = view;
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
    ModifyPwdActivity target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.currentPwdText = null;
    target.newPwdText = null;
    target.confirmPwdText = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
