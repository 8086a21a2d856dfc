/*
 * Drives payment and share flows end to end under Robolectric. Each test logs a user in, opens a
 * web page or a doctor card, calls the page bridge or taps the share button, then checks the toast
 * and the send intent the app starts. choose() reads the share board dialog shown last, so every
 * test must open the board before calling it.
 */
package com.gr.jiujiu;

import android.app.AlertDialog;
import android.content.Intent;
import com.gr.web.JavaScriptObject;
import com.gr.web.WebActivity;
import java.util.Arrays;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MediaPayShareTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        // Logging in first gives the pages and backend calls below a session.
        MediaLiveTest.login("13905205003");
    }

    /** Picks platform `which` on the share board that is open now. */
    private static void choose(int which) {
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // Checking the full item list pins the index order, so index 0 is the first platform and 3
        // the fourth in the tests below.
        assertEquals("[WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE]", Arrays.toString(shadowOf(board).getItems()));
        shadowOf(board).clickOnItem(which);
    }

    @Test
    public void aPagePaymentTheBackendLeavesUnpaidShowsItsAnswer() throws Exception {
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", "http://127.0.0.1/shop")).setup().get();
        JavaScriptObject js = MediaWebTest.open(web);
        js.payment("12");
        AppHost.idle(1000);
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
        js.shop_pay("12"); // the shop's own server, not reachable here
        // Waits up to 40 rounds of 500 ms, about 20 s, for the toast to change from the earlier
        // unpaid answer to the network error.
        for (int i = 0; i < 40 && "未支付".equals(ShadowToast.getTextOfLatestToast()); i++) AppHost.idle(500);
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingADoctorCardSendsItsLinkToTheChosenApp() throws Exception {
        UserDoctorInfoActivity a = Robolectric.buildActivity(UserDoctorInfoActivity.class, new Intent().putExtra("user_id", "201")).setup().get();
        AppHost.idle(800);
        a.findViewById(R.id.iv_tabbar_more).performClick();
        choose(0);
        Intent send = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.tencent.mm", send.getPackage());
        // The shared text is a fixed lead line, a newline, then the card link, whose doctor_id is
        // the user_id extra the screen was opened with.
        assertEquals("来自啾啾的分享\nhttp://doctor.app.example/index.php?m=Wap&c=DoctorCard&a=index&doctor_id=201",
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPageShareGoesToTheAppAndFailsWhenItIsMissing() throws Exception {
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", "http://127.0.0.1/k")).setup().get();
        JavaScriptObject js = MediaWebTest.open(web);
        js.share("http://127.0.0.1/k/901", "孕早期", "http://127.0.0.1/i.png", "补充叶酸");
        AppHost.idle(100);
        choose(3);
        Intent send = shadowOf(web).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", send.getPackage());
        // Page shares join title, description and link with newlines; the image url does not
        // appear in the text.
        assertEquals("孕早期\n补充叶酸\nhttp://127.0.0.1/k/901", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // From here Robolectric throws ActivityNotFoundException for intents that no installed app
        // can handle, so the next share cannot reach its target and the app shows the failure
        // toast.
        shadowOf(web.getApplication()).checkActivities(true);
        js.shareMessage("http://127.0.0.1/k/902", "胎动");
        AppHost.idle(100);
        choose(2);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
