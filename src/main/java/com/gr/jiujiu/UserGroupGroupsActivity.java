/*
 * Lets the user pick a user group from a list loaded from the server and returns the choice to the
 * calling screen. The list is fetched again on every resume, which rebuilds the adapter and
 * attaches a footer whose "new group" entry opens UserGroupCreateActivity. Every exit sets result
 * code 105 with the extras user_group_id and user_group_name. The back arrow and the back key send
 * empty strings, while OK sends the values read from the adapter.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gr.adapter.UserGroupAdapter;
import com.gr.model.api.UserGroupAPI;
import com.gr.model.bean.UserGroup;
import com.gr.volley.VolleyInterface;

import java.util.List;

/**
 * 用户组-选择用户组
 *
 */

public class UserGroupGroupsActivity extends BaseActivity {

    /**
     * Kept as a field so the anonymous callbacks below can pass the activity, where a bare this
     * would mean the callback object.
     */
    private Context context = this;

    /**
     * Replaced by a new list on each successful fetch.
     */
    private List<UserGroup> datas;
    private TextView tv_ok;
    private ImageView iv_goback;
    private ListView lv_group;
    /**
     * Stays null until the first fetch succeeds, which is why the OK handler checks it.
     */
    private UserGroupAdapter adapter;

    private View footer;

    private TextView tv_new;

    @Override
    public void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_usergroup_groups);
    }

    @Override
    public void initViews() {
        super.initViews();
        tv_ok = (TextView) findViewById(R.id.tv_tabbar_ok);
        tv_ok.setVisibility(View.VISIBLE);
        iv_goback = (ImageView) findViewById(R.id.iv_tabbar_goback);
        iv_goback.setVisibility(View.VISIBLE);
        lv_group = (ListView) findViewById(R.id.lv_usergroup_groups);

        // Inflated once and reused on every refresh, so the footer-count check in onResume keeps
        // it from being added twice.
        footer = View.inflate(context, R.layout.item_group_footer, null);
        tv_new = (TextView) footer.findViewById(R.id.tv_footer_newgroup);
    }

    @Override
    public void initData() {
        super.initData();
        setTile("用户组");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running in onResume rather than initData means the list reloads after returning from the
        // create screen.
        UserGroupAPI.getGroups(context, new VolleyInterface(context,
                VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String response) {
                datas = UserGroup.getUserGroup(response);
                adapter = new UserGroupAdapter(context, UserGroupGroupsActivity.this, datas);
                // The footer is added once, before the first setAdapter, because older ListView
                // versions only accept footers added before an adapter is set.
                if (lv_group.getFooterViewsCount() == 0) lv_group.addFooterView(footer);
                lv_group.setAdapter(adapter);
            }
        });
    }

    @Override
    public void initListeners() {
        super.initListeners();
        lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only redraws the rows. This handler records no choice itself; the id and name
                // sent on OK come from the adapter's getters, and the adapter is given this
                // activity.
                adapter.notifyDataSetChanged();
            }
        });
        iv_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("user_group_id", "");
                intent.putExtra("user_group_name", "");
                // The same code 105 is used on every exit, so the caller tells a cancel apart from
                // a choice by the empty id and name.
                setResult(105, intent);
                finish();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores OK tapped before the first fetch has built the adapter.
                if (adapter == null) return;
                Intent intent = new Intent();
                intent.putExtra("user_group_id", adapter.getUser_group_id());
                intent.putExtra("user_group_name", adapter.getUser_group_name());
                setResult(105, intent);
                finish();
            }
        });
        tv_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, UserGroupCreateActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("user_group_id", "");
        intent.putExtra("user_group_name", "");
        setResult(105, intent);
        // The result is set before super.onBackPressed because that call finishes the activity.
        super.onBackPressed();
    }

}
