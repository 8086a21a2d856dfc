/*
 * Lets a user type a symptom question, attach photos, pick a department, and either leave the
 * doctor to the system or pick one, then submit it. Photos live in the static lists Bimp.bmp
 * (bitmaps) and Bimp.drr (paths), which the grid adapter, the camera result and the send path all
 * read and write. On send, each bitmap is written under FileUtils.SDPATH/images, queued on
 * OssService, and its key is appended to a comma-separated string. A background thread polls
 * UIDisplayer.upload_numbers every two seconds and, once it equals the photo count, posts the
 * question through ClinicLetterAPI.send. On success the returned doctor's mobile and name go to
 * ChattingHelper, and the screen closes.
 */
package com.gr.jiujiu;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gr.Chatting.ChattingHelper;
import com.gr.adapter.ImageNineAdapter;
import com.gr.aliyun.Default;
import com.gr.aliyun.OssService;
import com.gr.aliyun.UIDisplayer;
import com.gr.customview.Bimp;
import com.gr.customview.CircleImageView;
import com.gr.customview.NoScrollGridView;
import com.gr.customview.WheelView;
import com.gr.model.api.ClinicLetterAPI;
import com.gr.model.api.PublicAPI;
import com.gr.model.bean.ChoBean;
import com.gr.model.bean.ClinicDoctorBean;
import com.gr.model.bean.DepartmentBean;
import com.gr.utils.DialogUtils;
import com.gr.utils.FileUtils;
import com.gr.utils.GlideUtils;
import com.gr.utils.ImageUtils;
import com.gr.utils.LogUtils;
import com.gr.utils.StringUtil;
import com.gr.utils.ToastUtils;
import com.gr.volley.VolleyInterface;
import com.ta.utdid2.android.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ClinicQuestionActivity extends BaseActivity implements View.OnClickListener {
    private Context context = this;
    private ImageView iv_back;
    private EditText edt_content;
    private NoScrollGridView gv_choosePic;   //gridview展示图片
    private LinearLayout btn_send;
    private String filepath;
    private Bitmap bitmap;
    private UIDisplayer UIDisplayer;
    private ProgressBar pb_video;          //进度条

    /**
     * Volatile because the polling thread reads it while the UI thread clears it in onDestroy;
     * false ends the polling loop.
     */
    private volatile boolean is_upload = true;   //判断上传
    private OssService ossService;
    private RelativeLayout rl_video;    //视频布局
    private boolean is_image = false;
    /**
     * Request code for ClinicQuestionChoActivity; the camera uses the literal 105.
     */
    private static final int REQUEST_CHOOSE_DOCTOR = 900;
    private List<DepartmentBean> deparmentList;
    /**
     * Filled in the same order as deparmentList, so a wheel row maps back to a bean by index.
     */
    private List<String> departmentName = new ArrayList<>();
    /**
     * Stays 0 until a department is picked, and is sent as a string with the question.
     */
    private int selected_department_ID;
    private String selected_department_name;
    private ImageNineAdapter imageAdapter;
    private CircleImageView civ_user;
    private Dialog dialog;
    private String save_text;
    /**
     * Comma-separated OSS keys, each with a trailing comma, e.g. "images/1700000001234.jpg,"; null
     * when no photo was attached.
     */
    private String images;
    private TextView tv_cho_system;
    private TextView tv_cho_user;
    private LinearLayout ll_cho_office;
    private TextView tv_department;
    /**
     * Empty until a doctor comes back from ClinicQuestionChoActivity.
     */
    private String doctor_id = "";
    /**
     * "1" while the doctor is left to the system (chooseSystem), "0" once a doctor has been
     * returned.
     */
    private String is_rec = "1";
    private LinearLayout ll_user;
    private LinearLayout ll_system;
    private TextView tv_title;
    /**
     * Non-null once a doctor was picked; onResume resets to the system choice only while it is
     * null.
     */
    private ChoBean.ListBean bean;

    @Override
    public void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_clinic_question);
    }

    @Override
    public void initViews() {
        super.initViews();
        tv_title = (TextView) findViewById(R.id.tv_tabbar_title);
        iv_back = (ImageView) findViewById(R.id.iv_tabbar_goback);
        edt_content = (EditText) findViewById(R.id.edt_clinic_question_content);
        gv_choosePic = (NoScrollGridView) findViewById(R.id.gv_clinic_question_addPic);
        btn_send = (LinearLayout) findViewById(R.id.ll_clinic_question_send);
        rl_video = (RelativeLayout) findViewById(R.id.rl_clinic_question_video);
        pb_video = (ProgressBar) findViewById(R.id.pb_clinic_question_videoProgress);
        tv_cho_system = (TextView) findViewById(R.id.tv_clinic_choose_system);
        tv_cho_user = (TextView) findViewById(R.id.tv_clinic_choose_user);
        ll_cho_office = (LinearLayout) findViewById(R.id.ll_clinic_question_cho_office);
        tv_department = (TextView) findViewById(R.id.tv_clinic_question_department);
        ll_user = (LinearLayout) findViewById(R.id.ll_clinic_choose_user);
        civ_user = (CircleImageView) findViewById(R.id.iv_clinic_choose_user);
        ll_system = (LinearLayout) findViewById(R.id.ll_clinic_choose_system);
    }

    @Override
    public void initData() {
        super.initData();
        MyApplication.isloading = false;
        iv_back.setVisibility(View.VISIBLE);

        // Built with no video view, only the progress bar; its upload_numbers counter is what the
        // send path polls.
        UIDisplayer = new UIDisplayer(null, pb_video, this); //未定义videoview进度条
        ossService = Default.initOSS(UIDisplayer, context);

        tv_title.setText("向医生提问");

        //去除gridview默认背景
        gv_choosePic.setSelector(new ColorDrawable(Color.TRANSPARENT));
        initAdapter();
        getDepartment();
    }

    private void getDepartment() {
        // The picker stays disabled until the list arrives, so showChoOffice never indexes an
        // empty deparmentList; if the request fails it stays disabled.
        ll_cho_office.setEnabled(false);
        PublicAPI.getDepartment(context, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface
                .mErrorlistener) {
            @Override
            public void onSuccess(String response) {
                deparmentList = DepartmentBean.getDepartment(response);
                for (int i = 0; i < deparmentList.size(); i++) {
                    departmentName.add(i, deparmentList.get(i).getName());
                }
                ll_cho_office.setEnabled(true);
            }
        });
    }

    @Override
    public void initListeners() {
        iv_back.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        rl_video.setOnClickListener(this);
        ll_user.setOnClickListener(this);
        ll_system.setOnClickListener(this);
        ll_cho_office.setOnClickListener(this);
    }


    /**
     * The back key empties the shared photo lists and resets Bimp.max, so the next question does
     * not start with this one's photos.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Bimp.bmp.clear();
            Bimp.drr.clear();
            Bimp.max = 0;
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_clinic_question_cho_office:
                showChoOffice();
                break;
            case R.id.ll_clinic_choose_system:
                chooseSystem();
                break;
            case R.id.ll_clinic_choose_user:
                chooseUser();
                break;
            case R.id.ll_clinic_question_send:
                // The question text is required; photos are optional.
                String content = edt_content.getText().toString();
                if (!StringUtil.isEmpty(content)) {
                    dialog = DialogUtils.createLoadingDialog(context);
                    dialog.setTitle("正在提交问题");
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();

                    //判断照片个数和布局，是否发送图片
                    if (Bimp.bmp.size() != 0) {
                        // The loop indexes Bimp.bmp with positions from Bimp.drr, so both lists
                        // must be the same length.
                        if (Bimp.drr.size() != 0 && Bimp.bmp.size() != 0) {
                            for (int i1 = 0; i1 < Bimp.drr.size(); i1++) {
                                // int plus long is added as numbers before the suffix, e.g. 1234 +
                                // 1700000000000 gives "1700000001234.jpg".
                                String picName = (int) Math.floor(Math.random() * 10000) + System.currentTimeMillis() + ".jpg";
                                LogUtils.e(picName);
                                FileUtils.saveBitmapForLetter(Bimp.bmp.get(i1), FileUtils.SDPATH + "/images/" + picName);
                                // The OSS key is the same relative path as the local file under
                                // SDPATH.
                                ossService.asyncPutFile("images/" + picName, FileUtils.SDPATH + "/images/" + picName);

                                if (images != null) {
                                    images += "images/" + picName + ",";
                                } else {
                                    images = "images/" + picName + ",";
                                }
                            }
                        }
                        // 轮询直到所有图片上传完成后再提交问题
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                while (is_upload) {
                                    try {
                                        Thread.sleep(2000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    // The nonzero check keeps the loop waiting until at least one
                                    // upload has been counted. Clearing the lists and is_upload
                                    // before submitting makes the question go out only once.
                                    if (UIDisplayer.upload_numbers == Bimp.bmp.size() && UIDisplayer.upload_numbers != 0) {
                                        Bimp.drr.clear();
                                        Bimp.bmp.clear();
                                        is_upload = false;
                                        upLoadServer(images);
                                    }
                                }
                            }
                        }).start();
                    } else if (Bimp.bmp.size() == 0) {//未添加图片
                        upLoadServer(images);
                    }
                } else {
                    ToastUtils.showShort(context, "请填写您的症状");
                }
                break;
            // Clears the shared lists before closing, as the back key does.
            case R.id.iv_tabbar_goback:
                Bimp.bmp.clear();
                Bimp.drr.clear();
                finish();
                break;
        }
    }

    /**
     * Shows a wheel of department names. It preselects and displays the first department before
     * the dialog opens, so closing without scrolling still leaves a department chosen.
     */
    private void showChoOffice() {
        View outerView = LayoutInflater.from(context).inflate(R.layout.wheel_view, null);
        WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
        // An offset of 2 adds two padding rows above the items, so selectedIndex is shifted by 2:
        // index 2 is deparmentList[0] and index 4 is deparmentList[2].
        wv.setOffset(2);
        wv.setItems(departmentName);
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                selected_department_ID = Integer.parseInt(deparmentList.get(selectedIndex - 2).getId());//科室ID
                selected_department_name = deparmentList.get(selectedIndex - 2).getName();
                LogUtils.e(selectedIndex + "********" + selected_department_ID);
            }
        });
        wv.setSeletion(0);
        selected_department_name = deparmentList.get(0).getName();
        selected_department_ID = Integer.parseInt(deparmentList.get(0).getId());
        tv_department.setText(selected_department_name);

        new AlertDialog.Builder(context)
                .setView(outerView)
                .setPositiveButton("完成", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Falls back to the first department when no name is set, then shows
                        // whichever name ended up chosen.
                        if (!StringUtils.isEmpty(selected_department_name)) {
                            tv_department.setText(selected_department_name);
                        } else {
                            selected_department_name = deparmentList.get(0).getName();
                            selected_department_ID = Integer.parseInt(deparmentList.get(0).getId());

                        }
                        LogUtils.e("---------------" + selected_department_name + selected_department_ID);
                        tv_department.setText(selected_department_name);
                    }
                }).show();

    }

    /**
     * Posts is_rec, doctor_id, the department id, the text and the photo keys. On success it
     * dismisses the loading dialog, parses the assigned doctor, hands that doctor's mobile and
     * name to ChattingHelper with the IM app key, and closes the screen.
     */
    private void upLoadServer(String images) {
        MyApplication.isloading = false;

        ClinicLetterAPI.send(context, is_rec, doctor_id, "" + selected_department_ID, edt_content.getText().toString(), images,
                new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                    @Override
                    public void onSuccess(String response) {
                        dialog.dismiss();
                        ClinicDoctorBean bean = ClinicDoctorBean.getClinicDoctor(response);
                        // The handler ignores every message, so this send has no visible effect.
                        handler.sendEmptyMessage(0);
                        ChattingHelper helper = new ChattingHelper(bean.getMobile(), bean.getName(), context);
                        helper.setTarget_appkey("YOUR_IM_APP_KEY");
                        helper.setIm(context);
                        finish();
                    }
                });
    }

    /**
     * A doctor can be picked only within a department, so the department id is passed along.
     * is_rec changes only when a result comes back in onActivityResult.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void chooseUser() {
        if (!StringUtil.isEmpty(selected_department_name)) {
            Intent intent = new Intent(context, ClinicQuestionChoActivity.class);
            intent.putExtra("department", "" + selected_department_ID);
            startActivityForResult(intent, REQUEST_CHOOSE_DOCTOR);

            ll_user.setBackgroundResource(R.drawable.background_circle_clinic_btn);
            ll_system.setBackgroundResource(0);
        } else {
            ToastUtils.showShort(context, "请先选择科室");
        }
    }

    /**
     * Returns routing to the system and moves the highlight; doctor_id keeps any earlier value.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void chooseSystem() {
        is_rec = "1";

        ll_user.setBackgroundResource(0);
        ll_system.setBackgroundResource(R.drawable.background_circle_clinic_btn);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The doctor list answers with CHO_RESULT_CODE rather than RESULT_OK, so both values must
        // match here.
        if (requestCode == REQUEST_CHOOSE_DOCTOR && resultCode == ClinicQuestionChoActivity.CHO_RESULT_CODE) {
            bean = ((ChoBean.ListBean) data.getSerializableExtra("doctor"));
            doctor_id = bean.getId();
            is_rec = "0";
            tv_cho_user.setText(bean.getNickname());
            GlideUtils.showHead(context, bean.getAvatar(), civ_user);

            LogUtils.e(bean.toString());
        } else if (requestCode == 105 && resultCode == RESULT_OK) {
            if (Environment.getExternalStorageState().equals(               //SD卡可用
                    Environment.MEDIA_MOUNTED)) {
                // Returns null if the file is missing. Later steps check for null.
                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.SDPATH + "/images/image.jpg");

                // A random-plus-time name inside the app's private files directory, built with the
                // same numeric addition as picName.
                filepath = (int) Math.floor(Math.random() * 10000) + System.currentTimeMillis() + ".jpg"; //文件路径
                // Keeps a full-quality private copy; savePicture catches any exception, including
                // a null bitmap.
                savePicture(filepath, bitmap);
                // A compressed copy is also inserted into the system media store.
                if (bitmap != null) {
                    Bitmap smallBitmap = ImageUtils.comp(bitmap);
                    bitmap.recycle();
                    Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), smallBitmap, null, null));       //缩小并再获取bitmap

                    String path = ImageUtils.getImageAbsolutePath(context, uri);    //获取绝对路径
                }

                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            } else {
                ToastUtils.showShort(context, "没有SD卡");
            }
            // Reads the private copy back and compresses it. Because drr.add comes after
            // getBitmap, a failed read adds to neither list, which keeps Bimp.drr and Bimp.bmp the
            // same length.
            try {
                this.bitmap = ImageUtils.comp(MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.fromFile(new File(getFilesDir(), filepath))));//直接获取bitmap
                Bimp.drr.add(new File(getFilesDir(), filepath + "").getPath());
                // bitmap here is the field set two lines up; the local from the SD branch is out
                // of scope.
                Bimp.bmp.add(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(e.toString());
            }

        }
    }

    //拍照获取图片
    public void photo() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = new File(FileUtils.SDPATH + "/images", "image" + ".jpg");
        if (!photoFile.getParentFile().exists()) {
            photoFile.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 105);
    }

    /**
     * Splits "temp.jpg" into "temp" and ".jpg" to build /sdcard/myFolder/temp_cropped.jpg, then
     * writes bmp there as a JPEG at quality 50.
     */
    private void saveCroppedImage(Bitmap bmp) {

        File file = new File("/sdcard/myFolder");
        if (!file.exists())
            file.mkdir();
        file = new File("/sdcard/temp.jpg".trim());
        String fileName = file.getName();
        String mName = fileName.substring(0, fileName.lastIndexOf("."));
        String sName = fileName.substring(fileName.lastIndexOf("."));
        // /sdcard/myFolder/temp_cropped.jpg
        fileName = "/sdcard/myFolder/" + mName + "_cropped" + sName;
        file = new File(fileName);
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    @SuppressLint("InflateParams")
    public class WeiboMessageSendPopW extends PopupWindow {
        @SuppressLint("NewApi")
        public WeiboMessageSendPopW(Context mContext, View parent) {
            View view = View.inflate(mContext, R.layout.item_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable together with setOutsideTouchable lets a tap outside dismiss
            // the popup.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            LinearLayout ll_camera = (LinearLayout) view.findViewById(R.id.ll_popup_camera);
            Button camera = (Button) view.findViewById(R.id.item_popupwindows_camera);
            LinearLayout ll_photo = (LinearLayout) view.findViewById(R.id.ll_popup_photo);
            Button photo = (Button) view.findViewById(R.id.item_popupwindows_photo);
            Button cancel = (Button) view.findViewById(R.id.item_popupwindows_cancel);

            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photo();
                    dismiss();
                }
            });
            photo.setOnClickListener(new View.OnClickListener() {// 相册选择图片

                @Override
                public void onClick(View v) {
                    // The album screen is started without a result; onResume picks up its changes
                    // through Bimp when this screen returns.
                    Intent intent = new Intent(ClinicQuestionActivity.this, MessagePhotoActivity.class);
                    startActivity(intent);
                    dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }
    }

    //显示图片
    private void initAdapter() {
        imageAdapter = new ImageNineAdapter(this);
        imageAdapter.update();
        gv_choosePic.setAdapter(imageAdapter);
        gv_choosePic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == Bimp.bmp.size()) {
                    new WeiboMessageSendPopW(ClinicQuestionActivity.this, gv_choosePic);
                } else {
                    Intent intent = new Intent(ClinicQuestionActivity.this, PhotoSelectActivity.class);
                    intent.putExtra("ID", position);
                    startActivity(intent);
                }
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    /**
     * Makes a video frame thumbnail, then scales it to width by height; OPTIONS_RECYCLE_INPUT
     * frees the unscaled frame.
     */
    private Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
        Bitmap bitmap = null;
        // 获取视频的缩略图
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the typed text across the trip to the camera or photo screens.
        save_text = edt_content.getText().toString();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onResume() {
        super.onResume();
        edt_content.setText(save_text);
        // Other screens change Bimp's lists, so the grid and is_image are refreshed on each
        // return. With no doctor picked, routing is reset to the system, which also sets the first
        // highlight.
        imageAdapter.update();
        if (Bimp.drr.size() > 0)
            is_image = true;
        else if (Bimp.drr.size() == 0) {
            is_image = false;
        }
        if (bean == null) {
            chooseSystem();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the polling thread at its next wake-up.
        is_upload = false;
    }

    /**
     * Writes a JPEG at quality 100 to an app-private file, replacing any file with that name, and
     * always closes the stream. Failures are only logged.
     */
    private void savePicture(String fileName, Bitmap bitmap) {
        FileOutputStream fos = null;
        try {
            fos = this.openFileOutput(fileName, MODE_PRIVATE);  //打开本地文件
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
