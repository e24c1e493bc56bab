/*
 * Collects a lock-opening service record from a form and submits it through the presenter.
 * initViews fills in the business's mobile number and builds an open-lock code from the business
 * id, the current date and CommonUtils.generateCode(5). If no business is stored, it sends the
 * user to login instead. The lockset type comes back from ServiceTypeActivity through
 * onActivityResult, and the time comes from a picker. commitInfo strips spaces, validates the
 * fields in a fixed order and packs them into a JsonObject for presenter.submitServiceInfo. The
 * view callbacks map loading to the base progress display, messages to toasts, success to the
 * success screen and auth errors to logout().
 */
package com.telteza.business.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.JsonObject;
import com.telteza.business.App;
import com.telteza.business.R;
import com.telteza.business.base.MVPBaseActivity;
import com.telteza.business.presenter.ServiceInfoUploadPresenter;
import com.telteza.business.utils.CommonUtils;
import com.telteza.business.utils.InputUtils;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.IServiceInfoUploadView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 服务信息上传
 */

public class ServiceInfoUploadActivity extends MVPBaseActivity<IServiceInfoUploadView, ServiceInfoUploadPresenter> implements IServiceInfoUploadView {

    @BindView(R.id.header_title)
    TextView titleText;
    @BindView(R.id.open_lock_code_edit)
    TextView openLockCodeEdit;
    @BindView(R.id.locker_name_edit)
    EditText lockerNameEdit;
    @BindView(R.id.mobile_text)
    EditText mobileText;
    @BindView(R.id.registe_code_edit)
    EditText registeCodeEdit;
    @BindView(R.id.lockset_type_text)
    TextView locksetTypeText;
    @BindView(R.id.open_lock_address_edit)
    EditText openLockAddressEdit;
    @BindView(R.id.open_lock_price_edit)
    EditText openLockPriceEdit;
    @BindView(R.id.remarks_edit)
    EditText remarksEdit;
    @BindView(R.id.object_name_edit)
    EditText objectNameEdit;
    @BindView(R.id.home_address_edit)
    EditText homeAddressEdit;
    @BindView(R.id.object_mobile_edit)
    EditText objectMobileEdit;
    @BindView(R.id.open_lock_time_text)
    TextView openLockTime;

    @Override
    protected ServiceInfoUploadPresenter createPresenter() {
        return createServiceInfoUploadPresenter();
    }

    @OnClick({R.id.back_btn, R.id.lockset_layout, R.id.open_lock_time_layout, R.id.commit_info_btn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.lockset_layout:
                // Request code 8 is matched again in onActivityResult, together with result code
                // 65, which is the value ServiceTypeActivity sets when a type is confirmed.
                startActivityForResult(new Intent(ServiceInfoUploadActivity.this, ServiceTypeActivity.class), 8);
                break;
            case R.id.commit_info_btn:
                commitInfo();
                break;
            case R.id.open_lock_time_layout:
                showTimePicker();
                break;
        }
    }

    /**
     * Opens an hour-and-minute picker and writes the chosen time into openLockTime as HH:mm, so
     * 9:05 shows as "09:05". Only the fourth and fifth flags are true, which enables just the
     * wheels matching the hour and minute of that format.
     */
    private void showTimePicker() {

        TimePickerView timePickerView = new TimePickerBuilder(ServiceInfoUploadActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                openLockTime.setText(new SimpleDateFormat("HH:mm").format(date));
            }
        }).setType(new boolean[]{false, false, false, true, true, false}).build();

        // preselect the time already entered
        String time = openLockTime.getText().toString();
        // If the field already holds a time, the picker opens on it. Text that fails to parse is
        // only logged, and the picker keeps its default.
        if (!TextUtils.isEmpty(time)) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            try {
                // Parsing "HH:mm" sets only the hour and minute, and only those parts reach the
                // visible wheels.
                Date date = format.parse(time);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                timePickerView.setDate(calendar);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        timePickerView.show();
    }

    @Override
    protected void initViews() {
        titleText.setText(R.string.service_info_upload);
        // App.business may be null here. In that case the mobile field stays empty and
        // initOpenLockCode below redirects to login.
        if (App.business != null) {
            mobileText.setText(App.business.getMobile());
        }
        initOpenLockCode();
    }

    /**
     * Builds the record code from "KS", the business id, six yyMMdd date digits and
     * CommonUtils.generateCode(5). A business id of 12 gives "KS12", followed by those digits and
     * the code. With no stored business, the screen is replaced by LoginActivity.
     */
    private void initOpenLockCode() {
        // The date uses the device's default time zone, so the digits change at local midnight.
        String dateFormat = new SimpleDateFormat("yyMMdd").format(new Date());
        if (App.business != null) {
            openLockCodeEdit.setText("KS" + App.business.getBusinessId() + dateFormat + CommonUtils.generateCode(5));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    /**
     * Reads every field, stops at the first failed check with a toast, and only then builds the
     * request. With an empty name and a bad phone, only the name message appears.
     */
    private void commitInfo() {
        // The prefilled mobile field stays editable and is validated below, so whatever number it
        // holds at submit time is the one that gets sent.
        String business_mobile = getTrimmedText(mobileText);
        String openLockCode = getTrimmedText(openLockCodeEdit);
        String lockerName = getTrimmedText(lockerNameEdit);
        String registerCode = getTrimmedText(registeCodeEdit);
        String openPrice = getTrimmedText(openLockPriceEdit);
        String time = getTrimmedText(openLockTime);
        String addr = getTrimmedText(openLockAddressEdit);
        String locksetType = getTrimmedText(locksetTypeText);
        String objectName = getTrimmedText(objectNameEdit);
        String objectAddr = getTrimmedText(homeAddressEdit);
        String objectPhone = getTrimmedText(objectMobileEdit);
        // Checks run in form order, and each failing check returns, so nothing reaches the
        // presenter until all of them pass.
        if (TextUtils.isEmpty(lockerName)) {
            ToastUtils.showShortToast("师傅姓名未填写");
            return;
        }
        // Both phone numbers are checked with InputUtils.isMobile rather than with an emptiness
        // test.
        if (!InputUtils.isMobile(business_mobile)) {
            ToastUtils.showShortToast("联系电话不合法");
            return;
        }
        if (TextUtils.isEmpty(registerCode)) {
            ToastUtils.showShortToast("登记编号未填写");
            return;
        }
        if (TextUtils.isEmpty(locksetType)) {
            ToastUtils.showShortToast("锁具类型未填写");
            return;
        }
        if (TextUtils.isEmpty(addr)) {
            ToastUtils.showShortToast("开锁地点未填写");
            return;
        }
        if (TextUtils.isEmpty(openPrice)) {
            ToastUtils.showShortToast("开锁总价未填写");
            return;
        }
        if (TextUtils.isEmpty(time)) {
            ToastUtils.showShortToast("开锁时间未填写");
            return;
        }
        if (TextUtils.isEmpty(objectName)) {
            ToastUtils.showShortToast("服务对象姓名未填写");
            return;
        }
        if (TextUtils.isEmpty(objectAddr)) {
            ToastUtils.showShortToast("服务对象家庭住址未填写");
            return;
        }
        if (!InputUtils.isMobile(objectPhone)) {
            ToastUtils.showShortToast("服务对象联系电话不合法");
            return;
        }
        // The remark is not validated, but its spaces are still removed.
        String remark = remarksEdit.getText().toString().replace(" ", "");
        double price;
        // The price is parsed after its emptiness check. "12.5" becomes 12.5, while "12,5" throws,
        // shows a toast and stops the submit.
        try {
            price = Double.parseDouble(openPrice);
        } catch (NumberFormatException e) {
            ToastUtils.showShortToast("开锁总价不合法");
            return;
        }
        // These property names are the keys of the submitted record. openPrice goes in as a number
        // and the other values as strings.
        JsonObject jo = new JsonObject();
        jo.addProperty("openRecordCode", openLockCode);
        jo.addProperty("lockerName", lockerName);
        jo.addProperty("lockerTelephone", business_mobile);
        jo.addProperty("recordNum", registerCode);
        jo.addProperty("locksetType", locksetType);
        jo.addProperty("openAddress", addr);
        jo.addProperty("openPrice", price);
        jo.addProperty("time", time);
        jo.addProperty("remark", remark);
        jo.addProperty("clientName", objectName);
        jo.addProperty("clientAddress", objectAddr);
        jo.addProperty("clientTelephone", objectPhone);
        presenter.submitServiceInfo(jo);
    }

    /**
     * Removes every space character, not just leading and trailing ones, so "138 0000 0000"
     * becomes "13800000000". Tabs and other whitespace are kept.
     */
    private String getTrimmedText(TextView textView) {
        return textView.getText().toString().replace(" ", "");
    }

    protected ServiceInfoUploadPresenter createServiceInfoUploadPresenter() {
        return new ServiceInfoUploadPresenter(this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showLongToast(message);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    /**
     * The form finishes after starting the success screen, so going back from there does not
     * return to the filled form.
     */
    @Override
    public void showUploadSuccess() {
        ToastUtils.showShortToast("服务信息上传成功");
        startActivity(new Intent(this, ServiceInfoUploadSuccessActivity.class));
        finish();
    }

    // receives the lockset type chosen in ServiceTypeActivity
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 65 equals RESULT_FIRST_USER + 64, as set in ServiceTypeActivity.close. A cancelled pick
        // or a missing extra leaves the current type unchanged.
        if (resultCode == 65 && requestCode == 8 && data != null) {
            String serviceType = data.getStringExtra("serviceType");
            if (serviceType != null) {
                locksetTypeText.setText(serviceType);
            }
        }
        // super is called for every result, whether or not it was handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showAuthorError() {
        logout();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_info_upload;
    }
}
