/*
 * Shows a login dialog with a mobile number field, a code field, a code-request link and a confirm
 * button, all handled by the single onClick. Tapping the link asks UserAPI.userGetCode2 for a
 * code, choosing the request type from the link's current text. Confirming writes the mobile
 * number into the shared UserInfoActivity.info, then passes that record and the typed code to
 * UserInfoActivity.setAccountInfo before closing.
 */
package com.gr.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gr.jiujiu.MyApplication;
import com.gr.jiujiu.R;
import com.gr.jiujiu.UserInfoActivity;
import com.gr.model.api.UserAPI;
import com.gr.model.bean.User;
import com.gr.utils.TimeCount;
import com.gr.volley.VolleyInterface;

/*
 *登录fragment
 */
public class UserLoginFragment extends DialogFragment implements View.OnClickListener{
    private Context context;
    private ImageView iv_cancel;
    private EditText edt_mobile,edt_code;
    private Button btn_login;
    private TextView tv_code;
    private User user;
    private String mobile,code;
    private TimeCount timeCount;
    /**
     * Current text of the code link, read on each tap to choose the request type.
     */
    private String info;
    public static UserLoginFragment newInstance() {
        UserLoginFragment newFragment = new UserLoginFragment();
        return newFragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context=getActivity();

        /*设置背景透明dialogFragment*/
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Taps outside do not close the dialog; the cancel icon and confirm button dismiss it.
        getDialog().setCanceledOnTouchOutside(false);
        View v = inflater.inflate(R.layout.fragment_user_login, container,false);
        iv_cancel= (ImageView) v.findViewById(R.id.iv_login_cancel);
        edt_mobile= (EditText) v.findViewById(R.id.edt_login_mobile);
        edt_code= (EditText) v.findViewById(R.id.edt_login_code);
        tv_code= (TextView) v.findViewById(R.id.tv_login_getcode);
        btn_login= (Button) v.findViewById(R.id.btn_login_ok);
        // One TimeCount per created view, bound to the code link and shared by both request types.
        timeCount=new TimeCount(context,tv_code,60000,1000);

        tv_code.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_login_getcode:
                mobile=edt_mobile.getText().toString();
                info=tv_code.getText().toString();
                /*获取验证码*/
                if("获取验证码".equals(info)){
                    // Cleared before each code request is issued.
                    MyApplication.isloading=false;
                    UserAPI.userGetCode2(context,mobile,"1",timeCount, new VolleyInterface(context,VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                        // The result string is not used here.
                        @Override
                        public void onSuccess(String result) {

                        }
                    });
                }else if("语音验证码".equals(info)){
                    MyApplication.isloading=false;
                    UserAPI.userGetCode2(context,mobile,"2",timeCount, new VolleyInterface(context,VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                        @Override
                        public void onSuccess(String result) {

                        }
                    });
                }

                break;
            case R.id.btn_login_ok:
                mobile=edt_mobile.getText().toString();
                code=edt_code.getText().toString();

                // No check is made here on the number or code; both go to the activity as typed,
                // and the dialog closes right after.
                UserInfoActivity.info.setMobile(mobile);
                ((UserInfoActivity)getActivity()).setAccountInfo(UserInfoActivity.info,code);

                dismiss();
                break;
            case R.id.iv_login_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
