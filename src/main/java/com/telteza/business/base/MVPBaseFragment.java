/*
 * Fragment counterpart of the presenter base. In onCreateView it creates the presenter, attaches
 * this fragment as its view, inflates the layout, binds views to the inflated root and calls
 * initViews. onDestroyView detaches the presenter and unbinds. Because this happens on each view
 * creation, a fragment whose view is recreated gets a new presenter each time. logout clears
 * session state as the activity version does, but it does not finish the host activity.
 */
package com.telteza.business.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.telteza.business.App;
import com.telteza.business.activity.LoginActivity;
import com.telteza.business.event.ExitEvent;
import com.telteza.business.presenter.BasePresenter;
import com.telteza.business.utils.DBManager;
import com.telteza.business.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class MVPBaseFragment<V, P extends BasePresenter<V>> extends BaseFragment {

    protected View rootView;

    protected P presenter;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        presenter = createPresenter();
        presenter.attachView((V) this);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Binds against rootView, since the fragment does not hold its view yet while onCreateView
        // is running.
        unbinder = ButterKnife.bind(this, rootView);
        initViews(savedInstanceState, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        unbinder.unbind();
    }

    // Clears the login state and local data, then opens the login screen.
    protected void logout() {
        JPushInterface.stopPush(App.context);
        SpUtils.remove("isLogin");
        SpUtils.remove("authorization");
        DBManager.getHelper(App.context).clearAll();
        App.dataCache.clear();

        EventBus.getDefault().post(new ExitEvent());
        // Nothing is finished here; the host activity stays unless an ExitEvent subscriber closes
        // it.
        startActivity(new Intent(getContext(), LoginActivity.class));
    }

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract void initViews(Bundle savedInstanceState, View rootView);
}
