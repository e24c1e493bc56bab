package com.bigkoo.pickerview.view;

// Stand-in for Android-PickerView, which is not served: asks for the date with a DatePickerDialog and
// the time with a 24-hour TimePickerDialog, each only when its parts are on, then reports the result.

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final boolean outSideCancelable;
    private final Calendar startDate;
    private final Calendar endDate;
    private Calendar date;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, boolean outSideCancelable,
                          Calendar startDate, Calendar endDate) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.outSideCancelable = outSideCancelable;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void show() {
        final Calendar picked = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        if (type[0] || type[1] || type[2]) {
            DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
                picked.set(year, month, day);
                showTime(picked);
            }, picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
            if (startDate != null) {
                // Only the day is bounded here; the time picked next is not checked against the
                // range, unlike the library, which also limits the hour and minute wheels.
                dialog.getDatePicker().setMinDate(startDate.getTimeInMillis());
            }
            if (endDate != null) {
                dialog.getDatePicker().setMaxDate(endDate.getTimeInMillis());
            }
            open(dialog);
        } else {
            showTime(picked);
        }
    }

    private void showTime(final Calendar picked) {
        if (type[3] || type[4]) {
            open(new TimePickerDialog(context, (view, hour, minute) -> {
                picked.set(Calendar.HOUR_OF_DAY, hour);
                picked.set(Calendar.MINUTE, minute);
                // Seconds are zeroed even when type[5] is on, unlike the library, which then shows
                // a seconds wheel.
                picked.set(Calendar.SECOND, 0);
                picked.set(Calendar.MILLISECOND, 0);
                listener.onTimeSelect(picked.getTime(), null);
            }, picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE), true));
        } else {
            listener.onTimeSelect(picked.getTime(), null);
        }
    }

    private void open(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.show();
    }
}
