/*
 * Binds an InfoCommitFailActivity by attaching debouncing click listeners to back_btn and
 * finish_btn, both forwarding to the activity's click. No fields are set on the activity, so
 * unbind only detaches the two listeners, after guarding against a second call.
 */
package com.telteza.business.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telteza.business.R;

public class InfoCommitFailActivity_ViewBinding implements Unbinder {
    private InfoCommitFailActivity target;

    private View backBtnView;
    private View finishBtnView;

    @UiThread
    public InfoCommitFailActivity_ViewBinding(final InfoCommitFailActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'click'");
        backBtnView = view;
        // The debouncing listener ignores a click that comes right after one it has handled, so a
        // double tap on finish starts LoginActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.finish_btn, "method 'click'");
        finishBtnView = view;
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
        InfoCommitFailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind throw above.
        this.target = null;


        backBtnView.setOnClickListener(null);
        backBtnView = null;
        finishBtnView.setOnClickListener(null);
        finishBtnView = null;
    }
}
