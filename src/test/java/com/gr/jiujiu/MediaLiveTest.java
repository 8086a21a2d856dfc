/*
 * Runs the live-course screens against the test backend as one logged-in user. It covers the tab
 * lists and reserving a course, free and paid viewing, and the watch screen with its player, chat,
 * gifts and room refresh. The helpers find lists inside pull-to-refresh views and skip their
 * header rows. keep builds a listener that stores each raw response in the shared answer field, so
 * a test can send requests through the app's API classes and read the reply afterwards.
 */
package com.gr.jiujiu;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.*;
import android.widget.*;
import com.gr.model.api.LiveAPI;
import com.gr.model.bean.LiveChatGiftBean;
import com.gr.volley.VolleyInterface;
import com.gr.web.WebActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MediaLiveTest {
    /**
     * Holds the last successful response from any listener made by keep; it is shared by all tests
     * and overwritten on each answer.
     */
    private static String answer;

    /** AppHost.login, leaving no started screen behind. */
    static void login(String mobile) throws Exception {
        // Also drops any activity the login started, so a test's first started intent is its own.
        AppHost.login(mobile);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list inside the pull-to-refresh view id of an activity or fragment view. */
    static ListView list(Object host, int id) {
        // The host must be a View or an Activity; anything else fails the Activity cast.
        View root = host instanceof View ? (View) host : ((android.app.Activity) host).getWindow().getDecorView();
        return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
    }

    static View row(ListView lv, int i) {
        // Adds the header count, so row 0 is the first data row.
        return lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv);
    }

    static int rows(ListView lv) {
        // Counts data rows only; the refresh view's header rows are left out.
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount();
    }

    /** An answer listener for a request made through the app's api classes. */
    static VolleyInterface keep(android.content.Context c) {
        // Clears the app-wide loading flag before the listener is built; only onSuccess is
        // overridden, so failures leave answer unchanged.
        MyApplication.isloading = false;
        return new VolleyInterface(c, null, null) {
            public void onSuccess(String response) {
                answer = response;
            }
        };
    }

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        // Each test starts from a fresh host and the same logged-in user.
        login("13905205001");
    }

    private static View tab(LiveHomeActivity a, int id) {
        // Returns the view of the fragment shown in the given tab container.
        return a.getSupportFragmentManager().findFragmentById(id).getView();
    }

    @Test
    public void liveHomeTabsShowTheListsAndAReservationJoinsMyCourses() throws Exception {
        LiveHomeActivity a = Robolectric.buildActivity(LiveHomeActivity.class).setup().get();
        AppHost.idle(1500);
        assertEquals(2, ((ListView) a.findViewById(R.id.nlv_live_home_list)).getAdapter().getCount());
        ListView living = list(tab(a, R.id.home_live_tab2), R.id.lv_live_livingList);
        assertEquals(1, rows(living));
        assertEquals("孕期营养课", text(row(living, 0), R.id.tv_live_list_name));
        // After this tap and an idle, the first row shows another course than before.
        tab(a, R.id.home_live_tab2).findViewById(R.id.tv_live_title_back).performClick();
        AppHost.idle(1000);
        assertEquals("分娩准备", text(row(living, 0), R.id.tv_live_list_name));
        ListView reservations = list(tab(a, R.id.home_live_tab4), R.id.lv_live_reservation_list);
        TextView reserve = (TextView) row(reservations, 0).findViewById(R.id.tv_live_list_num);
        assertEquals("我要预约", reserve.getText().toString());
        reserve.performClick();
        AppHost.idle(1000);
        assertEquals("您已预约", reserve.getText().toString());
        // Binding the row again from the adapter shows the reserved state kept in the data, not
        // just the tapped label's text.
        assertEquals("您已预约", text(row(reservations, 0), R.id.tv_live_list_num)); // the row drawn again
        assertEquals("用户5001", text(tab(a, R.id.home_live_tab5), R.id.tv_live_my_name));
        tab(a, R.id.home_live_tab5).findViewById(R.id.tv_live_my_reservation).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LiveReservationActivity.class.getName(), next.getComponent().getClassName());
        LiveReservationActivity r = Robolectric.buildActivity(LiveReservationActivity.class, next).setup().get();
        AppHost.idle(1000);
        // My reservations now holds the one course reserved above.
        assertEquals(1, rows(list(r, R.id.lv_live_list)));
    }

    @Test
    public void aFreeLiveOpensItsPageAndJoinsMyWatchRecord() throws Exception {
        LiveHomeActivity a = Robolectric.buildActivity(LiveHomeActivity.class).setup().get();
        AppHost.idle(1500);
        ListView lv = list(tab(a, R.id.home_live_tab2), R.id.lv_live_livingList);
        // The header count is the position of the first data row.
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        AppHost.idle(1000);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/live/801", web.getStringExtra("url"));
        LiveListActivity l = Robolectric.buildActivity(LiveListActivity.class,
                new Intent().putExtra("title", "观看记录").putExtra("type", "LOOKED")).setup().get();
        AppHost.idle(1000);
        // Watching the free course adds it to the watch record.
        assertEquals(1, rows(list(l, R.id.lv_live_list)));
        assertEquals("孕期营养课", text(row(list(l, R.id.lv_live_list), 0), R.id.tv_live_list_name));
    }

    @Test
    public void aPaidLiveAsksFirstAndIsRefusedWithoutPoints() throws Exception {
        LiveSearchActivity a = Robolectric.buildActivity(LiveSearchActivity.class).setup().get();
        AppHost.idle(1000);
        ListView lv = list(a, R.id.lv_search_xlist);
        // The search list starts with three courses; the keyword narrows it to the one paid
        // course.
        assertEquals(3, rows(lv));
        ((EditText) a.findViewById(R.id.clt_search_search)).setText("新生");
        AppHost.idle(1000);
        assertEquals(1, rows(lv));
        assertEquals("10积分观看", text(row(lv, 0), R.id.tv_live_list_score));
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("观看本视频需要10积分！是否确认观看？", shadowOf(ask).getTitle().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle(1000);
        // Confirming without enough points gives a toast and opens no page.
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void watchScreenPlaysTheLiveAndCarriesChatAndGiftsFromTheStart() throws Exception {
        Intent in = new Intent().putExtra("doctor_id", "201").putExtra("room_id", "803").putExtra("name", "王立")
                .putExtra("url", "http://127.0.0.1/live/803");
        org.robolectric.android.controller.ActivityController<LiveWatchActivity> screen = Robolectric.buildActivity(LiveWatchActivity.class, in).setup();
        LiveWatchActivity a = screen.get();
        assertEquals("王立", text(a.getWindow().getDecorView(), R.id.tv_live_living_name));
        // the surface comes up: the player starts on the live's address and the stand-in answers "no codec"
        SurfaceView sv = (SurfaceView) ((ViewGroup) a.findViewById(R.id.GLViewContainer)).getChildAt(0);
        // The fake surface holder only keeps the callbacks, so the test calls surfaceCreated
        // itself to start the player.
        for (SurfaceHolder.Callback cb : shadowOf(sv).getFakeSurfaceHolder().getCallbacks()) cb.surfaceCreated(sv.getHolder());
        AppHost.idle(200);
        assertEquals("prepareAndPlay http://127.0.0.1/live/803", ShadowLog.getLogsForTag("AliVcMediaPlayer").get(0).msg);
        boolean noCodec = false;
        // The "no codec" line may come in any position among the app's log lines, so all of them
        // are searched.
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("jiujiu")) noCodec |= "no codec".equals(l.msg);
        assertTrue(noCodec);
        // a comment sent before the first room refresh (after 10 s) shows at once and is sent
        a.findViewById(R.id.iv_live_living_chat).performClick();
        View box = a.findViewById(R.id.ll_live_living_chat);
        assertEquals(View.VISIBLE, box.getVisibility());
        ((EditText) a.findViewById(R.id.edt_live_living_chat)).setText("医生好");
        a.findViewById(R.id.tv_live_living_chat_send).performClick();
        ListView chat = (ListView) a.findViewById(R.id.lv_live_living_chat);
        // The own comment shows in the chat list at once, before any refresh.
        assertEquals(1, chat.getAdapter().getCount());
        AppHost.idle(1000);
        // After sending, the chat box is hidden again.
        assertEquals(View.GONE, box.getVisibility());
        // what the room gets after it comes with the first refresh
        LiveAPI.sendGift(a, "803", "851", keep(a));
        LiveAPI.sendComment(a, "803", "大家好", "", "", keep(a));
        // Idles past the first refresh, which comes after 10 s.
        AppHost.idle(11000);
        assertEquals("在线观众0人   收到1个礼物", text(a.getWindow().getDecorView(), R.id.tv_live_living_total));
        assertEquals(1, ((ListView) a.findViewById(R.id.lv_live_living_gift)).getAdapter().getCount());
        // The chat list now holds the earlier own comment plus the one the refresh brought in.
        assertEquals(2, chat.getAdapter().getCount());
        assertTrue(text(chat.getAdapter().getView(1, null, chat), R.id.tv_item_live_living_text).endsWith("：大家好"));
        // A manual refresh from the start of the room returns the full chat; its first entry is
        // the comment sent from the screen, proving it reached the server.
        LiveAPI.refresh(a, "803", "", "", keep(a));
        AppHost.idle(1000);
        assertEquals("医生好", LiveChatGiftBean.getChatGift(answer).getContent_list().get(0).getContent());
        screen.pause().stop().destroy(); // its polling loops stop
    }
}
