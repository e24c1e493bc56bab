/*
 * Attaches each view of a task list row to the matching field of TaskListAdapter.ViewHolder, and
 * later detaches them. The constructor runs once per holder and looks up each of eighteen views
 * under source by its resource id. unbind reverses this by nulling the same eighteen fields, and
 * it may be called only once per binding.
 */
package com.telteza.business.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telteza.business.R;

public class TaskListAdapter$ViewHolder_ViewBinding implements Unbinder {
	/**
	 * The holder whose fields this binding fills. unbind sets it to null, which is how a second
	 * unbind is detected.
	 */
	private TaskListAdapter.ViewHolder holder;

	/**
	 * Must run on the UI thread. Each lookup throws an exception naming the field if the id is
	 * absent from source or the view is not of the stated class. The layout must therefore contain
	 * every one of these ids with a matching widget type.
	 */
	@UiThread
	public TaskListAdapter$ViewHolder_ViewBinding(TaskListAdapter.ViewHolder holder, View source) {
		this.holder = holder;
		holder.orderCodeText = Utils.findRequiredViewAsType(source, R.id.order_code, "field 'orderCodeText'", TextView.class);
		holder.statusText = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusText'", TextView.class);
		holder.appointmentTime = Utils.findRequiredViewAsType(source, R.id.appointment_time, "field 'appointmentTime'", TextView.class);
		holder.opt1Text = Utils.findRequiredViewAsType(source, R.id.opt1Text, "field 'opt1Text'", TextView.class);
		holder.opt2Text = Utils.findRequiredViewAsType(source, R.id.opt2Text, "field 'opt2Text'", TextView.class);
		holder.opt3Text = Utils.findRequiredViewAsType(source, R.id.opt3Text, "field 'opt3Text'", TextView.class);
		holder.statusOptionLayout = Utils.findRequiredViewAsType(source, R.id.status_option_layout, "field 'statusOptionLayout'", RelativeLayout.class);
		holder.orderItemLayout = Utils.findRequiredViewAsType(source, R.id.order_item_layout, "field 'orderItemLayout'", LinearLayout.class);
		holder.serviceTelBtn = Utils.findRequiredViewAsType(source, R.id.service_tel, "field 'serviceTelBtn'", ImageButton.class);
		holder.serviceTypeText = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'serviceTypeText'", TextView.class);
		holder.serviceAddressText = Utils.findRequiredViewAsType(source, R.id.service_address, "field 'serviceAddressText'", TextView.class);
		holder.commodityDes = Utils.findRequiredViewAsType(source, R.id.commodity_des, "field 'commodityDes'", TextView.class);
		holder.commodityCount = Utils.findRequiredViewAsType(source, R.id.commodity_count, "field 'commodityCount'", TextView.class);
		holder.totalFeeValue = Utils.findRequiredViewAsType(source, R.id.total_fee_value, "field 'totalFeeValue'", TextView.class);
		holder.additionFee = Utils.findRequiredViewAsType(source, R.id.addition_fee, "field 'additionFee'", TextView.class);
		holder.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
		holder.feeGroup = Utils.findRequiredViewAsType(source, R.id.fee_group, "field 'feeGroup'", TextView.class);
		holder.totalFee = Utils.findRequiredViewAsType(source, R.id.total_fee, "field 'totalFee'", TextView.class);
	}

	/**
	 * Subclasses that override this must call super. The holder reference is cleared before the
	 * fields, so a repeated call hits the null check and throws instead of doing nothing. Nulling
	 * each field lets the row views be released while the holder object lives on.
	 */
	@CallSuper
	@Override
	public void unbind() {
		TaskListAdapter.ViewHolder holder = this.holder;
		if (holder == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.holder = null;

		holder.orderCodeText = null;
		holder.statusText = null;
		holder.appointmentTime = null;
		holder.opt1Text = null;
		holder.opt2Text = null;
		holder.opt3Text = null;
		holder.statusOptionLayout = null;
		holder.orderItemLayout = null;
		holder.serviceTelBtn = null;
		holder.serviceTypeText = null;
		holder.serviceAddressText = null;
		holder.commodityDes = null;
		holder.commodityCount = null;
		holder.totalFeeValue = null;
		holder.additionFee = null;
		holder.userName = null;
		holder.feeGroup = null;
		holder.totalFee = null;
	}
}
