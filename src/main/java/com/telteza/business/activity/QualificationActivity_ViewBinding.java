/*
 * Connects QualificationActivity's layout to its fields and handlers. The constructor looks up
 * each required view, casts it to the field's type, and attaches listeners that forward clicks to
 * upload, click or showExample and check changes to onChecked. Each view given a listener is kept
 * in a field so that unbind can detach every listener and null every activity field. After that
 * the binding cannot be used again.
 */
package com.telteza.business.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telteza.business.R;

public class QualificationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private QualificationActivity target;

  /**
   * These views are kept only so that unbind can remove the listeners attached to them.
   */
  private View frontFaceImgView;

  private View backFaceImgView;

  private View handFrontImgView;

  private View licenseImgView;

  private View closeView;

  private View longTimeView;

  private View fixedTimeView;

  private View backBtnView;

  private View commitView;

  private View storeFrontFaceExampleView;

  private View storeBackFaceExampleView;

  private View storeHandFaceExampleView;

  private View licensePicExampleView;

  @UiThread
  public QualificationActivity_ViewBinding(QualificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted description names the field in that error.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'titleText'", TextView.class);
    target.storeNameEdit = Utils.findRequiredViewAsType(source, R.id.store_name_edit, "field 'storeNameEdit'", EditText.class);
    target.idNumEdit = Utils.findRequiredViewAsType(source, R.id.id_num_edit, "field 'idNumEdit'", EditText.class);
    target.unitNameEdit = Utils.findRequiredViewAsType(source, R.id.unit_name_edit, "field 'unitNameEdit'", EditText.class);
    target.registerNumEdit = Utils.findRequiredViewAsType(source, R.id.register_num_edit, "field 'registerNumEdit'", EditText.class);
    target.registerAddressEdit = Utils.findRequiredViewAsType(source, R.id.register_address_edit, "field 'registerAddressEdit'", EditText.class);
    target.corporationEdit = Utils.findRequiredViewAsType(source, R.id.corporation_edit, "field 'corporationEdit'", EditText.class);
    // Views that are both fields and click targets are looked up once with findRequiredView, then
    // cast for the field. The same view gets the listener.
    view = Utils.findRequiredView(source, R.id.front_face_img_upload_btn, "field 'frontFaceImg' and method 'upload'");
    target.frontFaceImg = Utils.castView(view, R.id.front_face_img_upload_btn, "field 'frontFaceImg'", ImageView.class);
    frontFaceImgView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks, so a quick double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_face_img_upload_btn, "field 'backFaceImg' and method 'upload'");
    target.backFaceImg = Utils.castView(view, R.id.back_face_img_upload_btn, "field 'backFaceImg'", ImageView.class);
    backFaceImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hand_front_img_upload_btn, "field 'handFrontImg' and method 'upload'");
    target.handFrontImg = Utils.castView(view, R.id.hand_front_img_upload_btn, "field 'handFrontImg'", ImageView.class);
    handFrontImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.license_img_upload_btn, "field 'licenseImg' and method 'upload'");
    target.licenseImg = Utils.castView(view, R.id.license_img_upload_btn, "field 'licenseImg'", ImageView.class);
    licenseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'click'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These two views have no activity field. They must be CompoundButtons for the listener cast
    // to work.
    view = Utils.findRequiredView(source, R.id.long_time, "method 'onChecked'");
    longTimeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // castParam casts the changed button to RadioButton to match onChecked's parameter, and
        // throws if it is another kind of CompoundButton.
        target.onChecked(Utils.castParam(p0, "onCheckedChanged", 0, "onChecked", 0, RadioButton.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.fixed_time, "method 'onChecked'");
    fixedTimeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChecked(Utils.castParam(p0, "onCheckedChanged", 0, "onChecked", 0, RadioButton.class), p1);
      }
    });
    // back_btn and commit are bound only to the click method, not to fields, yet both are still
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'click'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'click'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_front_face_example, "method 'showExample'");
    storeFrontFaceExampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showExample(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_back_face_example, "method 'showExample'");
    storeBackFaceExampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showExample(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_hand_face_example, "method 'showExample'");
    storeHandFaceExampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showExample(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.license_pic_example, "method 'showExample'");
    licensePicExampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showExample(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QualificationActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that even a later failure in this method leaves the binding
    // marked as cleared.
    this.target = null;

    // Nulling the fields drops the activity's references to views that belong to the layout being
    // torn down.
    target.titleText = null;
    target.storeNameEdit = null;
    target.idNumEdit = null;
    target.unitNameEdit = null;
    target.registerNumEdit = null;
    target.registerAddressEdit = null;
    target.corporationEdit = null;
    target.frontFaceImg = null;
    target.backFaceImg = null;
    target.handFrontImg = null;
    target.licenseImg = null;
    target.close = null;

    // Each listener holds the activity through its captured target. Removing them lets the
    // activity be released even if a view lives on.
    frontFaceImgView.setOnClickListener(null);
    frontFaceImgView = null;
    backFaceImgView.setOnClickListener(null);
    backFaceImgView = null;
    handFrontImgView.setOnClickListener(null);
    handFrontImgView = null;
    licenseImgView.setOnClickListener(null);
    licenseImgView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    ((CompoundButton) longTimeView).setOnCheckedChangeListener(null);
    longTimeView = null;
    ((CompoundButton) fixedTimeView).setOnCheckedChangeListener(null);
    fixedTimeView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    storeFrontFaceExampleView.setOnClickListener(null);
    storeFrontFaceExampleView = null;
    storeBackFaceExampleView.setOnClickListener(null);
    storeBackFaceExampleView = null;
    storeHandFaceExampleView.setOnClickListener(null);
    storeHandFaceExampleView = null;
    licensePicExampleView.setOnClickListener(null);
    licensePicExampleView = null;
  }
}
