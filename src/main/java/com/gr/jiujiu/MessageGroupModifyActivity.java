/*
 * Lets the user rename a message group. The group id arrives as the "group_id" intent extra, and
 * the text typed in the edit box is sent to the server through MessageGroupAPI. On success the
 * activity closes and hands the new name back to its caller.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.gr.model.api.MessageGroupAPI;
import com.gr.volley.VolleyInterface;

public class MessageGroupModifyActivity extends BaseActivity implements View.OnClickListener {

	private ImageView iv_goback;
	private Context context = this;
	private EditText edt_modify;
	private Button btn_confirm;
	private String group_id;

	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_messagegroup_modify);
	}

	@Override
	public void initViews() {
		super.initViews();
		iv_goback = (ImageView) findViewById(R.id.iv_tabbar_goback);
		iv_goback.setVisibility(View.VISIBLE);
		edt_modify = (EditText) findViewById(R.id.edt_messagegroup_modify);
		btn_confirm = (Button) findViewById(R.id.btn_messagegroup_confirm);
	}

	@Override
	public void initData() {
		super.initData();
		setTile("备注名字");
		// Read once here and reused by every confirm click; if the extra is absent the id is null
		// and is still passed to the request.
		group_id = getIntent().getStringExtra("group_id");
	}

	@Override
	public void initListeners() {
		super.initListeners();
		btn_confirm.setOnClickListener(this);
		iv_goback.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tabbar_goback:
			finish();
			break;
		case R.id.btn_messagegroup_confirm:
			// Captured as final so the success callback returns exactly the text that was sent,
			// even if the box changes before the reply arrives; an empty box is sent as an empty
			// name.
			final String name = edt_modify.getText().toString();
			MessageGroupAPI.modifyGroupName(context, name, group_id, new VolleyInterface(context, VolleyInterface.mlistener,
					VolleyInterface.mErrorlistener) {

				@Override
				public void onSuccess(String result) {
					Intent mIntent = new Intent();
					mIntent.putExtra("newname", name);
					// The caller reads the new name from the "newname" extra, with result code 0.
					setResult(0, mIntent);
					finish();
				}
			});

			break;
		default:
			break;
		}
	}

}
