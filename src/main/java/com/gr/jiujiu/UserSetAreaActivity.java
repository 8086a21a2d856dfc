/*
 * Lets the user drill down three levels of areas, province, city and district, and returns the
 * chosen path. p is the current depth: getArea raises it before each request, and back() steps up
 * a level. A list click goes one level deeper or, at depth 3, ends the screen. areas_choose keeps
 * one picked item per level passed and is returned in the result intent under "area", and the
 * district pick also stores it in MyApplication.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.gr.adapter.PublicAdapter;
import com.gr.model.api.PublicAPI;
import com.gr.model.bean.Public;
import com.gr.volley.VolleyInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置地址界面
 */
public class UserSetAreaActivity extends BaseActivity {
    private Context context=UserSetAreaActivity.this;
    //列表
    private ListView lv_area;
    //列表适配器
    private PublicAdapter adapter;
    //标题栏返回键
    private ImageView iv_back;
    //列表数据
    private List<Public> areas_currnt;
    //省份列表
    private List<Public> areas_province=new ArrayList<>();
    //市级列表
    private List<Public> areas_city=new ArrayList<>();
    //区县列表
    private List<Public> areas_distinct=new ArrayList<>();

    /**
     * Items picked so far, outermost first; back() removes the newest one.
     */
    private List<Public> areas_choose;

    /**
     * Depth of the list shown: 1 provinces, 2 cities, 3 districts; 0 only before the first
     * getArea.
     */
    private int p=0;

    @Override
    public void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_user_setarea);
    }

    @Override
    public void initViews() {
        super.initViews();
        lv_area=(ListView)findViewById(R.id.lv_user_areas);
        iv_back=(ImageView)findViewById(R.id.iv_tabbar_goback);
        iv_back.setVisibility(View.VISIBLE);

    }

    @Override
    public void initListeners() {
        super.initListeners();
        lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // While a request is pending, areas_currnt is the new empty list but the adapter
                // still shows the old one, so clicks are ignored until the reply arrives.
                if (position >= areas_currnt.size()) {
                    return;
                }
                areas_choose.add(areas_currnt.get(position));
                // Depth 3 is the district list, so this pick completes the path, e.g. [province,
                // city, district].
                if (p==3){
                    Intent mIntent=new Intent();
                    mIntent.putExtra("area",(Serializable) areas_choose);
                    setResult(0, mIntent);
                    MyApplication.areas_choose=areas_choose;
                    finish();
                }else {
                    getArea(areas_currnt.get(position).getId());
                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        areas_choose=new ArrayList<>();
        // getArea sets areas_currnt to an empty list before returning, so this adapter starts
        // empty and is replaced when the first-level reply arrives.
        getArea("0");
        adapter=new PublicAdapter(context,areas_currnt);
        lv_area.setAdapter(adapter);
        setTile("地址");
    }

    /**
     * 获取省市数据
     * @param id 父id
     */
    public void getArea(String id){
        areas_currnt=new ArrayList<>();
        // Remembers which list this request belongs to; a later getArea or back() replaces
        // areas_currnt, and the reply for this request is then dropped.
        final List<Public> requested=areas_currnt;
        // Depth rises before the reply, so the click guard and the level index below already see
        // the new level.
        p++;
        MyApplication.iscache=false;
        PublicAPI.getArea(context, id, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String response) {
                if (areas_currnt != requested) {
                    return;
                }
                areas_currnt = Public.getPublicList(response);
                // Each level's list is kept so back() can show it again without a request.
                if (p == 1) {
                    areas_province = areas_currnt;
                } else if (p == 2) {
                    areas_city = areas_currnt;
                } else if (p == 3) {
                    areas_distinct = areas_currnt;
                }
                // A new adapter is set because areas_currnt is now a different list object.
                adapter = new PublicAdapter(context, areas_currnt);
                lv_area.setAdapter(adapter);
            }
        });
    }

    /**
     * 按手机返回键
     */
    @Override
    public void onBackPressed() {
        back();
    }
    private void back(){
        // Stepping up shows the parent level's saved list and drops the last pick, e.g. choices
        // [A, B] at depth 3 become [A] at depth 2 with the city list shown.
        if (p == 2) {
            p--;
            areas_currnt = areas_province;
        } else if (p == 3) {
            p--;
            areas_currnt = areas_city;
        }else if (p == 1) {
            // At the top level the current picks are returned with result code 0 and the screen
            // closes.
            Intent mIntent=new Intent();
            mIntent.putExtra("area",(Serializable) areas_choose);
            setResult(0, mIntent);
            finish();
        }
        // With no picks left, the screen also closes and returns the empty list.
        if (areas_choose.size() != 0) {
            areas_choose.remove(areas_choose.size() - 1);
        } else {
            Intent mIntent=new Intent();
            mIntent.putExtra("area",(Serializable) areas_choose);
            setResult(0, mIntent);
            finish();
        }
        adapter=new PublicAdapter(context,areas_currnt);
        lv_area.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
