/*
 * Confirms a completed check-up booking. The day and time come from the intentDay and time extras.
 * The reservation_id extra is used to request the booking details. The response fills the doctor,
 * avatar, hospital, address and phone views, and it stores the phone, the map address and the
 * city. From here the user can open the map, dial the hospital or go to the list of their
 * bookings.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gr.customview.CircleImageView;
import com.gr.model.api.ReservationAPI;
import com.gr.model.bean.ReservationSuccessBean;
import com.gr.utils.LogUtils;
import com.gr.volley.VolleyInterface;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 产检预约成功
 */
public class ReservationSuccessActivity extends BaseActivity implements View.OnClickListener {

    private Context context;
    /**
     * 时间、医院名、医生名、医院地址、电话
     */
    private TextView tv_time, tv_hosName, tv_docName, tv_hosLocation, tv_hosPhone;
    private ImageView iv_hosLocation, iv_hosPhone;
    private Button btn_confirm;
    /**
     * 返回键
     */
    private ImageView title_back;
    private ImageLoader imageLoader;
    private CircleImageView civ_head;
    /**
     * 医院电话
     */
    private String phone_No;
    /**
     * 地址
     */
    private String hospital_address, city;

    @Override
    public void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_reservation_success);
        context = this;
    }

    @Override
    public void initViews() {
        super.initViews();
        title_back = (ImageView) findViewById(R.id.iv_tabbar_goback);

        civ_head = (CircleImageView) findViewById(R.id.civ_reservation_success_head);
        tv_time = (TextView) findViewById(R.id.tv_reservation_success_time);
        tv_docName = (TextView) findViewById(R.id.tv_reservation_success_doctorName);
        tv_hosName = (TextView) findViewById(R.id.tv_reservation_success_hospitalName);
        tv_hosLocation = (TextView) findViewById(R.id.tv_reservation_success_location);
        tv_hosPhone = (TextView) findViewById(R.id.tv_reservation_success_phone);
        iv_hosLocation = (ImageView) findViewById(R.id.iv_reservation_success_location);
        iv_hosPhone = (ImageView) findViewById(R.id.iv_reservation_success_phone);
        btn_confirm = (Button) findViewById(R.id.btn_reservation_confirm);
    }

    @Override
    public void initData() {
        super.initData();
        imageLoader = ImageLoader.getInstance();
        title_back.setVisibility(View.VISIBLE);
        setTile("产检预约");
        Intent intent = getIntent();
        String day = intent.getStringExtra("intentDay");
        String time = intent.getStringExtra("time");
        String reservation_id = intent.getStringExtra("reservation_id");
        LogUtils.i("reservation_id::" + reservation_id);
        // The day and time are shown with two spaces between them, and an absent extra appears as
        // the text null.
        tv_time.setText(day + "  " + time);
        ReservationAPI.appointmentSuccess(context, reservation_id,
            new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {

                @Override
                public void onSuccess(String response) {
                    Gson gson = new Gson();
                    ReservationSuccessBean bean = gson.fromJson(response, ReservationSuccessBean.class);
                    tv_docName.setText(bean.getData().getNickname());
                    imageLoader.displayImage(bean.getData().getAvatar(), civ_head);
                    tv_hosName.setText(bean.getData().getHospital_name());
                    tv_hosLocation.setText(bean.getData().getAddress());
                    tv_hosPhone.setText(bean.getData().getTelephone());
                    // phone_No, hospital_address and city stay null until this response arrives,
                    // and the map and phone buttons read them only when clicked.
                    phone_No = bean.getData().getTelephone();
                    // The map receives getAddr, while the address view shows getAddress; these are
                    // two different fields of the response.
                    hospital_address = bean.getData().getAddr();
                    city = bean.getData().getCity();
                }
            });

    }

    @Override
    public void initListeners() {
        iv_hosLocation.setOnClickListener(this);
        iv_hosPhone.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        title_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reservation_confirm:
                // 进入我的预约

                Intent intent_confirm = new Intent(context, UserMyReservationActivity.class);
                startActivity(intent_confirm);
                // finish removes this screen, so going back from the booking list does not return
                // here.
                finish();
                break;
            case R.id.iv_reservation_success_location:
                // 进入地图模块

                Intent intent_map = new Intent(this, ReservationMapActivity.class);
                // These extra names match what ReservationMapActivity reads in initData. If
                // clicked before the response arrives, both values are null.
                intent_map.putExtra("hospital_address", hospital_address);
                intent_map.putExtra("city", city);
                startActivity(intent_map);
                break;
            case R.id.iv_reservation_success_phone:

                // ACTION_DIAL only opens the dialer with the number filled in and places no call.
                // A null phone_No becomes a bare tel: URI.
                Intent intent_phone = new Intent(Intent.ACTION_DIAL);
                intent_phone.setData(Uri.parse("tel:" + (phone_No == null ? "" : phone_No)));
                // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
                intent_phone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent_phone);
                break;
            case R.id.iv_tabbar_goback:
                finish();
                break;
            default:
                break;
        }

    }

}
