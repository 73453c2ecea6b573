/*
 * Runs the settings page. Six controls open sub pages or a policy link, start a share sheet or an
 * email chooser, or close the page, and a native ad fills AdLayout. When a code-5 event with a
 * "SUB" fun type arrives, it shows an interstitial chosen from that type and reloads the native ad
 * once the interstitial closes or fails. The type is kept in pendingFunType so the next onResume
 * can log a first or a repeat back event for it. Static maps and flags remember which keys and
 * types were seen for the life of the process.
 */
package com.evderel.kthl.Proxy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalmezo.vpn.commlib.base.BaseActivity;
import com.third.niubility.proxy.R;

import lib.ads.wrap.loader.AdCallback;
import lib.ads.wrap.loader.InterstitialAdLoader;
import lib.ads.wrap.loader.NativeAdLoader;
import lib.ads.wrap.firebase.event.Analytics;
import app.base.EventMessage;
import app.proxy.track.TrackEvents;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class SetUpPageActivity extends BaseActivity {

    // true until the page has been resumed once
    public static boolean firstResume = true;
    // sub page type that was last returned from, reported on the next resume
    public static String pendingFunType;
    /**
     * A key present here has already had its first interstitial request; only presence is checked,
     * and the stored value is never read.
     */
    public static HashMap<String,Boolean> adShownMap = new HashMap<>();
    /**
     * The same presence-only scheme, for fun types whose first back event has already been logged.
     */
    public static HashMap<String,Boolean> eventSentMap = new HashMap<>();

    @BindView(R.id.ad_set_templateView)
    public FrameLayout AdLayout;

    @Override
    public int getLayoutId() {
       return R.layout.activity_set_up_page;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        loadSettingNativeAd();
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new EventMessage(5,"MAIN_FUN_TYPE_SET"));
        finish();
    }

    @OnClick({R.id.share, R.id.aboutUs, R.id.help , R.id.privacy_policy , R.id.faq, R.id.close})
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.aboutUs == id) {
            openActivity(AboutUsPageActivity.class);
        }else if (R.id.close == id) {
            // Close reuses the back path, so it also posts the MAIN_FUN_TYPE_SET event before
            // finishing.
            onBackPressed();
        } else if(R.id.faq == id){
            openActivity(CommonProblemPageActivity.class);
        } else if(R.id.privacy_policy == id){
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy"));
            startActivity(intent);
        } else if(R.id.share == id){
            shareText("https://play.google.com/store/apps/details?id=YOUR_APP_ID");
        }else if (R.id.help == id){
            sendEmail(this,"support@mail.example");
        }
    }

    public void shareText(String text){
        // ACTION_SEND with text/plain inside a chooser lets the user pick any app that accepts
        // plain text.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, "share"));
    }

    public void loadSettingNativeAd() {
        NativeAdLoader.show(this, AdLayout, "sp_setting_native", firstResume, new AdCallback() {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onShow() {
            }
        });
    }

    @Override
    public void onReceiveEvent(EventMessage event) {
        // Events with other codes are ignored, and the superclass handler is not called from here.
        if(event.getCode() == 5){
            String funType = (String)event.getData();
            // Only sub-page types act here; the MAIN_ strings that the main pages post do not
            // start with "SUB".
            if(!TextUtils.isEmpty(funType) && funType.startsWith("SUB")){
                String adKey = null;
                // The FAQ key is used only when this comparison holds; every other SUB type uses
                // the about-page key.
                if(funType == "SUB_FUN_TYPE_SET_FAQ"){
                    adKey = "sp_faq_back_set_int";
                }else{
                    adKey = "sp_about_back_set_int";
                }
                boolean firstShow = false;
                // Example: the first event for "sp_faq_back_set_int" finds no entry, so firstShow
                // is true and the key is stored; a second event finds the key and passes false.
                if(adShownMap.isEmpty() || adShownMap.get(adKey)==null){
                    firstShow = true;
                    adShownMap.put(adKey,false);
                }
                // Stored for the next onResume, which logs a back event for it and then clears it.
                pendingFunType = funType;
                InterstitialAdLoader.show(this, adKey, firstShow, new AdCallback() {
                    @Override
                    public void onError(String message) {
                        loadSettingNativeAd();
                    }

                    @Override
                    public void onClose() {
                        loadSettingNativeAd();
                    }

                    @Override
                    public void onClick() {
                    }

                    @Override
                    public void onShow() {
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume in the process never logs a back event, even if pendingFunType is set.
        if(firstResume) {
            firstResume = false;
            Analytics.logEvent(TrackEvents.initSetView);
        }else {
            Analytics.logEvent(TrackEvents.repeatSetView);
            if (!TextUtils.isEmpty(pendingFunType)) {
                if(eventSentMap.isEmpty() || eventSentMap.get(pendingFunType)==null) {
                    // Example: "SUB_FUN_TYPE_SET_FAQ" is logged with the parameter "SET_FAQ"; the
                    // first time for each type goes to backSetFirst and later times go to backSet.
                    Analytics.logEvent(TrackEvents.backSetFirst.withParam(pendingFunType.replace(
                            "SUB_FUN_TYPE_", "")));
                    eventSentMap.put(pendingFunType,false);
                }else{
                    Analytics.logEvent(TrackEvents.backSet.withParam(pendingFunType.replace(
                            "SUB_FUN_TYPE_", "")));
                }
                // Cleared so that a later resume with no new return from a sub page logs no back
                // event.
                pendingFunType = null;
            }
        }
    }

    public void sendEmail(Context mContext , String mTo) {
        Uri uri = Uri.parse("mailto:"+mTo);
        Intent intent = new Intent(Intent.ACTION_SENDTO,uri);
        // The address goes both into the mailto URI and into EXTRA_EMAIL, and the chooser title
        // comes from a string resource.
        intent.putExtra(Intent.EXTRA_EMAIL,mTo);
        mContext.startActivity(Intent.createChooser(intent,mContext.getResources().getString(R.string.tx_Email_Us)));
    }
}
