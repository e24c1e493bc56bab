/*
 * Binds a JobAccountActivity. It fills the activity's title and RecyclerView fields and sends
 * back_btn clicks through a debouncing listener to click. unbind may run once; it nulls the two
 * fields and removes the listener.
 */
package com.telteza.business.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telteza.business.R;

public class JobAccountActivity_ViewBinding implements Unbinder {
  private JobAccountActivity target;

  private View backBtnView;

  @UiThread
  public JobAccountActivity_ViewBinding(final JobAccountActivity target, View source) {
    this.target = target;

    View view;
    // Lookups throw IllegalStateException naming the field if an id is missing or the view type
    // differs.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'titleText'", TextView.class);
    target.jobAccountRV = Utils.findRequiredViewAsType(source, R.id.job_account_rv, "field 'jobAccountRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'click'");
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
    JobAccountActivity target = this.target;
    // target is nulled before the fields so a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.jobAccountRV = null;

    // Removing the listener leaves the view with no reference back to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
