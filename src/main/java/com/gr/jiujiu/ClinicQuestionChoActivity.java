/*
 * Lists the doctors of the department id passed in the "department" extra and returns the one
 * tapped. It fetches in initData and again whenever update() runs. A non-empty list gets a
 * ChoAdapter and a click handler that puts the chosen ChoBean.ListBean in the "doctor" extra, sets
 * CHO_RESULT_CODE and finishes. An empty list shows the no-data view with the server's info text.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.gr.adapter.ChoAdapter;
import com.gr.model.api.ClinicAPI;
import com.gr.model.bean.ChoBean;
import com.gr.volley.VolleyInterface;

import java.io.Serializable;
import java.util.List;

public class ClinicQuestionChoActivity extends BaseActivity {
    /**
     * ClinicQuestionActivity accepts a doctor only with this exact result code.
     */
    public static final int CHO_RESULT_CODE = 202;
    private Context context;
    private ListView lv_cho;
    private ChoAdapter adapter;
    private ImageView iv_back;
    private List<ChoBean.ListBean> list;
    private String department_id;

    @Override
    public void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_question_cho);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Set here because the requests in initData use it.
        context = this;
        lv_cho = (ListView) findViewById(R.id.lv_question_cho);
        iv_back = (ImageView) findViewById(R.id.iv_tabbar_goback);
        iv_back.setVisibility(View.VISIBLE);
        setTile("选医生提问题");
    }

    @Override
    public void initData() {
        super.initData();
        department_id = getIntent().getStringExtra("department");
        getDoctorList();
    }

    /**
     * Refetches so the list shows the server's current state.
     */
    @Override
    public void update() {
        super.update();
        getDoctorList();
    }

    private void getDoctorList() {
        ClinicAPI.getClinicDoctor(context, department_id, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface
                .mErrorlistener) {
            @Override
            public void onSuccess(String response) {
                ChoBean bean = ChoBean.getChoBean(response);
                list = bean.getList();
                if (list.size() != 0) {
                    setNoDataShow(false, ChoBean.info(response));
                    adapter = new ChoAdapter(context, list);
                    lv_cho.setAdapter(adapter);
                    lv_cho.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent();
                            // The bean is passed as a Serializable, and the caller reads it back
                            // with getSerializableExtra("doctor").
                            intent.putExtra("doctor", (Serializable) list.get(position));
                            setResult(CHO_RESULT_CODE, intent);
                            finish();
                        }
                    });
                } else {
                    setNoDataShow(true, ChoBean.info(response));
                }

            }
        });
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Finishing without setResult returns RESULT_CANCELED, so the caller keeps its earlier
        // choice.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
