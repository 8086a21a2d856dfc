package com.gr.jiujiu;

import android.app.Activity;
import android.view.*;
import android.widget.*;

import com.gr.model.api.*;
import com.gr.model.bean.*;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import static com.gr.jiujiu.SocialGroupsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Add friends and people nearby (the location stand-in gives the stub.location fix, 30.27,120.15 by default). */
@RunWith(RobolectricTestRunner.class)
public class SocialNearbyTest {

    /** A user who opened "nearby" at lat, lng. */
    static User nearby(String mobile, String lat, String lng) throws Exception {
        User u = login(mobile);
        Activity a = open(Activity.class, null);
        UserLocationAPI.getNearByPerson(a, lng, lat, "", quiet(a));
        AppHost.idle(300);
        return u;
    }

    @Test
    public void addFriendFindsPeopleAndTheNearbyScreensShowWhoIsAround() throws Exception {
        String me = login("13720307312").getId();
        String near = nearby("13720307311", "30.28", "120.16").getNickname();
        Activity a = open(Activity.class, null);
        UserAPI.handleAttention(a, me, quiet(a)); // near follows one user and has no fans
        AppHost.idle(300);
        login("13720307312");
        AddFriendActivity add = open(AddFriendActivity.class, null);
        ListView mayKnow = (ListView) add.findViewById(R.id.nlv_add_friend_mayKnow);
        assertEquals(near, row(mayKnow.getAdapter(), near));
        for (int i = 0; i < mayKnow.getAdapter().getCount(); i++) {
            if (!near.equals(((MayKnowBean) mayKnow.getAdapter().getItem(i)).getNickname())) continue;
            View r = mayKnow.getAdapter().getView(i, null, mayKnow);
            assertEquals("粉丝(0)", ((TextView) r.findViewById(R.id.tv_mayKnow_fansnum)).getText().toString());
            assertEquals("关注(1)", ((TextView) r.findViewById(R.id.tv_mayKnow_attentionnum)).getText().toString());
        }
        type(add, R.id.cedt_add_friend_search, near);
        AppHost.idle(500);
        assertEquals(near, row(((PullToRefreshListView) add.findViewById(R.id.lv_add_friend_friends)).getRefreshableView().getAdapter(), near));
        type(add, R.id.cedt_add_friend_search, "13720307311"); // a mobile finds its user too
        AppHost.idle(500);
        assertEquals(near, row(((PullToRefreshListView) add.findViewById(R.id.lv_add_friend_friends)).getRefreshableView().getAdapter(), near));

        add.findViewById(R.id.tv_add_friend_location).performClick();
        UserLocationActivity loc = next(add, UserLocationActivity.class);
        assertEquals(near, row(((GridView) loc.findViewById(R.id.gv_user_location)).getAdapter(), near));

        // search: typing a name shows the users found instead of the recommendations
        loc.findViewById(R.id.iv_tabbar_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_location_search).performClick();
        UserLocationSearchActivity search = next(loc, UserLocationSearchActivity.class);
        type(search, R.id.clt_search_search, near);
        AppHost.idle(500);
        assertEquals(View.GONE, search.findViewById(R.id.ll_location_show).getVisibility());
        assertEquals(near, row(((ListView) search.findViewById(R.id.lv_location_search)).getAdapter(), near));

        // map: confirming the own position finds people 0 m from it
        loc.findViewById(R.id.iv_tabbar_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_location_map).performClick();
        UserLocationMapActivity map = next(loc, UserLocationMapActivity.class);
        map.findViewById(R.id.btn_location_confirm).performClick();
        UserLocationFindActivity find = next(map, UserLocationFindActivity.class);
        assertEquals("0 m", text(find, R.id.tv_location_find_distance));
        assertEquals(near, row(((GridView) find.findViewById(R.id.gv_location_find)).getAdapter(), near));
    }

    @Test
    public void radarShowsPeopleAroundAndLeavingItTakesMeOffTheNearbyList() throws Exception {
        User near = nearby("13720307313", "30.27", "120.15");
        User me = nearby("13720307314", "30.27", "120.15");
        org.robolectric.android.controller.ActivityController<UserLocationRadarActivity> screen = Robolectric.buildActivity(
                UserLocationRadarActivity.class, new android.content.Intent().putExtra("lat", 30.27).putExtra("lng", 120.15)).setup();
        UserLocationRadarActivity radar = screen.get();
        AppHost.idle(5100); // its ticker asks every 5 s
        radar.findViewById(R.id.civ_location_radar_head_1).performClick();
        assertEquals(MessageHomeActivity.class.getName(), shadowOf(radar).getNextStartedActivity().getComponent().getClassName());
        radar.findViewById(R.id.btn_location_exit).performClick();
        AppHost.idle(400);
        assertTrue(radar.isFinishing());

        login(near.getMobile());
        UserLocationActivity loc = open(UserLocationActivity.class, null);
        assertNull(row(((GridView) loc.findViewById(R.id.gv_user_location)).getAdapter(), me.getNickname()));
        screen.pause().stop().destroy(); // as the system does with a finished screen: its ticker stops
        AppHost.idle(5100); // after at most one more tick
    }
}
