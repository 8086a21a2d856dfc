/*
 * Checks that bad or empty input stops a request on several screens. record() points Url.HOST at a
 * local server that answers every path with a fixed success body and logs each request in
 * RulesHost.seen; toastAndNothingSent() then checks the latest toast and that no logged path
 * starts with the screen's endpoint. Screens are built while the real backend is still set, and
 * the tests switch to the recorder only around the checked clicks, restoring backendHost when a
 * real save must succeed.
 */
package com.gr.jiujiu;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.*;

import com.gr.constant.Url;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.gr.jiujiu.RulesHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;

/** Input checks that stop a request: the screen's toast, and nothing reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class RulesInputChecksTest {
    /**
     * The backend url in force before any record() call, kept so a test can switch back from the
     * recorder.
     */
    private String backendHost;

    @Before
    public void setUp() {
        AppHost.start();
        // Read after AppHost.start() so it holds the backend that start() set up.
        backendHost = Url.HOST;
    }

    @After
    public void tearDown() {
        // Stops the recorder servers and empties seen, so each test starts with an empty log.
        stopServers();
    }

    /** From here on requests go to a recorder, so seen holds whatever the screen sends. */
    private static void record() throws Exception {
        // The recorder answers every request with status 200 and a body whose status field is also
        // 200, so nothing fails on the app side because of the answer.
        Url.HOST = serve(200, "{\"status\":\"200\",\"info\":\"\",\"data\":\"\"}");
    }

    /** The toast shows and nothing goes to the screen's endpoint (screens of earlier tests may still poll theirs). */
    private static void toastAndNothingSent(String toast, String endpoint) throws Exception {
        // Waits 300 ms so a request that was sent would already show up in seen.
        AppHost.idle(300);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // Iterating a synchronized list needs its lock held, since server threads may add entries
        // meanwhile.
        synchronized (seen) {
            for (String request : seen) {
                assertFalse(request, request.startsWith(endpoint));
            }
        }
    }

    @Test
    public void loginChecksTheMobileAndTheCode() throws Exception {
        // The screen is built before record(), so any requests it makes while loading go to the
        // real backend, not the recorder.
        UserLoginActivity a = loginScreen("", "");
        record();
        EditText mobile = (EditText) a.findViewById(R.id.edt_login_mobile);
        EditText code = (EditText) a.findViewById(R.id.edt_login_code);
        TextView getCode = (TextView) a.findViewById(R.id.tv_login_getcode);
        String label = getCode.getText().toString();
        getCode.performClick();
        toastAndNothingSent("手机号不能为空!", "/User/");
        // A 10-digit number and an 11-digit number not starting with 1 both fail the format check.
        for (String bad : new String[]{"1370000000", "23800000000"}) {
            mobile.setText(bad);
            getCode.performClick();
            toastAndNothingSent("手机号格式不正确!", "/User/");
        }
        // The code button keeps its label because no countdown started for the rejected numbers.
        assertEquals(label, getCode.getText().toString()); // no countdown
        code.setText("1234");
        a.findViewById(R.id.btn_login_confirm).performClick();
        // A code alone is not enough: the format check on the mobile runs first.
        toastAndNothingSent("手机号格式不正确!", "/User/");
        mobile.setText("13700000321");
        code.setText("");
        a.findViewById(R.id.btn_login_confirm).performClick();
        toastAndNothingSent("验证码不能为空!", "/User/");
        // a well-formed number is sent and the countdown starts
        getCode.performClick();
        AppHost.idle(300);
        // The first logged request is the code request for the well-formed number.
        assertTrue(seen.get(0).startsWith("/User/getMobileCode"));
        assertFalse(label.equals(getCode.getText().toString()));
    }

    private static DialogFragment openIdCard(UserInfoActivity a, String text) throws Exception {
        a.findViewById(R.id.ll_userinfo_idcard).performClick();
        AppHost.idle(100);
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ddf");
        ((EditText) f.getDialog().findViewById(R.id.edt_userinfo_write)).setText(text);
        return f;
    }

    @Test
    public void idCardIsSavedOnlyWhenValid() throws Exception {
        login("13700000322");
        UserInfoActivity a = buildActivity(UserInfoActivity.class).setup().get();
        AppHost.idle(800);
        DialogFragment f = openIdCard(a, "330102199013150029"); // month 13
        // Recording starts after the dialog opened, so seen holds only what the save click sends.
        record();
        f.getDialog().findViewById(R.id.btn_userinfo_save).performClick();
        AppHost.idle(300);
        assertTrue(seen.toString(), seen.isEmpty());
        // The invalid number is not kept: the stored id card stays empty.
        assertEquals("", UserInfoActivity.info.getSid());
        // a valid number is saved with the birthday and sex it holds
        Url.HOST = backendHost;
        f = openIdCard(a, "330102199003150023");
        f.getDialog().findViewById(R.id.btn_userinfo_save).performClick();
        AppHost.idle(800);
        assertEquals("330102199003150023", UserInfoActivity.info.getSid());
        // The birthday comes from digits 7 to 14 of the number: 19900315 gives 1990-03-15.
        assertEquals("1990-03-15", UserInfoActivity.info.getBirthday());
        assertEquals("0", UserInfoActivity.info.getSex());
    }

    @Test
    public void emptyRequiredFieldsStopTheRequest() throws Exception {
        login("13700000323");
        UserGroupCreateActivity group = buildActivity(UserGroupCreateActivity.class).setup().get();
        record();
        group.findViewById(R.id.tv_tabbar_ok).performClick();
        toastAndNothingSent("群名不能为空！", "/UserGroup/");
        // The screen stays open after the rejected save.
        assertFalse(group.isFinishing());

        Url.HOST = backendHost;
        Intent i = new Intent().putExtra("hospital_id", "101").putExtra("hospital_name", "市妇幼保健院");
        HospitalAppraiseWriteActivity appraise = buildActivity(HospitalAppraiseWriteActivity.class, i).setup().get();
        ClinicQuestionActivity clinic = buildActivity(ClinicQuestionActivity.class).setup().get();
        // Both screens load from the real backend before the recorder takes over.
        AppHost.idle(800);
        record();
        appraise.findViewById(R.id.tv_tabbar_ok).performClick();
        toastAndNothingSent("请填写您的状态！", "/Hospital/");
        ((ListView) appraise.findViewById(R.id.lv_hospital_appraise_write_radio)).performItemClick(null, 0, 0);
        appraise.findViewById(R.id.tv_tabbar_ok).performClick();
        toastAndNothingSent("请填写您选择本院的理由！", "/Hospital/");

        clinic.findViewById(R.id.ll_clinic_question_send).performClick();
        // The clinic screen has its own empty-symptom check on its send button.
        toastAndNothingSent("请填写您的症状", "/ClinicLetter/");
    }
}
