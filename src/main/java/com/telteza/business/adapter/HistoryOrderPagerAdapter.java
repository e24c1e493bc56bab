/*
 * Builds one TaskListFragment page per title in the history_order_tab string array, and labels
 * each page with the title at the same index.
 */
package com.telteza.business.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telteza.business.App;
import com.telteza.business.R;
import com.telteza.business.fragment.TaskListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <历史订单pager>
 */

public class HistoryOrderPagerAdapter extends FragmentPagerAdapter {
  private List<Fragment> fragments;
  private String[] titles;

  public HistoryOrderPagerAdapter(FragmentManager fm) {
    super(fm);
    initFragments();
  }

  private void initFragments() {
    titles = App.context.getResources().getStringArray(R.array.history_order_tab);
    fragments = new ArrayList<>();
    for (int i = 0; i < titles.length; i++) {
      TaskListFragment fragment = new TaskListFragment();
      // Task types are offset by 3, so the first tab gets type 3, the second type 4, and so on.
      fragment.setTaskType(i + 3);
      fragments.add(fragment);
    }
  }

  @Nullable
  @Override
  public CharSequence getPageTitle(int position) {
    // The modulo keeps the index inside the titles array; with three titles, position 4 maps to
    // titles[1].
    return titles[position%titles.length];
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public int getCount() {
    return fragments.size();
  }
}
