/*
 * Covers screens that use device features. It tests the floating button window service, the
 * headset state passed to a web page, the picture browser, post video playback, picking a local
 * video from the media library and opening a missing PDF. Each test builds its own activity or
 * service with Robolectric and checks what the screen or shadow recorded. The Media provider
 * supplies a fixed media library for the video picker.
 */
package com.gr.jiujiu;

import android.content.*;
import android.database.*;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;
import com.gr.model.bean.Video;
import com.gr.web.JavaScriptObject;
import com.gr.web.WebActivity;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import static com.gr.jiujiu.MediaLiveTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MediaDeviceTest {

    @Before
    public void setUp() {
        AppHost.start();
    }

    /**
     * Reads the title bar text from the window's root view.
     */
    private static String title(android.app.Activity a) {
        return text(a.getWindow().getDecorView(), R.id.tv_tabbar_title);
    }

    @Test
    public void theFloatingButtonShowsOverTheScreenFollowsTheFingerAndGoesAway() {
        // Creating the service adds its floating layout to the window manager; its removal is
        // checked when the service is destroyed.
        ServiceController<FloatViewService> c = Robolectric.buildService(FloatViewService.class).create();
        ShadowWindowManagerImpl wm = Shadow.extract(c.get().getApplication().getSystemService(Context.WINDOW_SERVICE));
        View layout = wm.getViews().get(0);
        // The floating layout starts at y = 152.
        assertEquals(152, ((WindowManager.LayoutParams) layout.getLayoutParams()).y);
        View ball = layout.findViewById(R.id.alert_window_imagebtn);
        // Press, drag to (300, 600) and lift: the layout must follow the last touch point.
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 160, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 300, 600, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 90, MotionEvent.ACTION_UP, 300, 600, 0));
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) layout.getLayoutParams();
        // The ball is centred on the finger: x = 300 − width / 2, y = 600 − height / 2 − 75. A 100
        // × 100 ball, for example, lands at x = 250, y = 475.
        assertEquals(300 - ball.getMeasuredWidth() / 2, lp.x);
        assertEquals(600 - ball.getMeasuredHeight() / 2 - 75, lp.y);
        c.destroy();
        // Destroying the service removes the floating layout, so no window is left behind.
        assertEquals(0, wm.getViews().size());
    }

    @Test
    public void theHeadsetBroadcastDecidesWhatThePageIsTold() throws Exception {
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", "http://127.0.0.1/check")).setup().get();
        JavaScriptObject js = MediaWebTest.open(web);
        Intent plug = new Intent(Intent.ACTION_HEADSET_PLUG);
        // Sends state 1, then a broadcast with no state, then state 0. The page is expected to see
        // true, still true, then false.
        for (Intent i : new Intent[]{new Intent(plug).putExtra("state", 1), plug, new Intent(plug).putExtra("state", 0)}) {
            boolean before = js.checkHeadsetDevice();
            web.sendBroadcast(i);
            AppHost.idle(100);
            // a broadcast without the state keeps what the last one said
            assertEquals(i.hasExtra("state") ? i.getIntExtra("state", 0) == 1 : before, js.checkHeadsetDevice());
        }
    }

    @Test
    public void theBrowserPagesThroughAPostsPicturesAndATapCloses() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://127.0.0.1/a.jpg", "http://127.0.0.1/b.jpg", "http://127.0.0.1/c.jpg"));
        ImageBrowserActivity a = Robolectric.buildActivity(ImageBrowserActivity.class,
                new Intent().putStringArrayListExtra("imgUrls", urls).putExtra("position", 1)).setup().get();
        ViewPager vp = (ViewPager) a.findViewById(R.id.vp_image_browser);
        assertEquals("2/3", title(a));
        vp.setCurrentItem(2);
        assertEquals("3/3", title(a));
        // A tap on a page closes the browser.
        vp.getChildAt(0).performClick();
        assertTrue(a.isFinishing());
        ImageBrowserActivity one = Robolectric.buildActivity(ImageBrowserActivity.class,
                new Intent().putStringArrayListExtra("imgUrls", new ArrayList<>(urls.subList(0, 1)))).setup().get();
        assertEquals("1/1", title(one));
        one.findViewById(R.id.iv_tabbar_goback).performClick();
        assertTrue(one.isFinishing());
    }

    @Test
    public void thePostVideoPlaysOncePreparedAndTheBackButtonCloses() {
        String url = "http://127.0.0.1/oss/Video/video1.mp4";
        MessageVideoActivity a = Robolectric.buildActivity(MessageVideoActivity.class, new Intent().putExtra("video", url)).setup().get();
        ShadowVideoView v = shadowOf((VideoView) a.findViewById(R.id.vv_message_video));
        assertEquals(url, v.getVideoPath());
        // Playback must not start before the player reports it is prepared.
        assertNotEquals(ShadowVideoView.START, v.getCurrentVideoState());
        // The prepared callback is called by hand with a null player; the screen must start
        // playback from it.
        v.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, v.getCurrentVideoState());
        a.findViewById(R.id.iv_tabbar_goback).performClick();
        assertTrue(a.isFinishing());
    }

    /** The phone's media library, newest first: two videos. */
    public static class Media extends ContentProvider {
        public Cursor query(Uri u, String[] cols, String s, String[] a, String o) {
            // The cursor uses the caller's projection and the query's other arguments are ignored.
            // MatrixCursor.addRow throws when a row's length differs from the column count, so the
            // caller must ask for exactly three columns.
            MatrixCursor c = new MatrixCursor(cols);
            c.addRow(new Object[]{"b", "/sdcard/DCIM/b.mp4", 2000L});
            c.addRow(new Object[]{"a", "/sdcard/DCIM/a.mp4", 1000L});
            return c;
        }
        public boolean onCreate() { return true; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void choosingALocalVideoReturnsItToTheQuestion() {
        // Registers the fixed library under the "media" authority so the video picker reads these
        // two rows.
        Robolectric.setupContentProvider(Media.class, "media");
        ClinicVideoSelectActivity a = Robolectric.buildActivity(ClinicVideoSelectActivity.class).setup().get();
        ListView lv = (ListView) a.findViewById(R.id.lv_video);
        assertEquals(2, lv.getAdapter().getCount());
        // Row 1 is the older video, so its path is what the picker must return.
        lv.performItemClick(null, 1, 1);
        assertEquals(ClinicVideoSelectActivity.RESULT_CHOOSE_VIDEO, shadowOf(a).getResultCode());
        assertEquals("/sdcard/DCIM/a.mp4", ((Video) shadowOf(a).getResultIntent().getSerializableExtra("video")).getPath());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aPdfThatCannotBeOpenedSaysSo() {
        PdfActivity a = Robolectric.buildActivity(PdfActivity.class, new Intent().putExtra("path", "/sdcard/temp/none.pdf")).setup().get();
        // A missing file gives the failure toast and no page views.
        assertEquals("文件打开失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.ll_pdf_pages)).getChildCount());
    }
}
