/*
 * Shows the FAQ page, whose heading is the tx_faq_title_1 format string filled with the app name;
 * back posts code 5 with a FAQ tag on EventBus, then finishes.
 */
package com.evderel.kthl.Proxy.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.jalmezo.vpn.commlib.base.BaseActivity;
import com.third.niubility.proxy.R;

import app.base.EventMessage;

import org.greenrobot.eventbus.EventBus;

public class CommonProblemPageActivity extends BaseActivity {
    @BindView(R.id.VpnName)
    public TextView VpnName;
    @Override
    public int getLayoutId() {
        return R.layout.activity_common_problem_page;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new EventMessage(5, "SUB_FUN_TYPE_SET_FAQ"));
        finish();
    }

    @Override
    public void initView() {
        // Only one argument is passed, so a second placeholder in the format string would make
        // String.format throw.
        VpnName.setText(String.format(getResources().getString(R.string.tx_faq_title_1),getString(R.string.tx_app_name)));
    }
}
