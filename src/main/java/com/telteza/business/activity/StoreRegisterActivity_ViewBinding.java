/*
 * Connects a StoreRegisterActivity to its inflated layout. The constructor looks up two edit
 * fields and one text view by id and stores them in the activity's fields. It also sends taps on
 * the get-code, back and next-step views to the activity's single click method, each through a
 * debouncing listener. The three tapped views are kept so unbind can detach their listeners later.
 * unbind clears the activity's view fields and the held views, and calling it a second time throws
 * IllegalStateException.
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

public class StoreRegisterActivity_ViewBinding implements Unbinder {
  private StoreRegisterActivity target;

  private View viewGetCheckCode;

  private View viewBackBtn;

  private View viewNextStepBtn;

  @UiThread
  public StoreRegisterActivity_ViewBinding(final StoreRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.userPhoneNumEdit = Utils.findRequiredViewAsType(source, R.id.user_phone_num, "field 'userPhoneNumEdit'", EditText.class);
    target.checkCodeText = Utils.findRequiredViewAsType(source, R.id.check_code, "field 'checkCodeText'", EditText.class);
    // The get-code view is both the getCheckCodeBtn field and a click source, so it is found once
    // without a type and then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.get_check_code, "field 'getCheckCodeBtn' and method 'click'");
    target.getCheckCodeBtn = Utils.castView(view, R.id.get_check_code, "field 'getCheckCodeBtn'", TextView.class);
    viewGetCheckCode = view;
    // DebouncingOnClickListener filters out rapid repeated taps before passing them on to click,
    // so all three views share one handler that tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'click'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_step_btn, "method 'click'");
    viewNextStepBtn = view;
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
    StoreRegisterActivity target = this.target;
    // Copying target into a local and then nulling the field lets a repeated call be detected:
    // after the first unbind this.target is null and this line throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhoneNumEdit = null;
    target.checkCodeText = null;
    target.getCheckCodeBtn = null;

    // Removing each listener drops the reference from the view to the activity captured inside the
    // anonymous listener.
    viewGetCheckCode.setOnClickListener(null);
    viewGetCheckCode = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewNextStepBtn.setOnClickListener(null);
    viewNextStepBtn = null;
  }
}
