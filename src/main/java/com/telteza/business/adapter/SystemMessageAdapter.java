/*
 * Keeps its own list of NotifyMessage items and shows each one in a row with a status-based title,
 * the time and the message text. setMessages replaces the whole list and redraws every row.
 * addMessage puts one message at the top and signals a single insertion. Tapping a row passes its
 * message to the listener, if one was set before binding.
 */
package com.telteza.business.adapter;

import android.support.annotation.NonNull;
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

import java.util.ArrayList;
import java.util.List;

public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.ViewHolder> {

    /**
     * The adapter owns this list. Elements are copied in, so the caller's list can change without
     * affecting the rows.
     */
    private List<NotifyMessage> messages = new ArrayList<>();

    private OnItemClickListener<NotifyMessage> listener;

    public void setMessages(List<NotifyMessage> messages) {
        // messages must not be null. addAll would throw after the clear has already emptied the
        // list.
        this.messages.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    public void addMessage(NotifyMessage message) {
        // Inserting at index 0 shifts every existing row down by one. notifyItemInserted(0)
        // reports exactly that change, so the new message appears at the top.
        this.messages.add(0, message);
        notifyItemInserted(0);
    }

    public void setOnItemClickListener(OnItemClickListener<NotifyMessage> listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(App.context).inflate(R.layout.sys_message_adapter_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final NotifyMessage message = messages.get(position);
        String title = "";
        // Only statuses 6, 7 and 9 get a title here, which are values SysMessageAdpater leaves
        // untitled. Any other status shows an empty title.
        switch (message.getStatus()) {
            case 6:
                title = "用户追加服务通知";
                break;
            case 7:
                title = "新的订单通知";
                break;
            case 9:
                title = "用户取消订单通知";
                break;
        }
        holder.orderNotifyTitle.setText(title);
        holder.orderNotifyTime.setText(message.getTime());
        holder.notifyContent.setText(message.getMsg());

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
        @BindView(R.id.notify_content)
        TextView notifyContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
