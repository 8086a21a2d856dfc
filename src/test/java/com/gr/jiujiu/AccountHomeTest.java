/*
 * Robolectric tests of the two home screens. The first covers the pregnancy home, built from a
 * profile sent to the backend, with its button lists, day count and tab switching. The second
 * covers the rearing home, whose baby names come from running the base-info steps twice.
 */
package com.gr.jiujiu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.gr.fragment.HomeRearingFragment;
import com.gr.fragment.MessageIndexFragment;
import com.gr.fragment.UserExtendHomeFragment;
import com.gr.fragment.UserHomeFragment;
import com.gr.model.api.UserGravideAPI;
import com.gr.model.bean.UserGravide;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.gr.jiujiu.AccountSession.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AccountHomeTest {

    @Before
    public void setUp() {
        AppHost.start();
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the given type that the support manager holds, or null
        // when none is attached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** Ten times the row buttons plus the column buttons. */
    private static int buttons(View root, int row, int column) {
        // Two row buttons and two column buttons give 2 × 10 + 2 = 22, and one of each gives 11;
        // the sum reads back uniquely only while the column count stays below 10.
        return ((RecyclerView) root.findViewById(row)).getAdapter().getItemCount() * 10 + ((ListView) root.findViewById(column)).getAdapter().getCount();
    }

    @Test
    public void homeShowsTheBackendsButtonsAndDaysAndItsTabsSwitch() throws Exception {
        UserLoginActivity login = login("13800100041");
        UserGravide gravide = new UserGravide();
        gravide.setNow_identity("0");
        gravide.setNickname("桃子");
        // 100L keeps the product in long, because 100 × 24 × 3600 × 1000 is 8,640,000,000, past
        // the int range.
        gravide.setDue_date(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 100L * 24 * 3600 * 1000)));
        // The profile is saved on the backend first, and 800 ms is allowed for the save before
        // home reads it.
        UserGravideAPI.setPregnancyInfo(login, gravide, quiet(login));
        AppHost.idle(800);

        HomeActivity home = open(HomeActivity.class);
        AppHost.idle(1500);
        UserExtendHomeFragment first = fragment(home, UserExtendHomeFragment.class);
        // two row and two column buttons of identity "0"; 100 days to the due date
        assertEquals(22, buttons(first.getView(), R.id.hlv_extend_home_button, R.id.lv_extend_home_button));
        assertEquals("100天", text(first.getView(), R.id.tv_extend_home_baby));
        assertTrue(home.findViewById(R.id.tv_home_tab_home).isSelected());

        click(home, R.id.tv_home_tab_me);
        AppHost.idle(900);
        UserHomeFragment me = fragment(home, UserHomeFragment.class);
        // Switching tabs hides the previous fragment instead of removing it, so the first fragment
        // is still found, now hidden.
        assertTrue(me.isVisible() && first.isHidden());
        assertTrue(home.findViewById(R.id.tv_home_tab_me).isSelected());
        assertFalse(home.findViewById(R.id.tv_home_tab_home).isSelected());
        assertEquals("桃子", text(me.getView(), R.id.tv_userhome_name));
        assertEquals(3, ((ListView) me.getView().findViewById(R.id.nlv_userhome_web)).getAdapter().getCount());

        // gotoFragment(1) selects the community tab directly, without a click, and hides the me
        // fragment.
        home.gotoFragment(1);
        AppHost.idle(500);
        assertTrue(fragment(home, MessageIndexFragment.class).isVisible() && me.isHidden());
        assertTrue(home.findViewById(R.id.tv_home_tab_community).isSelected());
    }

    /** The set-up steps of a mother whose baby is born: name, birthday and sex as the dialogs give them, then her nickname. */
    private static void addBaby(String name) throws Exception {
        UserBaseInfoActivity setup = open(UserBaseInfoActivity.class);
        click(setup, R.id.tv_userstate_conceived);
        type(setup, R.id.edt_userbaby_name, name);
        click(setup, R.id.tv_userbaby_birthday);
        // The date dialog "df" and the sex dialog "rf" are saved with the values they open on, so
        // no date or choice is set by hand.
        setup.getSupportFragmentManager().findFragmentByTag("df").getView().findViewById(R.id.btn_date_save).performClick();
        click(setup, R.id.tv_userbaby_sex);
        setup.getSupportFragmentManager().findFragmentByTag("rf").getView().findViewById(R.id.btn_radio_save).performClick();
        click(setup, R.id.tv_userbaby_ok);
        type(setup, R.id.edt_useravatarinfo_nickname, "豆豆妈");
        click(setup, R.id.tv_useravatarinfo_ok);
        AppHost.idle(800);
    }

    @Test
    public void rearingHomeShowsTheRearingButtonsAndTheBabiesSent() throws Exception {
        UserLoginActivity login = login("13800100042");
        // Identity "1" is set on the backend between two logins of the same number.
        UserGravideAPI.setIdentity(login, "1", quiet(login));
        AppHost.idle(800);
        login("13800100042");
        // the settings' cache clean drops the buttons the login screen kept
        open(UserSettingActivity.class).findViewById(R.id.tv_usersetting_clearcache).performClick();

        // The activity is built through an ActivityController so the test can pause and resume the
        // same instance later.
        ActivityController<HomeRearingActivity> controller = Robolectric.buildActivity(HomeRearingActivity.class).setup();
        HomeRearingActivity home = controller.get();
        AppHost.idle(1500);
        assertEquals(home, HomeRearingActivity.instance);
        View rearing = fragment(home, HomeRearingFragment.class).getView();
        // 11 means one row button and one column button.
        assertEquals(11, buttons(rearing, R.id.hlv_rearing_home_button, R.id.lv_rearing_home_button));
        assertEquals("宝宝发育指数", text(rearing, R.id.tv_rearing_home_title));
        assertEquals("添加新宝宝", text(rearing, R.id.tv_rearing_home_add));

        // two babies sent through the set-up steps are listed (newest first) when home shows again
        addBaby("豆豆");
        addBaby("果果");
        // Pausing and resuming the same instance makes home show again, and 1000 ms is allowed for
        // what it loads; 果果, added last, comes first.
        controller.pause().resume();
        AppHost.idle(1000);
        assertEquals("果果 豆豆", text(rearing, R.id.tv_rearing_home_firstName) + " " + text(rearing, R.id.tv_rearing_home_secondName));
    }
}
