/*
 * Checks the login screen: a code requested for a number is read from the test backend, entered,
 * and the confirmed login stores the user and opens the home screen. A second test rotates the
 * screen while the terms dialog is open and expects the restored dialog to show its text.
 */
package com.gr.jiujiu;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.gr.model.bean.User;
import com.gr.utils.CookieUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        AppHost.start();
    }

    @Test
    public void loginByCodeStoresTheUserAndOpensHome() throws Exception {
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_login_mobile)).setText("13800000001");
        // Asks the backend to issue a code; the idle lets the request finish before the code is
        // looked up.
        activity.findViewById(R.id.tv_login_getcode).performClick();
        AppHost.idle(1000);
        // Reads the code the test backend issued for this number, so the test enters the same code
        // a user would receive.
        String code = backend.Backend.codeFor("13800000001");
        assertNotNull(code);
        ((EditText) activity.findViewById(R.id.edt_login_code)).setText(code);
        activity.findViewById(R.id.btn_login_confirm).performClick();
        AppHost.idle(1000);

        // Reads back the user that the login saved, proving it was stored and not just shown.
        User user = CookieUtil.deSerialization(activity);
        assertNotNull(user);
        assertEquals("13800000001", user.getMobile());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void termsStayShownWhenTheScreenIsRotated() throws Exception {
        ActivityController<UserLoginActivity> screen = Robolectric.buildActivity(UserLoginActivity.class).setup();
        screen.get().findViewById(R.id.tv_login_clause).performClick();
        AppHost.idle(1000);
        // Recreating the activity stands in for a rotation; the fragment manager restores the
        // dialog fragment.
        screen.recreate();
        AppHost.idle(1000);
        // Looks the dialog up by the tag it was shown with; a dialog the manager did not restore
        // would fail here.
        DialogFragment terms = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("ddf");
        assertFalse(((TextView) terms.getView().findViewById(R.id.tv_concent_info)).getText().toString().isEmpty());
    }
}
