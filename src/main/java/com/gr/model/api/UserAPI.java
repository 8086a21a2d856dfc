/*
 * Builds and sends the user-related requests: verification codes and login, follow and blacklist
 * changes, profile and contact updates, agreements and user lookups. The two code-request methods
 * and userLogin check the phone number on the client first. When a check fails they show a short
 * toast and return without sending anything. The other methods pass their arguments unchecked to
 * VolleyRequest.RequestPost, most in a fresh HashMap. Results reach the caller only through the
 * VolleyInterface argument.
 */
package com.gr.model.api;

import android.content.Context;
import android.text.TextUtils;

import com.gr.model.bean.GravideInfo;
import com.gr.utils.TimeCount;
import com.gr.utils.ToastUtils;
import com.gr.volley.VolleyInterface;
import com.gr.volley.VolleyRequest;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * desc   :用户相关请求
 */
public class UserAPI {
    /**
     * 获取验证码
     *
     * @param context  mContext
     * @param count    TimeCount
     * @param vif      VolleyInterface
     * @param mobile   手机号
     * @param codeType 验证码类型
     */
    public static void userGetCode(Context context, String mobile, String codeType, TimeCount count, VolleyInterface vif) {
        // TextUtils.isEmpty is true for both null and "", so a null mobile stops here, before
        // Pattern.matcher, which would throw on null.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort(context, "手机号不能为空!");
        } else {
            // matches() needs the whole string to fit: a 1 followed by exactly ten digits, eleven
            // characters in all. For example, 12345678901 passes, while 1234567890 (ten
            // characters), 02345678901 or a number with a leading + or spaces fails.
            Pattern pattern = Pattern.compile("1\\d{10}");
            Matcher matcher = pattern.matcher(mobile);
            if (!matcher.matches()) {
                ToastUtils.showShort(context, "手机号格式不正确!");
            } else {
                // The counter is started only after both checks pass, and before the request is
                // posted, whatever the request's outcome; count is used only on this path.
                count.start();
                HashMap<String, String> map = new HashMap<>();
                map.put("mobile", mobile);
                // codeType is passed through unchecked as the type field.
                map.put("type", codeType);
                VolleyRequest.RequestPost(context, "User/getMobileCode", "usergetmobilecode", map, vif);
            }
        }
    }

    /**
     * 获取验证码2
     *
     * @param context  mContext
     * @param count    TimeCount
     * @param vif      VolleyInterface
     * @param mobile   手机号
     * @param codeType 验证码类型
     */
    public static void userGetCode2(Context context, String mobile, String codeType, TimeCount count, VolleyInterface vif) {
        // The checks and their order match userGetCode; only the endpoint User/getMobileCodeTwo
        // and the tag differ.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort(context, "手机号不能为空!");
        } else {
            Pattern pattern = Pattern.compile("1\\d{10}");
            Matcher matcher = pattern.matcher(mobile);
            if (!matcher.matches()) {
                ToastUtils.showShort(context, "手机号格式不正确!");
            } else {
                count.start();
                HashMap<String, String> map = new HashMap<>();
                map.put("mobile", mobile);
                map.put("type", codeType);
                VolleyRequest.RequestPost(context, "User/getMobileCodeTwo", "usergetmobilecode2", map, vif);
            }
        }
    }

    /**
     * 登录
     *
     * @param context mContext
     * @param vif     VolleyInterface
     * @param mobile  手机号
     * @param code    验证码
     */
    public static void userLogin(Context context, String mobile, String code, VolleyInterface vif) {
        // Checks run in this order: empty mobile, empty code, then the number's format. A
        // malformed number with an empty code therefore reports the missing code first.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort(context, "手机号不能为空!");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(context, "验证码不能为空!");
        } else {
            // The code itself is only checked for emptiness; its length and content are not
            // checked here.
            Pattern pattern = Pattern.compile("1\\d{10}");
            Matcher matcher = pattern.matcher(mobile);
            if (!matcher.matches()) {
                ToastUtils.showShort(context, "手机号格式不正确!");
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("mobile", mobile);
                map.put("code", code);
                VolleyRequest.RequestPost(context, "User/login", "userlogin", map, vif);
            }
        }
    }

    /**
     * @param context context
     * @param user_id 用户id
     * @param page    页数
     * @param vif     接口回掉
     */
    public static void getFansList(Context context, String user_id, String page, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("page", page);
        // The path segment is getFunsList while the tag is getFansList; the path is sent exactly
        // as written.
        VolleyRequest.RequestPost(context, "User/getFunsList", "getFansList", map, vif);
    }

    /**
     * 获取协议
     *
     * @param context context
     * @param arg     const
     * @param vif     接口回掉
     */
    public static void getAgreement(Context context, String arg, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        // The arg parameter is sent under the key const.
        map.put("const", arg);
        VolleyRequest.RequestPost(context, "Agreement/getAgreement", "getAgreement", map, vif);
    }

    /**
     * 检索@的人
     *
     * @param context context
     * @param like    like
     * @param vif     接口回掉
     */
    public static void at(Context context, String like, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("like", like);
        VolleyRequest.RequestPost(context, "User/at", "at", map, vif);
    }

    /**
     * 关注/取关
     *
     * @param context        mContext
     * @param vif            接口回掉
     * @param target_user_id 关注人id
     */
    public static void handleAttention(Context context, String target_user_id, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("target_user_id", target_user_id);
        // Only the target id is sent; no field tells the server whether this is a follow or an
        // unfollow.
        VolleyRequest.RequestPost(context, "User/handleAttention", "handle_attention", map, vif);
    }

    /**
     * 获取所关注的人列表
     *
     * @param context mContext
     * @param user_id user_id
     * @param page    页数
     * @param vif     接口回掉
     */
    public static void getFollowList(Context context, String user_id, String page, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("page", page);
        VolleyRequest.RequestPost(context, "User/getFollowList", "getFollowList", map, vif);
    }

    /**
     * 拉黑/拉回来
     *
     * @param context        mContext
     * @param vif            接口回掉
     * @param target_user_id 目标用户id
     */
    public static void handleBlacklist(Context context, String target_user_id, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("target_user_id", target_user_id);
        // As with handleAttention, only the target id is sent, with no direction field; the tag
        // here is handle_Blacklist.
        VolleyRequest.RequestPost(context, "User/handleBlacklist", "handle_Blacklist", map, vif);
    }

    /**
     * 上传头像
     *
     * @param context mContext
     * @param vif     VolleyInterface
     * @param avatar  头像
     */
    public static void uploadAvatar(Context context, String avatar, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("avatar", avatar);
        // The avatar string is sent as one form value; any encoding it needs is done by the
        // caller.
        VolleyRequest.RequestPost(context, "User/uploadAvatar", "uploadAvatar", map, vif);
    }

    /**
     * 第三方登录
     *
     * @param context mContext
     * @param param   请求参数
     * @param vif     VolleyInterface
     */
    public static void thirdLogin(Context context, HashMap<String, String> param, VolleyInterface vif) {
        // Unlike the other methods, this passes the caller's own map instead of building one, so
        // the caller decides every key that is sent.
        VolleyRequest.RequestPost(context, "User/thirdLogin", "thirdLogin", param, vif);

    }

    /**
     * 填写个人信息
     */

    public static void setAccountInfo(Context context, GravideInfo gravideInfo, String code, VolleyInterface vif) {
        // gravideInfo must not be null, since its getters are called directly; a getter returning
        // null puts a null value into the map.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", gravideInfo.getMobile());
        map.put("avatar", gravideInfo.getAvatar());
        map.put("nickname", gravideInfo.getNickname());
        map.put("code", code);
        VolleyRequest.RequestPost(context, "User/setAccountInfo", "setAccountInfo", map, vif);
    }

    /**
     * 第三方登录绑定手机
     */
    public static void bindMobile(Context context, String mobile, String code, String platform, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("platform", platform);
        // This posts to the same path with the same tag as setAccountInfo, but sends platform in
        // place of avatar and nickname.
        VolleyRequest.RequestPost(context, "User/setAccountInfo", "setAccountInfo", map, vif);
    }

    /**
     * 设置联系方式
     */

    public static void setContactInfo(Context context, GravideInfo gravideInfo, VolleyInterface vif) {
        // All five keys are put every time, even when a getter returns null or an empty string.
        HashMap<String, String> map = new HashMap<>();
        map.put("qq", gravideInfo.getQq());
        map.put("email", gravideInfo.getEmail());
        map.put("wechat", gravideInfo.getWechat());
        map.put("home_phone", gravideInfo.getHome_phone());
        map.put("work_phone", gravideInfo.getWork_phone());
        VolleyRequest.RequestPost(context, "User/setContactInfo", "setContactInfo", map, vif);
    }

    /**
     * 是否关注
     *
     * @param re_user_id user_id
     * @param vif        接口
     */
    public static void getIsAttention(Context context, String re_user_id, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("re_user_id", re_user_id);
        // The path segment isAtt and the tag liveAttention differ; the id goes under the key
        // re_user_id.
        VolleyRequest.RequestPost(context, "User/isAtt", "liveAttention", map, vif);
    }

    /**
     * 获取nickName
     *
     * @param context context
     * @param id      user_id
     * @param vif     接口
     */
    public static void getUserNickName(Context context, String id, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        VolleyRequest.RequestPost(context, "User/getUserNickName", "getUserNickName", map, vif);
    }

    /**
     * 获取添加聊天列表
     *
     * @param context  context
     * @param p        页数
     * @param username 用户名
     * @param vif      接口
     */
    public static void getAddChatList(Context context, String p, String username, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        // The page goes under the short key p here, while getFansList and getFollowList use page.
        map.put("p", p);
        map.put("username", username);
        VolleyRequest.RequestPost(context, "User/getFunsAndFollowList", "getAddChatList", map, vif);
    }

    /**
     * 通过手机号查询用户名
     *
     * @param context mContext
     * @param mobile  String
     * @param vif     接口
     */
    public static void getUserNameByMobile(Context context, String mobile, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // The mobile is sent without the format check that userLogin and the code requests apply.
        VolleyRequest.RequestPost(context, "User/getUserName", "getNameByMobile", map, vif);
    }
}
