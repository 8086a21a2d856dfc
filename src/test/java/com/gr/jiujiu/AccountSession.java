package com.gr.jiujiu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gr.volley.VolleyInterface;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the Account tests: log in through the app's login screen, type, read, confirm dialogs. */
final class AccountSession {

    private AccountSession() {
    }

    static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen and lets its first answers arrive. */
    static <T extends Activity> T shown(Class<T> type) throws InterruptedException {
        return shown(type, null);
    }

    static <T extends Activity> T shown(Class<T> type, Intent intent) throws InterruptedException {
        T screen = intent == null ? open(type) : open(type, intent);
        AppHost.idle(1000);
        return screen;
    }

    /** Opens home and lets the dialog of the hospital nearest the fix get its answer. */
    static HomeActivity homeWithAround() throws InterruptedException {
        final HomeActivity home = shown(HomeActivity.class);
        AppHost.idleUntil(() -> {
            android.support.v4.app.Fragment around = home.getSupportFragmentManager().findFragmentByTag("around");
            return around != null && around.getView() != null && !text(around.getView(), R.id.tv_around_name).isEmpty();
        });
        return home;
    }

    static void click(Activity screen, int id) throws InterruptedException {
        screen.findViewById(id).performClick();
        AppHost.idle(100);
    }

    /** Types the mobile, asks for a code, types the code the backend made and confirms. */
    static void enterCode(Activity screen, String mobile) throws InterruptedException {
        type(screen, R.id.edt_login_mobile, mobile);
        screen.findViewById(R.id.tv_login_getcode).performClick();
        AppHost.idle(800);
        type(screen, R.id.edt_login_code, backend.Backend.codeFor(mobile));
        screen.findViewById(R.id.btn_login_confirm).performClick();
        AppHost.idle(800);
    }

    /** Logs in and answers the login screen (a context for the app's api calls). */
    static UserLoginActivity login(String mobile) throws InterruptedException {
        AppHost.start();
        UserLoginActivity activity = open(UserLoginActivity.class);
        enterCode(activity, mobile);
        drain(activity);
        return activity;
    }

    /** A VolleyInterface whose answer is only what VolleyInterface itself does with it. */
    static VolleyInterface quiet(Context context) {
        return new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String result) {
            }
        };
    }

    /** Robolectric keeps one list of started activities for the whole app: empties it. */
    static void drain(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
    }

    /** The class name of the next activity started, or null. */
    static String next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Types into fields given as id, text, id, text... */
    static void type(Activity screen, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) ((EditText) screen.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Presses the positive button of the latest AlertDialog. */
    static void confirm() throws InterruptedException {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
    }
}
