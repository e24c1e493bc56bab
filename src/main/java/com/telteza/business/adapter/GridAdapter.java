/*
 * Shows a list of strings in a RecyclerView, one row per string inflated from
 * type_service_grid_item, and reports taps with the row's string to an optional listener.
 * onCreateViewHolder and onBindViewHolder hand off to createHolder and bindHolder. setListener has
 * to be called before rows are bound, because bindHolder attaches click handling only when a
 * listener is present at that moment.
 */
package com.telteza.business.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telteza.business.App;
import com.telteza.business.R;
import com.telteza.business.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <类型>
 */

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder> {
  private List<String> items = new ArrayList<>();
  private OnItemClickListener<String> listener;

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    bindHolder(holder, position);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  @Override
  public int getItemCount() {
    // A null items list yields zero rows instead of a NullPointerException.
    return items == null ? 0 : items.size();
  }

  public void setListener(OnItemClickListener<String> listener) {
    this.listener = listener;
  }

  public ViewHolder createHolder(ViewGroup parent, int viewType) {
    // Inflating with a null parent means the row root's layout params from the XML are not
    // applied.
    View view = LayoutInflater.from(App.context).inflate(R.layout.type_service_grid_item, null);
      return new ViewHolder(view);
  }

  public void bindHolder(ViewHolder holder, int position) {
    String s = items.get(position);
    holder.textView.setText(s);

    // The listener runs when the row is tapped, with the text bound to it.
    if (listener != null) {
      holder.itemView.setOnClickListener(v -> listener.onItemClick(s));
    }
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    TextView textView;

    public ViewHolder(View itemView) {
      super(itemView);
      // The typed findViewById assumes the view with id text in the item layout is a TextView.
      textView = itemView.findViewById(R.id.text);
    }
  }
}
