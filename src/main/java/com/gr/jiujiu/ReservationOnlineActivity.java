/*
 * Main screen of the online booking flow for one hospital. initData requests the hospital summary
 * with an empty hospital_id, then takes the real id and name from the response. setInfo then fills
 * the header, the doctor count, the settings entry and a grid of schedule items. Tapping the
 * hospital opens its details. Tapping the doctor row opens ReservationDoctorListActivity with the
 * id and name as extras. Tapping a grid cell builds a ReservationPopupWindow for that schedule
 * entry. The header and grid clicks rely on the response having already set item and hospital_id.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gr.adapter.ReservationOnlineAdapter;
import com.gr.customview.ReservationPopupWindow;
import com.gr.customview.XCRoundRectImageView;
import com.gr.model.api.PieceItemAPI;
import com.gr.model.bean.PieceItem;
import com.gr.volley.VolleyInterface;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 生产 预约主界面
 */
public class ReservationOnlineActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Initialized to the activity itself when the object is constructed, so it is set before any
     * lifecycle method uses it.
     */
    private Context context = this;
    private ImageView iv_goback;
    private ReservationOnlineAdapter adapter;
    private XCRoundRectImageView xiv_hospital;
    private TextView tv_name, tv_address, tv_setting, tv_doctornum;
    private LinearLayout ll_hospital, ll_doctor, ll_main;
    private GridView gv_module;
    /**
     * Holds the last parsed response. Its schedule list backs both the grid adapter and the popup
     * for a clicked cell, so grid positions line up with list indexes.
     */
    private PieceItem item;
    /**
     * 医院ID
     */
    private String hospital_id = "", hospital_name;
    private ImageLoader loader;

    @Override
    public void initData() {
        super.initData();
        setTile("在线预约");
        loader = ImageLoader.getInstance();
        // The request is sent while hospital_id is still empty, and the response decides which
        // hospital this screen shows.
        PieceItemAPI.getPieceItem(context, hospital_id,
            new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {

                @Override
                public void onSuccess(String response) {

                    item = PieceItem.getPieceItem(response);
                    // The id and name are kept in fields because the click handlers later pass
                    // them on in Intents.
                    hospital_id = item.getHospital_info().getId();
                    hospital_name = item.getHospital_info().getName();
                    setInfo();
                }
            });
    }

    @Override
    public void initListeners() {
        super.initListeners();
        iv_goback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
        xiv_hospital.setOnClickListener(this);
        ll_hospital.setOnClickListener(this);
        ll_doctor.setOnClickListener(this);
        gv_module.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes item.getSchedule() directly, the same list given to the grid
                // adapter in setInfo.
                ReservationPopupWindow popWindow = new ReservationPopupWindow(context, ll_main,item.getSchedule().get(position),item.getHospital_info().getId());
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        iv_goback = (ImageView) findViewById(R.id.iv_tabbar_goback);
        iv_goback.setVisibility(View.VISIBLE);
        ll_main = (LinearLayout) findViewById(R.id.ll_reservation_main);
        ll_hospital = (LinearLayout) findViewById(R.id.ll_reservation_hospital);
        xiv_hospital = (XCRoundRectImageView) findViewById(R.id.xiv_reservation_hospital);
        tv_name = (TextView) findViewById(R.id.tv_reservation_hospitalname);
        tv_address = (TextView) findViewById(R.id.tv_reservation_hospitaladdress);
        tv_setting = (TextView) findViewById(R.id.tv_reservation_setting);
        ll_doctor = (LinearLayout) findViewById(R.id.ll_reservation_doctor);
        tv_doctornum = (TextView) findViewById(R.id.tv_reservation_doctornum);
        gv_module = (GridView) findViewById(R.id.gv_reservation_module);

    }

    @Override
    public void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_reservation_online);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xiv_reservation_hospital:
            case R.id.ll_reservation_hospital:
                // 查看医院信息
                Intent intent_hospital = new Intent(this, HospitalInfoActivity.class);
                // HospitalInfoActivity receives only the id. The doctor list below also receives
                // the name, which it shows in its title row.
                intent_hospital.putExtra("hospital_id", hospital_id);
                startActivity(intent_hospital);

                break;
            case R.id.ll_reservation_doctor:
                // 查看该医院医生
                Intent intent_alldoctors = new Intent(this, ReservationDoctorListActivity.class);
                intent_alldoctors.putExtra("hospital_id", hospital_id);
                intent_alldoctors.putExtra("hospital_name", hospital_name);
                startActivity(intent_alldoctors);
                break;
            default:
                break;
        }

    }

    /**
     * 根据得到的信息进行填充控件
     */
    private void setInfo() {
        loader.displayImage(item.getHospital_info().getImage(), xiv_hospital);
        tv_name.setText(item.getHospital_info().getName());
        tv_address.setText(item.getHospital_info().getAddress());
        // For example, a doctor count of 5 reads 目前有5位医生可以预约.
        tv_doctornum.setText("目前有" + item.getHospital_info().getDoctor_count() + "位医生可以预约");
        // 根据审核状态决定是否显示设置入口
        if (!item.getHospital_info().isIs_aduit()) {
            tv_setting.setVisibility(View.VISIBLE);
            tv_setting.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, UserGravideActivity.class);
                    intent.putExtra("hospital_id", hospital_id);
                    startActivity(intent);

                }
            });
        } else {
            tv_setting.setVisibility(View.INVISIBLE);
        }
        // 绑定gridview数据
        adapter = new ReservationOnlineAdapter(context, item.getSchedule());
        gv_module.setAdapter(adapter);

    }
}
