/*
 * Checks the bridge a page in WebActivity reaches as "android". setUp logs in and opens one page
 * with a title extra; open() pulls the bridge object from the WebView shadow, and jump() hands a
 * link to the bridge and returns the intent it started. The tests check the loaded url and session
 * cookie, title and nav bar changes, closing, and how app links map to screens and extras.
 */
package com.gr.jiujiu;

import android.content.Intent;
import android.view.View;
import android.webkit.*;
import android.widget.TextView;
import com.gr.web.JavaScriptObject;
import com.gr.web.WebActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MediaWebTest {
    private static final String PAGE = "http://127.0.0.1/h5/page";
    private WebActivity web;
    private JavaScriptObject js;

    /** Opens a page in WebActivity and returns the bridge the page reaches as "android". */
    static JavaScriptObject open(WebActivity web) {
        // Returns the object the activity registered on its WebView under the name "android"; the
        // cast fails if another type was registered.
        return (JavaScriptObject) shadowOf((WebView) web.findViewById(R.id.wv_web)).getJavascriptInterface("android");
    }

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        MediaLiveTest.login("13905205002");
        web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", PAGE).putExtra("title", "积分规则")).setup().get();
        js = open(web);
    }

    private Intent jump(String link) {
        js.jumpAppPage(link);
        // Returns null when the link started nothing.
        return shadowOf(web).getNextStartedActivity();
    }

    @Test
    public void thePageLoadsWithTheSessionAndDrivesTheScreenThroughTheBridge() throws Exception {
        // The page url from the intent extra is the url loaded first.
        assertEquals(PAGE, shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());
        // The login session is placed in the cookie store for the page's host before loading.
        assertTrue(CookieManager.getInstance().getCookie(PAGE).contains("jj_AUTH_KEY="));
        TextView title = (TextView) web.findViewById(R.id.tv_tabbar_title);
        assertEquals("积分规则", title.getText().toString());
        js.setWebViewTitle("我的积分");
        // The bridge call updates the view asynchronously, so the loop runs briefly before the
        // title is read.
        AppHost.idle(100);
        assertEquals("我的积分", title.getText().toString());
        Intent next = jump("app://OnlineAppointmentActivity?hospital_id=101");
        // The link name is mapped to a different screen class, and each query parameter becomes a
        // string extra of the same name.
        assertEquals(ReservationOnlineActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("hospital_id"));
        js.closeWebView();
        // Closing from the page finishes the activity itself.
        assertTrue(web.isFinishing());
    }

    @Test
    public void appLinksMapToScreensAndTheirExtras() throws Exception {
        Intent page = jump("http://127.0.0.1/knowledge/901");
        // A plain http link opens another WebActivity with the link as its url extra.
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/knowledge/901", page.getStringExtra("url"));
        assertEquals(LiveHomeActivity.class.getName(), jump("app://LiveLoginActivity").getComponent().getClassName());
        assertEquals(NoticeActivity.class.getName(), jump("app://NoticeActivity").getComponent().getClassName());
        Intent two = jump("app://MomCircleActivity?group_id=701&type=1");
        assertEquals(MessageGroupIndexActivity.class.getName(), two.getComponent().getClassName());
        assertEquals("701", two.getStringExtra("group_id"));
        assertEquals("1", two.getStringExtra("type"));
        // An unknown app link still yields an intent, but with no component set.
        assertNull(jump("app://NoSuchActivity").getComponent());
        js.hideNavBar();
        AppHost.idle(100);
        // Hiding the nav bar sets the whole bar to GONE, not INVISIBLE.
        assertEquals(View.GONE, web.findViewById(R.id.tabbar_main).getVisibility());
    }
}
