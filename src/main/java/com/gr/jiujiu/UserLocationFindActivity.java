/*
 * Shows people near a coordinate given by the caller, along with the distance and place name it
 * also passes in. initData reads the lat, lng, distance and location extras, formats the distance
 * in metres or kilometres, and requests nearby people to fill the grid. Tapping a person opens
 * MessageHomeActivity with their nickname.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gr.adapter.UserLocationVpAdapter;
import com.gr.model.api.UserLocationAPI;
import com.gr.model.bean.UserLocationBean;
import com.gr.volley.VolleyInterface;

import java.util.List;

/**
 * 地图找人界面，
 */
public class UserLocationFindActivity extends BaseActivity {

    private ImageView iv_back;
    private TextView tv_distance;
    private TextView tv_location;
    private GridView gridView;
    private String str_distance;
    private Context context;
    private UserLocationVpAdapter adapter;
    private List<UserLocationBean> lists;

    @Override
    public void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_location_find);
        context = this;
    }

    @Override
    public void initViews() {
        super.initViews();
        tv_distance = (TextView) findViewById(R.id.tv_location_find_distance);
        tv_location = (TextView) findViewById(R.id.tv_location_find_place);
        iv_back = (ImageView) findViewById(R.id.iv_tabbar_goback);
        gridView = (GridView) findViewById(R.id.gv_location_find);
        setTile("地图找人");
    }

    @Override
    public void initData() {
        super.initData();
        iv_back.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        // The coordinates must be sent as double extras; when one is missing, the fixed default
        // after it is used instead.
        double lat = intent.getDoubleExtra("lat", 122.122);
        double lng = intent.getDoubleExtra("lng", 122.122);
        double db_distance = intent.getDoubleExtra("distance", 111.111);
        String location = intent.getStringExtra("location");
        // The distance is treated as metres. A value that rounds to under 1 km is shown in metres:
        // 400 gives round(0.4) = 0, so "400 m". Values from 500 up show rounded kilometres: 850
        // shows "1 km" and 2600 shows "3 km".
        str_distance = Math.round(db_distance / 1000) + " km";
        if (Math.round(db_distance / 1000) < 1) {
            tv_distance.setText(Math.round(db_distance) + " m");
        } else {
            tv_distance.setText(str_distance);
        }
        tv_location.setVisibility(View.VISIBLE);
        tv_location.setText(location);
        // 通过坐标获取附近人的数据
        UserLocationAPI.getNearByPerson(context, "" + lng, lat + "", "", new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String response) {
                // Replaced on each success, and the click handler indexes into this list.
                lists = UserLocationBean.getLocationBean(response);
                adapter = new UserLocationVpAdapter(context, lists);
                gridView.setAdapter(adapter);
            }
        });
    }

    @Override
    public void initListeners() {
        super.initListeners();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳转到个人空间
                Intent intent_userspace = new Intent(context, MessageHomeActivity.class);
                // Rows exist only after the fetch has filled lists, so the position always indexes
                // into the current response.
                intent_userspace.putExtra("name", lists.get(position).getNickname());
                startActivity(intent_userspace);
            }
        });
    }
}
