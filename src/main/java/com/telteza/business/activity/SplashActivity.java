/*
 * Entry screen that first checks a fixed set of location, storage and phone-state permissions and
 * asks for any not yet granted. Once nothing is missing, or once the permission dialog returns, it
 * asks the presenter for the login status. The presenter answers by calling onLoggedIn or
 * onNotLoggedIn, and each opens the matching screen and finishes this one.
 */
package com.telteza.business.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.telteza.business.R;
import com.telteza.business.base.MVPBaseActivity;
import com.telteza.business.presenter.BasePresenter;
import com.telteza.business.presenter.SplashPresenter;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.ISplashView;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends MVPBaseActivity<ISplashView, SplashPresenter> implements ISplashView {

    // 所有需要的权限
    private String[] requiredPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};
    /**
     * Despite its name, this one request code covers the request for every missing permission, not
     * just storage.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;
    // 不同意，待申请的权限
    private List<String> pendingPermissions = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        checkPermissions();
    }

    @Override
    protected SplashPresenter createPresenter() {
        return newPresenter();
    }

    // 检测权限状态
    private void checkPermissions() {
        // The list is cleared first so a repeated check rebuilds it instead of adding duplicates.
        pendingPermissions.clear();
        for (int i = 0; i < requiredPermissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, requiredPermissions[i]) != PackageManager.PERMISSION_GRANTED)
                pendingPermissions.add(requiredPermissions[i]);
        }
        if (pendingPermissions.isEmpty())
            presenter.checkLoginStatus();
        else {
            // Only the missing permissions are requested. For example, if both location
            // permissions are granted, the array holds the other three.
            ActivityCompat.requestPermissions(this, pendingPermissions.toArray(new String[pendingPermissions.size()]), WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE:
                // The login check runs whatever grantResults holds, so denying permissions does
                // not stop the app from moving on.
                presenter.checkLoginStatus();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    public void onNotLoggedIn() {
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing keeps the splash screen off the back stack.
        finish();
    }

    @Override
    public void onLoggedIn() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    protected SplashPresenter newPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShortToast(msg);
    }


}
