/*
 * Lets the user pick lockset types from a fixed list shown in a three-column grid and returns the
 * choice to the caller. Tapping a cell toggles its entry in the adapter's checkedStates and
 * redraws that cell. The close view confirms the choice. It asks the adapter for the selected
 * items and, if there are any, returns them under the "serviceType" extra with result code 65 and
 * finishes.
 */
package com.telteza.business.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telteza.business.R;
import com.telteza.business.adapter.ServiceTypeAdapter;
import com.telteza.business.base.MVPBaseActivity;
import com.telteza.business.presenter.ServiceTypePresenter;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.IServiceTypeView;
import com.telteza.business.widget.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务类别选择
 */

public class ServiceTypeActivity extends MVPBaseActivity<IServiceTypeView, ServiceTypePresenter> implements ServiceTypeAdapter.OnServiceTypeItemClickListener, IServiceTypeView {

    @BindView(R.id.service_type_rv)
    RecyclerView serviceTypeRV;
    @BindView(R.id.header_title)
    TextView titleText;
    @BindView(R.id.close)
    TextView commitText;

    private ServiceTypeAdapter adapter;

    @Override
    protected ServiceTypePresenter createPresenter() {
        return createServiceTypePresenter();
    }

    @OnClick({R.id.back_btn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    /**
     * RESULT_FIRST_USER + 64 is 1 + 64 = 65, the code ServiceInfoUploadActivity checks for, so the
     * two values must change together. An empty selection string keeps the screen open with a
     * toast and sets no result.
     */
    @OnClick(R.id.close)
    public void close() {
        String selectedItems = adapter.getSelectedItems();
        if (TextUtils.isEmpty(selectedItems)) {
            ToastUtils.showShortToast("请至少选择一种服务类别");
            return;
        }
        Intent data = new Intent();
        data.putExtra("serviceType", selectedItems);
        setResult(RESULT_FIRST_USER + 64, data);
        finish();
    }

    @Override
    protected void initViews() {
        titleText.setText("选择服务类别");
        commitText.setText("确定");
        // Three columns lay out the five types in two rows: three cells, then two.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        serviceTypeRV.setLayoutManager(manager);
        // The spacing value 40 is passed to GridSpaceItemDecoration, and that class decides how it
        // is applied.
        serviceTypeRV.addItemDecoration(new GridSpaceItemDecoration(40));
        List<String> list = new ArrayList<>();
        list.add("门窗锁");
        list.add("汽车锁");
        list.add("指纹锁");
        list.add("保险锁");
        list.add("地锁");
        // List order fixes each type's position, and that position is the key used in
        // checkedStates.
        adapter = new ServiceTypeAdapter(list);
        adapter.setListener(this);
        serviceTypeRV.setAdapter(adapter);
    }

    protected ServiceTypePresenter createServiceTypePresenter() {
        return new ServiceTypePresenter(this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShortToast(message);
    }

    /**
     * Flips the checked flag for the tapped position, so a second tap on the same cell deselects
     * it. notifyItemChanged rebinds only that item.
     */
    @Override
    public void onItemClick(int position) {
        if (!adapter.checkedStates.get(position)) {
            adapter.checkedStates.put(position, true);
        } else {
            adapter.checkedStates.put(position, false);
        }
        adapter.notifyItemChanged(position);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_type;
    }
}
