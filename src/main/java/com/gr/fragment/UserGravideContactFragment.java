/*
 * Last page of a multi-page form. It collects an emergency contact, with the relation chosen from
 * a server-supplied list and the name, mobile, sid and company typed in. It also owns the static
 * UserGravide record that the basic-info page writes into. Each constructor replaces that record,
 * so constructing this fragment discards values stored earlier. Its confirm button validates the
 * pages held by UserGravideActivity in pager order and shows the first incomplete one; otherwise
 * it posts the record with hospital_id and opens UserGravideCheckActivity.
 */
package com.gr.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gr.customview.WheelView;
import com.gr.jiujiu.MyApplication;
import com.gr.jiujiu.R;
import com.gr.jiujiu.UserGravideActivity;
import com.gr.jiujiu.UserGravideCheckActivity;
import com.gr.model.api.PublicAPI;
import com.gr.model.api.UserGravideAPI;
import com.gr.model.bean.Public;
import com.gr.model.bean.UserGravide;
import com.gr.utils.ToastUtils;
import com.gr.volley.VolleyInterface;

import java.util.Arrays;
import java.util.List;

public class UserGravideContactFragment extends BaseFragment implements
		android.view.View.OnClickListener {
	private TextView tv_title;
	private TextView tv_ok;
	private LinearLayout ll_relation;
	private EditText edt_name;
	private EditText edt_mobile;
	private EditText edt_sid;
	private EditText edt_company;
	private TextView tv_relation;
	/**
	 * Relation的初始值
	 */
	private int contactsselect = 0;
	/**
	 * 联系人关系
	 */
	private List<Public> contacts;
	private String[] items_contacts;
	/**
	 * 用户对象
	 */
	public static UserGravide gravide;
	/**
	 * Empty when the no-argument constructor is used; it is passed unchanged to setBaseInfo.
	 */
	private String hospital_id = "";

	/**
	 * 带医院 id 的构造方法
	 */
	@SuppressLint("ValidFragment")
	public UserGravideContactFragment(String hospital_id) {
		// Creating this fragment resets the shared record for every page.
		gravide = new UserGravide();
		this.hospital_id = hospital_id;
	}

	public UserGravideContactFragment() {
		gravide = new UserGravide();
		this.hospital_id = "";
	}

	@Override
	public View initView(LayoutInflater inflater) {
		View v = inflater
				.inflate(R.layout.fragment_usergravide_contact, null);
		ll_relation = (LinearLayout) v
				.findViewById(R.id.ll_usergravide_relation);
		tv_relation = (TextView) v.findViewById(R.id.tv_usergravide_relation);
		edt_name = (EditText) v.findViewById(R.id.edt_usergravide_cname);
		edt_mobile = (EditText) v.findViewById(R.id.edt_usergravide_cmobile);
		edt_sid = (EditText) v.findViewById(R.id.edt_usergravide_csid);
		edt_company = (EditText) v.findViewById(R.id.edt_usergravide_ccompany);
		tv_title = (TextView) v.findViewById(R.id.tv_tabbar_title);
		tv_ok = (TextView) v.findViewById(R.id.tv_tabbar_ok);
		tv_ok.setVisibility(View.VISIBLE);
		tv_title.setText("紧急联系人");
		ll_relation.setOnClickListener(this);
		tv_ok.setOnClickListener(this);
		return v;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		MyApplication.isloading = false;
		MyApplication.iscache = false;
		// 获取联系人的关系
		PublicAPI.getFamilyMemberRelation(context, new VolleyInterface(context,
				VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {

			@Override
			public void onSuccess(String response) {
				// items_contacts stays null until this runs, so the relation row ignores taps
				// before the list loads.
				contacts = Public.getPublicList(response);
				items_contacts = new String[contacts.size()];
				for (int i = 0; i < contacts.size(); i++) {
					items_contacts[i] = contacts.get(i).getName();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_usergravide_relation:
			if (items_contacts == null) {
				break;
			}
			// 自定义滚轮视图
			View outerView = LayoutInflater.from(getActivity()).inflate(
					R.layout.wheel_view, null);
			WheelView wv = (WheelView) outerView
					.findViewById(R.id.wheel_view_wv);
			// Offset 2 pairs with subtracting 2 in the listener, so contactsselect indexes
			// contacts directly.
			wv.setOffset(2);
			wv.setItems(Arrays.asList(items_contacts));
			// Unlike the basic-info wheels, no selection is restored here before the dialog opens.
			wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
				@Override
				public void onSelected(int selectedIndex, String item) {
					contactsselect = selectedIndex - 2;
				}
			});
			new AlertDialog.Builder(getActivity())
					.setView(outerView)
					.setPositiveButton("完成",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Both the relation's name and its id are stored, and the name
									// is also shown.
									tv_relation
											.setText(contacts
													.get(contactsselect)
													.getName());
									gravide.setC_type(contacts.get(
											contactsselect).getName());
									gravide.setC_type_id(contacts.get(
											contactsselect).getId());
								}
							}).show();
			break;
		case R.id.tv_tabbar_ok:
			// 首先判断基本信息填写是否完整，再依次判断其余各页
			if (UserGravideActivity.baseinfo.isNull()) {
				UserGravideActivity.mViewPager.setCurrentItem(0);
				return;
			}
			if (UserGravideActivity.anmelden.isNull()) {
				UserGravideActivity.mViewPager.setCurrentItem(1);
				return;
			}
			if (UserGravideActivity.now.isNull()) {
				UserGravideActivity.mViewPager.setCurrentItem(2);
				return;
			}
			if (UserGravideActivity.upload.isNull()) {
				UserGravideActivity.mViewPager.setCurrentItem(3);
				return;
			}

			// 如果点击了跳过按钮，则丈夫信息不完整也无所谓
			if (UserGravideHusbandFragment.isskip) {
				UserGravideActivity.husband.getInfo();
				if (UserGravideActivity.contact.isNull()) {
					UserGravideActivity.mViewPager.setCurrentItem(5);
					return;
				}
			} else {

				if (UserGravideActivity.husband.isNull()) {
					UserGravideActivity.mViewPager.setCurrentItem(4);
					return;
				}
				if (UserGravideActivity.contact.isNull()) {
					UserGravideActivity.mViewPager.setCurrentItem(5);
					return;
				}

			}
			// 提交到服务器
			UserGravideAPI.setBaseInfo(context, hospital_id, gravide,
					new VolleyInterface(context, VolleyInterface.mlistener,
							VolleyInterface.mErrorlistener) {
						@Override
						public void onSuccess(String response) {
							// Reached only after the server accepts the record; the form activity
							// closes and the check screen opens.
							UserGravideContactFragment.this.getActivity().finish();
							context.startActivity(new Intent(context,
									UserGravideCheckActivity.class));
						}
					});
			break;
		default:
			break;
		}
	}

	/**
	 * getC_name, getC_moblie, getC_sid and getC_company copy raw text into gravide; they run from
	 * isNull and getInfo.
	 */
	private void getC_name() {
		gravide.setC_name(edt_name.getText().toString());
	}

	private void getC_moblie() {
		gravide.setC_mobile(edt_mobile.getText().toString());
	}

	private void getC_sid() {
		gravide.setC_sid(edt_sid.getText().toString());
	}

	private void getC_company() {
		gravide.setC_company(edt_company.getText().toString());
	}

	/**
	 * 判断内容是否为空
	 */
	public boolean isNull() {
		// The typed fields are copied before checking, because they are not written when edited.
		getC_name();
		getC_moblie();
		getC_sid();
		getC_company();
		// Checked in screen order, stopping at the first empty field; true means incomplete.
		boolean is = false;
		if (TextUtils.isEmpty(gravide.getC_type())) {
			ToastUtils.showShort(context, "请填写联系人与您的关系");
			is = true;
		} else if (TextUtils.isEmpty(gravide.getC_name())) {
			ToastUtils.showShort(context, "请填写您联系人的姓名");
			is = true;
		} else if (TextUtils.isEmpty(gravide.getC_mobile())) {
			ToastUtils.showShort(context, "请填写您联系人的手机号码");
			is = true;
		} else if (TextUtils.isEmpty(gravide.getC_sid())) {
			ToastUtils.showShort(context, "请填写您联系人的身份证号码");
			is = true;
		} else if (TextUtils.isEmpty(gravide.getC_company())) {
			ToastUtils.showShort(context, "请填写您联系人的工作单位");
			is = true;
		}
		return is;
	}

	// 获取信息
	public void getInfo() {
		getC_name();
		getC_moblie();
		getC_sid();
		getC_company();
	}
}
