/*
 * Launches the first page and checks where it leads. A first open shows the privacy consent, a
 * later open goes straight to home, and a launch while home is alive takes a shortened load. Each
 * idle wait is picked just before or just after the moment the load settles. The last test resets
 * process state with no cached list and an unreachable server, and shows home still getting a list
 * from remote config.
 */
package com.evderel.kthl.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.evderel.kthl.Proxy.ui.activity.FirstPageActivity;
import com.evderel.kthl.Proxy.ui.fragment.SubFirstStartFragment;
import com.third.niubility.proxy.R;

import app.base.utils.SpUtils;
import app.config2.RemoteServerWorker;
import app.vpn.core.ServerListHolder;
import app.vpn.core.VpnInfoManager;
import app.vpn.core.VpnPrefs;

/** Start, privacy consent and the server list's fallback at start, from the launcher. */
public class StartTest extends AppCase {

    @Test
    public void firstOpenShowsConsentThenHome() {
        FirstPageActivity page = Robolectric.buildActivity(FirstPageActivity.class).setup().get();
        // On a first open the load waits for an interstitial that never loads: the full 10 s.
        idleFor(9000);
        // At 9 s the 10 s wait has not run out, so the consent fragment must not be showing yet.
        assertFalse(page.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container) instanceof SubFirstStartFragment);
        // Another 1.1 s takes the total to 10.1 s, past the limit, after which consent is shown.
        idleFor(1100);
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
        assertTrue(shown instanceof SubFirstStartFragment);
        SubFirstStartFragment consent = (SubFirstStartFragment) shown;

        Spanned text = (Spanned) consent.tvPrivacyContent1.getText();
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        // The clickable span covers exactly the last 18 characters of the consent text.
        assertEquals(text.length() - 18, text.getSpanStart(link));
        link.onClick(consent.tvPrivacyContent1);
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://privacy.example/policy", browser.getDataString());

        tap(consent.agree);
        // Agreeing clears the first-open flag, so later launches skip consent, and it hands over
        // to home and finishes the page.
        assertFalse(FirstPageActivity.isFirstOpen());
        assertEquals(HomePageActivity.class.getName(), nextStarted());
        assertTrue(page.isFinishing());
    }

    @Test
    public void backArrowAlsoConsents() {
        FirstPageActivity page = Robolectric.buildActivity(FirstPageActivity.class).setup().get();
        // Just past the 10 s wait, as in the first test, so the consent fragment is in place.
        idleFor(10100);
        tap(((SubFirstStartFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container)).iv_left);
        assertFalse(FirstPageActivity.isFirstOpen());
        assertEquals(HomePageActivity.class.getName(), nextStarted());
    }

    @Test
    public void laterOpenGoesHomeOnceTheSplashSettles() {
        // Marking the app as already opened skips consent, so the splash preload alone decides
        // when home starts.
        SpUtils.putBoolean("ACTION_FIRST_OPEN", false);
        FirstPageActivity page = Robolectric.buildActivity(FirstPageActivity.class).setup().get();
        // The failed splash preload settles the load at 20% of the bar, after about 1 s.
        idleFor(1200);
        // At 1.2 s home has started, shortly after the roughly 1 s settle point.
        assertEquals(HomePageActivity.class.getName(), nextStarted());
        assertTrue(page.isFinishing());
        assertTrue(events().contains("Init sp_init_loading_comm"));
    }

    @Test
    public void launchWhileHomeIsAliveTakesTheAwakeBranch() {
        SpUtils.putBoolean("ACTION_FIRST_OPEN", false);
        allowLocation();
        // Home is created and then only paused and stopped, not destroyed, so it is still alive
        // when the next launch runs.
        ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class).setup();
        assertTrue(events().contains("Init sp_init_main_home_view_first"));
        home.pause().stop();

        Robolectric.buildActivity(FirstPageActivity.class).setup();
        // The shortened load ticks every 50 ms, so 20% of the bar comes after about 0.5 s.
        idleFor(600);
        // At 50 ms per tick, 20% of the bar takes ten ticks, about 0.5 s, so 600 ms is enough; the
        // wake launch also sets the stop-requested flag.
        assertTrue(events().contains("Init sp_init_loading_wake"));
        assertTrue(VpnPrefs.getStopRequested());
        assertEquals(HomePageActivity.class.getName(), nextStarted());

        // Resuming home logs the awake event and clears the stop-requested flag that the launch
        // set.
        home.restart().start().resume();
        assertTrue(events().contains("Init init_main_home_view_awake"));
        assertFalse(VpnPrefs.getStopRequested());
    }

    @Test
    public void withNoCacheAFailedFetchAtStartGivesHomeTheRemoteConfigList() throws Exception {
        // A new process whose start-up fetch fails at once, with no list cached.
        resetProcessState();
        SpUtils.putString("PREF_KEY_SEVERS", "");
        SpUtils.putBoolean("ACTION_FIRST_OPEN", false);
        serversUnreachable();
        // Re-runs the application's creation so that the start-up fetch happens with no cache and
        // no reachable server.
        RuntimeEnvironment.getApplication().onCreate();
        Robolectric.buildActivity(FirstPageActivity.class).setup();
        // Waits until the fetch worker logs a failure before the clock is moved on to the settle
        // point.
        waitUntil(() -> logs(RemoteServerWorker.TAG_GET_REMOTE_SERVER_WORKER).stream().anyMatch(m -> m.contains("fail")));
        idleFor(1200);
        assertEquals(HomePageActivity.class.getName(), nextStarted());

        openHome();
        // Home then fills the list from the remote config; its first frequent server becomes
        // current, and the VIP list's first entry is checked.
        waitUntil(() -> ServerListHolder.get().frequentServers != null);
        assertEquals("Amsterdam", VpnInfoManager.getInstance().getCurrentServer().city);
        assertEquals("Sydney VIP", ServerListHolder.get().vipServers.get(0).city);
    }
}
