/*
 * Connects SetNewPwdActivity to its layout. The constructor fills the two password fields and
 * attaches click listeners to the commit and back views, and each listener forwards to
 * target.click. unbind reverses this and works only once, because target is cleared on the first
 * call and a second call throws.
 */
package com.telteza.business.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telteza.business.R;

public class SetNewPwdActivity_ViewBinding implements Unbinder {
  private SetNewPwdActivity target;

  private View commitBtn;
  /**
   * The two clickable views are kept here so unbind can detach their listeners, since the activity
   * holds no fields for them.
   */
  private View backBtn;

  @UiThread
  public SetNewPwdActivity_ViewBinding(SetNewPwdActivity target, View source) {
    this.target = target;

    target.newPwdEdit = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'newPwdEdit'", EditText.class);
    target.confirmPwdEdit = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPwdEdit'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.commit, "method 'click'");
    commitBtn = view;
    // A debouncing listener drops rapid repeat taps, so a quick double tap on commit does not
    // submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'click'");
    backBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetNewPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPwdEdit = null;
    target.confirmPwdEdit = null;

    commitBtn.setOnClickListener(null);
    commitBtn = null;
    backBtn.setOnClickListener(null);
    backBtn = null;
  }
}
