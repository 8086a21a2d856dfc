/*
 * Lets the user pick a visibility level for a post and returns it to the caller with result code
 * 101. auth_id holds "1" to "4", shown by one of four check icons, and auth holds the matching
 * label. Options "3" and "4" open UserGroupGroupsActivity for a result, and the group id and name
 * it returns are stored. Confirming requires a group for "3" or "4". Cancel and back both return
 * auth_id "1" with empty strings.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gr.utils.LogUtils;
import com.gr.utils.ToastUtils;

/**
 * 选择分组(可用于发文模块)
 * 
 */
public class MessagePrivateChooseActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Request code for the group picker, matched again in onActivityResult.
	 */
	private static final int RERESULT_GROUP = 105;

	private Context context = this;
	private TextView tv_cancel; // 取消
	private TextView tv_ok; // 完成
	private LinearLayout ll_public; // 公开
	private LinearLayout ll_private; // 私密
	private LinearLayout ll_part; // 分组可见
	private LinearLayout ll_forbid; // 分组不可见
	private ImageView iv_public; // 公开图标
	private ImageView iv_private; // 私密图标
	private ImageView iv_part; // 分组可见图标
	private ImageView iv_forbid; // 分组不可见图标
	private String auth_id = "1"; // 微博的权限编号
	private String user_group_id = ""; // 用户分组ID
	private String user_group_name = ""; // 用户分组名称
	/**
	 * Set only when a row is clicked, so confirming a preselected auth_id without clicking returns
	 * an empty auth.
	 */
	private String auth = "";	// 状态

	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_message_private);
	}

	@Override
	public void initViews() {
		super.initViews();
		tv_cancel = (TextView) findViewById(R.id.tv_tabbar_cancel);
		tv_cancel.setVisibility(View.VISIBLE);
		tv_ok = (TextView) findViewById(R.id.tv_tabbar_ok);
		tv_ok.setVisibility(View.VISIBLE);
		ll_public = (LinearLayout) findViewById(R.id.ll_choose_public);
		ll_private = (LinearLayout) findViewById(R.id.ll_choose_private);
		ll_part = (LinearLayout) findViewById(R.id.ll_choose_part);
		ll_forbid = (LinearLayout) findViewById(R.id.ll_choose_forbid);
		iv_public = (ImageView) findViewById(R.id.iv_choose_public);
		iv_private = (ImageView) findViewById(R.id.iv_choose_private);
		iv_part = (ImageView) findViewById(R.id.iv_choose_part);
		iv_forbid = (ImageView) findViewById(R.id.iv_choose_forbid);
	}

	@Override
	public void initData() {
		super.initData();
		setTile("");
		// All icons are hidden first, so only the branch below decides which one shows.
		initChoose();
		auth_id = getIntent().getStringExtra("auth_id");
		// A null or empty extra falls back to "1". A value outside "1" to "4" is kept as is, and
		// every icon stays hidden.
		if (TextUtils.isEmpty(auth_id)) {
			auth_id = "1";
			iv_public.setVisibility(View.VISIBLE);
		} else if ("1".equals(auth_id)) {
			iv_public.setVisibility(View.VISIBLE);
		} else if ("2".equals(auth_id)) {
			iv_private.setVisibility(View.VISIBLE);
		} else if ("3".equals(auth_id)) {
			iv_part.setVisibility(View.VISIBLE);
		} else if ("4".equals(auth_id)) {
			iv_forbid.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Hides all four check icons, and each caller then shows the selected one.
	 */
	private void initChoose() {
		iv_public.setVisibility(View.INVISIBLE);
		iv_private.setVisibility(View.INVISIBLE);
		iv_part.setVisibility(View.INVISIBLE);
		iv_forbid.setVisibility(View.INVISIBLE);
	}

	@Override
	public void initListeners() {
		super.initListeners();
		tv_cancel.setOnClickListener(this);
		tv_ok.setOnClickListener(this);
		ll_public.setOnClickListener(this);
		ll_private.setOnClickListener(this);
		ll_part.setOnClickListener(this);
		ll_forbid.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		// 取消
		case R.id.tv_tabbar_cancel:
			intent.putExtra("auth_id", "1");
			intent.putExtra("auth", "");
			intent.putExtra("user_group_id", "");
			intent.putExtra("user_group_name", "");
			// Cancel uses the same code 101 as confirm, so the caller can only tell them apart by
			// the default extras.
			setResult(101, intent);
			finish();
			break;
		// 确定
		case R.id.tv_tabbar_ok:
			// Public and private drop any group picked earlier, for example when the user picks a
			// group and then switches to public.
			if ("1".equals(auth_id) || "2".equals(auth_id)) {
				user_group_id = "";
				user_group_name = "";
			}else {
				// Breaking here skips setResult and finish, so the screen stays open after the
				// toast.
				if (("3".equals(auth_id) || "4".equals(auth_id)) && "".equals(user_group_id)) {
					ToastUtils.showShort(context, "请选择分组");
					break;
				}
			}
			intent.putExtra("auth_id", auth_id);
			intent.putExtra("auth", auth);
			intent.putExtra("user_group_id", user_group_id);
			intent.putExtra("user_group_name", user_group_name);
			setResult(101, intent);
			finish();
			break;
		// 公开可见
		case R.id.ll_choose_public:
			auth_id = "1";
			auth = "公开";
			initChoose();
			iv_public.setVisibility(View.VISIBLE);
			break;
		// 仅自己可见
		case R.id.ll_choose_private:
			auth_id = "2";
			auth = "仅自己可见";
			initChoose();
			iv_private.setVisibility(View.VISIBLE);
			break;
		// 分组可见
		case R.id.ll_choose_part:
			// auth_id changes before the picker returns, and a group picked earlier for "4" stays
			// in user_group_id when switching to "3".
			auth_id = "3";
			auth = "部分可见";
			initChoose();
			iv_part.setVisibility(View.VISIBLE);
			Intent part_intent = new Intent(context,
					UserGroupGroupsActivity.class);
			startActivityForResult(part_intent, RERESULT_GROUP);
			break;
		// 分组不可见
		case R.id.ll_choose_forbid:
			auth_id = "4";
			auth = "不让Ta看";
			initChoose();
			iv_forbid.setVisibility(View.VISIBLE);
			Intent fobid_intent = new Intent(context,
					UserGroupGroupsActivity.class);
			startActivityForResult(fobid_intent, RERESULT_GROUP);
			break;
		}
	}

	/**
	 * back键
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.putExtra("auth_id", "1");
		intent.putExtra("auth", "");
		intent.putExtra("user_group_id", "");
		intent.putExtra("user_group_name", "");
		setResult(101, intent);
		// The result is set before super.onBackPressed finishes the activity, so the caller
		// receives it.
		super.onBackPressed();
	}

	/**
	 * 选择分组返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case RERESULT_GROUP:
			// Overwrites any earlier group choice with what the picker sent back.
			user_group_id = data.getStringExtra("user_group_id");
			user_group_name = data.getStringExtra("user_group_name");
			LogUtils.i("user_group_id" + user_group_id);
			LogUtils.i("user_group_name" + user_group_name);
			break;
		}
	};

}
