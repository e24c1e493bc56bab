/*
 * Dialog for editing an order's appointment time and service address, then handing both to a
 * listener. Callers set the current time and address through the chainable setters before the
 * dialog is first shown, because onCreate copies them into the views only once. Tapping the time
 * opens a picker that starts at the current time. Confirming strips spaces from the address and
 * rejects an empty one with a toast. Otherwise it calls the listener and leaves the dialog open.
 */
package com.telteza.business.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.telteza.business.R;
import com.telteza.business.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 功能：修改订单对话框
 */
public class ModifyOrderDialog extends Dialog implements View.OnClickListener {

    private ImageView closeButton;
    private TextView appointmentTimeView;
    private EditText addressEdit;
    private TextView confirmButton;

    /**
     * Holds the caller's value until a picked time replaces it. It is passed to the listener
     * unchanged, so it is null if it was never set or picked.
     */
    private String appointmentTime;

    private String serviceAddress;

    public interface OnDialogListener {

        void onModifyConfirm(Dialog dialog, String appointmentTime, String address);
    }

    private TimePickerView timePicker;
    private Context context;
    private OnDialogListener listener;

    public ModifyOrderDialog(Context context, int themeResId, OnDialogListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_order_dialog_layout);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews() {
        closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(this);
        appointmentTimeView = findViewById(R.id.appointment_time);
        appointmentTimeView.setOnClickListener(this);
        appointmentTimeView.setText(appointmentTime);
        addressEdit = findViewById(R.id.service_address);
        addressEdit.setText(serviceAddress);
        confirmButton = findViewById(R.id.confirm_commit);
        confirmButton.setOnClickListener(this);

        // The picker shows year, month, day, hour and minute but no seconds, and its range starts
        // at build time with no upper bound.
        timePicker = new TimePickerBuilder(context, (date,v) -> {
            Date current = Calendar.getInstance().getTime();
            // The time is checked again against the current time when it is picked, because the
            // picker's lower bound was fixed at build time. An earlier choice keeps the previous
            // time.
            if (date.before(current)) {
                ToastUtils.showShortToast("\u6240\u9009\u65f6\u95f4\u4e0d\u80fd\u5c0f\u4e8e\u5f53\u524d\u65f6\u95f4");
            } else {
                // Two spaces separate the date and time in this format, and the same text is shown
                // and sent to the listener.
                appointmentTime = new SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.CHINA).format(date);
                appointmentTimeView.setText(appointmentTime);
            }
        }).isDialog(true)
                .setOutSideCancelable(true)
                .setRangDate(Calendar.getInstance(), null)
                .setType(new boolean[]{true, true, true, true, true, false})
                .build();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.appointment_time:
                timePicker.show();
                break;
            case R.id.confirm_commit:
                // Only plain spaces are removed, wherever they appear, so an entry made only of
                // spaces counts as empty.
                serviceAddress = addressEdit.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(serviceAddress)) {
                    ToastUtils.showShortToast("\u4fee\u6539\u540e\u7684\u670d\u52a1\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
                } else if (listener != null) {
                    // The dialog itself is passed along, so the listener decides whether to
                    // dismiss it.
                    listener.onModifyConfirm(this, appointmentTime, serviceAddress);
                }
                break;
            default:
                break;
        }
    }

    public ModifyOrderDialog setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
        return this;
    }

    public ModifyOrderDialog setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
        return this;
    }
}
