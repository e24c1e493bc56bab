/*
 * Serves pager pages from a list passed in by the caller. Position n returns element n, and the
 * page count is the list size. The list reference is kept, not copied.
 */
package com.telteza.business.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class BottomAdapter extends FragmentPagerAdapter {
  private List<Fragment> fragments;

  public BottomAdapter(FragmentManager fm, List<Fragment> fragments) {
    super(fm);
    this.fragments = fragments;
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
