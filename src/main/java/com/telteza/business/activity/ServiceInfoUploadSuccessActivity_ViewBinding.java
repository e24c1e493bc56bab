/*
 * Connects a ServiceInfoUploadSuccessActivity to its layout. It fills four view fields and routes
 * the finish and back buttons to the activity's click(View). The finish button is both a field and
 * a click target, so one lookup serves both uses. unbind clears the fields and listeners and can
 * run only once.
 */
package com.telteza.business.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telteza.business.R;

public class ServiceInfoUploadSuccessActivity_ViewBinding implements Unbinder {
    private ServiceInfoUploadSuccessActivity target;

    private View finishBtnView;
    private View backBtnView;

    @UiThread
    public ServiceInfoUploadSuccessActivity_ViewBinding(final ServiceInfoUploadSuccessActivity target, View source) {
        this.target = target;

        View view;
        target.statusFlag = Utils.findRequiredViewAsType(source, R.id.status_flag, "field 'statusFlag'", ImageView.class);
        target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        // One findRequiredView call covers finish_btn. The description names both uses, so the
        // error for a missing id mentions the field and the method.
        view = Utils.findRequiredView(source, R.id.finish_btn, "field 'finishBtn' and method 'click'");
        // castView then checks that this same view is a TextView before storing it in finishBtn.
        target.finishBtn = Utils.castView(view, R.id.finish_btn, "field 'finishBtn'", TextView.class);
        finishBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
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
        ServiceInfoUploadSuccessActivity target = this.target;
        // A repeat call fails here, because the first unbind already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusFlag = null;
        target.tips = null;
        target.status = null;
        target.finishBtn = null;

        // The click fields exist only for this step: taking the listeners off the two views.
        finishBtnView.setOnClickListener(null);
        finishBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
