/*
 * Connects an OrderListAdapter.ViewHolder to the views of its row. The constructor looks up
 * fourteen child views by resource id in the row view and stores each one in the matching holder
 * field. The holder's own constructor calls ButterKnife.bind, so these fields are set before
 * onBindViewHolder reads them. unbind later drops the references and works only once per binding
 * instance.
 */
package com.telteza.business.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telteza.business.R;

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private OrderListAdapter.ViewHolder target;

  @UiThread
  public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent from
    // source or the view is not of the given class. A layout change that drops or retypes any of
    // these ids therefore fails here, when the holder is created.
    target.userPic = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userPic'", ImageView.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameText'", TextView.class);
    target.serviceDistance = Utils.findRequiredViewAsType(source, R.id.service_distance, "field 'serviceDistance'", TextView.class);
    target.serviceType = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'serviceType'", TextView.class);
    target.appointmentTime = Utils.findRequiredViewAsType(source, R.id.appointment_time, "field 'appointmentTime'", TextView.class);
    target.confirmOrder = Utils.findRequiredViewAsType(source, R.id.confirm_order, "field 'confirmOrder'", TextView.class);
    target.serviceAddress = Utils.findRequiredViewAsType(source, R.id.service_address, "field 'serviceAddress'", TextView.class);
    target.cancelOrder = Utils.findRequiredViewAsType(source, R.id.cancel_order, "field 'cancelOrder'", TextView.class);
    target.commodityDes = Utils.findRequiredViewAsType(source, R.id.commodity_des, "field 'commodityDes'", TextView.class);
    target.commodityCount = Utils.findRequiredViewAsType(source, R.id.commodity_count, "field 'commodityCount'", TextView.class);
    target.feeGroup = Utils.findRequiredViewAsType(source, R.id.fee_group, "field 'feeGroup'", TextView.class);
    target.totalFee = Utils.findRequiredViewAsType(source, R.id.total_fee, "field 'totalFee'", TextView.class);
    target.additionFee = Utils.findRequiredViewAsType(source, R.id.addition_fee, "field 'additionFee'", TextView.class);
    target.totalFeeValue = Utils.findRequiredViewAsType(source, R.id.total_fee_value, "field 'totalFeeValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly with
    // IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the row's views be released even if the holder object stays
    // reachable. Afterwards the holder can no longer display data.
    target.userPic = null;
    target.userNameText = null;
    target.serviceDistance = null;
    target.serviceType = null;
    target.appointmentTime = null;
    target.confirmOrder = null;
    target.serviceAddress = null;
    target.cancelOrder = null;
    target.commodityDes = null;
    target.commodityCount = null;
    target.feeGroup = null;
    target.totalFee = null;
    target.additionFee = null;
    target.totalFeeValue = null;
  }
}
