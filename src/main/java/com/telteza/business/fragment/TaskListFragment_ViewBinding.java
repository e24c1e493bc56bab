/*
 * Attaches TaskListFragment's two view fields to the inflated layout and clears them again. The
 * constructor looks up the list and the empty view by id, and fails if either is missing. unbind
 * nulls both fields and forgets the fragment.
 */
package com.telteza.business.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telteza.business.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TaskListFragment_ViewBinding implements Unbinder {
    private TaskListFragment target;

    @UiThread
    public TaskListFragment_ViewBinding(TaskListFragment target, View source) {
        this.target = target;

        target.taskRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_list, "field 'taskRecyclerView'", XRecyclerView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.id_empty_view, "field 'emptyView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskListFragment target = this.target;
        // Because target is nulled on the first call, a second unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.taskRecyclerView = null;
        target.emptyView = null;
    }
}
