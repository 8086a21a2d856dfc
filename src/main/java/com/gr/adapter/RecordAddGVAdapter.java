/*
 * Binds a grid of pregnancy check records with an extra header cell at position 0, so adapter
 * position p maps to lists index p - 1. Each record cell shows its date, gestational week and day,
 * uterine height, waist and weight. A tap opens the record's detail screen, and a long press opens
 * a popup to edit or delete the record. The long press stores its position in positionTemp, and
 * the popup's buttons read that value later, so showPopupWindow is only reached through the long
 * press. A confirmed delete calls the server first and removes the entry locally only on success.
 */
package com.gr.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gr.jiujiu.EmrIndexActivity;
import com.gr.jiujiu.R;
import com.gr.jiujiu.RecordSingleActivity;
import com.gr.model.api.EmrAPI;
import com.gr.model.bean.RecordListEntity;
import com.gr.utils.LogUtils;
import com.gr.utils.ToastUtils;
import com.gr.volley.VolleyInterface;

import java.util.List;

public class RecordAddGVAdapter extends BaseAdapter {
    private Context context;
    private List<RecordListEntity> lists;
    /**
     * Adapter position of the cell last long-pressed. It is set before the popup is shown and read
     * by the popup's delete and edit handlers, which subtract 1 to reach lists.
     */
    private int positionTemp;

    public RecordAddGVAdapter(Context context, List<RecordListEntity> lists) {
        this.context = context;
        this.lists = lists;
        LogUtils.i(lists.size() + "----size");
    }

    @Override
    public int getCount() {
        // One more than the list size, to make room for the header cell; an empty list still
        // yields one cell.
        return lists.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is the header and has no entity, so null is returned; any other position p
        // returns lists.get(p - 1).
        return position == 0 ? null : lists.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        // Ids start at 1, so the header cell gets id 1 and the record at lists index i gets id i +
        // 2.
        return position + 1;

    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The header gets its own layout and no holder, so the binding and listener blocks below
        // skip it.
        if (position == 0) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_record_add_gv_first, null);
        } else if (position >= 1) {
            // Every record cell inflates a fresh layout and holder here, so convertView is not
            // reused for records.
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_record_add_gv, null);
            holder.tv_week = (TextView) convertView.findViewById(R.id.tv_record_add_gv_week);
            holder.tv_day = (TextView) convertView.findViewById(R.id.tv_record_add_gv_day);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_record_add_gv_date);
            holder.tv_height = (TextView) convertView.findViewById(R.id.tv_record_add_gv_height);
            holder.tv_weight = (TextView) convertView.findViewById(R.id.tv_record_add_gv_weight);
            holder.tv_waist = (TextView) convertView.findViewById(R.id.tv_record_add_gv_waist);
            holder.ll_all = (LinearLayout) convertView.findViewById(R.id.ll_record_add_gv_all);
            convertView.setTag(holder);
        } else if (position > 1) {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position != 0 && holder != null) {
            // Odd positions are tinted and even ones keep the layout's own background; position 1
            // (lists index 0) is tinted, position 2 is not.
            if (position % 2 == 1) {
                holder.ll_all.setBackgroundColor(Color.parseColor("#FDF7F7"));

            }
            String date=lists.get(position - 1).getDate_id();
            holder.tv_date.setText(date);
            // getWeeks holds a total day count: "45" shows "6周" here and "+3" on the next line. A
            // value that is not an integer throws NumberFormatException out of getView.
            holder.tv_week.setText(Integer.parseInt(lists.get(position - 1).getWeeks()) /7 + "周");
            holder.tv_day.setText("+" + Integer.parseInt(lists.get(position - 1).getWeeks()) % 7);
            holder.tv_height.setText("宫高：" + lists.get(position - 1).getUterine_height() + "cm");
            holder.tv_waist.setText("腹围：" + lists.get(position - 1).getWaist() + "cm");
            holder.tv_weight.setText("体重：" + lists.get(position - 1).getWeight() + "kg");
        }
        // A final copy, so the anonymous long-click listener can capture the holder.
        final ViewHolder finalHolder = holder;
        if (holder != null) {
            // Returning true consumes the long press, so the click listener below does not also
            // fire.
            holder.ll_all.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    positionTemp = position;
                    showPopupWindow(finalHolder.tv_date);
                    return true;
                }
            });
            holder.ll_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the record's id under record_id to the detail screen.
                    Intent intent = new Intent(context, RecordSingleActivity.class);
                    intent.putExtra("record_id", lists.get(position - 1).getId());
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_week, tv_day, tv_date, tv_height, tv_weight, tv_waist;
        private LinearLayout ll_all;
    }

    /**
     * Builds the edit/delete/cancel popup and shows it below the given anchor, which is the
     * long-pressed cell's date text. Every handler uses positionTemp rather than a captured
     * position.
     */
    private void showPopupWindow(View view) {
        View convert = LayoutInflater.from(context).inflate(R.layout.popupwindow_record_gv, null);
        Button delete = (Button) convert.findViewById(R.id.btn_record_gv_delete);
        Button cancle = (Button) convert.findViewById(R.id.btn_record_gv_cancle);
        Button edit = (Button) convert.findViewById(R.id.btn_record_gv_edit);
        // The popup is sized to its content, and the final true makes it focusable.
        final PopupWindow popupWindow = new PopupWindow(convert, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With the background drawable set above, touches outside the popup dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false passes every touch on to the popup's normal handling.
                return false;
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("确认删除？");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes on the server; the local list changes only in onSuccess, so a
                        // failed request leaves the cell in place.
                        EmrAPI.delete(context, lists.get(positionTemp - 1).getId(), new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                            @Override
                            public void onSuccess(String result) {
                                ToastUtils.showShort(context, "删除成功");
                                lists.remove(positionTemp - 1);
                                // Redraws the grid, and each later record moves back one position.
                                notifyDataSetChanged();
                            }
                        });
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
                // The popup is dismissed at once, while the confirmation dialog stays open.
                popupWindow.dismiss();

            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EmrIndexActivity.class);
                // Edit opens the entry screen with the record id under the key id, not record_id.
                intent.putExtra("id", lists.get(positionTemp - 1).getId());
                context.startActivity(intent);
                popupWindow.dismiss();
            }
        });
        popupWindow.showAsDropDown(view);

    }
}
