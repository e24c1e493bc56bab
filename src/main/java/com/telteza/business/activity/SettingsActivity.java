/*
 * Settings screen that shows the signed-in phone number and the cache size. It has entries for
 * changing the phone number or password, clearing the cache, about, and signing out. Signed-in
 * state is decided everywhere by the stored "authorization" value. Reading the cache size and
 * logging out run through the presenter, which answers through showCacheSize, showLogoutSuccess or
 * showLogoutError. Both logout outcomes end in clearUserData, which wipes the local session and
 * returns to login.
 */
package com.telteza.business.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.telteza.business.App;
import com.telteza.business.R;
import com.telteza.business.base.MVPBaseActivity;
import com.telteza.business.event.ExitEvent;
import com.telteza.business.presenter.BasePresenter;
import com.telteza.business.presenter.SettingsPresenter;
import com.telteza.business.utils.DBManager;
import com.telteza.business.utils.InputUtils;
import com.telteza.business.utils.SpUtils;
import com.telteza.business.utils.StringUtils;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.ISettingsView;
import com.telteza.business.widget.MyDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置界面
 */
public class SettingsActivity extends MVPBaseActivity<ISettingsView, SettingsPresenter> implements ISettingsView {

    @BindView(R.id.header_title)
    TextView titleText;
    @BindView(R.id.current_phone_num)
    TextView currentPhoneNum;
    @BindView(R.id.cache_size_text)
    TextView cacheSizeText;
    @BindView(R.id.exit_login_btn)
    View exitLoginBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    /**
     * Signed-in state is judged only by a stored "authorization" value. When it exists,
     * App.business is expected to hold the mobile number. The number is shown masked, and the exit
     * button appears only then.
     */
    @Override
    protected void initViews() {
        titleText.setText("设置");
        if (SpUtils.getString("authorization") != null) {
            String phone = App.business.getMobile();
            currentPhoneNum.setText(InputUtils.maskMiddle(phone));
            exitLoginBtn.setVisibility(View.VISIBLE);
        } else {
            exitLoginBtn.setVisibility(View.GONE);
        }


        //读取缓存大小
        File file = new File(getCacheDir().getPath());
        // The presenter measures the app's private cache directory, and the formatted size arrives
        // later through showCacheSize rather than being returned here.
        presenter.readCacheFile(file);
    }

    @Override
    protected SettingsPresenter createPresenter() {
        return newPresenter();
    }

    @OnClick({R.id.back_btn, R.id.change_phone_num_layout, R.id.change_pwd_layout, R.id.message_notify_layout, R.id.clear_cache_layout, R.id.about_us_layout, R.id.exit_login_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.change_phone_num_layout:
                openActivity(CheckPhoneActivity.class);
                break;
            case R.id.change_pwd_layout:
                // Changing the password needs a session, so without the authorization value the
                // user is sent to log in instead.
                if (SpUtils.getString("authorization") != null) {
                    openActivity(ModifyPwdActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.message_notify_layout:
                // This entry only shows a toast and opens no screen.
                ToastUtils.showShortToast("消息提醒");
                break;
            case R.id.clear_cache_layout:
                // Nothing is cleared until the user confirms. On confirm, the dialog is closed
                // before the presenter starts clearing.
                MyDialog clearCacheDialog = new MyDialog(this, R.style.dialog, "是否需要清除系统缓存？", new MyDialog.OnCloseListener() {
                    @Override
                    public void onDialogClose(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            presenter.clearCache();
                        }
                    }
                });
                clearCacheDialog.setTitleText(StringUtils.getString(R.string.tips)).show();
                break;
            case R.id.exit_login_btn:
                // The button is hidden when there is no session. This check also stops a logout
                // request from going out if the authorization value was removed after the screen
                // was built.
                if (SpUtils.getString("authorization") != null) {
                    requestLogout();
                }
                break;
            case R.id.about_us_layout:
                openActivity(AboutUsActivity.class);
                break;
        }
    }

    /**
     * 退出登录
     */
    private void requestLogout() {
        presenter.logout();
    }

    /**
     * Starts the given screen on top of this one without finishing it, so Back returns to
     * settings.
     */
    public void openActivity(Class activityClass) {
        startActivity(new Intent(this, activityClass));
    }


    @Override
    public void showCacheSize(String cacheSize) {
        //显示缓存大小
        cacheSizeText.setText(cacheSize);
    }

    @Override
    public void showLogoutSuccess() {
        // The server logout succeeded, and the local session is then wiped the same way as on
        // failure.
        clearUserData();
    }

    /**
     * Wipes the local session: the push alias, the login flags, the database and the in-memory
     * cache. Then ExitEvent is posted so other screens can react. Login opens last, and this
     * screen finishes so Back cannot return to a signed-out settings page.
     */
    private void clearUserData() {
        JPushInterface.deleteAlias(App.context, 240);
        SpUtils.remove("isLogin");
        SpUtils.remove("authorization");
        DBManager.getHelper(App.context).clearAll();
        App.dataCache.clear();
        // 发送退出信息
        EventBus.getDefault().post(new ExitEvent());
        openActivity(LoginActivity.class);
        finish();
    }


    @Override
    public void showLogoutError(String msg) {
        ToastUtils.showShortToast(msg);
        clearUserData();
    }

    protected SettingsPresenter newPresenter() {
        return new SettingsPresenter(this);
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
        hideProgress();
    }

    @Override
    public void showAuthorError() {
        // An authorization error goes to the base activity's logout rather than to clearUserData.
        logout();
    }


}
