/*
 * Connects PasswordLoginActivity to its inflated layout. The constructor looks up the two text
 * inputs and the three clickable views in the source view, stores the inputs on the activity, and
 * routes every click to the activity's single click(View) method. unbind reverses all of it. The
 * constructor needs the layout to exist already, and unbind may run only once per binding.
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

/**
 * 密码登陆界面
 * */
public class PasswordLoginActivity_ViewBinding implements Unbinder
{
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as released.
   */
  private PasswordLoginActivity target;

  /**
   * The three clickable views are kept in fields only so that unbind can detach their listeners
   * later.
   */
  private View backBtnView;

  private View passwordLoginBtnView;

  private View forgetPasswordView;

  @UiThread
  public PasswordLoginActivity_ViewBinding(final PasswordLoginActivity target, View source)
  {
    this.target = target;

    View view;
    target.userPhoneNumEdit = Utils.findRequiredViewAsType(source, R.id.user_phone_num, "field 'userPhoneNumEdit'", EditText.class);
    target.userPasswordEdit = Utils.findRequiredViewAsType(source, R.id.user_password, "field 'userPasswordEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'click'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_login_btn, "method 'click'");
    passwordLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "method 'click'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    PasswordLoginActivity target = this.target;
    // A second unbind call fails here rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhoneNumEdit = null;
    target.userPasswordEdit = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    passwordLoginBtnView.setOnClickListener(null);
    passwordLoginBtnView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
  }
}
