/*
 * Shows a list of UserOrder records in a RecyclerView, one order row per entry. setOrders and
 * clearOrders replace or empty the adapter's own list and redraw every row. onBindViewHolder then
 * formats each order's name, service type, distance, time, address, item line and fee breakdown
 * into the row's text views. If a listener was set before a row is bound, taps on its confirm and
 * cancel views report three things: the order, a string resource id for the tapped control, and
 * the row position.
 */
package com.telteza.business.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telteza.business.App;
import com.telteza.business.R;
import com.telteza.business.model.UserOrder;
import com.telteza.business.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {

    /**
     * The adapter owns this list. setOrders copies the elements in, so later changes to the
     * caller's list are not shown until setOrders runs again.
     */
    private List<UserOrder> orders = new ArrayList<>();
    private OnItemClickListener<UserOrder> listener;

    public OrderListAdapter() {
    }

    /**
     * userOrderList must not be null, because iterating it would throw. An empty list leaves the
     * adapter with no rows.
     */
    public void setOrders(List<UserOrder> userOrderList) {
        orders.clear();
        for (UserOrder u : userOrderList) {
            orders.add(u);
        }
        // A full refresh is used because both the size and the contents of the list may have
        // changed.
        notifyDataSetChanged();
    }

    public void clearOrders() {
        orders.clear();
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener<UserOrder> listener) {
        this.listener = listener;
    }

    /**
     * resId identifies which control was tapped. This adapter passes either
     * R.string.confirm_rv_order or R.string.cancel_order, so callers compare against those ids.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(T t, int resId, int position);
    }

    @Override
    public OrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(App.context).inflate(R.layout.order_list_adapter_item, null);
        // The ViewHolder constructor binds all child views, so the returned holder is ready for
        // onBindViewHolder.
        OrderListAdapter.ViewHolder viewHolder = new OrderListAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserOrder userOrder = orders.get(position);
        holder.userNameText.setText(userOrder.getNickName());

        // Stays empty when the service type is not -1, 1 or 2. In that case the type label and the
        // item line start with no type name.
        String serviceTypeStr = "";
        switch (userOrder.getServiceType()) {
            case -1:
                serviceTypeStr = StringUtils.getString(R.string.open_lock);
                break;
            case 1:
                serviceTypeStr = StringUtils.getString(R.string.change_lock);
                break;
            case 2:
                serviceTypeStr = StringUtils.getString(R.string.lock_install);
                break;
        }
        // Only an orderType of -1 selects the door_to_door_service text. Every other value gets
        // shop_service.
        String orderType = StringUtils.getString(userOrder.getOrderType() == -1 ?
                R.string.door_to_door_service : R.string.shop_service);
        holder.serviceDistance.setText("服务距离 " + userOrder.getDistance() + "m");
        holder.serviceType.setText("服务类型：" + serviceTypeStr + "（" + orderType + "）");
        holder.appointmentTime.setText("预约时间：" + userOrder.getOpenTime());
        holder.serviceAddress.setText("服务地址：" + userOrder.getAddress());
        // The item line is the type name, a space, the item title, then the min-max price range
        // after the currency sign. For example, title Lock with min 100 and max 300 ends in
        // "Lock¥100-300" if the getters return whole numbers.
        holder.commodityDes.setText(serviceTypeStr + " " + userOrder.getItemTitle() + "\u00A5" +
                userOrder.getItemMinPrice() + "-" + userOrder.getItemMaxPrice());
        holder.commodityCount.setText("x" + userOrder.getItemNum());

        // The breakdown depends on two checks. orderType -1 adds a leading door fee, and
        // serviceType 1 adds a trailing product price. The feeGroup label lists the same parts in
        // the same order as the amounts joined by "+" in totalFee.
        if (userOrder.getOrderType() == -1) {
            if (userOrder.getServiceType() == 1) {
                holder.feeGroup.setText("上门费+服务费+产品费");
                holder.totalFee.setText("\u00A5" +
                        StringUtils.formatDecimal(userOrder.getDoorFee()) + "+" +
                        StringUtils.formatDecimal(userOrder.getTotalServicePrice()) + "+" +
                        StringUtils.formatDecimal(userOrder.getTotalProductPrice()));
            } else {
                holder.feeGroup.setText("上门费+服务费");
                holder.totalFee.setText("\u00A5" +
                        StringUtils.formatDecimal(userOrder.getDoorFee()) +
                        "+" + StringUtils.formatDecimal(userOrder.getTotalServicePrice()));
            }
        } else {
            if (userOrder.getServiceType() == 1) {
                holder.feeGroup.setText("服务费+产品费");
                holder.totalFee.setText("\u00A5" +
                        StringUtils.formatDecimal(userOrder.getTotalServicePrice()) + "+" +
                        StringUtils.formatDecimal(userOrder.getTotalProductPrice()));
            } else {
                holder.feeGroup.setText("服务费");
                holder.totalFee.setText("\u00A5" +
                        StringUtils.formatDecimal(userOrder.getTotalServicePrice()));
            }
        }

        // A null add-price list counts as zero entries, so the sum stays 0 and the count shown is
        // 0. For example, entries 5 and 12.5 give a sum of 17.5 and a count of 2.
        int addPriceCount = userOrder.getAddPriceList() == null ? 0 :
                userOrder.getAddPriceList().size();
        double addPriceSum = 0;
        for (int i = 0; i < addPriceCount; i++) {
            addPriceSum += userOrder.getAddPriceList().get(i);
        }
        holder.additionFee.setText("\u00A5" + StringUtils.formatDecimal(addPriceSum)
                + "(共" + addPriceCount + "次)");
        // The total comes from getTotalPrice, not from adding the parts shown above, so it need
        // not equal their sum.
        holder.totalFeeValue.setText("\u00A5" + StringUtils.formatDecimal(userOrder.getTotalPrice()));

        // Click handlers are attached only if a listener exists at bind time. A listener set later
        // affects only rows bound after that.
        if (listener != null) {
            holder.confirmOrder.setOnClickListener(v -> listener.onItemClick(userOrder, R.string.confirm_rv_order, position));
            holder.cancelOrder.setOnClickListener(v -> listener.onItemClick(userOrder, R.string.cancel_order, position));
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the adapter's own copy of the orders.
        return orders == null ? 0 : orders.size();
    }

    /**
     * These field names and ids must match what the binding class assigns in its constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_img)
        ImageView userPic;
        @BindView(R.id.user_name)
        TextView userNameText;
        @BindView(R.id.service_distance)
        TextView serviceDistance;
        @BindView(R.id.service_type)
        TextView serviceType;
        @BindView(R.id.appointment_time)
        TextView appointmentTime;
        @BindView(R.id.confirm_order)
        TextView confirmOrder;

        @BindView(R.id.service_address)
        TextView serviceAddress;
        @BindView(R.id.cancel_order)
        TextView cancelOrder;

        @BindView(R.id.commodity_des)
        TextView commodityDes;
        @BindView(R.id.commodity_count)
        TextView commodityCount;

        @BindView(R.id.fee_group)
        TextView feeGroup;
        @BindView(R.id.total_fee)
        TextView totalFee;
        @BindView(R.id.addition_fee)
        TextView additionFee;
        @BindView(R.id.total_fee_value)
        TextView totalFeeValue;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView. A missing or mistyped view throws here,
            // when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }
}
