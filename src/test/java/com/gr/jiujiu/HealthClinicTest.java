/*
 * Robolectric tests of the online clinic: a question sent to a doctor chosen by department, the
 * refusals before a question can go, the letter that then shows in the user's doctors, its waiting
 * page, a doctor's page with follow, and the doctors' room tabs. Helpers for starting screens,
 * polling and wheel dialogs come from HealthHospitalTest. Bimp's static lists are cleared in setUp
 * so entries from an earlier test do not carry into the question screen.
 */
package com.gr.jiujiu;

import android.content.*;
import android.view.*;
import android.widget.*;
import com.gr.customview.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;

import static com.gr.jiujiu.HealthHospitalTest.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The online clinic: a question to a chosen doctor, the letter in "my doctors", its waiting page, the doctor's page, the doctors' room. */
@RunWith(RobolectricTestRunner.class)
public class HealthClinicTest {

    @Before
    public void setUp() {
        AppHost.start();
        Bimp.bmp.clear();
        Bimp.drr.clear();
    }

    /** Opens the department wheel once the departments have loaded. */
    static void openDepartments(ClinicQuestionActivity q) throws Exception {
        View office = q.findViewById(R.id.ll_clinic_question_cho_office);
        // The department row stays disabled until departments have loaded, so waiting on isEnabled
        // avoids clicking too early.
        until(office::isEnabled);
        office.performClick();
    }

    static void ask(ClinicQuestionActivity q, String content) {
        ((EditText) q.findViewById(R.id.edt_clinic_question_content)).setText(content);
        // Fills the symptom text and presses send; what happens next is checked by the caller.
        q.findViewById(R.id.ll_clinic_question_send).performClick();
    }

    @Test
    public void questionToAChosenDoctorBecomesAWaitingLetter() throws Exception {
        login("13904000301");
        ClinicHomeActivity home = start(ClinicHomeActivity.class, new Intent());
        until(() -> text(home, R.id.tv_clinic_home_text).equals("私人医生：向专业医生在线咨询。"));
        home.findViewById(R.id.tv_clinic_home_ask).performClick();

        ClinicQuestionActivity q = start(ClinicQuestionActivity.class, next(home));
        openDepartments(q);
        // Confirming the department wheel untouched keeps its first entry.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("产科", text(q, R.id.tv_clinic_question_department));
        q.findViewById(R.id.ll_clinic_choose_user).performClick();
        // The doctor chooser is started for a result; the test builds it, picks a row, then hands
        // its result code and intent back to the question screen itself.
        Intent toCho = shadowOf(q).getNextStartedActivityForResult().intent;
        ClinicQuestionChoActivity cho = start(ClinicQuestionChoActivity.class, toCho);
        ListView cl = cho.findViewById(R.id.lv_question_cho);
        until(() -> cl.getAdapter() != null);
        assertEquals(2, cl.getAdapter().getCount()); // 产科: 王立, 刘洋
        // Row 1 picks the second doctor of that department.
        cl.performItemClick(null, 1, 1);
        shadowOf(q).receiveResult(toCho, shadowOf(cho).getResultCode(), shadowOf(cho).getResultIntent());
        assertTrue(text(q, R.id.tv_clinic_choose_user).startsWith("刘洋"));
        ask(q, "孕 20 周腰痛怎么办");
        // The question screen finishes once the question is sent and starts a chat whose targetId
        // is the doctor's account.
        until(q::isFinishing);
        assertEquals("13900000203", next(q).getStringExtra("targetId")); // the chat with that doctor

        UserMyDoctorActivity mine = start(UserMyDoctorActivity.class, new Intent());
        ListView ml = ptr(mine, R.id.lv_search_xlist);
        until(() -> ml.getAdapter().getCount() > 0);
        assertEquals(1, ml.getAdapter().getCount());
        assertTrue(rows(ml).containsAll(asList("刘洋", "孕 20 周腰痛怎么办")));
        // The state area of the letter row opens the waiting page for that question.
        row(ml, 0).findViewById(R.id.ll_mydoctor_state).performClick();
        ActivityController<ClinicWaitingActivity> wc = Robolectric.buildActivity(ClinicWaitingActivity.class, next(mine)).setup();
        try {
            // The title is waited on because the waiting page fills it after loading.
            until(() -> text(wc.get(), R.id.tv_tabbar_title).equals("等待来电"));
            assertEquals("您的咨询问题正在发送给医生", text(wc.get(), R.id.tv_clinic_waiting_title));
        } finally {
            wc.destroy(); // stops its polling
        }

        // A doctor's page opened by user id shows the default intro text; the follow label flips
        // once the follow is made.
        UserDoctorInfoActivity doctor = start(UserDoctorInfoActivity.class, new Intent().putExtra("user_id", "203"));
        until(() -> text(doctor, R.id.tv_doctorInfo_name).equals("刘洋 医生"));
        assertEquals("医生暂时还没有填写介绍", text(doctor, R.id.tv_doctor_info_detail));
        assertEquals("关注医生", text(doctor, R.id.tv_doctor_info_attention));
        doctor.findViewById(R.id.ll_doctor_info_attention).performClick();
        until(() -> text(doctor, R.id.tv_doctor_info_attention).equals("取消关注"));
    }

    @Test
    public void questionNeedsSymptomsAndDepartment_emptyDepartmentRefused_systemPicks_roomTabs() throws Exception {
        login("13904000302");
        ClinicQuestionActivity q = start(ClinicQuestionActivity.class, new Intent());
        q.findViewById(R.id.ll_clinic_choose_user).performClick();
        // Choosing a doctor before a department is refused with a toast and starts nothing.
        assertEquals("请先选择科室", ShadowToast.getTextOfLatestToast());
        assertNull(next(q));
        q.findViewById(R.id.ll_clinic_question_send).performClick();
        // Sending with no symptoms is refused next, before any department is chosen.
        assertEquals("请填写您的症状", ShadowToast.getTextOfLatestToast());

        openDepartments(q);
        // Index 2 on the wheel is the third department, which has no doctor in the seed data.
        pickInWheelDialog(2);
        assertEquals("妇科", text(q, R.id.tv_clinic_question_department));
        ask(q, "月经不调"); // 妇科 has no doctor
        until(() -> "该科室暂无医生".equals(ShadowToast.getTextOfLatestToast()));
        // The server's refusal leaves the question screen open.
        assertFalse(q.isFinishing());

        ClinicQuestionActivity q2 = start(ClinicQuestionActivity.class, new Intent());
        openDepartments(q2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With no doctor chosen the question still goes, to the department's first doctor.
        ask(q2, "胎动少"); // the system chooses the department's first doctor
        until(q2::isFinishing);
        assertEquals("13900000201", next(q2).getStringExtra("targetId"));

        // the doctors' room: the free tab first asks for the profile, the charge tab lists paid doctors,
        // the doctor just asked is among the lately ones
        ClinicDoctorActivity room = start(ClinicDoctorActivity.class, new Intent());
        // The friends section shows once the room has loaded; the info block beside it is the free
        // tab's prompt for the profile.
        until(() -> room.findViewById(R.id.ll_clinicdoctor_friends).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, room.findViewById(R.id.ll_clinicdoctor_info).getVisibility());
        room.findViewById(R.id.ll_clinicdoctor_charge).performClick();
        // The charge tab's list sits inside a pull-to-refresh view, unwrapped by ptr.
        ListView dl = ptr(room, R.id.nslv_clinicdoctor_doctors);
        until(() -> dl.getAdapter() != null && dl.getAdapter().getCount() > 0);
        assertEquals(1, dl.getAdapter().getCount());
        assertTrue(rows(dl).containsAll(asList("王立", "￥30")));
    }
}
