/*
 * Tests message groups, user groups and who may see a post, and holds the static helpers the other
 * Social* tests import. The helpers chain screens as a user would. login stores a user and drops
 * the intents it queued. next reads the intent a screen just started and builds that activity with
 * open. answer hands a finished screen's result back to the screen that started it. quiet returns
 * an API callback that stores the body of a successful answer in the static field answer.
 * Activities start through Robolectric and each step idles AppHost so server answers arrive before
 * the next assertion.
 */
package com.gr.jiujiu;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.*;
import android.widget.*;

import com.gr.customview.PullToZoomListView;
import com.gr.dao.SendMessage;
import com.gr.fragment.MessageIndexFragment;
import com.gr.model.api.*;
import com.gr.model.bean.*;
import com.gr.utils.CookieUtil;
import com.gr.volley.VolleyInterface;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Message groups and user groups; its static helpers serve the other Social* tests. */
@RunWith(RobolectricTestRunner.class)
public class SocialGroupsTest {

    /** Logs in through the login screen (AppHost.login) and returns the stored user. */
    static User login(String mobile) throws Exception {
        AppHost.start();
        // AppHost.login leaves the new user stored, so calling login again switches who is logged
        // in.
        AppHost.login(mobile);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // the home screen is not used
        return CookieUtil.deSerialization(RuntimeEnvironment.getApplication());
    }

    /** Starts the activity the last screen asked for. */
    static <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
        Intent i = shadowOf(from).getNextStartedActivity();
        // Fails early if the screen started a different activity than expected, then builds it
        // from the same intent so its extras arrive.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return open(cls, i);
    }

    /** Starts an activity and lets its first answers arrive. */
    static <T extends Activity> T open(Class<T> cls, Intent i) throws Exception {
        T a = Robolectric.buildActivity(cls, i).setup().get();
        // 500 ms lets the requests the activity sends while starting return before the caller
        // asserts.
        AppHost.idle(500);
        return a;
    }

    /** Hands what `from` finished with back to `to`. */
    static void answer(Activity to, Activity from) {
        // A result is only handed on once the screen has finished; the request intent, result code
        // and result intent are passed to the caller as onActivityResult would get them.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The last answer to a request the test sent through the app's api classes. */
    static String answer;

    /** The id in the last such answer. */
    static String answerId() {
        // Reads data.id from the stored answer; it throws if no answer was stored or data has no
        // id.
        return com.google.gson.JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
    }

    static VolleyInterface quiet(Activity a) {
        MyApplication.isloading = false;
        // Only onSuccess is overridden, so error answers still go to VolleyInterface's default
        // error listener.
        return new VolleyInterface(a, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String response) {
                answer = response;
            }
        };
    }

    /** Posts a message synced to one group ("" for none). */
    static void post(Activity a, String groupId, String content) throws Exception {
        SendMessage m = new SendMessage();
        m.setContent(content);
        // The group type is always "3" here; an empty groupId posts without syncing to a group.
        m.setGroup_type_id("3");
        m.setGroup_ids(groupId);
        MessageAPI.sendMessage(a, m, quiet(a));
        AppHost.idle(150);
    }

    /** A finger pulling the list up from its end. */
    static void pullUp(PullToRefreshBase<?> v) throws Exception {
        AbsListView list = (AbsListView) v.getRefreshableView();
        // The list is first scrolled to its last row, since a pull up only loads more when the end
        // is in view.
        list.setSelection(list.getCount() - 1);
        AppHost.idle(100);
        // A drag from y 600 to 550 and release at 100 moves the finger 500 px up, enough to start
        // loading the next page.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 550}, {MotionEvent.ACTION_UP, 100}})
            v.onTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
        AppHost.idle(500);
    }

    /** The nickname if a row shows that person, else null. */
    static String row(Adapter a, String nickname) throws Exception {
        for (int i = 0; i < a.getCount(); i++) {
            Object o = a.getItem(i);
            // Looks up getNickname by reflection so any item type with that method can be matched;
            // null items are skipped.
            if (o != null && nickname.equals(o.getClass().getMethod("getNickname").invoke(o))) return nickname;
        }
        return null;
    }

    static int rows(ListView lv) {
        // Data rows only, e.g. an adapter count of 12 with one header and one footer gives 10.
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    @Test
    public void postSyncedToAGroupShowsOnItsPageAndAmongMembers() throws Exception {
        User me = login("13720307301");
        HomeActivity home = open(HomeActivity.class, null);
        // Switching to the community tab creates MessageIndexFragment, whose static instance
        // supplies the tab's view.
        home.findViewById(R.id.tv_home_tab_community).performClick();
        AppHost.idle(500);
        View community = MessageIndexFragment.instance.getView();

        // write on the community tab, syncing to one chosen group
        community.findViewById(R.id.iv_tabbar_write).performClick();
        MessageWriteActivity write = next(home, MessageWriteActivity.class);
        write.findViewById(R.id.ll_write_group).performClick();
        MessageGroupChooseActivity choose = next(write, MessageGroupChooseActivity.class);
        choose.findViewById(R.id.ll_class_part).performClick();
        MessageGroupGroupsActivity groups = next(choose, MessageGroupGroupsActivity.class);
        ListView lv = groups.findViewById(R.id.lv_usersorgroups_list);
        // Rows are scanned for group id 701 and that row's press area is clicked to mark it
        // chosen.
        for (int i = 0; i < rows(lv); i++)
            if ("701".equals(((SortModel) lv.getAdapter().getItem(i)).getId()))
                lv.getAdapter().getView(i, null, lv).findViewById(R.id.ll_usergroup_press).performClick();
        groups.findViewById(R.id.tv_tabbar_ok).performClick();
        // The choice travels back in two steps: groups to the choose screen, then choose to the
        // write screen.
        answer(choose, groups);
        choose.findViewById(R.id.tv_tabbar_ok).performClick();
        answer(write, choose);
        assertEquals("同步：部分班会(2027年1月宝妈群)", text(write, R.id.tv_write_group));
        type(write, R.id.edt_write_send, "班会里的第一条");
        write.findViewById(R.id.tv_tabbar_ok).performClick();
        AppHost.idle(800);
        assertTrue(write.isFinishing());

        // community menu -> my groups: with one group it goes straight into it
        community.findViewById(R.id.ll_tabbar_menu).performClick();
        AppHost.idle(300);
        ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("mdf")).getView()
                .findViewById(R.id.ll_messagedialog_group).performClick();
        UserMyGroupMessageActivity mine = next(home, UserMyGroupMessageActivity.class);
        // With exactly one group the list screen finishes at once and opens that group directly.
        assertTrue(mine.isFinishing());
        MessageGroupIndexActivity index = next(mine, MessageGroupIndexActivity.class);
        assertEquals("2027年1月宝妈群", text(index, R.id.tv_messagegroup_name));
        ListView msgs = ((PullToZoomListView) index.findViewById(R.id.ptzlv_messagegroup_list)).getPullRootView();
        // The first data row, after the headers, holds the newest post of the group.
        assertEquals("班会里的第一条", ((WeiboMessage) msgs.getAdapter().getItem(msgs.getHeaderViewsCount())).getContent());

        // group menu -> members: the poster is one of them
        index.findViewById(R.id.iv_tabbar_more).performClick();
        // The group menu is a popup window, reached through the application's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_groupmenu_member).performClick();
        MessageGroupMemberActivity members = next(index, MessageGroupMemberActivity.class);
        GridView grid = ((PullToRefreshGridView) members.findViewById(R.id.gv_messagegroup_users)).getRefreshableView();
        assertEquals(me.getNickname(), row(grid.getAdapter(), me.getNickname()));
    }

    @Test
    public void groupMessagesPageSearchRenameAndPraiseFromTheDetail() throws Exception {
        login("13720307302");
        MessageGroupIndexActivity index = open(MessageGroupIndexActivity.class, new Intent().putExtra("group_id", "702"));
        // Ten posts are synced to group 702 first, so with the eleventh below the list needs a
        // second page.
        for (int i = 1; i <= 10; i++) post(index, "702", "爸妈话题" + i);
        // the page's write button syncs to all of the user's groups, this one among them
        index.findViewById(R.id.ll_messagegroup_write).performClick();
        MessageWriteActivity write = next(index, MessageWriteActivity.class);
        assertEquals("同步：全部班会", text(write, R.id.tv_write_group));
        type(write, R.id.edt_write_send, "爸妈话题11");
        write.findViewById(R.id.tv_tabbar_ok).performClick();
        AppHost.idle(800);
        // Of the 11 posts the first page shows 10; after pulling up the 11th row, at header count
        // + 10, is the oldest, "爸妈话题1".
        MessageGroupMessageActivity search = open(MessageGroupMessageActivity.class,
                new Intent().putExtra("name", "新手爸妈群").putExtra("group_id", "702"));
        PullToRefreshListView plv = search.findViewById(R.id.lv_search_xlist);
        ListView lv = plv.getRefreshableView();
        assertEquals(10, rows(lv));
        pullUp(plv);
        assertEquals("爸妈话题1", ((WeiboMessage) lv.getAdapter().getItem(lv.getHeaderViewsCount() + 10)).getContent());
        type(search, R.id.clt_search_search, "爸妈话题1");
        AppHost.idle(500);
        // The search text matches 爸妈话题1, 爸妈话题10 and 爸妈话题11, so three rows remain.
        assertEquals(3, rows(lv));

        // renaming needs a name; the new one is kept on the server
        index.findViewById(R.id.tv_messagegroup_remark).performClick();
        MessageGroupModifyActivity modify = next(index, MessageGroupModifyActivity.class);
        // Confirming with an empty name shows a toast and keeps the screen open.
        modify.findViewById(R.id.btn_messagegroup_confirm).performClick();
        assertEquals("请填写备注名", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());
        type(modify, R.id.edt_messagegroup_modify, "爸妈交流群");
        modify.findViewById(R.id.btn_messagegroup_confirm).performClick();
        AppHost.idle(500);
        answer(index, modify);
        // A newly opened index page reads the name from the server, proving the rename was stored.
        assertEquals("爸妈交流群", text(open(MessageGroupIndexActivity.class, new Intent().putExtra("group_id", "702")), R.id.tv_messagegroup_name));
        // The earlier name is set again on the server through the API.
        MessageGroupAPI.modifyGroupName(index, "新手爸妈群", "702", quiet(index));

        // a card opens its detail; a praise there updates both
        index.recreate();
        AppHost.idle(500);
        MessageGroupIndexActivity.adapter.getView(0, null, null).findViewById(R.id.ll_messagegroup_content).performClick();
        MessageGroupMessgeDetailActivity detail = next(index, MessageGroupMessgeDetailActivity.class);
        View tab = ((PullToRefreshListView) detail.findViewById(R.id.prl_messagegroupdetail_list)).getRefreshableView()
                .findViewById(R.id.ll_groupcontrollbar_praise);
        tab.performClick();
        AppHost.idle(500);
        assertEquals("赞(1)", ((TextView) tab.findViewById(R.id.tv_groupcontrollbar_praise)).getText().toString());
        // The praise in the detail also changes the item in the index page's adapter, so both show
        // one praise.
        assertEquals("1", ((WeiboMessage) MessageGroupIndexActivity.adapter.getItem(0)).getPraise_times());
    }

    @Test
    public void userGroupOfAFollowedUserIsCreatedListedAndPickedForPrivacy() throws Exception {
        User friend = login("13720307303");
        User other = login("13720307305");
        User me = login("13720307304");
        // HomeActivity is opened first because the write screen switches it to the community tab.
        open(HomeActivity.class, null); // the write screen is opened from home, which it switches to the community tab
        MessageWriteActivity write = open(MessageWriteActivity.class, new Intent().putExtra("type", "messagewrite"));
        for (User u : new User[]{friend, other}) {
            UserAPI.handleAttention(write, u.getId(), quiet(write));
            AppHost.idle(150);
        }
        write.findViewById(R.id.ll_write_open).performClick();
        MessagePrivateChooseActivity privacy = next(write, MessagePrivateChooseActivity.class);
        privacy.findViewById(R.id.ll_choose_part).performClick();
        // A controller is kept for the group screen so its lifecycle can be driven later to reload
        // its list.
        ActivityController<UserGroupGroupsActivity> gc = Robolectric.buildActivity(UserGroupGroupsActivity.class,
                shadowOf(privacy).getNextStartedActivity()).setup();
        // Confirming privacy before any group is picked shows a toast and keeps the screen open.
        privacy.findViewById(R.id.tv_tabbar_ok).performClick();
        assertEquals("请选择分组", ShadowToast.getTextOfLatestToast());
        assertFalse(privacy.isFinishing());
        AppHost.idle(500);
        ListView lv = gc.get().findViewById(R.id.lv_usergroup_groups);

        // new group: pick one followed user, then pick again the other only, then both and delete
        // the first from the grid, then name it
        lv.findViewById(R.id.tv_footer_newgroup).performClick();
        // The create screen also runs under a controller so it can be cycled after each return
        // from the follow picker.
        ActivityController<UserGroupCreateActivity> cc = Robolectric.buildActivity(UserGroupCreateActivity.class,
                shadowOf(gc.get()).getNextStartedActivity()).setup();
        GridView users = cc.get().findViewById(R.id.gv_usergroup_users);
        // Each round picks users by row: the first, then only the second, then both; the grid
        // shows the picks plus one add cell.
        for (int[] rows : new int[][]{{0}, {1}, {0, 1}}) {
            // The grid's last cell is the add button that opens the follow picker.
            users.getAdapter().getView(users.getAdapter().getCount() - 1, null, users).findViewById(R.id.iv_messagegroup_user).performClick();
            UserFollowActivity follows = next(cc.get(), UserFollowActivity.class);
            ListView fl = follows.findViewById(R.id.lv_usersorgroups_list);
            for (int row : rows) fl.getAdapter().getView(row, null, fl).findViewById(R.id.ll_usergroup_press).performClick();
            follows.findViewById(R.id.tv_tabbar_ok).performClick();
            // Cycling through stop and restart back to resume makes the create screen reread the
            // users picked.
            cc.pause().stop().restart().start().resume();
            assertEquals(rows.length + 1, users.getAdapter().getCount());
        }
        users.getAdapter().getView(0, null, users).findViewById(R.id.iv_messagegroup_delete).performClick();
        // Deleting cell 0 leaves the remaining user and the add cell, two in all.
        assertEquals(2, users.getAdapter().getCount());
        // The user left in the grid is the group's only member, checked against the stored group
        // below.
        String picked = ((SortModel) users.getAdapter().getItem(0)).getId();
        cc.get().findViewById(R.id.tv_tabbar_ok).performClick();
        // Confirming without a name shows a toast; once a name is typed the group is created and
        // the screen finishes.
        assertEquals("群名不能为空！", ShadowToast.getTextOfLatestToast());
        type(cc.get(), R.id.edt_usergroup_groupname, "家人");
        cc.get().findViewById(R.id.tv_tabbar_ok).performClick();
        AppHost.idle(500);
        assertTrue(cc.get().isFinishing());

        // Cycling the group screen reloads its list, now topped by the new group with the
        // new-group footer still attached.
        gc.pause().stop().restart().start().resume();
        AppHost.idle(500);
        assertEquals(1, lv.getFooterViewsCount());
        UserGroup made = (UserGroup) lv.getAdapter().getItem(0);
        assertEquals("家人", made.getGroup_name());
        assertEquals(picked, made.getIds());
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.ll_usergroup_item).performClick();
        gc.get().findViewById(R.id.tv_tabbar_ok).performClick();
        answer(privacy, gc.get());
        privacy.findViewById(R.id.tv_tabbar_ok).performClick();
        Intent r = shadowOf(privacy).getResultIntent();
        // Auth id "3" is the group privacy setting, sent back with the chosen group's id.
        assertEquals("3", r.getStringExtra("auth_id"));
        assertEquals(made.getId(), r.getStringExtra("user_group_id"));

        // the feed shows a post for the group to its member only, one for oneself to no one else
        answer(write, privacy);
        type(write, R.id.edt_write_send, "只给家人看");
        write.findViewById(R.id.tv_tabbar_ok).performClick();
        AppHost.idle(800);
        SendMessage own = new SendMessage();
        own.setContent("只给自己看");
        // Auth id "2" is set on the post meant for its author only.
        own.setAuth_id("2");
        MessageAPI.sendMessage(write, own, quiet(write));
        AppHost.idle(300);
        // Newest first: the author's own feed lists both posts at the top.
        assertEquals(Arrays.asList("只给自己看", "只给家人看"), feed().subList(0, 2));
        // Whichever followed user stayed in the group is the member who must see the group post.
        User member = picked.equals(friend.getId()) ? friend : other;
        login(member.getMobile());
        List<String> seen = feed();
        assertTrue(seen.get(0).equals("只给家人看") && !seen.contains("只给自己看"));
        // so do the friends list of a follower and the author's home; the author still gets the post
        UserAPI.handleAttention(write, me.getId(), quiet(write));
        AppHost.idle(150);
        seen = friends();
        assertTrue(seen.contains("只给家人看") && !seen.contains("只给自己看"));
        seen = homePosts(me);
        assertTrue(seen.contains("只给家人看") && !seen.contains("只给自己看"));
        // The followed user not in the group must see neither post.
        login((member == friend ? other : friend).getMobile());
        seen = feed();
        assertFalse(seen.contains("只给家人看") || seen.contains("只给自己看"));
        login(me.getMobile());
        // Logged in again, the author sees the own-only post on the home's posts tab.
        assertTrue(homePosts(me).contains("只给自己看"));
    }

    /** The contents on page 1 of the community's friends list (menu -> 好友的日记). */
    static List<String> friends() throws Exception {
        HomeActivity home = open(HomeActivity.class, null);
        // The feed list is taken before switching, since the friends choice reloads the same list
        // in place.
        ListView lv = CommunityFeedTest.feed(home);
        home.findViewById(R.id.ll_tabbar_menu).performClick();
        AppHost.idle(300);
        ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("mdf")).getView()
                .findViewById(R.id.ll_messagedialog_friend).performClick();
        AppHost.idle(500);
        // The contents are read after the reload that the friends choice starts.
        return contents(lv);
    }

    /** The contents of the posts tab on a user's home. */
    static List<String> homePosts(User u) throws Exception {
        // Type 1 and the nickname pick whose home opens; the posts are read from the static
        // messageadapter once its tab is selected.
        MessageHomeActivity home = open(MessageHomeActivity.class, new Intent().putExtra("name", u.getNickname()).putExtra("type", 1));
        home.findViewById(R.id.rb_messagehome_message).performClick();
        AppHost.idle(500);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < MessageHomeActivity.messageadapter.getCount(); i++) out.add(MessageHomeActivity.messageadapter.getItem(i).getContent());
        return out;
    }

    /** The contents on page 1 of the community feed the logged-in user sees. */
    static List<String> feed() throws Exception {
        return contents(CommunityFeedTest.feed(open(HomeActivity.class, null)));
    }

    static List<String> contents(ListView lv) {
        List<String> out = new ArrayList<>();
        // Every adapter position is read through CommunityFeedTest.item, so rows are taken as that
        // helper resolves them.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) out.add(CommunityFeedTest.item(lv, i).getContent());
        return out;
    }
}
