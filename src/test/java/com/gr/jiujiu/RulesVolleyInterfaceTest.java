/*
 * Drives the app through Robolectric against served hosts and checks how API callbacks react to
 * each backend status code and to network failures. Each test points Url.HOST or Url.HOST_TEST at
 * a host from serve(), or leaves the backend host in place, then triggers a request through a
 * screen or an API class. It lets queued work run with AppHost.idle and asserts on toasts,
 * dialogs, the stored user and the next started activity. MyApplication's static flags and the
 * started servers outlive a single test, so setUp and tearDown reset them around every case.
 */
package com.gr.jiujiu;

import android.app.*;
import android.content.ComponentName;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.gr.constant.Url;
import com.gr.model.api.*;
import com.gr.model.bean.User;
import com.gr.model.bean.UserGravide;
import com.gr.utils.*;
import com.gr.volley.VolleyInterface2;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.*;

import static com.gr.jiujiu.RulesHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

/** Result's status codes as VolleyInterface(2) acts on them; the cookie and host of VolleyRequest. */
@RunWith(RobolectricTestRunner.class)
public class RulesVolleyInterfaceTest {

    @Before
    public void setUp() {
        // Starts the app host before each case; is202Dialog is cleared because it stays set while
        // a 202 dialog is open and would hide the dialog in a later case.
        AppHost.start();
        MyApplication.is202Dialog = false;
    }

    @After
    public void tearDown() {
        // Stops every server made by serve() and resets the static flags, so a served host or the
        // test mode cannot leak into the next case.
        stopServers();
        MyApplication.isTest = false;
        MyApplication.is202Dialog = false;
    }

    @Test
    public void statusCodesTakeTheirBranches() throws Exception {
        // 200 with info: shown as a toast
        UserLoginActivity a = loginScreen("13700000311", "");
        // Requesting a code for a number the backend accepts returns 200 with an info text, which
        // the callback shows as the latest toast.
        a.findViewById(R.id.tv_login_getcode).performClick();
        AppHost.idle(600);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // 500: its info is shown, nothing is stored, no screen opens
        ((EditText) a.findViewById(R.id.edt_login_code)).setText("0");
        a.findViewById(R.id.btn_login_confirm).performClick();
        AppHost.idle(600);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // CookieUtil.deSerialization returning null means no user was saved, and next returning
        // null means no activity was started.
        assertNull(CookieUtil.deSerialization(a));
        assertNull(next(a));
        // 203: a third-party account the backend doesn't know opens BindThirdActivity and closes the screen
        HashMap<String, String> qq = new HashMap<>();
        qq.put("openid", "unknown-qq-openid");
        // umAuthListener is a private field, so it is read through reflection to feed a QQ login
        // result straight into the screen.
        Field f = UserLoginActivity.class.getDeclaredField("umAuthListener");
        f.setAccessible(true);
        ((UMAuthListener) f.get(a)).onComplete(SHARE_MEDIA.QQ, 0, qq);
        AppHost.idle(600);
        assertEquals(BindThirdActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
        // 204 opens BindMobileActivity and closes the screen
        Url.HOST = serve(200, "{\"status\":\"204\",\"info\":\"\"}");
        a = loginScreen("13700000311", "1234");
        a.findViewById(R.id.btn_login_confirm).performClick();
        AppHost.idle(600);
        assertEquals(BindMobileActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void cookieCarriesTheStoredUserAndA201ClearsIt() throws Exception {
        // After login the stored user is the one whose uid, username and auth key the cookie must
        // carry.
        User u = login("13700000312");
        Activity a = buildActivity(UserSettingActivity.class).setup().get();
        String[] got = new String[1];
        // The first call goes to the backend and must succeed with status 200, proving the cookie
        // is accepted there.
        UserExtendAPI.get_score(a, call(a, got));
        AppHost.idle(600);
        assertTrue(got[0], got[0].contains("\"status\":\"200\""));
        String backendHost = Url.HOST;
        // The same call is repeated against a served host so the request line and cookie it
        // received can be read from seen.
        Url.HOST = serve(200, "{\"status\":\"200\"}");
        UserExtendAPI.get_score(a, call(a, got));
        AppHost.idle(600);
        // Expected form: path, " | ", then the jj_UID, jj_USERNAME and jj_AUTH_KEY pairs, each
        // ending with a semicolon.
        assertTrue(seen.get(0), seen.get(0).startsWith("/UserExtend/getUserScore | jj_UID=" + u.getId()
                + "; jj_USERNAME=" + u.getUsername() + "; jj_AUTH_KEY=" + u.getAuth_key() + ";"));
        // a stored user whose key the backend doesn't know: 201 clears the stored user and opens login
        Url.HOST = backendHost;
        // Saving the user with a key the backend doesn't know makes the next request come back
        // 201.
        u.setAuth_key("stale");
        SPUtils.saveObject(a, ObjectUtil.serialize(u));
        got[0] = null;
        UserExtendAPI.get_score(a, call(a, got));
        AppHost.idle(600);
        // got[0] stays null because a 201 never reaches onSuccess.
        assertNull(got[0]);
        assertNull(CookieUtil.deSerialization(a));
        assertEquals(UserLoginActivity.class.getName(), next(a));
        // ten taps on the settings' test label send requests to Url.HOST_TEST, ten more back to Url.HOST
        Url.HOST_TEST = serve(200, "{\"status\":\"200\"}");
        TextView test = (TextView) a.findViewById(R.id.tv_test);
        // Ten clicks switch the settings screen into test mode, after which requests use
        // Url.HOST_TEST.
        for (int i = 0; i < 10; i++) test.performClick();
        assertEquals("进入测试模式", ShadowToast.getTextOfLatestToast());
        UserAPI.getAgreement(a, "TIMES_OF_SEVICE", call(a, got));
        AppHost.idle(600);
        assertTrue(seen.get(1).startsWith("/Agreement/getAgreement"));
        for (int i = 0; i < 10; i++) test.performClick();
        assertEquals("退出测试模式", ShadowToast.getTextOfLatestToast());
        UserAPI.getAgreement(a, "TIMES_OF_SEVICE", call(a, got));
        AppHost.idle(600);
        // Only two requests reached served hosts: the score call and the first agreement call; the
        // second agreement call went back to the backend.
        assertEquals(2, seen.size());
        assertTrue(got[0].contains("服务条款"));
    }

    /**
     * Counts only AlertDialog instances among all shown dialogs, so the test can tell whether a
     * second 202 added one.
     */
    private static int alerts() {
        int n = 0;
        for (Dialog d : ShadowAlertDialog.getShownDialogs()) if (d instanceof AlertDialog) n++;
        return n;
    }

    @Test
    public void noDataShowsOneDialogThatLeadsToBaseInfo() throws Exception {
        login("13700000313");
        HomeActivity home = buildActivity(HomeActivity.class).setup().get();
        // HomeActivity's first load gets 202 for a user without pregnancy data; the longer idle
        // lets that answer and its dialog arrive.
        AppHost.idle(1200);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请先填写预产期", shadowOf(d).getMessage());
        assertTrue(MyApplication.is202Dialog);
        // a second 202 while it is open does not stack another dialog
        int shown = alerts();
        // A second home-data request while the dialog is open must leave the count of alert
        // dialogs unchanged.
        UserGravideAPI.getHomeDate(home, call(home, null));
        AppHost.idle(600);
        assertEquals(shown, alerts());
        // "去填写" opens UserBaseInfoActivity and keeps home (the top of the task)
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(home, HomeActivity.class);
        // Home is placed at the top of the running task list, which the dialog's button checks;
        // the assertion that home is not finishing depends on this.
        shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
        assertFalse(MyApplication.is202Dialog);
        assertFalse(home.isFinishing());
        assertEquals(UserBaseInfoActivity.class.getName(), next(home));
        // with the due date 180 days ahead home shows day 100 as "14周+2天" and 180 days to go
        UserGravide g = new UserGravide();
        g.setNow_identity("0");
        // 180L keeps the product in long: 180 × 86,400,000 ms = 15,552,000,000, which would
        // overflow an int.
        g.setDue_date(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 180L * 86400000)));
        UserGravideAPI.setPregnancyInfo(home, g, call(home, null));
        AppHost.idle(600);
        // A fresh HomeActivity is built so it loads the data just saved instead of the 202 state.
        home = buildActivity(HomeActivity.class).setup().get();
        AppHost.idle(1200);
        // Day 100 splits as 14 × 7 + 2, hence 14 weeks plus 2 days.
        assertEquals("14周+2天", ((TextView) home.findViewById(R.id.tv_extend_home_woman)).getText().toString());
        assertEquals("180天", ((TextView) home.findViewById(R.id.tv_extend_home_baby)).getText().toString());
    }

    @Test
    public void networkErrorsShowTheirToast() throws Exception {
        // Nothing listens on port 1 of the loopback address, so the connection fails and the
        // callback reports a network error.
        Url.HOST = "http://127.0.0.1:1/";
        UserLoginActivity a = loginScreen("13700000314", "1234");
        a.findViewById(R.id.tv_login_getcode).performClick();
        AppHost.idle(600);
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        // A served HTTP 500 with a non-JSON body reaches the error listener as a server failure,
        // not as a status in the body.
        Url.HOST = serve(500, "down");
        a.findViewById(R.id.btn_login_confirm).performClick();
        AppHost.idle(600);
        assertEquals("服务器异常", ShadowToast.getTextOfLatestToast());
        // VolleyInterface2 has its own text and hands the error to onError
        final VolleyError[] got = new VolleyError[1];
        // VolleyInterface2 is given null listeners; the check is that it still shows its own toast
        // and passes the VolleyError, with the HTTP response, to onError.
        UserAPI.getAgreement(a, "TIMES_OF_SEVICE", new VolleyInterface2(a, null, null) {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(VolleyError error) {
                got[0] = error;
            }
        });
        AppHost.idle(600);
        assertEquals("服务器维护中", ShadowToast.getTextOfLatestToast());
        assertEquals(500, got[0].networkResponse.statusCode);
    }
}
