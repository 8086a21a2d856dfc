/*
 * Shows a borderless, untitled dialog with a scrolling WheelView of strings, built either from a
 * string list or from the names of Public items. Each wheel selection event updates select. Save
 * hands the chosen text and its index to the optional OnDataBackListener. When the title is weight
 * or height, save also writes the value into the shared UserInfoActivity.info and refreshes the
 * screen via setGravideInfo. The dialog closes on save or on the cancel icon.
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
import android.widget.TextView;

import com.gr.customview.WheelView;
import com.gr.jiujiu.R;
import com.gr.jiujiu.UserInfoActivity;
import com.gr.model.bean.Public;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 字符串wheelview fragment
 */
public class WheelFragment extends DialogFragment {
    private Context context;
    /**
     * Strings shown on the wheel; select indexes into this list.
     */
    private List<String> datas;
    /**
     * Public items from newInstanceList, used only to build datas.
     */
    private List<Public> list;
    /**
     * Index of the chosen entry in datas; starts at 0, so saving without scrolling picks the first
     * item.
     */
    private int select;
    private ImageView iv_cancel;
    private WheelView wheel;
    private TextView tv_title;
    private String title;
    private Button btn_save;
    private OnDataBackListener onDataBackListener;
    /**
     * Result map for the listener, rebuilt on each onCreateView.
     */
    private HashMap<String, String> data;

    public static WheelFragment newInstance(String title, List<String> data) {
        WheelFragment newFragment = new WheelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        // The list is cast to Serializable for the Bundle, so the caller must pass a serializable
        // List such as ArrayList, or the cast throws ClassCastException.
        bundle.putSerializable("data", (Serializable) data);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    public static WheelFragment newInstance(String title, List<String> data, OnDataBackListener onDataBackListener) {
        WheelFragment newFragment = new WheelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putSerializable("data", (Serializable) data);
        // Kept on the instance, not in the Bundle, so it is not restored with the arguments.
        newFragment.onDataBackListener = onDataBackListener;
        newFragment.setArguments(bundle);
        return newFragment;
    }

    /**
     * Like the three-argument newInstance, but items are stored under "list" and "data" is left
     * absent, so onCreateView builds the names itself.
     */
    public static WheelFragment newInstanceList(String title, List<Public> data, OnDataBackListener onDataBackListener) {
        WheelFragment newFragment = new WheelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putSerializable("list", (Serializable) data);
        newFragment.onDataBackListener = onDataBackListener;
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        data = new HashMap<>();
        /*设置背景透明*/
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        Bundle bundle = getArguments();
        View view = inflater.inflate(R.layout.fragment_wheelview, container, false);
        tv_title = (TextView) view.findViewById(R.id.tv_wheel_name);
        wheel = (WheelView) view.findViewById(R.id.wheel_view);
        btn_save = (Button) view.findViewById(R.id.btn_wheel_save);
        iv_cancel = (ImageView) view.findViewById(R.id.iv_wheel_cancel);
        // Without arguments no wheel is loaded and save has no handler; only the cancel icon
        // works.
        if (bundle != null) {
            title = bundle.getString("title");
            datas = (List<String>) bundle.getSerializable("data");
            list = (List<Public>) bundle.getSerializable("list");
            // If both keys were present, the plain strings would be shown and list ignored.
            if (datas == null && list != null) {
                // newInstanceList's items are shown by name; "select" gives the chosen one's index.
                datas = new ArrayList<>();
                for (Public item : list) {
                    datas.add(item.getName());
                }
            }
            tv_title.setText(title);
            /*加载滚轮*/
            wheel.setOffset(2);
            // Applied before setItems, using the current value of select, which is 0 on first
            // creation.
            wheel.setSeletion(select);
            wheel.setItems(datas);
            wheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

                @Override
                public void onSelected(int selectedIndex, String item) {
                    // The wheel's index includes the offset of 2 set above, so 2 is subtracted;
                    // for example, selectedIndex 5 maps to datas index 3.
                    select = selectedIndex - 2;
                }
            });
            /*保存，刷新数据*/
            btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDataBackListener != null) {
                        // Example: title "身高" with the third entry chosen gives {身高=that entry,
                        // select=2}.
                        data.put(title,datas.get(select));
                        data.put("select", select+"");
                        onDataBackListener.getdate(data);
                    }

                    // Only the titles "体重" (weight) and "身高" (height) are cached; any other title
                    // reaches just the listener.
                    if ("体重".equals(title)) {
                        UserInfoActivity.info.setWeight(datas.get(select));
                        ((UserInfoActivity) getActivity()).setGravideInfo(UserInfoActivity.info);
                    } else if ("身高".equals(title)) {
                        UserInfoActivity.info.setHeight(datas.get(select));
                        ((UserInfoActivity) getActivity()).setGravideInfo(UserInfoActivity.info);
                    }

                    dismiss();
                }
            });
        }
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    public OnDataBackListener getOnDataBackListener() {
        return onDataBackListener;
    }

    public void setOnDataBackListener(OnDataBackListener onDataBackListener) {
        this.onDataBackListener = onDataBackListener;
    }

    public static class OnDataBackListener implements Serializable {
        /**
         * Does nothing by default; an override receives the title-to-value entry and the "select"
         * index as a string.
         */
        public void getdate(HashMap<String, String> data) {

        }
    }


}
