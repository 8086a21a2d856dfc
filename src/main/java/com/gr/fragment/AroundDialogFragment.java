/*
 * Shows the hospital nearest to a given location in a dialog and sends taps to hospital details, a
 * longer hospital list or the pregnancy registration flow. newInstance stores the coordinates and
 * an Approve record as arguments. onCreate reads them and starts a nearby-hospital request, and
 * the success callback fills the views inflated in onCreateView and records hospital_id. onClick
 * then uses hospital_id, the coordinates and the approval status to choose the activity to start.
 */
package com.gr.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gr.jiujiu.HospitalChooseActivity;
import com.gr.jiujiu.HospitalInfoActivity;
import com.gr.jiujiu.R;
import com.gr.jiujiu.UserGravideActivity;
import com.gr.jiujiu.UserGravideCheckActivity;
import com.gr.model.api.HospitalAPI;
import com.gr.model.bean.Approve;
import com.gr.model.bean.HospitalNearByEntity;
import com.gr.utils.LogUtils;
import com.gr.volley.VolleyInterface;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AroundDialogFragment extends DialogFragment implements View.OnClickListener{

    private TextView tv_setting,tv_more,tv_name,tv_address;
    private ImageView iv_cancel,iv_hospital;
    private LinearLayout ll_hospital;
    /**
     * Read from the arguments in onCreate and used both for the nearby request and for the
     * more-hospitals link.
     */
    private double lng,lat;
    private Context context;
    private ImageLoader imageLoader;
    private String hospital_id;
    private Approve approve;

    /**
     * The Approve is stored as a Serializable argument, so it must implement Serializable.
     * onCreate reads it back under the key "approve".
     */
    public static AroundDialogFragment newInstance(double lng,double lat,Approve approve) {
        AroundDialogFragment newFragment = new AroundDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putDouble("lng",lng);
        bundle.putDouble("lat",lat);
        bundle.putSerializable("approve",approve);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//无title
        getDialog().setCanceledOnTouchOutside(false); //触摸dialog之外 不消失

        View v = inflater.inflate(R.layout.fragment_aroud, container, false);

        iv_cancel = (ImageView)v.findViewById(R.id.iv_around_cancel);
        tv_setting = (TextView) v.findViewById(R.id.tv_around_setting);
        tv_more = (TextView)v.findViewById(R.id.tv_around_more);
        iv_hospital = (ImageView)v.findViewById(R.id.iv_around_hospital);
        ll_hospital = (LinearLayout) v.findViewById(R.id.ll_around_hospital);
        tv_address = (TextView)v.findViewById(R.id.tv_around_address);
        tv_name = (TextView) v.findViewById(R.id.tv_around_name);

        iv_cancel.setOnClickListener(this);
        tv_setting.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        iv_hospital.setOnClickListener(this);
        ll_hospital.setOnClickListener(this);

        context = getActivity();

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // The request is sent from onCreate, before onCreateView has inflated the views. The
        // callback writes to those views, so it depends on the response arriving after
        // onCreateView has run.
        imageLoader = ImageLoader.getInstance();

        if (args != null) {
            lng = args.getDouble("lng");
            lat = args.getDouble("lat");
            approve = (Approve) args.getSerializable("approve");

            // The coordinates are sent as decimal strings, for example 116.4 becomes "116.4". The
            // fixed "0" is passed through as given.
            HospitalAPI.getNearbyHospital(getActivity(), "" + lng, "" + lat, "0", new VolleyInterface(getActivity(), VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                @Override
                public void onSuccess(String response) {
                    List<HospitalNearByEntity> list = HospitalNearByEntity.getNearbyHospital(response);
                    // Only the first hospital is shown; with none nearby the dialog stays unfilled.
                    if (list.isEmpty()) {
                        return;
                    }
                    HospitalNearByEntity entity = list.get(0);

                    tv_name.setText(entity.getName());
                    tv_address.setText(entity.getAddress());
                    // hospital_id stays null until this callback runs, so detail and registration
                    // taps made before then pass a null extra.
                    hospital_id = entity.getId();
                    imageLoader.displayImage(entity.getImage(), iv_hospital);
                    // Hides the registration entry for status "2", a status that onClick has no
                    // branch for. This line requires approve and its status to be non-null.
                    if(approve.getStatus().equals("2")){
                    	tv_setting.setVisibility(View.GONE);
                    }else{
                    	tv_setting.setVisibility(View.VISIBLE);
                    }
                }
            });
        }else{
            LogUtils.e("argsNull");
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent_reservation;
        switch (view.getId()){
            case R.id.iv_around_cancel:
                getDialog().dismiss();
                break;
            case R.id.tv_around_setting:
                // Status "0" starts registration with the hospital shown here. "1" and "3" both
                // open the check screen with the approve record. "2" and any other value do
                // nothing.
                if("0".equals(approve.getStatus())){
                	Intent intent = new Intent(context, UserGravideActivity.class);
                	intent.putExtra("hospital_id", hospital_id);
                	context.startActivity(intent); 
                }else if("1".equals(approve.getStatus())){
                    intent_reservation = new Intent(context, UserGravideCheckActivity.class);
                    intent_reservation.putExtra("approve",approve);
                    startActivity(intent_reservation);                        
                }else if("3".equals(approve.getStatus())){
                    intent_reservation = new Intent(context, UserGravideCheckActivity.class);
                    intent_reservation.putExtra("approve",approve);
                    startActivity(intent_reservation);                        
                }
                break;
            case R.id.tv_around_more:
                Intent intent = new Intent(context, HospitalChooseActivity.class);
                // Passes the same coordinates that were used for the nearby query.
                intent.putExtra("lat",lat);
                intent.putExtra("lng",lng);
                context.startActivity(intent);
                break;
            // The photo and the text row share one branch, so both open the same hospital details.
            case R.id.iv_around_hospital:
            case R.id.ll_around_hospital:
                Intent intent_info = new Intent(context, HospitalInfoActivity.class);
                intent_info.putExtra("hospital_id", hospital_id);
                startActivity(intent_info);
                break;
        }
    }
}
