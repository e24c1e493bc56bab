/*
 * Looks up the single CheckBox with id text in a ServiceTypeAdapter row and stores it in the
 * holder's textView field. unbind clears that field and throws if it is called a second time.
 */
package com.telteza.business.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telteza.business.R;

public class ServiceTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServiceTypeAdapter.ViewHolder target;

  @UiThread
  public ServiceTypeAdapter$ViewHolder_ViewBinding(ServiceTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The view must exist and be a CheckBox, otherwise holder creation fails with an exception
    // naming textView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
