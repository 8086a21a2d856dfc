/*
 * Shows a hospital's reviews in a pull-to-refresh list, loaded page by page through
 * HospitalAPI.getHospitalReview. Pulling down reloads page 1, which clears the list, and so does
 * every resume. Pulling up asks for the page after p. The write button passes the same id and name
 * on to HospitalAppraiseWriteActivity.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.gr.adapter.HospitalReviewAdapter;
import com.gr.model.api.HospitalAPI;
import com.gr.model.bean.HospitalReview;
import com.gr.model.bean.HospitalReviewData;
import com.gr.volley.VolleyInterface;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 医院评价：a hospital's reviews, page by page ("hospital_id", "hospital_name" extras), with a
 * button to write one.
 */
public class HospitalAppraiseShowActivity extends BaseActivity {
	private Context context = this;
	private ImageView iv_goback;
	private PullToRefreshListView lv_review;
	private Button btn_write;
	private HospitalReviewAdapter adapter;
	private List<HospitalReview> reviews;
	private String hospital_id, hospital_name;
	/** Last page loaded, starting at 1. */
	private int p = 1;

	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_hospital_appraise_show);
	}

	@Override
	public void initViews() {
		super.initViews();
		iv_goback = (ImageView) findViewById(R.id.iv_tabbar_goback);
		iv_goback.setVisibility(View.VISIBLE);
		lv_review = (PullToRefreshListView) findViewById(R.id.lv_hospital_appraise_show);
		// BOTH lets the list be pulled down to reload and pulled up for the next page.
		lv_review.setMode(PullToRefreshBase.Mode.BOTH);
		btn_write = (Button) findViewById(R.id.btn_hospital_appraise_show_write);
	}

	@Override
	public void initData() {
		super.initData();
		hospital_id = getIntent().getStringExtra("hospital_id");
		hospital_name = getIntent().getStringExtra("hospital_name");
		// Without a name extra, the title falls back to the generic heading.
		setTile(hospital_name == null ? "医院评价" : hospital_name);
		reviews = new ArrayList<HospitalReview>();
		adapter = new HospitalReviewAdapter(context, reviews);
		lv_review.setAdapter(adapter);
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
		btn_write.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, HospitalAppraiseWriteActivity.class);
				intent.putExtra("hospital_id", hospital_id);
				intent.putExtra("hospital_name", hospital_name);
				startActivity(intent);
			}
		});
		lv_review.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pulls turn off MyApplication's loading-box flag; the load started from onResume
				// leaves it as it is.
				MyApplication.isloading = false;
				getReview(1);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				MyApplication.isloading = false;
				// Asks for the page after the last one that brought rows: with p at 2, this
				// requests page 3.
				getReview(p + 1);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads from page 1 on every return, so a review just written shows up.
		getReview(1);
	}

	private void getReview(final int page) {
		// Each review request goes out with MyApplication's cache flag off.
		MyApplication.iscache = false;
		HospitalAPI.getHospitalReview(context, hospital_id, page + "", new VolleyInterface(context,
				VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
			@Override
			public void onSuccess(String response) {
				HospitalReviewData data = HospitalReviewData.getHospitalReviewData(response);
				// A response that cannot be parsed is treated like an empty page.
				List<HospitalReview> list = data == null ? null : data.getList();
				// Page 1 replaces the list even when it comes back empty, so no older rows stay on
				// screen.
				if (page == 1) {
					reviews.clear();
				}
				// p moves only when rows arrive: with p at 3, an empty page 4 leaves p at 3, so
				// the next pull-up asks for page 4 again.
				if (list != null && list.size() > 0) {
					reviews.addAll(list);
					p = page;
				}
				adapter.notifyDataSetChanged();
				lv_review.onRefreshComplete();
			}

			@Override
			public void onError(VolleyError error) {
				// The refresh header is closed on failure as well as on success.
				lv_review.onRefreshComplete();
			}
		});
	}
}
