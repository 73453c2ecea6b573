/*
 * Shows a static about page: initView fills the version and contact text views that ButterKnife
 * binds, and pressing back posts an EventBus message with code 5 and a sub-function tag, then
 * finishes.
 */
package com.evderel.kthl.Proxy.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.jalmezo.vpn.commlib.base.BaseActivity;
import com.third.niubility.proxy.R;

import app.base.EventMessage;

import org.greenrobot.eventbus.EventBus;

public class AboutUsPageActivity extends BaseActivity {

    @BindView(R.id.version)
    public TextView version;
    @BindView(R.id.mail)
    public TextView mail;
    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us_page;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new EventMessage(5, "SUB_FUN_TYPE_SET_ABOUT_US"));
        finish();
    }

    @Override
    public void initView() {
        // The label is the localized tx_version string, then a colon, then a fixed version suffix.
        version.setText(getString(R.string.tx_version)+":1.2.0");
        mail.setText("contact@mail.example");
    }
}
