/*
 * A RecyclerView adapter for rows inflated from job_account_adapter_item, with its holder's views
 * filled by ButterKnife in the holder constructor. The row count follows the items list and is 0
 * while that list is null. bindHolder writes nothing into the row views.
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
 * <作业账户>
 */

public class JobAccountAdapter extends RecyclerView.Adapter<JobAccountAdapter.ViewHolder> {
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
    // The row is inflated from the application context without a parent, so the root's XML layout
    // params are not applied.
    View view = LayoutInflater.from(App.context).inflate(R.layout.job_account_adapter_item, null);
    return new ViewHolder(view);
  }

  public void bindHolder(ViewHolder holder, int position) {

  }

  @Override
  public int getItemCount() {
    // A null items list yields zero rows instead of a NullPointerException.
    return items == null ? 0 : items.size();
  }


  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.order_time)
    TextView orderTimeText;

    @BindView(R.id.open_lock_num)
    TextView openLockNumText;

    @BindView(R.id.change_lock_num)
    TextView changeLockNumText;

    @BindView(R.id.member_task_detail_rv)
    RecyclerView memberTaskDetailRV;


    public ViewHolder(View itemView) {
      super(itemView);
      // ButterKnife.bind fills the four annotated fields from itemView; running it in the
      // constructor means they are set before any bindHolder call.
      ButterKnife.bind(this, itemView);
    }
  }
}
