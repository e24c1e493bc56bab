package com.telteza.business.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.telteza.business.R;

/**
 * Binds the fragment's header title, tab layout and pager to their views in the given source view,
 * and routes clicks on the message button to the fragment's click method through a debouncing
 * listener. unbind clears those fields and the listener, and may run only once per binding.
 */
public class MyTaskFragment_ViewBinding implements Unbinder {
    private MyTaskFragment target;

    private View clickView;

    @UiThread
    public MyTaskFragment_ViewBinding(final MyTaskFragment target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or of the wrong type; the string names the
        // field in that error.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'titleText'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.task_tabs_layout, "field 'mTabLayout'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.my_message_image_btn, "method 'click'");
        // Kept so unbind can remove the listener later.
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyTaskFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call hit the exception above.
        this.target = null;

        target.titleText = null;
        target.mTabLayout = null;
        target.viewPager = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
