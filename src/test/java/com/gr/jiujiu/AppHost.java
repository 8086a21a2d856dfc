package com.gr.jiujiu;

import android.os.Looper;
import android.widget.EditText;

import com.gr.model.bean.User;
import com.gr.utils.CookieUtil;
import com.gr.utils.SPUtils;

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
    public static void login(final String mobile) throws InterruptedException {
        final UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_login_mobile)).setText(mobile);
        final String old = backend.Backend.codeFor(mobile);
        activity.findViewById(R.id.tv_login_getcode).performClick();
        idleUntil(new Condition() {
            public boolean met() {
                String code = backend.Backend.codeFor(mobile);
                return code != null && !code.equals(old);
            }
        });
        ((EditText) activity.findViewById(R.id.edt_login_code)).setText(backend.Backend.codeFor(mobile));
        final String before = SPUtils.getObject(activity);
        activity.findViewById(R.id.btn_login_confirm).performClick();
        idleUntil(new Condition() {
            public boolean met() {
                User user = CookieUtil.deSerialization(activity);
                return user != null && mobile.equals(user.getMobile()) && !SPUtils.getObject(activity).equals(before);
            }
        });
    }

    interface Condition {
        boolean met();
    }

    /** Runs the main looper until the condition holds, for 5 s at most (a slow machine's answers). */
    static void idleUntil(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.met() && System.currentTimeMillis() < end) {
            idle(20);
        }
        idle(100);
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
