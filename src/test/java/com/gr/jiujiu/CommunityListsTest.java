/*
 * Tests the community's topic and personal lists. A topic chosen while writing is inserted into
 * the text, and the post then appears under that topic. A review, praise and favorite by one user
 * appear in that user's own lists and in the author's to-me lists. Screens are built directly with
 * Robolectric and read through CommunityFeedTest's helpers.
 */
package com.gr.jiujiu;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.gr.model.api.MessageAPI;
import com.gr.model.bean.User;
import com.gr.model.bean.WeiboMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.gr.jiujiu.CommunityFeedTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Topics (choose one while writing, list a topic's posts) and the to-me and my lists. */
@RunWith(RobolectricTestRunner.class)
public class CommunityListsTest {

    @Before
    public void setUp() {
        AppHost.start();
    }

    /**
     * Builds a fresh screen of the given class, waits for exactly count rows in its list and
     * returns row 0's flattened text.
     */
    static <T extends Activity> String first(Class<T> screen, int listId, int count) throws Exception {
        return row(list(Robolectric.buildActivity(screen).setup().get(), listId), count, 0);
    }

    @Test
    public void topicChosenWhileWritingListsThePostUnderIt() throws Exception {
        login("13902028266");
        feed(Robolectric.buildActivity(HomeActivity.class).setup().get()); // writing is opened from the feed
        MessageWriteActivity write = Robolectric.buildActivity(MessageWriteActivity.class,
                new Intent().putExtra("type", "messagewrite")).setup().get();
        EditText edit = (EditText) write.findViewById(R.id.edt_write_send);
        String content = "topic post " + System.nanoTime();
        edit.setText(content);
        // The cursor is placed at the end of the text, where the chosen topic is then inserted.
        edit.setSelection(edit.length());

        write.findViewById(R.id.ll_write_topic).performClick();
        // Robolectric records the request for a result; the chooser is built from its intent, and
        // its result is handed back by hand below.
        ShadowActivity.IntentForResult open = shadowOf(write).getNextStartedActivityForResult();
        MessageTopicChooseActivity choose = Robolectric.buildActivity(MessageTopicChooseActivity.class, open.intent).setup().get();
        ListView topics = list(choose, R.id.lv_search_xlist);
        assertTrue(row(topics, 2, 0).contains("孕期饮食"));
        ((EditText) choose.findViewById(R.id.clt_search_search)).setText("睡眠");
        // Typing the search text narrows the two topics to the single one that matches.
        assertTrue(row(topics, 1, 0).contains("宝宝睡眠"));
        topics.getAdapter().getView(0, null, topics).findViewById(R.id.ll_topic_press).performClick();
        assertTrue(choose.isFinishing());
        // Delivers the chooser's result code and intent to the writer, as the system would when
        // the chooser returns.
        shadowOf(write).receiveResult(open.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // The topic is added after the text as #topic# followed by a space.
        assertEquals(content + "#宝宝睡眠# ", edit.getText().toString());

        write.findViewById(R.id.tv_tabbar_ok).performClick();
        await(write::isFinishing);
        MessageTopicListActivity byTopic = Robolectric.buildActivity(MessageTopicListActivity.class,
                new Intent().putExtra("topic", "宝宝睡眠")).setup().get();
        // The topic list, opened with the topic as an extra, holds exactly this one post.
        assertTrue(row(list(byTopic, R.id.lv_xlist), 1, 0).contains(content));
    }

    @Test
    public void reviewPraiseAndFavoriteShowInToMeAndMyLists() throws Exception {
        User author = login("13902028267");
        String content = "to me post " + System.nanoTime();
        WeiboMessage m = post(content);
        User fan = login("13902028268");
        // The fan acts through the api directly, and each call waits for its answer before the
        // next call starts.
        call((c, vif) -> MessageAPI.review(c, m.getId(), "a review to you", vif));
        call((c, vif) -> MessageAPI.praise(c, m.getId(), vif));
        call((c, vif) -> MessageAPI.favorite(c, m.getId(), vif));

        String mine = first(UserMyReviewActivity.class, R.id.lv_search_xlist, 1);
        assertTrue(mine, mine.contains("a review to you") && mine.contains(content) && !mine.contains("username"));
        assertTrue(first(UserMyPraiseActivity.class, R.id.lv_search_xlist, 1).contains(content));
        UserMyFavoriteActivity favorites = Robolectric.buildActivity(UserMyFavoriteActivity.class).setup().get();
        assertTrue(row(list(favorites, R.id.lv_search_xlist), 1, 0).contains(content));
        ((EditText) favorites.findViewById(R.id.clt_search_search)).setText("to me"); // empties the list until the search answers
        assertTrue(row(list(favorites, R.id.lv_search_xlist), 1, 0).contains(content));

        // The author logs back in, so the to-me lists below are read as the author.
        login(author.getMobile());
        String toMe = first(MessageReviewToMeActivity.class, R.id.lv_xlist, 1);
        assertTrue(toMe, toMe.contains(fan.getNickname()) && toMe.contains("a review to you"));
        toMe = first(MessagePraiseToMeActivity.class, R.id.lv_xlist, 1);
        assertTrue(toMe, toMe.contains(fan.getNickname()) && toMe.contains(content));
    }
}
