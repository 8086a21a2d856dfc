/*
 * Lets the user set an expected due date, either by picking it directly or by calculating it, and
 * then moves the host activity on to its next step. The text of tv_calculate is the only place the
 * due date is held: initData fills it in first, the date picker and the calculator dialog
 * overwrite it, and OK reads it back. OK stores that text on the host's gravide object and moves
 * on only when the stored value is not empty.
 */
package com.gr.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.jiujiu.UserBaseInfoActivity;
import com.gr.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class UserDueDateFragment extends BaseFragment {

    private View view;
    private TextView tv_calculate;
    private TextView tv_how;
    private TextView tv_ok;

    private Calendar mycalendar;
    private int year;
    private int monthOfYear;
    private int dayOfMonth;

    private String duedate;

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_user_duedate, null);

        tv_calculate = (TextView) view.findViewById(R.id.tv_userduedate_calculate);
        tv_how = (TextView) view.findViewById(R.id.tv_userduedate_how);
        tv_ok = (TextView) view.findViewById(R.id.tv_userduedate_ok);

        tv_how.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The calculator dialog returns its result under the "date" key, and that value
                // replaces the due date shown.
                UserDueDateDialogFragment df = UserDueDateDialogFragment.newInstance(new UserDueDateDialogFragment.OnDataBackListener() {
                    @Override
                    public void getdate(HashMap<String, String> data) {
                        super.getdate(data);
                        tv_calculate.setText(data.get("date"));
                    }
                });
                // Both dialogs are shown through the activity's fragment manager, not this
                // fragment's child manager.
                FragmentTransaction ft2 = getActivity().getSupportFragmentManager().beginTransaction();
                ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                df.show(ft2, "df");
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the label rather than a field, so whatever was last shown, picked or
                // calculated is what gets saved.
                duedate = tv_calculate.getText().toString();
                ((UserBaseInfoActivity) getActivity()).gravide.setDue_date(duedate);
                // The value is written to gravide first, and the check reads it back from there.
                // The casts here require the host to be a UserBaseInfoActivity.
                if (!TextUtils.isEmpty(((UserBaseInfoActivity) getActivity()).gravide.getDue_date())) {
                    ((UserBaseInfoActivity) getActivity()).setStateChange(2);
                    ((UserBaseInfoActivity) getActivity()).setTabSelection(3);
                } else {
                    ToastUtils.showShort(context, "请选择您的预产期");
                }
            }
        });
        tv_calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is asked for the "duedate" key, and its result is read back under
                // that same key.
                DateFragment df = DateFragment.newInstance("duedate", new DateFragment.OnDataBackListener() {
                    @Override
                    public void getdate(HashMap<String, String> data) {
                        super.getdate(data);
                        tv_calculate.setText(data.get("duedate"));
                    }
                });
                FragmentTransaction ft2 = getActivity().getSupportFragmentManager().beginTransaction();
                ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                df.show(ft2, "df");
            }
        });
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both the formatter and Calendar.getInstance use the device's default locale and time
        // zone.
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(new Date().getTime());
        // The default shown before any choice is today plus 272 days. Starting on the first of
        // January in a non-leap year, that is day 273, which is the thirtieth of September, shown
        // in yyyy-MM-dd form.
        c.add(Calendar.DAY_OF_MONTH, 272);
        Date date = new Date(c.getTimeInMillis());
        tv_calculate.setText(formatDate.format(date));
    }
}
