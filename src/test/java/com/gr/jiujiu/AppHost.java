package com.gr.jiujiu;

import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: starts the backend stand-in on the port the build's settings name, and lets answers arrive. */
public final class AppHost {

    private AppHost() {
    }

    public static void start() {
        // The app's static state outlives a test's activities (a 202 dialog never dismissed,
        // the test-mode switch, a push), so each test starts from the state the app starts with.
        MyApplication.is202Dialog = false;
        MyApplication.isTest = false;
        com.gr.aliyun.PushReciever.bean = null;
        backend.Backend.start(Integer.getInteger("backend.port", 18089));
    }

    /** Logs mobile in through the login screen, as a user does: the app stores the user. */
    public static void login(String mobile) throws InterruptedException {
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_login_mobile)).setText(mobile);
        activity.findViewById(R.id.tv_login_getcode).performClick();
        idle(500);
        ((EditText) activity.findViewById(R.id.edt_login_code)).setText(backend.Backend.codeFor(mobile));
        activity.findViewById(R.id.btn_login_confirm).performClick();
        idle(500);
    }

    /** Runs the main looper for up to ms milliseconds, so that Volley's answers reach the screens. */
    public static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
