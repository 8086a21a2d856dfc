/*
 * Diary search screen. Pressing Enter in the text field hides the soft keyboard and sends the
 * field's current text to MessageAPI.diarySearch, whose parsed result is stored in dataEntity. The
 * cancel text finishes the activity. initListeners attaches the listeners to views found in
 * initViews, so initViews must run first.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.gr.model.api.MessageAPI;
import com.gr.model.bean.DataEntity;
import com.gr.volley.VolleyInterface;

import java.util.List;

public class DiaryOthersDiarySearchActivity extends BaseActivity implements View.OnClickListener{

	private TextView tV_cancle;
	private EditText eT_searchText;
	private Context context;
	private String search_content;
	private List<DataEntity> dataEntity;

	@Override
	public void setContentView() {
		super.setContentView();
		// Assigned before the layout is set, so the key listener's Volley request has a context.
		context = this;
		setContentView(R.layout.activity_message_search);
	}

	@Override
	public void initViews() {
		super.initViews();
		tV_cancle = (TextView) findViewById(R.id.tv_mesage_cancle);
		eT_searchText = (EditText) findViewById(R.id.edt_message_search);
	}

	@Override
	public void initData() {
		super.initData();
		// This read happens at setup, before the user has typed anything. The text that is
		// actually sent is read again when Enter is pressed.
		search_content = eT_searchText.getText().toString();
	}

	@Override
	public void initListeners() {
		tV_cancle.setOnClickListener(this);
		eT_searchText.setOnClickListener(this);
		eT_searchText.setOnKeyListener(onKeyListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_mesage_cancle:
			finish();
			break;
		default:
			break;
		}
	}

	private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
		
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean flag = false;
			// Only the key code is checked, not the action. The down and up events of one Enter
			// press each match, and each one sends a search.
			if( keyCode == KeyEvent.KEYCODE_ENTER){
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
				}
				search_content = eT_searchText.getText().toString();
				MessageAPI.diarySearch(context, "", search_content, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
					
					@Override
					public void onSuccess(String result) {
						dataEntity = DataEntity.getDataList(result);
					}
				});
				// Returning true consumes Enter, so the EditText does no default handling of it.
				// Every other key returns false and passes through.
				flag = true;
			}
			return flag;
		}
	};
}
