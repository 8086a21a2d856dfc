/*
 * Exercises app logic end to end against the local backend: home link mapping, paid entry to
 * lives, pinyin-sorted user lists, ads cached for the splash, the due-date calculator, heart-rate
 * math and large-count display. Most tests log in a fresh user, build the needed screens, run the
 * looper with AppHost.idle() and read the views; helpers from RulesHost supply login, the
 * VolleyInterface call() and started-activity checks.
 */
package com.gr.jiujiu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.*;

import com.gr.model.api.LiveAPI;
import com.gr.model.api.UserAPI;
import com.gr.model.bean.*;
import com.gr.utils.*;
import com.gr.web.WebActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.*;

import static com.gr.jiujiu.RulesHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

/** The project's own logic under the jobs: links, live entry, A-Z lists, the local database, date and heart-rate math. */
@RunWith(RobolectricTestRunner.class)
public class RulesUtilsTest {

    @Before
    public void setUp() {
        AppHost.start();
    }

    @After
    public void tearDown() {
        MyApplication.is202Dialog = false; // home's 202 dialog for a new user is left open
    }

    /** Where a home link leads: the screen's simple name and its extras. */
    private static String open(String url) {
        // Returns null when the mapped intent has no component, as for an unknown link.
        Intent i = HomeIntentUtils.getIntent(RuntimeEnvironment.getApplication(), url);
        if (i.getComponent() == null) return null;
        // The regex drops everything up to the last dot, so a full class name becomes its simple
        // name, such as WebActivity.
        String s = i.getComponent().getClassName().replaceAll(".*\\.", "");
        // Known extras are appended in a fixed order, giving strings like
        // "ReservationOnlineActivity hospital_id=101".
        for (String k : new String[]{"url", "hospital_id", "group_id", "type"}) if (i.hasExtra(k)) s += " " + k + "=" + i.getStringExtra(k);
        return s;
    }

    @Test
    public void homeLinksOpenTheirScreens() {
        // Link names can map to a differently named screen class.
        assertEquals("ClinicHomeActivity", open("app://PrivateDoctorActivity"));
        assertEquals("ReservationOnlineActivity hospital_id=101", open("app://OnlineAppointmentActivity?hospital_id=101"));
        assertEquals("MessageGroupIndexActivity group_id=701 type=1", open("app://MomCircleActivity?group_id=701&type=1"));
        assertEquals("HealthyArchivesActivity", open("app://HealthyArchivesActivity")); // not in the map: kept
        assertEquals("WebActivity url=http://127.0.0.1/knowledge/901", open("http://127.0.0.1/knowledge/901"));
        assertNull(open("app://NoSuchActivity"));
    }

    @Test
    public void liveEntryIsFreeAtScoreZeroElseAsksAndSpends() throws Exception {
        login("13700000341");
        Activity a = buildActivity(LiveHomeActivity.class).setup().get();
        AppHost.idle(600);
        String[] got = new String[1];
        // Fetches the live list from the backend; call() stores the raw answer in got[0] for
        // parsing.
        LiveAPI.getPlayList(a, "1", "", "rules", call(a, got));
        AppHost.idle(600);
        List<LiveListBean> lives = LiveListBean.getLiveList(got[0]);
        // Clears activities started so far, so next() sees only what putIntent starts.
        drain(a);
        // score "0" (801): entered at once, the played address opens
        LiveIntentUtil.putIntent(a, 0, lives);
        AppHost.idle(600);
        assertEquals(WebActivity.class.getName() + " http://127.0.0.1/live/801", next(a));
        // score "10" (802): asks first; a user with no score is refused and nothing opens
        LiveIntentUtil.putIntent(a, 1, lives);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The prompt states the score the second live costs.
        assertEquals("观看本视频需要10积分！是否确认观看？", shadowOf(d).getTitle().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle(600);
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        // After the refusal no activity is started.
        assertNull(next(a));
    }

    @Test
    public void azListSortsByPinyinWithHashLast() throws Exception {
        String[] names = {"张三", "9号", "阿宝"};
        List<String> ids = new ArrayList<>();
        for (int k = 0; k < names.length; k++) {
            // Each round logs in a new user and sets a nickname for them through the account call.
            User u = login("1370000035" + k);
            Activity a = buildActivity(UserSettingActivity.class).setup().get();
            GravideInfo g = new GravideInfo();
            g.setMobile(u.getMobile());
            g.setAvatar("");
            g.setNickname(names[k]);
            UserAPI.setAccountInfo(a, g, "", call(a, null));
            AppHost.idle(400);
            ids.add(u.getId());
        }
        // A further user follows all three, so the follow list holds exactly those names.
        login("13700000359");
        Activity a = buildActivity(UserSettingActivity.class).setup().get();
        for (String id : ids) {
            UserAPI.handleAttention(a, id, call(a, null));
            AppHost.idle(300);
        }
        UserFollowActivity f = buildActivity(UserFollowActivity.class).setup().get();
        AppHost.idle(800);
        ListView list = (ListView) f.findViewById(R.id.lv_usersorgroups_list);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) shown.add(((SortModel) list.getAdapter().getItem(i)).getName());
        // Names sort by pinyin letter, A before Z, and a name starting with a digit goes under #
        // at the end.
        assertEquals(Arrays.asList("阿宝", "张三", "9号"), shown);
        // the search matches the pinyin start
        ((EditText) f.findViewById(R.id.clt_search_search)).setText("zh");
        // Typing zh leaves one row, matched by the pinyin start of that name.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("张三", ((SortModel) list.getAdapter().getItem(0)).getName());

        // the fans picker files the same users under the letters of the pinyin the backend gives
        ListView picker = (ListView) buildActivity(UserGroupUsersActivity.class).setup().get().findViewById(R.id.lv_usersorgroups_list);
        AppHost.idle(800);
        shown.clear();
        for (int i = 0; i < picker.getAdapter().getCount(); i++) shown.add(((SortModel) picker.getAdapter().getItem(i)).getSortLetters() + ((SortModel) picker.getAdapter().getItem(i)).getName());
        // Each row is shown as sort letter plus name, so the picker files the digit name under #.
        assertEquals(Arrays.asList("A阿宝", "Z张三", "#9号"), shown);
    }

    @Test
    public void storedAdsDriveTheSplash() throws Exception {
        // the splash counts down the stored ad's seconds ("3"), which home fetched into AdDataDao
        login("13700000361");
        // Home fetches the ads and stores them locally before the splash is built.
        buildActivity(HomeActivity.class).setup();
        AppHost.idle(800);
        WelcomeActivity w = buildActivity(WelcomeActivity.class).setup().get();
        // After 1.3 s the skip button shows the stored ad's 3 seconds.
        AppHost.idle(1300);
        assertEquals("3秒跳过", ((TextView) w.findViewById(R.id.btn_ad_skip)).getText().toString());
    }

    @Test
    public void dueDateIsLastPeriodPlusCyclePlus252Days() throws Exception {
        login("13700000371");
        UserInfoActivity a = buildActivity(UserInfoActivity.class).setup().get();
        AppHost.idle(800);
        a.findViewById(R.id.ll_userinfo_duedate).performClick();
        AppHost.idle(100);
        Fragment due = top(a);
        due.getView().findViewById(R.id.tv_duedate_gotoset).performClick();
        AppHost.idle(100);
        Fragment calc = top(a);
        calc.getView().findViewById(R.id.ll_duedate_date).performClick();
        AppHost.idle(100);
        // Taps save in each picker fragment, the newest one in the manager, to confirm its default
        // choice.
        top(a).getView().findViewById(R.id.btn_date_save).performClick(); // last period: today
        calc.getView().findViewById(R.id.ll_duedate_cycle).performClick();
        AppHost.idle(100);
        top(a).getView().findViewById(R.id.btn_wheel_save).performClick(); // cycle: 18 days
        calc.getView().findViewById(R.id.btn_duedate_save).performClick();
        due.getView().findViewById(R.id.btn_date_save).performClick();
        AppHost.idle(800);
        // Expected due date is today plus 270 days, 18 days of cycle plus 252, formatted without
        // leading zeros.
        String expected = new SimpleDateFormat("yyyy-M-d").format(new Date(System.currentTimeMillis() + 270L * 86400000));
        assertEquals(expected, UserInfoActivity.info.getDue_date());
    }

    /**
     * The newest fragment is the last in the manager's list; an empty list would throw.
     */
    private static Fragment top(UserInfoActivity a) {
        List<Fragment> all = a.getSupportFragmentManager().getFragments();
        return all.get(all.size() - 1);
    }

    @Test
    public void heartRateCountsTwoSoundsPerBeat() {
        // 10 s of envelope, 100 values a second, 25 peaks (heart sounds, two a beat): 75 a minute
        List<Double> envelope = new ArrayList<>();
        // A 2.5 Hz wave sampled 100 times a second, shifted by a quarter turn and raised by 1 so
        // it runs from 0 to 2; 1000 samples hold 25 peaks, 12.5 beats in 10 s, or 75 a minute.
        for (int i = 0; i < 1000; i++) envelope.add(Math.sin(2 * Math.PI * 2.5 * i / 100.0 - Math.PI / 2) + 1);
        int bpm = HeartRateUtis.CalcHrtRate(envelope, 10);
        // The range 75 to 77 allows for how peaks at the edges are counted.
        assertTrue(String.valueOf(bpm), bpm >= 75 && bpm < 78);
        // the window keeps its size once it holds more than 150 values
        HeartRateUtis.updateList(envelope, Arrays.asList(1.0, 2.0, 3.0));
        assertEquals(1000, envelope.size());
        // The newest appended value ends up as the last element.
        assertEquals(3.0, envelope.get(999), 0);
    }

    @Test
    public void countsAboveTenThousandShowInWanOnEveryRedraw() {
        UserHome u = new UserHome();
        u.setFuns("25000");
        u.setFollow("10000");
        // 25000 is shown as 2 in units of ten thousand.
        assertEquals("2万", u.getFuns());
        assertEquals("2万", u.getFuns()); // a row drawn again
        // 10000 is not above ten thousand, so it stays as written.
        assertEquals("10000", u.getFollow());
    }
}
