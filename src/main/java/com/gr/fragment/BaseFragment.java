package com.gr.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gr.jiujiu.R;

/**
 * Base of the app's fragments. onCreateView builds the view with initView, then initData runs once
 * the activity exists. The title bar and the no-data view are looked up in the fragment's own view
 * first, then in its activity's.
 */
public abstract class BaseFragment extends Fragment {

    public Context context;
    private View root;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        root = initView(inflater);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    // 加载layout并找到id
    public abstract View initView(LayoutInflater inflater);

    // 加载数据
    public void initData(Bundle savedInstanceState) {
    }

    //更新界面
    public void update() {
    }

    public void setTitle(String title) {
        View tv = find(R.id.tv_tabbar_title);
        if (tv instanceof TextView) {
            ((TextView) tv).setText(title);
        }
    }

    // 显示无数据时的提示
    public void setNoDataShow(boolean isShow) {
        View bg = find(R.id.ll_tabbar_bg);
        if (bg != null) {
            bg.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    private View find(int id) {
        View v = root == null ? null : root.findViewById(id);
        if (v == null && getActivity() != null) {
            v = getActivity().findViewById(id);
        }
        return v;
    }
}
