/*
 * Builds the company tabs: a leading "all" tab with a null type id, followed by the company types
 * the server returns, each tab showing a CompanyListFragment for its type id. onActivityCreated
 * asks for the types only while the list is empty. companyTypesHandler shows dialog 0 while the
 * request runs and dismisses it at the end. After every reply it calls notifyDataSetChanged, so
 * getCount, getItem and getPageTitle read the updated list.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.company.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.fragment.BaseTabsFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler.SimpleJsonHttpResponseHandler;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.CompanyType;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CompanyTabsFragment extends BaseTabsFragment {

	private List<CompanyType> mCompanyTypeList = new ArrayList<CompanyType>();
	
	private AsyncHttpResponseHandler companyTypesHandler = new SimpleJsonHttpResponseHandler() {

		@Override
		public void onFailure(Throwable arg0, String arg1) {
			getRealActivity().showShortToast(R.string.request_company_type_fail);
			// On failure, types loaded earlier are kept; the "all" tab is added only when the list
			// is empty.
			if (mCompanyTypeList.isEmpty()) {
				mCompanyTypeList.add(0, new CompanyType(null, getString(R.string.all)));
			}
			notifyDataSetChanged();
		}

		@Override
		public void onFinish() {
			getRealActivity().dismissDialog(0);
		}

		@Override
		public void onStart() {
			getRealActivity().showDialog(0);
		}

		@Override
		public void onSuccess(JSONObject response) {
			super.onSuccess(response);
			try {
				String status = response.optString("status");
				if (!status.equals("0")) {
					String message = response.optString("message");
					getRealActivity().showShortToast(message);
					
					if (mCompanyTypeList.isEmpty()) {
						mCompanyTypeList.add(0, new CompanyType(null, getString(R.string.all)));
					}
				} else {
					String data = response.optString("data");

					List<CompanyType> companyTypes = Globals.gson.fromJson(data, new TypeToken<List<CompanyType>>(){}.getType());
					
					// A good reply rebuilds the list from scratch, so repeated loads do not
					// duplicate tabs.
					mCompanyTypeList.clear();
					mCompanyTypeList.add(0, new CompanyType(null, getString(R.string.all)));
					// A missing or empty "data" parses to null and leaves "all" alone.
					if (companyTypes != null)
					mCompanyTypeList.addAll(companyTypes);
				}
			} finally {
				// This runs even when Gson throws on bad data, so the tabs still refresh before
				// the exception leaves the handler.
				notifyDataSetChanged();
			}
		}
	};

	@Override
	public int getCount() {
		return mCompanyTypeList.size();
	}

	@Override
	public Fragment getItem(int position) {
		return CompanyListFragment.newInstance(mCompanyTypeList.get(position).getcTypeId());
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mCompanyTypeList.get(position).getcTypeName();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (mCompanyTypeList.isEmpty()) {
			AppModelHttpClient.getCompanyTypes(companyTypesHandler);
		} else {
			// The list still holds types from an earlier load, so no request is sent and the tabs
			// are only refreshed.
			notifyDataSetChanged();
		}
	}
}
