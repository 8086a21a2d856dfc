/*
 * Lets the user pick and upload four photos: the ID card front and back, the household register's
 * first page and the user's own page. Each image tap calls ImageUpdateUtils.openPhoto with a
 * folder tag and the tapped view. On success, the listener set in initData shows the local file in
 * that view, reveals the matching check mark and stores the returned path in the shared gravide
 * record. isNull then checks that all four paths are present.
 */
package com.gr.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gr.jiujiu.R;
import com.gr.utils.ImageUpdateUtils;
import com.gr.utils.ToastUtils;

public class UserGravideUploadFragment extends BaseFragment implements View.OnClickListener {

	private TextView tv_title;

	private LinearLayout ll_main;

	private ImageView iv_cardup;
	private ImageView iv_carddown;
	private ImageView iv_anmeldenfirst;
	private ImageView iv_anmeldenmy;

	/**
	 * Check marks that are revealed only after the matching upload succeeds.
	 */
	private ImageView iv_cardupok;
	private ImageView iv_carddownok;
	private ImageView iv_anmeldenfirstok;
	private ImageView iv_anmeldenmyok;

	private ImageUpdateUtils imageUpdateUtils;

	private Dialog loadingDialog;

	@Override
	public View initView(LayoutInflater inflater) {

		View v = inflater.inflate(R.layout.fragment_usergravide_upload, null);

		ll_main = (LinearLayout) v.findViewById(R.id.ll_usergravide_upload);

		iv_cardup = (ImageView) v.findViewById(R.id.iv_usergravide_cardup);
		iv_carddown = (ImageView) v.findViewById(R.id.iv_usergravide_carddown);
		iv_anmeldenfirst = (ImageView) v.findViewById(R.id.iv_usergravide_anmeldenfirst);
		iv_anmeldenmy = (ImageView) v.findViewById(R.id.iv_usergravide_anmeldenmy);

		iv_cardupok = (ImageView) v.findViewById(R.id.iv_usergravide_cardupok);
		iv_carddownok = (ImageView) v.findViewById(R.id.iv_usergravide_carddownok);
		iv_anmeldenfirstok = (ImageView) v.findViewById(R.id.iv_usergravide_anmeldenfirstok);
		iv_anmeldenmyok = (ImageView) v.findViewById(R.id.iv_usergravide_anmeldenmyok);

		tv_title = (TextView) v.findViewById(R.id.tv_tabbar_title);
		tv_title.setText("上传户籍照片");

		iv_cardup.setOnClickListener(this);
		iv_carddown.setOnClickListener(this);
		iv_anmeldenfirst.setOnClickListener(this);
		iv_anmeldenmy.setOnClickListener(this);

		return v;
	}

	private void loading() {
		loadingDialog = new Dialog(context, R.style.TRANSDIALOG);
		loadingDialog.setContentView(R.layout.update_dialog);
		loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
	}

	@Override
	public void initData(Bundle savedInstanceState) {

		// Created here rather than in initView; onClick relies on this field being set.
		imageUpdateUtils = new ImageUpdateUtils(context);

		imageUpdateUtils.setOnImageListener(new ImageUpdateUtils.OnImageListener() {

			@Override
			public void upImageSuccess(String path, String localfile, ImageView imageview) {

				// Shows the local file, not the uploaded path, in the view that was passed to
				// openPhoto.
				Glide.with(context).load(localfile).into(imageview);

				if (path.contains("cardfront")) {
					iv_cardupok.setVisibility(View.VISIBLE);
					UserGravideContactFragment.gravide.setId_card_front(path);
				} else if (path.contains("cardreverse")) {
					iv_carddownok.setVisibility(View.VISIBLE);
					UserGravideContactFragment.gravide.setId_card_reverse(path);
				} else if (path.contains("anmeldenfirst")) {
					iv_anmeldenfirstok.setVisibility(View.VISIBLE);
					UserGravideContactFragment.gravide.setHukou_booklet_first(path);
				} else if (path.contains("anmeldenmy")) {
					iv_anmeldenmyok.setVisibility(View.VISIBLE);
					UserGravideContactFragment.gravide.setHukou_booklet_self(path);
				}
			}
		});

	}

	/**
	 * Returns true when any photo path is still empty and gives a toast only for the first one, in
	 * the order front, back, first page, own page; the paths are set only in upImageSuccess.
	 */
	public boolean isNull() {

		boolean flag = false;

		if (TextUtils.isEmpty(UserGravideContactFragment.gravide.getId_card_front())) {

			ToastUtils.showShort(context, "请上传身份证正面");
			flag = true;

		} else if (TextUtils.isEmpty(UserGravideContactFragment.gravide.getId_card_reverse())) {

			ToastUtils.showShort(context, "请上传身份证背面");
			flag = true;

		} else if (TextUtils.isEmpty(UserGravideContactFragment.gravide.getHukou_booklet_first())) {

			ToastUtils.showShort(context, "请上传户口本第一页");
			flag = true;

		} else if (TextUtils.isEmpty(UserGravideContactFragment.gravide.getHukou_booklet_self())) {

			ToastUtils.showShort(context, "请上传户口本自己页");
			flag = true;
		}

		return flag;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_usergravide_cardup:

			// upImageSuccess routes results by looking for these same words in the returned path,
			// so a tag changed here must be changed there too, and the four must stay distinct as
			// substrings.
			imageUpdateUtils.openPhoto("GravideIDCard/cardfront", iv_cardup);

			break;
		case R.id.iv_usergravide_carddown:

			imageUpdateUtils.openPhoto("GravideIDCard/cardreverse", iv_carddown);

			break;
		case R.id.iv_usergravide_anmeldenfirst:

			imageUpdateUtils.openPhoto("GravideAnmelden/anmeldenfirst", iv_anmeldenfirst);

			break;
		case R.id.iv_usergravide_anmeldenmy:

			imageUpdateUtils.openPhoto("GravideAnmelden/anmeldenmy", iv_anmeldenmy);

			break;

		default:
			break;
		}

	}

}
