/*
 * Lists service type names as checkboxes in a RecyclerView and tracks which positions are checked.
 * checkedStates is filled with false for every position by the list constructor. Binding reads it
 * to set each box, and getSelectedItems reads it to build a comma-joined string of checked names.
 * Taps are reported to the listener only as a position. The adapter never writes checkedStates
 * itself, so other code must update this public map and refresh the rows.
 */
package com.telteza.business.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telteza.business.App;
import com.telteza.business.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 * 选择服务类型列表
 */
public class ServiceTypeAdapter extends RecyclerView.Adapter<ServiceTypeAdapter.ViewHolder> {

    private List<String> items;

    /**
     * Each adapter has its own map. Keys are item positions and values are their checked state.
     */
    public Map<Integer, Boolean> checkedStates;

    private OnServiceTypeItemClickListener listener;

    /**
     * Walks the keys in HashMap order, so the output order is not tied to position. For example,
     * with names A, B, C and positions 0 and 2 checked, the buffer holds "A,C," and the trailing
     * comma is then cut off. If nothing is checked, the result is an empty string.
     */
    public String getSelectedItems() {
        Set<Integer> keys =  checkedStates.keySet();
        StringBuffer vals_str = new StringBuffer();
        for (Integer key: keys) {
            if (checkedStates.get(key)) {
                vals_str.append(items.get(key)).append(",");
            }
        }
        String result = vals_str.toString();
        // end is negative only when nothing was appended. Otherwise it points at the trailing
        // comma, because a comma is the last thing appended.
        int end = result.lastIndexOf(",");
        return end < 0 ? result : result.substring(0 , end);
    }

    /**
     * Starts with an empty list and an empty map, so getItemCount returns 0.
     */
    public ServiceTypeAdapter() {
        items = new ArrayList<>();
        checkedStates = new HashMap<>();
    }

    /**
     * Keeps the given list as is and gives each position present at construction an unchecked
     * entry. Positions added to the list afterwards have no map entry.
     */
    public ServiceTypeAdapter(List<String> items) {
        this.items = items;

        initCheckedStates();
    }

    private void initCheckedStates() {
        checkedStates = new HashMap<>();
        for (int i = 0, len = items.size(); i < len; i++) {
            checkedStates.put(i, false);
        }
    }

    public void setListener(OnServiceTypeItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnServiceTypeItemClickListener {
        void onItemClick(int position);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(App.context).inflate(R.layout.type_service_grid_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String serviceType = items.get(position);
        holder.textView.setText(serviceType);
        // The Boolean from checkedStates is unboxed for setChecked, so a map entry must exist for
        // this position.
        holder.textView.setChecked(checkedStates.get(position));

        // A click handler is attached only if a listener was set before this row was bound.
        if (listener != null) {
            holder.textView.setOnClickListener(v -> {
                listener.onItemClick(position);
            });
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        CheckBox textView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
