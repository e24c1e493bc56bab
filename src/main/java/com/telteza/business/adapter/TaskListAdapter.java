/*
 * Shows a list of user orders as RecyclerView rows and reports taps back through a single
 * OnItemClickListener. setOrders and clearOrders replace the contents of the adapter's own list
 * and trigger a full redraw. RecyclerView then calls onCreateViewHolder and onBindViewHolder,
 * which delegate to createItemViewHolder and bindItemViewHolder. Binding turns each UserOrder's
 * type codes into labels, builds the fee breakdown, sums the surcharges and picks the action
 * buttons from the order status. The listener must be set before rows are bound, because click
 * handlers are attached only during binding.
 */
package com.telteza.business.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telteza.business.App;
import com.telteza.business.R;
import com.telteza.business.model.UserOrder;
import com.telteza.business.utils.OrderStatusUtils;
import com.telteza.business.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TaskListAdapter extends RecyclerView.Adapter {

    /**
     * Created in the constructor and never replaced; callers' lists are copied into it rather than
     * kept.
     */
    private List<UserOrder> orders;
    /**
     * May be null, in which case rows get no click handlers at all.
     */
    private OnItemClickListener<UserOrder> listener;

    public TaskListAdapter() {
        orders = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createItemViewHolder and there is a single row type, so the cast
        // holds.
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void setOnItemClickListener(OnItemClickListener<UserOrder> listener) {
        this.listener = listener;
    }

    /**
     * 替换数据
     */
    public void setOrders(List<UserOrder> datas) {
        // Copies the elements into the existing list, so later changes to datas do not reach the
        // adapter. datas must be non-null or the loop throws. An empty list leaves the adapter
        // empty.
        orders.clear();
        for (UserOrder item : datas) {
            orders.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clearOrders() {
        orders.clear();
        notifyDataSetChanged();
    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. parent is still passed
        // so the row's layout params are resolved against it.
        View view = LayoutInflater.from(App.context).inflate(R.layout.task_list_adapter_item, parent,
                false);
        return new ViewHolder(view);
    }

    public void bindItemViewHolder(@NonNull ViewHolder holder, int position) {
        UserOrder item = orders.get(position);
        holder.orderCodeText.setText(String.format(Locale.CHINA,
                StringUtils.getString(R.string.order_num_format),
                item.getOrderCode()));
        holder.statusText.setText(OrderStatusUtils.getStatusText(item.getStatus()));
        // Service types 1, 2 and -1 map to labels. Any other value leaves the label empty, so the
        // text becomes 服务类型： followed directly by the bracketed order type.
        byte serviceType = item.getServiceType();
        String serviceTypeStr = "";
        switch (serviceType) {
            case 1:
                serviceTypeStr = StringUtils.getString(R.string.change_lock);
                break;
            case 2:
                serviceTypeStr = StringUtils.getString(R.string.lock_install);
                break;
            case -1:
                serviceTypeStr = StringUtils.getString(R.string.open_lock);
                break;
            default:
                break;
        }
        // An order type of -1 means door-to-door service; every other value is shown as in-shop
        // service.
        String orderTypeStr = StringUtils.getString(
                item.getOrderType() == -1
                        ? R.string.door_to_door_service : R.string.shop_service);
        holder.serviceTypeText.setText(new StringBuilder()
                .append("服务类型：")
                .append(serviceTypeStr)
                .append("（")
                .append(orderTypeStr)
                .append("）").toString());
        holder.serviceAddressText.setText("服务地址：" + item.getAddress());
        holder.userName.setText("客      户：" + item.getNickName());
        holder.commodityDes.setText(serviceTypeStr + " " + item.getItemTitle() + "¥" + item
                .getItemMinPrice() + "-" + item.getItemMaxPrice());
        holder.commodityCount.setText("x" + item.getItemNum());

        holder.appointmentTime.setText(String.format(Locale.CHINA,
                StringUtils.getString(R.string.appointment_time_format),
                item.getOpenTime()));
        // The breakdown includes the door fee only for order type -1 and the product fee only for
        // service type 1. For example, type -1 with service type 1 and a door fee of 30 shows
        // 上门费+服务费+产品费 over ¥30+, then the formatted service and product prices joined by +. The
        // door fee is appended without formatDecimal.
        if (item.getOrderType() == -1) {
            if (item.getServiceType() == 1) {
                holder.feeGroup.setText("上门费+服务费+产品费");
                holder.totalFee.setText("¥" + item.getDoorFee() + "+" +
                        StringUtils.formatDecimal(item.getTotalServicePrice())
                        + "+" + StringUtils.formatDecimal(item.getTotalProductPrice()));
            } else {
                holder.feeGroup.setText("上门费+服务费");
                holder.totalFee.setText("¥" + item.getDoorFee() + "+" +
                        StringUtils.formatDecimal(item.getTotalServicePrice()));
            }
        } else {
            if (item.getServiceType() == 1) {
                holder.feeGroup.setText("服务费+产品费");
                holder.totalFee.setText("¥" + StringUtils.formatDecimal(item.getTotalServicePrice()) +
                        "+" + StringUtils.formatDecimal(item.getTotalProductPrice()));
            } else {
                holder.feeGroup.setText("服务费");
                holder.totalFee.setText("¥" + StringUtils.formatDecimal(
                        item.getTotalServicePrice()));
            }
        }
        // A null surcharge list counts as zero surcharges. With [10.0, 5.5], size is 2 and sum is
        // 15.5, so the label reads ¥, the formatted 15.5 and (共2次). size also decides below
        // whether cancel is offered.
        int size = (item.getAddPriceList() == null)
                ? 0 : item.getAddPriceList().size();
        double sum = 0.0;
        for (int i = 0; i < size; i++) {
            sum += item.getAddPriceList()
                    .get(i);
        }
        holder.additionFee.setText("¥" + StringUtils.formatDecimal(sum) + "(共" + size + "次)");
        byte orderStatus = item.getOrderStatus();
        // 复用的ViewHolder可能被隐藏过，先恢复显示
        holder.statusOptionLayout.setVisibility(View.VISIBLE);
        holder.opt2Text.setVisibility(View.VISIBLE);
        // -1 offers cancel only when there are no surcharges. 1 shows only opt1. 2, 3 and any other
        // status hide the whole option bar.
        switch (orderStatus) {
            case -1:
                holder.opt1Text.setText(R.string.has_start);
                holder.opt2Text.setText(R.string.order_modify);
                if (size == 0) {
                    holder.opt3Text.setText(R.string.order_cancel);
                    holder.opt3Text.setVisibility(View.VISIBLE);
                } else {
                    holder.opt3Text.setVisibility(View.GONE);
                }
                break;
            case 1:
                holder.opt1Text.setText(R.string.service_finished);
                holder.opt2Text.setVisibility(View.GONE);
                holder.opt3Text.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
            default:
                holder.statusOptionLayout.setVisibility(View.GONE);
                break;
        }

        // The visible status label comes from getOrderStatus and replaces the text set from
        // getStatus at the top of this method.
        holder.statusText.setText(OrderStatusUtils.getStatusText(orderStatus));
        holder.totalFeeValue.setText(StringUtils.formatDecimal(item.getTotalPrice()));
        // Handlers are reattached on every bind, so each lambda captures the order now shown in
        // this row rather than one from a recycled position. Option taps pass the button's current
        // text as the tag, so the listener sees whichever label the status switch chose.
        if (listener != null) {
            holder.orderItemLayout.setOnClickListener(v -> {
                listener.onItemClick(item, StringUtils.getString(R.string.all));
            });
            holder.opt1Text.setOnClickListener(v -> {
                listener.onItemClick(item, holder.opt1Text.getText().toString());
            });
            holder.opt2Text.setOnClickListener(v -> {
                listener.onItemClick(item, holder.opt2Text.getText().toString());
            });
            holder.opt3Text.setOnClickListener(v -> {
                listener.onItemClick(item, holder.opt3Text.getText().toString());
            });
            holder.serviceTelBtn.setOnClickListener(v -> {
                listener.onItemClick(item, StringUtils.getString(R.string.phone));
            });
        }
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    /**
     * The tag tells which control fired: the text of R.string.all for the row, the text of
     * R.string.phone for the call button, or an option button's label.
     */
    public interface OnItemClickListener<T> {
        /**
         * 当ItemView或者内置控件的事件被触发
         *
         * @param tag  作为ItemView的Tag，或者控件的Tag
         */
        void onItemClick(T data, String tag);
    }

    /**
     * ButterKnife.bind fills these fields in the constructor. Each id must exist in
     * task_list_adapter_item with the declared widget type.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_code)
        TextView orderCodeText;
        @BindView(R.id.status)
        TextView statusText;
        @BindView(R.id.appointment_time)
        TextView appointmentTime;
        @BindView(R.id.opt1Text)
        TextView opt1Text;
        @BindView(R.id.opt2Text)
        TextView opt2Text;
        @BindView(R.id.opt3Text)
        TextView opt3Text;
        @BindView(R.id.status_option_layout)
        RelativeLayout statusOptionLayout;
        @BindView(R.id.order_item_layout)
        LinearLayout orderItemLayout;
        @BindView(R.id.service_tel)
        ImageButton serviceTelBtn;
        @BindView(R.id.service_type)
        TextView serviceTypeText;
        @BindView(R.id.service_address)
        TextView serviceAddressText;
        @BindView(R.id.commodity_des)
        TextView commodityDes;
        @BindView(R.id.commodity_count)
        TextView commodityCount;
        @BindView(R.id.total_fee_value)
        TextView totalFeeValue;
        @BindView(R.id.addition_fee)
        TextView additionFee;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.fee_group)
        TextView feeGroup;
        @BindView(R.id.total_fee)
        TextView totalFee;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
