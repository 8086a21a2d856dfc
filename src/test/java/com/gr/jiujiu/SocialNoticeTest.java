package com.gr.jiujiu;

import android.content.Intent;
import android.view.*;
import android.widget.*;

import com.gr.fragment.MessageListFragment;
import com.gr.model.api.*;
import com.gr.model.bean.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import static com.gr.jiujiu.SocialGroupsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Notices and the messages tab (MessageListFragment) of HomeActivity. */
@RunWith(RobolectricTestRunner.class)
public class SocialNoticeTest {

    private static View messagesTab(HomeActivity home) throws Exception {
        home.findViewById(R.id.tv_home_tab_message).performClick();
        AppHost.idle(600);
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof MessageListFragment) return f.getView();
        throw new AssertionError("no messages tab");
    }

    @Test
    public void messagesTabListsLettersAndOpensEachKindOfNotice() throws Exception {
        User friend = login("13720307321");
        login("13720307322");
        HomeActivity home = open(HomeActivity.class, null);
        ReservationAPI.setAppointment(home, "201", "411", "09:00", quiet(home));
        ClinicLetterAPI.symptom(home, "201", "最近总是头晕", "", "", quiet(home));
        AppHost.idle(300);
        PrivateLetterAPI.getLetter(home, friend.getId(), quiet(home));
        AppHost.idle(400);
        PrivateLetterAPI.sendDialogue(home, answerId(), friend.getId(), "你好呀", "", "", "", "", "", quiet(home));
        AppHost.idle(300);
        home = open(HomeActivity.class, null); // the home that opens now loads its tabs with the letter

        View tab = messagesTab(home);
        ListView letters = tab.findViewById(R.id.lv_messagelist_list);
        assertEquals(1, letters.getAdapter().getCount());
        assertEquals("你好呀", ((MessageListEntity.DataEntity.ListEntity) letters.getAdapter().getItem(0)).getContent());
        assertEquals(friend.getNickname(), row(letters.getAdapter(), friend.getNickname()));

        Object[][] kinds = {{R.id.rl_messagelist_system, "系统通知", "完善资料后可预约产检与咨询医生。"},
                {R.id.rl_messagelist_clinic, "私人医生", "最近总是头晕"}, {R.id.rl_messagelist_reservation, "提醒", "2027-01-12"}};
        for (Object[] k : kinds) {
            tab.findViewById((Integer) k[0]).performClick();
            NoticeActivity notice = next(home, NoticeActivity.class);
            assertEquals(k[1], text(notice, R.id.tv_tabbar_title));
            ListView lv = notice.findViewById(R.id.lv_notice_message);
            assertEquals(1, lv.getAdapter().getCount());
            assertEquals(k[2], ((NoticeBean) lv.getAdapter().getItem(0)).getContent());
        }
    }

    @Test
    public void reviewDotFollowsTheServerAndAnEmptyNoticeListShowsTheNoDataView() throws Exception {
        login("13720307323");
        HomeActivity home = open(HomeActivity.class, null);
        post(home, "", "今天产检顺利");
        String message = answerId();
        login("13720307324");
        MessageAPI.review(home, message, "恭喜", quiet(home));
        AppHost.idle(300);
        login("13720307323");
        home = open(HomeActivity.class, null);
        View tab = messagesTab(home);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_messagelist_review_point).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.iV_messagelist_praise_point).getVisibility());

        NoticeActivity notice = open(NoticeActivity.class, new Intent().putExtra("type", "reservation"));
        assertEquals(0, ((ListView) notice.findViewById(R.id.lv_notice_message)).getAdapter().getCount());
        assertEquals(View.VISIBLE, notice.findViewById(R.id.ll_tabbar_bg).getVisibility());
    }
}
