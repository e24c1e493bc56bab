/*
 * Shows one order's details to the merchant and lets them act on it. initViews reads the two order
 * ids from the launching intent and asks OrderDetailPresenter for the detail. The presenter
 * answers through the IOrderDetailView callbacks, and showOrderDetail fills every field and labels
 * up to three action buttons from the order status. A tapped button's label is matched back to a
 * string resource in handleOrderOption, which calls the matching presenter method. Each success
 * callback posts an EventBus event and closes the screen. Contacting the user first fetches the
 * phone number, then confirms and dials, asking for the call permission at runtime on Android 6.0
 * and later.
 */
package com.telteza.business.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telteza.business.App;
import com.telteza.business.R;
import com.telteza.business.base.MVPBaseActivity;
import com.telteza.business.event.CancelOrderEvent;
import com.telteza.business.event.HasStartEvent;
import com.telteza.business.event.ModifyOrderEvent;
import com.telteza.business.event.ServiceFinishEvent;
import com.telteza.business.model.UserOrder;
import com.telteza.business.presenter.BasePresenter;
import com.telteza.business.presenter.OrderDetailPresenter;
import com.telteza.business.utils.CommonUtils;
import com.telteza.business.utils.InputUtils;
import com.telteza.business.utils.OrderStatusUtils;
import com.telteza.business.utils.StringUtils;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.IOrderDetailView;
import com.telteza.business.widget.CYTextView;
import com.telteza.business.widget.ModifyOrderDialog;
import com.telteza.business.widget.MyDialog;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailActivity extends MVPBaseActivity implements IOrderDetailView {


    @BindView(R.id.header_title)
    TextView titleText;          // 导航栏标题
    @BindView(R.id.service_type_text)
    TextView serviceTypeText;   // 服务类型
    @BindView(R.id.service_time_text)
    TextView serviceTimeText;    // 服务时间
    @BindView(R.id.service_address_text)
    CYTextView serviceAddressText; //服务地址
    @BindView(R.id.order_num_text)
    TextView orderNumText;       // 订单号
    @BindView(R.id.order_time_text)
    TextView orderTimeText;      // 订单时间
    @BindView(R.id.order_total_price)
    TextView orderTotalPriceText; // 订单总价
    @BindView(R.id.should_pay_price)
    TextView shouldPayPriceText;  // 实付金额
    @BindView(R.id.order_status_text)
    TextView orderStatusText;     // 订单状态
    @BindView(R.id.icon_lock)
    ImageView iconLock;           // 物品图片
    @BindView(R.id.customer_phone)
    TextView customerPhone;       // 用户手机号
    @BindView(R.id.store_introduce)
    TextView itemTitle;           // 物品名称
    @BindView(R.id.option_1)
    TextView option_1;            // 操作 1
    @BindView(R.id.option_2)
    TextView option_2;            // 操作 2
    @BindView(R.id.option_3)
    TextView option_3;            // 操作 3
    @BindView(R.id.pay_money_text)
    TextView payMoneyText;        // 应付金额
    @BindView(R.id.price)
    TextView priceText;           // 价格区间
    @BindView(R.id.order_num)
    TextView orderNum;            // 物品数量
    @BindView(R.id.door_and_service_fee)
    TextView doorAndServiceFee;   // 上门费和服务费
    @BindView(R.id.addition_service_fee)
    TextView additionServiceFeeText; // 追加费
    @BindView(R.id.order_status_desc)
    TextView orderStatusDesc;     // 订单状态描述
    @BindView(R.id.service_type)
    TextView serviceTypeFlagTV;         // 服务内容、费用
    @BindView(R.id.fee_type)
    TextView feeType;             // 服务费名

    /**
     * Set by showUserPhone and read again in onRequestPermissionsResult, because dialing after a
     * permission grant happens in a later callback that has no phone argument.
     */
    private String contactPhone;         // 联系商家电话
    /**
     * Stays -1 when the intent lacks it, and in that case the detail is never loaded.
     */
    private long businessOrderId;       // 订单ID
    private long userOrderId;           // 用户订单ID
    /**
     * Null until showOrderDetail runs; the modify action reads the current appointment time and
     * address from it.
     */
    private UserOrder userOrder;        // 订单详情
    /*
     * 点击事件
     */
    @OnClick({R.id.contact_user, R.id.back_btn})
    public void click(View view) {
        // Back closes the screen. Contact does not dial directly: it asks the presenter for the
        // number, which comes back through showUserPhone.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.contact_user:
                ((OrderDetailPresenter) presenter).loadOrderPhone(businessOrderId, userOrderId);
                break;
        }

    }

    /*
     * 订单操作选项
     */
    @OnClick({R.id.option_1, R.id.option_2, R.id.option_3})
    public void optionClick(TextView view) {
        // The action is chosen by the button's current text, not its id, so option_1 means start
        // for status -1 and finish service for status 1, depending on what showOrderDetail wrote
        // into it.
        handleOrderOption(view.getText().toString());
    }

    @Override
    protected BasePresenter createPresenter() {
        return createOrderDetailPresenter();
    }

    /*
     * 订单操作
     */
    private void handleOrderOption(String opt) {
        // 出发
        if (opt.equals(StringUtils.getString(R.string.has_start))) {
            ((OrderDetailPresenter) presenter).beginOrder(businessOrderId);
            // 修改
        } else if (opt.equals(StringUtils.getString(R.string.modify_order))) {
            // Within this class the modify label is set only by showOrderDetail, after it assigns
            // userOrder, so the dialog can prefill the current time and address. The edited values
            // go to updateOrder, and the dialog is dismissed as soon as the request is sent.
            ModifyOrderDialog modifyOrderDialog = new ModifyOrderDialog(OrderDetailActivity.this,
                    R.style.dialog, (dialog, appointment, address) -> {
                ((OrderDetailPresenter) presenter).updateOrder(businessOrderId, appointment, address);
                dialog.dismiss();
            });
            modifyOrderDialog.setAppointmentTime(userOrder.getOpenTime());
            modifyOrderDialog.setServiceAddress(userOrder.getAddress());
            modifyOrderDialog.show();

            // 取消订单
        } else if (opt.equals(StringUtils.getString(R.string.cancel_order))) {
            // Cancelling needs an explicit confirm; when isConfirm is false this listener neither
            // calls the presenter nor dismisses the dialog.
            new MyDialog(OrderDetailActivity.this, R.style.dialog,
                    StringUtils.getString(R.string.confirm_cancel_order), (dialog, isConfirm) -> {
                if (isConfirm) {
                    ((OrderDetailPresenter) presenter).cancelOrder(businessOrderId);
                    dialog.dismiss();
                }
            }).setTitleText(StringUtils.getString(R.string.tips)).show();

            // 服务结束
        } else if (opt.equals(StringUtils.getString(R.string.service_finished))) {
            // Finishing the service follows the same confirm pattern and calls completeOrder only
            // on confirm.
            new MyDialog(OrderDetailActivity.this, R.style.dialog,
                    StringUtils.getString(R.string.service_finished_tip), (dialog, isConfirm) -> {
                if (isConfirm) {
                    ((OrderDetailPresenter) presenter).completeOrder(businessOrderId);
                    dialog.dismiss();
                }
            }).setTitleText(StringUtils.getString(R.string.tips)).show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initViews() {
        titleText.setText(R.string.order_detail);
        // Starts as the pre-pay text and is replaced by the real status once showOrderDetail runs.
        orderStatusText.setText(R.string.pre_pay);
        Intent intent = getIntent();
        if (intent != null) {
            // Both ids default to -1. A missing business order id skips the load and leaves only
            // the initial texts, while a missing user order id is still passed on as -1.
            businessOrderId = intent.getLongExtra("businessOrderId", -1);
            userOrderId = intent.getLongExtra("userOrderId", -1);
            if (businessOrderId != -1) {
                ((OrderDetailPresenter) presenter).loadOrderDetail(businessOrderId, userOrderId);
            }
        }
    }

    protected OrderDetailPresenter createOrderDetailPresenter() {
        return new OrderDetailPresenter(this);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShortToast(msg);
    }


    /*
     * 拨打电话功能
     */
    private void callPhone(String phone) {
        // Below Android 6.0 (API 23) the call permission is granted at install, so dialing goes
        // straight through; from 6.0 on it must be checked at runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            CommonUtils.callPhone(this, phone);
        } else {
            // 6.0 判断权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) !=
                    PackageManager.PERMISSION_GRANTED) {
                // Request code 33 is matched in onRequestPermissionsResult, which dials
                // contactPhone once the user allows it.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                        33);
            } else {
                CommonUtils.callPhone(OrderDetailActivity.this, phone);
            }
        }
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showOrderDetail(UserOrder userOrder) {
        this.userOrder = userOrder;
        Glide.with(this).load(userOrder.getPic()).apply(App.glideOptions).into(iconLock);
        itemTitle.setText(userOrder.getItemTitle());
        // The min and max prices are concatenated exactly as the getters return them, unlike the
        // fee amounts below, which go through formatDecimal.
        priceText.setText("¥" + userOrder.getItemMinPrice() + "-" + userOrder.getItemMaxPrice());
        orderNum.setText("x" + userOrder.getItemNum());
        // 设置服务费和服务内容描述
        String tempServiceAndFee = "";
        String tempServiceAndFeeTitle = "";
        String mDoorServiceFee = "";
        byte orderTypeTemp = userOrder.getOrderType();  //订单类型
        byte serviceTypeTemp = userOrder.getServiceType(); // 服务类型

        // Order type -1 is shown as on-site service (see serviceTypeText below), and only this
        // branch puts the door fee into the amount. Service type 1 adds the product fee; types 2
        // and -1 show door fee plus service fee. Example: if formatDecimal renders 10, 50 and 20,
        // type -1 with service 1 gives "¥10+50+20". A service type outside these cases leaves all
        // three strings empty.
        if (orderTypeTemp == -1) {
            switch (serviceTypeTemp) {
                case 1:
                    tempServiceAndFee = "¥" + StringUtils.formatDecimal(userOrder.getDoorFee()) + "+" +
                            StringUtils.formatDecimal(userOrder.getTotalServicePrice()) + "+" +
                            StringUtils.formatDecimal(userOrder.getTotalProductPrice());
                    tempServiceAndFeeTitle = "上门费+服务费+产品费";
                    mDoorServiceFee = "上门费+服务费+产品费";
                    break;
                case 2:
                    tempServiceAndFee = "¥" + StringUtils.formatDecimal(userOrder.getDoorFee()) + "+" +
                            StringUtils.formatDecimal(userOrder.getTotalServicePrice());
                    tempServiceAndFeeTitle = "上门费+服务费";
                    mDoorServiceFee = "上门费+服务费";
                    break;
                case -1:
                    tempServiceAndFee = "¥" + StringUtils.formatDecimal(userOrder.getDoorFee()) + "+" +
                            StringUtils.formatDecimal(userOrder.getTotalServicePrice());
                    tempServiceAndFeeTitle = "上门费+服务费";
                    mDoorServiceFee = "上门费+服务费";
                    break;
            }
        } else {
            // Any other order type drops the door fee from the amount and from the fee title, but
            // the label written to serviceTypeFlagTV still names it.
            switch (serviceTypeTemp) {
                case 1:
                    tempServiceAndFee = "¥" + StringUtils.formatDecimal(userOrder.getTotalServicePrice()) +
                            "+" + StringUtils.formatDecimal(userOrder.getTotalProductPrice());
                    tempServiceAndFeeTitle = "服务费+产品费";
                    mDoorServiceFee = "上门费+服务费+产品费";
                    break;
                case -1:
                case 2:
                    tempServiceAndFee = "¥" + StringUtils.formatDecimal(userOrder.getTotalServicePrice());
                    tempServiceAndFeeTitle = "服务费";
                    mDoorServiceFee = "上门费+服务费";
                    break;
            }
        }
        serviceTypeFlagTV.setText(mDoorServiceFee);
        feeType.setText(tempServiceAndFeeTitle);
        doorAndServiceFee.setText(tempServiceAndFee);
        //设置服务方式
        serviceTypeText.setText(orderTypeTemp == -1
                ? "上门服务" : "到店服务");
        // 设置预约时间
        serviceTimeText.setText(userOrder.getOpenTime());
        // 服务地址
        serviceAddressText.setAutoSplitText(userOrder.getAddress());
        // 用户手机号
        customerPhone.setText(
                userOrder.getNickName() + "  " + InputUtils.maskMiddle(userOrder.getMobile()));
        // 订单号
        orderNumText.setText(userOrder.getOrderCode());
        // 下单时间
        orderTimeText.setText(userOrder.getCreated());
        // 追加价格条数
        int addPriceSize = userOrder.getAddPriceList() == null
                ? 0 : userOrder.getAddPriceList().size();
        // 追加价格总数
        double totalPrice = 0;      //追加价格
        // Sums the added charges. A null list counts as zero entries, so the text shows the
        // formatted zero and "共追加0次". Example: [5.0, 7.5] gives 12.5 and "共追加2次".
        for (int i = 0; i < addPriceSize; i++) {
            totalPrice += userOrder.getAddPriceList().get(i);
        }
        additionServiceFeeText.setText("¥" + StringUtils.formatDecimal(totalPrice) +
                "(共追加" + addPriceSize + "次)");
        // 总计
        orderTotalPriceText.setText("¥" + StringUtils.formatDecimal(userOrder.getTotalPrice()));
        // 实付金额
        shouldPayPriceText.setText("¥" + StringUtils.formatDecimal(userOrder.getTotalPrice()));
        // 根据订单状态来显示 操作选项
        byte orderStatus = userOrder.getOrderStatus();
        // Both the total and the paid amount above show getTotalPrice. The switch below decides
        // which action buttons get labels.
        orderStatusText.setText(OrderStatusUtils.getStatusText(orderStatus));
        // Status -1 offers start and modify, plus cancel only while no extra charges were added.
        // Status 1 offers finish service. Status 3 (cancelled, per its text) only fills the
        // description. Other statuses leave the buttons untouched here.
        switch (orderStatus) {
            case -1:
                // 出发
                option_1.setText(StringUtils.getString(R.string.has_start));
                option_1.setVisibility(View.VISIBLE);
                // 修改
                option_2.setText(StringUtils.getString(R.string.modify_order));
                option_2.setVisibility(View.VISIBLE);
                // 取消
                if (addPriceSize == 0) {
                    option_3.setText(StringUtils.getString(R.string.cancel_order));
                    option_3.setVisibility(View.VISIBLE);
                } else {
                    option_3.setVisibility(View.GONE);
                }
                break;
            case 1:
                // 服务结束
                option_1.setText(StringUtils.getString(R.string.service_finished));
                option_1.setVisibility(View.VISIBLE);
                break;
            case 3: //已取消
                orderStatusDesc.setText("订单已取消");
                break;
        }
    }

    @Override
    public void onOrderStarted() {
        // The event is posted before the screen closes, so subscribers on the default bus can
        // refresh their order lists.
        EventBus.getDefault().post(new HasStartEvent());
        finish();
    }

    @Override
    public void onOrderCancelled() {
        ToastUtils.showShortToast("取消成功");
        // Same post-then-close pattern as onOrderStarted, after a success toast.
        EventBus.getDefault().post(new CancelOrderEvent());
        finish();
    }

    @Override
    public void onServiceFinished() {
        // Same pattern, posting ServiceFinishEvent before closing.
        EventBus.getDefault().post(new ServiceFinishEvent());
        finish();
    }

    @Override
    public void showUserPhone(String phone) {
        // Stored in the field so the permission path can dial later without this argument.
        contactPhone = phone;
        MyDialog dialog = new MyDialog(OrderDetailActivity.this,
                R.style.dialog, "确认联系商家(" + contactPhone + ")"
                , new MyDialog.OnCloseListener() {
            @Override
            public void onDialogClose(Dialog dialog, boolean isConfirm) {
                // Only a confirm dismisses and dials; the number shown in the message is the one
                // dialed.
                if (isConfirm) {
                    dialog.dismiss();
                    callPhone(contactPhone);
                }
            }
        });
        dialog.setTitleText(StringUtils.getString(R.string.tips));
        dialog.show();
    }

    @Override
    public void onOrderModified() {
        ToastUtils.showShortToast("订单修改成功");
        // Same post-then-close pattern, posting ModifyOrderEvent.
        EventBus.getDefault().post(new ModifyOrderEvent());
        finish();
    }

    @Override
    public void showAuthorError() {
        // An authorization error ends the session through the base class logout.
        logout();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request sent by callPhone is handled. On denial, a dialog is shown whose
        // confirm opens this app's settings page so the permission can be granted there.
        if (requestCode == 33) {
            // An empty grantResults array, which Android returns when the request is interrupted,
            // counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 允许权限，呼出电话
                CommonUtils.callPhone(this, contactPhone);
            } else {
                MyDialog dialog = new MyDialog(OrderDetailActivity.this, R.style.dialog
                        , StringUtils.getString(R.string.call_phone_permission_forbide)
                        , (dialog1, isConfirm) -> {
                    if (isConfirm) {
                        dialog1.dismiss();
                        CommonUtils.openAppSettings(OrderDetailActivity.this);
                    }
                });
                dialog.setTitleText(StringUtils.getString(R.string.tips));
                dialog.show();
            }
        }
    }
}
