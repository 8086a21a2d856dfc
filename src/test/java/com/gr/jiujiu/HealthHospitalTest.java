/*
 * Robolectric tests of the hospital screens: choosing from nearby and recent hospitals, the
 * hospital page and its module buttons, writing an appraisal with its required fields, and
 * praising a review. The class also holds the helpers the other Health tests import statically:
 * until drives the main looper while polling, start builds activities from any intent, next reads
 * what a screen started, texts and rows flatten views and adapter rows into strings, and
 * registeredUser prepares a user through the profile API before a test.
 */
package com.gr.jiujiu;

import android.app.*;
import android.content.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import com.gr.customview.*;
import com.gr.model.api.*;
import com.gr.model.bean.UserGravide;
import com.gr.volley.*;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.lang.reflect.Field;
import java.time.*;
import java.util.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Hospitals: nearby / lately hospitals, the hospital page, writing and showing appraisals. Also the Health* helpers. */
@RunWith(RobolectricTestRunner.class)
public class HealthHospitalTest {

    @Before
    public void setUp() {
        AppHost.start();
    }

    /** Runs the main looper until cond holds; fails after 3 s. */
    static void until(Callable<Boolean> cond) throws Exception {
        // The condition is checked before the deadline, so one that already holds returns at once;
        // otherwise the looper advances 50 ms per round until about 3 s of wall-clock time pass.
        // Exceptions thrown by cond propagate unchanged.
        long end = System.currentTimeMillis() + 3000;
        while (!cond.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            AppHost.idle(50);
        }
    }

    /** Logs in through the login screen and forgets the screens it started. */
    static void login(String mobile) throws Exception {
        AppHost.login(mobile);
        // Clearing the started-activity queue makes a later next() return only what the test
        // itself starts, not the screens login opened.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** A user registered at a hospital and with a due date (what the app's profile forms send), logged in again. */
    static void registeredUser(String mobile, String hospitalId, String dueDate) throws Exception {
        login(mobile);
        // A bare activity serves as the context and owner the API calls need.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        UserGravide g = new UserGravide();
        // Every String field still null is set to "" by reflection, which reaches declared fields
        // whatever their access; fields of other types are left as they are.
        for (Field f : UserGravide.class.getDeclaredFields()) {
            f.setAccessible(true);
            if (f.getType() == String.class && f.get(g) == null) f.set(g, "");
        }
        g.setDue_date(dueDate);
        // One flag per request: both saves go out together and until waits for both callbacks; a
        // failed request never sets its flag and ends in the 3 s timeout.
        boolean[] done = new boolean[2];
        UserGravideAPI.setBaseInfo(a, hospitalId, g, vif(a, done, 0));
        UserGravideAPI.setPregnancyInfo(a, g, vif(a, done, 1));
        until(() -> done[0] && done[1]);
        // Logs in again only after both saves have succeeded.
        login(mobile);
    }

    static VolleyInterface vif(Activity a, boolean[] done, int i) {
        // Only onSuccess is overridden, marking slot i; errors go to the stock error listener and
        // leave the flag false.
        return new VolleyInterface(a, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String result) {
                done[i] = true;
            }
        };
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setClass retargets the intent to cls, so an empty intent or one captured from another
        // screen both work; setup runs the activity up to resumed and visible before it is
        // returned.
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    static Intent next(Activity a) {
        // Consumes the next activity started by a; it is null when none was started, which the
        // clinic test relies on.
        return shadowOf(a).getNextStartedActivity();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts under root in tree order; a list contributes the rows its adapter makes. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // An adapter view with an adapter is read through its adapter rows rather than its
        // on-screen children, so rows not laid out are still seen; one without an adapter is
        // walked like any ViewGroup.
        if (root instanceof AdapterView && ((AdapterView<?>) root).getAdapter() != null) return rows((AdapterView<?>) root);
        // Any TextView subclass, such as a Button or EditText, adds its text too; a row with a
        // name label and a count label gives ["name", "0"] in layout order.
        if (root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    static List<String> rows(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        // Each position gets a freshly made row from getView and its texts are appended in order;
        // a list nested in a row is expanded the same way.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.addAll(texts(row(list, i)));
        return out;
    }

    static View row(AdapterView<?> list, int i) {
        // A null convertView forces a new view; it is not attached to the list, but clicks on it
        // still reach the listeners the adapter set.
        return list.getAdapter().getView(i, null, list);
    }

    static ListView ptr(Activity a, int id) {
        // PullToRefreshListView wraps the real ListView, which is the one holding the adapter.
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /** Turns the wheel of the latest dialog to item k, as a swipe does, and confirms it. */
    static void pickInWheelDialog(int k) throws Exception {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Idling first lets the dialog lay out, so the item height read below is not zero.
        AppHost.idle(50);
        WheelView wheel = d.getWindow().getDecorView().findViewById(R.id.wheel_view_wv);
        // The offset is k item heights, taken from the first child of the wheel's first child:
        // with k = 2 and 40 px items it scrolls 80 px.
        wheel.scrollTo(0, k * ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight());
        long t = SystemClock.uptimeMillis();
        // An ACTION_UP with no move makes the wheel settle on the item at its scroll position, as
        // after a swipe; 300 ms of looper time lets that settle finish before the positive button
        // confirms.
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(50);
    }

    static HospitalAppraiseWriteActivity writer(Intent intent) throws Exception {
        HospitalAppraiseWriteActivity w = start(HospitalAppraiseWriteActivity.class, intent);
        ListView radio = w.findViewById(R.id.lv_hospital_appraise_write_radio), group = w.findViewById(R.id.lv_hospital_appraise_write_group);
        // The write screen loads its status and reason lists; both adapters must be set before
        // their rows can be clicked.
        until(() -> radio.getAdapter() != null && group.getAdapter() != null);
        return w;
    }

    @Test
    public void appraisalWrittenForAHospitalIsShownAndTheHospitalBecomesLately() throws Exception {
        login("13904000001");
        // lat and lng give the nearby search a position; two hospitals are expected near it.
        HospitalChooseActivity choose = start(HospitalChooseActivity.class, new Intent().putExtra("lat", 30.27).putExtra("lng", 120.15));
        ListView nearby = choose.findViewById(R.id.lv_chooseHospital_hospital);
        until(() -> nearby.getAdapter() != null);
        assertEquals("选择您建档或计划分娩的医院。", text(choose, R.id.tv_chooseHospital_introduce));
        assertEquals(2, nearby.getAdapter().getCount());
        // the lately answer comes on its own: the row is hidden once it says there are none
        until(() -> choose.findViewById(R.id.ll_chooseHospital_hospital).getVisibility() == View.GONE);

        // Row 1 is the second nearby hospital; its info area opens the hospital page.
        row(nearby, 1).findViewById(R.id.ll_item_lv_choose_hospital_info).performClick();
        HospitalInfoActivity info = start(HospitalInfoActivity.class, next(choose));
        until(() -> text(info, R.id.tv_hospital_info_name).equals("城东人民医院"));
        assertEquals("4.5", text(info, R.id.tv_hospital_info_percent));
        info.findViewById(R.id.btn_hospital_info_appraise).performClick();
        Intent show = next(info);
        // The show intent is kept so the same review page can be opened again after writing.
        HospitalAppraiseShowActivity shows = start(HospitalAppraiseShowActivity.class, show);
        assertEquals("城东人民医院", text(shows, R.id.tv_tabbar_title));
        shows.findViewById(R.id.btn_hospital_appraise_show_write).performClick();

        HospitalAppraiseWriteActivity w = writer(next(shows));
        ((ListView) w.findViewById(R.id.lv_hospital_appraise_write_radio)).performItemClick(null, 1, 1);
        row(w.findViewById(R.id.lv_hospital_appraise_write_group), 0).findViewById(R.id.ll_emr_item).performClick();
        ((EditText) w.findViewById(R.id.edt_hospital_appraise_write)).setText("分娩很顺利");
        w.findViewById(R.id.tv_tabbar_ok).performClick();
        until(w::isFinishing);
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());

        ListView reviews = ptr(start(HospitalAppraiseShowActivity.class, show), R.id.lv_hospital_appraise_show);
        // The new text shows among the review rows once the reopened page has loaded.
        until(() -> rows(reviews).contains("分娩很顺利"));
        // the appraised hospital is now among the user's lately hospitals
        HospitalChooseActivity again = start(HospitalChooseActivity.class, new Intent());
        View lately = again.findViewById(R.id.hlv_chooseHospital_hospital);
        until(() -> texts(lately).contains("城东人民医院"));
        // Only the appraised hospital is among the recent ones, and the recent row is shown again
        // now that it is not empty.
        assertFalse(texts(lately).contains("市妇幼保健院"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_chooseHospital_hospital).getVisibility());
    }

    @Test
    public void appraisalNeedsStatusAndReason_modulesRoute_praiseToggles() throws Exception {
        login("13904000002");
        HospitalAppraiseWriteActivity w = writer(new Intent().putExtra("hospital_id", "101"));
        w.findViewById(R.id.tv_tabbar_ok).performClick();
        // Status is checked first, so with nothing picked its toast shows.
        assertEquals("请填写您的状态！", ShadowToast.getTextOfLatestToast());
        ((ListView) w.findViewById(R.id.lv_hospital_appraise_write_radio)).performItemClick(null, 0, 0);
        View reason = row(w.findViewById(R.id.lv_hospital_appraise_write_group), 2).findViewById(R.id.ll_emr_item);
        reason.performClick();
        reason.performClick(); // chosen and taken back
        w.findViewById(R.id.tv_tabbar_ok).performClick();
        // With the only reason taken back, the reason check fails next.
        assertEquals("请填写您选择本院的理由！", ShadowToast.getTextOfLatestToast());
        AppHost.idle(300);
        // Still open 300 ms later, so nothing was sent.
        assertFalse(w.isFinishing());

        // module buttons: client "2" books with the hospital's doctors, an http url opens the web page
        HospitalInfoActivity info = start(HospitalInfoActivity.class, new Intent().putExtra("hospital_id", "101"));
        // The horizontal module list's first child is the row holding one view per module; two are
        // expected for hospital 101.
        ViewGroup modules = (ViewGroup) ((ViewGroup) info.findViewById(R.id.hlv_hospital_info_module)).getChildAt(0);
        until(() -> modules.getChildCount() == 2);
        modules.getChildAt(0).findViewById(R.id.iv_hospital_module).performClick();
        Intent doctors = next(info);
        // The first module opens the doctors' booking screen with the hospital's id and name.
        assertEquals("101", doctors.getStringExtra("hospital_id"));
        assertEquals("市妇幼保健院", doctors.getStringExtra("hospital_name"));
        modules.getChildAt(1).findViewById(R.id.iv_hospital_module).performClick();
        // The second module passes its http url on to the web page.
        assertEquals("http://127.0.0.1/", next(info).getStringExtra("url"));

        // praising a review and taking it back
        boolean[] done = new boolean[1];
        // A review is posted directly through HospitalAPI so the list below has a row to praise.
        HospitalAPI.setHospitalScore(w, "101", "1", "1", "环境很好", vif(w, done, 0));
        until(() -> done[0]);
        ListView reviews = ptr(start(HospitalAppraiseShowActivity.class, new Intent().putExtra("hospital_id", "101")), R.id.lv_hospital_appraise_show);
        until(() -> reviews.getAdapter().getCount() > 0);
        // Row 0 is taken as this user's review and is reused for both praise clicks.
        View mine = row(reviews, 0);
        // a review row shows no extend link, pictures or repost block of its own
        for (int id : new int[]{R.id.tv_message_extend, R.id.include_message_image, R.id.include_retweeted_message})
            assertEquals(View.GONE, mine.findViewById(id).getVisibility());
        TextView count = mine.findViewById(R.id.tv_message_praisecount);
        assertTrue(texts(mine).containsAll(Arrays.asList("环境很好", "0")));
        mine.findViewById(R.id.ll_message_praise).performClick();
        // Each praise click changes the count in place on that row: 0 to 1, then back to 0.
        until(() -> count.getText().toString().equals("1"));
        mine.findViewById(R.id.ll_message_praise).performClick();
        until(() -> count.getText().toString().equals("0"));
    }
}
