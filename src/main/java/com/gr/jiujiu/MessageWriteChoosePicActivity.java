/*
 * Shows one album's pictures in a grid of square cells, three to a row, and lets the user tick
 * them; checked counts the ticks. The limit counts the pictures already in Bimp.drr plus the
 * ticks, so with 7 picked earlier only 2 more can be ticked. Done loads each ticked picture's
 * bitmap and appends its path and bitmap to Bimp together. It then sets Bimp.max to the new total
 * and closes.
 */
package com.gr.jiujiu;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.gr.customview.Bimp;
import com.gr.model.bean.ImageItem;
import com.gr.utils.ImageUtil;
import com.gr.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The pictures of one album (MessagePhotoActivity.EXTRA_IMAGE_LIST, named by "title") in a grid.
 * Ticked pictures are added to Bimp's selection (path in drr, bitmap in bmp, max moved past them)
 * when the user taps done; the selection holds at most 9.
 */
public class MessageWriteChoosePicActivity extends BaseActivity {
	private static final int MAX_PICS = 9;
	private GridView gv_pics;
	private Button btn_done;
	private ImageView iv_goback;
	private List<ImageItem> items;
	private BaseAdapter adapter;
	/**
	 * Pictures ticked on this screen and not yet in Bimp, kept in step with the items' isSelected
	 * flags.
	 */
	private int checked;

	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_message_write_choose_pic);
	}

	@Override
	public void initViews() {
		super.initViews();
		iv_goback = (ImageView) findViewById(R.id.iv_tabbar_goback);
		iv_goback.setVisibility(View.VISIBLE);
		gv_pics = (GridView) findViewById(R.id.gv_message_write_choose_pic);
		btn_done = (Button) findViewById(R.id.btn_message_write_choose_pic_done);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void initData() {
		super.initData();
		setTile(getIntent().getStringExtra("title"));
		items = (List<ImageItem>) getIntent().getSerializableExtra(MessagePhotoActivity.EXTRA_IMAGE_LIST);
		// Each cell is a third of the screen width on each side, e.g. 1080 px gives 360 px
		// squares.
		final int size = getResources().getDisplayMetrics().widthPixels / 3;
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return items.size();
			}

			@Override
			public Object getItem(int position) {
				return items.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled cell already holds the image at child 0 and the check box at child 1;
				// new cells are built in that order so getChildAt finds them.
				FrameLayout cell = (FrameLayout) convertView;
				if (cell == null) {
					cell = new FrameLayout(MessageWriteChoosePicActivity.this);
					cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
					ImageView iv = new ImageView(MessageWriteChoosePicActivity.this);
					iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
					cell.addView(iv, new FrameLayout.LayoutParams(size, size));
					CheckBox cb = new CheckBox(MessageWriteChoosePicActivity.this);
					// The box only shows state and takes no clicks or focus, so taps reach the
					// grid's item click listener.
					cb.setClickable(false);
					cb.setFocusable(false);
					cell.addView(cb, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP | android.view.Gravity.RIGHT));
				}
				ImageItem item = items.get(position);
				// The thumbnail is preferred, and the full image is used when an item has none.
				String path = item.thumbnailPath != null ? item.thumbnailPath : item.imagePath;
				ImageLoader.getInstance().displayImage("file://" + path, (ImageView) cell.getChildAt(0));
				((CheckBox) cell.getChildAt(1)).setChecked(item.isSelected);
				return cell;
			}
		};
		gv_pics.setAdapter(adapter);
		showCount();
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
		gv_pics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ImageItem item = items.get(position);
				// Only ticking is limited, and unticking always goes through: with 6 in drr and 3
				// ticked, 6 + 3 >= 9 refuses a fourth tick.
				if (!item.isSelected && Bimp.drr.size() + checked >= MAX_PICS) {
					ToastUtils.showShort(MessageWriteChoosePicActivity.this, "最多选择" + MAX_PICS + "张图片");
					return;
				}
				item.isSelected = !item.isSelected;
				checked += item.isSelected ? 1 : -1;
				adapter.notifyDataSetChanged();
				showCount();
			}
		});
		btn_done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (ImageItem item : items) {
					// A path already in drr is not added twice. A picture whose bitmap fails to
					// load goes into neither list, so drr and bmp only gain entries in pairs.
					if (item.isSelected && !Bimp.drr.contains(item.imagePath)) {
						Bitmap bitmap = ImageUtil.getBitmapByFile(MessageWriteChoosePicActivity.this, item.imagePath);
						if (bitmap != null) {
							Bimp.drr.add(item.imagePath);
							Bimp.bmp.add(bitmap);
						}
					}
				}
				// max follows the selection's size after the additions.
				Bimp.max = Bimp.drr.size();
				finish();
			}
		});
	}

	private void showCount() {
		// Shows earlier picks plus ticks against the limit: 4 in drr and 1 ticked reads 5/9.
		btn_done.setText("完成(" + (Bimp.drr.size() + checked) + "/" + MAX_PICS + ")");
	}
}
