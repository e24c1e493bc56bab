package com.telteza.business.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telteza.business.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds the order hall fragment's title, order list and empty view from the source view, and
 * forwards message button clicks to its click method through a debouncing listener. unbind nulls
 * those fields and removes the listener; because it clears target first, it throws if called
 * again.
 */
public class OrderHallFragment_ViewBinding implements Unbinder {
    private OrderHallFragment target;

    private View clickView;

    @UiThread
    public OrderHallFragment_ViewBinding(final OrderHallFragment target, View source) {
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'titleText'", TextView.class);
        target.orderListRV = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderListRV'", XRecyclerView.class);
        // The empty view is bound as a plain View, so no type check is made for it.
        target.emptyView = Utils.findRequiredView(source, R.id.id_empty_view, "field 'emptyView'");
        View view;
        view = Utils.findRequiredView(source, R.id.my_message_image_btn, "method 'click'");
        // Held so unbind can detach the click listener.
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
        OrderHallFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleText = null;
        target.orderListRV = null;
        target.emptyView = null;

        // The listener is removed so the button no longer calls into the unbound fragment.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
