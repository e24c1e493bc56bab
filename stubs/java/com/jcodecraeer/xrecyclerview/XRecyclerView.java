package com.jcodecraeer.xrecyclerview;

// Stand-in for the XRecyclerView library, which is not served: a RecyclerView that calls
// LoadingListener.onRefresh() once when pulled down at the top of the list, until refreshComplete().

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telteza.business.R;

public class XRecyclerView extends RecyclerView {

    private final LinearLayout refreshHeader;
    private final LinearLayout footView;
    private final float pullThreshold;
    private LoadingListener listener;
    private boolean refreshing;
    private float pullStartY = Float.POSITIVE_INFINITY;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pullThreshold = 50 * getResources().getDisplayMetrics().density;
        refreshHeader = new LinearLayout(context);
        TextView status = new TextView(context);
        status.setId(R.id.refresh_status_textview);
        refreshHeader.addView(status);
        footView = new LinearLayout(context);
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        // no load-more here: every caller turns it off
    }

    public ViewGroup getDefaultRefreshHeaderView() {
        // This header is never added to the list, so its status text never shows, unlike the
        // library's header, which appears during a pull.
        return refreshHeader;
    }

    public ViewGroup getDefaultFootView() {
        return footView;
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void refreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pullStartY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (canScrollVertically(-1)) {
                    // the pull is measured from where the list reached its top
                    pullStartY = ev.getRawY();
                } else if (!refreshing && listener != null && ev.getRawY() - pullStartY > pullThreshold) {
                    refreshing = true;
                    pullStartY = Float.POSITIVE_INFINITY;
                    listener.onRefresh();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pullStartY = Float.POSITIVE_INFINITY;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface LoadingListener {
        void onRefresh();

        /**
         * This stub never calls onLoadMore, unlike XRecyclerView, which calls it on reaching the
         * last item while loading more is enabled.
         */
        void onLoadMore();
    }
}
