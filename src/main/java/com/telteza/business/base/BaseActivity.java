/*
 * Base activity that adapts screen density on creation and owns one modal spinner dialog, which
 * subclasses show and hide around network requests. The dialog is built in onCreate, so
 * showProgress and hideProgress take effect only after that. Both methods check whether the dialog
 * is showing, so repeated calls do nothing.
 */
package com.telteza.business.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.telteza.business.utils.Density;

public class BaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adjustDensity();
        initProgressDialog();
    }

    /**
     * Public, so subclasses can call it again or override it; it runs before the dialog exists.
     */
    public void adjustDensity() {
        Density.setWidthAdapt(this);
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("网络请求中......");
        // Not cancelable, so the back key cannot close it; only hideProgress dismisses it.
        progressDialog.setCancelable(false);
    }

    protected void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing would leak its window with this activity.
        hideProgress();
        super.onDestroy();
    }
}
