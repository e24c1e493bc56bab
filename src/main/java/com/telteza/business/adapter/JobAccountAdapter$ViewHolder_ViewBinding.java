/*
 * Looks up four views in a JobAccountAdapter row by id (three text views and a nested
 * RecyclerView) and stores them in the holder's fields. Each lookup is required and type-checked,
 * so a missing or wrongly typed view makes construction throw an exception naming the field.
 * unbind nulls those fields once and throws IllegalStateException on a second call.
 */
package com.telteza.business.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telteza.business.R;

public class JobAccountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JobAccountAdapter.ViewHolder target;

  @UiThread
  public JobAccountAdapter$ViewHolder_ViewBinding(JobAccountAdapter.ViewHolder target, View source) {
    this.target = target;

    target.orderTimeText = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTimeText'", TextView.class);
    target.openLockNumText = Utils.findRequiredViewAsType(source, R.id.open_lock_num, "field 'openLockNumText'", TextView.class);
    target.changeLockNumText = Utils.findRequiredViewAsType(source, R.id.change_lock_num, "field 'changeLockNumText'", TextView.class);
    target.memberTaskDetailRV = Utils.findRequiredViewAsType(source, R.id.member_task_detail_rv, "field 'memberTaskDetailRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobAccountAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as used, so any later unbind call fails
    // at the check above.
    this.target = null;

    target.orderTimeText = null;
    target.openLockNumText = null;
    target.changeLockNumText = null;
    target.memberTaskDetailRV = null;
  }
}
