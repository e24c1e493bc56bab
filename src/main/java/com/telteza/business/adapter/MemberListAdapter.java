/*
 * A RecyclerView adapter for rows inflated from member_list_adapter_item, each holding username,
 * city and mobile text views bound by ButterKnife. Creating and binding rows go through
 * createHolder and bindHolder. bindHolder leaves the row views unchanged, and the row count comes
 * from items, which is 0 while the list is null.
 */
package com.telteza.business.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telteza.business.App;
import com.telteza.business.R;

import java.util.List;

/**
 * <会员列表>
 */

public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.ViewHolder> {
  private List<String> items ;

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    bindHolder(holder, position);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  public ViewHolder createHolder(ViewGroup parent, int viewType) {
    // The row is inflated without a parent, so its root's layout params from the XML are not used.
    View view = LayoutInflater.from(App.context).inflate(R.layout.member_list_adapter_item, null);
    return new ViewHolder(view);
  }

  public void bindHolder(ViewHolder holder, int position) {

  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }


  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.username)
    TextView usernameText;

    @BindView(R.id.city)
    TextView cityText;

    @BindView(R.id.mobile)
    TextView mobileText;

    public ViewHolder(View itemView) {
      super(itemView);
      // Binding in the constructor means each holder has its three views ready as soon as
      // createHolder returns.
      ButterKnife.bind(this, itemView);
    }
  }
}
