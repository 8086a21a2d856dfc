/*
 * Dialog that lets the user pick one of two states, "怀孕中" with id "0" or "宝宝已出生" with id "1", and
 * hands the choice back. The arguments preselect the matching radio button, and each change in the
 * group rewrites both the label and its id. On save, the tag "info" writes the choice into
 * UserInfoActivity's static info object and passes that object back to the activity, and a set
 * listener receives a map holding "stateid". The cancel icon and save both dismiss; outside
 * touches do not.
 */
package com.gr.fragment;

import android.content.Context;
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
import com.gr.utils.LogUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 状态选择对话框
 *
 */

public class StateRadioFragment extends DialogFragment {
    private Button btn_save;
    private ImageView iv_cancel;
    private RadioGroup rg_group;
    private RadioButton rb_conceiveing;
    private RadioButton rb_conceived;

    /**
     * The label of the chosen state and its id; stateid stays null when the passed state matches
     * neither label and no button is tapped before saving.
     */
    private String state;
    private String stateid;

    private OnDataBackListener onDataBackListener;
    private Context context;
    private String tag;
    /**
     * Created anew in each onCreateView and reused for every save, so the listener always receives
     * this same map instance.
     */
    private HashMap<String, String> data;

    /**
     * Empty public constructor that the framework calls when it recreates the fragment.
     */
    public StateRadioFragment() {
    }

    ;

    /**
     * Sets no arguments, so onCreateView preselects nothing and tag stays null, which skips the
     * "info" branch on save.
     */
    public static StateRadioFragment newInstance() {
        StateRadioFragment newFragment = new StateRadioFragment();
        return newFragment;
    }

    /**
     * The listener is kept in a field, not in the arguments, so it is not restored when the
     * fragment is recreated.
     */
    public static StateRadioFragment newInstance(String tag, String state, OnDataBackListener onDataBackListener) {
        StateRadioFragment newFragment = new StateRadioFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        bundle.putString("state", state);
        newFragment.onDataBackListener = onDataBackListener;
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        data = new HashMap<>();
        // A transparent background and no title bar leave only the layout's own drawing on screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        getDialog().setCanceledOnTouchOutside(false);

        View view = inflater.inflate(R.layout.fragment_state, container, false);

        btn_save = (Button) view.findViewById(R.id.btn_radio_save);
        iv_cancel = (ImageView) view.findViewById(R.id.iv_radio_cancel);
        rg_group = (RadioGroup) view.findViewById(R.id.rg_radio_group);
        rb_conceiveing = (RadioButton) view.findViewById(R.id.rb_radio_conceiveing);
        rb_conceived = (RadioButton) view.findViewById(R.id.rb_radio_conceived);

        Bundle args = getArguments();
        if (args != null) {
            tag = args.getString("tag");
            state = args.getString("state");
            // Only an exact label match sets stateid and checks a button; any other passed state
            // leaves both buttons unchecked and stateid null.
            if ("怀孕中".equals(state)) {
                state = "怀孕中";
                stateid = "0";
                rb_conceiveing.setChecked(true);
            } else if ("宝宝已出生".equals(state)) {
                state = "宝宝已出生";
                stateid = "1";
                rb_conceived.setChecked(true);
            }
        }
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            //得到选中的是RadioButton中的哪一个按钮状态
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                //得到选中RadioButton的id
                int radioButtonId = radioGroup.getCheckedRadioButtonId();
                //根据id获取RadioButton
                RadioButton rb = (RadioButton) view.findViewById(radioButtonId);
                // stateid follows the button's text, so a label other than the two known ones
                // keeps the previous stateid. This listener is attached after the preselection
                // above, so that setChecked call does not reach it.
                state = rb.getText().toString();
                if ("怀孕中".equals(state)) {
                    stateid = "0";
                } else if ("宝宝已出生".equals(state)) {
                    stateid = "1";
                }
            }
        });


        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With tag "info" the host activity must be UserInfoActivity, or the cast fails.
                // The static info object is changed first, so setGravideInfo receives it already
                // updated.
                if ("info".equals(tag)) {
                    LogUtils.i("stateid：" + stateid + "state：" + state);
                    UserInfoActivity.info.setNow_identity(stateid);
                    UserInfoActivity.info.setNow_identity_val(state);
                    ((UserInfoActivity) getActivity()).setGravideInfo(UserInfoActivity.info);
                }
                if (onDataBackListener != null) {

                    // Only the id goes into the map under "stateid"; the label is not passed back.
                    data.put("stateid", stateid);
                    onDataBackListener.getdate(data);
                }
                dismiss();
            }
        });

        return view;
    }

    /**
     * 获取传递接口
     */
    public OnDataBackListener getOnDataBackListener() {
        return onDataBackListener;
    }

    public void setOnDataBackListener(OnDataBackListener onDataBackListener) {
        this.onDataBackListener = onDataBackListener;
    }

    /**
     * Callback whose getdate does nothing; callers subclass it and override getdate to receive the
     * map.
     */
    public static class OnDataBackListener implements Serializable {

        public void getdate(HashMap<String, String> data) {

        }
    }
}
