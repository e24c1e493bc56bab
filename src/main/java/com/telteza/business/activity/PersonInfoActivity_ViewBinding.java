/*
 * Wires PersonInfoActivity to its layout. The constructor finds six text and image views and
 * stores them on the activity, then attaches debouncing listeners to five clickable views. Every
 * listener forwards to click(View), where the view id decides the action. unbind clears the
 * activity's fields, detaches each listener and drops the view references, so the views no longer
 * hold callbacks into the activity. It may run only once per binding.
 */
package com.telteza.business.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telteza.business.R;

public class PersonInfoActivity_ViewBinding implements Unbinder
{
  /**
   * Non-null from construction until unbind, which also uses it to detect a repeat call.
   */
  private PersonInfoActivity target;

  private View backBtnView;

  private View saveView;

  private View userPicLayoutView;

  private View enterpriseLayoutView;

  private View addressLayoutView;

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source)
  {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is missing or the view has another type,
    // so the layout and the activity's fields must stay in step.
    target.enterpriseText = Utils.findRequiredViewAsType(source, R.id.enterprise, "field 'enterpriseText'", TextView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressText'", TextView.class);
    target.storeImg = Utils.findRequiredViewAsType(source, R.id.store_img, "field 'storeImg'", ImageView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.storeMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'storeMobile'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'titleText'", TextView.class);
    // Clickable views are held here only so that unbind can remove their listeners; the activity
    // never receives these references.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'click'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'click'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_pic_layout, "method 'click'");
    userPicLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise_layout, "method 'click'");
    enterpriseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_layout, "method 'click'");
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    PersonInfoActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enterpriseText = null;
    target.addressText = null;
    target.storeImg = null;
    target.storeName = null;
    target.storeMobile = null;
    target.titleText = null;

    // Listeners are cleared before the references are dropped, because once a reference is null
    // the view can no longer be reached from here.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    userPicLayoutView.setOnClickListener(null);
    userPicLayoutView = null;
    enterpriseLayoutView.setOnClickListener(null);
    enterpriseLayoutView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
  }
}
