/*
 * Binds the items of one check record into a list. Each row shows an item name and, depending on
 * the first field's field_id, a text value, a comparison label or an image. Only the first one or
 * two entries of each item's field list are read. Views are recycled through a ViewHolder, and the
 * first field's info text is written to the comparison label for each row that has at least one
 * field.
 */
package com.gr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.model.bean.RecordSingleBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RecordSingleInLvAdapter extends BaseAdapter {
	private Context context;
	private List<RecordSingleBean.ItemEntity> lists;
	/**
	 * Shared ImageLoader singleton; it must have been initialized before displayImage is called.
	 */
	private ImageLoader imageLoader;

	public RecordSingleInLvAdapter(Context context, List<RecordSingleBean.ItemEntity> lists) {
		this.context=context;
		this.lists=lists;
		imageLoader = ImageLoader.getInstance();

	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_record_single_in_lv, null);
			holder.tv_compare_higher = (TextView) convertView.findViewById(R.id.tv_item_record_single_in_compare_high);
			holder.tv_key = (TextView) convertView.findViewById(R.id.item_record_single_in_key);
			holder.tv_value = (TextView) convertView.findViewById(R.id.item_record_single_in_value);
			holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_item_record_single_in_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
        // Default value text. Any exception here, such as an empty field list, is swallowed, and
        // the value text is cleared.
        try{
            holder.tv_value.setText(lists.get(position).getField().get(0).getField_value());
        }catch (Exception e)
        {
            holder.tv_value.setText("");

        }
		holder.tv_key.setText(lists.get(position).getItem_name());
		// Reset on each bind because the image branch below hides the value text, and rows are
		// recycled.
		holder.tv_value.setVisibility(View.VISIBLE);
		List<RecordSingleBean.ItemEntity.FieldEntity> field = lists.get(position).getField();
		// An empty field list skips every branch and keeps the cleared value text set by the catch
		// above.
		if (field.size() > 0) {
            // Type 4 chooses between two fields. With two fields whose first value is, say, "1",
            // the second field's value is shown. If the first value is "0" or empty, the first
            // field's info is shown instead.
            if (field.get(0).getField_id().equals("4")) {
				holder.iv_img.setVisibility(View.GONE);
				holder.tv_compare_higher.setVisibility(View.GONE);
                if (field.size() == 1) {
					holder.tv_value.setText(lists.get(position).getField().get(0).getInfo());
				} else if (field.size() == 2) {
                    if (!"0".equals(lists.get(position).getField().get(0).getField_value()) && !"".equals(lists.get(position).getField().get(0).getField_value())) {
						holder.tv_value.setText(lists.get(position).getField().get(1).getField_value());
					} else
						holder.tv_value.setText(lists.get(position).getField().get(0).getInfo());
				}
			} else if (field.get(0).getField_id().equals("1")) {
				// Type 1 shows the comparison label alongside the raw value.
				holder.tv_compare_higher.setVisibility(View.VISIBLE);
				holder.iv_img.setVisibility(View.GONE);
				holder.tv_value.setText(lists.get(position).getField().get(0).getField_value());
			} else if (field.get(0).getField_id().equals("5")) {
				// Type 5 treats the first field's value as an image URI and hides the value text.
				holder.iv_img.setVisibility(View.VISIBLE);
				holder.tv_value.setVisibility(View.GONE);
                holder.tv_key.setText(lists.get(position).getItem_name());
				imageLoader.displayImage(lists.get(position).getField().get(0).getField_value(),holder.iv_img);
			}else if (field.get(0).getField_id().equals("2")) {
                // Type 2 ends with the comparison label hidden, because the later GONE overrides
                // this VISIBLE.
                holder.tv_compare_higher.setVisibility(View.VISIBLE);
                holder.iv_img.setVisibility(View.GONE);
                holder.tv_compare_higher.setVisibility(View.GONE);
                holder.tv_value.setText(lists.get(position).getField().get(0).getField_value());
            }
				// Runs for every type, so a label hidden above still has its text set.
				holder.tv_compare_higher.setText(lists.get(position).getField().get(0).getInfo());
		}
		return convertView;
	}
	private class ViewHolder {
		private TextView tv_key, tv_value, tv_compare_higher;
		private ImageView iv_img;
	}
}
