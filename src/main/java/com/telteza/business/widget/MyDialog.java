/*
 * Confirmation dialog with content text, an optional title, and submit and cancel buttons that
 * report to a close listener. The constructor arguments and setTitleText are stored and applied to
 * the views in onCreate, so the title must be set before the dialog is first shown. Submit reports
 * true and keeps the dialog open for the listener to dismiss. Cancel reports false and then
 * dismisses it.
 */
package com.telteza.business.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telteza.business.R;

/**
 * 功能：通用确认对话框
 */
public class MyDialog extends Dialog implements View.OnClickListener {


    public interface OnCloseListener {
        void onDialogClose(Dialog dialog, boolean confirmed);
    }

    private Context context;
    private String content;
    private OnCloseListener closeListener;

    private String submitText;
    private String cancelText;

    private TextView contentView;
    private TextView titleView;

    private  String titleText;
    private TextView submitButton;
    private TextView cancelButton;


    public MyDialog(Context context, int themeResId, String content, OnCloseListener closeListener) {
        super(context, themeResId);
        this.context = context;
        this.content = content;
        this.closeListener = closeListener;

    }

    public MyDialog setTitleText(String   titleText) {
        this.titleText = titleText;
        return this;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // Touches outside the dialog do not cancel it.
        setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews() {
        contentView = findViewById(R.id.content);

        titleView = findViewById(R.id.title);

        submitButton = findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
        cancelButton = findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);

        // Content is always applied, while button and title texts are applied only when non-empty,
        // so the layout's defaults stay otherwise.
        contentView.setText(content);
        if (!TextUtils.isEmpty(submitText)) {
            submitButton.setText(submitText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }

        if(!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                if (closeListener != null) {
                    closeListener.onDialogClose(this, true);
                }
                break;
            case R.id.cancel:
                if (closeListener != null) {
                    closeListener.onDialogClose(this, false);
                }
                // Dismissal comes after the callback, so the listener still sees the dialog
                // showing.
                dismiss();
                break;
            default:
                break;
        }
    }
}
