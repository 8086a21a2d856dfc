/*
 * Builds the live-streaming home tab on BaseFragment's initView/initData hooks. initData sends two
 * LiveAPI requests: one for "STARTING" streams that fill an auto-advancing ViewPager carousel, and
 * one for "RECOMMEND" streams that fill a list. A Handler moves the carousel forward 2 s after
 * initData and then every 5 s, until onDestroy removes the pending callbacks. List taps hand the
 * position and the recommended list to LiveIntentUtil, and the search icon opens
 * LiveSearchActivity.
 */
package com.gr.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gr.adapter.AdPagerAdapter;
import com.gr.adapter.LiveListAdapter;
import com.gr.customview.NoScrollListView;
import com.gr.customview.ViewPagerWithSelfTouch;
import com.gr.jiujiu.LiveSearchActivity;
import com.gr.jiujiu.MyApplication;
import com.gr.jiujiu.R;
import com.gr.model.api.LiveAPI;
import com.gr.model.bean.LiveListBean;
import com.gr.utils.LiveIntentUtil;
import com.gr.volley.VolleyInterface;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LiveHomeFragment extends BaseFragment {
	private Context context;
	private View v;
	private ViewPagerWithSelfTouch mViewpagerOfAd;
	private AdPagerAdapter mAdapterOfCarousel;
	private NoScrollListView listView;
	private LiveListAdapter list_adapter;
	private List<LiveListBean> lists;
	private ImageLoader imageLoader;
	private LinearLayout ll_living;
	/**
	 * Sent as the page of the recommended request; nothing in this class changes it, so page 1 is
	 * always requested.
	 */
	private int p = 1;
	private ImageView iv_search;

	@Override
	public View initView(LayoutInflater inflater) {
		context = getActivity();
		v = LayoutInflater.from(context).inflate(
				R.layout.fragment_live_home, null);
		mViewpagerOfAd = (ViewPagerWithSelfTouch) v
				.findViewById(R.id.vp_live_home);
		listView = (NoScrollListView) v.findViewById(R.id.nlv_live_home_list);
		iv_search = (ImageView) v.findViewById(R.id.iv_tabbar_search);
		ll_living = (LinearLayout) v.findViewById(R.id.ll_live_home_living);
		return v;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		imageLoader = ImageLoader.getInstance();
		// The first carousel step runs after 2000 ms. Each MyRunable then schedules the next one.
		mHandler.postDelayed(new MyRunable(), 2000);
		setTitle("啾啾直播");
		MyApplication.iscache = false;
		// 拿直播状态的直播
		// 加载直播状态的轮播
		LiveAPI.getPlayList(context, "1", "STARTING", "Viewpager",
				new VolleyInterface(context, VolleyInterface.mlistener,
						VolleyInterface.mErrorlistener) {

					@Override
					public void onSuccess(String response) {
						final List<LiveListBean> bean = LiveListBean
								.getLiveList(response);
						// An empty result hides the whole live section instead of showing an empty
						// carousel.
						if (bean.size() > 0) {
							ll_living.setVisibility(View.VISIBLE);
							List<LinearLayout> layoutList = new ArrayList<LinearLayout>();
							for (int i = 0; i < bean.size(); i++) {
								LinearLayout layout = (LinearLayout) LayoutInflater
										.from(context).inflate(
												R.layout.vp_live_home, null);
								ImageView imageView = (ImageView) layout
										.findViewById(R.id.iv_live_home_vp);
								TextView textView = (TextView) layout
										.findViewById(R.id.tv_live_home_vp);
								imageLoader.displayImage(bean.get(i)
										.getImg_url(), imageView);
								textView.setText(bean.get(i).getTitle());
								// Pages are added in the same order as the beans, so page i shows
								// bean i, which is the list passed to AdPagerAdapter.
								layoutList.add(i, layout);
							}
							mAdapterOfCarousel = new AdPagerAdapter(layoutList,
									context, bean);
							mViewpagerOfAd.setAdapter(mAdapterOfCarousel);
						} else {
							ll_living.setVisibility(View.GONE);
						}
					}
				});
		MyApplication.iscache = false;
		MyApplication.isloading = false;

		LiveAPI.getPlayList(context, p + "", "RECOMMEND", "LiveHomeFragment",
				new VolleyInterface(context, VolleyInterface.mlistener,
						VolleyInterface.mErrorlistener) {

					@Override
					public void onSuccess(String response) {
						// Each successful response replaces both the list and the adapter, so list
						// positions always index into the list being shown.
						lists = new ArrayList<LiveListBean>();
						lists = LiveListBean.getLiveList(response);

						list_adapter = new LiveListAdapter(context, false,
								lists);
						listView.setAdapter(list_adapter);
					}
				});

		// 设置item的点击事件
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes into the field holding the latest recommended response,
				// which is the same list the adapter displays.
				LiveIntentUtil.putIntent(context, position, lists);
			}
		});
		// 搜索点击事件
		iv_search.setVisibility(View.VISIBLE);
		iv_search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, LiveSearchActivity.class));
			}
		});

	}

	@Override
	public void onDestroy() {
		// All pending runnables are removed so that the 5-second chain stops and no longer touches
		// the ViewPager after the fragment is destroyed.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Created when the fragment is constructed, so it is bound to the Looper of the constructing
	 * thread and its runnables run on that thread.
	 */
	private Handler mHandler = new Handler();

	class MyRunable implements Runnable {

		@Override
		public void run() {
			// Steps one page forward from the current item and then reposts a new runnable after
			// 5000 ms, so the carousel keeps advancing until onDestroy.
			int index = mViewpagerOfAd.getCurrentItem();
			index++;
			mViewpagerOfAd.setCurrentItem(index);
			mHandler.postDelayed(new MyRunable(), 5000);
		}
	}
}
