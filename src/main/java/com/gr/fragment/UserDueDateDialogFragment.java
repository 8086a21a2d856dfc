/*
 * Shows a dialog that works out an expected due date from the date of the last menstrual period
 * and the cycle length. Tapping the date label opens a DateFragment, and tapping the cycle label
 * opens a WheelFragment; each one stores its pick in the field date or cycle and shows it in its
 * label. OK combines the two picks into a due date, hands it to the listener in a map under "date"
 * and closes the dialog. Outside touches are ignored, so the cancel icon is the only other way to
 * close it.
 */
package com.gr.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.utils.ToastUtils;
import com.gr.utils.VeDate;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class UserDueDateDialogFragment extends DialogFragment {
    private ImageView iv_cancel;
    private TextView tv_date;
    private TextView tv_cycle;
    private TextView tv_ok;

    private Calendar mycalendar;
    private String date;//日期
    private String cycle;//月经周期

    /**
     * Cycle choices run from 18 to 40 days. The chosen entry is later passed to Integer.parseInt,
     * so every entry must stay a plain integer.
     */
    private static final String[] CYCLE_DAYS = {"18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29",
            "30", "31", "32", "33", "34", "35", "36", "37", "38", "39", "40"};

    /**
     * 预产期计算结果回调
     */
    public static class OnDataBackListener implements Serializable {
        /**
         * The base method does nothing. Callers subclass this class and override getdate to
         * receive the result map, so their calls to super are harmless.
         */
        public void getdate(HashMap<String, String> data) {}
    }

    /**
     * Set only by the listener overload of newInstance or by the setter. When it is null, tapping
     * OK does nothing.
     */
    private OnDataBackListener onDataBackListener;
    /**
     * Created in onCreateView and reused on every OK tap, so the listener gets the same map
     * instance each time.
     */
    private HashMap<String, String> data;

    public static UserDueDateDialogFragment newInstance() {
        UserDueDateDialogFragment newFragment = new UserDueDateDialogFragment();
        return newFragment;
    }

    /**
     * The listener is kept in a field rather than in the Bundle, so the framework does not restore
     * it if it recreates this fragment from its arguments.
     */
    public static UserDueDateDialogFragment newInstance(OnDataBackListener onDataBackListener) {
        UserDueDateDialogFragment newFragment = new UserDueDateDialogFragment();
        Bundle bundle = new Bundle();
        newFragment.onDataBackListener = onDataBackListener;
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Colour 0 is fully transparent, so only the inflated layout is drawn and the default
        // dialog background is hidden.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches do not close the dialog; only the cancel icon or a successful OK does.
        getDialog().setCanceledOnTouchOutside(false);
        data = new HashMap<>();
        mycalendar = Calendar.getInstance(Locale.CHINA);

        View view = inflater.inflate(R.layout.fragment_user_duedate_dialog, container, false);
        tv_date = (TextView) view.findViewById(R.id.tv_duedate_date);
        tv_cycle = (TextView) view.findViewById(R.id.tv_duedate_cycle);
        tv_ok = (TextView) view.findViewById(R.id.tv_duedate_ok);
        iv_cancel = (ImageView) view.findViewById(R.id.iv_duedate_cancel);

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateFragment df = DateFragment.newInstance("date", new DateFragment.OnDataBackListener() {
                    @Override
                    public void getdate(HashMap<String, String> data) {
                        super.getdate(data);
                        // Keeps the picked string unchanged, because OK later passes it straight
                        // to VeDate.getNextDay.
                        date = data.get("date");
                        tv_date.setText(date);
                    }
                });
                FragmentTransaction ft2 = getActivity().getSupportFragmentManager().beginTransaction();
                ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                df.show(ft2, "df");
            }
        });
        tv_cycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelFragment c = WheelFragment.newInstance("月经周期",
                        Arrays.asList(CYCLE_DAYS), new WheelFragment.OnDataBackListener() {
                    @Override
                    public void getdate(HashMap<String, String> data) {
                        super.getdate(data);
                        // The result is read under the same string that was passed to the wheel as
                        // its first argument. The label adds a days suffix, but the field keeps
                        // only the number so that it can be parsed.
                        cycle = data.get("月经周期");
                        tv_cycle.setText(cycle + "天");
                    }
                });
                FragmentTransaction ft2 = getActivity().getSupportFragmentManager().beginTransaction();
                ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                c.show(ft2, "c");
            }
        });
        Bundle args = getArguments();
        if (args != null) {
            // OK is wired only when arguments exist, which only the overload that takes the
            // listener sets.
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onDataBackListener != null) {
                        // Both picks are required. If either is missing, a toast asks for them and
                        // the dialog stays open.
                        if (!TextUtils.isEmpty(date)&&!TextUtils.isEmpty(cycle)){
                            // The offset in days is the cycle plus 280 minus 28, passed as a
                            // string. A 28-day cycle gives 280 and a 30-day cycle gives 282, so
                            // each day above 28 moves the due date one day later and each day
                            // below 28 moves it one day earlier.
                            data.put("date", VeDate.getNextDay(date, (Integer.parseInt(cycle) + 280 - 28) + ""));
                            onDataBackListener.getdate(data);
                            dismiss();
                        }else {
                            ToastUtils.showShort(getContext(),"请选择末次月经时间或周期天数");
                        }
                    }
                }
            });
        }
        return view;
    }

    public OnDataBackListener getOnDataBackListener() {
        return onDataBackListener;
    }

    public void setOnDataBackListener(OnDataBackListener onDataBackListener) {
        this.onDataBackListener = onDataBackListener;
    }
}
