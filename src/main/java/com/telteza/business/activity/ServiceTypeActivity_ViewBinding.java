/*
 * Connects a ServiceTypeActivity to its layout. It fills the list, title and close views, sends
 * taps on close to close() and taps on back_btn to click(View). The close view is both a field and
 * a click target, so it is looked up once and cast separately. unbind clears the fields and
 * listeners and throws if called again.
 */
package com.telteza.business.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telteza.business.R;

public class ServiceTypeActivity_ViewBinding implements Unbinder {
    private ServiceTypeActivity target;

    private View closeView;
    private View backBtnView;

    @UiThread
    public ServiceTypeActivity_ViewBinding(final ServiceTypeActivity target, View source) {
        this.target = target;

        View view;
        target.serviceTypeRV = Utils.findRequiredViewAsType(source, R.id.service_type_rv, "field 'serviceTypeRV'", RecyclerView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'titleText'", TextView.class);
        // The close id is bound both to commitText and to the confirm action, so taps here call
        // close() rather than click(View).
        view = Utils.findRequiredView(source, R.id.close, "field 'commitText' and method 'close'");
        target.commitText = Utils.castView(view, R.id.close, "field 'commitText'", TextView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'click'");
        backBtnView = view;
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
        ServiceTypeActivity target = this.target;
        // The first unbind sets target to null, so a second one fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.serviceTypeRV = null;
        target.titleText = null;
        target.commitText = null;

        // Detaching both listeners drops the views' references back to the activity.
        closeView.setOnClickListener(null);
        closeView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
