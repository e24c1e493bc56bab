/*
 * Chained setters keep the options that build passes to TimePickerView; isDialog ignores its
 * argument, while Android-PickerView shows the picker as a dialog when it is true.
 */
package com.bigkoo.pickerview.builder;

// Stand-in for Android-PickerView, which is not served: collects the options of a TimePickerView.

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    private boolean[] type = {true, true, true, false, false, false};
    private boolean outSideCancelable = true;
    private Calendar startDate;
    private Calendar endDate;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    // year, month, day, hour, minute, second
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    // Android's dialogs always show above the current window.
    public TimePickerBuilder isDialog(boolean isDialog) {
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, type, outSideCancelable, startDate, endDate);
    }
}
