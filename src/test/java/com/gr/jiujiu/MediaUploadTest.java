/*
 * Checks picture uploads against a local backend that issues upload tokens and stores the objects.
 * setUp logs in and opens the user info screen, then pick() plays the picture picker: it writes
 * real PNG files, hands them back as ClipData and lets the app compress them. The tests then
 * compare the bytes the backend serves with the compressed files the app wrote, for the avatar and
 * for a multi-picture upload.
 */
package com.gr.jiujiu;

import android.app.Activity;
import android.content.*;
import android.graphics.Bitmap;
import android.net.Uri;
import com.gr.adapter.GridImageAdapter;
import com.gr.utils.CookieUtil;
import com.gr.utils.ImagesUpdateUtils;
import com.luck.picture.lib.model.PicturePickActivity;
import java.io.*;
import java.net.URL;
import java.nio.file.Files;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MediaUploadTest {
    /**
     * Base url of the local backend; the port comes from the backend.port system property, 18089
     * when unset, and the url ends with a slash.
     */
    static final String HOST = "http://127.0.0.1:" + Integer.getInteger("backend.port", 18089) + "/";
    private UserInfoActivity a;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        MediaLiveTest.login("13905205004");
        a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        AppHost.idle(1000);
        // Clears the activities started while the screen loaded, so pick() sees the picker as the
        // next started activity.
        shadowOf(a.getApplication()).clearNextStartedActivities();
    }

    /** The user picks count pictures (PNGs made here) in the picker the screen opened. */
    static void pick(Activity a, int count) throws Exception {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PicturePickActivity.class.getName(), next.getComponent().getClassName());
        // The picker is built from the very intent the screen started, so it runs with the extras
        // the screen chose.
        PicturePickActivity p = Robolectric.buildActivity(PicturePickActivity.class, next).setup().get();
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            File f = new File(a.getCacheDir(), "shot" + i + ".png");
            FileOutputStream out = new FileOutputStream(f);
            // Each picture is one pixel wider than the one before (40, 41, ...), so every file has
            // different bytes and uploads can be told apart.
            Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            ClipData.Item item = new ClipData.Item(Uri.fromFile(f));
            // The first item creates the ClipData with its PNG mime type; the rest are appended;
            // with count 0 the clip stays null.
            if (clip == null) clip = new ClipData("pick", new String[]{"image/png"}, item);
            else clip.addItem(item);
        }
        // The picker itself asked another activity for a result; answering that request with
        // RESULT_OK and the clip stands in for the user's choice.
        Intent get = shadowOf(p).getNextStartedActivityForResult().intent;
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(p).receiveResult(get, Activity.RESULT_OK, data);
        // Gives the app time to compress the picked files before the caller goes on.
        AppHost.idle(1000);
    }

    private static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The compressed picture of the last pick. */
    private byte[] sent() throws Exception {
        File last = null;
        // Takes the cached file ending in _c.jpg whose name sorts last, as the compressed file of
        // the latest pick.
        for (File f : a.getCacheDir().listFiles()) if (f.getName().endsWith("_c.jpg") && (last == null || f.getName().compareTo(last.getName()) > 0)) last = f;
        return Files.readAllBytes(last.toPath());
    }

    /** Home opens after login and fetches the upload token. */
    private void home() throws Exception {
        // Building home fetches the upload token and stores it in the STS preferences, which the
        // first test checks.
        Robolectric.buildActivity(HomeActivity.class).setup();
        AppHost.idle(1000);
        shadowOf(a.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void aNewAvatarGoesToTheBucketAndTheUserKeepsItsUrl() throws Exception {
        home();
        // A key starting with LOCAL shows the token came from the local backend before the upload
        // began.
        assertTrue(a.getSharedPreferences("STS", 0).getString("accessKeyId", "").startsWith("LOCAL"));
        a.findViewById(R.id.ll_userinfo_avatar).performClick();
        pick(a, 1);
        AppHost.idle(4000);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        String url = CookieUtil.deSerialization(a).getAvatar();
        // The stored avatar url must point at the local backend under the avatar folder.
        assertTrue(url, url.startsWith(HOST) && url.contains("/UserAvatar/avatar"));
        // The stored object must match the compressed file byte for byte, not the original PNG.
        assertArrayEquals(sent(), read(url));
    }

    @Test
    public void aTokenSavedAfterTheUploadClientWasMadeServesItsUpload() throws Exception {
        // the screen made its client with no token; the one fetched then is saved and used
        a.findViewById(R.id.ll_userinfo_avatar).performClick();
        pick(a, 1);
        AppHost.idle(4000);
        // Here home never ran, so the token is only in the preferences after the upload flow
        // fetched it.
        assertTrue(a.getSharedPreferences("STS", 0).getString("accessKeyId", "").startsWith("LOCAL"));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(CookieUtil.deSerialization(a).getAvatar().contains("/UserAvatar/avatar"));
    }

    @Test
    public void severalPicturesUploadAsOneListAndAMissingFileFails() throws Exception {
        home();
        final List<String> heard = new ArrayList<>();
        ImagesUpdateUtils up = new ImagesUpdateUtils(a);
        up.setOnImageListener(new ImagesUpdateUtils.OnImageListener() {
            public void updateSuccess(int n, String keys) { heard.add(n + ":" + keys); }
            public void updateFail() { heard.add("fail"); }
            public void updateVideoSuccess(String pic, String video) { heard.add("video"); }
            public void updateProgress(int progress) { }
        });
        GridImageAdapter grid = new GridImageAdapter(a, null);
        // Opens the picker through the helper, which fills the grid adapter with what the user
        // picks.
        up.picoperate(grid, 0, 0, 9, 1);
        pick(a, 2);
        assertEquals(2, grid.getList().size());
        up.updateImages();
        AppHost.idle(4000);
        assertEquals(1, heard.size());
        // The listener result has the form n:key1,key2, so dropping the first two characters
        // leaves the key list; for "2:a,b" that gives a and b.
        String[] keys = heard.get(0).substring(2).split(",");
        assertTrue(heard.get(0).startsWith("2:") && keys.length == 2 && keys[0].startsWith("Images/image"));
        byte[] one = read(HOST + "/" + keys[0]), two = read(HOST + "/" + keys[1]); // where the SDK put them
        byte[] f0 = Files.readAllBytes(new File(grid.getList().get(0).getCompressPath()).toPath());
        byte[] f1 = Files.readAllBytes(new File(grid.getList().get(1).getCompressPath()).toPath());
        // Either pairing of keys to files is accepted, since the order of the returned keys is not
        // fixed here.
        assertTrue(Arrays.equals(one, f0) && Arrays.equals(two, f1) || Arrays.equals(one, f1) && Arrays.equals(two, f0));
        // Removing the second compressed file makes the next upload of the same list end in
        // updateFail.
        new File(grid.getList().get(1).getCompressPath()).delete();
        up.updateImages();
        // 40 rounds of 500 ms give the failure up to about 20 s to arrive.
        for (int i = 0; i < 40 && !heard.contains("fail"); i++) AppHost.idle(500); // the SDK retries 5 times first
        assertTrue(heard.contains("fail"));
    }
}
