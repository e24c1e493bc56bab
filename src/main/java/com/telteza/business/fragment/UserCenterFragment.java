/*
 * Shows either the merchant's profile or a login prompt, depending on whether an "authorization"
 * token is stored, and routes taps on its rows to other screens. initViews picks the first state.
 * LoginEvent and ExitEvent, received through EventBus between onStart and onDestroy, switch
 * between the two states afterwards. Taps that need a login open LoginActivity when no token is
 * stored. Calling the platform's service number goes through callPhone and, when the permission is
 * missing, onRequestPermissionsResult; both dial the mobile field.
 */
package com.telteza.business.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.telteza.business.App;
import com.telteza.business.R;
import com.telteza.business.activity.HistoryOrderActivity;
import com.telteza.business.activity.LoginActivity;
import com.telteza.business.activity.ServiceInfoUploadActivity;
import com.telteza.business.activity.SettingsActivity;
import com.telteza.business.activity.SystemMessageActivity;
import com.telteza.business.base.MVPBaseFragment;
import com.telteza.business.event.ExitEvent;
import com.telteza.business.event.LoginEvent;
import com.telteza.business.presenter.BasePresenter;
import com.telteza.business.presenter.UserCenterPresenter;
import com.telteza.business.utils.CommonUtils;
import com.telteza.business.utils.SpUtils;
import com.telteza.business.utils.StringUtils;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.IUserCenterFragmentView;
import com.telteza.business.widget.MyDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */

public class UserCenterFragment extends MVPBaseFragment implements  IUserCenterFragmentView {
    @BindView(R.id.header_title)TextView titleText;//头部标题
    @BindView(R.id.area) TextView areaText;//区域
    @BindView(R.id.mobile) TextView mobileText;//登录账号
    @BindView(R.id.business_name) TextView businessNameText;//商家名称
    @BindView(R.id.certification_img) ImageView certificationImg;//商家是否认证图片
    /**
     * Filled from a string resource when the views are bound, and dialled both by callPhone and by
     * the permission callback.
     */
    @BindString(R.string.service_phone) String mobile;//平台客服电话

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_center;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 33://电话权限请求
                // A grant dials the service number. grantResults may be empty if the request was
                // interrupted, and that case falls to the denial dialog, which offers to open the
                // app's settings.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CommonUtils.callPhone(getContext(), mobile);
                } else {
                    MyDialog confirmDialog = new MyDialog(getContext(), R.style.dialog, StringUtils.getString(R.string.call_phone_permission_forbide), (dialog, confirm) -> {
                        if (confirm) {
                            dialog.dismiss();
                            CommonUtils.openAppSettings(getActivity());
                        }
                    });
                    confirmDialog.setTitleText(StringUtils.getString(R.string.tips)).show();
                }
                break;
        }
    }

    //拨打电话
    private void callPhone( String mobile) {
        // Below Android 6.0 the permission is granted at install time, so the number is dialled
        // straight away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//android 6.0以下版本无须运行时权限
            CommonUtils.callPhone(getActivity(), mobile);
        } else {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {//判断android 6.0以上的系统的电话权限是否开启
                // Request code 33 must equal the case in onRequestPermissionsResult, where
                // dialling resumes once the user grants the permission.
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 33);//动态申请电话权限
            } else {
                CommonUtils.callPhone(getActivity(), mobile);
            }
        }
    }

    @OnClick({R.id.my_message_image_btn, R.id.history_order_layout, R.id.sys_notify_layout, R.id.settings_layout,
            R.id.login_layout, R.id.service_info_upload_layout, R.id.service_mobile})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.my_message_image_btn://跳转到系统消息页面
                // Messages, history and notifications are only shown with a stored token; without
                // one, the login screen opens instead.
                if(SpUtils.getString("authorization") !=null){
                    openActivity(SystemMessageActivity.class);
                }else{
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.history_order_layout://跳转到历史订单页面
                if(SpUtils.getString("authorization") !=null){
                    openActivity(HistoryOrderActivity.class);
                }else{
                    openActivity(LoginActivity.class);
                }
                break;
            // Opens the same screen as the message button.
            case R.id.sys_notify_layout://跳转到系统消息页面
                if(SpUtils.getString("authorization") !=null){
                    openActivity(SystemMessageActivity.class);
                }else{
                    openActivity(LoginActivity.class);
                }
                break;
            // Settings and the info upload screen open whether or not a token is stored.
            case R.id.settings_layout://跳转到设置页面
                openActivity(SettingsActivity.class);
                break;
            case R.id.login_layout://登录页面
                // When already logged in, tapping the login row does nothing.
                if(SpUtils.getString("authorization") ==null){
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.service_info_upload_layout://商家信息上传页面
                openActivity(ServiceInfoUploadActivity.class);
                break;
            case R.id.service_mobile://拨打平台客服电话
                callPhone(mobile);
                break;
        }
    }

    /**
     * Opens any screen with a plain intent, carrying no extras.
     */
    public void openActivity(Class activityClass){
        startActivity(new Intent(getActivity(), activityClass));
    }

    public UserCenterPresenter newPresenter(){
        return new UserCenterPresenter(this);
    }
    @Override
    public void initViews(Bundle savedInstanceState, View rootView) {
        titleText.setText("个人中心");
        if(SpUtils.getString("authorization") !=null){
            showUserInfo();
        }else{
            showLoginHint();
        }
    }

    //显示商家信息
    private void showUserInfo() {
        // App.business must be filled whenever the token is set. A null or empty area or business
        // name shows as blank, while the mobile text is set as is.
        String area = App.business.getArea();
        String businessName = App.business.getBusinessName();
        areaText.setText(TextUtils.isEmpty(area)?"":area);
        mobileText.setText(App.business.getMobile());
        businessNameText.setText(TextUtils.isEmpty(businessName)?"":businessName);
        // The certification image is shown whenever the profile is shown, and showLoginHint hides
        // it again.
        certificationImg.setVisibility(View.VISIBLE);
    }

    /**
     * 登录事件
     * @param loginEvent 显示登录账号信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(final LoginEvent loginEvent) {
        // The fields are refilled from App.business; no request is sent.
        showUserInfo();
    }

    /**
     * 退出登录事件
     * @param exitEvent 显示登录提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitEvent(final ExitEvent exitEvent){
        showLoginHint();
    }
    //显示登录提示
    public void showLoginHint() {
        // The area and business-name fields are reused to show the login prompt, and the mobile
        // field is blanked.
        areaText.setText("登录体验更多服务");
        mobileText.setText("");
        businessNameText.setText("点击登录");
        certificationImg.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times for one instance and EventBus throws on a second register, so
        // the check is needed. The fragment stays registered until onDestroy.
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

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showAuthorError() {
        // An authorization error logs the user out through the base fragment's logout.
        logout();
    }
}
