/*
 * Shows one address from the user profile in an editable dialog and writes the result into the
 * static UserInfoActivity.info. The arguments from newInstance fill in the region and
 * street-address text, and the title string decides which of three address groups is edited. The
 * region is picked in UserSetAreaActivity, which leaves its result in MyApplication.areas_choose.
 * onResume reads that list back when the dialog is shown again, and onDestroy clears it. The
 * street address is edited in a nested UserInfoEdtFragment, and the save button copies it into
 * info and passes info to the host activity.
 */
package com.gr.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gr.jiujiu.MyApplication;
import com.gr.jiujiu.R;
import com.gr.jiujiu.UserInfoActivity;
import com.gr.jiujiu.UserSetAreaActivity;

import java.util.HashMap;

public class AddressFragment extends DialogFragment{

    private Button btn_save;
    private ImageView iv_cancel;
    private TextView tv_title,tv_pca,tv_address;
    private LinearLayout ll_pca,ll_address;
    private String title,province,city,area,address;
    private Context context;
    /**
     * Stores all five values as string arguments so that they survive the fragment being
     * recreated. onCreateView reads them back under the same keys.
     */
    public static AddressFragment newInstance(String title,String province,String city,String area,String address) {
        AddressFragment newFragment = new AddressFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putString("province",province);
        bundle.putString("city",city);
        bundle.putString("area",area);
        bundle.putString("address",address);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();

        // Color value 0 is fully transparent, so the window shows only the inflated layout's own
        // background and not the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//无title
        getDialog().setCanceledOnTouchOutside(false); //触摸dialog之外 不消失

        View v = inflater.inflate(R.layout.fragment_address, container, false);

        btn_save = (Button)v.findViewById(R.id.btn_address_save);
        iv_cancel = (ImageView)v.findViewById(R.id.iv_address_cancel);
        tv_title = (TextView) v.findViewById(R.id.tv_address_name);
        tv_pca = (TextView) v.findViewById(R.id.tv_address_pca);
        tv_address = (TextView) v.findViewById(R.id.tv_address_address);
        ll_pca = (LinearLayout) v.findViewById(R.id.ll_address_pca);
        ll_address = (LinearLayout) v.findViewById(R.id.ll_address_address);

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });

        // Without arguments the save button gets no listener, so tapping it does nothing. The
        // cancel, region and address rows still work.
        Bundle args = getArguments();
        if(args!=null){
            title = args.getString("title");
            // The two-argument getString returns "" for a missing or null value, so the region
            // parts never print as "null". title and address have no default and stay null when
            // absent.
            province = args.getString("province","");
            city = args.getString("city","");
            area = args.getString("area","");
            address = args.getString("address");
            tv_title.setText(title);
            // Joins the parts with spaces and trims the ends. For example, "A","B","" gives "A B "
            // and then "A B", and three empty parts give "". An empty middle part still leaves a
            // double space.
            tv_pca.setText((province+" "+city+" "+area).trim());
            tv_address.setText(address);

            btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The title must match one of the three strings exactly. Any other title
                    // changes no field, but the handler still passes info to the host and
                    // dismisses.
                    if("户籍地址".equals(title)){
                        UserInfoActivity.info.setAnmelden_address(tv_address.getText().toString());
                    }else if("居地地址".equals(title)){
                        UserInfoActivity.info.setNow_address(tv_address.getText().toString());
                    }else if("工作地址".equals(title)){
                        UserInfoActivity.info.setWork_address(tv_address.getText().toString());
                    }
                    ((UserInfoActivity)getActivity()).setGravideBaseInfo(UserInfoActivity.info);
                    dismiss();
                }
            });
        }

        ll_pca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen region does not come back as an activity result. It comes back
                // through MyApplication.areas_choose and is applied in onResume.
                startActivity(new Intent(context, UserSetAreaActivity.class));
            }
        });

        ll_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Seeds the editor with the address passed to newInstance, not with text edited
                // since, and shows the returned "address" value in the row. info only changes when
                // save is tapped.
                UserInfoEdtFragment ddf = UserInfoEdtFragment.newInstance("address",address, new UserInfoEdtFragment.OnDataBackListener() {
                    @Override
                    public void getdate(HashMap<String, String> map) {
                        tv_address.setText(map.get("address"));
                    }
                });
                // Uses the activity's fragment manager, so the editor is a separate dialog stacked
                // over this one and not a child of it.
                FragmentTransaction ft2 = getActivity().getSupportFragmentManager().beginTransaction();
                ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                ddf.show(ft2, "ddf");
            }
        });
        return v;
    }

    public OnDataBackListener getOnDataBackListener() {
        return onDataBackListener;
    }

    public void setOnDataBackListener(OnDataBackListener onDataBackListener) {
        this.onDataBackListener = onDataBackListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first show as well as after returning from UserSetAreaActivity. The list
        // must hold province, city and area at indices 0, 1 and 2; with fewer entries, get throws.
        // Here the names are joined with no separator, unlike the spaced text built in
        // onCreateView.
        if(MyApplication.areas_choose !=null){
            tv_pca.setText(MyApplication.areas_choose.get(0).getName() + MyApplication.areas_choose.get(1).getName() + MyApplication.areas_choose.get(2).getName());

            // Unlike the street address, the region ids and names go into info at once, before
            // save is tapped. The same three title strings pick the group of fields.
            if("户籍地址".equals(title)){
                UserInfoActivity.info.setAnmelden_province_id(MyApplication.areas_choose.get(0).getId());
                UserInfoActivity.info.setAnmelden_city_id(MyApplication.areas_choose.get(1).getId());
                UserInfoActivity.info.setAnmelden_area_id(MyApplication.areas_choose.get(2).getId());
                UserInfoActivity.info.setAnmelden_province(MyApplication.areas_choose.get(0).getName());
                UserInfoActivity.info.setAnmelden_city(MyApplication.areas_choose.get(1).getName());
                UserInfoActivity.info.setAnmelden_area(MyApplication.areas_choose.get(2).getName());
            }else if("居地地址".equals(title)){
                UserInfoActivity.info.setNow_province_id(MyApplication.areas_choose.get(0).getId());
                UserInfoActivity.info.setNow_city_id(MyApplication.areas_choose.get(1).getId());
                UserInfoActivity.info.setNow_area_id(MyApplication.areas_choose.get(2).getId());
                UserInfoActivity.info.setNow_province(MyApplication.areas_choose.get(0).getName());
                UserInfoActivity.info.setNow_city(MyApplication.areas_choose.get(1).getName());
                UserInfoActivity.info.setNow_area(MyApplication.areas_choose.get(2).getName());
            }else if("工作地址".equals(title)){
                UserInfoActivity.info.setWork_province_id(MyApplication.areas_choose.get(0).getId());
                UserInfoActivity.info.setWork_city_id(MyApplication.areas_choose.get(1).getId());
                UserInfoActivity.info.setWork_area_id(MyApplication.areas_choose.get(2).getId());
                UserInfoActivity.info.setWork_province(MyApplication.areas_choose.get(0).getName());
                UserInfoActivity.info.setWork_city(MyApplication.areas_choose.get(1).getName());
                UserInfoActivity.info.setWork_area(MyApplication.areas_choose.get(2).getName());
        }
    }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared selection so that a later AddressFragment does not apply this region
        // in its onResume.
        MyApplication.areas_choose=null;
    }

    /**
     * Stored and returned by the accessors above; no code in this class calls it.
     */
    private OnDataBackListener onDataBackListener;

    /**
     * A class with an empty getdate rather than an interface, so callers override only that method
     * and the default does nothing.
     */
    public static class OnDataBackListener {
        public void getdate(HashMap<String,String> map) {
        }
    }
}
