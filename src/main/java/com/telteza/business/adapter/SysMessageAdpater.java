/*
 * Shows NotifyMessage items in a RecyclerView using the sys_message_adapter_item row, with a title
 * chosen by message status and the message time. The list passed to the constructor is held
 * directly, so changes to it appear only after the caller notifies the adapter. Tapping a row's
 * layout passes that row's message to the listener, if one was set before the row was bound.
 */
package com.telteza.business.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telteza.business.App;
import com.telteza.business.R;
import com.telteza.business.listener.OnItemClickListener;
import com.telteza.business.model.NotifyMessage;

import java.util.List;

/**
 *
 * 系统消息适配器
 */
public class SysMessageAdpater extends RecyclerView.Adapter<SysMessageAdpater.ViewHolder> {

    /**
     * May be null, in which case getItemCount reports no rows.
     */
    private List<NotifyMessage> messages;

    private OnItemClickListener<NotifyMessage> listener;

    public SysMessageAdpater(List<NotifyMessage> messages) {
        this.messages = messages;
    }

    public void setOnItemClickListener(OnItemClickListener<NotifyMessage> listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(App.context).inflate(R.layout.sys_message_adapter_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final NotifyMessage message = messages.get(position);
        String title = "";
        // Statuses 1 to 5 and 8 get a fixed title. Any other value, such as 6, 7 or 9, leaves the
        // title empty.
        switch (message.getStatus()) {
            case 1:
                title = "服务完成通知";
                break;
            case 2:
                title = "商户取消通知";
                break;
            case 3:
                title = "商户接单通知";
                break;
            case 4:
                title = "商户已出发通知";
                break;
            case 5:
                title = "商户修改订单通知";
                break;
            case 8:
                title = "用户退款通知";
                break;
        }
        holder.orderNotifyTitle.setText(title);
        holder.orderNotifyTime.setText(message.getTime());

        // With no listener at bind time, this adapter attaches no click handler to the row.
        if (listener != null) {
            holder.notifyMessageLayout.setOnClickListener(v -> listener.onItemClick(message));
        }

    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_notify_title)
        TextView orderNotifyTitle;
        @BindView(R.id.order_notify_time)
        TextView orderNotifyTime;
        @BindView(R.id.notify_message_layout)
        LinearLayout notifyMessageLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
