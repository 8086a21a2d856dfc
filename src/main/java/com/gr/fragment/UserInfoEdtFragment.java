/*
 * Shows a borderless, untitled dialog with one text box for editing a single profile field, chosen
 * by the "info" argument, with the box prefilled from "show". onCreateView finds the views and
 * then calls initView. initView sets the title, hint, length limit and allowed characters for the
 * field, then calls initData to wire the save button. On save, the text goes to the optional
 * OnDataBackListener as a map keyed by info. For some fields it is also written into the shared
 * UserInfoActivity.info and pushed back through a matching UserInfoActivity setter before the
 * dialog closes.
 */
package com.gr.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.jiujiu.UserInfoActivity;
import com.gr.utils.RegexUtils;
import com.gr.utils.SidUtils;

import java.io.Serializable;
import java.util.HashMap;

/*
 * 修改，编辑用户信息fragment
 */
public class UserInfoEdtFragment extends DialogFragment  {
    /**
     * Activity the fragment is attached to, captured in initView.
     */
    private Context context;
    /**
     * info is the field key that selects both the input rules and where the saved text is stored;
     * show is the starting text of the box.
     */
    private String info,show;
    private ImageView iv_cancel;
    private TextView tv_title,tv_show;
    private EditText edt_write;
    private Button btn_save;
    /**
     * Optional callback; null when the two-argument newInstance is used, in which case save only
     * updates UserInfoActivity.info for the keys that initData handles.
     */
    private OnDataBackListener onDataBackListener;
    /**
     * Result handed to the listener; recreated on each onCreateView and keyed by info, so one save
     * puts one entry in it.
     */
    private HashMap<String,String > data;

    /**
     * Both strings travel in the arguments Bundle, so they are restored with the fragment, unlike
     * the listener.
     */
    public static UserInfoEdtFragment newInstance(String info,String show) {
        UserInfoEdtFragment newFragment = new UserInfoEdtFragment();
        Bundle bundle = new Bundle();
        bundle.putString("info",info);
        bundle.putString("show",show);
        newFragment.setArguments(bundle);
        return newFragment;
    }
    public static UserInfoEdtFragment newInstance(String info,String show,OnDataBackListener onDataBackListener) {
        UserInfoEdtFragment newFragment = new UserInfoEdtFragment();
        Bundle bundle = new Bundle();
        bundle.putString("info",info);
        bundle.putString("show",show);
        // Stored directly on the instance rather than in the Bundle.
        newFragment.onDataBackListener=onDataBackListener;//数据回传
        newFragment.setArguments(bundle);
        return newFragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must exist before the save handler runs, since that handler writes into this map.
        data=new HashMap<>();
        /*设置背景透明*/
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Title removal has to be requested before the dialog gets its content, which is why it
        // happens here before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Taps outside do not close the dialog; the cancel icon and the save button dismiss it.
        getDialog().setCanceledOnTouchOutside(false);
        View v = inflater.inflate(R.layout.fragment_user_infoedt, container, false);
        iv_cancel= (ImageView) v.findViewById(R.id.iv_userinfo_cancel);
        tv_title= (TextView) v.findViewById(R.id.tv_userinfo_writetitle);
        edt_write= (EditText) v.findViewById(R.id.edt_userinfo_write);
        tv_show= (TextView) v.findViewById(R.id.tv_userinfo_show);
        btn_save= (Button) v.findViewById(R.id.btn_userinfo_save);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

       // Runs only after every view field is assigned, because initView writes into them straight
       // away.
       initView();
        return v;
    }
    private void initView(){
        context=getActivity();
        Bundle bundle=getArguments();
        // With no arguments nothing is configured and initData is never reached, so the save
        // button gets no click handler.
        if(bundle!=null){
            info=bundle.getString("info");
            show=bundle.getString("show");
            // The current value is shown before the per-field rules below are attached.
            edt_write.setText(show);
            // Keys match exactly and case-sensitively; an unknown key keeps the layout's default
            // title and hint, with no limits, but still gets a save handler.
            if("nickname".equals(info)){
                tv_title.setText("修改昵称");
                tv_show.setText("*请输入昵称,不超过30个字");
                // Caps the nickname at 30 characters.
                edt_write.setFilters(new InputFilter[]{new InputFilter.LengthFilter( 30)});
            }else if("name".equals(info)){
                tv_title.setText("修改姓名");
                tv_show.setText("*填写您的真实姓名,以便为您提供更多服务");
                edt_write.setFilters(new InputFilter[]{new InputFilter.LengthFilter( 10)});
            }else if("idcard".equals(info)){
                tv_title.setText("修改身份证号码");
                tv_show.setText("*填写身份证号,以便为您提供更多服务");
                edt_write.setFilters(new InputFilter[]{new InputFilter.LengthFilter( 18)});
                // Typing is limited to digits and x/X, so an 18-character number ending in X can
                // be entered.
                edt_write.setKeyListener(DigitsKeyListener.getInstance("0123456789xX"));
            }else if("school".equals(info)){
                // School, email and qq get a title and hint but no length or character limit.
                tv_title.setText("修改曾经学校");
                tv_show.setText("*填写您曾就读的学校,会找到您的校友");
            }else if("email".equals(info)){
                tv_title.setText("修改邮箱");
                tv_show.setText("*填写您的邮箱,以便我们与您联系");
            }else if("qq".equals(info)){
                tv_title.setText("修改QQ");
                tv_show.setText("*填写您的QQ,以便我们与您联系");
            }else if("wechat".equals(info)){
                tv_title.setText("修改微信号");
                tv_show.setText("*填写您的微信号,以便我们与您联系");
                edt_write.setFilters(new InputFilter[]{new InputFilter.LengthFilter( 50)});
            }else if("home".equals(info)){
                tv_title.setText("修改家庭电话");
                tv_show.setText("*填写您的家庭电话,以便我们与您联系");
                edt_write.setFilters(new InputFilter[]{new InputFilter.LengthFilter( 30)});
                // Phone fields accept only digits and hyphens, up to 30 characters.
                edt_write.setKeyListener(DigitsKeyListener.getInstance("0123456789-"));
            }else if("company".equals(info)){
                tv_title.setText("修改工作电话");
                tv_show.setText("*填写您的工作电话,以便我们与您联系");
                edt_write.setFilters(new InputFilter[]{new InputFilter.LengthFilter( 30)});
                edt_write.setKeyListener(DigitsKeyListener.getInstance("0123456789-"));
            }else if("address".equals(info)){
                // address and fcmobile set only the title, so the hint text stays as the layout
                // defines it.
                tv_title.setText("修改详细地址");
            }else if("fcmobile".equals(info)){
                tv_title.setText("修改手机号码");
                edt_write.setFilters(new InputFilter[]{new InputFilter.LengthFilter( 30)});
                edt_write.setKeyListener(DigitsKeyListener.getInstance("0123456789-"));
            }else if("fcname".equals(info)){
                tv_title.setText("修改姓名");
                tv_show.setText("*填写您的真实姓名,以便为您提供更多服务");
                edt_write.setFilters(new InputFilter[]{new InputFilter.LengthFilter( 10)});
            }else if("fcidcard".equals(info)){
                tv_title.setText("修改身份证号码");
                tv_show.setText("*填写身份证号,以便为您提供更多服务");
                edt_write.setFilters(new InputFilter[]{new InputFilter.LengthFilter( 18)});
                edt_write.setKeyListener(DigitsKeyListener.getInstance("0123456789xX"));
            }
            initData();
        }

    }

    private void initData(){
      btn_save.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // Taken as typed, unvalidated and possibly empty.
              String edt=edt_write.getText().toString();
              if(onDataBackListener!=null){
                  // Example: info "qq" with the text "12345" sends {qq=12345}.
                  data.put(info,edt);
                  onDataBackListener.getdate(data);//数据回传
              }
              /*数据缓存*/
              if("idcard".equals(info)){
                  // Only a number passing the 18-digit check updates the cached record, with
                  // birthday and sex derived by SidUtils from the same string. An invalid number
                  // is still sent to the listener above, but the cached record and screen stay
                  // unchanged.
                  if(RegexUtils.isIDCard18(edt)){

                      UserInfoActivity.info.setSid(edt);
                      UserInfoActivity.info.setBirthday(SidUtils.getBirthday(edt));
                      UserInfoActivity.info.setSex(SidUtils.getSexid(edt));
                      UserInfoActivity.info.setSexshow(SidUtils.getSex(edt));

                      ((UserInfoActivity)getActivity()).setGravideBaseInfo(UserInfoActivity.info);
                  }

              }else if("name".equals(info)){
                  // Realname and school refresh through setGravideBaseInfo, nickname through
                  // setAccountInfo with an empty second argument, and the contact fields through
                  // setContactInfo.
                  UserInfoActivity.info.setRealname(edt);
                  ((UserInfoActivity)getActivity()).setGravideBaseInfo(UserInfoActivity.info);
              }else if("school".equals(info)){
                  UserInfoActivity.info.setSchool(edt);
                  ((UserInfoActivity)getActivity()).setGravideBaseInfo(UserInfoActivity.info);
              }else if("nickname".equals(info)){
                  UserInfoActivity.info.setNickname(edt);
                  ((UserInfoActivity)getActivity()).setAccountInfo(UserInfoActivity.info,"");
              }else if("email".equals(info)){
                  UserInfoActivity.info.setEmail(edt);
                  ((UserInfoActivity)getActivity()).setContactInfo(UserInfoActivity.info);
              }else if("qq".equals(info)){
                  UserInfoActivity.info.setQq(edt);
                  ((UserInfoActivity)getActivity()).setContactInfo(UserInfoActivity.info);
              }else if("wechat".equals(info)){
                  UserInfoActivity.info.setWechat(edt);
                  ((UserInfoActivity)getActivity()).setContactInfo(UserInfoActivity.info);
              }else if("home".equals(info)){
                  UserInfoActivity.info.setHome_phone(edt);
                  ((UserInfoActivity)getActivity()).setContactInfo(UserInfoActivity.info);
              }else if("company".equals(info)){
                  UserInfoActivity.info.setWork_phone(edt);
                  ((UserInfoActivity)getActivity()).setContactInfo(UserInfoActivity.info);
              }
              // Reached for every key, whether or not anything was cached.
              dismiss();
          }
      });

    }

    public OnDataBackListener getOnDataBackListener() {
        return onDataBackListener;
    }

    /**
     * Lets a caller attach the callback after creating the fragment; it only has an effect if set
     * before the save tap.
     */
    public void setOnDataBackListener(OnDataBackListener onDataBackListener) {
        this.onDataBackListener = onDataBackListener;
    }

    /**
     * No-op base that callers override. newInstance keeps it in a field, not in the arguments, so
     * it is not restored when the fragment is recreated.
     */
    public static class OnDataBackListener implements Serializable {
        /**
         * Does nothing by default; an override receives the single-entry map built on save.
         */
        public void getdate(HashMap<String,String > data){

        }
    }
}
