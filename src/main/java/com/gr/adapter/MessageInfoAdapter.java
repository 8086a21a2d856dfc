/*
 * Builds a fixed four-row profile screen: row 0 shows location and distance, row 1 a post list,
 * row 2 a photo grid and row 3 a video grid. The constructor takes the user, posts, photos and
 * videos from the first map in the list, under the keys "user", "message", "photo" and "video", so
 * that element must exist and hold those types. getView inflates each row's layout once per view
 * type and caches its views in a matching holder class. On every bind it builds a fresh child
 * adapter for the list or grid rows.
 */
package com.gr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gr.customview.FollowListView;
import com.gr.customview.WrapHeightGridView;
import com.gr.jiujiu.R;
import com.gr.model.bean.Album;
import com.gr.model.bean.MessageVideo;
import com.gr.model.bean.WeiboMessage;
import com.gr.model.bean.WeiboMessageUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户首页信息适配器
 *
 */
public class MessageInfoAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<HashMap<String, Object>> datas;
	private WeiboMessageUser user;
	private List<WeiboMessage> messages;
	private List<Album> photos;
	private List<MessageVideo> videos;
	private Context context;
	private ImagesAdapter photoAdapter;
	private ImagesAdapter videoAdapter;
	/**
	 * Static, so other classes can reach the most recently built post adapter without an instance;
	 * it is replaced every time row 1 is bound.
	 */
	public static MessageAdapter messageadapter;
	
	/**
	 * View type ids must run from 0 to getViewTypeCount()-1, and these four values do.
	 */
	final int TYPE_1=0;
	final int TYPE_2=1;
	final int TYPE_3=2;
	final int TYPE_4=3;
	public MessageInfoAdapter(Context context,ArrayList<HashMap<String, Object>> datas) {
		this.context=context;
		this.datas=datas;
		inflater=LayoutInflater.from(context);
		// The casts are unchecked: a value of the wrong type under a key fails here with
		// ClassCastException, while a missing key just leaves the field null.
		user = (WeiboMessageUser) datas.get(0).get("user");
		messages = (List<WeiboMessage>) datas.get(0).get("message");
		photos = (List<Album>) datas.get(0).get("photo");
		videos = (List<MessageVideo>) datas.get(0).get("video");
	}
	
	@Override
	public int getViewTypeCount() {
		return 4;
	}

	@Override
	public int getItemViewType(int position) {
		int type;
		// Positions 0, 1 and 2 map to their own types, and any position of 3 or more falls to the
		// video type.
		switch (position) {
		case 0:
			type = TYPE_1;
			break;
		case 1:
			type = TYPE_2;
			break;
		case 2:
			type = TYPE_3;
			break;
		default:
			type = TYPE_4;
			break;
		}
		return type;
	}

	@Override
	public int getCount() {
		// The row count is fixed at four regardless of how many maps datas holds.
		return 4;
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		ViewHolderInfo vhinfo = null;
		ViewHolderMessage vhmessage = null;
		ViewHolderPhotos vhphotos = null;
		ViewHolderVideos vhvideos = null;
		int type = getItemViewType(position);
		// Each position has its own view type, so a recycled convertView always carries the holder
		// class matching type, which keeps the casts in the reuse branch valid.
		if(convertView==null){		
			//初始化
			switch (type) {
			case TYPE_1:
				vhinfo = new ViewHolderInfo();
				convertView = inflater.inflate(R.layout.item_messagehome_info, null);
				vhinfo.tv_location = (TextView) convertView.findViewById(R.id.tv_homeinfo_location);
				vhinfo.tv_distance = (TextView) convertView.findViewById(R.id.tv_homeinfo_distance);
				convertView.setTag(vhinfo);
				break;
			case TYPE_2:
				vhmessage = new ViewHolderMessage();
				convertView = inflater.inflate(R.layout.item_messagehome_messages, null);
				vhmessage.tv_mesaagecount = (TextView) convertView.findViewById(R.id.tv_homemessage_messagescount);
				vhmessage.flv_messagelist = (FollowListView) convertView.findViewById(R.id.flv_homemessage_messageslist);
				convertView.setTag(vhmessage);
				break;
			case TYPE_3:
				vhphotos = new ViewHolderPhotos();
				convertView = inflater.inflate(R.layout.item_messagehome_photos, null);
				vhphotos.rl_photonum = (RelativeLayout) convertView.findViewById(R.id.rl_homephoto_num);
				vhphotos.tv_photocount = (TextView) convertView.findViewById(R.id.tv_homephoto_photoscount);
				vhphotos.wrg_photolist = (WrapHeightGridView) convertView.findViewById(R.id.whg_homephoto_photolist);
				convertView.setTag(vhphotos);
				break;
			case TYPE_4:
				vhvideos = new ViewHolderVideos();
				convertView = inflater.inflate(R.layout.item_messagehome_videos, null);
				vhvideos.rl_videonum = (RelativeLayout) convertView.findViewById(R.id.rl_homevideo_num);
				vhvideos.tv_videocount = (TextView) convertView.findViewById(R.id.tv_homevideo_videoscount);
				vhvideos.wrg_videolist = (WrapHeightGridView) convertView.findViewById(R.id.whg_homevideo_videoslist);
				convertView.setTag(vhvideos);
				break;

			default:
				break;
			}
		}else{
			//复用
			switch (type) {
			case TYPE_1:
				vhinfo = (ViewHolderInfo) convertView.getTag();
				break;
			case TYPE_2:
				vhmessage = (ViewHolderMessage) convertView.getTag();
				break;
			case TYPE_3:
				vhphotos = (ViewHolderPhotos) convertView.getTag();
				break;
			case TYPE_4:
				vhvideos = (ViewHolderVideos) convertView.getTag();
				break;

			default:
				break;
			}
		}
		
		//填充数据
		switch (type) {
		case TYPE_1:
			vhinfo.tv_location.setText(user.getLocation());
			vhinfo.tv_distance.setText(user.getDistance());
			break;
		case TYPE_2:
			vhmessage.tv_mesaagecount.setText("全部(" + user.getMessage_count()+ ")");
			// A new MessageAdapter is built on every bind of row 1, over the same messages list,
			// and it also replaces the static reference.
			messageadapter = new MessageAdapter(context, messages, 1, "indexinfo");
			vhmessage.flv_messagelist.setAdapter(messageadapter);
			break;
		case TYPE_3:
			// The count header is made visible on every bind, and the total comes from the user
			// object rather than from the size of the photos list.
			vhphotos.rl_photonum.setVisibility(View.VISIBLE);
			vhphotos.tv_photocount.setText("全部(" + user.getPicture_count() + ")");
			// The photo row passes the photo list with null for videos, and the video row below
			// passes the reverse.
			photoAdapter = new ImagesAdapter(context, photos, null);
			vhphotos.wrg_photolist.setAdapter(photoAdapter);
			break;
		case TYPE_4:
			vhvideos.rl_videonum.setVisibility(View.VISIBLE);
			vhvideos.tv_videocount.setText("全部(" + user.getVideo_count() + ")");
			videoAdapter = new ImagesAdapter(context, null, videos);
			vhvideos.wrg_videolist.setAdapter(videoAdapter);
			break;

		default:
			break;
		}
		
		return convertView;
	}
	
	public static class ViewHolderInfo{
		public TextView tv_location;
		public TextView tv_distance;
	}
	
	public static class ViewHolderMessage{
		public TextView tv_mesaagecount;
		public FollowListView flv_messagelist;
	}
	
	public static class ViewHolderPhotos{
		public RelativeLayout rl_photonum;
		public TextView tv_photocount;
		public WrapHeightGridView wrg_photolist;
	}
	public static class ViewHolderVideos{
		public RelativeLayout rl_videonum;
		public TextView tv_videocount;
		public WrapHeightGridView wrg_videolist;
	}
}
