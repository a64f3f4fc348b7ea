/*
 * Hosts three tabs keyed 0, 1 and 2 in a SparseIntArray that maps each type id to a title string:
 * newest supply, newest wanted and the publish form. onCreate fills the array, and
 * onActivityCreated makes the base pager rebuild. getItem turns a position into a list fragment
 * for that type id or, for id 2, a new publish fragment that it remembers. Photo-selection results
 * are forwarded to the remembered fragment.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.supply.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseIntArray;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Constants;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.fragment.BaseTabsFragment;

public class SupplyTabsFragment extends BaseTabsFragment {
	/**
	 * Keys are type ids and values are title string ids. Lookup by position with keyAt and valueAt
	 * matches tab order because the keys are appended in ascending order.
	 */
	private SparseIntArray tabsData = new SparseIntArray();
	Fragment publishSupplyFragment;

	@Override
	public int getCount() {
		return tabsData.size();
	}

	@Override
	public Fragment getItem(int position) {
		// 根据页数返回对应数据tabsData保存了对应的数据索引
		Fragment f;
		// For example, position 1 gives key 1, which yields a list fragment for type "1".
		final int typeId = tabsData.keyAt(position);
		if (2 == typeId) {
			// Each call replaces the remembered fragment, so results go to the latest instance.
			publishSupplyFragment = PublishSupplyFragment.newInstance();
			f = publishSupplyFragment;
		} else
			f = NewestSupplyListFragment.newInstance(typeId + "");
		return f;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// 标题取自tabsData中保存的字符串资源
		return getString(tabsData.valueAt(position));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// tabsData was filled in onCreate, which runs before this, so the pager sees all three
		// tabs.
		notifyDataSetChanged();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case Constants.REQUEST_CODE_SELECT_PHOTO:
			// Null until the publish tab has been created; a result that arrives before then is
			// dropped.
			if (publishSupplyFragment != null) {
				publishSupplyFragment.onActivityResult(requestCode, resultCode,
						data);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tabsData.append(0, R.string.newest_supply);
		tabsData.append(1, R.string.newest_wanted);
		tabsData.append(2, R.string.publish_supply);
	}

	@Override
	public void onResume() {
		// 重新设置底部条目确认条目被选中
		getIndicator().setCurrentItem(getRealActivity().getCurrent());
		super.onResume();
	}

}
