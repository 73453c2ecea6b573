/*
 * Checks the settings page's links and the about and FAQ sub pages, with most weight on the back
 * interstitial shown when settings is returned to. The first return from each sub page logs a
 * _first event, and later returns log a plain one. That is why the shared maps are cleared before
 * each test, and why settings is stepped through pause, stop and restart as a real departure
 * would.
 */
package com.evderel.kthl.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.evderel.kthl.Proxy.ui.activity.AboutUsPageActivity;
import com.evderel.kthl.Proxy.ui.activity.CommonProblemPageActivity;
import com.evderel.kthl.Proxy.ui.activity.SetUpPageActivity;
import com.third.niubility.proxy.R;

/** Settings, about and FAQ. */
public class SettingsTest extends AppCase {
    /**
     * Kept as a controller rather than an activity so that tests can step it through its
     * lifecycle.
     */
    ActivityController<SetUpPageActivity> settings;

    @Before
    public void openSettings() {
        // These static maps outlive a single test, so clearing them gives each test first-visit
        // behaviour for every sub page.
        SetUpPageActivity.adShownMap.clear();
        SetUpPageActivity.eventSentMap.clear();
        settings = Robolectric.buildActivity(SetUpPageActivity.class).setup();
    }

    /**
     * Returns the whole started Intent, unlike nextStarted, so its action, data and extras can be
     * checked.
     */
    static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens a sub page from settings, and comes back from it with the back key. */
    void visitAndComeBack(int button, Class<? extends android.app.Activity> page) {
        tap(settings.get().findViewById(button));
        assertEquals(page.getName(), nextStarted());
        // Settings is stopped as if left. Its back ad and event come on restart and resume, after
        // the sub page's back has run and the looper has drained.
        settings.pause().stop();
        Robolectric.buildActivity(page).setup().get().onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        settings.restart().start().resume();
    }

    @Test
    public void comingBackFromAboutAndFaqShowsTheBackAdAndLogsIt() {
        visitAndComeBack(R.id.aboutUs, AboutUsPageActivity.class);
        assertTrue(logs("Ads").contains("interstitial sp_about_back_set_int"));
        assertTrue(events().contains("back back_set_first type=SET_ABOUT_US"));
        visitAndComeBack(R.id.faq, CommonProblemPageActivity.class);
        assertTrue(logs("Ads").contains("interstitial sp_faq_back_set_int"));
        assertTrue(events().contains("back back_set_first type=SET_FAQ"));
        // A second return from about, after the FAQ visit, logs the plain back_set event because
        // about's first return is already recorded.
        visitAndComeBack(R.id.aboutUs, AboutUsPageActivity.class);
        assertTrue(events().contains("back back_set type=SET_ABOUT_US"));
    }

    @Test
    public void aboutAndFaqShowTheirTexts() {
        AboutUsPageActivity about = Robolectric.buildActivity(AboutUsPageActivity.class).setup().get();
        // The version line is the localized label, then a colon, then the version name 1.2.0.
        assertEquals(about.getString(R.string.tx_version) + ":1.2.0", about.version.getText().toString());
        assertEquals("contact@mail.example", about.mail.getText().toString());
        CommonProblemPageActivity faq = Robolectric.buildActivity(CommonProblemPageActivity.class).setup().get();
        // The FAQ title is a format string filled in with the app name.
        assertEquals(String.format(faq.getString(R.string.tx_faq_title_1), faq.getString(R.string.tx_app_name)),
                faq.VpnName.getText().toString());
    }

    @Test
    public void privacyShareHelpAndClose() {
        SetUpPageActivity page = settings.get();
        tap(page.findViewById(R.id.privacy_policy));
        Intent privacy = nextIntent();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://policy.example/privacy", privacy.getDataString());

        tap(page.findViewById(R.id.share));
        // Share and help are wrapped in a chooser, so the Intent that does the work is the
        // chooser's EXTRA_INTENT extra.
        Intent share = nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=YOUR_APP_ID", share.getStringExtra(Intent.EXTRA_TEXT));

        tap(page.findViewById(R.id.help));
        Intent mail = nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@mail.example", mail.getDataString());

        tap(page.findViewById(R.id.close));
        assertTrue(page.isFinishing());
    }
}
