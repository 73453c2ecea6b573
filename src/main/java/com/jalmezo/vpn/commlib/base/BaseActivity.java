package com.jalmezo.vpn.commlib.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.base.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every page: sets the layout, binds its views, and receives EventBus messages on the
 * main thread while the page exists.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView();

    /** Runs before the layout is set. */
    public void preInit() {
    }

    /** Runs after the views are bound, before initData. */
    public void initConfig() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preInit();
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initConfig();
        // initData runs before initView: NetOptimizeActivity reads the speed mark in initData that
        // its initView then sets.
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveEvent(EventMessage event) {
    }

    public void openActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(this, cls));
    }

    /** Opens the page and closes this one. */
    public void launchActivity(Class<? extends Activity> cls) {
        openActivity(cls);
        finish();
    }
}
