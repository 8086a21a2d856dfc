package com.gr.jiujiu;

import android.support.v4.app.Fragment;

import com.gr.fragment.HomeRearingFragment;
import com.gr.model.bean.Approve;

/**
 * Main screen of a parenting user (now_identity "1"): HomeActivity's tabs with the rearing home.
 */
public class HomeRearingActivity extends HomeActivity {

    public static HomeRearingActivity instance;

    @Override
    protected void keepInstance() {
        instance = this;
    }

    @Override
    protected Fragment homeFragment() {
        return new HomeRearingFragment();
    }

    @Override
    protected void homeApprove(Fragment home, Approve approve) {
        ((HomeRearingFragment) home).updateApprove(approve);
    }
}
