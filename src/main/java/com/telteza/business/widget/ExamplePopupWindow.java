/*
 * Full-screen popup that shows an example image with a title and a text, and closes through its
 * close button. The constructor inflates the layout and sizes the window to match the parent. It
 * makes the window focusable and outside-touchable, then looks up the child views. This lets the
 * chainable setters be called on any new instance before it is shown.
 */
package com.telteza.business.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telteza.business.R;

/**
 * 示例图片提示弹窗
 */
public class ExamplePopupWindow extends PopupWindow implements View.OnClickListener{

    private Context context;

    private View rootView;

    private ImageView exampleImage;
    private ImageView closeButton;
    private TextView titleView;
    private TextView contentView;

    public ExamplePopupWindow(Context context) {
        this.context = context;

        rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.example_background_layout, null);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // This runs after setContentView so that the views are found in the inflated root.
        initViews(rootView);
    }

    public ExamplePopupWindow setTitle(String title) {
        // A null or empty title keeps the layout's own text; setContent follows the same rule.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        return this;
    }

    public ExamplePopupWindow setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        return this;
    }

    /**
     * The id is passed to setBackgroundResource, so it must name a drawable; the lint annotation
     * silences the resource-type check.
     */
    @SuppressLint("ResourceType")
    public ExamplePopupWindow setExampleImage(@IdRes int imageId) {
        exampleImage.setBackgroundResource(imageId);
        return this;
    }

    private void initViews(View v) {
        exampleImage = v.findViewById(R.id.example_img);
        closeButton = v.findViewById(R.id.close);
        titleView = v.findViewById(R.id.tip_title);
        contentView = v.findViewById(R.id.tip_content);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            dismiss();
        }
    }
}
