/*
 * The page list can be swapped at runtime. getItemPosition and setPagerItems together make the
 * ViewPager drop every existing page and call getItem again for the new fragments.
 */
package com.gr.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;

import java.util.List;

/**
 * 孕妇建档各分页。页面被系统重建时，FragmentManager 会恢复旧的分页 Fragment，而页面已新建了
 * 自己的一套：restoreState 时回调 OnReloadListener，页面再用 setPagerItems 交回新的一套，
 * 旧的从 FragmentManager 移除。
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
	private FragmentManager fm;
	private List<Fragment> fragmentList;
	private OnReloadListener mListener;

	public interface OnReloadListener {
		void onReload();
	}

	public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
		super(fm);
		this.fm = fm;
		this.fragmentList = fragmentList;
	}

	public void setOnReloadListener(OnReloadListener listener) {
		this.mListener = listener;
	}

	/**
	 * 换上新的分页：先移除 FragmentPagerAdapter 以 "android:switcher:" 标记加入的旧分页。
	 */
	public void setPagerItems(List<Fragment> items) {
		// The removal is committed at once so the old tagged fragments are gone before
		// notifyDataSetChanged. If they were still present, FragmentPagerAdapter would find them
		// by tag and reuse them instead of calling getItem. State loss is allowed because this can
		// be reached from onReload during restoreState.
		FragmentTransaction ft = fm.beginTransaction();
		for (Fragment f : fm.getFragments()) {
			if (f != null && f.getTag() != null && f.getTag().startsWith("android:switcher:")) {
				ft.remove(f);
			}
		}
		ft.commitNowAllowingStateLoss();
		fragmentList = items;
		notifyDataSetChanged();
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		// super restores the adapter's saved state first, and only then is the listener told, so
		// it can hand in a new page set.
		super.restoreState(state, loader);
		if (mListener != null) {
			mListener.onReload();
		}
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentList.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return PagerAdapter.POSITION_NONE;
	}
}
