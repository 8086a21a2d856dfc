/*
 * Exercises the community feed against the local backend. One user makes posts through the app's
 * api classes, then a second user logs in, opens the feed on home and works on its cards and on
 * the post detail screen. Started intents are recorded by Robolectric rather than launched, so
 * each next screen is built from the intent its predecessor started. The shared helpers log in
 * through the login screen, run single api requests, poll the main looper under a deadline and
 * render list rows as flat text.
 */
package com.gr.jiujiu;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gr.constant.Url;
import com.gr.dao.SendMessage;
import com.gr.gson.CommonJson;
import com.gr.model.api.MessageAPI;
import com.gr.model.bean.User;
import com.gr.model.bean.WeiboMessage;
import com.gr.utils.CookieUtil;
import com.gr.volley.VolleyInterface;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The community feed, a post's detail with reviews, forwards and praise, and reports; also the helpers of the Community tests. */
@RunWith(RobolectricTestRunner.class)
public class CommunityFeedTest {

    /**
     * AUTHOR writes the posts, and READER views them and reacts to them.
     */
    static final String AUTHOR = "13902028261", READER = "13902028262";

    @Before
    public void setUp() {
        AppHost.start();
    }

    /** Logs mobile in through the login screen (the app stores the user and its session). */
    static User login(String mobile) throws Exception {
        UserLoginActivity a = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edt_login_mobile)).setText(mobile);
        // Toasts are counted before asking, so the wait below ends on a toast shown after the
        // request, and the code is read only after the backend has made it.
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(R.id.tv_login_getcode).performClick();
        await(() -> ShadowToast.shownToastCount() > toasts); // "验证码已发送"
        ((EditText) a.findViewById(R.id.edt_login_code)).setText(backend.Backend.codeFor(mobile));
        a.findViewById(R.id.btn_login_confirm).performClick();
        // Ends only when the stored user has this mobile, not when a user is left from an earlier
        // login.
        await(() -> CookieUtil.deSerialization(a) != null && mobile.equals(CookieUtil.deSerialization(a).getMobile()));
        return CookieUtil.deSerialization(a);
    }

    /** Runs the main looper until done holds; fails after 8 s. */
    static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 8000;
        // The condition is checked before any idling, so a condition that already holds returns at
        // once; unlike AppHost.idleUntil, this fails the test at the deadline instead of going on.
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            AppHost.idle(30);
        }
    }

    interface Api {
        void send(Context context, VolleyInterface vif);
    }

    /** One request through the app's api classes as the logged-in user; returns the answer. */
    static String call(Api api) throws Exception {
        // A one-element array lets the anonymous listener set the answer that the enclosing method
        // returns.
        final String[] answer = {null};
        // The app's static loading flag is cleared, so each request starts with it unset.
        MyApplication.isloading = false;
        Context context = MyApplication.applicationContext;
        // Only onSuccess fills the answer, so a request that never reaches it ends in await's
        // failure after 8 s.
        api.send(context, new VolleyInterface(context, null, null) {
            @Override
            public void onSuccess(String response) {
                answer[0] = response;
            }
        });
        await(() -> answer[0] != null);
        return answer[0];
    }

    static WeiboMessage post(String content) throws Exception {
        SendMessage send = new SendMessage();
        send.setContent(content);
        // The answer is parsed as a CommonJson of WeiboMessage, and its data, the created post
        // with its id, is returned.
        return CommonJson.fromJson(call((c, vif) -> MessageAPI.sendMessage(c, send, vif)), WeiboMessage.class).getData();
    }

    /** The ListView inside a PullToRefreshListView. */
    static ListView list(Activity a, int id) {
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /** Waits until the list holds count rows and gives the text of row i. */
    static String row(ListView lv, int count, int i) throws Exception {
        // Waits for an exact count rather than a minimum; the row is rendered anew, with no view
        // to recycle.
        await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == count);
        return viewText(lv.getAdapter().getView(i, null, lv));
    }

    /** Opens the community tab of home and waits for page 1 of the feed; gives its list. */
    static ListView feed(HomeActivity home) throws Exception {
        home.findViewById(R.id.tv_home_tab_community).performClick();
        // The list may not exist until the tab has shown its content, so both its presence and its
        // adapter are awaited.
        await(() -> home.findViewById(R.id.prl_message_list) != null && list(home, R.id.prl_message_list).getAdapter() != null);
        return list(home, R.id.prl_message_list);
    }

    static WeiboMessage item(ListView lv, int i) {
        return (WeiboMessage) lv.getAdapter().getItem(i);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String viewText(View v) {
        // Walks the tree depth first and appends each TextView's text followed by "|", so a group
        // holding TextViews "a" and "b" gives "a|b|"; EditTexts and Buttons are TextViews and
        // count too.
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(viewText(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    @Test
    public void feedShowsPostAndDetailTakesReviewAndPraise() throws Exception {
        User author = login(AUTHOR);
        // nanoTime makes this content distinct from any other post's.
        String content = "feed post " + System.nanoTime();
        post(content);
        login(READER);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView feed = feed(home);
        // Row 0 must be the post just made.
        View card = feed.getAdapter().getView(0, null, feed);
        assertEquals(content, text(card, R.id.tv_message_content));
        assertEquals(author.getNickname(), text(card, R.id.tv_message_username));

        card.findViewById(R.id.ll_message_content).performClick();
        // Robolectric records the started intent without launching it; building the activity from
        // that intent runs the detail the tap asked for.
        ActivityController<MessageDetailActivity> dc = Robolectric.buildActivity(MessageDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        MessageDetailActivity detail = dc.get();
        detail.findViewById(R.id.btn_messagedetail_review).performClick();
        MessageWriteActivity review = Robolectric.buildActivity(MessageWriteActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) review.findViewById(R.id.edt_write_send)).setText("nice one");
        review.findViewById(R.id.tv_tabbar_ok).performClick();
        await(review::isFinishing);

        // Pause and resume run the detail's resume path, after which the new review is expected in
        // its list.
        dc.pause().resume();
        assertTrue(row(list(detail, R.id.prl_messagedetail_list), 3, 2).contains("nice one")); // two headers, the review
        View tab = detail.findViewById(R.id.message_detail_tab);
        await(() -> "评论(1)".equals(text(tab, R.id.tv_controllbar_reviewcount)));
        String host = Url.HOST;
        Url.HOST = "http://127.0.0.1:1/"; // no connection: the praise fails and can be tapped again
        tab.findViewById(R.id.ll_controllbar_praise).performClick();
        AppHost.idle(600);
        // The host is restored before the assertions so that later requests reach the backend.
        Url.HOST = host;
        // The failed praise must leave the button tappable for a second try.
        assertTrue(tab.findViewById(R.id.ll_controllbar_praise).isClickable());
        tab.findViewById(R.id.ll_controllbar_praise).performClick();
        // Only the tap that succeeds is counted, so the count reads one.
        await(() -> "赞(1)".equals(text(tab, R.id.tv_controllbar_praisecount)));
    }

    @Test
    public void forwardIsListedOnTheDetailAndReportIsAccepted() throws Exception {
        User author = login(AUTHOR);
        WeiboMessage m = post("forward me");
        login(READER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView feed = feed(home);
        assertEquals(m.getId(), item(feed, 0).getId());
        feed.getAdapter().getView(0, null, feed).findViewById(R.id.ll_controllbar_forward).performClick();
        ActivityController<MessageDetailActivity> dc = Robolectric.buildActivity(MessageDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        MessageDetailActivity detail = dc.get();
        detail.findViewById(R.id.btn_messagedetail_forward).performClick();
        MessageWriteActivity forward = Robolectric.buildActivity(MessageWriteActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        EditText edit = (EditText) forward.findViewById(R.id.edt_write_send);
        // The forward screen starts with the original author and text in the form
        // "//@nickname:content", for example "//@Ann:forward me" for an author named Ann.
        assertEquals("//@" + author.getNickname() + ":forward me", edit.getText().toString());
        edit.setText("passing it on");
        forward.findViewById(R.id.tv_tabbar_ok).performClick();
        await(forward::isFinishing);

        dc.pause().resume();
        assertTrue(row(list(detail, R.id.prl_messagedetail_list), 3, 2).contains("passing it on"));
        View tab = detail.findViewById(R.id.message_detail_tab);
        await(() -> "转发(1)".equals(text(tab, R.id.tv_controllbar_forwardcount)));

        // the card's menu offers a reader the report screen
        feed.getAdapter().getView(0, null, feed).findViewById(R.id.iv_message_usermore).performClick();
        // The card's menu is a PopupWindow; the application shadow gives the latest one, and its
        // report item starts the report screen.
        shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_messagemenu_report).performClick();
        MessageReportActivity report = Robolectric.buildActivity(MessageReportActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ((RadioButton) report.findViewById(R.id.rb_report_reason_3)).setChecked(true);
        ((EditText) report.findViewById(R.id.edt_message_report)).setText("spam");
        report.findViewById(R.id.btn_message_report).performClick();
        await(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachLongPostExpandsOnItsOwnToggle() throws Exception {
        login(AUTHOR);
        // 180 copies of one character, so each post is long enough for its card to show the expand
        // toggle.
        String longText = new String(new char[180]).replace('\0', '长');
        post("first " + longText);
        post("second " + longText);
        login(READER);
        ListView feed = feed(Robolectric.buildActivity(HomeActivity.class).setup().get());
        // Separate getView calls give separate cards; after the first card expands, the second
        // card's own tap still expands it.
        View first = feed.getAdapter().getView(0, null, feed), second = feed.getAdapter().getView(1, null, feed);
        assertEquals("全文", text(second, R.id.tv_message_extend));
        first.findViewById(R.id.tv_message_extend).performClick();
        assertEquals("收起", text(first, R.id.tv_message_extend));
        second.findViewById(R.id.tv_message_extend).performClick();
        assertEquals("收起", text(second, R.id.tv_message_extend));
    }

    @Test
    public void pullUpAppendsTheNextPageAndPullDownStartsOver() throws Exception {
        login(AUTHOR);
        // Eleven posts are one more than the first page of 10 that the feed shows, newest first.
        for (int i = 0; i < 11; i++) post("page post " + i);
        login(READER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView feed = feed(home);
        assertEquals(10, feed.getAdapter().getCount());
        assertEquals("page post 10", item(feed, 0).getContent());

        View pull = home.findViewById(R.id.prl_message_list);
        feed.setSelection(9); // a pull up needs the last row in view
        AppHost.idle(50);
        String host = Url.HOST;
        Url.HOST = "http://127.0.0.1:1/"; // a failed pull-up ends, and the next one asks for page 2 again
        // A finger moving from y 600 up to 100 is a pull up.
        drag(pull, 600, 100);
        AppHost.idle(600);
        Url.HOST = host;
        // With the host restored, the retried pull up loads page 2, whose row, the oldest post,
        // lands at index 10.
        drag(pull, 600, 100);
        await(() -> feed.getAdapter().getCount() > 10);
        assertEquals("page post 0", item(feed, 10).getContent());
        feed.setSelection(0);
        AppHost.idle(50);
        // Pulling down from the top reloads page 1 alone, which brings the list back to 10 rows.
        drag(pull, 100, 600);
        await(() -> feed.getAdapter().getCount() == 10);
    }

    /** A finger drag on v from y0 to y1 (the pull-to-refresh gesture). */
    static void drag(View v, float y0, float y1) {
        // Four events 50 ms apart at x 100: down at y0, a move to the midpoint (350 for 600 to
        // 100), a move to y1, and up at y1.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, (y0 + y1) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, y1, 0));
    }
}
