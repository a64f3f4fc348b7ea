/*
 * Builds the news tab strip. It fetches the news categories, puts a "newest" tab with a null type
 * id first, and serves one NewsListFragment per category as the pager's pages. The response
 * handler fills mNewsTypeList and then calls notifyDataSetChanged, so getCount, getPageTitle and
 * getItem read the new list. On failure or a non-"0" status, a lone "newest" tab is added only if
 * the list is still empty. A list kept from an earlier view skips the request.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.news.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.fragment.BaseTabsFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler.SimpleJsonHttpResponseHandler;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.NewsType;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewsTabsFragment extends BaseTabsFragment {

	/**
	 * Index i in this list is tab i, and the same index gives the title and the fragment's type
	 * id.
	 */
	private List<NewsType> mNewsTypeList = new ArrayList<NewsType>();

	private AsyncHttpResponseHandler newsTypesHandler = new SimpleJsonHttpResponseHandler() {
		@Override
		public void onStart() {
			getRealActivity().showDialog(0);
		}

		@Override
		public void onFinish() {
			getRealActivity().dismissDialog(0);
		}

		@Override
		public void onFailure(Throwable error, String content) {
			getRealActivity().showShortToast(R.string.request_news_type_fail);
			if (mNewsTypeList.isEmpty()) {
				// Guarantees at least one tab after a failed load, so the pager is never left with
				// zero pages.
				mNewsTypeList.add(0, new NewsType(null, getString(R.string.newest)));
			}
			notifyDataSetChanged();
		}

		@Override
		public void onSuccess(JSONObject response) {
			super.onSuccess(response);
			
			// The finally block refreshes the pager even if parsing or list building throws.
			try {
				if (response.optString("status").equals("0")) {
					String data = response.optString("data");
					List<NewsType> list = Globals.gson.fromJson(data, new TypeToken<List<NewsType>>() {
					}.getType());

					// Clearing and then re-adding the "newest" tab first means a reload never
					// duplicates it; for example, three server categories give four tabs.
					mNewsTypeList.clear();
					mNewsTypeList.add(0, new NewsType(null, getString(R.string.newest)));
					mNewsTypeList.addAll(list);
				} else {
					getRealActivity().showShortToast(response.optString("message"));
					if (mNewsTypeList.isEmpty()) {
						mNewsTypeList.add(0, new NewsType(null, getString(R.string.newest)));
					}
				}
			} finally {
				notifyDataSetChanged();
			}
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Fetches only when nothing is held yet; a re-created view with the list already filled
		// just re-notifies the pager.
		if (mNewsTypeList.isEmpty()) {
			AppModelHttpClient.getNewsTypes(newsTypesHandler);
		} else {
			notifyDataSetChanged();
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mNewsTypeList.get(position).getNewsTypeName();
	}

	@Override
	public int getCount() {
		return mNewsTypeList.size();
	}

	@Override
	public Fragment getItem(int position) {
		return NewsListFragment.newInstance(mNewsTypeList.get(position).getNewsTypeId());
	}

}
