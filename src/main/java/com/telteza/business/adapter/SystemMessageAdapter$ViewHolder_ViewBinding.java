/*
 * Binds the four views of a SystemMessageAdapter row into the holder: the title, time and content
 * texts and the clickable LinearLayout. unbind clears them. Since SystemMessageAdapter inflates
 * the same sys_message_adapter_item layout as SysMessageAdpater, that layout must also contain
 * notify_content as a TextView.
 */
package com.telteza.business.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telteza.business.R;

public class SystemMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SystemMessageAdapter.ViewHolder target;

  @UiThread
  public SystemMessageAdapter$ViewHolder_ViewBinding(SystemMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.orderNotifyTitle = Utils.findRequiredViewAsType(source, R.id.order_notify_title, "field 'orderNotifyTitle'", TextView.class);
    target.orderNotifyTime = Utils.findRequiredViewAsType(source, R.id.order_notify_time, "field 'orderNotifyTime'", TextView.class);
    target.notifyMessageLayout = Utils.findRequiredViewAsType(source, R.id.notify_message_layout, "field 'notifyMessageLayout'", LinearLayout.class);
    // Only this binding requires notify_content. If that view is missing, holder creation fails
    // here.
    target.notifyContent = Utils.findRequiredViewAsType(source, R.id.notify_content, "field 'notifyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind call throw.
    this.target = null;

    target.orderNotifyTitle = null;
    target.orderNotifyTime = null;
    target.notifyMessageLayout = null;
    target.notifyContent = null;
  }
}
