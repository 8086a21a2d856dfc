/*
 * Robolectric tests of the profile. They cover the base-info steps that create it, the info
 * screen's rows and scale dialogs that edit it, the checks the steps apply to bad input, and
 * binding a WeChat account or a new mobile number. Saved values are checked both on screen and in
 * the user that CookieUtil.deSerialization reads back. Each save is given time with AppHost.idle
 * before the screen is read.
 */
package com.gr.jiujiu;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.gr.model.bean.ThirdLoginBean;
import com.gr.model.bean.User;
import com.gr.utils.CookieUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.gr.jiujiu.AccountSession.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest {

    @Before
    public void setUp() {
        AppHost.start();
    }

    /** Opens a row's edit dialog, types the value and saves it. */
    private static void edit(UserInfoActivity info, int row, String value) throws InterruptedException {
        click(info, row);
        // The row editor here is a plain Dialog, so it is fetched as the latest dialog rather than
        // by fragment tag; 1000 ms is allowed for the save and the reread.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_userinfo_write)).setText(value);
        dialog.findViewById(R.id.btn_userinfo_save).performClick();
        AppHost.idle(1000);
    }

    /** Taps a height or weight row and gives the scale dialog it opened. */
    private static View scale(UserInfoActivity info, int row, String tag) throws InterruptedException {
        click(info, row);
        // Returns the view of the DialogFragment tagged "w" or "h" that the row just opened.
        return ((DialogFragment) info.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    @Test
    public void baseInfoStepsSaveTheProfileThatTheInfoScreenShows() throws Exception {
        login("13800100031");
        UserBaseInfoActivity setup = open(UserBaseInfoActivity.class);
        click(setup, R.id.tv_userstate_conceiving);
        // 272L keeps the product in long; the due date shown is 272 days from today, formatted as
        // yyyy-MM-dd.
        String due = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 272L * 24 * 3600 * 1000));
        assertEquals(due, text(setup, R.id.tv_userduedate_calculate));
        click(setup, R.id.tv_userduedate_ok);
        type(setup, R.id.edt_useravatarinfo_nickname, "小雨妈妈");
        click(setup, R.id.tv_useravatarinfo_ok);
        AppHost.idle(800);
        // the stored user holds the due date in seconds, as home reads it, and home opens on it
        User user = CookieUtil.deSerialization(setup);
        // The expected value is the due date's local midnight in milliseconds divided by 1000, so
        // a date that parses to 1,700,000,000,000 ms gives 1700000000.
        long seconds = new SimpleDateFormat("yyyy-MM-dd").parse(due).getTime() / 1000;
        assertEquals("小雨妈妈 0 " + seconds, user.getNickname() + " " + user.getNow_identity() + " " + user.getDue_date());
        drain(setup);
        setup.findViewById(R.id.tv_userinfook_goto).performClick();
        assertEquals(HomeActivity.class.getName(), next(setup));
        shown(HomeActivity.class);

        UserInfoActivity info = shown(UserInfoActivity.class);
        assertEquals("小雨妈妈", text(info, R.id.tv_userinfo_nicname));
        assertEquals(due, text(info, R.id.tv_userinfo_duedate));
        // a new profile's height and weight open their scales; a saved height opens again,
        // also when tapped before the save's answer arrives (the profile then holds "165.0")
        assertEquals("0KG", text(scale(info, R.id.ll_userinfo_weight, "w"), R.id.tv_wh_weight));
        View height = scale(info, R.id.ll_userinfo_hight, "h");
        ((SeekBar) height.findViewById(R.id.sb_wh_info)).setProgress(95);
        height.findViewById(R.id.btn_wh_save).performClick();
        // The row is tapped again before any idle, and executePendingTransactions shows the new
        // dialog at once, so its seek bar is read while the save is still pending.
        info.findViewById(R.id.ll_userinfo_hight).performClick();
        info.getSupportFragmentManager().executePendingTransactions();
        height = ((DialogFragment) info.getSupportFragmentManager().findFragmentByTag("h")).getView();
        assertEquals(95, ((SeekBar) height.findViewById(R.id.sb_wh_info)).getProgress());
        // After the 1000 ms idle the save's answer has arrived, and the row reads 165CM.
        AppHost.idle(1000);
        assertEquals("165CM", text(info, R.id.tv_userinfo_hight));
        assertEquals("165CM", text(scale(info, R.id.ll_userinfo_hight, "h"), R.id.tv_wh_weight));
        edit(info, R.id.ll_userinfo_name, "李小雨");
        edit(info, R.id.ll_userinfo_email, "xy@example.com");
        edit(info, R.id.ll_userinfo_nicname, "雨妈");
        // each save ends in a new read of the profile from the backend
        assertEquals("李小雨", text(info, R.id.tv_userinfo_name));
        assertEquals("xy@example.com", text(info, R.id.tv_userinfo_email));
        assertEquals("雨妈", text(info, R.id.tv_userinfo_nicname));
        // rows the profile leaves unset show nothing, and the share counts only filled rows
        assertEquals("/28%", text(info, R.id.tv_userinfo_sex) + "/" + text(info, R.id.tv_userinfo_progress));
        assertEquals("雨妈", CookieUtil.deSerialization(info).getNickname());
    }

    @Test
    public void stepsRejectMissingOrMalformedInput() throws Exception {
        login("13800100032");
        UserBaseInfoActivity setup = open(UserBaseInfoActivity.class);
        click(setup, R.id.tv_userstate_conceived);
        click(setup, R.id.tv_userbaby_ok);
        assertEquals("请填写宝宝资料", ShadowToast.getTextOfLatestToast());
        // The state icon leads back to the state choice, and from there the conceiving path is
        // taken with its preset due date.
        click(setup, R.id.iv_userinfo_state);
        click(setup, R.id.tv_userstate_conceiving);
        click(setup, R.id.tv_userduedate_ok);
        click(setup, R.id.tv_useravatarinfo_ok);
        assertEquals("请填写您的个人资料", ShadowToast.getTextOfLatestToast());
        // A nickname with a space and an exclamation mark is refused: 700 ms is allowed before the
        // toast is read, and is_base_full stays "0".
        type(setup, R.id.edt_useravatarinfo_nickname, "雨 妈!");
        click(setup, R.id.tv_useravatarinfo_ok);
        AppHost.idle(700);
        assertEquals("昵称格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals("0", CookieUtil.deSerialization(setup).getIs_base_full());
    }

    @Test
    public void signInFailsAndABoundPlatformIsShownAndUnboundInTheProfile() throws Exception {
        // the sign-in stand-in has no service: the platform button only says the login failed
        MyApplication.thirdLoginBean = new ThirdLoginBean();
        UserLoginActivity login = open(UserLoginActivity.class);
        drain(login);
        click(login, R.id.iv_login_weixin);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertNull(next(login));
        // The failed sign-in starts no activity and leaves the bean's param map empty.
        assertTrue(MyApplication.thirdLoginBean.getParam().isEmpty());

        // BindThirdActivity binds a mobile to what a WeChat sign-in leaves in thirdLoginBean
        MyApplication.thirdLoginBean.setPlatformName("WEIXIN");
        MyApplication.thirdLoginBean.setWxopenid("wx-openid-0021");
        BindThirdActivity bind = open(BindThirdActivity.class);
        // enterCode runs the code step for the number, and afterwards the stored user holds that
        // number as its mobile.
        enterCode(bind, "13800100021");
        assertEquals("13800100021", CookieUtil.deSerialization(bind).getMobile());
        assertEquals(HomeActivity.class.getName(), next(bind));
        assertTrue(bind.isFinishing());

        UserInfoActivity info = shown(UserInfoActivity.class);
        assertEquals("已绑定", text(info, R.id.tv_userinfo_bindweixin));
        assertEquals("未绑定", text(info, R.id.tv_userinfo_bindqq));
        click(info, R.id.ll_userinfo_bindweixin);
        // Tapping a bound platform asks for confirmation first; confirming unbinds it, and the
        // profile reloads.
        confirm();
        AppHost.idle(1000);
        assertEquals("未绑定", text(info, R.id.tv_userinfo_bindweixin));
        // binding again goes through the sign-in, which fails
        ShadowToast.reset();
        click(info, R.id.ll_userinfo_bindweixin);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindMobileNeedsTheCodeOfTheNewNumber() throws Exception {
        login("13800100022");
        BindMobileActivity bind = open(BindMobileActivity.class);
        type(bind, R.id.edt_login_mobile, "13800100023");
        type(bind, R.id.edt_login_code, "0000");
        click(bind, R.id.btn_login_confirm);
        // A wrong code is refused, and the stored user keeps the old number.
        AppHost.idle(700);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("13800100022", CookieUtil.deSerialization(bind).getMobile());

        // With the right code the new number is stored and the screen finishes, and the backend's
        // profile shows the number below.
        enterCode(bind, "13800100023");
        assertEquals("13800100023", CookieUtil.deSerialization(bind).getMobile());
        assertTrue(bind.isFinishing());
        // the backend holds the new number: the profile shows it
        UserInfoActivity info = shown(UserInfoActivity.class);
        assertEquals("13800100023", text(info, R.id.tv_userinfo_moblie));
    }
}
