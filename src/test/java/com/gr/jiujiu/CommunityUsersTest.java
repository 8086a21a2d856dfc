/*
 * Robolectric tests that drive the community screens against the test backend: another user's home
 * page, the fans and follows lists, the @ picker and push handling. Each test logs in as fixed
 * accounts through helpers statically imported from CommunityFeedTest, builds activities from
 * intents, and waits with await until the UI or a model object reaches the expected state. Later
 * steps depend on server state made by earlier ones in the same test, such as a follow made on one
 * screen showing on a screen built afterwards. PushReciever.bean is static and read by the
 * screens, so it is reset around every test.
 */
package com.gr.jiujiu;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.gr.Chatting.NotifyOperation;
import com.gr.aliyun.PushReciever;
import com.gr.model.api.UserAPI;
import com.gr.model.bean.FunsOrFollows;
import com.gr.model.bean.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.gr.jiujiu.CommunityFeedTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Another user's home, fans and follows lists (follow back, unfollow), the A-Z @ picker, and pushes. */
@RunWith(RobolectricTestRunner.class)
public class CommunityUsersTest {

    @Before
    public void setUp() {
        AppHost.start();
        PushReciever.bean = null; // a push left by another test would override the screens' extras
    }

    @After
    public void tearDown() {
        // Cleared again after each test so a push sent here does not stay set once the test ends.
        PushReciever.bean = null;
    }

    /** fan follows target, through the app's UserAPI. */
    static void follow(User fan, User target) throws Exception {
        // handleAttention acts for whoever is logged in, so the fan logs in first; the fan stays
        // logged in afterwards, which is why callers log back in as the target.
        login(fan.getMobile());
        call((c, vif) -> UserAPI.handleAttention(c, target.getId(), vif));
    }

    /**
     * Builds and fully sets up the list of userId's fans or follows, chosen by the type extra
     * ("fans" or "follow" in these tests).
     */
    static MessageFansListActivity fansList(String type, String userId) {
        return Robolectric.buildActivity(MessageFansListActivity.class, new Intent().putExtra("type", type)
                .putExtra("user_id", userId).putExtra("typefollow", 1)).setup().get();
    }

    @Test
    public void anotherUsersHomeShowsInfoPostsAndTakesAFollow() throws Exception {
        // The author posts under one account and a second account then opens the author's home, so
        // the page is seen by another user.
        User author = login("13902028264");
        String content = "home post " + System.nanoTime();
        post(content);
        login("13902028265");

        MessageHomeActivity home = Robolectric.buildActivity(MessageHomeActivity.class,
                new Intent().putExtra("name", author.getNickname()).putExtra("type", 1)).setup().get();
        View root = home.getWindow().getDecorView();
        await(() -> author.getNickname().equals(text(root, R.id.tv_home_name)));
        // Fans count and follow label are joined so one assertion checks both: no fans yet, and
        // the label still offers to follow.
        assertEquals("0 关注", text(root, R.id.tv_home_fans) + " " + text(root, R.id.tv_home_attention));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_home_bottom).getVisibility());

        home.findViewById(R.id.rb_messagehome_message).performClick();
        // messageadapter is a static field on MessageHomeActivity, so the posts list is read
        // through the class rather than the instance.
        await(() -> MessageHomeActivity.messageadapter.getCount() == 1);
        assertEquals(content, MessageHomeActivity.messageadapter.getItem(0).getContent());

        home.findViewById(R.id.ll_home_attention).performClick();
        // Waiting on the label to change gives the follow request time to finish before the next
        // screen asks the server.
        await(() -> "已关注".equals(text(root, R.id.tv_home_attention)));

        // the chat list passes only the IM user id (the mobile); the server now holds the follow
        MessageHomeActivity again = Robolectric.buildActivity(MessageHomeActivity.class,
                new Intent().putExtra("userId", author.getMobile())).setup().get();
        View root2 = again.getWindow().getDecorView();
        // The fans count is waited on because this screen, given only the mobile, loads the
        // profile asynchronously; 1 is the follow just made.
        await(() -> "1".equals(text(root2, R.id.tv_home_fans)));
        assertEquals(author.getNickname() + " 已关注", text(root2, R.id.tv_home_name) + " " + text(root2, R.id.tv_home_attention));
    }

    @Test
    public void fanIsFollowedBackThenPickedForAtAndUnfollowed() throws Exception {
        User fan = login("13902028270");
        // Both accounts log in once to get their User objects; follow then switches to the fan,
        // and the next login returns to me.
        User me = login("13902028269");
        follow(fan, me);
        login(me.getMobile());

        ListView fans = list(fansList("fans", me.getId()), R.id.lv_fansorfollowslist_list);
        assertTrue(row(fans, 1, 0).startsWith(fan.getNickname() + "|"));
        FunsOrFollows item = (FunsOrFollows) fans.getAdapter().getItem(0);
        // is_relation "0" on the fan's row means me does not yet follow the fan back.
        assertEquals("0", item.getIs_relation());
        // The wait reads the adapter item itself, which the icon's click handler changes to "1"
        // once the follow-back is done.
        fans.getAdapter().getView(0, null, fans).findViewById(R.id.iv_fansorfollowlist_isattention).performClick();
        await(() -> "1".equals(item.getIs_relation()));

        // With the fan now followed, the @ picker lists the fan in its letter-grouped list.
        UserFollowActivity at = Robolectric.buildActivity(UserFollowActivity.class).setup().get();
        ListView az = (ListView) at.findViewById(R.id.lv_usersorgroups_list);
        assertEquals(fan.getNickname() + "|Y|", row(az, 1, 0)); // 用户… files under Y
        // Selecting the row and pressing OK finishes the picker with result code 102 and the
        // chosen names as "@name " in user_names.
        az.getAdapter().getView(0, null, az).findViewById(R.id.ll_usergroup_press).performClick();
        at.findViewById(R.id.tv_tabbar_ok).performClick();
        assertEquals(102, shadowOf(at).getResultCode());
        assertEquals("@" + fan.getNickname() + " ", shadowOf(at).getResultIntent().getStringExtra("user_names"));

        // The follows list holds the fan; tapping the icon on a followed row opens a confirm
        // dialog whose negative button carries out the unfollow.
        ListView follows = list(fansList("follow", me.getId()), R.id.lv_fansorfollowslist_list);
        row(follows, 1, 0);
        follows.getAdapter().getView(0, null, follows).findViewById(R.id.iv_fansorfollowlist_isattention).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "确定"
        FunsOrFollows followed = (FunsOrFollows) follows.getAdapter().getItem(0);
        await(() -> "0".equals(followed.getIs_relation()));
        // A fresh follows list, with the only follow gone, shows the no-data view.
        MessageFansListActivity none = fansList("follow", me.getId());
        await(() -> none.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void pushBroadcastOpensHomeOnItsPageAndFansListReadsItOnce() throws Exception {
        User pushed = login("13902028271");
        User fan = login("13902028272");
        follow(fan, pushed);
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast targets the app's own package with a JSON payload naming page, list type
        // and user; idling lets the receiver handle it and start the next activity.
        app.sendBroadcast(new Intent("com.gr.jiujiu.PUSH").setPackage(app.getPackageName())
                .putExtra("data", "{\"page\":\"1\",\"type\":\"fans\",\"user_id\":\"" + pushed.getId() + "\"}"));
        AppHost.idle(50);
        Intent open = shadowOf(app).getNextStartedActivity();
        // HomeActivity is built from the very intent the receiver started, so the push's page "1"
        // makes the message list visible.
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, open).setup().get();
        assertTrue(home.findViewById(R.id.prl_message_list).isShown());

        // the fans list opened with no extras lists the pushed user's fans
        MessageFansListActivity fans = Robolectric.buildActivity(MessageFansListActivity.class).setup().get();
        assertTrue(row(list(fans, R.id.lv_fansorfollowslist_list), 1, 0).startsWith(fan.getNickname() + "|"));
        assertEquals("粉丝", text(fans.getWindow().getDecorView(), R.id.tv_tabbar_title));
        // a push is used once: the follows list then goes by its extras
        assertEquals("关注", text(fansList("follow", fan.getId()).getWindow().getDecorView(), R.id.tv_tabbar_title));

        // a chat notification's push names only home's page: home opens the chats tab and uses it up
        new NotifyOperation(null).getCustomNotificationIntent(null, null, 0);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(home.findViewById(R.id.tv_home_tab_chat).isSelected());
        // After home has used up that push, the follows list again takes its title from its own
        // extras.
        assertEquals("关注", text(fansList("follow", fan.getId()).getWindow().getDecorView(), R.id.tv_tabbar_title));
    }
}
