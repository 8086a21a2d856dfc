/*
 * Shows the working days of one doctor as an expandable list, grouped by month. The doctor comes
 * from the docName and docId extras. initViews must run before initData. initData fills the header
 * from the stored user's hospital and from the extras, records the doctor in the static user_bean,
 * and requests that doctor's days. The response then builds the list adapter. The back arrow
 * closes the screen, and each return after a pause redraws the list.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gr.adapter.ReservationDateElvAdapter;
import com.gr.model.api.ReservationAPI;
import com.gr.model.bean.ReservationDateMonthBean;
import com.gr.model.bean.SortModel;
import com.gr.utils.CookieUtil;
import com.gr.utils.ToastUtils;
import com.gr.volley.VolleyInterface;

/**
 * 产检预约日期
 */
public class ReservationDateActivity extends BaseActivity implements View.OnClickListener {
    private Context context;
    private ExpandableListView listView;
    private ImageView title_back;
    private TextView title_department, title_doctor, title_hospital;
    private ReservationDateElvAdapter adapter_elv;
    /**
     * Both are read from the launching Intent in initData and stay null if the extra is absent.
     */
    private String docName, docId;
    /**
     * 标志变量
     */
    private boolean pause;

    /**
     * Static, so it holds the doctor set by the latest initData across instances of this activity
     * and can be read from any class in the process. Each visit replaces it with a new object;
     * nothing here clears it.
     */
    public static SortModel user_bean = null;

    @Override
    public void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_reservation_date);
        context = this;
    }

    @Override
    public void initViews() {
        super.initViews();
        listView = (ExpandableListView) findViewById(R.id.elv_reservation_date);
        title_hospital = (TextView) findViewById(R.id.reservation_title_hospital);
        title_department = (TextView) findViewById(R.id.reservation_title_department);
        title_doctor = (TextView) findViewById(R.id.reservation_title_doctor);
        title_back = (ImageView) findViewById(R.id.iv_tabbar_goback);
    }

    @Override
    public void initData() {
        super.initData();
        title_back.setVisibility(View.VISIBLE);
        setTile("产检预约");
        title_hospital.setText(CookieUtil.deSerialization(context).getHospital());
        Intent intent = getIntent();
        docName = intent.getStringExtra("docName");
        docId = intent.getStringExtra("docId");
        user_bean = new SortModel();
        user_bean.setId(docId);
        user_bean.setName(docName);
        title_department.setVisibility(View.VISIBLE);
        title_department.setText("妇产科");
        title_doctor.setVisibility(View.VISIBLE);
        title_doctor.setText(docName);
        // The response is a JSON string parsed with Gson, and the adapter receives the whole bean
        // together with the list view itself.
        ReservationAPI.getMonthDay(context, docId,
            new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {

                @Override
                public void onSuccess(String response) {
                    Gson gson = new Gson();
                    ReservationDateMonthBean bean = gson.fromJson(response, ReservationDateMonthBean.class);
                    // When the data list is empty, adapter_elv stays null, which is why onResume
                    // checks it before refreshing.
                    if (bean.getData().size() > 0) {
                        adapter_elv = new ReservationDateElvAdapter(bean, context, listView);
                        listView.setAdapter(adapter_elv);
                        // 默认展开第一个listview
                        listView.expandGroup(0);
                    } else {
                        // 提示未设置工作时间
                        ToastUtils.showShort(context, "当前医生未设置工作时间");
                    }
                }
            });

        // 取消默认箭头
        listView.setGroupIndicator(null);

    }

    @Override
    public void initListeners() {
        title_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tabbar_goback:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing here sets pause back to false, so after the first pause every resume refreshes
        // the rows. The null check covers a resume before the response arrives or after a doctor
        // with no days.
        if(pause && adapter_elv != null){
            adapter_elv.notifyDataSetChanged();
        }
    }


}
