/*
 * Turns a link string into an Intent. Any string containing "http" opens WebActivity with the link
 * as the url extra. Other strings are read as prefix//Name, Name?k=v or Name?k1=v1&k2=v2; the name
 * is mapped through changeActivityName and loaded by reflection from the com.gr.jiujiu. package,
 * and the pairs become string extras. The ChatSingleActivity form starts a chat through
 * ChattingHelper instead and returns null, so callers must handle a null result. When the class
 * cannot be found, the returned Intent has no target set.
 */
package com.gr.utils;

import android.content.Context;
import android.content.Intent;

import com.gr.Chatting.ChattingHelper;
import com.gr.web.WebActivity;

public class HomeIntentUtils {
    private String PACKAGE = "com.gr.jiujiu.";
    public static Intent getIntent(Context context, String url){
        Intent intent;
        // The match can be anywhere in the string, not only at its start.
        if (url.contains("http")) {
            intent = new Intent(context,WebActivity.class);
            intent.putExtra("url", url);
        } else {
            String PACKAGE = "com.gr.jiujiu.";
            intent =new Intent();
            // The part after the first "//" is expected at index 1; a string without "//" makes
            // value_0[1] throw.
            String[] value_0 = url.split("//");
            LogUtils.e("value_0[0]"+value_0[0]);
            LogUtils.e("value_1[1]"+value_0[1]);
            if(url.contains("ChatSingleActivity")){
                // Keys are ignored: the first pair's value becomes the name and the second pair's
                // value the mobile, so prefix//ChatSingleActivity?name=a&mobile=5 gives name a and
                // mobile 5.
                String[] chatSingleValue = value_0[1].split("&");
                String nameValue = chatSingleValue[0].split("=")[1];
                String mobileValue = chatSingleValue[1].split("=")[1];
                ChattingHelper helper = new ChattingHelper(mobileValue,nameValue,context);
                helper.setIm(context);
                // The helper opens the chat itself, so no Intent is returned for this form.
                intent = null;
            }else if (!url.contains("?")){
                try {
                    // No query: prefix//MyDataActivity becomes UserInfoActivity and loads
                    // com.gr.jiujiu.UserInfoActivity.
                    value_0[1] = changeActivityName(value_0[1]);
                    Class c = Class.forName(PACKAGE+value_0[1]) ;
                    intent.setClass(context,c);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }else if(url.contains("?")&&!url.contains("&")){
                String[] value_1 = value_0[1].split("\\?");
                // Splitting on "=" keeps only the text before a second "=", so Name?k=a=b sets
                // extra k to a.
                String[] param = value_1[1].split("=");
                try {
                    value_1[0] = changeActivityName(value_1[0]);
                    Class c = Class.forName(PACKAGE+value_1[0]) ;
                    intent.setClass(context,c);
                    intent.putExtra(param[0],param[1]);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }else {
                String[] value_1 = value_0[1].split("\\?");
                // Only the first two pairs become extras; any further pairs are dropped.
                String[] params = value_1[1].split("&");
                String param_1 = params[0];
                String param_2 = params[1];
                String[] ex1 = param_1.split("=");
                String[] ex2 = param_2.split("=");
                try {
                    value_1[0] = changeActivityName(value_1[0]);
                    Class c = Class.forName(PACKAGE + value_1[0]);
                    intent.setClass(context, c);
                    intent.putExtra(ex1[0], ex1[1]);
                    intent.putExtra(ex2[0], ex2[1]);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return intent;
    }
    /**
     * Maps an incoming screen name to the activity class name used in this app, and names without
     * a case come back unchanged. Several names share a target: NearbyActivity and
     * NearbyRadarActivity both give UserLocationActivity, and DiaryActivity gives HomeActivity.
     */
    public static String changeActivityName(String name){
        switch (name){
            //医院相关。
            //首页
            case "HospitalIntroduceActivity":
                name = "HospitalInfoActivity";
                break;
            case "AppointmentPregnancyActivity":
                name = "ReservationDoctorListActivity";
                break;
            case "DoctorIntroduceActivity":
                name = "UserDoctorInfoActivity";
                break;
            //self页面。
            case "MyDataActivity":
                name = "UserInfoActivity";
                break;
            // Maps to itself, which gives the same result as the default branch.
            case "HomeActivity":
                name = "HomeActivity";
                break;
            case "MySettingActivity":
                name = "UserSettingActivity";
                break;
            case "HealthDataActivity":
                name = "HealthyActivity";
                break;
            case "DoctorConsultationRoomActivity":
                name = "ClinicQuestionActivity";
                break;
            case "ChoiceHospitalActivity":
                name = "HospitalChooseActivity";
                break;
            case "MyFansActivity":
                name = "MessageFansListActivity";
                break;

            //附近页面
            case "NearbyActivity":
                name = "UserLocationActivity";
                break;
            case "NearbyMapActivity":
                name = "UserLocationMapActivity";
                break;
            case "NearbyRadarActivity":
                name = "UserLocationActivity";
                break;
            case "UserScanActivity":
                name = "UserScanActivity";
                break;

            //我的 --- 有关界面
            case "MyAppointmentPregnancyActivity":
                name= "UserMyReservationActivity";
                break;
            case "MyClickLikeActivity":
                name = "UserMyPraiseActivity";
                break;
            case "MyCardActivity":
                name = "UserCardActivity";
                break;
            case "MyCommentActivity":
                name = "UserMyReviewActivity";
                break;
            case "MyPrivateDoctorActivity":
                name = "UserMyDoctorActivity";
                break;

            //提醒 —— 界面
            case "PregnancyRemindActivity":
                name = "PregnancyRecordActivity";
                break;
            case "MomCircleActivity":
                name = "MessageGroupIndexActivity";
                break;

            //私人医生 ：界面
            case "PrivateDoctorActivity":
                name = "ClinicHomeActivity";
                break;
            case "OnlineAppointmentActivity":
                name = "ReservationOnlineActivity";
                break;

            //日记 ：界面
            case "SendDiaryActivity":
                name = "MessageWriteActivity";
                break;
            case "DiaryActivity":
                name = "HomeActivity";
                break;
            case "DiaryRearingActivity":
                name = "HomeRearingActivity";
                break;

            //直播：界面
            case "LiveLoginActivity":
                name = "LiveHomeActivity";
                break;
            default:
                break;
        }
        return name;
    }
}
