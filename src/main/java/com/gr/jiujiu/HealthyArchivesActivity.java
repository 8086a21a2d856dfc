/*
 * Form for completing the health record, built like the checkup screen. HealthyArchivesAPI.getAll
 * supplies the sections, their titles fill the left list, and fa.setRightLayout shows the chosen
 * one in ll_right. Saving posts every non-empty Field value with HealthyArchivesAPI.addAll. OSS
 * clients are built from an STS token kept in shared preferences. onActivityResult inserts a
 * picked or captured picture into the gallery and uploads it through ossService under a generated
 * name.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.gr.adapter.EmrLeftAdapter;
import com.gr.aliyun.ImageService;
import com.gr.aliyun.OssService;
import com.gr.aliyun.STSGetter;
import com.gr.aliyun.UIDisplayer;
import com.gr.model.api.HealthyArchivesAPI;
import com.gr.model.bean.Emr;
import com.gr.model.bean.EmrItem;
import com.gr.model.bean.EmrLeft;
import com.gr.model.bean.Field;
import com.gr.utils.EmrFactory;
import com.gr.utils.ImageUtils;
import com.gr.volley.VolleyInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 健康档案
 */
public class HealthyArchivesActivity extends BaseActivity {

	private UIDisplayer uIDisplayer;
	/**
	 * The "oss.endpoint" system property overrides this endpoint when it is set.
	 */
	private static final String endpoint = System.getProperty("oss.endpoint", "http://oss-cn-hangzhou.aliyuncs.com");
	private static final String bucket = "YOUR_BUCKET";
	/**
	 * Used only for the client behind imageService.
	 */
	private static final String imgEndpoint = "http://img-cn-hangzhou.aliyuncs.com";
	private static final String callbackAddress = "http://oss-demo.aliyuncs.com:23450";

	private OssService ossService;
	private ImageService imageService;
	private Context context = this;

	private ListView lv_left;
	private LinearLayout ll_right;

	private List<Emr> data;

	private EmrLeftAdapter adapter;

	private ImageView iv_back;
	private TextView tv_ok;

	private List<EmrLeft> item;

	private TextView tv_show;

	private EmrFactory fa;

	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_emr_index);
	}

	@Override
	public void initViews() {
		super.initViews();

		lv_left = (ListView) findViewById(R.id.lv_emr_left);
		ll_right = (LinearLayout) findViewById(R.id.ll_emr_right);

		tv_ok = (TextView) findViewById(R.id.tv_tabbar_ok);
		tv_ok.setVisibility(View.VISIBLE);
		tv_ok.setText("保存");

		tv_show = (TextView) findViewById(R.id.tv_emr_show);
		tv_show.setText("健康档案作为您孕期及分娩时的应急处置之一，请准确填写");
		iv_back = (ImageView) findViewById(R.id.iv_tabbar_goback);
	}

	/**
	 * 创建指定endpoint和bucket的OSS上传服务
	 */
	public OssService initOSS(String endpoint, String bucket, UIDisplayer displayer) {
		// The temporary STS token that HomeActivity fetches and saves, not a key kept in the app.
		SharedPreferences sp = getSharedPreferences("STS", Context.MODE_PRIVATE);
		// A missing preference value becomes an empty string, so the client is still built before
		// any token has been saved.
		OSSCredentialProvider credentialProvider = new STSGetter(context, sp.getString("accessKeyId", ""), sp.getString("accessKeySecret", ""),
				sp.getString("securityToken", ""), sp.getString("expiration", ""));

		ClientConfiguration conf = new ClientConfiguration();
		// Each request waits up to 15 s to connect and 15 s on the socket. At most 5 requests run
		// at once, and a failed request is retried up to 2 more times.
		conf.setConnectionTimeout(15 * 1000); // 连接超时
		conf.setSocketTimeout(15 * 1000); // Socket超时
		conf.setMaxConcurrentRequest(5); // 最大并发请求数
		conf.setMaxErrorRetry(2); // 失败后最大重试次数
		OSS oss = new OSSClient(context, endpoint, credentialProvider, conf);
		return new OssService(oss, bucket, displayer);
	}

	@Override
	public void initData() {
		super.initData();
		setTile("完善健康档案");

		uIDisplayer = new UIDisplayer(null, null, this);
		ossService = initOSS(endpoint, bucket, uIDisplayer);

		ossService.setCallbackAddress(callbackAddress);
		// imageService gets its own client, pointed at the image endpoint with the same bucket.
		imageService = new ImageService(initOSS(imgEndpoint, bucket, uIDisplayer));
		// This client replaces the one built above, and uploads in onActivityResult go through it,
		// so its callback address is set again.
		ossService = initOSS(endpoint, bucket, uIDisplayer);

		ossService.setCallbackAddress(callbackAddress);

		fa = new EmrFactory(context, HealthyArchivesActivity.this, ll_right);

		HealthyArchivesAPI.getAll(context, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {

			@Override
			public void onSuccess(String result) {
				data = Emr.getEmrList(result);
				item = new ArrayList<EmrLeft>();
				// Row i in the left list matches data.get(i). The first row is selected and, when
				// there is at least one section, shown at once.
				for (int i = 0; i < data.size(); i++) {
					EmrLeft emrLeft = new EmrLeft();
					emrLeft.setItemName(data.get(i).getTitle());
					item.add(emrLeft);
				}
				adapter = new EmrLeftAdapter(context, item);
				adapter.setSelectedPosition(0);

				if (!data.isEmpty()) {
					fa.setRightLayout(data.get(0), adapter, item, 0);
				}

				lv_left.setAdapter(adapter);
			}
		});
	}

	@Override
	public void initListeners() {
		super.initListeners();
		iv_back.setVisibility(View.VISIBLE);
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lv_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				adapter.setSelectedPosition(position);
				adapter.notifyDataSetInvalidated();
				// The old section's views are removed before fa.setRightLayout is called for the
				// new position.
				ll_right.removeAllViews();
				fa.setRightLayout(data.get(position), adapter, item, position);

			}

		});
		tv_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				add();
			}
		});
	}

	/**
	 * 保存健康档案
	 */
	private void add() {
		// Nothing is sent until the sections have loaded.
		if (data == null) {
			return;
		}
		// A fresh map is built on each save, so only the current values are sent. Empty values are
		// skipped, and a repeated form name keeps the last value.
		HashMap<String, String> params = new HashMap<String, String>();
		for (int i = 0; i < data.size(); i++) {
			List<EmrItem> list = data.get(i).getItem();
			for (int j = 0; j < list.size(); j++) {

				List<Field> field = data.get(i).getItem().get(j).getField();
				for (int j2 = 0; j2 < field.size(); j2++) {
					Field field2 = field.get(j2);
					if (!TextUtils.isEmpty(field2.getValue())) {
						params.put(field2.getForm_name(), field2.getValue());
					}
				}
			}
		}

		HealthyArchivesAPI.addAll(context, params, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {

			@Override
			public void onSuccess(String result) {

			}
		});
	}

	// 选取图片后保存到相册并上传到OSS
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && data != null) {
			Uri mImageCaptureUri = data.getData();
			String name;
			// With a Uri, the picked image is loaded as a full bitmap; without one, the bitmap the
			// camera returns under the "data" extra is used. Either way the bitmap is inserted
			// into the gallery, and the file path of that new entry is uploaded.
			if (mImageCaptureUri != null) {
				try {
					Bitmap image = MediaStore.Images.Media.getBitmap(this.getContentResolver(), mImageCaptureUri);
					if (image != null) {
						Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), image, null, null));
						// Math.floor returns a double, so the number keeps ".0". For example,
						// random 0.12345 gives 1234.0, producing "IDCard/emr1234.0" followed by
						// the millisecond time and ".jpg".
						name = "IDCard/emr" + Math.floor(Math.random() * 10000) + Long.toString(System.currentTimeMillis()) + ".jpg";
						ossService.asyncPutFile(name, ImageUtils.getImageAbsolutePath(context, uri));
					}
				} catch (Exception e) {
					// Only the Uri branch sits inside the try, so the toast appears only when
					// loading or inserting fails on that path.
					e.printStackTrace();
					Toast.makeText(context, "图片上传失败", Toast.LENGTH_SHORT).show();
				}
			} else {
				Bundle extras = data.getExtras();
				if (extras != null) {
					Bitmap image = extras.getParcelable("data");
					if (image != null) {
						Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), image, null, null));
						name = "IDCard/emr" + Math.floor(Math.random() * 10000) + Long.toString(System.currentTimeMillis()) + ".jpg";
						ossService.asyncPutFile(name, ImageUtils.getImageAbsolutePath(context, uri));
					}
				}
			}
		}
	}

}
