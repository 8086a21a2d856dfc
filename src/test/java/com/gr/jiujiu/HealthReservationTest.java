/*
 * Books a hospital exam through the reservation screens, from the user's hospital summary to the
 * doctor list, date grid, time slots, success page and the list of the user's reservations. The
 * helpers open doctor 201's January calendar, tap one day cell and return the time screen once its
 * slot grids are filled. Booking results come from the shared backend, so a slot booked in one
 * step shows as closed when the time screen is opened again. The last test also covers what the
 * entry screen does for a user with no hospital and for a hospital not yet audited.
 */
package com.gr.jiujiu;

import android.app.*;
import android.content.*;
import android.view.*;
import android.widget.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static com.gr.jiujiu.HealthHospitalTest.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Exam reservation: the user's hospital, its doctors, a day, a time, the success page and "my reservations". */
@RunWith(RobolectricTestRunner.class)
public class HealthReservationTest {

    @Before
    public void setUp() {
        AppHost.start();
    }

    /** The time screen of doctor 王立 on 2027-01-12, reached by tapping day 12 in the month grid. */
    static ReservationTimeActivity timeScreen() throws Exception {
        // Day 12 with cells bound from day 1, matching the screen the user reaches by plain
        // tapping.
        return timeScreen(1, 12);
    }

    /** The time screen reached by tapping day `day` of 王立's January grid after it showed the days from `from` on. */
    static ReservationTimeActivity timeScreen(int from, int day) throws Exception {
        // The date screen is opened for doctor 201 directly, without going through the doctor
        // list.
        ReservationDateActivity date = start(ReservationDateActivity.class, new Intent().putExtra("docId", "201").putExtra("docName", "王立"));
        ExpandableListView months = date.findViewById(R.id.elv_reservation_date);
        until(() -> months.getExpandableListAdapter() != null);
        // Child 0 of group 0 holds the first month's day grid. It is built here with no recycled
        // view.
        GridView days = months.getExpandableListAdapter().getChildView(0, 0, true, null, months).findViewById(R.id.gv_item_reservation_date_days);
        View cell = null;
        // Binds the cells from position from − 1 up to day − 1 and keeps the last one. For (1, 12)
        // that binds positions 0 to 11 and taps day 12. For (19, 19) it binds only position 18, as
        // a grid scrolled straight to that day would.
        for (int i = from - 1; i < day; i++) cell = row(days, i); // cells are bound in order
        cell.findViewById(R.id.tv_reservation_gv_date).performClick();
        ReservationTimeActivity time = start(ReservationTimeActivity.class, next(date));
        GridView afternoon = time.findViewById(R.id.gv_reservation_afternoonTime);
        // Waits on the afternoon grid's adapter before the tests read either slot grid.
        until(() -> afternoon.getAdapter() != null);
        return time;
    }

    static View slot(ReservationTimeActivity time, int grid, int i) {
        // Returns the time label in row i of the given slot grid; the tests click it and check
        // whether it is enabled.
        return row(time.findViewById(grid), i).findViewById(R.id.tv_reservation_item_time);
    }

    @Test
    public void examIsBookedWithADoctorOfTheUsersHospitalAndListed() throws Exception {
        registeredUser("13904000101", "101", "2027-03-01");
        ReservationOnlineActivity online = start(ReservationOnlineActivity.class, new Intent());
        GridView items = online.findViewById(R.id.gv_reservation_module);
        until(() -> items.getAdapter() != null);
        assertEquals("市妇幼保健院", text(online, R.id.tv_reservation_hospitalname));
        // User hospital 101 has two doctors, and the same two appear in the doctor list below.
        assertEquals("目前有2位医生可以预约", text(online, R.id.tv_reservation_doctornum));
        assertEquals(asList("四维彩超", "唐氏筛查"), rows(items));

        online.findViewById(R.id.ll_reservation_doctor).performClick();
        ReservationDoctorListActivity doctors = start(ReservationDoctorListActivity.class, next(online));
        ListView dl = ptr(doctors, R.id.lv_reservation_allDoctor);
        until(() -> dl.getAdapter() != null);
        assertEquals("市妇幼保健院", text(doctors, R.id.reservation_title_hospital));
        assertEquals(2, dl.getAdapter().getCount());
        assertTrue(rows(dl).containsAll(asList("王立", "陈敏")));
        // Tapping the head of row 0 starts the date screen for doctor 201. timeScreen then opens
        // that screen itself.
        row(dl, 0).findViewById(R.id.ll_reservation_doctorHead).performClick();
        assertEquals("201", next(doctors).getStringExtra("docId"));

        ReservationTimeActivity time = timeScreen();
        assertEquals("2027-01-12", text(time, R.id.tv_reservation_time_date));
        assertEquals(asList("09:00", "10:00"), rows(time.findViewById(R.id.gv_reservation_morningTime)));
        slot(time, R.id.gv_reservation_morningTime, 0).performClick();
        // In this confirmation dialog, the negative button is the one that goes ahead with the
        // booking, and the screen then finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        until(time::isFinishing);

        ReservationSuccessActivity ok = start(ReservationSuccessActivity.class, next(time));
        until(() -> text(ok, R.id.tv_reservation_success_doctorName).equals("王立"));
        // The success page joins the date and time with two spaces.
        assertEquals("2027-01-12  09:00", text(ok, R.id.tv_reservation_success_time));
        assertEquals("0571-87000001", text(ok, R.id.tv_reservation_success_phone));
        ok.findViewById(R.id.btn_reservation_confirm).performClick();

        // The confirm button opens the user's reservations, which now list the booking just made.
        ListView mine = ptr(start(UserMyReservationActivity.class, next(ok)), R.id.lv_search_xlist);
        until(() -> mine.getAdapter().getCount() > 0);
        assertEquals(1, mine.getAdapter().getCount());
        assertTrue(rows(mine).containsAll(asList("王立", "2027-01-12")));
    }

    @Test
    public void dayTappedBeforeTheEarlierDaysAreShownOpensItsOwnSchedule() throws Exception {
        login("13904000104");
        ReservationTimeActivity time = timeScreen(19, 19); // scrolled straight to day 19
        assertEquals("2027-01-19", text(time, R.id.tv_reservation_time_date));
        // Day 19 offers one morning slot, not the two of day 12, so the schedule shown belongs to
        // the tapped day.
        assertEquals(asList("09:00"), rows(time.findViewById(R.id.gv_reservation_morningTime)));
    }

    @Test
    public void takenSlotIsClosed_unscheduledDoctorSaysSo_hospitalStateDecidesTheEntry() throws Exception {
        // without a hospital the user is asked to choose one
        login("13904000102");
        start(ReservationOnlineActivity.class, new Intent());
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("请先选择医院", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss(); // lets the next 202 answer show its dialog

        // an afternoon slot is booked at once; the time screen then shows it closed
        ReservationTimeActivity time = timeScreen();
        // An afternoon slot books with no confirmation dialog, and the next screen receives the
        // slot time as "time".
        slot(time, R.id.gv_reservation_afternoonTime, 0).performClick();
        until(time::isFinishing);
        assertEquals("14:00", next(time).getStringExtra("time"));
        time = timeScreen();
        // Reopening the same day shows the booked slot disabled while other slots stay open.
        assertFalse(slot(time, R.id.gv_reservation_afternoonTime, 0).isEnabled());
        assertTrue(slot(time, R.id.gv_reservation_morningTime, 1).isEnabled());

        // Doctor 202 has no working hours, so the date screen only shows a toast.
        start(ReservationDateActivity.class, new Intent().putExtra("docId", "202"));
        until(() -> "当前医生未设置工作时间".equals(ShadowToast.getTextOfLatestToast()));

        // a hospital not yet audited offers registering (建档) there
        registeredUser("13904000103", "102", "2027-03-01");
        ReservationOnlineActivity online = start(ReservationOnlineActivity.class, new Intent());
        until(() -> text(online, R.id.tv_reservation_hospitalname).equals("城东人民医院"));
        assertEquals(View.VISIBLE, online.findViewById(R.id.tv_reservation_setting).getVisibility());
        online.findViewById(R.id.tv_reservation_setting).performClick();
        Intent reg = next(online);
        assertEquals(UserGravideActivity.class.getName(), reg.getComponent().getClassName());
        // The registration screen is told which hospital to register at.
        assertEquals("102", reg.getStringExtra("hospital_id"));
    }
}
