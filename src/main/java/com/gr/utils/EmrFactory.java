/*
 * Builds the right-hand form panel of an electronic medical record. For each item of an Emr it
 * inflates a module view and adds one input row per field, chosen by the field's field_id: "1"
 * single-line text, "2" wheel picker, "3" multi-line box, "4" toggle, "5" upload button.
 * Multi-field modules get gray divider lines, and each finished module is appended to the
 * container. Input rows write user changes back into their Field, mark the left entry at leftid as
 * done and pass the list to EmrLeftAdapter.updateEmrLeft. The fields select and photokey are
 * shared by all rows this factory builds.
 */
package com.gr.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.gr.adapter.EmrLeftAdapter;
import com.gr.customview.WheelView;
import com.gr.jiujiu.EmrIndexActivity;
import com.gr.jiujiu.R;
import com.gr.model.bean.Emr;
import com.gr.model.bean.EmrItem;
import com.gr.model.bean.EmrLeft;
import com.gr.model.bean.Field;
import com.gr.model.bean.FieldItem;

import java.util.Arrays;
import java.util.List;

/**
 * @className：EmrFactory
 * @desc：电子病历生产工厂
 */

public class EmrFactory {

    /**
     * Used for every inflation, the divider views and the picker dialogs.
     */
    private Context context;
    private Context activity;
    private LinearLayout container;
    /**
     * Set per module to the field count, plus one when a module has more than one field; passed to
     * newSwitch to decide which rows it shows or hides.
     */
    private int fieldCount;
    /**
     * Wheel index of the picker dialog opened last; all pickers share it, so it is reset each time
     * a dialog opens.
     */
    private int select = 0;
    private String type;
    /**
     * Overwritten with the clicked field's form name on each upload click, so it only reflects the
     * last upload field tapped.
     */
    public String photokey;

    /**
     * Only stores references; views are built later by setRightLayout.
     */
    public EmrFactory(Context context, Activity activity, LinearLayout container) {
        this.context = context;
        this.activity = activity;
        this.container = container;
    }

    /**
     * Modules are appended after any children the container already has, since nothing is removed
     * here; leftid indexes left and is handed to every row so its edits mark that entry.
     */
    public void setRightLayout(final Emr emr, final EmrLeftAdapter adapter, final List<EmrLeft> left, final int leftid) {

        //判断要生产几个模块
        for (int i = 0; i < emr.getItem().size(); i++) {
            // Inflated without a parent, so the module stays detached until container.addView at
            // the end of the outer loop.
            View rightView = View.inflate(context, R.layout.item_emr_right, null);
            //ll_emr_itemright
            LinearLayout llRight = rightView.findViewById(R.id.ll_emr_itemright);
            //给最外层的内容布局加边距
            LinearLayout.LayoutParams lpRight = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so the 10 is not scaled for screen density.
            lpRight.setMargins(10, 10, 10, 10);
            llRight.setLayoutParams(lpRight);
            final EmrItem item = emr.getItem().get(i);
            // Reset per module so a module without fields leaves 0 rather than the previous
            // module's count.
            fieldCount = 0;
            //判断模块中是否有组件
            if (item.getField().size() > 0) {

                //循环生产组件
                for (int j = 0; j < item.getField().size(); j++) {
                    // Example: three fields give 3 + 1 = 4; one field gives 1, which adds no
                    // divider and lets a toggle change only its own value.
                    fieldCount = item.getField().size();
                    if (item.getField().size() > 1) {
                        //在开关那个地方用
                        fieldCount = fieldCount + 1;
                    }
                    //获得字段
                    final Field field = item.getField().get(j);
                    //判断是否有值（从原记录来显示值）
                    if (!TextUtils.isEmpty(field.getForm_value())) {
                        // Copying the saved form value into value makes the value-first checks in
                        // the row builders show the stored record.
                        field.setValue(field.getForm_value());
                    }
                    //生产单行文本输入框
                    if ("1".equals(field.getField_id())) {
                        // Each field_id branch is tested separately; an id outside 1 to 5 adds no
                        // row, but a divider is still added for it in a multi-field module.
                        newEdt(llRight, field, item.getItem_name(), adapter, left, leftid);
                    }
                    if ("2".equals(field.getField_id())) {
                        newSpinner(llRight, field, item.getItem_name(), adapter, left, leftid);
                    }
                    if ("3".equals(field.getField_id())) {
                        newBox(llRight, field, item.getItem_name(), adapter, left, leftid);
                    }
                    if ("4".equals(field.getField_id())) {
                        newSwitch(llRight, field, item.getItem_name(), adapter, left, leftid, fieldCount);
                    }
                    if ("5".equals(field.getField_id())) {
                        newUpLoad(llRight, field, item.getItem_name(), adapter, left, leftid);
                    }
                    //判断如果组件大于1个，那么就在组件之间添加一个分割线
                    if (fieldCount > 1) {
                        // A 1-pixel-high view created in code serves as the divider line.
                        View line = new View(context);
                        line.setBackgroundColor(Color.GRAY);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        lp.setMargins(25, 0, 25, 0);
                        line.setLayoutParams(lp);
                        // The divider is inserted at index size-1, capped at the current child
                        // count; for three fields the first divider goes in at index 1 and the
                        // later ones at child index 2 of the children present at that moment.
                        llRight.addView(line, Math.min(item.getField().size()-1, llRight.getChildCount()));
                    }

                }
            }
            //将最终的生产的所有组件添加到一个模块中
            container.addView(rightView);

        }
    }

    //单行输入框
    private void newEdt(LinearLayout llRight, final Field field, String name, final EmrLeftAdapter adapter, final List<EmrLeft> left, final int leftid) {
        // With llRight as root the layout is attached to it and llRight itself is returned; the
        // lookups below use the row just added (its last child), not the module's first row.
        View.inflate(context, R.layout.item_emr_edt, llRight);
        View edtView = llRight.getChildAt(llRight.getChildCount() - 1);
        //tv_emr_edtname
        TextView edtName = edtView.findViewById(R.id.tv_emr_edtname);
        //edt_emr_edtshow
        final EditText edtShow = edtView.findViewById(R.id.edt_emr_edtshow);
        // Every row in a module is labelled with the item's name, not a per-field name.
        edtName.setText(name + ":");
        // After the copy in setRightLayout, value already equals form_value whenever form_value is
        // non-empty, so the fallback only matters when both are empty or value was set earlier.
        if (TextUtils.isEmpty(field.getValue())){
            edtShow.setText(field.getForm_value());
        }else{
            edtShow.setText(field.getValue());
        }

        // The watcher is added after setText, so filling in the initial text does not mark the
        // entry as done.
        edtShow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, storing the whole current text and refreshing the left
                // adapter each time.
                field.setValue(edtShow.getText().toString());
                left.get(leftid).setDo(true);
                adapter.updateEmrLeft(left);
            }
        });
    }

    //下拉框
    private void newSpinner(LinearLayout llRight, final Field field, String name, final EmrLeftAdapter adapter, final List<EmrLeft> left, final int leftid) {
        View.inflate(context, R.layout.item_emr_spinner, llRight);
        // Same attached-root pattern as newEdt: the row just inflated is the module's last child.
        View spinnerView = llRight.getChildAt(llRight.getChildCount() - 1);
        TextView spinnerName = spinnerView.findViewById(R.id.tv_emr_spinnername);
        final TextView spinnerShow = spinnerView.findViewById(R.id.tv_emr_spinnershow);
        LinearLayout layoutShow = spinnerView.findViewById(R.id.ll_emr_spinnershow);
        spinnerName.setText(name+":");
        //判断val和setDefault的id给不给得 出值
        if (TextUtils.isEmpty(field.getValue())){
            spinnerShow.setText(field.getForm_value());
        }else{
            spinnerShow.setText(field.getValue());
        }
        //得到下拉框的值
        final String[] items = new String[field.getData_list().size()];
        // items is parallel to data_list; value holds an entry id while the screen shows its name.
        // Example: value "7" matching the entry with id "7" displays that entry's name.
        for (int i = 0; i < field.getData_list().size(); i++) {
            items[i] = field.getData_list().get(i).getName();
            if (!TextUtils.isEmpty(field.getValue())) {
                if (field.getValue().equals(field.getData_list().get(i).getId())) {
                    spinnerShow.setText(items[i]);
                }
            }
        }

        layoutShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the reset, pressing 完成 without turning the wheel picks items[0].
                select = 0;
                View view2 = LayoutInflater.from(context).inflate(R.layout.wheel_view, null);
                WheelView wvView = view2.findViewById(R.id.wheel_view_wv);
                // Kept equal to the 2 subtracted in onSelected so that select maps back into
                // items.
                wvView.setOffset(2);
                wvView.setItems(Arrays.asList(items));
                wvView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        // Example: a reported selectedIndex of 4 gives select 2, so items[2] and
                        // data_list entry 2 are used.
                        select = selectedIndex - 2;

                    }
                });
                new AlertDialog.Builder(context).setView(view2).setPositiveButton("完成", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The display shows the name, value gets the entry id and default_value
                        // gets the entry name.
                        spinnerShow.setText(items[select]);
                        field.setValue(field.getData_list().get(select).getId());
                        field.setDefault_value(field.getData_list().get(select).getName());
                        left.get(leftid).setDo(true);
                        adapter.updateEmrLeft(left);
                    }
                }).show();
            }
        });
    }

    //多行输入框
    private void newBox(LinearLayout llRight, final Field field, String name, final EmrLeftAdapter adapter, final List<EmrLeft> left, final int leftid) {
        // Multi-line counterpart of newEdt, using the same last-child lookup and value-first fill.
        View.inflate(context, R.layout.item_emr_edtbox, llRight);
        View boxView = llRight.getChildAt(llRight.getChildCount() - 1);
        TextView boxName = boxView.findViewById(R.id.tv_emr_boxname);
        final EditText boxShow = boxView.findViewById(R.id.edt_emr_boxshow);
        boxName.setText(name+":");
        if (TextUtils.isEmpty(field.getValue())){
            boxShow.setText(field.getForm_value());
        }else{
            boxShow.setText(field.getValue());
        }
        // Added after the initial setText, like in newEdt, so only user edits mark the entry done.
        boxShow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                field.setValue(boxShow.getText().toString());
                left.get(leftid).setDo(true);
                adapter.updateEmrLeft(left);
            }
        });
    }

    //滑动开关
    private void newSwitch(final LinearLayout llRight, final Field field, String name, final EmrLeftAdapter adapter, final List<EmrLeft> left, final int leftid, final int fieldCount) {
        LogUtils.i(""+fieldCount);
        // With a root given, inflate returns llRight itself, so the lookups below search the whole
        // module and return the first matching views in it.
        View switchView = View.inflate(context, R.layout.item_emr_switch, llRight);
        LinearLayout layShow = switchView.findViewById(R.id.ll_emr_switchshow);
        TextView tvShow = switchView.findViewById(R.id.tv_emr_switchshow);
        ToggleButton tbSwitch = switchView.findViewById(R.id.tb_emr_switch);
        tvShow.setText(name);
        // form_value sets the initial state, but the value block below runs afterwards and
        // decides: an empty value forces the toggle off.
        if ("0".equals(field.getForm_value())){
            tbSwitch.setChecked(false);
        }else if ("1".equals(field.getForm_value())){
            tbSwitch.setChecked(true);
        }

        if (TextUtils.isEmpty(field.getValue())){
            tbSwitch.setChecked(false);
        }else{
            if ("1".equals(field.getValue())){
                tbSwitch.setChecked(true);
            }else if ("0".equals(field.getValue())){
                tbSwitch.setChecked(false);
            }
        }
        // Registered after the initial setChecked calls so that restoring the saved state does not
        // mark the entry as done.
        tbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                left.get(leftid).setDo(true);
                adapter.updateEmrLeft(left);
                // Example with fieldCount 4: i runs 1 to 3 and touches children i and i+1, so
                // children 1 to 4 are shown and child 0 stays as it is.
                if (isChecked) {
                    field.setValue("1");
                    // A single-field module has fieldCount 1, so toggling only stores "1" or "0".
                    if (fieldCount > 1) {
                        for (int i = 0; i < fieldCount; i++) {
                            if (i!=0) {
                                llRight.getChildAt(i).setVisibility(View.VISIBLE);
                                llRight.getChildAt(i + 1).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    field.setValue("0");
                    if (fieldCount > 1) {
                        for (int i = 0; i < fieldCount; i++) {
                            if (i!=0) {
                                llRight.getChildAt(i).setVisibility(View.GONE);
                                llRight.getChildAt(i + 1).setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });
    }

    //上传
    private void newUpLoad(final LinearLayout llRight, final Field field, String name, final EmrLeftAdapter adapter, final List<EmrLeft> left, final int leftid) {
        // As in newSwitch, updateView is llRight itself, so the lookups find the first upload
        // views in the module.
        View updateView = View.inflate(context, R.layout.item_emr_upload, llRight);
        TextView uploadName = updateView.findViewById(R.id.tv_emr_uploadshow);
        TextView updateBtn = updateView.findViewById(R.id.tv_emr_upload);
        uploadName.setText(name);
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is marked done on tap, before the photo picker opens and whether or
                // not an image is later uploaded.
                left.get(leftid).setDo(true);
                // After the refresh, the picker is opened through the static
                // EmrIndexActivity.imageUpdateUtils with the path "Emr/upload", and then photokey
                // is set to this field's form name.
                adapter.updateEmrLeft(left);
                //打开图片上传
                EmrIndexActivity.imageUpdateUtils.openPhoto("Emr/upload",null);
                //获得每个图片的key
                photokey = field.getForm_name();
            }
        });
    }
}
