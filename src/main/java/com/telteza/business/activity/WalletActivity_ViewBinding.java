/*
 * Wires only the back view of WalletActivity, passing its taps through a debouncing listener to
 * the activity's click method. No activity fields are bound, so unbind just detaches that
 * listener, and a second unbind throws IllegalStateException.
 */
package com.telteza.business.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telteza.business.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  private View viewBackBtn;

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'click'");
    viewBackBtn = view;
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
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Clearing the listener drops the view's reference to the activity captured by the listener.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
