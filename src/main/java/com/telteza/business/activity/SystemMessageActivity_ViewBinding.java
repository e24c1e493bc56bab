/*
 * Fills SystemMessageActivity's title, list and empty-view fields from the layout by id, and sends
 * taps on the back view to the activity's click method. The back view is kept so unbind can remove
 * its listener. unbind then clears the three fields and throws IllegalStateException if called
 * again.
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
import com.telteza.business.widget.EmptyRecyclerView;

public class SystemMessageActivity_ViewBinding implements Unbinder {
  private SystemMessageActivity target;

  private View viewBackBtn;

  @UiThread
  public SystemMessageActivity_ViewBinding(final SystemMessageActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'titleText'", TextView.class);
    target.sysMessageRV = Utils.findRequiredViewAsType(source, R.id.sys_message_rv, "field 'sysMessageRV'", EmptyRecyclerView.class);
    // emptyView is looked up without a type check because the field is a plain View.
    target.emptyView = Utils.findRequiredView(source, R.id.id_empty_view, "field 'emptyView'");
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
    SystemMessageActivity target = this.target;
    // After the first unbind this.target is null, so this check turns a repeated call into an
    // exception instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.sysMessageRV = null;
    target.emptyView = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
