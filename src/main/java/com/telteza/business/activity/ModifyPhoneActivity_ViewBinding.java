/*
 * Binds ModifyPhoneActivity's four text views by id and routes clicks from the back, get-code and
 * commit views to its click method; unbind reverses both. The three clicked views are kept in
 * fields so unbind can detach their listeners.
 */
package com.telteza.business.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telteza.business.R;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  private View backBtnView;

  private View getCheckCodeView;

  private View commitBtnView;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.new_phone, "field 'phoneText'", TextView.class);
    target.codeText = Utils.findRequiredViewAsType(source, R.id.check_code, "field 'codeText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'titleText'", TextView.class);
    // The get-code view is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.get_check_code, "field 'getCheckCodeBtn' and method 'click'");
    target.getCheckCodeBtn = Utils.castView(view, R.id.get_check_code, "field 'getCheckCodeBtn'", TextView.class);
    getCheckCodeView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // finished. It then forwards to click(v), which adds its own FastClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'click'");
    backBtnView = view;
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
    ModifyPhoneActivity target = this.target;
    // Throws if unbind runs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneText = null;
    target.codeText = null;
    target.titleText = null;
    target.getCheckCodeBtn = null;

    // Listeners are removed so these views no longer call into the activity after unbinding.
    getCheckCodeView.setOnClickListener(null);
    getCheckCodeView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
