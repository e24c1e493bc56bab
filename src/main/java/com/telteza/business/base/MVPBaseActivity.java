/*
 * Generic base activity that ties a presenter to its view and binds views with ButterKnife.
 * onCreate runs in a fixed order: set the layout from getLayoutId, create the presenter and attach
 * this activity as its view, bind views, then let initViews use them. onDestroy detaches the
 * presenter and unbinds. logout tears down the session and leaves for the login screen.
 */
package com.telteza.business.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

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

public abstract class MVPBaseActivity<V, P extends BasePresenter<V>> extends BaseActivity {

    protected P presenter;

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        presenter = createPresenter();
        // Unchecked cast: the subclass must implement V, or the presenter holds a view of the
        // wrong type.
        presenter.attachView((V) this);
        // Binding must follow setContentView, because the bound views have to exist in the layout
        // already.
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        unbinder.unbind();
    }

    // Clears the login state and local data, then returns to the login screen.
    protected void logout() {
        JPushInterface.stopPush(App.context);
        SpUtils.remove("isLogin");
        SpUtils.remove("authorization");
        DBManager.getHelper(App.context).clearAll();
        App.dataCache.clear();

        // Subscribers to ExitEvent learn of the logout first; then the login screen opens and this
        // activity finishes.
        EventBus.getDefault().post(new ExitEvent());
        startActivity(new Intent(MVPBaseActivity.this, LoginActivity.class));
        finish();
    }

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void initViews();
}
