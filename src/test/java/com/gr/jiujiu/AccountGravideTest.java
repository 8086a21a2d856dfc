/*
 * Robolectric tests of the pregnancy registration form and what follows it. The tests fill the
 * form's pages through typed fields, wheels, the area picker and photo uploads, submit it, and
 * read the data back in the profile, the home's nearest-hospital dialog, the clinic tab and the
 * review-state screen. A submit with a gap moves the static pager to the page that holds the first
 * missing field and shows a toast naming that field. The second test also drives the check screen
 * directly, with Approve objects built in the test for the rejected and passed states.
 */
package com.gr.jiujiu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.gr.customview.WheelView;
import com.gr.fragment.UserGravideHusbandFragment;
import com.gr.model.bean.Approve;
import com.luck.picture.lib.model.PicturePickActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static com.gr.jiujiu.AccountSession.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountGravideTest {

    @Before
    public void setUp() {
        AppHost.start();
        // isskip is static, so a value set by an earlier test would carry into this one; resetting
        // it gives every test the same start.
        UserGravideHusbandFragment.isskip = false;
    }

    /** Taps a row that opens a wheel and confirms the wheel's first entry. */
    private static void wheel(Activity screen, int row) throws InterruptedException {
        screen.findViewById(row).performClick();
        confirm();
    }

    /** Picks a picture through the picker stand-in for the photo view; the app uploads it to the OSS stand-in. */
    private static void upload(UserGravideActivity form, int view) throws Exception {
        // A real 40 by 30 JPEG is written into the cache directory, one file per view id, so the
        // returned Uri points to a file that can be read and uploaded.
        File jpg = new File(form.getCacheDir(), "photo" + view + ".jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // drain comes before each click whose started activity the test reads next; here that
        // activity is the picker the photo view starts.
        drain(form);
        form.findViewById(view).performClick();
        PicturePickActivity pick = open(PicturePickActivity.class, shadowOf(form).getNextStartedActivity());
        // The picker's own for-result request is answered with RESULT_OK and the file Uri as data,
        // as a gallery app would answer it, and 2500 ms is then allowed for the upload.
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
        AppHost.idle(2500);
    }

    private static View dialog(FragmentActivity screen, String tag) {
        // Looks up the DialogFragment by tag; when the tag is absent the cast gives null and
        // getView throws a NullPointerException.
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** Taps a row of the contact dialog and saves the text typed into the editor it opens. */
    private static void edit(FragmentActivity screen, int row, String value) throws InterruptedException {
        dialog(screen, "cf").findViewById(row).performClick();
        // The short idles let each dialog's fragment transaction run before the next lookup by
        // tag.
        AppHost.idle(100);
        ((EditText) dialog(screen, "ddf").findViewById(R.id.edt_userinfo_write)).setText(value);
        dialog(screen, "ddf").findViewById(R.id.btn_userinfo_save).performClick();
        AppHost.idle(100);
    }

    /** Taps the contact dialog's relation row, turns the wheel to item k as a swipe does, and saves the contact. */
    private static void relation(FragmentActivity screen, int k) throws InterruptedException {
        dialog(screen, "cf").findViewById(R.id.ll_contacts_relation).performClick();
        AppHost.idle(100);
        WheelView wheel = dialog(screen, "c").findViewById(R.id.wheel_view);
        // Scrolls to k times the height of the first row inside the wheel's child; with rows 40 px
        // high, k = 2 lands at 80 px, which is the third item.
        wheel.scrollTo(0, k * ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getMeasuredHeight());
        long t = SystemClock.uptimeMillis();
        // The wheel reacts to a single ACTION_UP after the scroll, and idling the main looper for
        // 300 ms lets the work it posts settle before the wheel's save is tapped.
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        dialog(screen, "c").findViewById(R.id.btn_wheel_save).performClick();
        // The relation is saved in the wheel dialog "c" first, then the whole contact in "cf", and
        // 800 ms is allowed for its request.
        dialog(screen, "cf").findViewById(R.id.btn_contacts_save).performClick();
        AppHost.idle(800);
    }

    private static void fillBase(UserGravideActivity form) throws InterruptedException {
        type(form, R.id.edt_usergravide_name, "王小丫", R.id.edt_usergravide_sid, "330102199501010028", R.id.edt_usergravide_company, "西湖小学");
        wheel(form, R.id.ll_usergravide_age);
        wheel(form, R.id.ll_usergravide_level);
        wheel(form, R.id.ll_usergravide_job);
    }

    @Test
    public void registrationPagesAreSentAndTheBackendHoldsThem() throws Exception {
        UserLoginActivity login = login("13800100071");
        UserGravideActivity form = shown(UserGravideActivity.class, new Intent(login, UserGravideActivity.class).putExtra("hospital_id", "101"));
        fillBase(form);
        // the area row opens the area picker for a result: the first province, city and area
        drain(form);
        click(form, R.id.ll_usergravide_province);
        // The province row starts the picker for a result. The test opens that same intent, picks
        // row 0 at all three levels, and hands the picker's result intent back to the form.
        Intent pickArea = shadowOf(form).getNextStartedActivityForResult().intent;
        UserSetAreaActivity picker = shown(UserSetAreaActivity.class, pickArea);
        for (int i = 0; i < 3; i++) AccountAreaCardTest.pick(picker, 0);
        shadowOf(form).receiveResult(pickArea, 0, shadowOf(picker).getResultIntent());
        type(form, R.id.edt_usergravide_address, "延安路 1 号");
        // the registered address is copied to the current one
        assertEquals("浙江省", text(form, R.id.tv_usergravide_nowprovince));
        assertEquals("延安路 1 号", text(form, R.id.edt_usergravide_nowaddress));
        // without a token the first upload fails and fetches one; the photo is picked again
        upload(form, R.id.iv_usergravide_cardup);
        // The loop then uploads all four photo views, so the ID card front goes up a second time.
        for (int id : new int[]{R.id.iv_usergravide_cardup, R.id.iv_usergravide_carddown, R.id.iv_usergravide_anmeldenfirst, R.id.iv_usergravide_anmeldenmy}) {
            upload(form, id);
        }
        // The contact's company is left empty here, so the first submit trips that check.
        type(form, R.id.edt_usergravide_hname, "张大山", R.id.edt_usergravide_hmobile, "13900000071",
                R.id.edt_usergravide_hsid, "330102199301010019", R.id.edt_usergravide_hcompany, "城建公司");
        wheel(form, R.id.ll_usergravide_hage);
        wheel(form, R.id.ll_usergravide_relation);
        type(form, R.id.edt_usergravide_cname, "王妈妈", R.id.edt_usergravide_cmobile, "13900000072",
                R.id.edt_usergravide_csid, "330102197001010022");
        drain(form);
        // the husband page is filled; the contact page is checked too
        click(form, R.id.tv_tabbar_ok);
        assertEquals("请填写您联系人的工作单位", ShadowToast.getTextOfLatestToast());
        assertEquals(5, UserGravideActivity.mViewPager.getCurrentItem());
        type(form, R.id.edt_usergravide_ccompany, "退休");
        click(form, R.id.tv_tabbar_ok);
        // Once the company is typed, the submit passes; after 900 ms the form has finished and
        // started UserGravideCheckActivity.
        AppHost.idle(900);
        assertTrue(form.isFinishing());
        assertEquals(UserGravideCheckActivity.class.getName(), next(form));

        // the profile reads them back from the backend
        UserInfoActivity info = shown(UserInfoActivity.class);
        assertEquals("王小丫", text(info, R.id.tv_userinfo_name));
        // The address joins the picked province, city and area with the typed street and no
        // separators: 浙江省 + 杭州市 + 上城区 + 延安路 1 号.
        assertEquals("浙江省杭州市上城区延安路 1 号", text(info, R.id.tv_userinfo_address));
        assertEquals("身份证正面（查看大图）", text(info, R.id.tv_userinfo_cardupshow));
        assertEquals("户口薄本人页（查看大图）", text(info, R.id.tv_userinfo_anmeldenmyshow));
        // an emergency contact added with the first relation (配偶) is edited: its relation row opens the wheel and 朋友 is saved
        click(info, R.id.ll_userinfo_contactadd);
        edit(info, R.id.ll_contacts_name, "王妈妈");
        edit(info, R.id.ll_contacts_mobile, "13900000072");
        relation(info, 0);
        ListView contacts = info.findViewById(R.id.lv_userinfo_contacts);
        // Tapping the saved contact's row reopens its dialog, and wheel index 2 is 朋友. getView
        // with a null convertView builds a fresh row from the adapter's current data.
        contacts.performItemClick(null, 0, 0);
        AppHost.idle(800);
        relation(info, 2);
        assertEquals("朋友", text(contacts.getAdapter().getView(0, null, contacts), R.id.tv_item_userinfo_member_relation));
        // the home hands the backend's approval state (in review) to the nearest-hospital dialog and the clinic tab
        HomeActivity home = homeWithAround();
        View around = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("around")).getView();
        assertEquals("市妇幼保健院", text(around, R.id.tv_around_name));
        assertEquals(View.VISIBLE, around.findViewById(R.id.tv_around_setting).getVisibility());
        click(home, R.id.tv_home_tab_clinic);
        drain(home);
        click(home, R.id.ll_clinic_enter_info);
        UserGravideCheckActivity check = open(UserGravideCheckActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals("审核成功后，将会根据您所在地区分配", text(check, R.id.tv_usergravide_check_show1));
        click(home, R.id.ll_clinic_enter_file);
        // In this state the archive tile opens HealthyArchivesActivity, while the reservation tile
        // leads to the check screen, as the info tile does.
        assertEquals(HealthyArchivesActivity.class.getName(), next(home));
        click(home, R.id.ll_clinic_enter_reservation);
        assertEquals(UserGravideCheckActivity.class.getName(), next(home));
    }

    @Test
    public void okShowsTheFirstPageWithAGapAndTheCheckScreenFollowsTheApproval() throws Exception {
        login("13800100072");
        // not yet registered (draft): the clinic's info tile opens the profile, the hospital nearest the fix offers registration there
        System.setProperty("stub.location", "30.29,120.20");
        HomeActivity home;
        try {
            home = homeWithAround();
        } finally {
            System.clearProperty("stub.location");
        }
        click(home, R.id.tv_home_tab_clinic);
        drain(home);
        click(home, R.id.ll_clinic_enter_info);
        // In draft the info tile opens the profile, whereas in the first test's in-review state it
        // opens the check screen.
        assertEquals(UserInfoActivity.class.getName(), next(home));
        ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("around")).getView().findViewById(R.id.tv_around_setting).performClick();
        Intent register = shadowOf(home).getNextStartedActivity();
        assertEquals("102", register.getStringExtra("hospital_id"));
        UserGravideActivity form = shown(UserGravideActivity.class, register);
        // mViewPager is static, so the test can set the page directly; OK is pressed from the last
        // page to show the jump back to the first gap.
        UserGravideActivity.mViewPager.setCurrentItem(5);
        form.findViewById(R.id.tv_tabbar_ok).performClick();
        assertEquals("请填写您的姓名", ShadowToast.getTextOfLatestToast());
        assertEquals(0, UserGravideActivity.mViewPager.getCurrentItem());
        fillBase(form);
        form.findViewById(R.id.tv_tabbar_ok).performClick();
        // With the base page filled, the first gap is the province on page 1, and the form stays
        // open.
        assertEquals("请填写您的所在省", ShadowToast.getTextOfLatestToast());
        assertEquals(1, UserGravideActivity.mViewPager.getCurrentItem());
        assertFalse(form.isFinishing());

        Approve approve = new Approve();
        // Status "3" is the rejected state: the heading says so, and the cause text and the chosen
        // remedy fill the two lines below it.
        approve.setStatus("3");
        approve.setCause_text("身份证照片不清晰");
        approve.setN_cause_select("请重新上传");
        Intent intent = new Intent(form, UserGravideCheckActivity.class).putExtra("approve", approve);
        UserGravideCheckActivity check = open(UserGravideCheckActivity.class, intent);
        assertEquals("您的资料未通过审核", text(check, R.id.tv_usergravide_check_show));
        assertEquals("身份证照片不清晰 请重新上传", text(check, R.id.tv_usergravide_check_show1) + " " + text(check, R.id.tv_usergravide_check_show2));
        drain(check);
        click(check, R.id.btn_usergravide_check_confirm);
        assertTrue(check.isFinishing());
        assertEquals(UserInfoActivity.class.getName(), next(check));
        approve.setStatus("2");
        // putExtra on the same intent replaces "approve", now with status "2", the passed state.
        check = open(UserGravideCheckActivity.class, intent.putExtra("approve", approve));
        assertEquals("您的资料已通过审核", text(check, R.id.tv_usergravide_check_show));
    }
}
