/*
 * Binds the three views of a SysMessageAdpater row into the holder's fields: the title text, the
 * time text and the clickable LinearLayout. unbind clears them. Because unbind nulls the target
 * reference first, a second call throws IllegalStateException.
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

public class SysMessageAdpater$ViewHolder_ViewBinding implements Unbinder {
  private SysMessageAdpater.ViewHolder target;

  @UiThread
  public SysMessageAdpater$ViewHolder_ViewBinding(SysMessageAdpater.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.orderNotifyTitle = Utils.findRequiredViewAsType(source, R.id.order_notify_title, "field 'orderNotifyTitle'", TextView.class);
    target.orderNotifyTime = Utils.findRequiredViewAsType(source, R.id.order_notify_time, "field 'orderNotifyTime'", TextView.class);
    target.notifyMessageLayout = Utils.findRequiredViewAsType(source, R.id.notify_message_layout, "field 'notifyMessageLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysMessageAdpater.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNotifyTitle = null;
    target.orderNotifyTime = null;
    target.notifyMessageLayout = null;
  }
}
