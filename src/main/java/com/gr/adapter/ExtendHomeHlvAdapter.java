/*
 * Fills a RecyclerView from an ACache. The item count is read once from "hlvNum", and item i shows
 * the string at "hlvName"+i and the bitmap at "hlvPic"+i. Row clicks go to a MyItemClickListener,
 * which each holder captures when it is created.
 */
package com.gr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.utils.ACache;
import com.gr.utils.LogUtils;
import com.gr.utils.StringUtil;

public class ExtendHomeHlvAdapter extends
		RecyclerView.Adapter<ExtendHomeHlvAdapter.ViewHolder> {
	private ACache aCache;
	private Context context;

	private int number;


	public static class ViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {
		public TextView tv_name;
		public ImageView iv_pic;
		private MyItemClickListener mListener;

		public ViewHolder(View itemView, MyItemClickListener listener) {
			super(itemView);

			iv_pic = ((ImageView) itemView
					.findViewById(R.id.iv_item_extend_home_hlv_pic));
			tv_name = ((TextView) itemView
					.findViewById(R.id.tv_item_extend_home_hlv_name));
			mListener = listener;
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (mListener != null) {
				// Reports the holder's position at click time, not the position it had when it was
				// bound.
				mListener.onItemClick(v, getPosition());
			}
		}
	}

	public ExtendHomeHlvAdapter(Context context, ACache aCache) {
		this.context = context;
		this.aCache = aCache;
		// A missing or empty "hlvNum" gives zero items. A non-numeric value makes Integer.parseInt
		// throw NumberFormatException in the constructor.
		String num = aCache.getAsString("hlvNum");
		if(!StringUtil.isEmpty(num)) {
			number = Integer.parseInt(num);
		}  else {
			number = 0;
		}
	}

	// 创建新view，即RecyclerView每个Item的view，这个view需要自己去定义。
	// 在这个方法里，我们将每个Item的视图View引进来。
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(
				R.layout.item_extend_home_hbutton, viewGroup, false);
		// The current listener is copied into the holder here. A listener set after holders exist
		// does not reach them, and a null listener makes clicks do nothing.
		ViewHolder vh = new ViewHolder(v, mItemClickListener);

		return vh;
	}

	// 替换新view
	// 我们在这里进行每个子项目的数据赋值，让RecyclerView滑动起来有数据的感觉。
	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int i) {
		// Keys are built from the adapter position, for example position 2 reads "hlvName2" and
		// "hlvPic2".
		viewHolder.tv_name.setText(aCache.getAsString("hlvName" + i));
		LogUtils.e("" + aCache.getAsBitmap("hlvPic" + i));
		viewHolder.iv_pic.setImageBitmap(aCache.getAsBitmap("hlvPic" + i));
	}

	// 子项目数量
	@Override
	public int getItemCount() {
		// Fixed at construction. Later writes to "hlvNum" in the cache do not change the count.
		return number;
	}

	private MyItemClickListener mItemClickListener;

	public interface MyItemClickListener {
		void onItemClick(View view, int postion);
	}

	public void setOnItemClickListener(MyItemClickListener listener) {
		this.mItemClickListener = listener;
	}

}
