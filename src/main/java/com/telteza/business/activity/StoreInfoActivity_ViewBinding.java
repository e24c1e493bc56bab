/*
 * Binds StoreInfoActivity's title field and routes the back, ready and close buttons through
 * debounced listeners to click. The three View fields exist only so unbind can detach those
 * listeners. unbind may run once; it clears the title field and drops the references.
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

public class StoreInfoActivity_ViewBinding implements Unbinder {
  private StoreInfoActivity target;

  private View backView;

  private View preparedOkView;

  private View closeView;

  @UiThread
  public StoreInfoActivity_ViewBinding(final StoreInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming titleText if the header view is missing or is not a
    // TextView.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'titleText'", TextView.class);
    // These three buttons bind only a listener, with no activity field.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.prepared_ok_btn, "method 'click'");
    preparedOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'click'");
    closeView = view;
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
    StoreInfoActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;

    // Detaching the listeners stops the old views from calling click on the activity after unbind.
    backView.setOnClickListener(null);
    backView = null;
    preparedOkView.setOnClickListener(null);
    preparedOkView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
