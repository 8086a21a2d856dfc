/*
 * Lists the doctors of the hospital given by the hospital_id and hospital_name extras, one page at
 * a time. initData requests page 1, whose response replaces the list and creates the adapter. Each
 * time the last row becomes visible, the next page is requested and its doctors are appended to
 * the same list. The loading and noMore flags gate these requests, and the page field rolls back
 * when a later page fails, so that page can be asked for again. A helper also builds a two-button
 * dialog that closes this screen on either choice.
 */
package com.gr.jiujiu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.gr.adapter.ReservationDoctorLvAdapter;
import com.gr.model.api.ReservationAPI;
import com.gr.model.bean.ReservationDoctorBean;
import com.gr.utils.CookieUtil;
import com.gr.volley.VolleyInterface;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 选择预约医院下属医生的列表
 */
public class ReservationDoctorListActivity extends BaseActivity implements View.OnClickListener {
    private Context context;
    private PullToRefreshListView listView;
    private TextView title_hospital, title_department;
    private ImageView title_back;
    /**
     * hospital_id is overwritten by the extra in initData and sent with every page request.
     */
    private String hospital_id = "", hospital_name;
    private LinearLayout ll_title;
    /**
     * lists_total is the list the adapter shows, so later pages are added to it rather than
     * replacing it; lists_temp holds only the latest page.
     */
    private List<ReservationDoctorBean> lists_total, lists_temp;
    private ReservationDoctorLvAdapter adapter;
    private String is_audit;
    /**
     * Last page requested; a failed request gives its page back. It starts at 1 and grows by one
     * each time the end of the list becomes visible while no request is pending and more pages
     * remain.
     */
    private int page = 1;
    /**
     * loading is true from the start of each request until its success or error. noMore becomes
     * true once a page after the first comes back empty, and from then on it blocks all further
     * paging.
     */
    private boolean loading, noMore;

    @Override
    public void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_reservation_choose_doctor);
    }

    @Override
    public void initViews() {
        super.initViews();
        setTile("在线预约");
        title_hospital = (TextView) findViewById(R.id.reservation_title_hospital);
        title_department = (TextView) findViewById(R.id.reservation_title_department);
        title_back = (ImageView) findViewById(R.id.iv_tabbar_goback);
        listView = (PullToRefreshListView) findViewById(R.id.lv_reservation_allDoctor);
        ll_title = (LinearLayout) findViewById(R.id.ll_include_reservation_title);
    }

    @Override
    public void initData() {
        super.initData();
        title_back.setVisibility(View.VISIBLE);
        context = this;
        // 仅允许从底部上拉
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        hospital_id = getIntent().getStringExtra("hospital_id");
        hospital_name = getIntent().getStringExtra("hospital_name");
        title_department.setVisibility(View.VISIBLE);
        title_department.setText("妇产科");
        title_hospital.setText(hospital_name);
        // The title row is shown only when the stored user's hospital_id is not "0" and the stored
        // hospital name is non-null.
        if (!"0".equals(CookieUtil.deSerialization(context).getHospital_id()) && CookieUtil.deSerialization(context).getHospital() != null) {
            // 已绑定医院时显示标题栏
            ll_title.setVisibility(View.VISIBLE);

        }
        getDoctorList(1);

    }

    @Override
    public void initListeners() {
        title_back.setOnClickListener(this);
        listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                // For example, with page at 1 and nothing pending, the first trigger makes page 2
                // and requests it. Triggers during that request return early, and after an empty
                // page 2 every later trigger also returns early.
                if (loading || noMore) {
                    return;
                }
                ++page;
                getDoctorList(page);
            }
        });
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

    /**
     * The page parameter shadows the field, so the callbacks see the page this request was for,
     * even if the field has moved on since.
     */
    private void getDoctorList(final int page) {
        // These application-wide flags are cleared before every request.
        MyApplication.isloading = false;
        MyApplication.iscache = false;
        loading = true;
        ReservationAPI.getDoctorList(context, hospital_id, page + "",
            new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {

                @Override
                public void onSuccess(String response) {
                    loading = false;
                    // Page 1 builds a new adapter over a fresh list. A later page appends to
                    // lists_total and notifies the existing adapter, so it relies on page 1 having
                    // succeeded first.
                    if (page == 1) {
                        lists_total = ReservationDoctorBean.getDoctor(response);
                        adapter = new ReservationDoctorLvAdapter(lists_total, context);
                        listView.setAdapter(adapter);
                    } else {
                        lists_temp = ReservationDoctorBean.getDoctor(response);
                        noMore = lists_temp.isEmpty();
                        for (int i = 0; i < lists_temp.size(); i++) {
                            lists_total.add(lists_temp.get(i));
                        }
                        adapter.notifyDataSetChanged();
                        listView.onRefreshComplete();
                    }

                }

                @Override
                public void onError(VolleyError error) {
                    // A failed request lets the next scroll to the end ask again.
                    loading = false;
                    if (page > 1) {
                        // The field rolls back only if no newer page was requested in the
                        // meantime. For example, if page 2 fails while the field is 2, the field
                        // becomes 1 and the next trigger asks for page 2 again.
                        if (ReservationDoctorListActivity.this.page == page) {
                            ReservationDoctorListActivity.this.page--;
                        }
                        listView.onRefreshComplete();
                    }
                }
            });

    }

    /**
     * The positive button dismisses the dialog and closes this screen. The negative button starts
     * the given activity class from context, then dismisses and closes. Either choice leaves this
     * screen.
     */
    public void dialog(final Context context, String message, String title, String action_sure, String action_cancel,
                       final Class<?> activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);

        builder.setPositiveButton(action_sure, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();

            }
        });
        builder.setNegativeButton(action_cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(context, activity);
                context.startActivity(intent);
                dialog.dismiss();
                finish();

            }
        });
        builder.create().show();
    }

}
