/*
 * Binds the username, city and mobile text views of a MemberListAdapter row to the holder's fields
 * by id. Every lookup is required and type-checked, so a missing view throws an exception naming
 * the field. unbind clears the three fields and rejects a second call with IllegalStateException.
 */
package com.telteza.business.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telteza.business.R;

public class MemberListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemberListAdapter.ViewHolder target;

  @UiThread
  public MemberListAdapter$ViewHolder_ViewBinding(MemberListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.usernameText = Utils.findRequiredViewAsType(source, R.id.username, "field 'usernameText'", TextView.class);
    target.cityText = Utils.findRequiredViewAsType(source, R.id.city, "field 'cityText'", TextView.class);
    target.mobileText = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobileText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind fail at once.
    this.target = null;

    target.usernameText = null;
    target.cityText = null;
    target.mobileText = null;
  }
}
