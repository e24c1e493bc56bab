/*
 * Shows history orders as tabbed pages. initViews sets the header title, builds a
 * HistoryOrderPagerAdapter on the support fragment manager, puts it on the ViewPager and links the
 * tab strip to that pager so tabs and swipes stay in step. The class supplies the layout id, view
 * setup and a presenter to its MVP base. It answers the presenter's view callbacks with a toast
 * or, on an authorization error, a logout.
 */
package com.telteza.business.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.telteza.business.R;
import com.telteza.business.adapter.HistoryOrderPagerAdapter;
import com.telteza.business.base.MVPBaseActivity;
import com.telteza.business.presenter.HistoryOrderPresenter;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.IHistoryOrderView;

public class HistoryOrderActivity extends MVPBaseActivity<IHistoryOrderView, HistoryOrderPresenter> implements IHistoryOrderView {
    @BindView(R.id.header_title)
    TextView titleText;
    @BindView(R.id.history_order_tabs_layout)
    XTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private HistoryOrderPagerAdapter pagerAdapter;

    /**
     * Only back_btn is bound to this handler, so every click it receives closes the screen.
     */
    @OnClick(R.id.back_btn)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            default:
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_order;
    }

    @Override
    protected void initViews() {
        titleText.setText("历史订单");
        // The adapter goes on the pager before setupWithViewPager so the tab layout has pages to
        // build its tabs from when the two are linked.
        pagerAdapter = new HistoryOrderPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected HistoryOrderPresenter createPresenter() {
        return new HistoryOrderPresenter(this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShortToast(message);
    }

    /**
     * An authorization error is handled by logging out rather than by showing a message.
     */
    @Override
    public void showAuthorError() {
        logout();
    }
}
