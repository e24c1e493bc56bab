/*
 * Attaches UserCenterFragment's fields and click handler to its inflated layout. The constructor
 * looks up the five display views by id and stores them in the fragment. It gives each of seven
 * clickable views a listener that forwards to click(View), which picks the action by view id.
 * Last, it reads the service_phone string into the mobile field. unbind reverses this: it nulls
 * the fields, removes every listener and forgets the fragment, so it may run only once.
 */
package com.telteza.business.fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telteza.business.R;

public class UserCenterFragment_ViewBinding implements Unbinder {
    private UserCenterFragment target;

    /**
     * Each clickable view is kept so that unbind can remove its listener later.
     */
    private View myMessageButtonListenerView;
    private View historyOrderLayoutView;
    private View sysNotifyLayoutView;
    private View settingsLayoutView;
    private View loginLayoutView;
    private View serviceInfoUploadLayoutView;
    private View serviceMobileView;

    @UiThread
    public UserCenterFragment_ViewBinding(UserCenterFragment target, View source) {
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'titleText'", TextView.class);
        target.areaText = Utils.findRequiredViewAsType(source, R.id.area, "field 'areaText'", TextView.class);
        target.mobileText = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobileText'", TextView.class);
        target.businessNameText = Utils.findRequiredViewAsType(source, R.id.business_name, "field 'businessNameText'", TextView.class);
        target.certificationImg = Utils.findRequiredViewAsType(source, R.id.certification_img, "field 'certificationImg'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.my_message_image_btn, "method 'click'");
        myMessageButtonListenerView = view;
        // DebouncingOnClickListener drops taps that come in quick succession, so a double tap
        // opens one screen rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls through the constructor parameter, not the field, so no null check is
                // needed; unbind removes the listener instead.
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.history_order_layout, "method 'click'");
        historyOrderLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sys_notify_layout, "method 'click'");
        sysNotifyLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_layout, "method 'click'");
        settingsLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_layout, "method 'click'");
        loginLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.service_info_upload_layout, "method 'click'");
        serviceInfoUploadLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.service_mobile, "method 'click'");
        serviceMobileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        // The resource is read once, here, so mobile keeps this value for as long as the binding
        // lives.
        Resources res = source.getContext().getResources();
        target.mobile = res.getString(R.string.service_phone);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCenterFragment target = this.target;
        // Because target is nulled on the first call, a second unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.areaText = null;
        target.mobileText = null;
        target.businessNameText = null;
        target.certificationImg = null;

        // Removing the listeners stops these views from keeping the fragment reachable after
        // unbind.
        myMessageButtonListenerView.setOnClickListener(null);
        myMessageButtonListenerView = null;
        historyOrderLayoutView.setOnClickListener(null);
        historyOrderLayoutView = null;
        sysNotifyLayoutView.setOnClickListener(null);
        sysNotifyLayoutView = null;
        settingsLayoutView.setOnClickListener(null);
        settingsLayoutView = null;
        loginLayoutView.setOnClickListener(null);
        loginLayoutView = null;
        serviceInfoUploadLayoutView.setOnClickListener(null);
        serviceInfoUploadLayoutView = null;
        serviceMobileView.setOnClickListener(null);
        serviceMobileView = null;
    }
}
