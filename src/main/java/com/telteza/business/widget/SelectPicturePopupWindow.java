/*
 * Full-screen popup offering take-picture, pick-from-gallery and cancel choices, reported through
 * a callback. toggle shows it at the origin of the parent's window, or dismisses it when it is
 * already showing. Every click handled by onClick ends in dismissal, after the matching callback
 * for the two picture choices.
 */
package com.telteza.business.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telteza.business.R;

/**
 * 选择图片来源（拍照或相册）的弹窗
 */
public class SelectPicturePopupWindow extends PopupWindow implements View.OnClickListener,
        PopupWindow.OnDismissListener{

    public interface PictureCallBack {
        void onTakePicture();
        void onSelectFromGallery();
    }

    private Context context;
    private View rootView;
    private PictureCallBack callback;

    public SelectPicturePopupWindow(Context context, PictureCallBack callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        initView(context);
    }

    private void initView(Context context){
        rootView = LayoutInflater.from(context).inflate(R.layout.popup_select_picture, null);
        // The root itself is clickable, so a tap outside the three options falls to the default
        // branch and closes the popup.
        rootView.setOnClickListener(this);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        update();
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView cancel = rootView.findViewById(R.id.popup_cancel);
        TextView fromGallery = rootView.findViewById(R.id.popup_select_from_gallery);
        TextView takePicture = rootView.findViewById(R.id.popup_take_picture);

        cancel.setOnClickListener(this);
        fromGallery.setOnClickListener(this);
        takePicture.setOnClickListener(this);
        setOnDismissListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popup_select_from_gallery:
                // A null callback is allowed, and the popup still closes.
                if (callback != null) {
                    callback.onSelectFromGallery();
                }
                break;
            case R.id.popup_take_picture:
                if (callback != null) {
                    callback.onTakePicture();
                }
                break;
            default:
                break;
        }
        // This runs for every clicked view, including cancel, which has no case of its own.
        dismiss();
    }

    @Override
    public void onDismiss() {
        dismiss();
    }

    public void toggle(View parent) {
        if (!isShowing()) {
            // NO_GRAVITY with zero offsets places the full-screen window at the window's origin.
            showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        } else {
            dismiss();
        }
    }
}
