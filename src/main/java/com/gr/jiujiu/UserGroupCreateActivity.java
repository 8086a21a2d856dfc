/*
 * Creates a user group from a typed name and the members shown in a grid. The member list starts
 * empty and is replaced in onRestart by whatever the shared MyApplication.chooseuser list holds
 * when the activity comes back to the foreground. OK sends the name and the members' ids through
 * UserGroupAPI.CreateGroup and closes the screen only after a successful response.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gr.adapter.UserGroupUsersAdapter;
import com.gr.customview.WrapHeightGridView;
import com.gr.model.api.UserGroupAPI;
import com.gr.model.bean.SortModel;
import com.gr.utils.StringUtil;
import com.gr.volley.VolleyInterface;

import java.util.ArrayList;
import java.util.List;

public class UserGroupCreateActivity extends BaseActivity {

	private ImageView iv_goback;
	private TextView tv_ok;
	private Context context = this;
	private EditText edt_groupname;
	private WrapHeightGridView gv_users;
	private UserGroupUsersAdapter adapter;
	private List<SortModel> users;
	/**
	 * Rebuilt from the grid's current users on every OK press, so earlier presses leave no
	 * leftovers.
	 */
	private List<String> ids;
	private String groupname;
	
	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_usergroup_create);
	}

	@Override
	public void initViews() {
		super.initViews();
		tv_ok = (TextView) findViewById(R.id.tv_tabbar_ok);
		tv_ok.setVisibility(View.VISIBLE);
		iv_goback = (ImageView) findViewById(R.id.iv_tabbar_goback);
		iv_goback.setVisibility(View.VISIBLE);
		edt_groupname = (EditText) findViewById(R.id.edt_usergroup_groupname);
		gv_users = (WrapHeightGridView) findViewById(R.id.gv_usergroup_users);
	}

	@Override
	public void initData() {
		super.initData();
		setTile("新建组");
		users = new ArrayList<SortModel>();
		ids = new ArrayList<String>();
		adapter = new UserGroupUsersAdapter(context, users);
		gv_users.setAdapter(adapter);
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
		
		tv_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The name is sent as typed; an empty name is not stopped here.
				groupname = edt_groupname.getText().toString();
				// The ids are those of the users the grid shows now: its delete button removes from that list.
				ids.clear();
				for (SortModel user : users) {
					ids.add(user.getId());
				}
				// The ids are joined using the "," separator passed here.
				UserGroupAPI.CreateGroup(context, groupname, StringUtil.combine(ids, ","), new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
					
					@Override
					public void onSuccess(String response) {
						// Only a successful response closes the screen; on failure it stays open
						// for another try.
						finish();
					}
				});
			}
		});
		
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		
		// onRestart runs on return from another activity. The grid is rebound to the shared
		// MyApplication.chooseuser list, which becomes the users list that OK sends.
		users = MyApplication.chooseuser;
		// A new adapter is needed because users now points to a different list object, and the old
		// adapter would keep showing the old one.
		adapter = new UserGroupUsersAdapter(context, users);
		gv_users.setAdapter(adapter);
	}
}
