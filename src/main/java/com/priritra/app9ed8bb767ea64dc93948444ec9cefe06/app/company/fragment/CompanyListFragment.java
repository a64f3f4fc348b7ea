/*
 * Lists the companies of one company type page by page, on top of BaseMainPageListFragment, which
 * owns the list view, the ad header and the shared response handler. newInstance stores the type
 * id that every request sends. Pull-down restarts at page 1, and pull-up asks for the current
 * mPage, which onReqSuccess raises after each successful page.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.company.fragment;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.adapter.CompanyListAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.CommonAdapter;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.fragment.BaseMainPageListFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Ad;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Company;

import java.util.List;

public class CompanyListFragment extends BaseMainPageListFragment<Company> {

	public static final CompanyListFragment newInstance(String companyType) {
		CompanyListFragment fragment = new CompanyListFragment();

		Bundle args = new Bundle();
		// A null type id is allowed; the base class then gives the ad panel the fixed
		// R.id.adViewPager id.
		args.putString(KEY_TYPE_ID, companyType);
		fragment.setArguments(args);

		return fragment;
	}
	
	@Override
	public CommonAdapter<Company> createAdapter() {
		return new CompanyListAdapter(getActivity());
	}

	@Override
	public TypeToken<List<Company>> getTypeToken() {
		return new TypeToken<List<Company>>() {};
	}

	@Override
	public List<Ad> getAdList() {
		return Globals.companyAdList;
	}

	@Override
	public void onItemClick(Object item) {
		if (item != null && item instanceof Company) {
			Company data = (Company) item;
			ActivityJumper.jumpToCompanyDetailsActivity(getActivity(), data.getAccountId());
		}
	}

	@Override
	public void onPullDownToRefresh() {
		mPage = 1;
		// Resetting to 1 makes onReqSuccess clear the old rows before it adds the reply.
		AppModelHttpClient.getCompanyList(mTypeId, mPage, respHandler);
	}

	@Override
	public void onPullUpToRefresh() {
		// mPage already points to the next page here; for example it is 2 once the first page has
		// loaded.
		AppModelHttpClient.getCompanyList(mTypeId, mPage, respHandler);
	}
	
	@Override
	public void onReqFailure(Throwable arg0, String arg1) {
		super.onReqFailure(arg0, arg1);
		getRealActivity().showShortToast(R.string.request_company_fail);
	}
}
