/*
 * Checks the private chat flow. A followed user in AddChatActivity leads to an intent for the
 * chatting action that carries both mobiles, and that intent opens a ChattingActivity titled with
 * the partner's nickname. With no friends, AddChatActivity sends the user to AddFriendActivity;
 * ChattingHelper routes three fixed system ids to app screens. The login, open, rows, text and
 * quiet helpers come from SocialGroupsTest.
 */
package com.gr.jiujiu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.*;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.ui.ChattingActivity;
import com.gr.Chatting.AddChatActivity;
import com.gr.Chatting.ChattingHelper;
import com.gr.model.api.*;
import com.gr.model.bean.*;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.gr.jiujiu.SocialGroupsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Private chat: choosing a partner opens the IM stand-in's chat page; the system accounts open app screens. */
@RunWith(RobolectricTestRunner.class)
public class SocialChatTest {

    @Test
    public void choosingAFriendOpensTheImChatWithThem() throws Exception {
        User friend = login("13720307331");
        // Each login replaces the stored user, so the last one, me, is the user logged in for the
        // rest of the test.
        User me = login("13720307332");
        Activity a = open(Activity.class, null);
        // Following the friend makes them the only row in the add-chat list.
        UserAPI.handleAttention(a, friend.getId(), quiet(a));
        AppHost.idle(300);
        AddChatActivity add = open(AddChatActivity.class, null);
        ListView lv = ((PullToRefreshListView) add.findViewById(R.id.lv_add_chat_list)).getRefreshableView();
        assertEquals(1, rows(lv));
        // The list's position counts its header views, so the first data row sits at
        // getHeaderViewsCount().
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);

        Intent chat = shadowOf(add).getNextStartedActivity();
        assertEquals(YWIMKit.ACTION_CHATTING, chat.getAction());
        // Both chat ids are mobiles: userId is the logged-in user and targetId the chosen partner.
        assertEquals(me.getMobile(), chat.getStringExtra("userId"));
        assertEquals(friend.getMobile(), chat.getStringExtra("targetId"));
        ChattingActivity page = open(ChattingActivity.class, chat);
        assertEquals(friend.getNickname(), text(page, R.id.tv_tabbar_title));
    }

    @Test
    public void withoutFriendsAddChatSendsToAddFriendAndSystemIdsOpenAppScreens() throws Exception {
        login("13720307336");
        AddChatActivity add = open(AddChatActivity.class, null);
        // With no followed users the screen shows a dialog whose positive button leads to
        // AddFriendActivity and finishes the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
        assertEquals(AddFriendActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        assertTrue(add.isFinishing());

        // the system accounts open the app's own screens
        Object[][] ids = {{"11111111111", NoticeActivity.class, "reservation"},
                {"11111111112", MessageReviewToMeActivity.class, null}, {"11111111113", MessagePraiseToMeActivity.class, null}};
        for (Object[] id : ids) {
            // setIm on a system id starts an app screen, read back below as the next started
            // activity.
            new ChattingHelper((String) id[0], "系统", add).setIm(add);
            Intent next = shadowOf(add).getNextStartedActivity();
            assertEquals(((Class<?>) id[1]).getName(), next.getComponent().getClassName());
            assertEquals(id[2], next.getStringExtra("type"));
        }
    }
}
