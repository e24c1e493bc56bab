/*
 * Shows the task screen: a titled tab layout whose tabs follow a view pager filled by a task pager
 * adapter built on the child fragment manager. The message button opens the system message screen
 * when a stored authorization string exists, and the login screen otherwise. Its presenter is a
 * my-task presenter bound to this fragment, and its messages appear as short toasts.
 */
package com.telteza.business.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.telteza.business.R;
import com.telteza.business.activity.LoginActivity;
import com.telteza.business.activity.SystemMessageActivity;
import com.telteza.business.adapter.TaskPagerAdapter;
import com.telteza.business.base.MVPBaseFragment;
import com.telteza.business.presenter.BasePresenter;
import com.telteza.business.presenter.MyTaskFragmentPresenter;
import com.telteza.business.utils.SpUtils;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.IMyTaskFragmentView;

public class MyTaskFragment extends MVPBaseFragment implements IMyTaskFragmentView {

    @BindView(R.id.task_tabs_layout)
    XTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.header_title)
    TextView titleText;

    private TaskPagerAdapter taskPagerAdapter;

    @Override
    public BasePresenter createPresenter() {
        return createMyTaskPresenter();
    }

    @OnClick({
            R.id.my_message_image_btn,
    })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.my_message_image_btn:
                // A null authorization value is read as not logged in; any non-null value, even an
                // empty one, counts as logged in.
                if (SpUtils.getString("authorization") != null) {
                    startActivity(new Intent(getActivity(), SystemMessageActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    public MyTaskFragmentPresenter createMyTaskPresenter() {
        return new MyTaskFragmentPresenter(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState, View contentView) {
        titleText.setText("我的任务");
        // The child fragment manager is used because the pager's pages are fragments nested inside
        // this one.
        taskPagerAdapter = new TaskPagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(taskPagerAdapter);
        //设置缓存的页面数量
        viewPager.setOffscreenPageLimit(3);
        // Runs after the adapter is set, so the tabs can be built from the pager's pages.
        mTabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void showMessage(String text) {
        ToastUtils.showShortToast(text);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_task;
    }

}
