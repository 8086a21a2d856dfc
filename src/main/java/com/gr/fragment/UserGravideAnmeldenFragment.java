/*
 * Collects the household-registration address: a region picker result fills the province, city and
 * district, and typing fills the street address. Each value is written straight into the static
 * gravide object held by UserGravideContactFragment. Each value is also copied into
 * UserGravideNowFragment's static views and into the gravide's now-address fields, so the current
 * address starts out equal to this one. isNull checks the four required values and reports the
 * first one missing.
 */
package com.gr.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.jiujiu.UserSetAreaActivity;
import com.gr.model.bean.Public;
import com.gr.utils.ToastUtils;

import java.util.List;

public class UserGravideAnmeldenFragment extends BaseFragment implements View.OnClickListener {

    private TextView tv_title;
    private LinearLayout ll_province;// 省
    private LinearLayout ll_city;// 市
    private LinearLayout ll_district;// 区县
    private TextView tv_province;
    private TextView tv_city;
    private TextView tv_district;
    /**
     * Public and static so other classes can reach this input without holding the fragment; it
     * points at the view created by the latest initView.
     */
    public static EditText edt_address;
    private List<Public> area;

    @Override
    public View initView(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.fragment_usergravide_anmelden, null);
        tv_title = (TextView) v.findViewById(R.id.tv_tabbar_title);
        ll_province = (LinearLayout) v.findViewById(R.id.ll_usergravide_province);
        ll_city = (LinearLayout) v.findViewById(R.id.ll_usergravide_city);
        ll_district = (LinearLayout) v.findViewById(R.id.ll_usergravide_district);
        tv_province = (TextView) v.findViewById(R.id.tv_usergravide_province);
        tv_city = (TextView) v.findViewById(R.id.tv_usergravide_city);
        tv_district = (TextView) v.findViewById(R.id.tv_usergravide_district);
        edt_address = (EditText) v.findViewById(R.id.edt_usergravide_address);

        //B_TODO 初始化标题
        tv_title.setText("您的户籍信息");
        //B_TODO 设置监听
        ll_province.setOnClickListener(this);
        ll_city.setOnClickListener(this);
        ll_district.setOnClickListener(this);

        edt_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit rewrites the full address in gravide, then mirrors it into the other
                // fragment's field. A failure there, such as that view not existing yet, is
                // swallowed so the gravide update still stands.
                UserGravideContactFragment.gravide.setAnmelden_address(edt_address.getText().toString());
                try {
                    UserGravideNowFragment.edt_address.setText(edt_address.getText().toString());
                } catch (Exception e) {

                }
            }
        });
        return v;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        // All three rows open the same picker with request code 0; onActivityResult reads the
        // whole province-city-district chain from its result, whichever row was tapped.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_usergravide_province:
                intent = new Intent(context, UserSetAreaActivity.class);
                break;
            case R.id.ll_usergravide_city:
                intent = new Intent(context, UserSetAreaActivity.class);
                break;
            case R.id.ll_usergravide_district:
                intent = new Intent(context, UserSetAreaActivity.class);
                break;
        }
        startActivityForResult(intent, 0);
    }

    /*----------------------省市区属性-----------------------------*/

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 0:
                // data is null when the picker closes without a result, and then nothing changes.
                if (data == null) {
                    break;
                }
                area = (List<Public>) data.getSerializableExtra("area");
                // Once the list is non-empty, index 0 is the province, 1 the city and 2 the
                // district. Each level also sets the matching now-address id and text, so this
                // choice overwrites any current address chosen earlier.
                if (area.size() != 0) {
                    tv_province.setText(area.get(0).getName());
                    UserGravideContactFragment.gravide.setAnmelden_province_id(area.get(0).getId());
                    UserGravideContactFragment.gravide.setProvince_name(area.get(0).getName());
                    UserGravideNowFragment.tv_province.setText(area.get(0).getName());
                    UserGravideContactFragment.gravide.setNow_province_id(area.get(0).getId());

                    tv_city.setText(area.get(1).getName());
                    UserGravideContactFragment.gravide.setAnmelden_city_id(area.get(1).getId());
                    UserGravideContactFragment.gravide.setCity_name(area.get(1).getName());
                    UserGravideNowFragment.tv_city.setText(area.get(1).getName());
                    UserGravideContactFragment.gravide.setNow_city_id(area.get(1).getId());

                    tv_district.setText(area.get(2).getName());
                    UserGravideContactFragment.gravide.setAnmelden_area_id(area.get(2).getId());
                    UserGravideContactFragment.gravide.setArea_name(area.get(2).getName());
                    UserGravideNowFragment.tv_district.setText(area.get(2).getName());
                    UserGravideContactFragment.gravide.setNow_area_id(area.get(2).getId());
                }
                break;

            default:
                break;
        }
    }

    private void getAnmelden_address() {
        // Copies the address into gravide before isNull checks it.
        UserGravideContactFragment.gravide.setAnmelden_address(edt_address.getText().toString());
    }

    /**
     * Returns true when something is missing, checking province, city, district and street address
     * in that order and showing a toast only for the first gap. For example, with a province set
     * but no city it shows the city message and returns true; with all four filled it returns
     * false without a toast.
     */
    public boolean isNull() {
        getAnmelden_address();
        boolean hasError = false;
        String errorInfo = "";
        if (TextUtils.isEmpty(UserGravideContactFragment.gravide.getAnmelden_province_id())) {
            errorInfo = "请填写您的所在省";
            hasError = true;
        } else if (TextUtils.isEmpty(UserGravideContactFragment.gravide.getAnmelden_city_id())) {
            errorInfo = "请填写您的所在市";
            hasError = true;
        } else if (TextUtils.isEmpty(UserGravideContactFragment.gravide.getAnmelden_area_id())) {
            errorInfo = "请填写您的所在区";
            hasError = true;
        } else if (TextUtils.isEmpty(UserGravideContactFragment.gravide.getAnmelden_address())) {
            errorInfo = "请填写您的详细地址";
            hasError = true;
        }
        if (hasError) {
            ToastUtils.showShort(context, errorInfo);
        }
        return hasError;
    }

}
