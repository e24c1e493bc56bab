package com.bigkoo.pickerview.listener;

// Stand-in for Android-PickerView, which is not served: receives the date and time picked.

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
