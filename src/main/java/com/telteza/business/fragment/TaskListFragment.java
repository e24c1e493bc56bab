/*
 * Shows one list of orders, chosen by taskType, and keeps it current. Orders are loaded through
 * the presenter in three cases: when the views are built, on pull-to-refresh, and when EventBus
 * events arrive. The presenter answers through the view callbacks: showTasks fills the adapter,
 * while onOrderStarted, onOrderCancelled and onServiceFinished post events that this fragment also
 * subscribes to, so the matching list types reload. Row taps reach onItemClick, which matches the
 * operation text against string resources. Contacting the merchant runs in order through
 * queryMobile, showUserPhone, callPhone and, when the permission is missing,
 * onRequestPermissionsResult; these steps share the phoneNumber field.
 */
package com.telteza.business.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.telteza.business.R;
import com.telteza.business.activity.LoginActivity;
import com.telteza.business.activity.OrderDetailActivity;
import com.telteza.business.adapter.TaskListAdapter;
import com.telteza.business.base.MVPBaseFragment;
import com.telteza.business.event.AddFeeEvent;
import com.telteza.business.event.CancelOrderEvent;
import com.telteza.business.event.ExitEvent;
import com.telteza.business.event.GetOrderEvent;
import com.telteza.business.event.HasStartEvent;
import com.telteza.business.event.LoginEvent;
import com.telteza.business.event.ModifyOrderEvent;
import com.telteza.business.event.ServiceFinishEvent;
import com.telteza.business.event.UserCancelOrderEvent;
import com.telteza.business.model.UserOrder;
import com.telteza.business.presenter.BasePresenter;
import com.telteza.business.presenter.TaskListFragmentPresenter;
import com.telteza.business.utils.CommonUtils;
import com.telteza.business.utils.SpUtils;
import com.telteza.business.utils.StringUtils;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.ITaskListFragmentView;
import com.telteza.business.widget.ModifyOrderDialog;
import com.telteza.business.widget.MyDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskListFragment extends MVPBaseFragment implements TaskListAdapter.OnItemClickListener<UserOrder>, ITaskListFragmentView {
    @BindView(R.id.task_list)  XRecyclerView taskRecyclerView;//任务列表视图
    /**
     * Shown instead of the list when showTasks gets no orders, and hidden when it gets at least
     * one.
     */
    @BindView(R.id.id_empty_view)  View emptyView;
    private TaskListAdapter adapter;//任务列表适配器
    /**
     * Last number given to showUserPhone. It is a field so that onRequestPermissionsResult can
     * still dial it after the permission dialog returns. It is null until showUserPhone first
     * runs.
     */
    private String phoneNumber;
    /**
     * Which list this fragment shows: 0 all, 1 waiting for service, 2 service finished, 3 completed
     * history, 4 cancelled history. Other values load nothing. It defaults to 0.
     */
    private int taskType=0;


    @Override
    public BasePresenter createPresenter() {
        // newPresenter returns a TaskListFragmentPresenter, which is the type every cast of
        // presenter in this class expects.
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_list;
    }

    /**
     * taskType is read again on each load and on each event, so a value set after the first load
     * only applies from the next refresh or event.
     */
    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public TaskListFragmentPresenter newPresenter(){
        return new TaskListFragmentPresenter(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState, View rootView) {

        //设置任务列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        taskRecyclerView.setLayoutManager(layoutManager);
        taskRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));
        // Load-more is off and onLoadMore is empty, because each refresh reloads the whole list.
        taskRecyclerView.setLoadingMoreEnabled(false);
        adapter = new TaskListAdapter();
        adapter.setOnItemClickListener(this);
        taskRecyclerView.setAdapter(adapter);
        //设置刷新文字颜色为黑色
        TextView refreshStatusTextView=taskRecyclerView.getDefaultRefreshHeaderView().findViewById(R.id.refresh_status_textview);
        refreshStatusTextView.setTextColor(Color.BLACK);
        //设置加载脚布局为黑色
        View footView=taskRecyclerView.getDefaultFootView().getChildAt(1);
        if (footView instanceof  TextView ){
            ((TextView)footView).setTextColor(Color.BLACK);
        }

        //设置刷新事件
        taskRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh runs the same load; hideLoading later calls refreshComplete to
                // stop the header animation.
                loadOrders();
            }

            @Override
            public void onLoadMore() {

            }
        });
        loadOrders();
    }

    /**
     * 加载订单列表
     */
    private void loadOrders() {
        // With no stored token, no request is sent and the login screen opens instead. Once
        // onLoginEvent fires, loadOrders runs again and passes this check.
        if (SpUtils.getString("authorization") == null) {
            ToastUtils.showShortToast("未登录");
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            // Types 0 to 2 pass their own number to the presenter's loadOrders, while 3 and 4 use
            // separate history calls. Any other taskType sends no request.
            switch (taskType) {
                case 0://加载全部的订单
                    ((TaskListFragmentPresenter)presenter).loadOrders(0);
                    break;
                case 1://加载待服务订单
                    ((TaskListFragmentPresenter)presenter).loadOrders(1);
                    break;
                case 2://加载服务完成的订单
                    ((TaskListFragmentPresenter)presenter).loadOrders(2);
                    break;
                case 3://加载已完成订单
                    ((TaskListFragmentPresenter)presenter).loadCompletedOrders();
                    break;
                case 4://加载已取消订单
                    ((TaskListFragmentPresenter)presenter).loadCancelledOrders();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 加载任务列表
     */
    @Override
    public void showTasks(List<UserOrder> tasks, int total) {
        // A null or empty result clears the adapter and shows the empty view. total is not read.
        if(tasks!=null &&tasks.size()>0){
            emptyView.setVisibility(View.GONE);
            adapter.setOrders(tasks);
        }else{
            emptyView.setVisibility(View.VISIBLE);
            adapter.clearOrders();
        }
    }

    /**
     * 订单已开工，通知刷新列表
     */
    @Override
    public void onOrderStarted() {
        // This fragment receives its own event, so a list of type 0 or 1 reloads in
        // onHasStartEvent.
        EventBus.getDefault().post(new HasStartEvent());
    }

    @Override
    public void onOrderCancelled() {
        ToastUtils.showShortToast("订单取消完成");
        // Handled by onCancelOrderEvent, which reloads the all-orders list (0) and the cancelled
        // history (4).
        EventBus.getDefault().post(new CancelOrderEvent());

    }

    @Override
    public void onServiceFinished() {
        // Handled by onServiceFinishedEvent, which reloads lists of type 1, 2 and 3.
        EventBus.getDefault().post(new ServiceFinishEvent());
    }


    //确认是否联系商家
    @Override
    public void showUserPhone(String mobile) {
        // Kept in the field for the permission callback, because the dial may happen after a
        // permission request.
        phoneNumber=mobile;
        // The dialog is dismissed and the number dialled only when confirm is true. This callback
        // does nothing on decline.
        MyDialog confirmDialog = new MyDialog(getActivity(), R.style.dialog, "确认联系商家(" + phoneNumber + ")", (dialog, confirm) -> {
            if (confirm) {
                dialog.dismiss();
                callPhone(phoneNumber);
            }
        });
        confirmDialog.setTitleText(StringUtils.getString(R.string.tips)).show();
    }

    @Override
    public void onOrderModified() {
        ToastUtils.showShortToast("订单修改成功");
        // Only the all-orders list reloads after a change; lists of other types keep their rows.
        if(taskType==0){
            ((TaskListFragmentPresenter)presenter).loadOrders(0);
        }
    }

    //联系手机号
    private void callPhone(String mobile) {
        // Below Android 6.0 the permission is granted at install time, so the call goes straight
        // out. On newer versions it is dialled here only if already granted; otherwise dialling
        // waits for onRequestPermissionsResult, which uses phoneNumber rather than this argument.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//android 6.0以下版本无需运行时权限
            CommonUtils.callPhone(getContext(), mobile);
        } else {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {//判断android 6.0以上的系统的电话权限是否开启
                // Request code 33 must equal the case handled in onRequestPermissionsResult, or
                // the grant would never lead to a call.
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 33);//动态申请电话权限
            } else {
                CommonUtils.callPhone(getContext(), mobile);
            }
        }
    }

    /**
     * 修改订单事件
     * @param event  修改订单信息  重新加载订单列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyEvent(ModifyOrderEvent event){
        // Reloads only when this fragment shows all orders (type 0), the same as onOrderModified.
        if(taskType==0){
            ((TaskListFragmentPresenter)presenter).loadOrders(0);
        }
    }

    /**
     * 监听登录事件
     * @param loginEvent 更新订单列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        // Runs the full loadOrders, so the token check and the taskType dispatch apply again.
        loadOrders();
    }

    /**
     * 监听退出事件
     * @param exitEvent 退出登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitEvent(ExitEvent exitEvent) {
        // Only the rows are cleared; emptyView keeps whatever visibility it had.
        adapter.clearOrders();
    }

    /**
     * 监听订单取消事件 更新订单列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelOrderEvent(CancelOrderEvent cancelOrderEvent){
        // A cancellation changes the all-orders list and the cancelled history; other list types
        // ignore it.
        switch (taskType){
            case 0:
                ((TaskListFragmentPresenter)presenter).loadOrders(0);
                break;
            case 4:
                ((TaskListFragmentPresenter)presenter).loadCancelledOrders();
                break;
            default:
                break;
        }
    }

    /**
     *监听服务完成事件 更新订单列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceFinishedEvent(ServiceFinishEvent serviceFinishEvent){
        // A finished service leaves the waiting list and enters the finished and completed lists,
        // so types 1, 2 and 3 reload; type 0 does not.
        switch (taskType){
            case 1:
                ((TaskListFragmentPresenter)presenter).loadOrders(1);
                break;
            case 2:
                ((TaskListFragmentPresenter)presenter).loadOrders(2);
                break;
            case 3:
                ((TaskListFragmentPresenter)presenter).loadCompletedOrders();
                break;
            default:
                break;
        }
    }

    /**
     * 监听已开工事件  更新订单列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHasStartEvent(HasStartEvent hasStartEvent){
        // An order that has started affects the all-orders and waiting lists only.
        switch (taskType){
            case 0:
                ((TaskListFragmentPresenter)presenter).loadOrders(0);
                break;
            case 1:
                ((TaskListFragmentPresenter)presenter).loadOrders(1);
                break;
            default:
                break;
        }
    }

    /**
     *监听用户取消订单事件  更新订单列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserCancelOrderEvent(UserCancelOrderEvent cancelOrderEvent){
        // A cancellation by the user reloads the same two list types as a start event: 0 and 1.
        switch (taskType){
            case 0:
                ((TaskListFragmentPresenter)presenter).loadOrders(0);
                break;
            case 1:
                ((TaskListFragmentPresenter)presenter).loadOrders(1);
                break;
            default:
                break;
        }
    }

    /**
     *监听加价事件 更新订单列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFeeEvent(AddFeeEvent addFeeEvent){
        // A fee change reloads lists of type 0 and 1; the others ignore it.
        switch (taskType){
            case 0:
                ((TaskListFragmentPresenter)presenter).loadOrders(0);
                break;
            case 1:
                ((TaskListFragmentPresenter)presenter).loadOrders(1);
                break;
            default:
                break;
        }
    }


    /**
     * 监听抢单事件  更新订单列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetOrderEvent(GetOrderEvent getOrderEvent){
        // A newly taken order reloads only the all-orders list (type 0).
        if(taskType==0){
            ((TaskListFragmentPresenter)presenter).loadOrders(0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times for one instance, and EventBus throws if an object registers
        // twice, so the check is needed. Because unregistering waits until onDestroy, events still
        // arrive while the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 订单列表列表项点击事件回调
     * @param userOrder 被点击的订单信息
     * @param operation 控件点击事件
     */
    @Override
    public void onItemClick(final UserOrder userOrder, final String operation)  {

        // Operations are matched against localized string resources, so the adapter must pass
        // exactly these texts. An unmatched operation does nothing. The detail screen gets both
        // order ids.
        if(operation.equals(StringUtils.getString(R.string.all))){
            Intent intent = new Intent(getContext(),OrderDetailActivity.class);
            intent.putExtra("userOrderId",userOrder.getUserOrderId());
            intent.putExtra("businessOrderId",userOrder.getBusinessOrderId());
            startActivity(intent);
        }else if(operation.equals(StringUtils.getString(R.string.order_cancel))){
            // The cancel request is sent only after confirmation. On success the presenter calls
            // onOrderCancelled, which shows a toast and posts CancelOrderEvent.
            MyDialog confirmDialog = new MyDialog(getActivity(), R.style.dialog, StringUtils.getString(R.string.confirm_cancel_order), (dialog, confirm) -> {
                if(confirm){
                    ((TaskListFragmentPresenter)presenter).cancelOrder(userOrder.getBusinessOrderId());//取消操作
                    dialog.dismiss();
                }
            });
            confirmDialog.setTitleText(StringUtils.getString(R.string.tips)).show();
        }else if(operation.equals(StringUtils.getString(R.string.has_start))){
            ((TaskListFragmentPresenter)presenter).beginOrder(userOrder.getBusinessOrderId());//已开工操作
        }else if(operation.equals(StringUtils.getString(R.string.service_finished))){
            MyDialog confirmDialog = new MyDialog(getActivity(), R.style.dialog, StringUtils.getString(R.string.service_finished_tip), (dialog, confirm) -> {
                if(confirm){
                    ((TaskListFragmentPresenter)presenter).completeOrder(userOrder.getBusinessOrderId());//服务完成操作
                    dialog.dismiss();
                }
            });
            confirmDialog.setTitleText(StringUtils.getString(R.string.tips)).show();
        }else if(operation.equals(StringUtils.getString(R.string.phone))){
            ((TaskListFragmentPresenter)presenter).queryMobile(userOrder.getBusinessOrderId(),userOrder.getUserOrderId());//联系商家操作
        }else if(operation.equals(StringUtils.getString(R.string.order_modify))){
            //修改订单
            ModifyOrderDialog modifyOrderDialog=new ModifyOrderDialog(getActivity(), R.style.dialog, (dialog, appointmentTime, serviceAddress) -> {
                ((TaskListFragmentPresenter)presenter).updateOrder(userOrder.getBusinessOrderId(),appointmentTime,serviceAddress);//修改订单数据
                dialog.dismiss();
            });
            // Dismissed in the callback above.
            modifyOrderDialog.setAppointmentTime(userOrder.getOpenTime()).setServiceAddress(userOrder.getAddress()).show();
        }

    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        // Ends both the pull-to-refresh animation and the progress indicator, so the first load
        // and later refreshes finish through the same call.
        taskRecyclerView.refreshComplete();
        hideProgress();
    }

    @Override
    public void showAuthorError() {
        // An authorization error logs the user out through the base fragment's logout.
        logout();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 33://电话权限请求
                // grantResults can be empty when the permission dialog is interrupted, so the
                // length is checked first. On a grant, the number saved by showUserPhone is
                // dialled. On a denial, a dialog offers to open the app's settings page.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CommonUtils.callPhone(getContext(), phoneNumber);
                } else {//用户拒绝了电话权限，询问用户是否开启电话权限
                    MyDialog customDialog = new MyDialog(getContext(), R.style.dialog, StringUtils.getString(R.string.call_phone_permission_forbide), (dialog, confirm) -> {
                        if (confirm) {
                            dialog.dismiss();
                            CommonUtils.openAppSettings(getActivity());
                        }
                    });
                    customDialog.setTitleText(StringUtils.getString(R.string.tips)).show();
                }
                break;
        }
    }
}
