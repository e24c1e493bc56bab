/*
 * Connects a ServiceDetailActivity to its layout. The constructor looks up the title view and
 * three tappable views by id, stores them, and sends their taps to the activity's click(View).
 * unbind reverses all of this and can run only once, because it clears the target reference first.
 */
package com.telteza.business.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telteza.business.R;

public class ServiceDetailActivity_ViewBinding implements Unbinder {
    private ServiceDetailActivity target;

    private View closeView;
    private View backBtnView;
    private View publishView;

    @UiThread
    public ServiceDetailActivity_ViewBinding(final ServiceDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an error naming the quoted field if the id is missing
        // from source or the view is not a TextView.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'titleText'", TextView.class);
        // Each clickable view is kept in a field so that unbind can detach its listener later.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'click'");
        backBtnView = view;
        // DebouncingOnClickListener drops a further click that arrives before the current one has
        // been dispatched, so a fast double tap reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "method 'click'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.publish, "method 'click'");
        publishView = view;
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
        ServiceDetailActivity target = this.target;
        // A second unbind ends here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;

        // Removing the listeners breaks the references from the views back to the activity.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        publishView.setOnClickListener(null);
        publishView = null;
    }
}
