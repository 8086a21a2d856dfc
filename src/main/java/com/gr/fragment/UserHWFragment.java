/*
 * Shows a dialog for editing either the user's weight or height with a slider, chosen by the title
 * string passed to newInstance. onCreateView reads the arguments, sets the slider range and start
 * position for that mode, and keeps the chosen value in pg, which the slider listener updates
 * while dragging. On save, pg goes into a map under "w" or "h" and is handed to the listener. It
 * is also written into the static UserInfoActivity.info, which is pushed back to the host activity
 * before the dialog closes.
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.jiujiu.UserInfoActivity;
import com.gr.utils.LogUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 用户信息修改身高体重fragment
 */
public class UserHWFragment extends DialogFragment {

    private String title;
    private String info;
    /**
     * Raw value text from the arguments; in weight mode it is cut down to its integer part before
     * being shown.
     */
    private double pg;
    /**
     * Current value in kilograms or centimetres, depending on the mode; it is set once from the
     * starting progress and then again on every slider change.
     */
    private HashMap<String,String> data;

    private TextView tv_title, tv_show;
    private ImageView iv_cancel;
    private SeekBar sb_info;
    private Button btn_save;

    private OnDataBackListener onDataBackListener;

    private Context context;

    /**
     * Builds the dialog with its arguments. The listener is kept in a field, not in the arguments,
     * so it is not restored when the fragment is recreated. The title must equal one of the two
     * mode strings compared in onCreateView, or the slider and save button get no listeners.
     */
    public static UserHWFragment newInstance(String title, String info, OnDataBackListener onDataBackListener) {

        UserHWFragment fragment = new UserHWFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("info", info);
        fragment.onDataBackListener = onDataBackListener;
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new map on each view creation, so a save sends only the one key for the current mode.
        data = new HashMap<>();
        // The transparent window background lets the inflated layout's own shape show, and touches
        // outside the dialog do not cancel it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);

        View view = inflater.inflate(R.layout.fragment_user_wh, container, false);

        tv_title = (TextView) view.findViewById(R.id.tv_wh_title);
        tv_show = (TextView) view.findViewById(R.id.tv_wh_weight);

        btn_save = (Button) view.findViewById(R.id.btn_wh_save);
        iv_cancel = (ImageView) view.findViewById(R.id.iv_wh_cancel);
        sb_info = (SeekBar) view.findViewById(R.id.sb_wh_info);

        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            info = bundle.getString("info");
            tv_title.setText(title);
            // Weight mode: progress 0..900 maps to 30.0..120.0 kg in 0.1 kg steps through value =
            // progress / 10 + 30.
            if ("修改体重".equals(title)) {
                sb_info.setMax(900);
                // info must be a numeric string here; a null or non-numeric value makes
                // parseDouble throw while the view is being built.
                double stored = Double.parseDouble(info);
                // Integer.parseInt rejects a decimal point, so the label drops the fraction. For
                // example, "65.5" shows as "65" while progress is 355.
                if (info.contains(".")) {
                    String[] temp = info.split("\\.");
                    info = temp[0];
                }
                LogUtils.e(info+"---------体重");
                sb_info.setProgress((int) Math.round((stored - 30) * 10));
                // 未拖动时保存当前显示的值
                pg = (double) sb_info.getProgress() / 10 + 30;
                tv_show.setText(Integer.parseInt(info) + "KG");
                btn_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.e("上传体重" + pg);
                        data.put("w", pg + "");
                        // The listener is called before the shared info object is updated, and it
                        // receives the value as text such as "65.5".
                        onDataBackListener.getdate(data);
                        UserInfoActivity.info.setWeight(pg + "");
                        ((UserInfoActivity)getActivity()).setGravideInfo(UserInfoActivity.info);
                        dismiss();
                    }
                });
                sb_info.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                        // Once the slider is dragged, the label shows pg with one decimal, for
                        // example progress 356 shows "65.6KG".
                        pg = (double) progress / 10 + 30;
                        tv_show.setText(pg + "KG");
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        LogUtils.i("height");
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
            } else if ("修改身高".equals(title)) {

                // On the height scale, each step is one centimetre above 70, so 0..180 spans
                // 70..250 cm. A stored decimal such as "165.0" is rounded to whole centimetres.
                sb_info.setMax(180);
                sb_info.setProgress((int) Math.round(Double.parseDouble(info)) - 70);
                // 未拖动时保存当前显示的值
                pg = sb_info.getProgress() + 70;
                // The starting label uses the argument text unchanged, so "165.0" shows as
                // "165.0CM" until the slider moves.
                tv_show.setText(info + "CM");
                btn_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Height is sent as text in double form, for example "165.0".
                        data.put("h", pg + "");
                        onDataBackListener.getdate(data);
                        UserInfoActivity.info.setHeight(pg + "");
                        ((UserInfoActivity)getActivity()).setGravideInfo(UserInfoActivity.info);
                        dismiss();
                    }
                });
                sb_info.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                        pg = progress + 70;
                        tv_show.setText(pg + "CM");
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        LogUtils.i("height");
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
            }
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

    /**
     * Lets a caller supply the listener again, because newInstance keeps it only in a field and
     * not in the arguments.
     */
    public void setOnDataBackListener(OnDataBackListener listener) {
        this.onDataBackListener = listener;

    }

    /**
     * A concrete class with an empty getdate, so callers subclass it and override getdate to
     * receive the saved map.
     */
    public static class OnDataBackListener implements Serializable {
        public void getdate(HashMap<String,String> data) {

        }

    }
}
