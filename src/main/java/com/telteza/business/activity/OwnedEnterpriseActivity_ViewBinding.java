/*
 * Binds OwnedEnterpriseActivity's name field and title to its layout and routes back, clear and
 * save taps to its click method through debouncing listeners. Each view is looked up by id and
 * must exist with the expected type, or construction fails with the quoted field description.
 * unbind clears the activity's fields, detaches the three listeners and throws if called a second
 * time.
 */
package com.telteza.business.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telteza.business.R;

public class OwnedEnterpriseActivity_ViewBinding implements Unbinder {
  private OwnedEnterpriseActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View viewBackBtn;

  private View viewClear;

  private View viewSave;

  @UiThread
  public OwnedEnterpriseActivity_ViewBinding(final OwnedEnterpriseActivity target, View source) {
    this.target = target;

    View view;
    target.enterpriseNameEdit = Utils.findRequiredViewAsType(source, R.id.enterprise_name_edit, "field 'enterpriseNameEdit'", EditText.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'titleText'", TextView.class);
    // All three buttons share click(View), which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'click'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "method 'click'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'click'");
    viewSave = view;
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
    OwnedEnterpriseActivity target = this.target;
    // target is nulled on the first unbind, so a repeat call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enterpriseNameEdit = null;
    target.titleText = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
