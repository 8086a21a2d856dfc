/*
 * Shows the dressing-up screen titled "装扮" with a visible back arrow; initListeners wires only
 * that arrow, which closes the activity.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class UserDressUpActivity extends BaseActivity {


    private ImageView iv_back;
    private Button btn_blue,btn_red;
    private Context context;

    @Override
    public void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_dressup);
    }

    @Override
    public void initViews() {
        super.initViews();
        btn_blue= (Button) findViewById(R.id.tv_dressUp_blue);
        btn_red= (Button) findViewById(R.id.tv_dressUp_red);
        iv_back= (ImageView) findViewById(R.id.iv_tabbar_goback);
    }

    @Override
    public void initData() {
        super.initData();
        context=this;
        setTile("装扮");
        iv_back.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Finishing returns to the previous screen in the back stack.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
