/*
 * Builds the remote clinic entry screen: four fixed rows plus a grid of buttons loaded from the
 * server, each of which opens a web page. initView inflates and binds the views, and initData sets
 * the title, wires the rows and starts the button request, so initView must run first. The info
 * and reservation rows do nothing until a caller passes an Approve to updateApprove, which chooses
 * their target activities by approval status. The health-file row branches on the same record's
 * is_healthy value.
 */
package com.gr.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gr.adapter.ClinicEnterGvAdapter;
import com.gr.customview.NoScrollGridView;
import com.gr.jiujiu.ClinicHomeActivity;
import com.gr.jiujiu.HealthyActivity;
import com.gr.jiujiu.HealthyArchivesActivity;
import com.gr.jiujiu.R;
import com.gr.jiujiu.ReservationOnlineActivity;
import com.gr.jiujiu.UserGravideCheckActivity;
import com.gr.jiujiu.UserInfoActivity;
import com.gr.model.api.ClinicAPI;
import com.gr.model.bean.Approve;
import com.gr.model.bean.ClinicButtonBean;
import com.gr.volley.VolleyInterface;
import com.gr.web.WebActivity;

import java.util.List;

public class ClinicEnterFragment extends BaseFragment implements View.OnClickListener{

    private NoScrollGridView ngv_button;
    private ImageView iv_isFull;
    private LinearLayout ll_info,ll_file,ll_reversation,ll_doctor;
    private Context context;
    private TextView tv_title;
    private Approve approve;
    /**
     * Prepared by CheckStatus and started only when a row is tapped; null means that row is inert.
     */
    private Intent intent_info,intent_reservation;
    private ClinicEnterGvAdapter adapter;
    /**
     * Replaced on every successful response; item clicks read from the current list.
     */
    private List<ClinicButtonBean> lists;

    @Override
    public View initView(LayoutInflater inflater) {
        context = getActivity();
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_clinic_enter, null);
        ll_info = (LinearLayout) v.findViewById(R.id.ll_clinic_enter_info);
        ll_file = (LinearLayout) v.findViewById(R.id.ll_clinic_enter_file);
        ll_reversation = (LinearLayout) v.findViewById(R.id.ll_clinic_enter_reservation);
        ll_doctor = (LinearLayout) v.findViewById(R.id.ll_clinic_enter_doctor);
        tv_title = (TextView) v.findViewById(R.id.tv_tabbar_title);
        iv_isFull = (ImageView) v.findViewById(R.id.iv_clinic_enter_info);
        ngv_button = (NoScrollGridView)v.findViewById(R.id.ngv_clinic_enter);

        return v;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("远程诊室");

        ll_doctor.setOnClickListener(this);
        ll_file.setOnClickListener(this);
        ll_info.setOnClickListener(this);
        ll_reversation.setOnClickListener(this);

        getButtons();
    }

    private void getButtons(){
        // The grid stays empty until this request succeeds. Each success builds a new adapter and
        // click listener.
        ClinicAPI.getButton(context, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String response) {
                lists = ClinicButtonBean.getButton(response);
                adapter = new ClinicEnterGvAdapter(context,lists);
                ngv_button.setAdapter(adapter);
                ngv_button.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent(context, WebActivity.class);
                        // Each button passes its own url and name to the web page as extras.
                        intent.putExtra("url", lists.get(i).getUrl());
                        intent.putExtra("title", lists.get(i).getName());
                        if(intent!=null){
                            startActivity(intent);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_clinic_enter_info:
                // Null until updateApprove has run with a status from "0" to "3". Otherwise the
                // tap is ignored.
                if(intent_info!=null){
                    context.startActivity(intent_info);
                }
                break;
            case R.id.ll_clinic_enter_file:
                // Ignores taps until updateApprove has run. An is_healthy value other than "0" or
                // "1" does nothing.
                if(approve==null){
                    break;
                }
                if("0".equals(approve.getIs_healthy())){
                    context.startActivity(new Intent(context, HealthyArchivesActivity.class));
                }else if("1".equals(approve.getIs_healthy())){
                    context.startActivity(new Intent(context, HealthyActivity.class));
                }
                break;
            case R.id.ll_clinic_enter_reservation:
                if(intent_reservation!=null){
                    context.startActivity(intent_reservation);
                }
                break;
            case R.id.ll_clinic_enter_doctor:
                // The doctor row does not depend on approval state and always opens the clinic
                // home.
                context.startActivity(new Intent(context, ClinicHomeActivity.class));
                break;
        }
    }

    /**
     * Resets both targets and the marker first, so a status outside "0" to "3" leaves the info and
     * reservation rows inert instead of keeping earlier targets. Requires approve to be non-null
     * and initView to have run.
     */
    private void CheckStatus(){
        intent_info = null;
        intent_reservation = null;
        iv_isFull.setVisibility(View.GONE);
        // Status "0" sends both rows to UserInfoActivity, and "1" and "3" send both to the check
        // screen. Only "2" opens online reservation: with status "2", the reservation row starts
        // ReservationOnlineActivity.
        if("0".equals(approve.getStatus())){
            intent_info = new Intent(context, UserInfoActivity.class);
            intent_reservation = new Intent(context, UserInfoActivity.class);
        }else if("1".equals(approve.getStatus())){
            intent_info = new Intent(context, UserGravideCheckActivity.class);
            intent_info.putExtra("approve",approve);
            intent_reservation = new Intent(context, UserGravideCheckActivity.class);
            intent_reservation.putExtra("approve",approve);
        }else if("2".equals(approve.getStatus())){
            // The marker is shown only for status "2"; it is hidden above for every other status.
            iv_isFull.setVisibility(View.VISIBLE);
            intent_info = new Intent(context, UserGravideCheckActivity.class);
            intent_info.putExtra("approve",approve);
            intent_reservation = new Intent(context, ReservationOnlineActivity.class);
            intent_reservation.putExtra("approve",approve);
        }else if("3".equals(approve.getStatus())){
            intent_info = new Intent(context, UserGravideCheckActivity.class);
            intent_info.putExtra("approve",approve);
            intent_reservation = new Intent(context, UserGravideCheckActivity.class);
            intent_reservation.putExtra("approve",approve);
        }
    }

    /**
     * Receives the approval state from outside this fragment. Each call replaces the record and
     * rebuilds the row targets, and the health-file row reads the new record on its next tap.
     */
    public void updateApprove(Approve approve){
        this.approve = approve;
        CheckStatus();
    }
}
