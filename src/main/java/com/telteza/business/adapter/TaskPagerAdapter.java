/*
 * Supplies a view pager with one TaskListFragment per title in the task_tab string array, and
 * tells each fragment its tab index as its task type. Titles and fragments are built once in the
 * constructor and served by position afterwards.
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

public class TaskPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private List<Fragment> fragments;

    public TaskPagerAdapter(FragmentManager fm) {
        super(fm);
        initFragments();
    }

    //初始化Tab的title和Fragments
    private void initFragments() {
        titles = App.context.getResources().getStringArray(R.array.task_tab);
        fragments = new ArrayList<>();
        // Fragments are created eagerly, with tab i getting task type i, so the page count always
        // equals the number of titles.
        for (int i = 0; i < titles.length; i++) {

            TaskListFragment sf = new TaskListFragment();
            sf.setTaskType(i);
            fragments.add(sf);
        }
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position % titles.length];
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
