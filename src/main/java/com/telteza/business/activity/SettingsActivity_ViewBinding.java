/*
 * Connects SettingsActivity to its layout. The constructor fills the three text fields and the
 * exit button field. It then attaches a click listener to each of the seven clickable views, and
 * all of them forward to target.click, which dispatches on the view id. unbind clears the activity
 * fields and detaches every listener. It works only once, since target is nulled on the first call
 * and a second call throws IllegalStateException.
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

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  /**
   * Each clickable view is held here, apart from the activity's fields, so unbind can still reach
   * it to remove its listener after those fields are set to null.
   */
  private View exitLoginBtnView;
  private View backBtn;
  private View changePhoneNumBtn;
  private View changePwdBtn;
  private View messageNotifyBtn;
  private View clearCacheBtn;
  private View aboutUsBtn;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // A required lookup throws an exception naming the field if the layout lacks this id or the
    // view is not a TextView, so the field is never left null.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'titleText'", TextView.class);
    target.currentPhoneNum = Utils.findRequiredViewAsType(source, R.id.current_phone_num, "field 'currentPhoneNum'", TextView.class);
    target.cacheSizeText = Utils.findRequiredViewAsType(source, R.id.cache_size_text, "field 'cacheSizeText'", TextView.class);
    View view;
    // The exit button is both a bound field and a click target, so the same view goes into
    // target.exitLoginBtn and into exitLoginBtnView.
    view = Utils.findRequiredView(source, R.id.exit_login_btn, "field 'exitLoginBtn' and method 'click'");
    target.exitLoginBtn = view;
    exitLoginBtnView = view;
    // A debouncing listener drops quick repeat taps, so a double tap on exit sends only one click.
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
    view = Utils.findRequiredView(source, R.id.change_phone_num_layout, "method 'click'");
    changePhoneNumBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pwd_layout, "method 'click'");
    changePwdBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_notify_layout, "method 'click'");
    messageNotifyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache_layout, "method 'click'");
    clearCacheBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_layout, "method 'click'");
    aboutUsBtn = view;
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
    // Copying target into a local lets this.target be nulled at once, which marks the binding as
    // spent, while the local still reaches the activity's fields below.
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.currentPhoneNum = null;
    target.cacheSizeText = null;
    target.exitLoginBtn = null;

    exitLoginBtnView.setOnClickListener(null);
    exitLoginBtnView = null;
    backBtn.setOnClickListener(null);
    backBtn = null;
    changePhoneNumBtn.setOnClickListener(null);
    changePhoneNumBtn = null;
    changePwdBtn.setOnClickListener(null);
    changePwdBtn = null;
    messageNotifyBtn.setOnClickListener(null);
    messageNotifyBtn = null;
    clearCacheBtn.setOnClickListener(null);
    clearCacheBtn = null;
    aboutUsBtn.setOnClickListener(null);
    aboutUsBtn = null;
  }
}
