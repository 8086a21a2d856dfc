/*
 * Binds health record items to rows that show item_name as the key. The first field's field_id
 * decides whether the row shows plain text, text with a comparison line, or an image loaded
 * through the shared ImageLoader. The list passed to the constructor is read directly on every
 * bind.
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
import com.gr.model.bean.HealthyBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HealthyInLvAdapter extends BaseAdapter {
	private Context context;
	private List<HealthyBean.ItemsEntity.ItemEntity> lists;
	private ImageLoader imageLoader;


	public HealthyInLvAdapter(Context context, List<HealthyBean.ItemsEntity.ItemEntity> lists) {
		super();
		this.context = context;
		this.lists = lists;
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
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent means the layout's root layout parameters are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_record_single_in_lv, null);
			holder.tv_compare_higher = ((TextView) convertView
					.findViewById(R.id.tv_item_record_single_in_compare_high));
			holder.tv_key = ((TextView) convertView
					.findViewById(R.id.item_record_single_in_key));
			holder.tv_value = ((TextView) convertView
					.findViewById(R.id.item_record_single_in_value));
			holder.iv_img = ((ImageView) convertView.findViewById(R.id.iv_item_record_single_in_img));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// An empty field list makes get(0) throw. The exception is swallowed so the key is still
		// bound, and the value text is cleared.
		try {
			holder.tv_value.setText(lists.get(position).getField().get(0)
					.getForm_value());
		} catch (Exception e) {
			holder.tv_value.setText("");
		}
		holder.tv_key.setText(lists.get(position).getItem_name());
		List<HealthyBean.ItemsEntity.ItemEntity.FieldEntity> field = lists.get(position).getField();
		// Branch "5" hides the value text, and rows are recycled, so every bind restores it before
		// a branch is chosen.
		holder.tv_value.setVisibility(View.VISIBLE);
		// With an empty field list, only the key and the cleared value from the catch are shown,
		// and visibility of the image and comparison views stays as the previous binding left it.
		if (field.size() > 0) {
			// field_id "4" shows info as text, or the second field's form_value when the first of
			// two fields is set; "1" shows form_value plus the comparison text, "5" loads
			// form_value as an image, and "2" shows form_value only.
			if (field.get(0).getField_id().equals("4")) {
				holder.iv_img.setVisibility(View.GONE);
				holder.tv_compare_higher.setVisibility(View.GONE);
				// With more than two fields, no case here matches, so the text stays as the first
				// field's form_value set above.
				if(field.size()==1){
					holder.tv_value.setText(lists.get(position).getField().get(0).getInfo());
				}else if(field.size()==2){
					// Only "0" or "" count as unset. For example, fields [{form_value "0", info
					// "Normal"}, {form_value "12"}] show "Normal", while a first form_value of "3"
					// shows "12". A null form_value falls to the else branch.
					if(("0").equals(lists.get(position).getField().get(0).getForm_value())||("").equals(lists.get(position).getField().get(0).getForm_value())){
						holder.tv_value.setText(lists.get(position).getField().get(0).getInfo());
					}else{
						holder.tv_value.setText(lists.get(position).getField().get(1).getForm_value());
					}
				}

			} else if (field.get(0).getField_id().equals("1")) {
				holder.iv_img.setVisibility(View.GONE);
				holder.tv_compare_higher.setVisibility(View.VISIBLE);
				holder.tv_value.setText(lists.get(position).getField().get(0).getForm_value());
			} else if (field.get(0).getField_id().equals("5")) {
				holder.iv_img.setVisibility(View.VISIBLE);
				holder.tv_value.setVisibility(View.GONE);
				holder.tv_key.setText(lists.get(position).getItem_name());
				imageLoader.displayImage(lists.get(position).getField().get(0).getForm_value(), holder.iv_img);
			} else if (field.get(0).getField_id().equals("2")) {
				holder.tv_compare_higher.setVisibility(View.VISIBLE);
				holder.iv_img.setVisibility(View.GONE);
				holder.tv_compare_higher.setVisibility(View.GONE);
				holder.tv_value.setText(lists.get(position).getField().get(0).getForm_value());
			}
			// The comparison text is filled for every field_id, even when the view is hidden.
			holder.tv_compare_higher.setText(lists.get(position).getField().get(0).getInfo());
		}
		return convertView;
	}
	private class ViewHolder {
		private TextView tv_key;
		private TextView tv_value;
		private TextView tv_compare_higher;
		private ImageView iv_img;

	}

}
