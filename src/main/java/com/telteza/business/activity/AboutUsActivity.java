/*
 * Shows the installed version name, read locally from the package manager, and asks the presenter
 * for the server's latest version. When a response arrives with non-null data, its version and
 * update description fill the second text view on two lines.
 */
package com.telteza.business.activity;

import android.widget.TextView;

import com.telteza.business.R;
import com.telteza.business.base.MVPBaseActivity;
import com.telteza.business.presenter.AboutUsPresenter;
import com.telteza.business.response.AppVersionResponse;
import com.telteza.business.utils.APKVersionCodeUtils;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.IAboutUsView;

/**
 * 关于我们界面：显示当前版本与服务器最新版本
 */
public class AboutUsActivity extends MVPBaseActivity<IAboutUsView, AboutUsPresenter> implements IAboutUsView {

    private TextView versionInfoText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected AboutUsPresenter createPresenter() {
        return new AboutUsPresenter(this);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.version_name)).setText("当前版本：" + APKVersionCodeUtils.getVersionName(this));
        versionInfoText = findViewById(R.id.version_info);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        // The local version label is set before this request, so it appears even when the request
        // fails; if the package lookup failed, the label shows only its prefix.
        presenter.checkAppVersion();
    }

    @Override
    public void showVersionInfo(AppVersionResponse versionResponse) {
        // A response without data leaves the version text as it was, and no message is shown for
        // that case here.
        if (versionResponse.getData() != null) {
            versionInfoText.setText("最新版本：" + versionResponse.getData().getNewVersion() + "\n" + versionResponse.getData().getUpdateDescription());
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShortToast(message);
    }
}
