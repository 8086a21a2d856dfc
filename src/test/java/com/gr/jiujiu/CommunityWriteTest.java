/*
 * Robolectric tests of posting: attaching a picture through the picker and uploading it, the write
 * and review screens refusing empty or overlong input, and the drafts list backed by
 * SendMessageDao. setUp logs in one fixed account before each test, and helpers such as feed,
 * item, row and await come from CommunityFeedTest. Results are checked where they end up: the home
 * feed, the backend's copy of the image, and the draft table.
 */
package com.gr.jiujiu;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.gr.adapter.GridImageAdapter;
import com.gr.dao.DaoSingleton;
import com.gr.dao.SendMessage;
import com.gr.dao.SendMessageDao;
import com.gr.model.bean.WeiboMessage;
import com.luck.picture.lib.model.PicturePickActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static com.gr.jiujiu.CommunityFeedTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Writing a post with a picture (picker, OSS upload), the rules of the write screen, and drafts. */
@RunWith(RobolectricTestRunner.class)
public class CommunityWriteTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        login("13902028263");
    }

    @Test
    public void postWithPictureUploadsItAndShowsInFeed() throws Exception {
        // The feed list comes from a home built before posting, so the later wait sees this same
        // list refresh after the write screen finishes.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView feed = feed(home);
        home.findViewById(R.id.iv_tabbar_write).performClick();
        // The write screen is built from the intent home started, so it gets exactly the extras
        // the app passes.
        MessageWriteActivity write = Robolectric.buildActivity(MessageWriteActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        String content = "with picture " + System.nanoTime();
        ((EditText) write.findViewById(R.id.edt_write_send)).setText(content);

        // the add cell, "pictures" in the dialog, then the system picker answers with one file
        RecyclerView rv = (RecyclerView) write.findViewById(R.id.rv_message_write);
        // A RecyclerView that has not been laid out has no view holders, so it is given a size
        // first; otherwise findViewHolderForAdapterPosition would return null.
        rv.layout(0, 0, 720, 200);
        // With no pictures yet, position 0 is the add cell.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_grid_image).performClick();
        // Idling lets the dialog fragment tagged "w" attach before its view is looked up.
        AppHost.idle(50);
        ((DialogFragment) write.getSupportFragmentManager().findFragmentByTag("w")).getView().findViewById(R.id.tv_image).performClick();
        Activity pick = Robolectric.buildActivity(PicturePickActivity.class, shadowOf(write).getNextStartedActivity()).setup().get();
        // The picker activity asks the system for an image by result; the test answers that
        // request itself with a Uri to a PNG it writes into the cache dir.
        ShadowActivity.IntentForResult system = shadowOf(pick).getNextStartedActivityForResult(); // the system picker
        File png = new File(write.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(pick).receiveResult(system.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        await(() -> rv.getAdapter().getItemCount() == 2); // the picture and the add cell
        // The compressed file, not the original PNG, is what gets uploaded, so its bytes are kept
        // to compare with what the backend serves.
        byte[] picked = Files.readAllBytes(new File(((GridImageAdapter) rv.getAdapter()).getList().get(0).getCompressPath()).toPath());

        write.findViewById(R.id.tv_tabbar_ok).performClick();
        // Finishing the write screen marks the send as done; the feed is then polled until its
        // first item is this post.
        await(write::isFinishing);
        await(() -> feed.getAdapter().getCount() > 0 && content.equals(item(feed, 0).getContent()));
        WeiboMessage posted = item(feed, 0);
        assertEquals(1, posted.getImages().size());
        String url = posted.getImages().get(0);
        // The image URL points at the local test server under Images with a numbered jpg name; one
        // or more slashes are allowed before Images.
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/+Images/image\\d+\\.jpg"));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(picked, in.readAllBytes()); // the backend holds the picked picture
        }
    }

    @Test
    public void emptyPostOrReviewSendsNothingAndOverlongTextIsShown() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        MessageWriteActivity write = Robolectric.buildActivity(MessageWriteActivity.class,
                new Intent().putExtra("type", "messagewrite")).setup().get();
        write.findViewById(R.id.tv_tabbar_ok).performClick();
        assertEquals("啾啾不知道您要发表什么诶~", ShadowToast.getTextOfLatestToast());

        WeiboMessage message = new WeiboMessage();
        message.setId("1");
        // "messagereview" with a message of id "1" makes the screen a comment on that message,
        // which refuses empty content with a different toast.
        MessageWriteActivity review = Robolectric.buildActivity(MessageWriteActivity.class,
                new Intent().putExtra("type", "messagereview").putExtra("message", message)).setup().get();
        review.findViewById(R.id.tv_tabbar_ok).performClick();
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        // After 300 ms neither screen has finished, which shows neither tried to send.
        AppHost.idle(300);
        assertFalse(write.isFinishing() || review.isFinishing());

        MessageReviewActivity reviewScreen = Robolectric.buildActivity(MessageReviewActivity.class).setup().get();
        ((EditText) reviewScreen.findViewById(R.id.edt_review_send)).setText(new String(new char[512]).replace('\0', 'x'));
        View root = reviewScreen.getWindow().getDecorView();
        // The counter shows the full length, 512, while the over-limit label reports 12 too many,
        // so the screen's limit is 500.
        assertEquals("512 已超出12字", text(root, R.id.tv_write_number) + " " + text(root, R.id.tv_write_overnumber));
    }

    @Test
    public void draftsAreShownNewestFirstAndClearedOnConfirm() throws Exception {
        SendMessageDao dao = DaoSingleton.getInstance().getSendMessageDao();
        // Emptying the table first makes the two inserted drafts the only rows, so positions and
        // counts are exact.
        dao.deleteAll();
        for (String content : new String[]{"draft one", "draft two"}) {
            SendMessage draft = new SendMessage();
            draft.setContent(content);
            // Both drafts share one time string, so the order in the list comes from insertion:
            // the later insert shows first.
            draft.setTime("2026-01-02    10:00:00");
            dao.insert(draft);
        }
        UserDraftsActivity drafts = Robolectric.buildActivity(UserDraftsActivity.class).setup().get();
        ListView list = (ListView) drafts.findViewById(R.id.lv_drafts);
        assertTrue(row(list, 2, 0).startsWith("draft two|2026-01-02    10:00:00|"));

        // re-sending the text-only draft posts it: the bar hides and the post heads the feed
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_drafts_repeat).performClick();
        await(() -> drafts.findViewById(R.id.ll_drafts_progressbar).getVisibility() == View.GONE);
        ListView feed = feed(Robolectric.buildActivity(HomeActivity.class).setup().get());
        await(() -> feed.getAdapter().getCount() > 0 && "draft two".equals(item(feed, 0).getContent()));

        drafts.findViewById(R.id.tv_tabbar_ok).performClick();
        // Cancelling leaves both rows, which also shows re-sending a draft did not remove it from
        // the table.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // "取消"
        AppHost.idle(0);
        assertEquals(2, dao.loadAll().size());
        drafts.findViewById(R.id.tv_tabbar_ok).performClick();
        // The negative button confirms: the table and the list's adapter are both emptied.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "确定"
        AppHost.idle(0);
        assertEquals(0, dao.loadAll().size());
        assertEquals(0, list.getAdapter().getCount());

        // a video draft goes up again and its post names the uploaded video
        SendMessage video = new SendMessage();
        video.setContent("draft video");
        // Tiny files at both paths are enough for the upload to read; the test checks only the
        // posted link.
        for (String name : new String[]{"clip.jpg", "clip.mp4"}) Files.write(new File(drafts.getCacheDir(), name).toPath(), new byte[]{1, 2, 3});
        video.setVideo_imgpaths(new File(drafts.getCacheDir(), "clip.jpg").getPath());
        video.setVideospaths(new File(drafts.getCacheDir(), "clip.mp4").getPath());
        dao.insert(video);
        // A new drafts screen is built so it loads the video draft inserted after the first screen
        // opened.
        UserDraftsActivity again = Robolectric.buildActivity(UserDraftsActivity.class).setup().get();
        ListView videos = (ListView) again.findViewById(R.id.lv_drafts);
        row(videos, 1, 0);
        videos.getAdapter().getView(0, null, videos).findViewById(R.id.ll_drafts_repeat).performClick();
        await(() -> again.findViewById(R.id.ll_drafts_progressbar).getVisibility() == View.GONE);
        ListView feed2 = feed(Robolectric.buildActivity(HomeActivity.class).setup().get());
        await(() -> feed2.getAdapter().getCount() > 0 && "draft video".equals(item(feed2, 0).getContent()));
        // The post's video_link names the uploaded file as videos/<digits>.mp4; the link is the
        // assertion message so a mismatch shows it.
        assertTrue(item(feed2, 0).getVideo_link(), item(feed2, 0).getVideo_link().matches(".*/videos/[0-9]+\\.mp4"));
    }
}
