/*
 * Shows a paged list of supply entries for one type id, built on the main-page list base class,
 * which provides mTypeId, mPage, respHandler and the ad hook. The factory stores the type id under
 * KEY_TYPE_ID in the arguments. Both pull gestures send the same getSupplyList request, and
 * pull-down first resets the page to 1. Tapping an entry opens its details by message id.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.supply.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.adapter.SupplyListAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.CommonAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.fragment.BaseMainPageListFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Ad;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Supply;

import java.util.List;

public class NewestSupplyListFragment extends BaseMainPageListFragment<Supply> {

	public static final Fragment newInstance(String typeId) {
		Fragment f = new NewestSupplyListFragment();
		Bundle bundle = new Bundle();
		bundle.putString(KEY_TYPE_ID, typeId);
		f.setArguments(bundle);
		return f;
	}

	@Override
	public CommonAdapter<Supply> createAdapter() {
		return new SupplyListAdapter(getActivity());
	}

	@Override
	public TypeToken<List<Supply>> getTypeToken() {
		// The anonymous subclass keeps the full List<Supply> type at runtime, so Gson can turn the
		// response into Supply objects.
		return new TypeToken<List<Supply>>() {
		};
	}

	@Override
	public void onItemClick(Object item) {
		// Null and non-Supply items are ignored, so a click on them does nothing.
		if (item == null) {
			return;
		}
		if (item instanceof Supply) {
			Supply supply = (Supply) item;
			ActivityJumper.jumpToSupplyDetailsActivity(getActivity(),
					supply.getsMessageID());
		}
	}

	@Override
	public void onPullDownToRefresh() {
		mPage = 1;
		AppModelHttpClient.getSupplyList(mTypeId, mPage, respHandler);
	}

	@Override
	public void onPullUpToRefresh() {
		// mPage is not changed here, so the request uses the page as last set elsewhere; pull-down
		// sets it to 1.
		AppModelHttpClient.getSupplyList(mTypeId, mPage, respHandler);
	}

	@Override
	public void onReqFailure(Throwable throwable, String content) {
		super.onReqFailure(throwable, content);
		getRealActivity().showShortToast(R.string.request_supply_fail);
	}

	@Override
	public List<Ad> getAdList() {
		// Ads come from a shared global list, not from a request made by this fragment.
		return Globals.supplyAdList;
	}

}
