/*
 * Drives the scan screen with synthetic camera frames. A text is drawn as a QR code into the
 * luminance bytes of a preview buffer and handed to the screen's own preview callback. The test
 * then polls for the activity the screen starts. One test checks three frames: a doctor-card link,
 * a blank frame and plain text.
 */
package com.gr.jiujiu;

import android.content.Intent;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.gr.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.gr.jiujiu.AccountSession.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountScanTest {

    private static final int SIDE = 240;

    /** Feeds a grey preview frame (text as a QR code, or blank) through the screen's own preview callback. */
    private static Intent scan(UserScanActivity screen, Camera camera, String text) throws Exception {
        // Sized as an NV21 frame: SIDE*SIDE luminance bytes followed by half as many chroma bytes,
        // 86400 in all for 240, of which only the first 57600 are filled.
        byte[] y = new byte[SIDE * SIDE * 3 / 2];
        BitMatrix m = text == null ? new BitMatrix(SIDE) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIDE, SIDE);
        // BitMatrix.get takes the column and then the row; dark modules become 0 and light ones
        // 255, and a null text gives an all-light frame.
        for (int r = 0; r < SIDE; r++) for (int c = 0; c < SIDE; c++) y[r * SIDE + c] = (byte) (m.get(c, r) ? 0 : 255);
        // Emptied first, so an intent returned below can only have come from this frame.
        drain(screen);
        screen.previewCallback.onPreviewFrame(y, camera);
        Intent next = null;
        // Polls 40 times, each idle lasting at least 50 ms, so it waits about 2 s and returns null
        // if nothing has started.
        for (int i = 0; i < 40 && next == null; i++) {
            AppHost.idle(50);
            next = shadowOf(screen).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void scanReadsAQrFrameAndOpensWhatItNames() throws Exception {
        // The preview size is set to match the SIDE by SIDE frames that scan builds.
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(SIDE, SIDE);
        camera.setParameters(parameters);

        UserScanActivity screen = open(UserScanActivity.class);
        Intent next = scan(screen, camera, "http://doctor.app.example/index.php?m=Wap&c=DoctorCard&a=index&doctor_id=201");
        assertEquals(UserDoctorInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("user_id"));
        assertFalse(screen.isFinishing());

        // a frame without a code starts nothing; other text goes to the code service's page
        screen = open(UserScanActivity.class);
        assertNull(scan(screen, camera, null));
        next = scan(screen, camera, "hello jiujiu");
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").endsWith("param=hello+jiujiu"));
        assertTrue(screen.isFinishing());
    }
}
