/*
 * Connects OrderDetailActivity's annotated fields and click handlers to the views of its layout.
 * The constructor looks up each view by id, casts it to the field's type and stores it in the
 * activity, failing with the quoted field description if a view is missing or has the wrong type.
 * The five clickable views are also kept here so unbind can remove their listeners. unbind works
 * once: it clears the target on the first call and throws on any later call.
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
import com.telteza.business.widget.CYTextView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private OrderDetailActivity target;

  /**
   * This and the following view fields exist only so unbind can detach the listeners set on them.
   */
  private View viewOption1;

  private View viewOption2;

  private View viewOption3;

  private View viewContactUser;

  private View viewBackBtn;

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'titleText'", TextView.class);
    target.serviceTypeText = Utils.findRequiredViewAsType(source, R.id.service_type_text, "field 'serviceTypeText'", TextView.class);
    target.serviceTimeText = Utils.findRequiredViewAsType(source, R.id.service_time_text, "field 'serviceTimeText'", TextView.class);
    target.serviceAddressText = Utils.findRequiredViewAsType(source, R.id.service_address_text, "field 'serviceAddressText'", CYTextView.class);
    target.orderNumText = Utils.findRequiredViewAsType(source, R.id.order_num_text, "field 'orderNumText'", TextView.class);
    target.orderTimeText = Utils.findRequiredViewAsType(source, R.id.order_time_text, "field 'orderTimeText'", TextView.class);
    target.orderTotalPriceText = Utils.findRequiredViewAsType(source, R.id.order_total_price, "field 'orderTotalPriceText'", TextView.class);
    target.shouldPayPriceText = Utils.findRequiredViewAsType(source, R.id.should_pay_price, "field 'shouldPayPriceText'", TextView.class);
    target.orderStatusText = Utils.findRequiredViewAsType(source, R.id.order_status_text, "field 'orderStatusText'", TextView.class);
    target.iconLock = Utils.findRequiredViewAsType(source, R.id.icon_lock, "field 'iconLock'", ImageView.class);
    target.customerPhone = Utils.findRequiredViewAsType(source, R.id.customer_phone, "field 'customerPhone'", TextView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.store_introduce, "field 'itemTitle'", TextView.class);
    // Each option button is both a field and a click source, so the view is found once, cast for
    // the field, and given a listener that casts the clicked view to TextView before calling
    // optionClick.
    view = Utils.findRequiredView(source, R.id.option_1, "field 'option_1' and method 'optionClick'");
    target.option_1 = Utils.castView(view, R.id.option_1, "field 'option_1'", TextView.class);
    viewOption1 = view;
    // DebouncingOnClickListener drops further taps until its reset runs on the main thread, so a
    // quick double tap does not fire optionClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionClick(Utils.castParam(v, "doClick", 0, "optionClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.option_2, "field 'option_2' and method 'optionClick'");
    target.option_2 = Utils.castView(view, R.id.option_2, "field 'option_2'", TextView.class);
    viewOption2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionClick(Utils.castParam(v, "doClick", 0, "optionClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.option_3, "field 'option_3' and method 'optionClick'");
    target.option_3 = Utils.castView(view, R.id.option_3, "field 'option_3'", TextView.class);
    viewOption3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionClick(Utils.castParam(v, "doClick", 0, "optionClick", 0, TextView.class));
      }
    });
    target.payMoneyText = Utils.findRequiredViewAsType(source, R.id.pay_money_text, "field 'payMoneyText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceText'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.doorAndServiceFee = Utils.findRequiredViewAsType(source, R.id.door_and_service_fee, "field 'doorAndServiceFee'", TextView.class);
    target.additionServiceFeeText = Utils.findRequiredViewAsType(source, R.id.addition_service_fee, "field 'additionServiceFeeText'", TextView.class);
    target.orderStatusDesc = Utils.findRequiredViewAsType(source, R.id.order_status_desc, "field 'orderStatusDesc'", TextView.class);
    target.serviceTypeFlagTV = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'serviceTypeFlagTV'", TextView.class);
    target.feeType = Utils.findRequiredViewAsType(source, R.id.fee_type, "field 'feeType'", TextView.class);
    // Contact and back have no field, only the shared click handler, which tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.contact_user, "method 'click'");
    viewContactUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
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
    OrderDetailActivity target = this.target;
    // Guards against a second unbind, after which every reference below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views of the discarded layout.
    target.titleText = null;
    target.serviceTypeText = null;
    target.serviceTimeText = null;
    target.serviceAddressText = null;
    target.orderNumText = null;
    target.orderTimeText = null;
    target.orderTotalPriceText = null;
    target.shouldPayPriceText = null;
    target.orderStatusText = null;
    target.iconLock = null;
    target.customerPhone = null;
    target.itemTitle = null;
    target.option_1 = null;
    target.option_2 = null;
    target.option_3 = null;
    target.payMoneyText = null;
    target.priceText = null;
    target.orderNum = null;
    target.doorAndServiceFee = null;
    target.additionServiceFeeText = null;
    target.orderStatusDesc = null;
    target.serviceTypeFlagTV = null;
    target.feeType = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which in turn
    // hold the activity.
    viewOption1.setOnClickListener(null);
    viewOption1 = null;
    viewOption2.setOnClickListener(null);
    viewOption2 = null;
    viewOption3.setOnClickListener(null);
    viewOption3 = null;
    viewContactUser.setOnClickListener(null);
    viewContactUser = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
