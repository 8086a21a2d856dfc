/*
 * Shows a grid or list of hospital module icons and turns a tap on an icon into one action chosen
 * from the item's url and client fields. The action can be a web page, a chat target, one of
 * several screens, or a driving route in the Baidu Maps app. The route's start point is kept as
 * doubles and its end point as strings. The strings are parsed only when the route is asked for.
 * If the map app cannot be opened, a dialog offers to install it.
 */
package com.gr.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.gr.Chatting.ChattingHelper;
import com.gr.jiujiu.ClinicHomeActivity;
import com.gr.jiujiu.R;
import com.gr.jiujiu.ReservationDoctorListActivity;
import com.gr.jiujiu.ReservationOnlineActivity;
import com.gr.jiujiu.UserGravideActivity;
import com.gr.model.bean.HospitalInfoBean;
import com.gr.utils.LogUtils;
import com.gr.web.WebActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class HospitalMoudleAdapter extends BaseAdapter {
    private Context context;
    private List<HospitalInfoBean.ButtonBean> datas;
    private ImageLoader imageLoader;
    /**
     * The start point arrives already numeric, while the end point is kept as text and only turned
     * into numbers in startRoutePlanDriving.
     */
    private double startLat,startLng;
    private String endLat,endLng;
    private String hospital_name;

    public HospitalMoudleAdapter(Context context, List<HospitalInfoBean.ButtonBean> datas,double startLat,double startLng,String endLat,String endLng,String hospital_name) {
        this.context = context;
        this.hospital_name = hospital_name;
        this.datas = datas;
        this.startLat = startLat;
        this.startLng = startLng;
        this.endLat = endLat;
        this.endLng = endLng;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_hospital_module, null);
            holder.iv_module = (ImageView) view.findViewById(R.id.iv_hospital_module);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        imageLoader.displayImage(datas.get(i).getIcon(), new ImageViewAware(holder.iv_module));
        holder.iv_module.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datas.get(i).getUrl().contains("http://") || datas.get(i).getUrl().contains("https://")) {
                    LogUtils.e("11111111111");
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", datas.get(i).getUrl());
                    intent.putExtra("title", datas.get(i).getName());
                    context.startActivity(intent);
                }else if(!datas.get(i).getUrl().contains("http://")&&datas.get(i).getClient().contains(":")){

                    // The client value is read as type:id:name. For example, "5:12:Name" gives
                    // type "5", id "12" and name "Name". Indexing total[2] needs at least two
                    // colons, or an ArrayIndexOutOfBoundsException is thrown.
                    String[] total = datas.get(i).getClient().split(":");
                    String type = total[0];
                    String id = total[1];
                    String name = total[2];
                    LogUtils.e(type+id+name);
                    // Only type "5" does anything. Any other colon-separated client value is
                    // logged and ignored.
                    if (type.equals("5")){
                        // Target id, name and context are all set on the helper before setIm is
                        // called.
                        ChattingHelper helper = new ChattingHelper();
                        helper.setTarget_id(id);
                        helper.setTarget_name(name);
                        helper.setContext(context);
                        helper.setIm(context);
                    }


                }else if (datas.get(i).getClient().equals("1")) {
                        Intent intent_info = new Intent(context, UserGravideActivity.class);
                        context.startActivity(intent_info);
                } else if (datas.get(i).getClient().equals("2")) {
                    Intent intent_reservation = new Intent(context, ReservationDoctorListActivity.class);
                    // The doctor list gets the hospital id from the tapped item, but the hospital
                    // name comes from the adapter's constructor argument.
                    intent_reservation.putExtra("hospital_id", datas.get(i).getHospital_id());
                    intent_reservation.putExtra("hospital_name",hospital_name);
                    context.startActivity(intent_reservation);
                } else if (datas.get(i).getClient().equals("3")) {
                    Intent intent_reservation = new Intent(context, ReservationOnlineActivity.class);
                    context.startActivity(intent_reservation);
                } else if (datas.get(i).getClient().equals("4")) {
                    Intent intent_doctor = new Intent(context, ClinicHomeActivity.class);
                    context.startActivity(intent_doctor);
                }else if (datas.get(i).getUrl().equals("6")) {
                    startRoutePlanDriving();
                }
            }
        });

        return view;
    }

    /**
     * Holds the single ImageView of a row so reused rows avoid a fresh lookup.
     */
    private class ViewHolder {
        private ImageView iv_module;
    }

    /**
     * 使用百度地图APP进行驾车路线规划
     */
    public void startRoutePlanDriving() {

        LatLng ptStart = new LatLng(startLat, startLng);
        // Double.parseDouble runs before the try block. A non-numeric end coordinate therefore
        // throws here rather than reaching the install dialog.
        LatLng ptEnd = new LatLng(Double.parseDouble(endLat), Double.parseDouble(endLng));

        RouteParaOption para = new RouteParaOption()
                .startPoint(ptStart)
                .endPoint(ptEnd);
        // Any exception from opening the route is taken to mean the map app is missing or too old,
        // and the install prompt is shown.
        try {
            BaiduMapRoutePlan.openBaiduMapDrivingRoute(para, context);
        } catch (Exception e) {
            e.printStackTrace();
            showDialog();
        }

    }
    /**
     * The message asks whether to install the map app. Confirm dismisses the dialog and hands off
     * to OpenClientUtil to fetch the latest map app, and cancel only dismisses it.
     */
    public  void showDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                OpenClientUtil.getLatestBaiduMapApp(context);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

}
