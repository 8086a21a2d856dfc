/*
 * A dialog where the user picks a sex from two radio buttons and saves it. The text of the checked
 * button sets sex and a code, sexid. Save writes both into UserInfoActivity.info when the tag is
 * info, passes sexid to the listener if one is set, and then closes the dialog. Cancel closes it
 * without saving.
 */
package com.gr.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.gr.jiujiu.R;
import com.gr.jiujiu.UserInfoActivity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * desc:性别选择
 */

public class RadioFragment extends DialogFragment {
    private Context context;
    private ImageView iv_cancel;
    private Button btn_save;
    private RadioGroup rg_group;
    private RadioButton rb_man,rb_woman;
    private String sex;
    private String tag;
    private OnDataBackListener onDataBackListener;
            /**
             * Created in onCreateView and filled under the key sexid each time Save is pressed.
             */
            private HashMap<String, String> data;
    /**
     * Makes a dialog with no tag and no listener, so Save only closes it.
     */
    public static RadioFragment newInstance() {
        RadioFragment newFragment = new RadioFragment();
        return newFragment;
    }

    /**
     * The tag goes into the arguments. The listener is kept in a field and is not restored
     * when the fragment is recreated.
     */
    public static RadioFragment newInstance(String tag,OnDataBackListener onDataBackListener) {
        RadioFragment newFragment = new RadioFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tag", tag);
        newFragment.onDataBackListener = onDataBackListener;
        newFragment.setArguments(bundle);
        return newFragment;
    }
    /**
     * Starts as "0", so saving with nothing checked sends "0" while sex is still null.
     */
    private String sexid ="0";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        data = new HashMap<String, String>();
        // Transparent window background and no title bar. A touch outside the dialog does not
        // close it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        final View view= inflater.inflate(R.layout.fragment_radio, container,false);
        btn_save= (Button) view.findViewById(R.id.btn_radio_save);
        iv_cancel= (ImageView) view.findViewById(R.id.iv_radio_cancel);
        rg_group= (RadioGroup) view.findViewById(R.id.rg_radio_group);
        rb_man= (RadioButton) view.findViewById(R.id.rb_radio_male);
        rb_woman= (RadioButton) view.findViewById(R.id.rb_radio_female);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the checked id from the group and finds that button in the inflated view.
                // The text 男 gives code "1" and 女 gives "0"; any other text leaves sexid as it
                // was.
                int radioButtonId = group.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton) view.findViewById(radioButtonId);
                sex =rb.getText().toString();
                if("男".equals(rb.getText().toString())){
                    sexid="1";
                }else if("女".equals(rb.getText().toString())){
                    sexid="0";
                }
            }
        });

        Bundle bundle=getArguments();
        if(bundle!=null){
            // The tag was stored with putSerializable, and getString returns it because the stored
            // value is a String.
            tag=bundle.getString("tag");
        }
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the tag info updates the activity, and for the cast to work the host
                // activity must then be a UserInfoActivity.
                if("info".equals(tag)){
                    UserInfoActivity.info.setSex(sexid);
                    UserInfoActivity.info.setSexshow(sex);
                    ((UserInfoActivity)getActivity()).setGravideBaseInfo(UserInfoActivity.info);
                }
                if(onDataBackListener!=null){
                    data.put("sexid" ,sexid);
                    onDataBackListener.getdate(data);
                }
                dismiss();
            }
        });
        return view;
    }
    /**
     * This is a class rather than an interface and implements Serializable. Callers override
     * getdate, and the default does nothing.
     */
    public  static class OnDataBackListener implements Serializable {
        public void getdate(HashMap<String, String> date){}
    }

    public OnDataBackListener getOnDataBackListener() {
        return onDataBackListener;
    }

    public void setOnDataBackListener(OnDataBackListener onDataBackListener) {
        this.onDataBackListener = onDataBackListener;
    }

}
