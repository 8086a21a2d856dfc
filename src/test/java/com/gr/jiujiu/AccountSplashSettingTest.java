/*
 * Tests the splash screen's routing and the settings screen. Skipping the ad leads to login or to
 * a home chosen by the stored user's identity, and a stored ad's countdown ends at home. Logout
 * clears the stored user, and settings empties the cache and switches test mode after ten taps.
 * Each test logs in through the login screen against the backend started in setUp.
 */
package com.gr.jiujiu;

import com.gr.dao.DaoSingleton;
import com.gr.model.api.UserGravideAPI;
import com.gr.model.bean.ExtendHomeBtnhlvBean;
import com.gr.utils.CookieUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import static com.gr.jiujiu.AccountSession.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AccountSplashSettingTest {

    @Before
    public void setUp() {
        AppHost.start();
    }

    @After
    public void tearDown() {
        // Test mode is a static flag the last test switches, so it is reset after each test as
        // well as at start.
        MyApplication.isTest = false;
    }

    /**
     * Opens a fresh splash, empties earlier started activities and taps skip; returns the class
     * name of what the skip started, or null.
     */
    private static String skip() {
        WelcomeActivity splash = open(WelcomeActivity.class);
        drain(splash);
        splash.findViewById(R.id.btn_ad_skip).performClick();
        return next(splash);
    }

    @Test
    public void skipOpensLoginWithoutUserAndTheHomeOfTheStoredIdentity() throws Exception {
        // With no user stored yet the skip leads to login, and after the login below it leads to
        // the plain home.
        assertEquals(UserLoginActivity.class.getName(), skip());
        UserLoginActivity login = login("13800100001");
        assertEquals(HomeActivity.class.getName(), skip());
        // the backend takes identity "1"; the next login stores it and opens the rearing home
        UserGravideAPI.setIdentity(login, "1", quiet(login));
        AppHost.idle(800);
        assertEquals("1", CookieUtil.deSerialization(login("13800100001")).getNow_identity());
        assertEquals(HomeRearingActivity.class.getName(), skip());
    }

    @Test
    public void theCountdownOfAStoredAdEndsAtTheHomeAndAnAdWithoutLinkStays() throws Exception {
        login("13800100002");
        shown(HomeActivity.class);
        // By now home has run and the DAO holds ad 951 with second "3"; the splash opened below
        // works from that stored ad.
        assertEquals("3", DaoSingleton.getInstance().getAdDataDao().load(951L).getSecond());
        WelcomeActivity splash = open(WelcomeActivity.class);
        drain(splash);
        click(splash, R.id.iv_ad_pic);
        // Tapping the ad picture starts nothing.
        assertNull(next(splash));
        String next = null;
        // Polls up to 80 times 100 ms, about 8 s, which leaves the countdown time to run out and
        // open home.
        for (int i = 0; i < 80 && next == null; i++) {
            AppHost.idle(100);
            next = next(splash);
        }
        assertEquals(HomeActivity.class.getName(), next);
    }

    @Test
    public void logoutClearsTheStoredUserAndOpensLogin() throws Exception {
        login("13800100051");
        HomeActivity home = shown(HomeActivity.class);
        UserSettingActivity settings = open(UserSettingActivity.class);
        drain(settings);
        click(settings, R.id.btn_usersetting_exit);
        confirm();
        // Logout leaves no stored user, opens login and finishes both settings and the home opened
        // before it.
        assertNull(CookieUtil.deSerialization(settings));
        assertEquals(UserLoginActivity.class.getName(), next(settings));
        assertTrue(settings.isFinishing() && home.isFinishing());
    }

    @Test
    public void cacheCleanEmptiesTheCacheAndTenTapsSwitchTestMode() throws Exception {
        login("13800100052");
        UserSettingActivity settings = open(UserSettingActivity.class);
        assertFalse(ExtendHomeBtnhlvBean.isNoCache(settings));
        settings.findViewById(R.id.tv_usersetting_clearcache).performClick();
        assertEquals("清理缓存空间(0K)", text(settings, R.id.tv_usersetting_clearcache));
        assertTrue(ExtendHomeBtnhlvBean.isNoCache(settings));

        // Nine taps leave test mode off and the tenth turns it on; ten more taps turn it off
        // again.
        for (int i = 0; i < 9; i++) settings.findViewById(R.id.tv_test).performClick();
        assertFalse(MyApplication.isTest);
        settings.findViewById(R.id.tv_test).performClick();
        assertTrue(MyApplication.isTest);
        assertEquals("进入测试模式", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 10; i++) settings.findViewById(R.id.tv_test).performClick();
        assertFalse(MyApplication.isTest);
        assertEquals("退出测试模式", ShadowToast.getTextOfLatestToast());
    }
}
