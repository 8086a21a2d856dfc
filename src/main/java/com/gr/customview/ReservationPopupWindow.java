/*
 * Shows a popup at the bottom of the screen for booking a time slot on one schedule item. It
 * displays the item's image and title, fetches the open dates and their slots from the server,
 * lets the user pick a date and then a time in wheel dialogs, and submits the chosen pair. The
 * fetched data lives in shared fields: dates holds the date strings in response order, time maps
 * each date to its slot list, and times is the slot list of the current date. Confirming a date
 * swaps times and resets the time choice, so the time wheel always follows the last confirmed
 * date.
 */
package com.gr.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.model.api.PieceItemAPI;
import com.gr.model.bean.PieceItem;
import com.gr.model.bean.ScheduleTime;
import com.gr.volley.VolleyInterface;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReservationPopupWindow extends PopupWindow {
    private Context mContext;
    private ImageLoader loader;
    CircleImageView iv_title;
    TextView tv_title,tv_date,tv_time;
    private LinearLayout ll_choose,ll_ok;
    /**
     * Parsed response of the availability request; it stays null until that request succeeds.
     */
    private List<ScheduleTime> datas;
    /**
     * Keys are schedule_time strings. A repeated date overwrites the earlier slot list, while
     * dates gains a second entry for it.
     */
    private HashMap<String,List<String>> time;
    private List<String> dates;
    /**
     * After a load or a date confirm, this refers to a list held in time rather than a separate
     * copy.
     */
    private List<String> times;
    private PieceItem.ScheduleBean bean;
    /**
     * choosedate and choosetime stay null until the availability request succeeds. choosetime is
     * also null for a date with an empty slot list.
     */
    private String hospital_id,choosedate,choosetime;
    /**
     * Zero-based indexes into dates and times. They persist between dialog openings, so each wheel
     * reopens on its last position.
     */
    private int dateselect,timeselect;
    @SuppressWarnings("deprecation")
    public ReservationPopupWindow(final Context mContext, View parent, PieceItem.ScheduleBean bean,String hospital_id) {
        this.mContext=mContext;
        this.hospital_id=hospital_id;
        this.bean=bean;
        time=new HashMap<>();
        dates=new ArrayList<>();
        times=new ArrayList<>();
        View view = View.inflate(mContext, R.layout.popupwindow_reservation, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_reservation_pop);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // The popup is shown at once, flush with the bottom of the parent's window, before the
        // request starts, so it is on screen while the slots load.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();
        loader=ImageLoader.getInstance();
        ll_choose=(LinearLayout)view.findViewById(R.id.ll_reservation_choosetime);
        ll_ok=(LinearLayout)view.findViewById(R.id.ll_reservation_ok);
        iv_title=(CircleImageView)view.findViewById(R.id.iv_reservation_titleview);
        tv_title=(TextView)view.findViewById(R.id.tv_reservation_title);
        LinearLayout ll_date=(LinearLayout)view.findViewById(R.id.ll_reservation_date);
        tv_date=(TextView)view.findViewById(R.id.tv_reservation_date);
        LinearLayout ll_time=(LinearLayout)view.findViewById(R.id.ll_reservation_time);
        tv_time=(TextView)view.findViewById(R.id.tv_reservation_time);
        ImageView iv_cancel=(ImageView)view.findViewById(R.id.iv_reservation_cancel);
        Button btn_confirm=(Button)view.findViewById(R.id.btn_reservation_confirm);
        // init needs loader, iv_title and tv_title assigned above. It also starts the asynchronous
        // fetch that later writes tv_date and tv_time.
        init(bean);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReservationPopupWindow.this.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever choosedate and choosetime hold at this moment, which is null if
                // the fetch has not succeeded yet.
                setTime();
            }
        });
        ll_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View outerView = LayoutInflater.from(mContext).inflate(R.layout.wheel_view, null);
                WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
                wv.setOffset(2);
                wv.setItems(dates);
                wv.setSeletion(dateselect);
                // The listener writes dateselect, not the button, so it keeps the last wheel
                // position even when the dialog is closed without confirming.
                wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String itemstr) {
                        // the wheel index includes the offset padding rows
                        dateselect=selectedIndex-2;
                    }
                });
                new AlertDialog.Builder(mContext).setView(outerView).setPositiveButton("完成", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // dates is empty until the fetch succeeds, so confirming then does nothing
                        // instead of indexing an empty list.
                        if(dates.isEmpty()){
                            return;
                        }
                        choosedate=dates.get(dateselect);
                        // Switches the time wheel to the new date's slots and resets timeselect to
                        // 0, which matches choosetime being set to the first slot.
                        times=time.get(choosedate);
                        tv_date.setText(choosedate);
                        timeselect=0;
                        // A date with no slots clears choosetime and leaves the time label empty.
                        choosetime=times.isEmpty()?null:times.get(0);
                        tv_time.setText(choosetime);
                    }
                }).show();
            }
        });
        ll_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View outerView = LayoutInflater.from(mContext).inflate(R.layout.wheel_view, null);
                WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
                wv.setOffset(2);
                wv.setItems(times);
                wv.setSeletion(timeselect);
                wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String itemstr) {
                        // the wheel index includes the offset padding rows
                        timeselect=selectedIndex-2;
                    }
                });
                new AlertDialog.Builder(mContext).setView(outerView).setPositiveButton("完成", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // times is empty when nothing has loaded or the chosen date has no slots;
                        // returning leaves choosetime as it was.
                        if(times.isEmpty()){
                            return;
                        }
                        choosetime=times.get(timeselect);
                        tv_time.setText(choosetime);
                    }
                }).show();
            }
        });
    }

    /**
     * Fills the header from the schedule bean, then requests the slots.
     */
    private void init(PieceItem.ScheduleBean item) {
        loader.displayImage(item.getImg_url(),iv_title);
        tv_title.setText(item.getTitle());
        getTime();
    }

    private void getTime(){
        // The request is keyed by hospital_id and the bean id. onSuccess runs after the
        // constructor has returned, and it fills dates and time only when the parsed list is
        // non-empty.
        PieceItemAPI.getPieceItemAppointment(mContext, hospital_id, bean.getId(), new VolleyInterface(mContext,VolleyInterface.mlistener,VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String result) {
                datas=ScheduleTime.getScheduleTimeList(result);
                // A null or empty result leaves both labels unset and both pickers with nothing to
                // show.
                if(datas==null||datas.isEmpty()){
                    return;
                }
                // The loop variable bean shadows the field; inside the loop it is the ScheduleTime
                // entry.
                for(ScheduleTime bean:datas){
                    dates.add(bean.getSchedule_time());
                    time.put(bean.getSchedule_time(),bean.getTime());
                }
                // Preselects the first date and its first slot. For example, a first entry with
                // slots [a, b] gives choosetime a, consistent with dateselect and timeselect at 0.
                choosedate=datas.get(0).getSchedule_time();
                tv_date.setText(choosedate);
                times=time.get(choosedate);
                choosetime=times.isEmpty()?null:times.get(0);
                tv_time.setText(choosetime);
            }
        });
    }

    private void setTime(){
        // Submits the bean id with the chosen date and time; hospital_id is not part of this
        // request.
        PieceItemAPI.setPieceItemAppointment(mContext, bean.getId(), choosedate, choosetime, new VolleyInterface(mContext,VolleyInterface.mlistener,VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String result) {
                // On success, the chooser section is hidden and the confirmation shown. The popup
                // stays open until cancel or an outside touch.
                ll_choose.setVisibility(View.GONE);
                ll_ok.setVisibility(View.VISIBLE);
            }
        });
    }
}
