/*
 * A RecyclerView adapter for rows inflated from member_task_adapter_item. It counts rows from the
 * items list and treats a null list as empty. Its holder looks up username, city and mobile text
 * views by id on its own, and bindHolder leaves them unchanged.
 */
package com.telteza.business.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telteza.business.App;
import com.telteza.business.R;

import java.util.List;

/**
 * <会员作业详情>
 */

public class MemberTaskAdapter extends RecyclerView.Adapter<MemberTaskAdapter.ViewHolder> {
  private List<String> items;

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    bindHolder(holder, position);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  public ViewHolder createHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(App.context).inflate(R.layout.member_task_adapter_item, null);
    return new ViewHolder(view);
  }

  public void bindHolder(ViewHolder holder, int position) {

  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }


  static class ViewHolder extends RecyclerView.ViewHolder {

    TextView usernameText;

    TextView cityText;

    TextView mobileText;

    public ViewHolder(View itemView) {
      super(itemView);
      // None of the holder's fields carries a BindView annotation, so this call fills nothing; the
      // findViewById calls below set the fields.
      ButterKnife.bind(this, itemView);
      // findViewById returns null when the id is not in the row layout, which would leave that
      // field null.
      usernameText = itemView.findViewById(R.id.username);
      cityText = itemView.findViewById(R.id.city);
      mobileText = itemView.findViewById(R.id.mobile);
    }
  }
}
