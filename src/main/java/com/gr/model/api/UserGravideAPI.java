/*
 * Wraps each UserGravide server endpoint in a static method. Each method copies fields from a
 * UserGravide or GravideInfo bean, or from plain string arguments, into a HashMap keyed by the
 * server's parameter names. It then passes the map to VolleyRequest.RequestPost with a path and a
 * tag, and results come back only through the supplied VolleyInterface. Methods that take only
 * context and vif send a null map. The class keeps no state of its own, but isApprove resets a
 * shared MyApplication flag and setPregnancyInfo may send nothing at all.
 */
package com.gr.model.api;

import android.content.Context;
import android.text.TextUtils;

import com.gr.jiujiu.MyApplication;
import com.gr.model.bean.GravideInfo;
import com.gr.model.bean.UserGravide;
import com.gr.utils.LogUtils;
import com.gr.utils.StringUtil;
import com.gr.utils.ToastUtils;
import com.gr.volley.VolleyInterface;
import com.gr.volley.VolleyRequest;

import java.util.HashMap;

/**
 * @describe  孕妇基本信息修改
 * */

public class UserGravideAPI {

    /**
     * Posts the pregnancy profile. The nickname is checked only when it is non-empty, so a null or
     * empty nickname is sent as is. When the check fails, a short toast is shown and no request is
     * made, so vif gets no callback and the caller learns nothing through it.
     */
    public static void setPregnancyInfo(Context context, UserGravide userGravide, VolleyInterface vif){
        if(!TextUtils.isEmpty(userGravide.getNickname()) && StringUtil.hasSpecialCharacter(userGravide.getNickname())){
            ToastUtils.showShort(context, "昵称格式不正确");
        } else{
            // Values go straight from the getters into the map with no trimming or conversion.
            HashMap<String,String> map = new HashMap<>();
            map.put("now_identity", userGravide.getNow_identity());
            map.put("nickname", userGravide.getNickname());//昵称
            map.put("avatar", userGravide.getAvatar());//头像
            map.put("due_date", userGravide.getDue_date());//预产期
            map.put("baby_name", userGravide.getBaby_name());//宝宝昵称
            map.put("baby_sex", userGravide.getBaby_sex());//宝宝性别
            map.put("baby_birthday", userGravide.getBaby_birthday());//宝宝生日
            // Putting due_date again replaces the earlier entry with the same getter's value, so
            // the map still holds one due_date.
            map.put("due_date", userGravide.getDue_date());//预产期
            map.put("last_period_date", userGravide.getLast_period_date());//末次月经
            map.put("period_cycle", userGravide.getPeriod_cycle());//月经周期
            VolleyRequest.RequestPost(context, "UserGravide/setPregnancyInfo", "userBaseInfo",map,vif);
        }
    }

    /**
     * Posts identity, household-register and current addresses, husband and emergency-contact
     * data, plus ID card and hukou image fields, for the given hospital. Unlike setPregnancyInfo,
     * it checks nothing, so every field is sent whatever its content.
     */
    public static void setBaseInfo(final Context context, String hospital_id, UserGravide userGravide, VolleyInterface vif){
        // Calls toString on the bean before the map is built, so a null userGravide throws a
        // NullPointerException here.
        LogUtils.i(hospital_id + "---" + userGravide.toString());
        HashMap<String,String> map = new HashMap<>();
        map.put("hospital_id", hospital_id);//医院id
        map.put("realname", userGravide.getRealname());//真实姓名
        map.put("age", userGravide.getAge());//年龄
        map.put("sid", userGravide.getSid());//身份证号
        // edu and job come from getEdu and getJob here, whereas updateGravideAllInfo fills the
        // same keys from getEdu_id and getJob_id.
        map.put("edu", userGravide.getEdu());//教育程度
        map.put("job", userGravide.getJob());//职业
        map.put("birthday", userGravide.getBirthday());//生日
        map.put("company", userGravide.getCompany());//公司
        map.put("anmelden_province_id", userGravide.getAnmelden_province_id());//户籍省
        map.put("anmelden_city_id", userGravide.getAnmelden_city_id());//户籍市
        map.put("anmelden_area_id", userGravide.getAnmelden_area_id());//户籍县
        map.put("anmelden_address", userGravide.getAnmelden_address());//户籍地址
        map.put("now_province_id", userGravide.getNow_province_id());//当前省
        map.put("now_city_id", userGravide.getNow_city_id());//当前市
        map.put("now_area_id", userGravide.getNow_area_id());//当前县
        map.put("now_address", userGravide.getNow_address());//当前地址
        map.put("h_name", userGravide.getH_name());//丈夫姓名
        map.put("h_moblie", userGravide.getH_moblie());//丈夫手机
        map.put("h_sid", userGravide.getH_sid());//丈夫身份证
        map.put("h_age", userGravide.getH_age());//丈夫年龄
        map.put("h_company", userGravide.getH_company());//丈夫公司
        // The key is c_type but the value comes from getC_type_id; updateGravideAllInfo does the
        // same.
        map.put("c_type", userGravide.getC_type_id());//紧急联系类型id
        map.put("c_name", userGravide.getC_name());//紧急联系人
        map.put("c_mobile", userGravide.getC_mobile());//紧急联系人电话
        map.put("c_sid", userGravide.getC_sid());//紧急联系人身份证
        map.put("c_company", userGravide.getC_company());//紧急联系人公司
        map.put("id_card_front", userGravide.getId_card_front());//身份证正面
        map.put("id_card_reverse", userGravide.getId_card_reverse());//身份证反面
        map.put("hukou_booklet_first", userGravide.getHukou_booklet_first());//户口本首页
        map.put("hukou_booklet_self", userGravide.getHukou_booklet_self());//户口本本人页
        VolleyRequest.RequestPost(context, "UserGravide/setBaseInfo", "usergravide_baseinfo",map,vif);
    }

    /**
     * Sends no parameters, passing null in place of a map, as do the other methods below that take
     * only context and vif.
     */
    public static void getSameHospitalUser(Context context, VolleyInterface vif){
        VolleyRequest.RequestPost(context, "UserGravide/getSameHospitalUser", "getSameHospitalUser",null,vif);
    }

    public static void getSameDueUser(Context context, VolleyInterface vif){
        VolleyRequest.RequestPost(context, "UserGravide/getSameDueUser", "getSameDueUser",null,vif);
    }

    /**
     * The single search string goes under the key param unchanged, with no check for null or empty
     * input.
     */
    public static void selectUser(Context context, String param, VolleyInterface vif){
        HashMap<String,String> map = new HashMap<>();
        map.put("param", param);
        VolleyRequest.RequestPost(context, "UserGravide/selectUser", "selectUser",map,vif);
    }


    public static void myHomePage(Context context, VolleyInterface vif){
        VolleyRequest.RequestPost(context, "UserGravide/myHomePage", "myHomePage",null,vif);
    }

    public static void getPregnancyInfo(Context context, VolleyInterface vif){
        VolleyRequest.RequestPost(context, "UserGravide/getPregnancyInfo", "getPregnancyInfo",null,vif);
    }

    public static void getBaseInfo(Context context, VolleyInterface vif){
        VolleyRequest.RequestPost(context, "UserGravide/getBaseInfo", "getBaseInfo",null,vif);
    }

    /**
     * Sends the combined profile in one request. It adds height and weight but leaves out
     * now_identity, avatar and the baby fields that setPregnancyInfo sends, and it does not check
     * the nickname.
     */
    public static void updateGravideAllInfo(Context context, UserGravide userGravide, VolleyInterface vif){
        HashMap<String,String> map = new HashMap<>();
        map.put("nickname", userGravide.getNickname());//昵称
        map.put("height", userGravide.getHeight());//身高
        map.put("weight", userGravide.getWeight());//体重
        map.put("due_date", userGravide.getDue_date());//预产期
        map.put("last_period_date", userGravide.getLast_period_date());//末次月经
        map.put("period_cycle", userGravide.getPeriod_cycle());//月经周期
        map.put("realname", userGravide.getRealname());//真实姓名
        map.put("age", userGravide.getAge());//年龄
        map.put("birthday", userGravide.getBirthday());//生日
        map.put("sid", userGravide.getSid());//身份证号
        // edu and job take the id getters here, not getEdu and getJob as in setBaseInfo.
        map.put("edu", userGravide.getEdu_id());//教育程度
        map.put("job", userGravide.getJob_id());//职业
        map.put("company", userGravide.getCompany());//公司
        map.put("anmelden_province_id", userGravide.getAnmelden_province_id());//户籍省
        map.put("anmelden_city_id", userGravide.getAnmelden_city_id());//户籍市
        map.put("anmelden_area_id", userGravide.getAnmelden_area_id());//户籍县
        map.put("anmelden_address", userGravide.getAnmelden_address());//户籍地址
        map.put("now_province_id", userGravide.getNow_province_id());//当前省
        map.put("now_city_id", userGravide.getNow_city_id());//当前市
        map.put("now_area_id", userGravide.getNow_area_id());//当前县
        map.put("now_address", userGravide.getNow_address());//当前地址
        map.put("h_name", userGravide.getH_name());//丈夫姓名
        map.put("h_moblie", userGravide.getH_moblie());//丈夫手机
        map.put("h_sid", userGravide.getH_sid());//丈夫身份证
        map.put("h_age", userGravide.getH_age());//丈夫年龄
        map.put("h_company", userGravide.getH_company());//丈夫公司
        map.put("c_type", userGravide.getC_type_id());//紧急联系类型id
        map.put("c_name", userGravide.getC_name());//紧急联系人
        map.put("c_mobile", userGravide.getC_mobile());//紧急联系人电话
        map.put("c_sid", userGravide.getC_sid());//紧急联系人身份证
        map.put("c_company", userGravide.getC_company());//紧急联系人公司
        map.put("id_card_front", userGravide.getId_card_front());//身份证正面
        map.put("id_card_reverse", userGravide.getId_card_reverse());//身份证反面
        map.put("hukou_booklet_first", userGravide.getHukou_booklet_first());//户口本首页
        map.put("hukou_booklet_self", userGravide.getHukou_booklet_self());//户口本本人页
        VolleyRequest.RequestPost(context, "UserGravide/updateGravideAllInfo", "updateGravideAllInfo", map, vif);
    }

    public static void getUserGravideAllInfo(Context context, VolleyInterface vif){
        VolleyRequest.RequestPost(context, "UserGravide/getUserGravideAllInfo", "getUserGravideAllInfo",null,vif);
    }


    /**
     * Sets the shared MyApplication.isloading flag to false before posting, so this call changes
     * app-wide state outside this class, although the request itself carries no parameters.
     */
    public static void isApprove(Context context, VolleyInterface vif){
        MyApplication.isloading = false;
        VolleyRequest.RequestPost(context, "UserGravide/isApprove", "isApprove",null,vif);
    }




    public static void getDoctorInfo(Context context, String doctor_id, VolleyInterface vif){
        HashMap<String,String> map = new HashMap<>();
        map.put("doctor_id", doctor_id);
        VolleyRequest.RequestPost(context, "UserGravide/getDoctorInfo", "getDoctorInfo",map,vif);
    }

    /**
     * user_id and page are both strings, so the caller formats the page number; nothing here
     * applies a default when either is null or empty.
     */
    public static void getAttDoctorList(Context context, String user_id, String page, VolleyInterface vif){
        HashMap<String,String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("page", page);
        VolleyRequest.RequestPost(context, "UserGravide/getAttDoctorList", "getAttDoctorList",map,vif);
    }



    /**
     * The GravideInfo methods split the profile into three requests. This one sends identity,
     * cycle dates, height and weight; setGravideBaseInfo sends personal data and addresses;
     * setCredentials sends the document images.
     */
    public static void setGravideInfo(Context context, GravideInfo gravideInfo, VolleyInterface vif){
        HashMap<String,String> map = new HashMap<>();
        map.put("now_identity", gravideInfo.getNow_identity());//当前身份
        map.put("due_date", gravideInfo.getDue_date());//预产期
        map.put("last_period_date", gravideInfo.getLast_period_date());//末次月经
        map.put("period_cycle", gravideInfo.getPeriod_cycle());//月经周期
        map.put("height", gravideInfo.getHeight());//身高
        map.put("weight", gravideInfo.getWeight());//体重
        VolleyRequest.RequestPost(context, "UserGravide/setGravideInfo", "setGravideInfo", map, vif);
    }


    /**
     * Sends three address groups: household-register, current and work. Each group is province,
     * city and area ids plus a free-text address. Unlike the UserGravide methods, this one adds
     * sex, the work address and school, and sends no husband or contact data.
     */
    public static void setGravideBaseInfo(Context context, GravideInfo gravideInfo, VolleyInterface vif){
        HashMap<String,String> map = new HashMap<>();

        map.put("realname", gravideInfo.getRealname());//真实姓名
        map.put("sid", gravideInfo.getSid());//身份证号
        map.put("birthday", gravideInfo.getBirthday());//生日
        map.put("sex", gravideInfo.getSex());//孕妈性别
        map.put("anmelden_province_id", gravideInfo.getAnmelden_province_id());//户籍省
        map.put("anmelden_city_id", gravideInfo.getAnmelden_city_id());//户籍市
        map.put("anmelden_area_id", gravideInfo.getAnmelden_area_id());//户籍县
        map.put("anmelden_address", gravideInfo.getAnmelden_address());//户籍地址

        map.put("now_province_id", gravideInfo.getNow_province_id());//当前省
        map.put("now_city_id", gravideInfo.getNow_city_id());//当前市
        map.put("now_area_id", gravideInfo.getNow_area_id());//当前县
        map.put("now_address", gravideInfo.getNow_address());//当前地址

        map.put("work_province_id", gravideInfo.getWork_province_id());//工作省
        map.put("work_city_id", gravideInfo.getWork_city_id());//市
        map.put("work_area_id", gravideInfo.getWork_area_id());//县
        map.put("work_address", gravideInfo.getWork_address());//工作地址

        map.put("school", gravideInfo.getSchool());//学校
        VolleyRequest.RequestPost(context, "UserGravide/setGravideBaseInfo", "setGravideBaseInfo", map, vif);
    }

    /**
     * Sends only the four image fields from the bean: the ID card front and back and the two hukou
     * pages.
     */
    public static void setCredentials(Context context, GravideInfo gravideInfo, VolleyInterface vif){
        HashMap<String,String> map = new HashMap<>();
        map.put("id_card_front",gravideInfo.getId_card_front());
        map.put("id_card_reverse",gravideInfo.getId_card_reverse());

        map.put("hukou_booklet_first",gravideInfo.getHukou_booklet_first());
        map.put("hukou_booklet_self",gravideInfo.getHukou_booklet_self());
        VolleyRequest.RequestPost(context, "UserGravide/setCredentials", "setCredentials", map, vif);
    }

    /**
     * The method name differs from the endpoint: it posts to getMyPregnantDays, with tag
     * getHomeDate and no parameters.
     */
    public static void getHomeDate(Context context,  VolleyInterface vif){
        VolleyRequest.RequestPost(context, "UserGravide/getMyPregnantDays", "getHomeDate", null, vif);
    }


    /**
     * Sends only now_identity, unchanged; setPregnancyInfo and setGravideInfo also fill this key.
     */
    public static void setIdentity(Context context, String now_identity,   VolleyInterface vif){
        HashMap<String,String> map = new HashMap<>();
        map.put("now_identity", now_identity);
        VolleyRequest.RequestPost(context, "UserGravide/setIdentity", "setIdentity", map, vif);
    }


}
