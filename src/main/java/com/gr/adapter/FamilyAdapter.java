/*
 * Passes family member lists to ContactAdapter, which draws the rows. This compiles because
 * FamilyMemberListBean is a subtype of ContactsListBean.
 */
package com.gr.adapter;

import android.content.Context;

import com.gr.model.bean.GravideInfo;

import java.util.List;

/**
 * 家庭成员列表：每行姓名、与我关系和手机号，与紧急联系人列表一样。
 */
public class FamilyAdapter extends ContactAdapter {

	public FamilyAdapter(Context context, List<GravideInfo.FamilyMemberListBean> lists) {
		super(context, lists);
	}
}
