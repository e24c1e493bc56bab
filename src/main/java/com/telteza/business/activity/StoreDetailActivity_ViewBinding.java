/*
 * Connects StoreDetailActivity's layout to its fields and click handlers. The constructor finds
 * each view in source, assigns the activity's fields, and routes clicks through debounced
 * listeners to upload, click or example. The View fields keep the views that got listeners so
 * unbind can detach them; unbind also clears the activity's fields and may run only once.
 */
package com.telteza.business.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telteza.business.R;

public class StoreDetailActivity_ViewBinding implements Unbinder {
  private StoreDetailActivity target;

  /**
   * Each of these holds a view that got a click listener, kept only so unbind can remove that
   * listener.
   */
  private View storeImgUploadView;

  private View storeLogoUploadView;

  private View closeView;

  private View backView;

  private View commitView;

  private View storeAddressLayoutView;

  private View storeFaceExampleView;

  private View storeLogoExampleView;

  @UiThread
  public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the view is missing
    // or has the wrong type, so a layout change fails here rather than later.
    target.storeNameEdit = Utils.findRequiredViewAsType(source, R.id.store_name_edit, "field 'storeNameEdit'", EditText.class);
    target.realNameEdit = Utils.findRequiredViewAsType(source, R.id.real_name_edit, "field 'realNameEdit'", TextView.class);
    target.storeAreaText = Utils.findRequiredViewAsType(source, R.id.store_address_text, "field 'storeAreaText'", TextView.class);
    target.storeAddressEdit = Utils.findRequiredViewAsType(source, R.id.store_address_edit, "field 'storeAddressEdit'", EditText.class);
    target.mobileText = Utils.findRequiredViewAsType(source, R.id.mobile_text, "field 'mobileText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'titleText'", TextView.class);
    // One lookup serves both the storeImg field and the upload listener, and castView then checks
    // that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.store_img_upload_btn, "field 'storeImg' and method 'upload'");
    target.storeImg = Utils.castView(view, R.id.store_img_upload_btn, "field 'storeImg'", ImageView.class);
    storeImgUploadView = view;
    // DebouncingOnClickListener shares one enabled flag across all instances and re-enables it on
    // the next main-thread pass, so a rapid second tap on any bound view is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upload(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_logo_upload_btn, "field 'storeLogo' and method 'upload'");
    target.storeLogo = Utils.castView(view, R.id.store_logo_upload_btn, "field 'storeLogo'", ImageView.class);
    storeLogoUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upload(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'click'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Back, commit and the address row get only a listener, with no activity field.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'click'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_address_layout, "method 'click'");
    storeAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Both sample views call example, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.store_face_example, "method 'example'");
    storeFaceExampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.example(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_logo_example, "method 'example'");
    storeLogoExampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.example(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDetailActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.storeNameEdit = null;
    target.realNameEdit = null;
    target.storeAreaText = null;
    target.storeAddressEdit = null;
    target.mobileText = null;
    target.titleText = null;
    target.storeImg = null;
    target.storeLogo = null;
    target.close = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    storeImgUploadView.setOnClickListener(null);
    storeImgUploadView = null;
    storeLogoUploadView.setOnClickListener(null);
    storeLogoUploadView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    backView.setOnClickListener(null);
    backView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    storeAddressLayoutView.setOnClickListener(null);
    storeAddressLayoutView = null;
    storeFaceExampleView.setOnClickListener(null);
    storeFaceExampleView = null;
    storeLogoExampleView.setOnClickListener(null);
    storeLogoExampleView = null;
  }
}
