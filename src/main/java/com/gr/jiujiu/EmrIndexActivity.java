/*
 * Lets the user add or edit a checkup record. EmrAPI.EmrIndex loads the sections for the "id"
 * extra, and their titles fill the left list. The chosen section and ll_right are then passed to
 * fa.setRightLayout. Saving collects every non-empty Field value from every section in data into
 * the shared params map, together with the id and any uploaded photo name. It sends the map with
 * EmrAPI.Add and finishes the screen on success.
 */
package com.gr.jiujiu;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gr.adapter.EmrLeftAdapter;
import com.gr.model.api.EmrAPI;
import com.gr.model.bean.Emr;
import com.gr.model.bean.EmrItem;
import com.gr.model.bean.EmrLeft;
import com.gr.model.bean.Field;
import com.gr.utils.EmrFactory;
import com.gr.utils.ImageUpdateUtils;
import com.gr.utils.LogUtils;
import com.gr.volley.VolleyInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 产检记录
 */
public class EmrIndexActivity extends BaseActivity {
	private Context context = this;
	public static ImageUpdateUtils imageUpdateUtils;
	private EmrFactory fa;
	private ListView lv_left;
	private LinearLayout ll_right;
	private Dialog loadingDialog;
	private List<Emr> data;

	private TextView tv_ok;
	private EmrLeftAdapter adapter;
	private TextView tv_show;
	private ImageView iv_back;
	private List<EmrLeft> item;
	/**
	 * Shared by the upload listener and add(), so a photo name stored before saving is sent with
	 * the form.
	 */
	private HashMap<String, String> params;
	private String id = "";

	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_emr_index);
	}

	@Override
	public void initViews() {
		super.initViews();
		tv_show = (TextView) findViewById(R.id.tv_emr_show);

		lv_left = (ListView) findViewById(R.id.lv_emr_left);
		ll_right = (LinearLayout) findViewById(R.id.ll_emr_right);

		tv_ok = (TextView) findViewById(R.id.tv_tabbar_ok);
		tv_ok.setVisibility(View.VISIBLE);
		tv_show.setText("产检记录是您健康档案的一部分，啾啾将会生成妊娠图");
		iv_back = (ImageView) findViewById(R.id.iv_tabbar_goback);
		iv_back.setVisibility(View.VISIBLE);

	}

	@Override
	public void initData() {
		super.initData();
		params = new HashMap<>();
		id = getIntent().getStringExtra("id");
		tv_ok.setText("保存");
		// A null or empty "id" extra selects add mode, and id is then forced to "" so that add()
		// puts an empty string under "id" rather than null.
		if (!TextUtils.isEmpty(id)) {
			setTile("编辑产检记录");
		} else {
			setTile("添加产检记录");
			id = "";
		}
		imageUpdateUtils = new ImageUpdateUtils(context);
		imageUpdateUtils.setOnImageListener(new ImageUpdateUtils.OnImageListener() {

			@Override
			public void upImageSuccess(String pic_name, String veiw, ImageView imageView) {
				// fa is only assigned further down, but this runs after an upload completes, so
				// fa.photokey can be read by then.
				params.put(fa.photokey, pic_name);
			}
		});

		fa = new EmrFactory(context, this, ll_right);

		EmrAPI.EmrIndex(context, id, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {

			@Override
			public void onSuccess(String result) {
				// Each section title becomes one left-list row, so row i matches data.get(i). The
				// first row starts selected and its section is shown at once.
				data = Emr.getEmrList(result);
				item = new ArrayList<EmrLeft>();
				for (int i = 0; i < data.size(); i++) {
					EmrLeft emrLeft = new EmrLeft();
					emrLeft.setItemName(data.get(i).getTitle());
					item.add(emrLeft);
				}
				adapter = new EmrLeftAdapter(context, item);
				adapter.setSelectedPosition(0);

				fa.setRightLayout(data.get(0), adapter, item, 0);

				lv_left.setAdapter(adapter);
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
		lv_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
				// Invalidating redraws the rows with the new highlight. ll_right is emptied first
				// so the previous section's views do not stay above the new ones.
				adapter.setSelectedPosition(position);
				adapter.notifyDataSetInvalidated();
				ll_right.removeAllViews();
				fa.setRightLayout(data.get(position), adapter, item, position);

			}

		});

		tv_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				add();

			}
		});
	}

	private void add() {
		// data stays null until the load callback runs, so a save tapped earlier does nothing.
		if (data == null) {
			return;
		}
		params.put("id", id);
		for (int i = 0; i < data.size(); i++) {
			List<EmrItem> list = data.get(i).getItem();
			for (int j = 0; j < list.size(); j++) {

				List<Field> field = data.get(i).getItem().get(j).getField();
				for (int j2 = 0; j2 < field.size(); j2++) {
					Field field2 = field.get(j2);
					// Empty values are left out, and when two fields share a form name, the later
					// one in section order wins.
					if (!TextUtils.isEmpty(field2.getValue())) {
						params.put(field2.getForm_name(), field2.getValue());
					}
				}
			}
		}
		LogUtils.i(params.toString());

		EmrAPI.Add(context, params, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {

			@Override
			public void onSuccess(String result) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the static reference so it does not keep the instance that was built with this
		// screen's context.
		imageUpdateUtils = null;
	}

}
