package com.gr.jiujiu;

import android.view.*;
import android.widget.*;
import com.gr.utils.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

import static com.gr.jiujiu.HealthHospitalTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Birth (生产) reservation: the home button's online reservation, a piece item of the user's hospital booked in its popup. */
@RunWith(RobolectricTestRunner.class)
public class HealthBirthTest {

    @Before
    public void setUp() {
        AppHost.start();
    }

    @Test
    public void pieceItemIsBookedForAChosenTime() throws Exception {
        registeredUser("13904000201", "101", "2027-03-01");
        // the url of the seed's home button "在线预约"
        ReservationOnlineActivity online = start(ReservationOnlineActivity.class,
                HomeIntentUtils.getIntent(RuntimeEnvironment.getApplication(), "app://OnlineAppointmentActivity?hospital_id=101"));
        GridView items = online.findViewById(R.id.gv_reservation_module);
        until(() -> items.getAdapter() != null);

        // Clicking grid position 0 opens the popup window, read through the application's shadow
        // as the latest one.
        items.performItemClick(null, 0, 0);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView title = pop.findViewById(R.id.tv_reservation_title), date = pop.findViewById(R.id.tv_reservation_date),
                time = pop.findViewById(R.id.tv_reservation_time);
        // The popup's date is filled after a load, so the test waits for it before checking title,
        // date and default time.
        until(() -> date.getText().toString().equals("2027-01-15"));
        assertEquals("四维彩超", title.getText().toString());
        assertEquals("2027-01-15", date.getText().toString());
        assertEquals("09:00", time.getText().toString());
        pop.findViewById(R.id.ll_reservation_time).performClick();
        // Turning the wheel to index 1 picks the time slot after the default.
        pickInWheelDialog(1);
        assertEquals("10:30", time.getText().toString());

        pop.findViewById(R.id.btn_reservation_confirm).performClick();
        until(() -> pop.findViewById(R.id.ll_reservation_ok).getVisibility() == View.VISIBLE);
        // After confirming, the success block replaces the time chooser.
        assertEquals(View.GONE, pop.findViewById(R.id.ll_reservation_choosetime).getVisibility());
    }
}
