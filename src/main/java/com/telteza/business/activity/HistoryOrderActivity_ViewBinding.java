/*
 * Binds a HistoryOrderActivity. The constructor fills its title, tab layout and pager fields from
 * the layout and routes back_btn clicks through a debouncing listener to the activity's click
 * method. unbind may be called once; it nulls those fields and detaches the listener.
 */
package com.telteza.business.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.telteza.business.R;

public class HistoryOrderActivity_ViewBinding implements Unbinder {
  private HistoryOrderActivity target;

  private View backBtnView;

  @UiThread
  public HistoryOrderActivity_ViewBinding(final HistoryOrderActivity target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view throws IllegalStateException here, with the quoted field
    // description in the message.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'titleText'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.history_order_tabs_layout, "field 'mTabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'click'");
    // Kept only so unbind can remove the listener attached just below.
    backBtnView = view;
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
    HistoryOrderActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.mTabLayout = null;
    target.viewPager = null;

    // Removing the listener drops the path from the view back to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
